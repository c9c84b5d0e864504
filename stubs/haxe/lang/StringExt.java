// Stand-in for the Haxe runtime (haxe.lang.StringExt): Haxe's String methods.
package haxe.lang;

/**
 * Haxe's StringExt also has indexOf, lastIndexOf, split and the case conversions.
 */
public final class StringExt {
    private StringExt() {
    }

    /** "" when i is out of range. */
    public static String charAt(String s, int i) {
        return i < 0 || i >= s.length() ? "" : s.substring(i, i + 1);
    }

    /** An Integer, or null when i is out of range. */
    public static Object charCodeAt(String s, int i) {
        return i < 0 || i >= s.length() ? null : (Object) (int) s.charAt(i);
    }

    /** A negative pos counts from the end; a null len means to the end. */
    public static String substr(String s, int pos, Object len) {
        if (pos < 0) {
            pos = Math.max(s.length() + pos, 0);
        }
        pos = Math.min(pos, s.length());
        int end = len == null ? s.length() : Math.min(s.length(), pos + Math.max(Runtime.toInt(len), 0));
        return s.substring(pos, end);
    }

    /** Negative bounds count as 0, a null end means the length, and start > end swaps them. */
    public static String substring(String s, int start, Object end) {
        int e = end == null ? s.length() : Math.min(Math.max(Runtime.toInt(end), 0), s.length());
        int b = Math.min(Math.max(start, 0), s.length());
        return b <= e ? s.substring(b, e) : s.substring(e, b);
    }
}
