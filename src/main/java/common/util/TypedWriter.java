package common.util;

import java.math.BigDecimal;
import java.sql.Blob;
import java.util.Date;

/**
 * Writes typed values one after another, to be read back by a TypedReader.
 */
public interface TypedWriter {
    /**
     * Each write appends one value, and a TypedReader must read the values back with matching
     * calls in the same order.
     */
    void writeArray(Object[] array);

    void writeBigDecimal(BigDecimal value);

    void writeBlob(Blob value);

    void writeBoolean(boolean value);

    void writeBytes(byte[] value);

    void writeChar(char value);

    void writeDate(Date value);

    void writeDouble(double value);

    void writeInt(int value);

    void writeInteger(Integer value);

    void writeLong(long value);

    void writeString(String value);
}
