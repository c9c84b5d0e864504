// Stand-in for the maker's error-report library (lib.gack), which no registry serves:
// a gack (an error report) that send() writes to java.util.logging.
package lib.gack;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseGack {
    private final GackLevel level;
    private final String subject;
    private final Object details;
    private final Throwable thrown;

    public BaseGack(GackLevel level, String subject) {
        this(level, subject, null, null);
    }

    public BaseGack(GackLevel level, Throwable thrown) {
        this(level, thrown == null ? null : thrown.toString(), null, thrown);
    }

    public BaseGack(GackLevel level, String subject, Throwable thrown) {
        this(level, subject, null, thrown);
    }

    public BaseGack(GackLevel level, String subject, Object details, Throwable thrown) {
        this.level = level;
        this.subject = subject;
        this.details = details;
        this.thrown = thrown;
    }

    public void send() {
        Level l = level == GackLevel.SEVERE ? Level.SEVERE : level == GackLevel.WARNING ? Level.WARNING : Level.INFO;
        Logger.getLogger("gack").log(l, details == null ? subject : subject + " " + details, thrown);
    }
}
