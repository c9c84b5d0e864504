package shared.xml.soap;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Immutable time of day stored as milliseconds since midnight, always within 0 to one day minus 1
 * ms.
 */
public class Time implements Serializable {
    private final long value;
    private static final long DAY_TO_MS = 1000 * 60 * 60 * 24;
    private static final long HOUR_TO_MS = 1000 * 60 * 60;
    private static final long MINUTE_TO_MS = 1000 * 60;
    private static final long SECOND_TO_MS = 1000;
    /**
     * SimpleDateFormat is not thread-safe, so every use below synchronizes on this shared
     * instance.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS'Z'");
    static {
        // GMT keeps formatting a plain offset from midnight, with no local zone shift.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public Time(long millis) {
        value = normalizeMilliseconds(millis);
    }

    public Time(int hourOfDay, int minute, int second, int millisecond) {
        this(hourOfDay * HOUR_TO_MS + minute * MINUTE_TO_MS + second * SECOND_TO_MS + millisecond);
    }

    /**
     * tzOffset is in milliseconds and is simply added, then wrapped into one day.
     */
    public Time(int hourOfDay, int minute, int second, int millisecond, int tzOffset) {
        this(hourOfDay * HOUR_TO_MS + minute * MINUTE_TO_MS + second * SECOND_TO_MS + millisecond
                + tzOffset);
    }

    /**
     * Arithmetic wraps around midnight: 23:00 plus 2 hours gives 01:00.
     */
    public Time addHours(int hours) {
        return new Time(normalizeMilliseconds(getTimeInMillis() + (hours * HOUR_TO_MS)));
    }

    public Time addMinutes(int minutes) {
        return new Time(normalizeMilliseconds(getTimeInMillis() + (minutes * MINUTE_TO_MS)));
    }

    public Time addSeconds(int seconds) {
        return new Time(normalizeMilliseconds(getTimeInMillis() + (seconds * SECOND_TO_MS)));
    }

    public Time addMilliseconds(int millis) {
        return new Time(normalizeMilliseconds(getTimeInMillis() + millis));
    }

    /**
     * Gets the {@link Time}'s time value in milliseconds.
     * 
     * @return The {@link Time}'s current value in milliseconds.
     */
    public long getTimeInMillis() {
        return value;
    }

    /**
     * Gets the {@link Time}'s time value in seconds.
     * 
     * @return The {@link Time}'s current value in seconds.
     */
    public long getTimeInSeconds() {
        return value / SECOND_TO_MS;
    }

    /**
     * Gets the {@link Time}'s hour of day.
     * 
     * @return The {@link Time}'s current hour of day.
     */
    public int getHourOfDay() {
        return (int) (value / HOUR_TO_MS);
    }

    /**
     * Gets the {@link Time}'s minute.
     * 
     * @return The {@link Time}'s current minute.
     */
    public int getMinute() {
        return (int) ((value % HOUR_TO_MS) / MINUTE_TO_MS);
    }

    /**
     * Gets the {@link Time}'s second.
     * 
     * @return The {@link Time}'s current second.
     */
    public int getSecond() {
        return (int) ((value % MINUTE_TO_MS) / SECOND_TO_MS);
    }

    /**
     * Gets the {@link Time}'s millisecond.
     * 
     * @return The {@link Time}'s current millisecond.
     */
    public int getMillisecond() {
        return (int) (value % SECOND_TO_MS);
    }

    /**
     * Example: -1 becomes 86399999 (23:59:59.999), and 90000000 becomes 3600000 (01:00).
     */
    private static long normalizeMilliseconds(long millis) {
        // Ensure the value is unsigned and normalized to a time instance on a
        // 24 hour clock.
        if (millis < 0) {
            millis = (DAY_TO_MS - (millis * -1) % DAY_TO_MS) % DAY_TO_MS;
        } else {
            millis %= DAY_TO_MS;
        }
        return millis;
    }

    /**
     * Formats a {@link Time} <code>long</code> value as a {@link String}.
     * 
     * @param millis
     *            The value to format as a {@link String}.
     * @return The formatted {@link String} representing the passed {@link Time}
     *         value.
     */
    public static String formatLongAsString(long millis) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(millis));
        }
    }

    /**
     * The result is milliseconds from the epoch day in GMT, so it can be passed to the long
     * constructor.
     */
    public static long formatStringAsLong(String time) throws ParseException {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.parse(time).getTime();
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return formatLongAsString(value);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Time)) return false;
        Time other = (Time) obj;
        return this == obj || getTimeInMillis() == other.getTimeInMillis();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Same folding of the long's high and low halves as Long.hashCode, consistent with equals.
        return (int) (getTimeInMillis() ^ ((getTimeInMillis() >>> 32)));
    }

}
