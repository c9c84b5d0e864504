// Stand-in for the maker's I/O library (lib.io), which no registry serves:
// hands on to java.io.ByteArrayOutputStream.
package lib.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FastByteArrayOutputStream extends ByteArrayOutputStream {
    public FastByteArrayOutputStream(int size) {
        super(size);
    }

    public void copyTo(OutputStream out) throws IOException {
        writeTo(out);
    }

    public int getSize() {
        return size();
    }

    public byte[] getByteArray() {
        return toByteArray();
    }
}
