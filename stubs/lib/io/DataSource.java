// Stand-in for the maker's I/O library (lib.io), which no registry serves:
// bytes that were written to a DataSourceOutputStream, read back.
package lib.io;

import java.io.IOException;
import java.io.OutputStream;

public class DataSource {
    private byte[] data;

    DataSource(byte[] data) {
        this.data = data;
    }

    public void copyTo(OutputStream out) throws IOException {
        out.write(data);
    }

    public int getLength() {
        return data.length;
    }

    public void close() {
        data = new byte[0];
    }
}
