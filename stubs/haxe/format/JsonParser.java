// Stand-in for the Haxe runtime (haxe.format.JsonParser): JSON text to Haxe values. Objects
// become DynamicObject, arrays haxe.root.Array, integral numbers that fit an int Integer and
// other numbers Double. Malformed text throws.
package haxe.format;

import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

public class JsonParser {
    private static final java.util.regex.Pattern NUMBER = java.util.regex.Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");

    private final String s;
    private int pos;

    public JsonParser(String s) {
        this.s = s;
    }

    public Object doParse() {
        Object v = value();
        skipBlanks();
        if (pos < s.length()) {
            throw error();
        }
        return v;
    }

    private Object value() {
        skipBlanks();
        char c = pos < s.length() ? s.charAt(pos) : 0;
        if (c == '{') {
            DynamicObject o = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
            pos++;
            if (!take('}')) {
                do {
                    skipBlanks();
                    if (!take('"')) {
                        throw error();
                    }
                    String name = string();
                    if (!take(':')) {
                        throw error();
                    }
                    o.__hx_setField(name, value(), false);
                } while (take(','));
                if (!take('}')) {
                    throw error();
                }
            }
            return o;
        }
        if (c == '[') {
            Array<Object> a = new Array<>();
            pos++;
            if (!take(']')) {
                do {
                    a.push(value());
                } while (take(','));
                if (!take(']')) {
                    throw error();
                }
            }
            return a;
        }
        if (c == '"') {
            pos++;
            return string();
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (s.startsWith(word, pos)) {
                pos += word.length();
                return word.equals("null") ? null : (Object) word.equals("true");
            }
        }
        return number();
    }

    private Object number() {
        java.util.regex.Matcher m = NUMBER.matcher(s).region(pos, s.length());
        if (!m.lookingAt()) {
            throw error();
        }
        pos = m.end();
        String text = m.group();
        if (m.group(2) == null && m.group(3) == null) {
            long v = Long.parseLong(text);
            if (v == (int) v) {
                return (int) v;
            }
        }
        return Double.parseDouble(text);
    }

    /** The rest of a string whose opening quote is read. */
    private String string() {
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (pos >= s.length()) {
                throw error();
            }
            char c = s.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = pos < s.length() ? s.charAt(pos++) : 0;
            int i = "\"\\/bfnrt".indexOf(e);
            if (i >= 0) {
                sb.append("\"\\/\b\f\n\r\t".charAt(i));
            } else if (e == 'u' && pos + 4 <= s.length()) {
                try {
                    sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                } catch (NumberFormatException x) {
                    throw error();
                }
                pos += 4;
            } else {
                throw error();
            }
        }
    }

    private boolean take(char c) {
        skipBlanks();
        if (pos < s.length() && s.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipBlanks() {
        while (pos < s.length() && " \t\r\n".indexOf(s.charAt(pos)) >= 0) {
            pos++;
        }
    }

    private RuntimeException error() {
        return HaxeException.wrap(pos < s.length() ? "Invalid char " + s.charAt(pos) + " at position " + pos : "Unexpected end of JSON");
    }
}
