/*
 * Builds and reads the version-4 binary header of a crypto entry: key token, key version, flags
 * and seven byte blobs, each preceded by its length. encode lays these fields out after a two-byte
 * total length and an eight-byte CRC32, then stores the result in header. It appends any trailer
 * and caches the whole in encoded. parse walks the same layout back into the fields, taking the
 * version from encoded and every other field from header, with a bounds check before each copy.
 * Both methods spell out the same offsets, so a layout change must be made in both.
 */
package app.seckey;

import app.task.DeviceUtils;
import app.util2.VivoUiUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

import vivo.util.VLog;

public final class CryptoEntryV4 extends CryptoEntry {
    /**
     * Blobs one to four use a one-byte length prefix; blobs five to seven use four bytes and may
     * be null until encode replaces null with an empty array.
     */
    public byte[] firstBlob;
    public byte[] secondBlob;
    public byte[] thirdBlob;
    public byte[] fourthBlob;
    public byte[] fifthBlob;
    public byte[] sixthBlob;
    public byte[] seventhBlob;

    /**
     * Reads the header: key token, key version, flags, four blobs with a one-byte length
     * and three blobs with a four-byte length.
     */
    @Override
    public final void parse() throws SecurityKeyException {
        // Bytes 0 to 9 hold the total length and the checksum, so the version written by encode
        // sits at offset 10; anything but 4 is refused before header is read.
        byte[] b_version = new byte[2];
        System.arraycopy(this.encoded, 10, b_version, 0, 2);
        int version = VivoUiUtils.bytesToInt(b_version);

        if (version != 4) {
            StringBuilder errorMsgBuf = new StringBuilder();
            errorMsgBuf.append("Unsupported version of:");
            errorMsgBuf.append(version);
            errorMsgBuf.append(" for this Header + ");
            errorMsgBuf.append(CryptoEntryV4.class);
            throw new SecurityKeyException(errorMsgBuf.toString(), 181);
        }
        byte[] header = this.header;
        // From here all reads use header; 13 bytes is the minimum needed to reach the token-length
        // byte at offset 12.
        if (header.length < 13) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        byte[] lenSrc = new byte[1];
        System.arraycopy(header, 12, lenSrc, 0, 1);
        // Call this token length L: every later offset is 13 + L plus the lengths already
        // consumed.
        int len = VivoUiUtils.bytesToInt(lenSrc);
        byte[] keyTokenBytes = new byte[len];
        byte[] bArr = this.header;
        if (bArr.length < len + 13) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr, 13, keyTokenBytes, 0, len);
        // On the encoding exception keyToken keeps its earlier value and parsing goes on; every
        // Java platform must support UTF-8, so this branch is not expected to run.
        try {
            this.keyToken = new String(keyTokenBytes, "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            VLog.e("SecurityKey", "Error: " + e2.getMessage(), e2);
        }
        byte[] verBody = new byte[2];
        byte[] bArr2 = this.header;
        // With L = 2, the token fills offsets 13 and 14 and the key version 15 and 16. The flags
        // byte is at 17, the first length at 18, and the first blob starts at 19.
        if (bArr2.length < len + 15) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr2, len + 13, verBody, 0, 2);
        int i = VivoUiUtils.bytesToInt(verBody);

