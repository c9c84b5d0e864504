/*
 * Static helpers that walk any value exposing iterator(), hasNext() and next(), calling them by
 * name through Runtime.callField, so any such iterable works the same way. filter and array each
 * build a new Array that starts empty and grows in iteration order. count tallies items, either
 * all of them or only those a predicate accepts.
 */
package haxe.root;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;

public class Lambda extends HxObject {
	public Lambda( EmptyObject empty ) {
	}
	
	
	public Lambda() {
		__hx_ctor__Lambda(this);
	}
	
	
	protected static void __hx_ctor__Lambda(haxe.root.Lambda lambda) {
	}
	
	
	public static  <A> haxe.root.Array<A> filter(java.lang.Object it, Function f) {
		haxe.root.Array<A> result = new haxe.root.Array<A>((A[]) new Object[]{});
		java.lang.Object i = ( (java.lang.Object) (haxe.lang.Runtime.callField(it, "iterator", null)) );
		while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(i, "hasNext", null))) {
			A x = ( (A) (haxe.lang.Runtime.callField(i, "next", null)) );
			// The item goes in the dynamic argument slot, next to a 0.0 float slot, and the
			// callback's result is read as a Boolean; only items that test true are pushed, in
			// iteration order.
			if (haxe.lang.Runtime.toBool((java.lang.Boolean) f.__hx_invoke1_o((  ((double) (0.0) )), x))) {
				result.push(x);
			}
			
		}
		
		return result;
	}
	
	
	public static  <A> int count(java.lang.Object it, Function pred) {
		int n = 0;
		// With no predicate, every item counts. next() is still called on each step so the
		// iterator advances; for example, three items give 3.
		if (( (pred == null) )) {
			java.lang.Object i = ( (java.lang.Object) (haxe.lang.Runtime.callField(it, "iterator", null)) );
			while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(i, "hasNext", null))) {
				haxe.lang.Runtime.callField(i, "next", null);
				++n;
			}
			
		}
		else {
			java.lang.Object i1 = ( (java.lang.Object) (haxe.lang.Runtime.callField(it, "iterator", null)) );
			while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(i1, "hasNext", null))) {
				A item = ( (A) (haxe.lang.Runtime.callField(i1, "next", null)) );
				// With a predicate, only items it accepts count; for example, items 1, 2 and 3
				// with an "is odd" predicate give 2.
				if (haxe.lang.Runtime.toBool((java.lang.Boolean) pred.__hx_invoke1_o((  ((double) (0.0) )), item))) {
					++n;
				}
				
			}
			
		}
		
		return n;
	}
	
	
	/**
	 * Copies the items of any object with an iterator field into a new Array, in iteration
	 * order.
	 */
	public static  <A> haxe.root.Array<A> array(java.lang.Object it) {
		haxe.root.Array<A> a = new haxe.root.Array<A>((A[]) new Object[]{});
		java.lang.Object i = ( (java.lang.Object) (haxe.lang.Runtime.callField(it, "iterator", null)) );
		while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(i, "hasNext", null))) {
			a.push(( (A) (haxe.lang.Runtime.callField(i, "next", null)) ));
		}
		
		return a;
	}
	
	
}
