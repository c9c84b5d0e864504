// Stand-in for the maker's I/O library (lib.io), which no registry serves:
// copies a stream through the given buffer, closing the input when asked.
package lib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InputStreamUtil {
    private InputStreamUtil() {}

    public static void copyStream(InputStream in, OutputStream out, byte[] buffer, boolean closeInput)
            throws IOException {
        try {
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (closeInput) {
                in.close();
            }
        }
    }
}
