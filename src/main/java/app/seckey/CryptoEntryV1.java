/*
 * Reads and writes the version 1 layout over CryptoEntry. Parsing runs from the base constructor
 * after the CRC check; build writes a fresh header and its CRC, then appends body.
 */
package app.seckey;

import app.util2.VivoUiUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Version 1 packet: length (2), CRC32 (8), version (2), key version (2), encrypt type (1), key
 * name length (1), key name, then the body.
 */
public final class CryptoEntryV1 extends CryptoEntry {

    public CryptoEntryV1() {
    }

    public CryptoEntryV1(byte[] bytes) throws SecurityKeyException {
        super(bytes);
    }

    @Override
    public final void parse() throws SecurityKeyException {
        // 16 bytes is the fixed part before the key name.
        if (header.length < 16) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        if (VivoUiUtils.bytesToInt(new byte[]{header[10], header[11]}) != 1) {
            throw new SecurityKeyException("Unsupported version for this Header + " + CryptoEntryV1.class, 181);
        }
        keyVersion = VivoUiUtils.bytesToInt(new byte[]{header[12], header[13]});
        // The mask reads the byte as 0 to 255, not signed.
        encryptType = header[14] & 255;
        int nameLength = header[15] & 255;
        // The declared name length must fit within the header, or the String constructor would
        // overrun it.
        if (header.length < 16 + nameLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        keyName = new String(header, 16, nameLength, StandardCharsets.UTF_8);
        // In version 1 the key name also serves as the key token.
        keyToken = keyName;
    }

    @Override
    public final byte[] build() throws SecurityKeyException {
        if (keyName == null || keyName.isEmpty()) {
            throw new SecurityKeyException("keyName must have value", 181);
        }
        byte[] name = keyName.getBytes(StandardCharsets.UTF_8);
        // The name length is stored in one byte, so 255 is the most it can hold.
        if (name.length >= 256) {
            throw new SecurityKeyException("keyName.length cannot >=256", 181);
        }
        byte[] headerBytes = new byte[16 + name.length];
        // The total header length is stored as a short. Example: keyName "k1" gives 16 + 2 = 18.
        System.arraycopy(VivoUiUtils.shortToBytes((short) headerBytes.length), 0, headerBytes, 0, 2);
        System.arraycopy(VivoUiUtils.shortToBytes((short) 1), 0, headerBytes, 10, 2);
        System.arraycopy(VivoUiUtils.shortToBytes((short) keyVersion), 0, headerBytes, 12, 2);
        headerBytes[14] = (byte) encryptType;
        headerBytes[15] = (byte) name.length;
        System.arraycopy(name, 0, headerBytes, 16, name.length);
        // The CRC covers byte 10 to the end, as the base constructor checks it. All of those bytes
        // are written first, and the CRC goes into bytes 2 to 9 last.
        CRC32 crc32 = new CRC32();
        crc32.update(headerBytes, 10, headerBytes.length - 10);
        System.arraycopy(VivoUiUtils.longToBytes(crc32.getValue()), 0, headerBytes, 2, 8);
        header = headerBytes;
        // With no body, the packet is the header alone.
        byte[] bodyBytes = body == null ? new byte[0] : body;
        byte[] out = new byte[headerBytes.length + bodyBytes.length];
        System.arraycopy(headerBytes, 0, out, 0, headerBytes.length);
        System.arraycopy(bodyBytes, 0, out, headerBytes.length, bodyBytes.length);
        encoded = out;
        data = out;
        return out;
    }
}
