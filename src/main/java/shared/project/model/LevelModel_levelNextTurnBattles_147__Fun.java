package shared.project.model;

import haxe.lang.Function;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextTurnBattles_147__Fun extends Function {
	public static LevelModel_levelNextTurnBattles_147__Fun __hx_current;
	
	/**
	 * Two-argument comparator over BattleUnitModel values that returns a negative, positive or
	 * zero double depending only on canMove, so ordering among units with the same movability is
	 * left to the caller's sort.
	 */
	public LevelModel_levelNextTurnBattles_147__Fun() { super(2, 1); }
	
	@Override
	public double __hx_invoke2_f(double __fn_float1, Object a, double __fn_float2, Object b) {
		{
			// Each argument is replaced by its numeric slot when its object slot is undefined,
			// then cast to BattleUnitModel.
			if (b == Runtime.undefined) b = __fn_float2;
			BattleUnitModel b1 = ((BattleUnitModel) (b));
			if (a == Runtime.undefined) a = __fn_float1;
			BattleUnitModel a1 = ((BattleUnitModel) (a));
			// units that cannot move are ordered before units that can
			if (!a1.canMove() && b1.canMove()) {
				return -1.;
			}
			if (a1.canMove() && !b1.canMove()) {
				return 1;
			}
			// Both units movable, or both unable to move, compare as equal, giving 0.
			return 0;
		}
	}
}
