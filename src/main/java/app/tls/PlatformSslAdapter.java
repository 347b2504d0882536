package app.tls;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Per-platform TLS hooks for protocol negotiation (ALPN): a subclass offers the application
 * protocols on a socket and reads back the one the peer chose.
 */
public abstract class PlatformSslAdapter {

    public abstract void configureProtocols(SSLSocket socket, String uriHost, List protocols);

    public abstract String getSelectedProtocol(SSLSocket socket);

    /** The names of the given protocols to offer, leaving out "http/1.0", which ALPN has no id for. */
    public static List<String> protocolNames(List protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (Object protocol : protocols) {
            String name = protocol.toString();
            if (!"http/1.0".equals(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
