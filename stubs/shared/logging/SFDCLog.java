// Stand-in for the maker's logging library (shared.logging), which no registry serves:
// hands on to java.util.logging.
package shared.logging;

import java.util.logging.Logger;

public final class SFDCLog {
    private SFDCLog() {}

    public static Logger open(Class<?> c) {
        return Logger.getLogger(c.getName());
    }
}
