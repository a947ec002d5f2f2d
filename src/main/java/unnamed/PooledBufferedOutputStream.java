/*
 * Buffers bytes in an array taken from a Glide ArrayPool and writes them to the wrapped stream in
 * chunks. Each write flushes the buffer as soon as it fills, so count stays below the buffer
 * length between calls. flush pushes the pending bytes and then flushes the wrapped stream. close
 * flushes, closes the wrapped stream and returns the buffer to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public ArrayPool bufferPool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool bufferPool) {
        // Requests a 64 KiB buffer by default.
        this(out, bufferPool, 64 * 1024);
    }

    public PooledBufferedOutputStream(OutputStream out, ArrayPool bufferPool, int size) {
        this.out = out;
        this.bufferPool = bufferPool;
        this.buffer = bufferPool.get(size, byte[].class);
    }

    public final void flushBuffer() throws IOException {
        if (this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }

    }

    public final void flushIfFull() throws IOException {
        if (this.count == this.buffer.length) {
            this.flushBuffer();
        }

    }

    /**
     * The null check stops a second release from putting the same array back into the pool.
     */
    public final void releaseBuffer() {
        if (this.buffer != null) {
            this.bufferPool.put(this.buffer);
            this.buffer = null;
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Example with an 8-byte buffer holding 5 bytes and len 10: 3 bytes fill the buffer and it
        // is flushed, then 7 bytes are copied, leaving count 7. With len 20, the remaining 17
        // bytes go straight to the wrapped stream.
        int i = 0;

        do {
            int bytesToWrite = len - i;
            // large writes on an empty buffer bypass it
            if (this.count == 0 && bytesToWrite >= this.buffer.length) {
                this.out.write(b, off + i, bytesToWrite);
                return;
            }

            int srcCount = Math.min(bytesToWrite, this.buffer.length - this.count);
            System.arraycopy(b, i + off, this.buffer, this.count, srcCount);
            this.count += srcCount;
            i += srcCount;
            this.flushIfFull();
        } while(i < len);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // count is below the buffer length here because every write flushes as soon as the buffer
        // fills.
        this.buffer[this.count++] = (byte) oneByte;
        this.flushIfFull();
    }

    @Override
    public void flush() throws IOException {
        this.flushBuffer();
        this.out.flush();
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed even if flushing throws.
        try {
            this.flush();
        } finally {
            this.out.close();
        }

        this.releaseBuffer();
    }
}
