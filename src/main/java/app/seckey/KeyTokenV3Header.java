/*
 * Reads and writes a version-3 crypto header for a key token. parse() checks the version and then
 * walks the header field by field, filling keyToken, encryptAlgo, keyEntrySize and three extend
 * blocks. build() lays the same fields out, writes the header length and a CRC32, and appends
 * payload when one is set. Both methods use state inherited from CryptoEntry: data, header,
 * payload and the parsed fields. Once data is set, build() returns it unchanged, so field changes
 * made after that are not reflected.
 */
package app.seckey;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import app.task.DeviceUtils;
import app.util2.VivoUiUtils;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

import vivo.util.VLog;

public final class KeyTokenV3Header extends CryptoEntry {
    public byte[] extend1;
    public byte[] extend2;
    public byte[] extend3;

    public KeyTokenV3Header() {
    }

    public KeyTokenV3Header(byte[] bytes) throws SecurityKeyException {
        super(bytes);
    }

    /**
     * Header layout: length (2), CRC32 (8), version (2), key token length (1), key token,
     * encrypt algorithm (2), key entry size (1), then three length-prefixed extend blocks.
     */
    @Override
    public final void parse() throws SecurityKeyException {
        // The version is read from data, not header, so data must hold at least 12 bytes.
        byte[] versionBytes = new byte[2];
        System.arraycopy(data, 10, versionBytes, 0, 2);
        int version = VivoUiUtils.bytesToInt(versionBytes);
        if (version != 3) {
            throw new SecurityKeyException("Unsupported version of:" + version +
                    " for this Header + " + KeyTokenV3Header.class, 181);
        }
        byte[] headerBytes = header;
        if (headerBytes.length < 13) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        // For example, with a 5-byte key token, the token occupies 13 to 17, encryptAlgo 18 to 19,
        // keyEntrySize 20, and extend1's length byte is at 21, so extend1 starts at 22.
        int keyTokenLength = VivoUiUtils.bytesToInt(new byte[]{headerBytes[12]});
        byte[] keyTokenBytes = new byte[keyTokenLength];
        int keyTokenEnd = keyTokenLength + 13;
        if (headerBytes.length < keyTokenEnd) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, 13, keyTokenBytes, 0, keyTokenLength);

