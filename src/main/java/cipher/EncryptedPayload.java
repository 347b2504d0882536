package cipher;

import app.seckey.CryptoEntry;
import app.task.DeviceUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

/**
 * The parts of a received crypto packet the cipher checks: its encrypt type, key version and
 * body.
 */
public final class EncryptedPayload {
    public int encryptType;
    public int keyVersion;
    public byte[] data;

    public static EncryptedPayload parse(byte[] packet) throws SecurityKeyException {
        CryptoEntry entry = DeviceUtils.parseCryptoEntry(packet);
        EncryptedPayload payload = new EncryptedPayload();
        payload.encryptType = entry.encryptType;
        payload.keyVersion = entry.keyVersion;
        payload.data = entry.body;
        return payload;
    }
}
