// Stand-in for the Haxe runtime (haxe.root.Std): Haxe's string and integer conversions.
package haxe.root;

/**
 * Haxe's Std also has is, int, parseFloat and random.
 */
public final class Std {
    private Std() {
    }

    /** Like Runtime.toString, but null gives "null". */
    public static String string(Object o) {
        return o == null ? "null" : haxe.lang.Runtime.toString(o);
    }

    /**
     * The integer at the start of s (after blanks, with an optional sign; "0x" for hex), or null
     * when there are no digits. Text after the digits is ignored.
     */
    public static Object parseInt(String s) {
        if (s == null) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*([+-]?)(?:0[xX]([0-9a-fA-F]+)|(\\d+))").matcher(s);
        if (!m.find()) {
            return null;
        }
        long v = m.group(2) != null ? Long.parseLong(m.group(2), 16) : Long.parseLong(m.group(3));
        return (int) ("-".equals(m.group(1)) ? -v : v);
    }
}
