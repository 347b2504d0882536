package app.seckey;

import app.util2.VivoUiUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.util.zip.CRC32;

/**
 * Base of the versioned crypto packets: 0-1 header length, 2-9 CRC32 of the header from byte 10
 * on, 10-11 version, then the version's own fields. What follows the header is the payload
 * (also called trailer or body by the versions).
 */
public abstract class CryptoEntry {
    /** The whole packet: header and payload. data and encoded name the same bytes. */
    public byte[] encoded;
    public byte[] data;
    public byte[] header;
    public byte[] payload;
    public byte[] trailer;
    public byte[] body;
    public byte[] iv;
    public byte[] aad;
    public byte[] gmac;
    public byte[] eccPublicKey;
    public String keyToken;
    public String keyName;
    public int keyVersion;
    public int encryptType;
    public int encryptAlgo;
    public int keyEntrySize;
    public int flags;

    public CryptoEntry() {
    }

    /**
     * Splits the packet into header and payload, checks the header CRC, then lets the version
     * parse its fields.
     */
    public CryptoEntry(byte[] bytes) throws SecurityKeyException {
        if (bytes == null || bytes.length < 12) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        int headerLength = VivoUiUtils.bytesToInt(new byte[]{bytes[0], bytes[1]});
        if (headerLength < 12 || headerLength > bytes.length) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        encoded = bytes;
        data = bytes;
        header = new byte[headerLength];
        System.arraycopy(bytes, 0, header, 0, headerLength);
        payload = new byte[bytes.length - headerLength];
        System.arraycopy(bytes, headerLength, payload, 0, payload.length);
        trailer = payload;
        body = payload;
        CRC32 crc32 = new CRC32();
        crc32.update(header, 10, headerLength - 10);
        byte[] crc = VivoUiUtils.longToBytes(crc32.getValue());
        for (int i = 0; i < 8; i++) {
            if (crc[i] != header[2 + i]) {
                throw new SecurityKeyException("crypto header crc problem", 150);
            }
        }
        parse();
    }

    public abstract void parse() throws SecurityKeyException;

    /** Writes the packet (header and payload) into encoded and returns it. */
    public byte[] build() throws SecurityKeyException {
        return encode();
    }

    public byte[] encode() throws SecurityKeyException {
        return encoded;
    }
}
