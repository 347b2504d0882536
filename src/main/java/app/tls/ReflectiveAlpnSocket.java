/*
 * Sets and reads the negotiated ALPN protocol on an SSLSocket through two Method handles supplied
 * at construction, one applied to SSLParameters and one to the socket. Reflection failures from
 * either call are converted by ByteArrays.wrapException and thrown.
 */
package app.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import app.common.ByteArrays;

/**
 * 带反射的alpn
 */
public final class ReflectiveAlpnSocket extends PlatformSslAdapter {

    public final Method setParametersMethod;

    public final Method selectedProtocolMethod;

    public ReflectiveAlpnSocket(Method setParametersMethod, Method selectedProtocolMethod) {
        this.setParametersMethod = setParametersMethod;
        this.selectedProtocolMethod = selectedProtocolMethod;
    }

    /**
     * 配置应用协议
     *
     * @param socket 安全连接套接字
     * @param uriHost 备用服务器名称
     * @param protocols 指定协议列表
     */
    @Override
    public void configureProtocols(SSLSocket socket, String uriHost, List protocols) {
        try {
            // getSSLParameters returns a copy, so the protocol change takes effect only once
            // setSSLParameters writes it back below.
            SSLParameters parameters = socket.getSSLParameters();

            List<String> names = PlatformSslAdapter.protocolNames(protocols);

            // The String[] is wrapped in an Object[] so that invoke passes it as one argument
            // instead of spreading its elements as separate arguments.
            setParametersMethod.invoke(parameters,
                    new Object[]{names.toArray(new String[names.size()])});
            socket.setSSLParameters(parameters);
        } catch (IllegalAccessException e) {
            throw ByteArrays.wrapException("unable to set ssl parameters", e);
        } catch (InvocationTargetException e) {
            throw ByteArrays.wrapException("unable to set ssl parameters", e);
        }
    }

    /**
     * 获取当前协商应用层协议
     *
     * @param socket 安全连接套接字
     * @return protocol
     */
    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String protocol = (String) selectedProtocolMethod.invoke(socket);
            // Null and the empty string both mean nothing was negotiated, and both come back as
            // null.
            return (protocol == null || protocol.equals("")) ? null : protocol;
        } catch (IllegalAccessException e) {
            throw ByteArrays.wrapException("unable to get selected protocols", e);
        } catch (InvocationTargetException e) {
            throw ByteArrays.wrapException("unable to get selected protocols", e);
        }
    }
}
