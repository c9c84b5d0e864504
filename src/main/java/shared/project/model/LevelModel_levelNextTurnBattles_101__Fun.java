/*
 * One-argument predicate holding one attacker: it treats its argument as a BattleUnitModel
 * defender and returns attacker.canAttack for it, so each defender is tested against the same
 * attacker.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextTurnBattles_101__Fun extends Function {
	public BattleUnitModel attacker;
	
	public LevelModel_levelNextTurnBattles_101__Fun(BattleUnitModel attacker) { super(1, 0); this.attacker = attacker; }
	
	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object defender) {
		{
			if (defender == Runtime.undefined) defender = __fn_float1;
			return this.attacker.canAttack(((BattleUnitModel) (defender)));
		}
	}
}
