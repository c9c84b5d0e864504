// Stand-in for the Haxe runtime (haxe.format.JsonPrinter): Haxe values to JSON text. Haxe
// objects are walked through __hx_getFields and __hx_getField, a StringMap is an object of its
// keys; numbers print as Std.string does (an integral Double without ".0"), and NaN or
// infinities as null.
package haxe.format;

import haxe.ds.StringMap;
import haxe.lang.IHxObject;
import haxe.root.Array;

public class JsonPrinter {
    /** replacer and space are not applied: the output is compact. */
    public static String print(Object o, Object replacer, Object space) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            quote(sb, (String) v);
        } else if (v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : haxe.lang.Runtime.toString(v));
        } else if (v instanceof Array) {
            Array<?> a = (Array<?>) v;
            sb.append('[');
            for (int i = 0; i < a.length; i++) {
                sb.append(i > 0 ? "," : "");
                write(sb, a.__get(i));
            }
            sb.append(']');
        } else if (v instanceof StringMap) {
            StringMap<?> m = (StringMap<?>) v;
            sb.append('{');
            for (java.util.Iterator<String> keys = m.keyIterator(); keys.hasNext(); ) {
                String key = keys.next();
                quote(sb, key);
                sb.append(':');
                write(sb, m.get(key));
                sb.append(keys.hasNext() ? "," : "");
            }
            sb.append('}');
        } else if (v instanceof IHxObject) {
            IHxObject o = (IHxObject) v;
            Array<String> names = new Array<>();
            o.__hx_getFields(names);
            sb.append('{');
            for (int i = 0; i < names.length; i++) {
                sb.append(i > 0 ? "," : "");
                quote(sb, names.__get(i));
                sb.append(':');
                write(sb, o.__hx_getField(names.__get(i), false, false, false));
            }
            sb.append('}');
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int e = "\"\\\b\f\n\r\t".indexOf(c);
            if (e >= 0) {
                sb.append('\\').append("\"\\bfnrt".charAt(e));
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }
}
