/*
 * Points PushClient at a push server and an id generator server on the same host, then calls each
 * of its jobs once for the users alice and bob and prints what each returns.
 */
package com.ralvalor.example;

import com.ralvalor.cssp.push.client.thrift.IdGenServerInfo;
import com.ralvalor.cssp.push.client.thrift.PushClient;
import com.ralvalor.cssp.push.client.thrift.PushServerInfo;

import java.util.Arrays;

/**
 * Calls each PushClient job as another program would. Usage: PushClientExample host pushPort idGenPort
 */
public class PushClientExample {
    public static void main(String[] args) throws Exception {
        PushClient.init(new PushServerInfo(args[0], Integer.parseInt(args[1]), 3000),
                new IdGenServerInfo(args[0], Integer.parseInt(args[2]), 3000));
        System.out.println("checkOnlineStatus(alice): " + PushClient.checkOnlineStatus("alice", ""));
        System.out.println("sendMsg: " + PushClient.sendMsg("hello", Arrays.asList("alice", "bob"), 0, ""));
        // The id of this message is reused below as the start id of delMsg, so the deletion begins
        // at this message.
        long id = PushClient.sendAMsg("hello alice", "alice", 0, "").value;
        System.out.println("sendAMsg: " + id);
        System.out.println("delMsg: " + PushClient.delMsg("alice", String.valueOf(id), 10, ""));
        System.out.println("checkBatchOnlineStatus: " + PushClient.checkBatchOnlineStatus(Arrays.asList("alice", "bob"), ""));
    }
}
