/*
 * Predicate over a dynamic record with a unitId field: it looks the unit up in the captured
 * LevelModel and returns true only when that unit has owner id 0 and HP exactly 0. An unknown id
 * throws.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_358__Fun extends Function {
	public LevelModel _gthis;
	
	public LevelModel_levelNextCheckWinLose_358__Fun(LevelModel levelModel) { super(1, 0); this._gthis = levelModel; }
	
	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object unit) {
		{
			if (unit == Runtime.undefined) unit = __fn_float1;
			BattleUnitModel unit2 = this._gthis.unitsGetUnitById(((int) (Runtime.getField_f(unit, "unitId", true))));
			if (unit2 != null) {
				// Owner 0 with HP 0 gives true; owner 0 with HP 3, or any unit with owner 1, gives
				// false.
				if (unit2.getOwnerId() == 0) {
					return unit2.getHp() == 0;
				} else {
					return false;
				}
			} else {
				throw HaxeException.wrap(("no unit levelNextCheckWinLose1 with id:" + ((int) (Runtime.getField_f(unit, "unitId", true)))));
			}
		}
	}
}
