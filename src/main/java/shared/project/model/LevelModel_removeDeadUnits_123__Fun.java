package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_removeDeadUnits_123__Fun extends haxe.lang.Function
{
	public LevelModel_removeDeadUnits_123__Fun()
	{
		super(1, 0);
		
	}
	
	
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		java.lang.Object unit = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		// After truncation to int, hp 0.5 counts as 0 and gives true, but hp -3 gives false.
		return ( ( (int) (haxe.lang.Runtime.getField_f(unit, "hp", true)) ) == 0 );
	}
	
	
	public static LevelModel_removeDeadUnits_123__Fun __hx_current;
	
}
