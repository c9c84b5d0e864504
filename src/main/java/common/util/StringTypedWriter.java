/*
 * Serializes typed values one per line in the text form StringTypedReader parses: numbers as
 * decimal text, booleans as 1 or 0, dates as epoch milliseconds, bytes as Base64, and null boxed
 * numbers as the NULL marker. Every write funnels through writeString, which escapes the text and
 * appends a newline, so values must be read back in the order they were written.
 */
package common.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Blob;
import java.util.Date;

import org.apache.axis.encoding.Base64;

/**
 * Writes all values as lines of Strings.  String values are escaped and each
 * ends with a newline.
 */
public class StringTypedWriter implements TypedWriter {

    private final BufferedWriter out;

    public StringTypedWriter(BufferedWriter out) {
        this.out = out;
    }

    public void writeArray(Object[] array) {
        throw new UnsupportedOperationException();
    }

    public void writeBigDecimal(BigDecimal value) {
        writeString(value == null ? StringTypedReader.NULL : value.toString());
    }

    public void writeBlob(Blob value) {
        throw new UnsupportedOperationException();
    }

    public void writeBoolean(boolean value) {
        writeString(value ? "1" : "0");
    }

    public void writeBytes(byte[] value) {
        // A null array becomes an empty line, which readBytes returns as null ("null" would
        // decode as Base64).
        writeString(value == null ? null : Base64.encode(value));
    }

    public void writeChar(char value) {
        writeString(Character.toString(value));
    }

    public void writeDate(Date value) {
        // A null date becomes an empty line, since escape turns null into an empty string, and
        // readDate returns null for it.
        writeString(value == null ? null : Long.toString(value.getTime()));
    }

    public void writeDouble(double value) {
        writeString(Double.toString(value));
    }

    public void writeInt(int value) {
        writeString(Integer.toString(value));
    }

    public void writeInteger(Integer value) {
        writeString(value == null ? StringTypedReader.NULL : value.toString());
    }

    public void writeLong(long value) {
        writeString(Long.toString(value));
    }

    public void writeString(String value) {
        try {
            // Escaping turns newlines into \n and drops carriage returns, so a value never spans
            // more than one line.
            out.write(StringTypedReader.escape(value));
            out.write('\n');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
