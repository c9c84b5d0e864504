/*
 * Tests one record holding a numeric unitId against the level in _gthis. It answers true only for
 * a found unit with owner id 0 and hp exactly 0, and false for other found units. A missing unit
 * throws with the id.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_283__Fun extends Function {
    public LevelModel_levelNextCheckWinLose_283__Fun(final LevelModel levelModel) {
        super(1, 0);
        this._gthis = levelModel;
    }

    @Override
    public Object __hx_invoke1_o(final double __fn_float1, final Object elvis) {
        // A Runtime.undefined object argument makes the double argument serve as the record.
        final Object castle = elvis == Runtime.undefined ? __fn_float1 : elvis;
        final BattleUnitModel unit1 = _gthis.unitsGetUnitById((int) Runtime.getField_f(castle, "unitId", true));
        if (unit1 != null) {
            if (unit1.getOwnerId() == 0) {
                // Equality is required, so hp of 5 or -5 both give false.
                return unit1.getHp() == 0;
            }

            return false;
        } else {
            throw HaxeException.wrap("no unit levelNextCheckWinLose1 with id:" + (int) Runtime.getField_f(castle, "unitId", true));
        }
    }

    public LevelModel _gthis;

}
