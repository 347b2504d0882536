/*
 * Sends one fixed command, 0x1010, with a string payload through a security key proxy and turns
 * the proxy's result into a TaResponse. The constructor binds the proxy to a context. invokeCmd
 * then builds the request, reads the proxy's public key and package name for the call, and logs
 * the response code and flags.
 */
package app.security;

import android.content.Context;

import com.vivo.seckeysdk.platform.utils.SecurityKeyProxy;

import java.nio.ByteBuffer;

import alldocs.logging.AllDocsLog;
import app.util.VivoSecurityKeyClient;

public final class SecurityKeyClient
{
    public static SecurityKeyClient instance;
    public final VivoSecurityKeyClient proxy;

    public SecurityKeyClient(Context context)
    {
        proxy = new VivoSecurityKeyClient();
        proxy.setContext(context);
    }

    public final TaResponse invokeCmd(String s)
    {
        // The string is encoded with the platform default charset.
        byte bytes[] = s.getBytes();
        // The payload area is at least 4096 bytes. A 10-byte string gives a 4256-byte buffer with
        // size field 4224 and length field 10. A 5000-byte string gives 5160 and 5128.
        int i = Math.max(0x1000, bytes.length);
        // Header of three ints (command, size, payload length) followed by the payload.
        byte request[] = ByteBuffer.allocate(i + 160).putInt(0x1010).putInt(i + 128).putInt(bytes.length).put(bytes).array();
        VivoSecurityKeyClient vivosecuritykeyclient = proxy;
        String s1 = vivosecuritykeyclient.getPublicKey();
        String s2 = vivosecuritykeyclient.getPackageName2();
        TaResponse response = new TaResponse(vivosecuritykeyclient.operate(2, SecurityKeyProxy.OperateType.INVOKE_CMD.ordinal(), -1, 0, s2, 0, s1, request));
        StringBuilder builder = new StringBuilder("invoke cmd 0x");
        androidx.activity.result.StringLogHelpers.appendHex(0x1010, builder, " end with ");
        AllDocsLog.info("SK_DL_PW", builder.append(response.code).append("--").append(response.flags).toString());
        return response;
    }
}
