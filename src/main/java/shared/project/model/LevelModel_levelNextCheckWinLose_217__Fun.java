package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_217__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_217__Fun(shared.project.model.LevelModel levelModel_)
	{
		super(2, 0);
		this._gthis = levelModel_;
		
	}
	
	
	public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double deadly1, java.lang.Object deadly11)
	{
		boolean deadly = deadly11 == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool(((java.lang.Boolean) (java.lang.Object) deadly1)) : haxe.lang.Runtime.toBool(((java.lang.Boolean) deadly11));
		java.lang.Object defenceBb = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		shared.project.model.units.BattleUnitModel mUnit = this._gthis.unitsGetUnitById(( (int) (haxe.lang.Runtime.getField_f(defenceBb, "unitId", true)) ));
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
					// Strictly greater than zero, so an owner-0 unit at exactly 0 hp gives false
					// on a non-deadly hit.
					return ( mUnit.getHp() > 0 );
				}
				
				return false;
			}
			
		}
		else
		{
			// An unknown unitId throws a wrapped "no unit" exception rather than returning false.
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("no unit")));
		}
		
	}
	
	
	public shared.project.model.LevelModel _gthis;
	
}
