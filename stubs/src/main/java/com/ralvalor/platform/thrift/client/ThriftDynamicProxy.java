package com.ralvalor.platform.thrift.client;

import com.ralvalor.platform.thrift.client.exception.ThriftClientInitException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

/**
 * Stand-in for the platform's Thrift client library: a proxy of a generated Iface that sends each
 * call through the service's generated Client on a connection of its own.
 */
public class ThriftDynamicProxy {
    public static Object getService(Class<?> iface, ThriftProxy thriftProxy) throws ThriftClientInitException {
        Constructor<?> client;
        try {
            client = Class.forName(iface.getName().replace("$Iface", "$Client"), true, iface.getClassLoader())
                    .getConstructor(TProtocol.class);
        } catch (ReflectiveOperationException e) {
            throw new ThriftClientInitException(e);
        }
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, method, args) -> {
            try (TTransport transport = thriftProxy.open()) {
                return method.invoke(client.newInstance(new TBinaryProtocol(transport)), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
