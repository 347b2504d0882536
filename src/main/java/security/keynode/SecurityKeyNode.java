/*
 * Represents one key-node session whose node id and state are fetched synchronously from the
 * shared security key client during construction. sendCommand creates that client singleton lazily
 * under a class lock, sends the session id and maps the response. Code 0 copies the flags into
 * state and, when the flags are 0 and the data is non-empty, turns the data bytes into the node
 * id. Codes -201 and -22 set state to -2. Any other code leaves state at -1 if the cipher class
 * loads, or sets -2 if it does not.
 */
package security.keynode;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;

import app.security.SecurityKeyClient;
import app.security.TaResponse;
import alldocs.logging.AllDocsLog;

/**
 * 安全密钥节点，创建时从tee端同步节点信息
 */

public final class SecurityKeyNode {

    public static final LinkedHashMap nodeCache = new LinkedHashMap<>();

    public final String sessionId;
    public String nodeId;
    /**
     * -1 until a usable response arrives, -2 when unsupported, otherwise the response flags.
     */
    public int state = -1;

    public SecurityKeyNode(Context context, String sessionId) {
        this.sessionId = sessionId;

        // 发送指令去tee端读取
        sendCommand(context);
    }

    private void sendCommand(Context context) {
        LinkedHashMap listeners = new LinkedHashMap<>();
        // Locking the node makes the reset and the update of state and nodeId appear together to
        // other synchronized callers.
        synchronized (this) {
            state = -1;
            nodeId = null;
            SecurityKeyClient client;
            // The class-level lock keeps two nodes from creating the shared client at once. The
            // first caller's context is the one the client keeps.
            synchronized (SecurityKeyClient.class) {
                if (SecurityKeyClient.instance == null) {
                    if (context == null) {
                        AllDocsLog.error("SK_DL_PW", "input null context");
                    } else {
                        SecurityKeyClient.instance = new SecurityKeyClient(context);
                    }
                }
                client = SecurityKeyClient.instance;
            }

            TaResponse response = client.invokeCmd(sessionId);
            AllDocsLog.info("SK_DL_Node",
                    "syncInfo " + ((byte[]) response.data).length + "-" + response.flags + "-" + response.code
                            + ", sdk version:");

            // Only code 0 is treated as success. Every other code goes to the error branch.
            int code = response.code;
            if (code == 0) { // ok
                // state takes the flags even when they are non-zero, but only flags of 0 lead to
                // reading the node id.
                if ((state = response.flags) == 0) {
                    byte[] data = (byte[]) response.data;
                    if (data.length > 0) {
                        // Decodes the bytes with the platform default charset.
                        nodeId = new String(data);
                    }
                }
                // listeners is never filled here
                Iterator iterator = listeners.values().iterator();
                if (iterator.hasNext()) {
                    androidx.activity.result.StringLogHelpers.notifyListener(iterator.next());
                    throw null;
                }
            } else {
                // For -201 and -22 the cipher check is skipped and state goes straight to -2.
                if (code != -201 && code != -22) {
                    // SecurityKeyCipher存在时不修改状态
                    try {
                        // When the class loads, the early return leaves state at -1 and nodeId
                        // null.
                        Class.forName("com.vivo.services.cipher.SecurityKeyCipher");
                        return;
                    } catch (ClassNotFoundException e) {
                        AllDocsLog.error("SK_DL_PW", e.toString());
                    }
                }
                // 硬件不支持
                AllDocsLog.error("SK_DL_Node", "SK_DL is not supported on this machine");
                state = -2;
            }
        }
    }

    /**
     * Formats as {id=..., state=..., nodeID=...}. A missing node id prints as null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("id=").append(sessionId).append(", ");
        sb.append("state=").append(state).append(", ");
        sb.append("nodeID=").append(nodeId).append('}');
        return sb.toString();
    }
}
