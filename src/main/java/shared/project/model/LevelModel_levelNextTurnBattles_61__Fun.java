/*
 * Callable taking one argument that checks a single target unit against the attacker captured at
 * construction, returning attacker.canAttack(target) on each call.
 */
package shared.project.model;

import haxe.lang.Function;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextTurnBattles_61__Fun extends Function
{
	public BattleUnitModel attacker;
	
	public LevelModel_levelNextTurnBattles_61__Fun(BattleUnitModel attacker)
	{
		// Declares arity 1, matching the single target argument read below.
		super(1, 0);
		this.attacker = attacker;
	}
	
	@Override
	public Object __hx_invoke1_o(double targetNum, Object target)
	{
		// an argument passed as undefined carries its value in the double slot
		BattleUnitModel targetUnit = target == haxe.lang.Runtime.undefined ? (BattleUnitModel) (Object) Double.valueOf(targetNum)
				: (BattleUnitModel) target;
		return attacker.canAttack(targetUnit);
	}
}
