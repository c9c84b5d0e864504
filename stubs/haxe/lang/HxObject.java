// Stand-in for the Haxe runtime (haxe.lang.HxObject): the base of the generated classes. The
// overrides handle their own names and call super for the rest (and for a null name), so this
// base is what a miss reaches.
package haxe.lang;

public class HxObject implements IHxObject {
    public HxObject() {
    }

    /** A miss gives Runtime.undefined when isCheck, else throws when throwErrors, else null. */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (isCheck) {
            return Runtime.undefined;
        }
        if (throwErrors) {
            throw HaxeException.wrap("Field not found: " + field);
        }
        return null;
    }

    /** Numbers kept in object fields: read through __hx_getField. */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        return Runtime.toDouble(__hx_getField(field, throwErrors, false, handleProperties));
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        throw HaxeException.wrap("Cannot set field: " + field);
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        __hx_setField(field, Double.valueOf(value), handleProperties);
        return value;
    }

    @Override
    public Object __hx_invokeField(String field, Object[] dynargs) {
        throw HaxeException.wrap("Method not found: " + field);
    }

    /** The base has no fields of its own. */
    @Override
    public void __hx_getFields(haxe.root.Array<String> baseArr) {
    }
}
