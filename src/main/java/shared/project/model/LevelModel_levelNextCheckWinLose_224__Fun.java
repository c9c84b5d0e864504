/*
 * Predicate over an entry holding a unitId. It looks the unit up on the captured level model and
 * is true only for a unit with owner id 0 and hp above 0.
 */
package shared.project.model;

import haxe.lang.Function;
import haxe.lang.HaxeException;

import shared.project.model.units.BattleUnitModel;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public  class LevelModel_levelNextCheckWinLose_224__Fun extends Function{
	public LevelModel_levelNextCheckWinLose_224__Fun(LevelModel levelModel){
		super(1, 0);
		this._gthis = levelModel;
	}
	
	
	public LevelModel _gthis;
	
	@Override public java.lang.Object __hx_invoke1_o(double floatValue, java.lang.Object x){
		Object entry = ( (( (x == haxe.lang.Runtime.undefined) ? (floatValue) : (x) )) );
		BattleUnitModel unit = this._gthis.unitsGetUnitById(( (int) haxe.lang.Runtime.getField_f(entry, "unitId", true) ));
		if (( unit != null ))
		{
			// An owner-0 unit at exactly 0 hp gives false. unitId is truncated to int before the
			// lookup.
			return ( ( ( unit.getOwnerId() == 0 ) ) ? (( unit.getHp() > 0 )) : ((false)) );
		}
		else
		{
			throw ((RuntimeException) HaxeException.wrap("no unit levelNextCheckWinLose1") );
		}
		
	}
	
	
}
