// Stand-in for the Haxe runtime (haxe.lang.DynamicObject): an anonymous object ({a: 1, ...}).
// All fields live in one sorted map, numbers boxed, so a name may move between the object and
// the float form; Reflect.fields lists the names in sorted order.
package haxe.lang;

import java.util.Map;
import java.util.TreeMap;

public class DynamicObject extends HxObject {
    private final Map<String, Object> fields = new TreeMap<>();

    /**
     * Names may come in any order here; Haxe's DynamicObject expects each name array to be sorted
     * already.
     */
    public DynamicObject(String[] fields, Object[] values, String[] floatFields, double[] floatValues) {
        for (int i = 0; i < fields.length; i++) {
            this.fields.put(fields[i], values[i]);
        }
        for (int i = 0; i < floatFields.length; i++) {
            this.fields.put(floatFields[i], floatValues[i]);
        }
    }

    /** A missing field gives null even with throwErrors, and Runtime.undefined when isCheck. */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (fields.containsKey(field)) {
            return fields.get(field);
        }
        return isCheck ? Runtime.undefined : null;
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        return Runtime.toDouble(fields.get(field));
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        fields.put(field, value);
        return value;
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        fields.put(field, value);
        return value;
    }

    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr) {
        for (String name : fields.keySet()) {
            baseArr.push(name);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            sb.append(sb.length() > 2 ? ", " : "").append(e.getKey()).append(" : ").append(haxe.root.Std.string(e.getValue()));
        }
        return sb.append(" }").toString();
    }
}
