/*
 * Hashes the byte range from begin up to end of one file with MD5 and returns the digest as a hex
 * string, so that a file can be split into ranges that an executor hashes in parallel. The stream
 * is skipped to begin, then full 1024-byte reads are taken while more than 1024 bytes remain, and
 * one final read of the exact remainder finishes the range. The begin field advances as bytes are
 * consumed, so each task instance can run only once. A missing file yields an empty string instead
 * of an exception.
 */
package app.document;

import alldocs.logging.AllDocsLog;
import app.task.DeviceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

public final class FileMd5Task implements Callable {

	public long begin;
	public final long end;
	public final File file;

	public FileMd5Task(File file, long begin, long end) {
		this.begin = begin;
		this.end = end;
		this.file = file;
	}

	@Override
	public final Object call() throws IOException, NoSuchAlgorithmException {
		FileInputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		String md5 = "";
		try {
			try {
				inputStream = new FileInputStream(this.file);
				bufferedInputStream = new BufferedInputStream(inputStream);
				bufferedInputStream.skip(this.begin);
				MessageDigest messageDigest = MessageDigest.getInstance("MD5");
				// Math.toIntExact throws ArithmeticException when the range exceeds an int. For
				// example, begin 0 and end 2500 give 2500, and two full reads leave 452 bytes for
				// the last chunk.
				int remaining = Math.toIntExact(this.end - this.begin);
				byte[] buffer = new byte[1024];
				// Looping only while more than 1024 bytes remain keeps a full buffer read from
				// passing end. Ranges of 1024 bytes or fewer go straight to the last chunk.
				while (remaining > 1024 && this.begin < this.end) {
					int read = bufferedInputStream.read(buffer);
					if (-1 != read) {
						this.begin += read;
						remaining -= read;
						messageDigest.update(buffer, 0, read);
					} else {
						break;
					}
				}
				byte[] lastChunk = new byte[remaining];
				if (this.begin < this.end) {
					int read2 = bufferedInputStream.read(lastChunk);
					if (-1 != read2) {
						messageDigest.update(lastChunk, 0, read2);
					}
				}
				md5 = DeviceUtils.bytesToHex(messageDigest.digest());
			} catch (FileNotFoundException e) {
				AllDocsLog.error("FileMd5", "call: getMD5 e = " + e.getMessage());
				if (inputStream != null) {
					inputStream.close();
				}
				if (bufferedInputStream != null) {
					bufferedInputStream.close();
				}
			}
			return md5;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			if (bufferedInputStream != null) {
				bufferedInputStream.close();
			}
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("FileMd5Message{begin=");
		sb.append(this.begin);
		sb.append(", end=");
		sb.append(this.end);
		sb.append(", file=");
		sb.append(this.file);
		sb.append("}");
		return sb.toString();
	}
}
