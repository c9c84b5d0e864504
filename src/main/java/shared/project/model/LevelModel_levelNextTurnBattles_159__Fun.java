package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class LevelModel_levelNextTurnBattles_159__Fun extends haxe.lang.Function
{
	public LevelModel_levelNextTurnBattles_159__Fun(shared.project.model.units.BattleUnitModel attacker)
	{
		super(1, 0);
		this.attacker = attacker;
		
	}
	
	
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		shared.project.model.units.BattleUnitModel defence = (((__fn_dyn1 == haxe.lang.Runtime.undefined)) ? (((shared.project.model.units.BattleUnitModel) (java.lang.Object) (java.lang.Double) (java.lang.Object) __fn_float1)) : (((shared.project.model.units.BattleUnitModel) __fn_dyn1)));
		// Nothing else about the pair is read, so the outcome depends only on canAttack.
		return this.attacker.canAttack(defence);
	}
	
	
	public shared.project.model.units.BattleUnitModel attacker;
	
}
