/*
 * Carries host, port and timeout for the id service, stored through inherited setters.
 */
package com.ralvalor.cssp.push.client.thrift;

public class IdGenServerInfo extends ThriftServerInfo {
    public IdGenServerInfo(String host, int port, int timeout){
        super.setHost(host);
        super.setPort(port);
        super.setTimeout(timeout);
    }
}
