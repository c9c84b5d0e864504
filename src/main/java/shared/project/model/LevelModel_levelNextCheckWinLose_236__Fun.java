/*
 * Tests one record holding a numeric unitId: the unit is fetched from the level in _gthis, and the
 * answer is true only when its owner id is 0 and its hp is above 0. Any other found unit gives
 * false, and a missing unit throws.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_236__Fun extends Function {
    public LevelModel_levelNextCheckWinLose_236__Fun(final LevelModel levelModel) {
        super(1, 0);
        this._gthis = levelModel;
    }

    @Override
    public Object __hx_invoke1_o(final double __fn_float1, final Object elvis) {
        // When the object argument is Runtime.undefined, the double argument serves as the record
        // instead.
        final Object castle = elvis == Runtime.undefined ? __fn_float1 : elvis;
        final BattleUnitModel unit1 = _gthis.unitsGetUnitById((int) Runtime.getField_f(castle, "unitId", true));
        if (unit1 != null) {
            if (unit1.getOwnerId() == 0) {
                return unit1.getHp() > 0;
            }

            return false;
        } else {
            // A missing unit is treated as an error here, not as a false answer.
            throw HaxeException.wrap("no unit levelNextCheckWinLose1");
        }
    }

    public LevelModel _gthis;

}
