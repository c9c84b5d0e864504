// Stand-in for the Haxe runtime (haxe.lang.Runtime): dynamic field access and calls, Haxe's
// conversions and equality. Haxe objects answer through their __hx_* methods; the slow paths
// use Java reflection on public fields and methods.
package haxe.lang;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class Runtime {
    /** The value of a field that is not there, and of an Object slot whose value is the double. */
    public static final Object undefined = new Object() {
        @Override
        public String toString() {
            return "undefined";
        }
    };

    private Runtime() {
    }

    public static Object getField(Object o, String f, boolean throwErrors) {
        return o instanceof IHxObject ? ((IHxObject) o).__hx_getField(f, throwErrors, false, false) : slowGetField(o, f, throwErrors);
    }

    public static double getField_f(Object o, String f, boolean throwErrors) {
        return o instanceof IHxObject ? ((IHxObject) o).__hx_getField_f(f, throwErrors, false) : toDouble(slowGetField(o, f, throwErrors));
    }

    /** Returns the value written. */
    public static Object setField(Object o, String f, Object v) {
        return o instanceof IHxObject ? ((IHxObject) o).__hx_setField(f, v, false) : slowSetField(o, f, v);
    }

    public static double setField_f(Object o, String f, double v) {
        if (o instanceof IHxObject) {
            return ((IHxObject) o).__hx_setField_f(f, v, false);
        }
        slowSetField(o, f, v);
        return v;
    }

    /** A null args means no arguments. Java iterators answer hasNext and next. */
    public static Object callField(Object o, String f, Object[] args) {
        if (args == null) {
            args = new Object[0];
        }
        if (o instanceof IHxObject) {
            return ((IHxObject) o).__hx_invokeField(f, args);
        }
        if (o instanceof java.util.Iterator && args.length == 0 && ("hasNext".equals(f) || "next".equals(f))) {
            java.util.Iterator<?> it = (java.util.Iterator<?>) o;
            return "next".equals(f) ? it.next() : (Object) it.hasNext();
        }
        return slowCallField(o, f, args);
    }

    /**
     * Calls the public method f of o's class by reflection, never through __hx_invokeField: the
     * overload with as many parameters as args, else the shortest longer one with the missing
     * trailing arguments null. Numbers are converted to the parameter types.
     */
    public static Object slowCallField(Object o, String f, Object[] args) {
        if (o == null) {
            throw HaxeException.wrap("Cannot call " + f + " of null");
        }
        Method best = null;
        for (Method m : o.getClass().getMethods()) {
            int n = m.getParameterCount();
            if (m.getName().equals(f) && n >= args.length && (best == null || n < best.getParameterCount())) {
                best = m;
            }
        }
        if (best == null) {
            throw HaxeException.wrap("Method not found: " + f);
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] call = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            call[i] = coerce(i < args.length ? args[i] : null, types[i]);
        }
        try {
            if (!Modifier.isPublic(best.getDeclaringClass().getModifiers())) {
                best.setAccessible(true);
            }
            return best.invoke(o, call);
        } catch (InvocationTargetException e) {
            throw HaxeException.wrap(e.getCause());
        } catch (IllegalAccessException e) {
            throw HaxeException.wrap(e);
        }
    }

    /** A public field, else a public method as a Closure, else the length of a String. */
    public static Object slowGetField(Object o, String f, boolean throwErrors) {
        if (o == null) {
            if (throwErrors) {
                throw HaxeException.wrap("Cannot access field " + f + " of null");
            }
            return null;
        }
        try {
            return o.getClass().getField(f).get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // not a public field
        }
        if (hasMethod(o, f)) {
            return new Closure(o, f);
        }
        if (o instanceof String && "length".equals(f)) {
            return ((String) o).length();
        }
        if (throwErrors) {
            throw HaxeException.wrap("Field not found: " + f);
        }
        return null;
    }

    public static Object slowSetField(Object o, String f, Object v) {
        if (o == null) {
            throw HaxeException.wrap("Cannot set field " + f + " of null");
        }
        try {
            Field field = o.getClass().getField(f);
            field.set(o, coerce(v, field.getType()));
            return v;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw HaxeException.wrap("Cannot set field: " + f);
        }
    }

    public static boolean slowHasField(Object o, String f) {
        if (o == null) {
            return false;
        }
        try {
            o.getClass().getField(f);
            return true;
        } catch (NoSuchFieldException e) {
            return hasMethod(o, f);
        }
    }

    private static boolean hasMethod(Object o, String f) {
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().equals(f)) {
                return true;
            }
        }
        return false;
    }

    private static Object coerce(Object v, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return v == null && type == Integer.class ? null : (Object) toInt(v);
        }
        if (type == double.class || type == Double.class) {
            return v == null && type == Double.class ? null : (Object) toDouble(v);
        }
        if (type == long.class || type == Long.class) {
            return v == null && type == Long.class ? null : (Object) (v == null ? 0L : ((Number) v).longValue());
        }
        if (type == float.class || type == Float.class) {
            return v == null && type == Float.class ? null : (Object) (float) toDouble(v);
        }
        if (type == boolean.class) {
            return toBool(v);
        }
        return v;
    }

    /** null stays null; an integral double prints without ".0". */
    public static String toString(Object o) {
        if (o == null || o instanceof String) {
            return (String) o;
        }
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
        }
        return o.toString();
    }

    /** Truncates toward zero; null gives 0. */
    public static int toInt(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    public static double toDouble(Object o) {
        return o == null ? 0.0 : ((Number) o).doubleValue();
    }

    public static boolean toBool(Object o) {
        return o != null && (Boolean) o;
    }

    /** Numbers compare by value whatever their box; other values by equals. Null-safe. */
    public static boolean eq(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    public static boolean valEq(Object a, Object b) {
        return eq(a, b);
    }

    /**
     * Compares as numbers only: a String argument is not compared as text, unlike Haxe's
     * Runtime.compare.
     */
    public static int compare(Object a, Object b) {
        return Double.compare(toDouble(a), toDouble(b));
    }

    /** String concatenation when either side is a String; else a sum, an Integer when both are. */
    public static Object plus(Object a, Object b) {
        if (a instanceof String || b instanceof String) {
            return haxe.root.Std.string(a) + haxe.root.Std.string(b);
        }
        if (a instanceof Integer && b instanceof Integer) {
            return (Integer) a + (Integer) b;
        }
        return toDouble(a) + toDouble(b);
    }
}
