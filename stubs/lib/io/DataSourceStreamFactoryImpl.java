// Stand-in for the maker's I/O library (lib.io), which no registry serves:
// the factory a DataSourceOutputStream is made with; here all data stays in memory.
package lib.io;

public class DataSourceStreamFactoryImpl {
    public static final DataSourceStreamFactoryImpl INSTANCE = new DataSourceStreamFactoryImpl();
}
