/*
 * Writes one value of each type through StringTypedWriter and reads them back in the same order
 * with StringTypedReader. Null round-trips for the reference types, and reads past the end give
 * null or 0. Also checks the rules of the static escape/unEscape helpers. Finally, it checks a
 * reader that stops at a marker line until resetMarker is called, and that can be handed the next
 * line with setNextLine.
 */
package common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Date;

import org.junit.jupiter.api.Test;

class StringTypedReaderWriterTest {
    private static StringTypedReader reader(String text) {
        return new StringTypedReader(new BufferedReader(new StringReader(text)));
    }

    @Test
    void eachWrittenTypeReadsBack() throws Exception {
        StringWriter text = new StringWriter();
        BufferedWriter buffer = new BufferedWriter(text);
        TypedWriter w = new StringTypedWriter(buffer);
        byte[] bytes = new byte[100];
        for (int i = 0; i < bytes.length; i++) {
            // i * 7 runs past 127 and wraps around when cast, so the array also holds negative
            // byte values.
            bytes[i] = (byte) (i * 7);
        }
        // A backslash and a newline inside one string check that escaping round-trips.
        w.writeString("a\\b\nc");
        w.writeString(null);
        w.writeInt(-42);
        w.writeInteger(7);
        w.writeInteger(null);
        w.writeLong(1L << 40);
        w.writeDouble(2.5);
        w.writeBigDecimal(new BigDecimal("12.340"));
        w.writeBigDecimal(null);
        w.writeBoolean(true);
        w.writeBoolean(false);
        // A newline as a single char goes through the same escaping as inside strings.
        w.writeChar('\n');
        w.writeDate(new Date(1234567890123L));
        w.writeDate(null);
        w.writeBytes(bytes);
        w.writeBytes(null);
        w.writeBytes(new byte[] {-98, -23, 101});
        // The BufferedWriter must be flushed before text.toString(); otherwise the written lines
        // stay in its buffer.
        buffer.flush();

        TypedReader r = reader(text.toString());
        assertEquals("a\\b\nc", r.readString());
        assertNull(r.readString());
        assertEquals(-42, r.readInt());
        assertEquals(7, r.readInteger());
        assertNull(r.readInteger());
        assertEquals(1L << 40, r.readLong());
        assertEquals(2.5, r.readDouble());
        assertEquals(new BigDecimal("12.340"), r.readBigDecimal());
        assertNull(r.readBigDecimal());
        assertTrue(r.readBoolean());
        assertFalse(r.readBoolean());
        assertEquals('\n', r.readChar());
        // The date is kept to the millisecond.
        assertEquals(new Date(1234567890123L), r.readDate());
        assertNull(r.readDate());
        assertArrayEquals(bytes, r.readBytes());
        assertNull(r.readBytes(), "a null byte array reads back as null");
        assertArrayEquals(new byte[] {-98, -23, 101}, r.readBytes(), "bytes whose Base64 is \"null\"");
        // Past the end of the input, readString gives null and readInt gives 0, without throwing.
        assertNull(r.readString(), "end of input");
        assertEquals(0, r.readInt());
    }

    @Test
    void escapingRules() {
        // A carriage return is dropped, a line feed becomes backslash-n and a backslash is
        // doubled.
        assertEquals("a\\\\b\\nc", StringTypedReader.escape("a\\b\r\nc"));
        assertEquals("", StringTypedReader.escape(null));
        String plain = "nothing to escape";
        // Identity, not equals: a string with nothing to escape comes back as the same object.
        assertTrue(plain == StringTypedReader.escape(plain));
        // A trailing backslash, or a backslash followed by something other than what escape
        // produces (here "t"), is refused.
        assertThrows(IllegalArgumentException.class, () -> StringTypedReader.unEscape("a\\"));
        assertThrows(IllegalArgumentException.class, () -> StringTypedReader.unEscape("a\\t"));
    }

    @Test
    void aStopMarkerSuspendsReadingUntilReset() {
        // A reader built with "END" as its stop marker.
        StringTypedReader r = new StringTypedReader.OrgReplicationTypedReader(
                new BufferedReader(new StringReader("1\nEND\n0\n2\n")), "END");
        assertEquals(1, r.readInt());
        // Once the marker line has been read, every read gives null without consuming input. This
        // is why the repeated call also gets null.
        assertNull(r.readString());
        assertNull(r.readString());
        // resetMarker lets reading go on with the line after the marker, here "0".
        r.resetMarker();
        assertNull(r.readDate(), "a stored date of 0 is no date here");
        // setNextLine makes "x" the next value read, ahead of the remaining input line "2".
        r.setNextLine("x");
        assertEquals("x", r.readString());
        // "2" reads as a date of 2 milliseconds after the epoch.
        assertEquals(new Date(2), r.readDate());
    }
}
