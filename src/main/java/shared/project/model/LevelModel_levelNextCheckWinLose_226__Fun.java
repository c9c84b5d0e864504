package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_226__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_226__Fun(shared.project.model.LevelModel levelModel_)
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
				if (( mUnit.getOwnerId() > 0 ))
				{
					// For example, owner 1 at hp 0 gives true, owner 1 at hp 4 gives false, and
					// owner 0 gives false at any hp.
					return ( mUnit.getHp() <= 0 );
				}
				else
				{
					return false;
				}
				
			}
			else
			{
				return false;
			}
			
		}
		else
		{
			// A unitId with no matching unit throws a wrapped "no unit" exception.
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("no unit")));
		}
		
	}
	
	
	public shared.project.model.LevelModel _gthis;
	
}
