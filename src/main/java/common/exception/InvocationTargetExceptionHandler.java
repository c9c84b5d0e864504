package common.exception;

import common.provider.ProviderFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;

/**
 * Class that exposes static methods that can handle java.lang.reflect APIs that 
 * throw InvocationTargetException wrapping other exceptions. This class does not 
 * depend on any internal impl libraries. Instead, it needs to be 
 * configured at runtime via the Provider API for 
 * {@link common.provider.ProviderFactory}.
 * <p>
 * Exception handling behavior:
 * <ul>
 * <li>If the wrapped exception is a RuntimeException or Error that exception is thrown; no other
 * exception handling is done.</li>
 * <li>If the wrapped exception is a SQLException the exception is passed to the 
 * {@link common.exception.MappedSQLExceptionProvider}; a SQLException thrown by the mapping
 * is wrapped in a generic exception.</li>
 * <li>For all other wrapped Throwables, a generic exception from the
 * {@link common.exception.SalesforceGenericExceptionProvider} is thrown.</li>
 * </ul>
 * </p>
 */
public abstract class InvocationTargetExceptionHandler {
    
    /**
     * Finds a declared constructor of any visibility and makes it accessible. A missing
     * constructor becomes a generic runtime exception instead of a checked NoSuchMethodException.
     */
    public static <T> Constructor<T> protectedGetCtor(Class<T> cz, Class... paramTypes) {
        try {
            Constructor<T> ctor = cz.getDeclaredConstructor(paramTypes);
            // Without this, protectedNewInstance would get IllegalAccessException for private or
            // package-private constructors.
            ctor.setAccessible(true);
            return ctor;
        } catch (NoSuchMethodException e) {
            throw newSalesforceGenericException(e);
        }
    }
    
    /**
     * Wrapper for Constructor#newInstance that converts checked reflection
     * exceptions into runtime exceptions.
     */
    public static <T> T protectedNewInstance(Constructor<T> constructor, Object... initArgs) {
        try {
            return constructor.newInstance(initArgs);
        } catch (InvocationTargetException e) {
            // handleInvocationTargetException throws on every path except a SQLException mapper
            // that returns normally. This return covers that case and satisfies the compiler.
            handleInvocationTargetException(e);
            return null;
        } catch (IllegalAccessException e) {
            // A constructor has no receiver, so the target prints as "NULL". For example, args
            // ("a", null) give "NULL(java.lang.String NULL )".
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException in: " + constructor + " when using " + argTypesToString(null, initArgs), e);
        } catch (InstantiationException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("InstantiationException in: " + constructor + " when using " + argTypesToString(null, initArgs), e);
        }
    }

    /**
     * Wrapper for Class#newInstance that converts checked reflection
     * exceptions into runtime exceptions.
     */
    public static <T> T protectedNewInstance(Class<T> clazz) {
        try {
            // Class.newInstance passes exceptions from the nullary constructor through unwrapped,
            // so only these two reflection exceptions are caught.
            return clazz.newInstance();
        } catch (IllegalAccessException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException creating instance of: " + clazz, e);
        } catch (InstantiationException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("InstantiationException creating instance of: " + clazz, e);
        }
    }

    /**
     * Wrapper for Method#invoke that converts checked reflection exceptions
     * into runtime exceptions.
     */
    public static Object protectedInvoke(Method method, Object obj, Object... args) {
        try {
            // For a static method, obj is ignored and may be null.
            return method.invoke(obj, args);
        } catch (InvocationTargetException e) {
            handleInvocationTargetException(e);
            return null;
        } catch (IllegalAccessException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException in: " + method + " when using " + argTypesToString(obj, args), e);
        } catch (IllegalArgumentException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalArgumentException in: " + method + " when using " + argTypesToString(obj, args), e);
        }
    }

    /**
     * getField finds only public fields, including inherited ones. o may be null for a static
     * field.
     */
    public static Object protectedGetField(Class<?> c, String fieldName, Object o) {
        try {
            return c.getField(fieldName).get(o);
        } catch (IllegalAccessException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException accessing: " + c + '.' + fieldName + " with a " + argTypesToString(o), e);
        } catch (NoSuchFieldException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("NoSuchFieldException accessing: " + c + '.' + fieldName + " with a " + argTypesToString(o), e);
        }
    }

