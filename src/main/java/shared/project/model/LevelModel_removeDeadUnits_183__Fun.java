package shared.project.model;

import haxe.lang.Function;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_removeDeadUnits_183__Fun extends Function
{
	public static LevelModel_removeDeadUnits_183__Fun __hx_current;
	
	public LevelModel_removeDeadUnits_183__Fun()
	{
		super(1, 0);
	}
	
	/**
	 * Marks a unit for removal when its own isAlive returns false, rather than reading hp here.
	 */
	@Override
	public Object __hx_invoke1_o(double unitNum, Object unit)
	{
		// an argument passed as undefined carries its value in the double slot
		return !(unit == haxe.lang.Runtime.undefined ? (BattleUnitModel) (Object) Double.valueOf(unitNum)
				: (BattleUnitModel) unit).isAlive();
	}
}
