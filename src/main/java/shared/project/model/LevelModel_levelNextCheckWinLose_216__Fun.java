/*
 * Predicate over an attack record and a deadly flag. It looks up the record's unitId in the
 * captured LevelModel and returns true for any deadly hit; otherwise it returns true only when
 * that unit has owner id 0 and hp above 0.
 */
package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_216__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_216__Fun(shared.project.model.LevelModel levelModel_)
	{
		super(2, 0);
		this._gthis = levelModel_;
		
	}
	
	
	public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double deadly1, java.lang.Object deadly11)
	{
		// The flag is read from the second dynamic slot, and from its numeric slot only when the
		// dynamic slot is undefined.
		boolean deadly = deadly11 == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool(((java.lang.Boolean) (java.lang.Object) deadly1)) : haxe.lang.Runtime.toBool(((java.lang.Boolean) deadly11));
		java.lang.Object attackBb = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		shared.project.model.units.BattleUnitModel mUnit = this._gthis.unitsGetUnitById(( (int) (haxe.lang.Runtime.getField_f(attackBb, "unitId", true)) ));
		if (mUnit != null)
		{
			if (deadly)
			{
				return true;
			}
			else
			{
				if (( mUnit.getOwnerId() == 0 ))
				{
					return ( mUnit.getHp() > 0 );
				}
				
				return false;
			}
			
		}
		else
		{
			// A unitId with no matching unit ends the check with a wrapped "no unit" exception
			// instead of a false result.
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("no unit")));
		}
		
	}
	
	
	public shared.project.model.LevelModel _gthis;
	
}
