// Stand-in for the maker's I/O library (lib.io), which no registry serves:
// an in-memory stream (java.io.ByteArrayOutputStream) whose bytes become a DataSource.
package lib.io;

import java.io.ByteArrayOutputStream;

public class DataSourceOutputStream extends ByteArrayOutputStream {
    public DataSourceOutputStream(DataSourceStreamFactoryImpl factory, int bufferSize) {
        super(Math.min(bufferSize, 8192));
    }

    public DataSource getDataSource() {
        return new DataSource(toByteArray());
    }
}
