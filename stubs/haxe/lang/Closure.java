// Stand-in for the Haxe runtime (haxe.lang.Closure): a method bound to its object, as the
// generated __hx_getField returns it. A call goes to the target's __hx_invokeField.
package haxe.lang;

public class Closure extends Function {
    private final Object target;
    private final String method;

    public Closure(Object target, String method) {
        super(-1, -1);
        this.target = target;
        this.method = method;
    }

    @Override
    public Object __hx_invoke1_o(double float1, Object dyn1) {
        return Runtime.callField(target, method, new Object[] {arg(float1, dyn1)});
    }

    @Override
    public Object __hx_invoke2_o(double float1, Object dyn1, double float2, Object dyn2) {
        return Runtime.callField(target, method, new Object[] {arg(float1, dyn1), arg(float2, dyn2)});
    }

    private static Object arg(double f, Object o) {
        return o == Runtime.undefined ? (Object) f : o;
    }
}
