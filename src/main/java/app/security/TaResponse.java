/*
 * Holds a security key result as a code, flags and a byte payload. The result constructor checks
 * the output's 12-byte header and copies the payload out. On any error it falls back to an empty
 * payload with flags -1.
 */
package app.security;

import android.util.Base64;

import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;

import java.nio.ByteBuffer;
import java.util.Arrays;

import alldocs.logging.AllDocsLog;

public final class TaResponse
{

    public final Object data;
    public final int code;
    public final int flags;

    public TaResponse()
    {
        data = new TaResponse[256];
        code = 0;
        flags = 0;
    }

    /**
     * Keeps only the low three bits of j and maps 0 to 8, so flags is always 1 to 8: j = 10 gives
     * 2 and j = 16 gives 8.
     */
    public TaResponse(int i, int j)
    {
        data = null;
        code = i;
        i = j & 7;
        j = i;
        if (i == 0)
        {
            j = 8;
        }
        flags = j;
    }

    /**
     * A non-zero error code is kept as is. A short output or a bad header sets code 190 instead.
     */
    public TaResponse(VivoSecurityKeyResult vivosecuritykeyresult)
    {
        int i = vivosecuritykeyresult.errorCode;
        if (i != 0)
        {
            code = i;
            flags = -1;
            data = new byte[0];
            return;
        }
        byte output[] = vivosecuritykeyresult.output;
        if (output == null || output.length < 12)
        {
            AllDocsLog.error("SK_DL_PW", (new StringBuilder("invalid TA output size: ")).append(output == null ? "null" : (Object)Integer.valueOf(output.length)).toString());
            i = 190;
        } else
        {
            // A 12-byte header of three ints precedes the payload.
            ByteBuffer bytebuffer = ByteBuffer.wrap(output);
            int j = bytebuffer.getInt();
            int k = bytebuffer.getInt();
            int l = bytebuffer.getInt();
            // The length must fit both the capacity and the bytes after the header. A 20-byte
            // output with length 8 and capacity 4224 copies 8 bytes with code 0; length 9 fails.
            if (k >= l && l >= 0 && l <= output.length - 12)
            {
                data = new byte[l];
                if (l > 0)
                {
                    bytebuffer.get(((byte []) (data)), 0, l);
                }
                code = i;
                flags = j;
                return;
            }
            AllDocsLog.error("SK_DL_PW", (new StringBuilder("invalid TA output: size: ")).append(output.length).append(", header:").append(Base64.encodeToString(Arrays.copyOf(output, 12), 11)).toString());
            i = 190;
        }
        code = i;
        flags = -1;
        data = new byte[0];
    }
}
