package app.convert2;

/**
 * The answer to one chunk upload, sent to FileRequestHandler as a message object: the server code
 * and message, the chunk number, the raw result and the chunk count.
 */
public final class ChunkResult {
    public int code;
    public int chunk;
    public String msg;
    public String result;
    public int total;

    public ChunkResult() {
    }

    public ChunkResult(int code, int chunk, String msg, String result, int total) {
        this.code = code;
        this.chunk = chunk;
        this.msg = msg;
        this.result = result;
        this.total = total;
    }
}
