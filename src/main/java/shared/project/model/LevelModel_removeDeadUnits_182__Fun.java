package shared.project.model;

import haxe.lang.Function;

public class LevelModel_removeDeadUnits_182__Fun extends Function
{
	public static LevelModel_removeDeadUnits_182__Fun __hx_current;
	
	public LevelModel_removeDeadUnits_182__Fun()
	{
		super(1, 0);
	}
	
	/**
	 * True when hp truncates to 0. For example, hp 0.6 counts as dead, while hp -2 does not.
	 */
	@Override
	public Object __hx_invoke1_o(double unitNum, Object unit)
	{
		// an argument passed as undefined carries its value in the double slot
		return (int) haxe.lang.Runtime.getField_f(unit == haxe.lang.Runtime.undefined ? Double.valueOf(unitNum) : unit, "hp", true)
				== 0;
	}
}
