/*
 * Mutable holder for a server's address and timeout with no checks: any host string, port or
 * timeout, including null or zero, is stored as given and returned unchanged by the getters.
 */
package com.ralvalor.cssp.push.client.thrift;

/**
 * Host, port and timeout (milliseconds) of a Thrift server.
 */
public class ThriftServerInfo {
    private String host;
    private int port;
    private int timeout;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
