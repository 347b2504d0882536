/*
 * Answers calls on a dynamic proxy used for ALPN negotiation by matching method name, return type
 * and argument count. It records whether the peer reported no support and which protocol was
 * chosen.
 */
package app.tls;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.ByteArrays;

/**
 * 反射method来处理调用，完成ALPN协议选择
 */
public final class ProtocolSelectionHandler implements InvocationHandler {
    public final List protocols;
    public boolean unsupported;
    public String selectedProtocol;

    public ProtocolSelectionHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        String methodName = method.getName();
        Class<?> returnType = method.getReturnType();

        if (args == null) {
            // Lets the args.length checks below run for calls that pass no arguments.
            args = ByteArrays.EMPTY_ARRAY;
        }

        if (methodName.equals("supports") && Boolean.TYPE == returnType) {
            return true;
        } else if (methodName.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        } else if (methodName.equals("protocols") && args.length == 0) {
            return protocols;
        } else if ((methodName.equals("selectProtocol") || methodName.equals("select"))
                && String.class == returnType
                && args.length == 1
                && args[0] instanceof List) {
            List peerProtocols = (List) args[0];

            int size = peerProtocols.size();
            // Walks the peer's list in the peer's order and returns the first entry also found in
            // protocols, so own [h2, http/1.1] with peer [http/1.1, h2] gives http/1.1.
            for (int i = 0; i < size; i++) {
                if (protocols.contains(peerProtocols.get(i))) {
                    return (selectedProtocol = (String) peerProtocols.get(i));
                }
            }

            // With no overlap the first own protocol is chosen, which needs protocols to be
            // non-empty.
            return (selectedProtocol = (String) protocols.get(0));
        } else if ((methodName.equals("protocolSelected") || methodName.equals("selected"))
                && args.length == 1) {
            selectedProtocol = (String) args[0];
            return null;
        } else {
            // Any other call, such as toString, is reflected onto this handler itself.
            return method.invoke(this, args);
        }
    }
}
