package common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.util.Date;

import lib.text.DeferredStringBuilder;

import org.apache.axis.encoding.Base64;

/**
 * Reads all values as lines of Strings.  Each line is unescaped before it is
 * converted.
 */
public class StringTypedReader implements TypedReader {

    private final BufferedReader in;
    /**
     * A pushed-back line. It is returned before anything is read from in and skips the stop-marker
     * check.
     */
    private String nextLine;
    private String stopMarker;
    private boolean isSuspendedAtMarker;

    public static final String NULL = "null";

    public StringTypedReader(BufferedReader in) {
        this(in, null);
    }
    /**
     * @param in           Reader with input text
     * @param stopMarker   Gives the reader a chance to recognize the end of general
     *                     readable content on that line. The reader will return null if the stopMarker is
     *                     read in from the BufferedReader until the next call to resetMarker.
     *                     Setting a {@code null} marker disables stopping at any particular string.
     */
    private StringTypedReader(BufferedReader in, String stopMarker) {
        this.in = in;
        this.stopMarker = stopMarker;
        this.isSuspendedAtMarker = false;
    }
    public void resetMarker() {
        isSuspendedAtMarker = false;
    }
    /**
     * Also clears the suspension, so a pushed line is readable even after a marker.
     */
    public void setNextLine(String nextLine) {
        this.nextLine = nextLine;
        resetMarker();
    }

    /**
     * Reads a line from the buffer.
     * @return  Null if,
     *              - There are no new lines in buffer
     *              - We hit a stop marker and have not yet reset the marker. 
     */
    public String readString() {
        String result;
        if (nextLine == null) {
            try {
                // Once suspended, no line is taken from in until resetMarker or setNextLine is
                // called.
                if (isSuspendedAtMarker) {
                    return null;
                }
                // readLine gives null at end of input, and unEscape then gives null too.
                result = in.readLine();
                // If the there is a marker and it is matched, we want to set isSuspendedAtMarker
                // so we don't return any more information until the marker is reset.
                isSuspendedAtMarker = (stopMarker != null && stopMarker.equals(result));
                if (isSuspendedAtMarker) {
                    // Having just set isSuspendedAtMarker, we want to return null here
                    // to indicate that there is no data to be read.
                    return null;
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            result = nextLine;
            nextLine = null;
        }
        // Empty lines also come back as null, because unEscape maps "" to null.
        return unEscape(result);
    }

    public double readDouble() {
        String s = readString();
        // An absent value (end of input, marker, or empty line) reads as 0. Only readBigDecimal
        // and readInteger treat the "null" token specially.
        return s == null ? 0 : Double.parseDouble(s);
    }

    public BigDecimal readBigDecimal() {
        String s = readString();
        // An absent value reads as 0, while the "null" token written for a null value reads as
        // null.
        if (s == null) return new BigDecimal(0);
        if (NULL.equals(s)) return null;
        return new BigDecimal(s);
    }

    public Integer readInteger() {
        String s = readString();
        if (s == null) return 0;
        if (NULL.equals(s)) return null;
        return Integer.valueOf(s);
    }

    public int readInt() {
        String s = readString();
        return s == null ? 0 : Integer.parseInt(s);
    }

    public long readLong() {
        String s = readString();
        return s == null ? 0 : Long.parseLong(s);
    }

    public Number readNumber() {
        String s = readString();
        // Unlike readBigDecimal, an absent value gives null here.
        return s == null ? null : new BigDecimal(s);
    }

    public char readChar() {
        String value = readString();
        if (value == null || value.length() == 0) {
            // An absent or empty value reads as (char)0.
            return (char)0;
        } else {
            return value.charAt(0);
        }
    }

    public Date readDate() {
        String s = readString();
        // The value is epoch milliseconds from writeDate. A null date was written as an empty
        // line, which reads back as null.
        return s == null ? null : new Date(Long.parseLong(s));
    }

    public boolean readBoolean() {
        // Anything other than "1", including absent input, reads as false.
        return "1".equals(readString());
    }

    public byte[] readBytes() {
        String s = readString();
        return s == null ? null : Base64.decode(s);
    }

    public <T> T[] readArray() {
        throw new UnsupportedOperationException();
    }

    public Blob readBlob() {
        throw new UnsupportedOperationException();
    }

    /**
     * Inverse of unEscape, keeping each value on one line: a\b followed by a newline is written as
     * a\\b\n. Carriage returns are dropped and do not round-trip. null becomes "", which reads
     * back as null.
     */
    public static String escape(String s) {
        if (s == null) return "";
        DeferredStringBuilder result = new DeferredStringBuilder(s);

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    result.append("\\\\");
                    break;
                case '\n':
                    result.append("\\n");
                    break;
                case '\r': // filter out carriage returns
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }

    public static String unEscape(String s) {
        // Empty and null both give null, so an empty string cannot be told apart from a missing
        // value.
        if (s == null || s.length() == 0) return null;

        DeferredStringBuilder result = new DeferredStringBuilder(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    // escape always doubles a backslash, so a lone trailing one is rejected as
                    // malformed input.
                    if (s.length() <= i + 1) {
                        throw new IllegalArgumentException("string ended with single \\ . string=" + s);
                    }
                    char c2 = s.charAt(i + 1);
                    switch (c2) {
                        case '\\':
                            result.append('\\');
                            break;
                        case 'n':
                            result.append('\n');
                            break;
                        default:
                            // Only \\ and \n are accepted, matching exactly what escape produces.
                            throw new IllegalArgumentException("invalid escape sequence: \\" + c2 + " . string=" + s);
                    }
                    // Skips the second character of the escape pair.
                    i++;
                    break;
                default:
                    result.append(c);
                    break;
            }
        }
        return result.toString();
    }

    // Reader that treats a stored date of 0 as null.
    public static class OrgReplicationTypedReader extends StringTypedReader {
        /**
         * Unlike the base readDate, this goes through readLong, so an absent value gives 0, and 0
         * maps to null instead of the epoch.
         */
        public OrgReplicationTypedReader(BufferedReader in, String stopMarker) {
            super(in, stopMarker);
        }

        @Override
        public Date readDate() {
            long l = readLong();
            if (l == 0) return null;
            return new Date(l);
        }
    }
}
