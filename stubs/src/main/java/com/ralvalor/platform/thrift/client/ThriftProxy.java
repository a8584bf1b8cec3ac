package com.ralvalor.platform.thrift.client;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Stand-in for the platform's Thrift client library: where a server is and how to reach it.
 */
public class ThriftProxy {
    private final String host;
    private final int port;
    private final int timeout;

    private ThriftProxy(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * A server spoken to over framed transport on a socket with this timeout (milliseconds).
     */
    public static ThriftProxy tframe(String host, int port, int timeout) {
        return new ThriftProxy(host, port, timeout);
    }

    TTransport open() throws TTransportException {
        TTransport transport = new TFramedTransport(new TSocket(host, port, timeout));
        transport.open();
        return transport;
    }
}
