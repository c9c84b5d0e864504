/*
 * Checks InvocationTargetExceptionHandler's reflective helpers through a small nested Target
 * class. Calls whose target throws must rethrow unchecked exceptions and errors as they are, and
 * wrap checked ones in a RuntimeException that keeps the original as its cause. Reflection
 * failures become RuntimeException, except a missing method, which gives null.
 */
package common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class InvocationTargetExceptionHandlerTest {
    /**
     * Shared instances, so assertSame can prove the very same throwable comes back rather than a
     * copy.
     */
    static final IllegalStateException UNCHECKED = new IllegalStateException("unchecked");
    static final IOException CHECKED = new IOException("checked");
    static final SQLException SQL = new SQLException("sql");
    static final Error ERROR = new AssertionError("error");

    public static class Target {
        private final String value;

        /**
         * The constructor is private, and "io" makes it throw the checked CHECKED.
         */
        private Target(String value) throws Exception {
            if ("io".equals(value)) {
                throw CHECKED;
            }
            this.value = value;
        }

        /**
         * Throws whatever it is handed, so reflection delivers each throwable wrapped in
         * InvocationTargetException.
         */
        public static String fail(Throwable t) throws Throwable {
            throw t;
        }

        public String value() {
            return value;
        }
    }

    @Test
    void unwrapsTheCauseAndMapsCheckedOnes() throws Exception {
        Method fail = Target.class.getMethod("fail", Throwable.class);
        assertSame(UNCHECKED, assertThrows(IllegalStateException.class,
                () -> InvocationTargetExceptionHandler.protectedInvoke(fail, null, UNCHECKED)));
        assertSame(ERROR, assertThrows(AssertionError.class,
                () -> InvocationTargetExceptionHandler.protectedInvoke(fail, null, ERROR)));
        // A checked exception can't be rethrown as is, so it comes back as the cause of a
        // RuntimeException, and an SQLException is treated the same way.
        assertSame(CHECKED, assertThrows(RuntimeException.class,
                () -> InvocationTargetExceptionHandler.protectedInvoke(fail, null, CHECKED)).getCause());
        assertSame(SQL, assertThrows(RuntimeException.class,
                () -> InvocationTargetExceptionHandler.protectedInvoke(fail, null, SQL)).getCause());

        // The private constructor is still found and called.
        Constructor<Target> ctor = InvocationTargetExceptionHandler.protectedGetCtor(Target.class, String.class);
        assertEquals("v", InvocationTargetExceptionHandler.protectedNewInstance(ctor, "v").value());
        // A checked exception from a constructor is wrapped just as one from a method.
        assertSame(CHECKED, assertThrows(RuntimeException.class,
                () -> InvocationTargetExceptionHandler.protectedNewInstance(ctor, "io")).getCause());
    }

    @Test
    void reflectionFailuresBecomeRuntimeExceptions() throws Exception {
        Method value = Target.class.getMethod("value");
        RuntimeException wrongReceiver = assertThrows(RuntimeException.class,
                () -> InvocationTargetExceptionHandler.protectedInvoke(value, "not a target", 1, null));
        // The message names the exception, the method and then the receiver's class, followed by
        // each argument's class or NULL: a String receiver with the arguments 1 and null.
        assertEquals("IllegalArgumentException in: " + value + " when using java.lang.String(java.lang.Integer NULL )",
                wrongReceiver.getMessage());
        // Target has no constructor without arguments, so the lookup fails as a RuntimeException.
        assertThrows(RuntimeException.class, () -> InvocationTargetExceptionHandler.protectedGetCtor(Target.class));
        // A missing method gives null instead of an exception.
        assertNull(InvocationTargetExceptionHandler.protectedGetMethod(Target.class, "missing"));
        // A static field is read with a null receiver.
        assertEquals(Integer.MAX_VALUE, InvocationTargetExceptionHandler.protectedGetIntField(Integer.class, "MAX_VALUE", null));
        // Reading the private instance field with a null receiver fails as a RuntimeException.
        assertThrows(RuntimeException.class, () -> InvocationTargetExceptionHandler.protectedGetField(Target.class, "value", null));
        // An interface can't be instantiated, and that failure is also a RuntimeException.
        assertThrows(RuntimeException.class, () -> InvocationTargetExceptionHandler.protectedNewInstance(Runnable.class));
    }
}
