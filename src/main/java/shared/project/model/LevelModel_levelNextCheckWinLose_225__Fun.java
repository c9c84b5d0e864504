package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_225__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_225__Fun(shared.project.model.LevelModel levelModel_)
	{
		super(2, 0);
		this._gthis = levelModel_;
		
	}
	
	
	public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double deadly1, java.lang.Object deadly11)
	{
		// The dynamic slot wins whenever it is defined; otherwise the numeric slot supplies the
		// flag.
		boolean deadly = deadly11 == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toBool(((java.lang.Boolean) (java.lang.Object) deadly1)) : haxe.lang.Runtime.toBool(((java.lang.Boolean) deadly11));
		java.lang.Object attackBb = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		shared.project.model.units.BattleUnitModel mUnit = this._gthis.unitsGetUnitById(( (int) (haxe.lang.Runtime.getField_f(attackBb, "unitId", true)) ));
		if (mUnit != null)
		{
			if (deadly)
			{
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
				// A non-deadly hit gives false whatever the unit's state: owner 2 at hp -5 still
				// returns false here.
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
