package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_229__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_229__Fun(shared.project.model.LevelModel levelModel_)
	{
		super(2, 0);
		this._gthis = levelModel_;
		
	}
	
	
	public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double deadly1, java.lang.Object deadly11)
	{
		boolean deadly = deadly11 == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool(((java.lang.Boolean) (java.lang.Object) deadly1)) : haxe.lang.Runtime.toBool(((java.lang.Boolean) deadly11));
		java.lang.Object attackBb = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		shared.project.model.units.BattleUnitModel mUnit = this._gthis.unitsGetUnitById(( (int) (haxe.lang.Runtime.getField_f(attackBb, "unitId", true)) ));
		if (mUnit != null)
		{
			if (deadly)
			{
				// Owner id 0 falls through to false even at negative hp.
				if (( mUnit.getOwnerId() > 0 ))
				{
					return ( mUnit.getHp() <= 0 );
				}
				else
				{
					return false;
				}
				
			}
			else
			{
				// Without the deadly flag the answer is false before the unit's owner or hp is
				// read.
				return false;
			}
			
		}
		else
		{
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("no unit")));
		}
		
	}
	
	
	public shared.project.model.LevelModel _gthis;
	
}
