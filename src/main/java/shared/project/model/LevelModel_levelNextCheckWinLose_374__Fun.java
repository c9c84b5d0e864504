/*
 * Predicate over a dynamic record with unitId: it looks the unit up in the captured LevelModel,
 * traces its owner and HP, and returns true only when the owner id is above zero and HP is above
 * zero. An unknown id throws.
 */
package shared.project.model;

import haxe.Log;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_374__Fun extends Function {
	public LevelModel _gthis;
	
	public LevelModel_levelNextCheckWinLose_374__Fun(LevelModel levelModel) { super(1, 0); this._gthis = levelModel; }
	
	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object unit) {
		{
			// A numeric argument leaves Runtime.undefined in the object slot, so the double is
			// taken as the record instead.
			if (unit == Runtime.undefined) unit = __fn_float1;
			BattleUnitModel unit2 = this._gthis.unitsGetUnitById(((int) (Runtime.getField_f(unit, "unitId", true))));
			if (unit2 != null) {
				Log.trace.__hx_invoke2_o((double) 0, (unit2.getOwnerId() + " ") + unit2.getHp(), ((double) (0)), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "levelNextCheckWinLose"}, new String[]{"lineNumber"}, new double[]{((double) (377))}));
				// Example: owner 1 with HP 0 gives false, and owner 1 with HP 4 gives true.
				if (unit2.getOwnerId() > 0) {
					return unit2.getHp() > 0;
				} else {
					return false;
				}
			} else {
				throw HaxeException.wrap(("no unit levelNextCheckWinLose2 with id:" + ((int) (Runtime.getField_f(unit, "unitId", true)))));
			}
		}
	}
}
