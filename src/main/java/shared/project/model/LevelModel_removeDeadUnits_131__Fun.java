/*
 * Predicate reporting whether a unit's hp is zero.
 */
package shared.project.model;

public  class LevelModel_removeDeadUnits_131__Fun extends haxe.lang.Function {
	public    LevelModel_removeDeadUnits_131__Fun() {
		super(1, 0);
	}
	
	
	public   java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object unit) {
		{
			// Hp is truncated to int first, so 0.7 yields true and -3 yields false.
			return ( (int) haxe.lang.Runtime.getField_f(( unit == haxe.lang.Runtime.undefined ? java.lang.Double.valueOf(__fn_float1) : unit ), "hp", true)) == 0;
		}
		
	}
	
	
	public static  LevelModel_removeDeadUnits_131__Fun __hx_current;
	
}
