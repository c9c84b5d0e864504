/*
 * Tests one record holding a numeric unitId: the unit is fetched from the level in _gthis and its
 * owner id and hp are traced. The answer is true only when owner id and hp are both above 0. A
 * missing unit throws with its id and produces no trace.
 */
package shared.project.model;

import haxe.Log;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import shared.project.model.units.BattleUnitModel;

public class LevelModel_levelNextCheckWinLose_289__Fun extends Function {
    public LevelModel_levelNextCheckWinLose_289__Fun(final LevelModel levelModel) {
        super(1, 0);
        this._gthis = levelModel;
    }

    @Override
    public Object __hx_invoke1_o(final double __fn_float1, final Object elvis) {
        // The double argument is used as the record only when the object argument is
        // Runtime.undefined.
        Object castle3 = elvis == Runtime.undefined ? __fn_float1 : elvis;
        final BattleUnitModel unit2 = _gthis.unitsGetUnitById((int) Runtime.getField_f(castle3, "unitId", true));
        if (unit2 != null) {
            // Prints owner and hp separated by a space, e.g. "1 0", tagged with LevelModel and
            // levelNextCheckWinLose as its source, for every found unit.
            Log.trace.__hx_invoke2_o(0.0, unit2.getOwnerId() + " " + unit2.getHp(), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "levelNextCheckWinLose"}, new String[]{"lineNumber"}, new double[]{292}));
            // In the "1 0" example this branch is taken, but hp 0 then yields false.
            if (unit2.getOwnerId() > 0) {
                return unit2.getHp() > 0;
            }

            return false;
        } else {
            throw HaxeException.wrap("no unit levelNextCheckWinLose2 with id:" + (int) Runtime.getField_f(castle3, "unitId", true));
        }
    }

    /**
     * _gthis is the level searched by unitsGetUnitById; the constructor sets it and each call
     * reads it.
     */
    public LevelModel _gthis;

}
