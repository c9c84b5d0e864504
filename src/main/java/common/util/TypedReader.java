package common.util;

import java.math.BigDecimal;
import java.sql.Blob;
import java.util.Date;

/**
 * Reads typed values one after another, in the order a TypedWriter wrote them.
 */
public interface TypedReader {
    /**
     * Each read consumes the next value, so calls must follow the types and the order of the
     * writes.
     */
    String readString();

    double readDouble();

    BigDecimal readBigDecimal();

    Integer readInteger();

    int readInt();

    long readLong();

    Number readNumber();

    char readChar();

    Date readDate();

    boolean readBoolean();

    byte[] readBytes();

    <T> T[] readArray();

    Blob readBlob();
}