    /**
     * Wrapper for Class#getMethod. Returns null if the method does not exist;
     * a SecurityException is wrapped in a runtime exception.
     */
    public static Method protectedGetMethod(Class<?> c, String name, Class... parameterTypes) {
        // Unlike protectedGetCtor, a missing method is reported as null, so callers must check for
        // null.
        try {
            return c.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (SecurityException e) {
            throw newSalesforceGenericException(e);
        }
    }

    /**
     * A non-public field needs setAccessible(true) beforehand; otherwise the
     * IllegalAccessException below is wrapped.
     */
    public static Object protectedGetFieldValue(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalArgumentException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalArgumentException accessing field: " + f + " with a " + argTypesToString(o), e);
        } catch (IllegalAccessException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException accessing field: " + f + " with a " + argTypesToString(o), e);
        }
    }

    /**
     * Same lookup as protectedGetField, but getInt also widens byte, short and char fields. A long
     * or non-numeric field gives IllegalArgumentException, which is not caught here.
     */
    public static int protectedGetIntField(Class<?> c, String fieldName, Object o) {
        try {
            return c.getField(fieldName).getInt(o);
        } catch (IllegalAccessException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("IllegalAccessException accessing: " + c + '.' + fieldName + " with a " + argTypesToString(o), e);
        } catch (NoSuchFieldException e) {
            throw InvocationTargetExceptionHandler.newSalesforceGenericException("NoSuchFieldException accessing: " + c + '.' + fieldName + " with a " + argTypesToString(o), e);
        }
    }

    /**
     * Rethrows the target exception of the given InvocationTargetException, mapping
     * SQLExceptions and wrapping other checked exceptions.
     */
    private static void handleInvocationTargetException(InvocationTargetException e) throws Error {
        // The checks run in order: Error, then RuntimeException, then SQLException. Unchecked
        // throwables therefore pass through unchanged and are never wrapped.
        Throwable t = e.getTargetException();
        if (t instanceof Error) {
            throw (Error)t;
        } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
        } else if (t instanceof SQLException) {
            // The mapper decides what to throw. A SQLException it throws is wrapped, and its
            // unchecked exceptions propagate as they are.
            try {
                ((MappedSQLExceptionProvider) ProviderFactory.get().get(MappedSQLExceptionProvider.class)).mapSQLException((SQLException)t); 
            } catch (SQLException x) {
                throw newSalesforceGenericException(x);
            }
        } else {
            throw newSalesforceGenericException(t);
        }
    }
    
    /**
     * Builds a type signature for error messages: the receiver's class or "NULL", then each
     * argument's class followed by a space, inside parentheses. With no args, no parentheses are
     * added.
     */
    private static String argTypesToString(Object o, Object... args) {
        StringBuilder buf = new StringBuilder();
        if (o == null) {
            buf.append("NULL");
        } else {
            buf.append(o.getClass().getName());
        }
        if (args.length > 0) {
            buf.append('(');
            for (Object arg : args) {
                if (arg == null) {
                    buf.append("NULL ");
                } else {
                    buf.append(arg.getClass().getName());
                    buf.append(' ');
                }
            }
            buf.append(')');
        }
        return buf.toString();
    }

    /**
     * The provider is fetched on every call, so ProviderFactory must be configured before any
     * failure path runs. Callers throw the returned exception themselves.
     */
    private static RuntimeException newSalesforceGenericException(Throwable source) {
        return ((SalesforceGenericExceptionProvider) ProviderFactory.get().get(SalesforceGenericExceptionProvider.class)).newSalesforceGenericException(source);
    }
    
    private static RuntimeException newSalesforceGenericException(String msg, Throwable source) {
        return ((SalesforceGenericExceptionProvider) ProviderFactory.get().get(SalesforceGenericExceptionProvider.class)).newSalesforceGenericException(msg, source);
    }
}
