package shared.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import org.apache.axis.encoding.Base64;

/**
 * A wrapper around the Base64 encoder that accepts a stream on input data
 * and writes out to a streaming char output function
 * Specifically,
 * Base64EncoderWriter ew = new Base64EncoderWriter(myFileWriter);
 * ew.write(myBytes);
 * ew.finish();
 */
public class Base64EncoderWriter extends OutputStream {

    private final Writer writer;

    /**
     * Create a new instance to write encoded data to dest
     * @param dest Destination output writer
     */
    public Base64EncoderWriter(Writer dest) {
        writer = dest;
    }

    /**
     * Buffers will be sized as a multiple of 3 to reduce padding bytes
     */
    protected byte[] buffer = new byte[32 * 3];

    /**
     * Location within the buffer for the next value
     */
    protected int pos = 0;

    /**
     * Write an octet to the stream, buffering until we have enough data to write to
     * the underlying writer.
     * @param b octet to write
     */
    @Override
    public void write(int b) throws IOException {
        byte[] byteData = new byte[1];
        byteData[0] = (byte) b;
        this.write(byteData);
    }
    
    @Override
    public void write(byte b[], int off, int len) throws IOException {
        // If we can't fill the buffer, don't bother trying to write any data
        if (pos + len < buffer.length) {
            System.arraycopy(b, off, buffer, pos, len);
            pos += len;
            return;
        }

        //  Write any data that we have
        if (pos > 0) {
            //  If the data is not a multiple of 3 then append the remainder
            //  to the buffer
            if (pos % 3 > 0) {
                // The buffer is topped up to a multiple of 3 from the new data, so the buffer's
                // encoding ends without '=' padding. The room check above guarantees that len
                // covers toAdd.
                int toAdd = 3 - (pos % 3);
                System.arraycopy(b, off, buffer, pos, toAdd);
                off += toAdd;
                len -= toAdd;
                pos += toAdd;
            }
            //  Encode the buffer
            writer.write(Base64.encode(buffer, 0, pos));
            //  Reset position counter
            pos = 0;
        }

        //  Write data that is a multiple of 3 size, encoded
        int toEnc = len - (len % 3);
        if (toEnc > 0) {
            // axis' Base64.encode takes the end index, not the length, as its third argument.
            writer.write(Base64.encode(b, off, off + toEnc));
            off += toEnc;
            len -= toEnc;
        }

        //  And put any remaining data at the front of our buffer
        System.arraycopy(b, off, buffer, pos, len);
        pos = len;
    }

    /**
     * Imperfect implementation, flush won't actually cause writer to emit in an
     * efficient format.
     * Buffered data is not encoded here; only the underlying writer is flushed.
     */
    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    /**
     * Encode any buffered data and flush the writer
     */
    public void finish() throws IOException {
        // Only this final encode may emit padding, so finish must be called once, after the last
        // write.
        if (pos > 0) {
            writer.write(Base64.encode(buffer, 0, pos));
            pos = 0;
        }
        flush();
    }

    /**
     * Calls finish(), then closes the underlying writer.
     */
    @Override
    public void close() throws IOException {
        try{
            // The writer is closed even if encoding the remaining bytes fails.
            finish();
        } finally {
            writer.close();
        }
    }

}
