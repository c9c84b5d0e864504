/*
 * Runtime reflection over dynamic values. Objects implementing IHxObject answer through their own
 * __hx_getField, __hx_setField and __hx_getFields, while other objects fall back to the Runtime
 * slow reflective paths. copy builds on fields, field and setField to produce a shallow copy held
 * in a fresh DynamicObject.
 */
package haxe.root;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.IHxObject;

public class Reflect extends HxObject {
	public Reflect( EmptyObject empty ) {
	}
	
	
	public Reflect() {
		__hx_ctor__Reflect(this);
	}
	
	
	protected static void __hx_ctor__Reflect(haxe.root.Reflect reflect) {
	}
	
	
	public static boolean hasField(java.lang.Object o, java.lang.String field) {
		if (( (o instanceof IHxObject) )) {
			// The field counts as present unless the lookup returns the Runtime.undefined
			// sentinel.
			return ! (( haxe.lang.Runtime.eq(((IHxObject) (o) ).__hx_getField(field, false, true, false), haxe.lang.Runtime.undefined) ));
		}
		else {
			return ( (haxe.lang.Runtime.slowHasField(o, field)) );
		}
		
	}
	
	
	public static java.lang.Object field(java.lang.Object o, java.lang.String field) {
		if (( (o instanceof IHxObject) )) {
			return ( (((IHxObject) (o) ).__hx_getField(field, false, false, false)) );
		}
		else {
			return ( (haxe.lang.Runtime.slowGetField(o, field, false)) );
		}
		
	}
	
	
	public static void setField(java.lang.Object o, java.lang.String field, java.lang.Object value) {
		if (( (o instanceof IHxObject) )) {
			((IHxObject) (o) ).__hx_setField(field, value, false);
		}
		else {
			haxe.lang.Runtime.slowSetField(o, field, value);
		}
		
	}
	
	
	/**
	 * Any value that is neither an IHxObject nor a Class gives an empty array rather than failing;
	 * this includes null, since instanceof is false for it.
	 */
	public static haxe.root.Array<java.lang.String> fields(java.lang.Object o) {
		if (( (o instanceof IHxObject) )) {
			haxe.root.Array<java.lang.String> a = new haxe.root.Array<java.lang.String>(new String[]{});
			( (IHxObject) (o) ).__hx_getFields(a);
			return a;
		}
		else if (( (o instanceof java.lang.Class) )) {
			// For a Class, the names come from Type.getClassFields instead of an instance.
			return haxe.root.Type.getClassFields(( (java.lang.Class<java.lang.Object>) (o) ));
		}
		else {
			return new haxe.root.Array<java.lang.String>(new String[]{});
		}
		
	}
	
	
	public static boolean isFunction(java.lang.Object f) {
		return ( (f instanceof Function) );
	}
	
	
	/**
	 * Null input gives null. Otherwise each field value is placed as is into the new object, so
	 * nested objects are shared with the source, not duplicated.
	 */
	public static <T>java.lang.Object copy(java.lang.Object o) {
		if (( (o == null) )) {
			return null;
		}
		
		java.lang.Object o2 = ( (new DynamicObject(new String[]{}, new Object[]{}, new String[]{}, new double[]{}) ) );
		{
			int index = 0;
			// The name list is taken once before copying, so the copy gets exactly the fields that
			// o reported at that moment.
			haxe.root.Array<java.lang.String> names = haxe.root.Reflect.fields(o);
			while (( index < names.length )) {
				java.lang.String f = ( (java.lang.String) (names.__get(index)) );
				++index;
				haxe.root.Reflect.setField(o2, f, haxe.root.Reflect.field(o, f));
			}
			
		}
		
		return o2;
	}
	
	
}