        // Java always supports UTF-8, so this catch does not fire in practice; if it did, keyToken
        // would stay unchanged.
        try {
            keyToken = new String(keyTokenBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        byte[] encryptAlgoBytes = new byte[2];
        int encryptAlgoEnd = keyTokenLength + 15;
        if (headerBytes.length < encryptAlgoEnd) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, keyTokenEnd, encryptAlgoBytes, 0, 2);
        encryptAlgo = VivoUiUtils.bytesToInt(encryptAlgoBytes);
        byte[] keyEntrySizeBytes = new byte[1];
        int keyEntrySizeEnd = keyTokenLength + 16;
        if (headerBytes.length < keyEntrySizeEnd) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, encryptAlgoEnd, keyEntrySizeBytes, 0, 1);
        keyEntrySize = VivoUiUtils.bytesToInt(keyEntrySizeBytes);
        int extend1Length = VivoUiUtils.bytesToInt(new byte[]{headerBytes[keyEntrySizeEnd]});
        byte[] array = new byte[extend1Length];
        int extend1Start = keyTokenLength + 17;
        if (headerBytes.length < extend1Start) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, extend1Start, array, 0, extend1Length);
        extend1 = array;
        int extend2Length = VivoUiUtils.bytesToInt(new byte[]{headerBytes[extend1Start + extend1Length]});
        byte[] array2 = new byte[extend2Length];
        // Each extend block is preceded by its own length byte, so the next start adds one byte
        // plus the previous block's length.
        int extend2Start = keyTokenLength + 18 + extend1Length;
        if (headerBytes.length < extend2Start) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, extend2Start, array2, 0, extend2Length);
        extend2 = array2;
        int extend3Length = VivoUiUtils.bytesToInt(new byte[]{headerBytes[extend2Start + extend2Length]});
        byte[] array3 = new byte[extend3Length];
        int extend3Start = keyTokenLength + 19 + extend1Length + extend2Length;
        if (headerBytes.length < extend3Start) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(headerBytes, extend3Start, array3, 0, extend3Length);
        extend3 = array3;
    }

    @Override
    public final byte[] build() throws SecurityKeyException {
        byte[] cached = data;
        if (cached != null) {
            return cached;
        }
        // A blank or missing key token skips building and ends in the exception at the bottom,
        // with code 181.
        if (DeviceUtils.isNotBlank(keyToken)) {
            byte[] version = VivoUiUtils.shortToBytes((short) 3);
            String keyToken = this.keyToken;
            byte[] bytes = new byte[0];
            try {
                bytes = keyToken.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
            }
            byte[] keyTokenLength = {(byte) bytes.length};
            byte[] encryptAlgo = VivoUiUtils.shortToBytes((short) this.encryptAlgo);
            byte[] keyEntrySize = {(byte) this.keyEntrySize};
            // Null extends become empty arrays, so each one is still written with a length byte of
            // 0.
            if (extend1 == null) {
                extend1 = new byte[0];
            }
            if (extend2 == null) {
                extend2 = new byte[0];
            }
            if (extend3 == null) {
                extend3 = new byte[0];
            }
            byte[] extend1 = this.extend1;
            // Each extend must fit its one-byte length field, so 256 bytes or more is rejected.
            if (extend1.length >= 256) {
                throw new SecurityKeyException("extend1.length cannot >=256", 181);
            }
            byte[] extend2 = this.extend2;
            if (extend2.length >= 256) {
                throw new SecurityKeyException("extend2.length cannot >=256", 181);
            }
            byte[] extend3 = this.extend3;
            if (extend3.length >= 256) {
                throw new SecurityKeyException("extend3.length cannot >=256", 181);
            }

            byte[] extend1Size = {(byte) extend1.length};
            byte[] extend2Size = {(byte) extend2.length};
            byte[] extend3Size = {(byte) extend3.length};
            int tokenByteCount = bytes.length;
            // With a 5-byte token and empty extends, the size is 5 + 17 + 0 + 1 + 0 + 1 + 0 = 24.
            // The extend length bytes land at 21, 22 and 23.
            byte[] headerBytes = new byte[tokenByteCount + 17 + extend1.length + 1 + extend2.length + 1 +
                    extend3.length];
            // The length field counts only the header, not any appended payload.
            System.arraycopy(VivoUiUtils.shortToBytes((short) headerBytes.length), 0, headerBytes, 0, 2);
            System.arraycopy(version, 0, headerBytes, 10, 2);
            System.arraycopy(keyTokenLength, 0, headerBytes, 12, 1);
            System.arraycopy(bytes, 0, headerBytes, 13, tokenByteCount);
            System.arraycopy(encryptAlgo, 0, headerBytes, tokenByteCount + 13, 2);
            System.arraycopy(keyEntrySize, 0, headerBytes, tokenByteCount + 15, 1);
            System.arraycopy(extend1Size, 0, headerBytes, tokenByteCount + 16, 1);
            byte[] extend11 = this.extend1;
            System.arraycopy(extend11, 0, headerBytes, tokenByteCount + 17, extend11.length);
            System.arraycopy(extend2Size, 0, headerBytes, tokenByteCount + 17 + this.extend1.length, 1);
            byte[] extend22 = this.extend2;
            System.arraycopy(extend22, 0, headerBytes, tokenByteCount + 18 + this.extend1.length, extend22.length);
            System.arraycopy(extend3Size, 0, headerBytes, tokenByteCount + 18 + this.extend1.length + this.extend2.length, 1);
            byte[] extend32 = this.extend3;
            System.arraycopy(extend32, 0, headerBytes, tokenByteCount + 19 + this.extend1.length + this.extend2.length, extend32.length);
            // CRC32 covers everything after the length and checksum fields
            byte[] crcInput = new byte[headerBytes.length - 10];
            System.arraycopy(headerBytes, 10, crcInput, 0, crcInput.length);
            CRC32 crc32 = new CRC32();
            crc32.update(crcInput);
            // The checksum fills bytes 2 to 9; bytes 0 to 9 are excluded from the CRC input above,
            // so writing them afterwards does not change the checksum.
            System.arraycopy(VivoUiUtils.longToBytes(crc32.getValue()), 0, headerBytes, 2, 8);
            // header keeps the header bytes alone, while data below may also include the payload.
            header = headerBytes;
            if (payload != null) {
                byte[] withPayload = new byte[headerBytes.length + payload.length];
                System.arraycopy(headerBytes, 0, withPayload, 0, headerBytes.length);
                System.arraycopy(payload, 0, withPayload, headerBytes.length, payload.length);
                headerBytes = withPayload;
            }
            // Storing the result in data is what makes later build() calls return it from the
            // cache at the top.
            data = headerBytes;
            return headerBytes;
        }
        throw new SecurityKeyException("keyToken must have value", 181);
    }
}