        // keyVersion is inherited; encode writes it back as a two-byte short.
        keyVersion = i;
        byte[] flagsBody = new byte[1];
        byte[] bArr3 = this.header;
        if (bArr3.length < len + 16) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr3, len + 15, flagsBody, 0, 1);
        this.flags = VivoUiUtils.bytesToInt(flagsBody);
        byte[] fBodyLenSrc = new byte[1];
        byte[] bArr4 = this.header;
        // Each check tests the end of the field about to be read, so a short header fails with
        // code 150 instead of an index exception from arraycopy.
        if (bArr4.length < len + 17) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr4, len + 16, fBodyLenSrc, 0, 1);
        int fBodyLen = VivoUiUtils.bytesToInt(fBodyLenSrc);
        // A zero length is valid and yields an empty blob; writing F, S, T and Fo for the first
        // four lengths, each next field starts right after the previous blob.
        byte[] fBodySrc = new byte[fBodyLen];
        byte[] bArr5 = this.header;
        if (bArr5.length < len + 17 + fBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr5, len + 17, fBodySrc, 0, fBodyLen);
        this.firstBlob = fBodySrc;
        byte[] sBodyLenSrc = new byte[1];
        byte[] bArr6 = this.header;
        if (bArr6.length < len + 17 + fBodyLen + 1) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr6, len + 17 + fBodyLen, sBodyLenSrc, 0, 1);
        int sBodyLen = VivoUiUtils.bytesToInt(sBodyLenSrc);
        byte[] sBodySrc = new byte[sBodyLen];
        byte[] bArr7 = this.header;
        if (bArr7.length < len + 18 + fBodyLen + sBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr7, len + 18 + fBodyLen, sBodySrc, 0, sBodyLen);
        this.secondBlob = sBodySrc;
        byte[] tBodyLenSrc = new byte[1];
        byte[] bArr8 = this.header;
        if (bArr8.length < len + 18 + fBodyLen + sBodyLen + 1) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr8, len + 18 + fBodyLen + sBodyLen, tBodyLenSrc, 0, 1);
        int tBodyLen = VivoUiUtils.bytesToInt(tBodyLenSrc);
        byte[] tBody = new byte[tBodyLen];
        byte[] bArr9 = this.header;
        if (bArr9.length < len + 19 + fBodyLen + sBodyLen + tBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr9, len + 19 + fBodyLen + sBodyLen, tBody, 0, tBodyLen);
        this.thirdBlob = tBody;
        byte[] fosBodyLenSrc = new byte[1];
        byte[] bArr10 = this.header;
        if (bArr10.length < len + 19 + fBodyLen + sBodyLen + tBodyLen + 1) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr10, len + 19 + fBodyLen + sBodyLen + tBodyLen, fosBodyLenSrc, 0, 1);
        int fosBodyLen = VivoUiUtils.bytesToInt(fosBodyLenSrc);
        byte[] fosBody = new byte[fosBodyLen];
        byte[] bArr11 = this.header;
        if (bArr11.length < len + 20 + fBodyLen + sBodyLen + tBodyLen + fosBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr11, len + 20 + fBodyLen + sBodyLen + tBodyLen, fosBody, 0, fosBodyLen);
        this.fourthBlob = fosBody;
        // The fifth length is four bytes at L + 20 + F + S + T + Fo, so from here on offsets grow
        // by 4 per length field instead of 1.
        byte[] fifBodyLenSrc = new byte[4];
        byte[] bArr12 = this.header;
        if (bArr12.length < len + 24 + fBodyLen + sBodyLen + tBodyLen + fosBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr12, len + 20 + fBodyLen + sBodyLen + tBodyLen + fosBodyLen, fifBodyLenSrc, 0, 4);
        int fifBodyLen = VivoUiUtils.bytesToInt(fifBodyLenSrc);
        byte[] fifBody = new byte[fifBodyLen];
        byte[] bArr13 = this.header;
        if (bArr13.length < ((len + 24) + fBodyLen + sBodyLen + tBodyLen + fosBodyLen) + fifBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr13, ((len + 24) + fBodyLen + sBodyLen + tBodyLen) + fosBodyLen, fifBody, 0, fifBodyLen);
        this.fifthBlob = fifBody;

        byte[] sixBodyLenSrc = new byte[4];
        byte[] bArr14 = this.header;
        // The sixth length follows the fifth blob at L + 24 + F + S + T + Fo + Fi, with Fi the
        // fifth length.
        if (bArr14.length < (len + 24) + fBodyLen + sBodyLen + tBodyLen + fosBodyLen + fifBodyLen + 4) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr14, (len + 24) + fBodyLen + sBodyLen + tBodyLen + fosBodyLen + fifBodyLen, sixBodyLenSrc, 0, 4);
        int sixBodyLen = VivoUiUtils.bytesToInt(sixBodyLenSrc);
        byte[] sixBody = new byte[sixBodyLen];
        byte[] bArr15 = this.header;
        // 28 is 24 plus the four bytes of the sixth length field that precede the sixth blob.
        if (bArr15.length < ((((len + 28) + fBodyLen + sBodyLen + tBodyLen) + fosBodyLen) + fifBodyLen) + sixBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr15, ((((len + 24) + fBodyLen + sBodyLen + tBodyLen) + fosBodyLen) + fifBodyLen) + 4, sixBody, 0, sixBodyLen);
        this.sixthBlob = sixBody;

        byte[] sevBodyLenSrc = new byte[4];
        byte[] bArr16 = this.header;
        // Written as 24 + 4 here but as 28 in the copy below; both place the seventh length right
        // after the sixth blob.
        if (bArr16.length < ((((len + 24) + fBodyLen + sBodyLen + tBodyLen) + fosBodyLen) + fifBodyLen) + sixBodyLen + 4) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr16, ((((len + 28) + fBodyLen + sBodyLen + tBodyLen) + fosBodyLen) + fifBodyLen) + sixBodyLen, sevBodyLenSrc, 0, 4);
        int sevBodyLen = VivoUiUtils.bytesToInt(sevBodyLenSrc);
        byte[] sevBody = new byte[sevBodyLen];
        byte[] bArr17 = this.header;
        // The header must reach the end of the seventh blob, at L + 32 plus all seven blob
        // lengths; parse ignores any bytes after that.
        if (bArr17.length < ((((((len + 32) + fBodyLen) + sBodyLen) + tBodyLen) + fosBodyLen) + fifBodyLen) + sixBodyLen + sevBodyLen) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(bArr17, ((((((len + 32) + fBodyLen) + sBodyLen) + tBodyLen) + fosBodyLen) + fifBodyLen) + sixBodyLen, sevBody, 0, sevBodyLen);
        this.seventhBlob = sevBody;
    }

    @Override
    public final byte[] encode() throws SecurityKeyException {
        byte[] updateByte;
        // encode is cached: once encoded is set, later calls return that same array, and field
        // changes are not reflected unless encoded is cleared.
        byte[] bArr = this.encoded;
        if (bArr != null) {
            return bArr;
        }
        // Only the key token is validated; the first four blobs are dereferenced without a null
        // check, so they must be set before encoding.
        if (!DeviceUtils.isNotBlank(this.keyToken)) {
            throw new SecurityKeyException("keyToken must have value", 181);
        }
        byte[] body;
        byte[] fBody;
        byte[] sBody;
        byte[] tBody;
        byte[] fosBody;
        byte[] fBodyLen;
        byte[] sBodyLen;
        byte[] tBodyLen;
        byte[] fosBodyLen;
        byte[] fifBodyLen;
        byte[] sixBodyLen;
        byte[] sevBodyLen;
        // This two-byte 4 lands at offset 10, the value parse checks first.
        byte[] headerBody = VivoUiUtils.shortToBytes((short) 4);
        // Starts empty so a failed conversion leaves a zero-length token rather than null.
        byte[] iKeyToken = new byte[0];
        try {
            iKeyToken = this.keyToken.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e2) {
            VLog.e("SecurityKey", "Error: " + e2.getMessage(), e2);
        }
        // The token length and the four short-blob lengths pass through a byte cast, so each must
        // fit in one byte to read back the same in parse.
        byte[] keyTokenLen = new byte[]{(byte) iKeyToken.length};
        byte[] keyVer = VivoUiUtils.shortToBytes((short) this.keyVersion);
        byte[] flags = new byte[]{(byte) this.flags};

        fBody = this.firstBlob;
        fBodyLen = new byte[]{(byte) fBody.length};
        sBody = this.secondBlob;
        sBodyLen = new byte[]{(byte) sBody.length};
        tBody = this.thirdBlob;
        tBodyLen = new byte[]{(byte) tBody.length};
        fosBody = this.fourthBlob;
        fosBodyLen = new byte[]{(byte) fosBody.length};
        // Null trailing blobs are replaced in the fields themselves, so after encode they read as
        // empty arrays.
        if (this.fifthBlob == null) {
            this.fifthBlob = new byte[0];
        }
        if (this.sixthBlob == null) {
            this.sixthBlob = new byte[0];
        }
        if (this.seventhBlob == null) {
            this.seventhBlob = new byte[0];
        }
        fifBodyLen = VivoUiUtils.intToBytes(this.fifthBlob.length);
        sixBodyLen = VivoUiUtils.intToBytes(this.sixthBlob.length);
        sevBodyLen = VivoUiUtils.intToBytes(this.seventhBlob.length);
        // The first 10 bytes hold the header length and the checksum.
        body = new byte[10 + keyTokenLen.length + ((((((((((((((((headerBody.length + iKeyToken.length) + keyVer.length) + flags.length) + fBodyLen.length) + fBody.length) + sBodyLen.length) + sBody.length) + tBodyLen.length) + tBody.length) + fosBodyLen.length) + fosBody.length) + fifBodyLen.length)
                + this.fifthBlob.length) + sixBodyLen.length) + this.sixthBlob.length) + sevBodyLen.length) + this.seventhBlob.length];
        // Take a two-byte token, four one-byte blobs and empty blobs five to seven: body is then
        // 10 + 1 + 27 = 38 bytes, and 38 is stored as a short in bytes 0 and 1. The trailer is
        // never counted.
        byte[] headerLen = VivoUiUtils.shortToBytes((short) body.length);
        System.arraycopy(headerLen, 0, body, 0, headerLen.length);

        // In that example the key version goes to 15, flags to 17, the first length to 18 and the
        // first blob to 19, the same offsets parse reads.
        System.arraycopy(headerBody, 0, body, 10, headerBody.length);
        System.arraycopy(keyTokenLen, 0, body, headerBody.length + 10, keyTokenLen.length);
        updateByte = keyTokenLen;
        System.arraycopy(iKeyToken, 0, body, headerBody.length + 10 + updateByte.length, iKeyToken.length);
        System.arraycopy(keyVer, 0, body, (headerBody.length + 10) + updateByte.length + iKeyToken.length, keyVer.length);
        System.arraycopy(flags, 0, body, (headerBody.length + 12) + updateByte.length + iKeyToken.length, flags.length);
        System.arraycopy(fBodyLen, 0, body, (headerBody.length + 13) + updateByte.length + iKeyToken.length, fBodyLen.length);
        System.arraycopy(fBody, 0, body, (headerBody.length + 14) + updateByte.length + iKeyToken.length, fBody.length);
        System.arraycopy(sBodyLen, 0, body, (headerBody.length + 14) + updateByte.length + iKeyToken.length + fBody.length, sBodyLen.length);
        System.arraycopy(sBody, 0, body, (headerBody.length + 15) + updateByte.length + iKeyToken.length + fBody.length, sBody.length);
        System.arraycopy(tBodyLen, 0, body, (headerBody.length + 15) + updateByte.length + iKeyToken.length + fBody.length + sBody.length, tBodyLen.length);
        System.arraycopy(tBody, 0, body, (headerBody.length + 16) + updateByte.length + iKeyToken.length + fBody.length + sBody.length, tBody.length);
        System.arraycopy(fosBodyLen, 0, body, ((headerBody.length + 16) + updateByte.length + iKeyToken.length + fBody.length + sBody.length) + tBody.length, fosBodyLen.length);
        System.arraycopy(fosBody, 0, body, (headerBody.length + 17) + updateByte.length + iKeyToken.length + fBody.length + sBody.length + tBody.length, fosBody.length);
        System.arraycopy(fifBodyLen, 0, body, ((((headerBody.length + 17) + updateByte.length + iKeyToken.length + fBody.length) + sBody.length) + tBody.length) + fosBody.length, 4);
        // headerBody.length + 21 + 1 + L equals L + 24, where parse expects the fifth blob; each
        // four-byte length field adds 4 to the constant from here on.
        System.arraycopy(this.fifthBlob, 0, body, (headerBody.length + 21) + updateByte.length + iKeyToken.length + fBody.length + sBody.length + tBody.length + fosBody.length, this.fifthBlob.length);

        System.arraycopy(sixBodyLen, 0, body, ((((((headerBody.length + 21) + updateByte.length + iKeyToken.length) + fBody.length) + sBody.length) + tBody.length) + fosBody.length) + this.fifthBlob.length, 4);
        System.arraycopy(this.sixthBlob, 0, body, (headerBody.length + 25) + updateByte.length + iKeyToken.length + fBody.length + sBody.length + tBody.length + fosBody.length + this.fifthBlob.length, this.sixthBlob.length);

        System.arraycopy(sevBodyLen, 0, body, ((((((headerBody.length + 25) + updateByte.length +
                iKeyToken.length) + fBody.length) + sBody.length) + tBody.length) + fosBody.length) + this.fifthBlob.length + this.sixthBlob.length, 4);
        System.arraycopy(this.seventhBlob, 0, body, (headerBody.length + 29) + updateByte.length + iKeyToken.length + fBody.length + sBody.length + tBody.length + fosBody.length + this.fifthBlob.length + this.sixthBlob.length, this.seventhBlob.length);

        // The CRC32 covers offset 10 to the end of the header, so it excludes the length bytes,
        // the checksum bytes and the trailer added later.
        byte[] forChecksum = new byte[body.length - 10];
        System.arraycopy(body, 10, forChecksum, 0, forChecksum.length);
        CRC32 crc32 = new CRC32();
        crc32.update(forChecksum);
        // The CRC32 value fits in 32 bits but is stored as an eight-byte long at offsets 2 to 9.
        byte[] checksum = VivoUiUtils.longToBytes(crc32.getValue());
        System.arraycopy(checksum, 0, body, 2, 8);
        // header keeps the checksummed part without any trailer, which is the array parse reads
        // fields from.
        this.header = body;
        // A trailer is appended in encoded only; with no trailer, encoded and header are the same
        // array.
        if (this.trailer != null) {
            byte[] result2 = new byte[(body.length + this.trailer.length)];
            System.arraycopy(body, 0, result2, 0, body.length);
            System.arraycopy(this.trailer, 0, result2, body.length, this.trailer.length);
            body = result2;
        }
        this.encoded = body;
        return this.encoded;
    }

    /**
     * Empty entry for building: set keyToken, the blobs, keyVersion and flags, then call encode.
     */
    public CryptoEntryV4() {}

    /**
     * Wraps existing bytes; parse needs both encoded and header set before it runs.
     */
    public CryptoEntryV4(byte[] encoded) throws SecurityKeyException {
        super(encoded);
    }
}
