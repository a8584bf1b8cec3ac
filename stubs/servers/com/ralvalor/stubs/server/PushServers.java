/*
 * One synchronized object backs both Thrift services, and each service runs on a thread pool
 * server over framed transport in a thread of its own. A single message counter spans all users,
 * so ids from sendMsg and sendAMsg are never reused, and delMsg removes up to quantity of a user's
 * messages from startId upward.
 */
package com.ralvalor.stubs.server;

import com.ralvalor.idgen.thrift.stub.IdGenService;
import com.ralvalor.service.pushmanager.stub.PushManagerStub;
import com.ralvalor.thrift.datatype.ResInt;
import com.ralvalor.thrift.datatype.ResListStr;
import com.ralvalor.thrift.datatype.ResLong;
import com.ralvalor.thrift.datatype.ResMapStrStr;
import com.ralvalor.thrift.datatype.ThriftRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.thrift.TProcessor;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Stand-in for the push manager server (which pushes to devices) and the id generator server, all
 * in memory: ids count up per key, the users named at start are online, and each destination user
 * keeps its messages under new numeric ids until they are deleted.
 * Usage: PushServers pushPort idGenPort [onlineUser ...]
 */
public class PushServers implements PushManagerStub.Iface, IdGenService.Iface {
    private final List<String> online;
    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, TreeMap<Long, String>> messages = new HashMap<>();
    private long lastMsgId = 0L;

    private PushServers(List<String> online) {
        this.online = online;
    }

    /**
     * Both ports are bound when this returns; the servers go on in threads of their own.
     */
    public static void main(String[] args) throws TTransportException {
        PushServers servers = new PushServers(Arrays.asList(args).subList(2, args.length));
        serve(new PushManagerStub.Processor<>(servers), Integer.parseInt(args[0]));
        serve(new IdGenService.Processor<>(servers), Integer.parseInt(args[1]));
    }

    private static void serve(TProcessor processor, int port) throws TTransportException {
        TThreadPoolServer server = new TThreadPoolServer(new TThreadPoolServer.Args(new TServerSocket(port))
                .processor(processor).transportFactory(new TFramedTransport.Factory()));
        new Thread(server::serve).start();
    }

    @Override
    public synchronized ResLong getId(long logId, String caller, String key, String ext) {
        ids.merge(key, 1L, Long::sum);
        return new ResLong(ThriftRes.SUCCESS, ids.get(key));
    }

    @Override
    public ResInt checkOnlineStatus(long logId, String caller, String user, String ext) {
        return new ResInt(ThriftRes.SUCCESS, online.contains(user) ? 1 : 0);
    }

    @Override
    public ResMapStrStr checkBatchOnlineStatus(long logId, String caller, List<String> dstUsers, String ext) {
        Map<String, String> status = new HashMap<>();
        for (String user : dstUsers) {
            status.put(user, online.contains(user) ? "1" : "0");
        }
        return new ResMapStrStr(ThriftRes.SUCCESS, status);
    }

    @Override
    public synchronized ResListStr sendMsg(long logId, String caller, String msg, List<String> dstUsers,
                                           int sendMode, String ext) {
        List<String> msgIds = new ArrayList<>();
        for (String user : dstUsers) {
            msgIds.add(String.valueOf(keep(msg, user)));
        }
        return new ResListStr(ThriftRes.SUCCESS, msgIds);
    }

    @Override
    public synchronized ResLong sendAMsg(long logId, String caller, String msg, String dstUser, int sendMode,
                                         String ext) {
        return new ResLong(ThriftRes.SUCCESS, keep(msg, dstUser));
    }

    private long keep(String msg, String user) {
        messages.computeIfAbsent(user, u -> new TreeMap<>()).put(++lastMsgId, msg);
        return lastMsgId;
    }

    @Override
    public synchronized ResInt delMsg(long logId, String caller, String user, String startId, int quantity,
                                      String ext) {
        Iterator<Long> msgIds = messages.getOrDefault(user, new TreeMap<>())
                .tailMap(Long.parseLong(startId)).keySet().iterator();
        int removed = 0;
        for (; removed < quantity && msgIds.hasNext(); removed++) {
            msgIds.next();
            msgIds.remove();
        }
        return new ResInt(ThriftRes.SUCCESS, removed);
    }
}
