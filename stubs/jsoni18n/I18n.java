// Stand-in for the haxelib jsoni18n (jsoni18n.I18n): translations from a JSON table. A key is a
// '/'-separated path into the nested objects, e.g. "conv/welcome" reads {"conv": {"welcome":
// "..."}}. A translation names its variables as {name}; each is replaced by the value of name in
// the vars map (Std.string of it). A key with no string at its path translates to itself.
package jsoni18n;

import haxe.IMap;
import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.IHxObject;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class I18n {
    private static final Pattern VARIABLE = Pattern.compile("\\{([^{}]+)\\}");

    private final DynamicObject root = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);

    public I18n() {
    }

    /** Adds the table's top-level entries, under the path prefix when it is not null. */
    public void loadFromString(String json, String prefix) {
        Object table = new JsonParser(json).doParse();
        Object target = root;
        for (String part : prefix == null ? new String[0] : prefix.split("/")) {
            if (!(Reflect.field(target, part) instanceof IHxObject)) {
                Reflect.setField(target, part, new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
            }
            target = Reflect.field(target, part);
        }
        Array<String> names = Reflect.fields(table);
        for (int i = 0; i < names.length; i++) {
            Reflect.setField(target, names.__get(i), Reflect.field(table, names.__get(i)));
        }
    }

    /** vars is null or an IMap of variable name to value. */
    @SuppressWarnings("unchecked")
    public String tr(String key, Object vars) {
        Object v = root;
        for (String part : key.split("/", -1)) {
            v = v instanceof IHxObject ? Reflect.field(v, part) : null;
        }
        if (!(v instanceof String)) {
            return key;
        }
        if (vars == null) {
            return (String) v;
        }
        IMap<String, Object> map = (IMap<String, Object>) vars;
        Matcher m = VARIABLE.matcher((String) v);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(1);
            m.appendReplacement(sb, Matcher.quoteReplacement(map.exists(name) ? Std.string(map.get(name)) : m.group()));
        }
        return m.appendTail(sb).toString();
    }
}
