/*
 * Carries host, port and timeout for the push manager service, stored through inherited setters.
 */
package com.ralvalor.cssp.push.client.thrift;

public class PushServerInfo extends ThriftServerInfo {
    public PushServerInfo(String host, int port, int timeout){
        super.setHost(host);
        super.setPort(port);
        super.setTimeout(timeout);
    }
}
