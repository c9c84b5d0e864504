/*
 * One-argument function object that treats its argument as a dynamic record and returns true
 * exactly when that record's integer "hp" field equals 0.
 */
package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class LevelModel_removeDeadUnits_217__Fun extends haxe.lang.Function
{
	public LevelModel_removeDeadUnits_217__Fun()
	{
		super(1, 0);
	}
	
	
	@Override public  java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		java.lang.Object unit = __fn_dyn1 == haxe.lang.Runtime.undefined ? (( java.lang.Object)(__fn_float1)) : __fn_dyn1;
		// hp is cast to int first, so 0.5 truncates to 0 and returns true, while -1 stays nonzero
		// and returns false.
		return ((int) haxe.lang.Runtime.getField_f(unit, "hp", true)) == 0;
	}
	
	
	public static  shared.project.model.LevelModel_removeDeadUnits_217__Fun __hx_current;
	
}
