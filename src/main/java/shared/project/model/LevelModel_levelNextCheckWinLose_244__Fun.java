/*
 * Tests one record holding a numeric unitId: the unit is fetched from the level in _gthis, and the
 * answer is true only when its owner id is above 0 and its hp is above 0. Owner id 0 or below
 * gives false, and a missing unit throws.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_244__Fun extends Function {
    public LevelModel_levelNextCheckWinLose_244__Fun(final LevelModel levelModel) {
        super(1, 0);
        this._gthis = levelModel;
    }

    @Override
    public Object __hx_invoke1_o(final double __fn_float1, final Object elvis) {
        // A Runtime.undefined object argument makes the double argument serve as the record.
        final Object castle = elvis == Runtime.undefined ? __fn_float1 : elvis;
        // The double read from unitId is cast to int, so 7.9 becomes 7 before the lookup.
        final BattleUnitModel unit2 = _gthis.unitsGetUnitById((int) Runtime.getField_f(castle, "unitId", true));
        if (unit2 != null) {
            if (unit2.getOwnerId() > 0) {
                return unit2.getHp() > 0;
            }

            return false;
        } else {
            throw HaxeException.wrap("no unit levelNextCheckWinLose2");
        }
    }

    public LevelModel _gthis;

}
