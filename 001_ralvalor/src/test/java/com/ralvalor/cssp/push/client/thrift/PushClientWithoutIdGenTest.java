/*
 * Checks that PushClient, set up with only the push server's address, still answers online checks
 * and draws no ids from the id generator running beside it.
 */
package com.ralvalor.cssp.push.client.thrift;

import static org.junit.Assert.assertEquals;

import com.ralvalor.idgen.thrift.stub.IdGenService;
import com.ralvalor.platform.thrift.client.ThriftDynamicProxy;
import com.ralvalor.platform.thrift.client.ThriftProxy;
import com.ralvalor.stubs.server.PushServers;

import org.junit.Test;

public class PushClientWithoutIdGenTest {
    @Test
    public void initWithThePushServerAloneTakesNoLogId() throws Exception {
        int pushPort = PushClientTest.freePort();
        int idGenPort = PushClientTest.freePort();
        PushServers.main(new String[] {String.valueOf(pushPort), String.valueOf(idGenPort), "alice"});
        PushClient.init(new PushServerInfo("127.0.0.1", pushPort, 3000));

        assertEquals(1, PushClient.checkOnlineStatus("alice", ""));
        IdGenService.Iface idGen = (IdGenService.Iface) ThriftDynamicProxy.getService(IdGenService.Iface.class,
                ThriftProxy.tframe("127.0.0.1", idGenPort, 3000));
        // The id generator's first answer is still 1, which shows the push call above took no id
        // from it.
        assertEquals(1L, idGen.getId(0L, "test", "logId", "").value);
    }
}
