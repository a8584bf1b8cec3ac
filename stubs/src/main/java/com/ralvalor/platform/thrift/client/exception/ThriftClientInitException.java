package com.ralvalor.platform.thrift.client.exception;

/**
 * Stand-in for the platform's Thrift client library: thrown when no service proxy can be built.
 */
public class ThriftClientInitException extends Exception {
    public ThriftClientInitException(Throwable cause) {
        super(cause);
    }
}
