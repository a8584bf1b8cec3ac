/*
 * Starts the stub push and id-generator servers on free local ports, points PushClient's static
 * setup at both, and checks each client call against the stubs. The name passed to the stub
 * servers is the user the online checks expect to see online, and bob is expected offline. A
 * second IdGenService proxy on the id-generator port lets one test count how many ids a single
 * PushClient call draws.
 */
package com.ralvalor.cssp.push.client.thrift;

import static org.junit.Assert.assertEquals;

import com.ralvalor.idgen.thrift.stub.IdGenService;
import com.ralvalor.platform.thrift.client.ThriftDynamicProxy;
import com.ralvalor.platform.thrift.client.ThriftProxy;
import com.ralvalor.stubs.server.PushServers;
import com.ralvalor.thrift.datatype.ResListStr;
import com.ralvalor.thrift.datatype.ThriftRes;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class PushClientTest {
    private static IdGenService.Iface idGen;

    @BeforeClass
    public static void startServers() throws Exception {
        int pushPort = freePort();
        int idGenPort = freePort();
        PushServers.main(new String[] {String.valueOf(pushPort), String.valueOf(idGenPort), "alice"});
        PushClient.init(new PushServerInfo("127.0.0.1", pushPort, 3000),
                new IdGenServerInfo("127.0.0.1", idGenPort, 3000));
        // This proxy goes straight to the id generator, not through PushClient, so
        // everyCallTakesALogId can read the counter directly.
        idGen = (IdGenService.Iface) ThriftDynamicProxy.getService(IdGenService.Iface.class,
                ThriftProxy.tframe("127.0.0.1", idGenPort, 3000));
    }

    /**
     * Binding port 0 makes the OS pick a free port, and the socket is closed again before the
     * servers are started on that number.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void checkOnlineStatus() throws Exception {
        assertEquals(1, PushClient.checkOnlineStatus("alice", ""));
        assertEquals(0, PushClient.checkOnlineStatus("bob", ""));
    }

    @Test
    public void sendMsg() throws Exception {
        ResListStr res = PushClient.sendMsg("hi", Arrays.asList("alice", "bob"), 0, "");
        assertEquals(ThriftRes.SUCCESS, res.res);
        // One id comes back per recipient, in list order, and the ids are consecutive: the second
        // is the first plus 1.
        assertEquals(Long.parseLong(res.value.get(0)) + 1, Long.parseLong(res.value.get(1)));
    }

    @Test
    public void sendAMsgAndDelMsg() throws Exception {
        PushClient.sendAMsg("one", "carol", 0, "");
        long second = PushClient.sendAMsg("two", "carol", 0, "").value;
        PushClient.sendAMsg("three", "carol", 0, "");
        // delMsg reports how many messages it removed. The second message's id removes two of the
        // three, id 0 removes the one left, and repeating that call finds none.
        assertEquals(2, PushClient.delMsg("carol", String.valueOf(second), 5, "").value);
        assertEquals(1, PushClient.delMsg("carol", "0", 5, "").value);
        assertEquals(0, PushClient.delMsg("carol", "0", 5, "").value);
    }

    @Test
    public void checkBatchOnlineStatus() throws Exception {
        assertEquals("1", PushClient.checkBatchOnlineStatus(Arrays.asList("alice", "bob"), "").value.get("alice"));
        assertEquals("0", PushClient.checkBatchOnlineStatus(Arrays.asList("alice", "bob"), "").value.get("bob"));
    }

    @Test
    public void everyCallTakesALogId() throws Exception {
        long before = idGen.getId(0L, "test", "logId", "").value;
        PushClient.checkOnlineStatus("alice", "");
        // One id goes to the PushClient call and one to this getId itself, so the result is before
        // + 2. A client that drew no id would give before + 1.
        assertEquals(before + 2, idGen.getId(0L, "test", "logId", "").value);
    }
}
