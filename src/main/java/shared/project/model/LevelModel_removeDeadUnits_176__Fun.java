package shared.project.model;

import haxe.lang.Function;

public class LevelModel_removeDeadUnits_176__Fun extends Function
{
	public Object unit;
	
	public LevelModel_removeDeadUnits_176__Fun(Object unit)
	{
		super(1, 0);
		this.unit = unit;
	}
	
	/**
	 * Matches entries whose unitId equals the captured unit's id. Both sides truncate to int, so
	 * 7.9 matches 7.
	 */
	@Override
	public Object __hx_invoke1_o(double unitComparisonNum, Object unitComparison)
	{
		// an argument passed as undefined carries its value in the double slot
		return (int) haxe.lang.Runtime.getField_f(unitComparison == haxe.lang.Runtime.undefined ? Double.valueOf(unitComparisonNum) : unitComparison, "unitId",
				true) == (int) haxe.lang.Runtime.getField_f(unit, "id", true);
	}
}
