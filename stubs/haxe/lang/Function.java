// Stand-in for the Haxe runtime (haxe.lang.Function): a Haxe function value. Arguments travel
// as (double, Object) pairs; the Object slot is Runtime.undefined when the value is the double.
// The two-argument forms fall back on each other, so a subclass overrides either one.
package haxe.lang;

/**
 * Only the one- and two-argument forms exist here, while Haxe's Function covers more arities.
 */
public abstract class Function {
    public Function(int arity, int type) {
    }

    public Object __hx_invoke1_o(double float1, Object dyn1) {
        throw HaxeException.wrap("Function has no one-argument form");
    }

    public Object __hx_invoke2_o(double float1, Object dyn1, double float2, Object dyn2) {
        return __hx_invoke2_f(float1, dyn1, float2, dyn2);
    }

    public double __hx_invoke2_f(double float1, Object dyn1, double float2, Object dyn2) {
        return Runtime.toDouble(__hx_invoke2_o(float1, dyn1, float2, dyn2));
    }
}
