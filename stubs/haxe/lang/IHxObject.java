// Stand-in for the Haxe runtime (haxe.lang.IHxObject): field access and calls by name, which
// every generated class answers through its __hx_* overrides.
package haxe.lang;

/**
 * Haxe's interface also declares __hx_deleteField and the lookup methods.
 */
public interface IHxObject {
    Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties);

    double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties);

    Object __hx_setField(String field, Object value, boolean handleProperties);

    double __hx_setField_f(String field, double value, boolean handleProperties);

    Object __hx_invokeField(String field, Object[] dynargs);

    void __hx_getFields(haxe.root.Array<String> baseArr);
}
