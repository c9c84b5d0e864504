/*
 * Comparator that parseCommands passes to Array.sort, with one shared instance kept in
 * __hx_current. It reads the order field of two dynamic command objects and returns -1, 1 or 0.
 */
package shared.base;

import haxe.lang.Function;

// sorts commands by descending "order"
public class SpeechCommands_parseCommands_42__Fun extends Function {
	public static SpeechCommands_parseCommands_42__Fun __hx_current;
	
	public SpeechCommands_parseCommands_42__Fun() {
		super(2, 1);
	}
	
	
	@Override public double __hx_invoke2_f(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2) {
		// An argument equal to Runtime.undefined means the value came in the float slot, so that
		// double is boxed and used instead.
		java.lang.Object x = ( (( __fn_dyn2 == haxe.lang.Runtime.undefined )) ? (( (java.lang.Object) java.lang.Double.valueOf(__fn_float2) )) : (( __fn_dyn2 )) );
		java.lang.Object y = ( (( __fn_dyn1 == haxe.lang.Runtime.undefined )) ? (( (java.lang.Object) java.lang.Double.valueOf(__fn_float1) )) : (( __fn_dyn1 )) );
		// If the first command's order is 5 and the second's is 2, this returns -1 and the first
		// command sorts earlier.
		if (( ((int) (haxe.lang.Runtime.getField_f(y, "order", true)) ) > (( (int) (haxe.lang.Runtime.getField_f(x, "order", true)) )) )) {
			return (( (int) (-1) ));
		}
		else if (( ((int) (haxe.lang.Runtime.getField_f(y, "order", true)) ) < (( (int) (haxe.lang.Runtime.getField_f(x, "order", true)) )) )) {
			return (( (int) (1) ));
		}
		else {
			return (( (int) (0) ));
		}
		
		
	}
	
	
}
