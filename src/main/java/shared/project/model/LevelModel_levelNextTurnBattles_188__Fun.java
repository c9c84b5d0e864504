/*
 * Callable taking two arguments that compares battle units by canMove(): -1 when only the first
 * can move, 1 when only the second can, otherwise 0, so an ascending sort puts movable units
 * first.
 */
package shared.project.model;

import haxe.lang.Function;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextTurnBattles_188__Fun extends Function
{
	public static LevelModel_levelNextTurnBattles_188__Fun __hx_current;
	
	public LevelModel_levelNextTurnBattles_188__Fun()
	{
		super(2, 1);
	}
	
	@Override
	public double __hx_invoke2_f(double firstNum, Object first, double secondNum, Object second)
	{
		// an argument passed as undefined carries its value in the double slot
		BattleUnitModel secondUnit = second == haxe.lang.Runtime.undefined ? (BattleUnitModel) (Object) Double.valueOf(secondNum)
				: (BattleUnitModel) second;
		BattleUnitModel firstUnit = first == haxe.lang.Runtime.undefined ? (BattleUnitModel) (Object) Double.valueOf(firstNum)
				: (BattleUnitModel) first;
		if (firstUnit.canMove() && !secondUnit.canMove()) return -1;
		if (!firstUnit.canMove() && secondUnit.canMove()) return 1;
		// Example: both movable, or both unable, gives 0 and neither is ranked ahead.
		return 0;
	}
}
