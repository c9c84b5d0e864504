package shared.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Debugging helpers.
 */
public final class Debug {
    private Debug() {}

    /** The stack trace of t as printStackTrace writes it. */
    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        // The PrintWriter writes straight into the StringWriter, so the whole trace, causes
        // included, is in sw once printStackTrace returns.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
