package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextCheckWinLose_247__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextCheckWinLose_247__Fun(shared.project.model.LevelModel levelModel_)
	{
		super(1, 0);
		this._gthis = levelModel_;
		
	}
	
	
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		java.lang.Object unitBb = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((java.lang.Object) (__fn_float1))) : (__fn_dyn1));
		shared.project.model.units.BattleUnitModel mUnit = this._gthis.unitsGetUnitById(( (int) (haxe.lang.Runtime.getField_f(unitBb, "unitId", true)) ));
		if (mUnit != null)
		{
			if (( mUnit.getOwnerId() == 0 ))
			{
				// Strict comparison: owner 0 at hp 1 gives true, owner 0 at hp 0 gives false.
				return ( mUnit.getHp() > 0 );
			}
			else
			{
				return false;
			}
			
		}
		else
		{
			// Throws a wrapped "no unit" exception when the lookup finds nothing.
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("no unit")));
		}
		
	}
	
	
	public shared.project.model.LevelModel _gthis;
	
}
