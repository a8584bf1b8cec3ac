/*
 * Exposes a remote push manager service through static methods, with an optional id service that
 * stamps each request with a log id. One of the init methods must run first, because each call
 * goes through the static push client, and calling before init throws a NullPointerException. Both
 * clients live in static fields shared across the process. Each public method fetches an id
 * through getId, then forwards it with the fixed caller name and its own arguments to the matching
 * remote method.
 */
package com.ralvalor.cssp.push.client.thrift;

import com.ralvalor.idgen.thrift.stub.IdGenService;
import com.ralvalor.platform.thrift.client.ThriftDynamicProxy;
import com.ralvalor.platform.thrift.client.ThriftProxy;
import com.ralvalor.platform.thrift.client.exception.ThriftClientInitException;
import com.ralvalor.service.pushmanager.stub.PushManagerStub;
import com.ralvalor.thrift.datatype.ResInt;
import com.ralvalor.thrift.datatype.ResListStr;
import com.ralvalor.thrift.datatype.ResLong;
import com.ralvalor.thrift.datatype.ResMapStrStr;

import java.util.List;

import org.apache.thrift.TException;

/**
 * @Description: 推送服务客户端
 */
public class PushClient {
    private static final String CALLER = "push";
    /**
     * Stays null unless the two-argument init runs; while null, getId returns 0 without a remote
     * call.
     */
    private static IdGenService.Iface     idGenService = null;
    private static PushManagerStub.Iface pushService= null;

    /**
     * Creates the push client only when none exists, so a later call with different server info
     * keeps the first client.
     */
    public static void init(PushServerInfo pushServerInfo) throws ThriftClientInitException {
        if (null == pushService) {
            ThriftProxy tp = ThriftProxy.tframe(pushServerInfo.getHost(), pushServerInfo.getPort(),
                    pushServerInfo.getTimeout());
            pushService = (PushManagerStub.Iface) ThriftDynamicProxy.getService(PushManagerStub.Iface.class, tp);
        }
    }

    /**
     * Checks each client separately, so running this after the single-argument init still adds the
     * id client.
     */
    public static void init(PushServerInfo pushServerInfo, IdGenServerInfo idGenServerInfo) throws ThriftClientInitException {
        if (null == idGenService) {
            ThriftProxy tp = ThriftProxy.tframe(idGenServerInfo.getHost(), idGenServerInfo.getPort(), idGenServerInfo.getTimeout());
            idGenService = (IdGenService.Iface) ThriftDynamicProxy.getService(IdGenService.Iface.class, tp);
        }

        if (null == pushService) {
            ThriftProxy tp = ThriftProxy.tframe(pushServerInfo.getHost(), pushServerInfo.getPort(),
                    pushServerInfo.getTimeout());
            pushService = (PushManagerStub.Iface) ThriftDynamicProxy.getService(PushManagerStub.Iface.class, tp);
        }
    }

    public static int checkOnlineStatus(String user, String ext) throws TException {
        // Returns only the value field of the remote result, not the whole response object.
        return pushService.checkOnlineStatus(getId(), CALLER, user, ext).value;
    }

    public static ResListStr sendMsg(String msg, List<String> dstUsers, int sendMode, String ext) throws TException {
        return pushService.sendMsg(getId(), CALLER, msg, dstUsers, sendMode, ext);
    }

    public static ResLong sendAMsg(String msg, String dstUser, int sendMode, String ext) throws TException {
        return pushService.sendAMsg(getId(), CALLER, msg, dstUser, sendMode, ext);
    }

    public static ResInt delMsg(String user, String startId, int quantity, String ext) throws TException {
        return pushService.delMsg(getId(), CALLER, user, startId, quantity, ext);
    }

    public static ResMapStrStr checkBatchOnlineStatus(List<String> dstUsers, String ext) throws TException {
        return pushService.checkBatchOnlineStatus(getId(), CALLER, dstUsers, ext);
    }

    /**
     * When the id client exists, every push call first makes this extra remote call.
     */
    private static long getId() throws TException {
        if (null == idGenService) {
            // With no id client, 0 is sent as the log id.
            return 0L;
        }
        return idGenService.getId(0L, CALLER, "logId", "").value;
    }
}
