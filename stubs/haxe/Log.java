// Stand-in for the Haxe runtime (haxe.Log): trace(value, posInfos) prints
// "fileName:lineNumber: value" to standard output.
package haxe;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Log {
    public static Function trace = new Function(2, 0) {
        @Override
        public Object __hx_invoke2_o(double float1, Object dyn1, double float2, Object pos) {
            Object v = dyn1 == Runtime.undefined ? (Object) float1 : dyn1;
            String at = pos == null || pos == Runtime.undefined ? ""
                : Runtime.getField(pos, "fileName", false) + ":" + (int) Runtime.getField_f(pos, "lineNumber", false) + ": ";
            System.out.println(at + haxe.root.Std.string(v));
            return null;
        }
    };
}
