/*
 * Predicate that matches entries whose unitType, read as a string, equals the type captured at
 * construction.
 */
package shared.project.model;

import haxe.lang.Function;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public  class LevelModel_dequeUnits_96__Fun extends Function{
	public LevelModel_dequeUnits_96__Fun(String type){
		super(1, 0);
		this.type = type;
	}
	
	
	public String type;
	
	@Override public java.lang.Object __hx_invoke1_o(double floatValue, java.lang.Object x){
		// If x is the undefined marker, the numeric argument floatValue is inspected in its place.
		return haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(( (x == haxe.lang.Runtime.undefined) ? (floatValue) : (x) ), "unitType", true)), this.type);
	}
	
	
}
