/*
 * Models the enemy side of a battle. Its max HP and attack come from enemy prototype values looked
 * up through the World, and its AI object is taken from the model data whenever the model is
 * restored. The reflective overrides expose the ai field and the new methods to dynamic callers by
 * name.
 */
package shared.project.model.battle;

public class BattleEnemyModel extends BattleUnitModel<Object, Object> {
	public BattleEnemyModel(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public BattleEnemyModel(shared.project.model.World world, Object storage, Object data) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_battle_BattleEnemyModel(this, world, storage, data);
	}
	protected static void __hx_ctor_shared_project_model_battle_BattleEnemyModel(shared.project.model.battle.BattleEnemyModel __hx_this, shared.project.model.World world, Object storage, Object data) {
		shared.project.model.battle.BattleUnitModel.__hx_ctor_shared_project_model_battle_BattleUnitModel(__hx_this, world, storage, data);
	}
	/**
	 * Set by modelRestore from the data's "ai" field, or by a dynamic set of "ai"; it stays null
	 * until one of these runs.
	 */
	public shared.project.ai.BaseAI ai;
	/**
	 * Data must be present, but its contents are not read: the value comes from
	 * Enemies.getCurrentLevelEnemyHP for this world.
	 */
	public @Override int hpGetMax() {
		if (this.data == null) {
			throw haxe.lang.HaxeException.wrap("no enemy data");
		}
		return ((int) (shared.project.prototypes.Enemies.getCurrentLevelEnemyHP(((shared.project.model.World) (this.world))) ) );
	}
	public @Override void modelRestore() {
		super.modelRestore();
		// Runs after the inherited restore so that data is in place before its "ai" field is read.
		this.ai = (( (shared.project.ai.BaseAI) (haxe.lang.Runtime.getField(this.data, "ai", true)) ));
	}
	/**
	 * Uses the same null-data guard as hpGetMax; the value comes from
	 * Enemies.getCurrentLevelEnemyAttack for this world.
	 */
	public int attackGet() {
		if (this.data == null) {
			throw haxe.lang.HaxeException.wrap("no enemy data");
		}
		return ((int) (shared.project.prototypes.Enemies.getCurrentLevelEnemyAttack(((shared.project.model.World) (this.world))) ) );
	}
	/**
	 * Only "ai" is handled here, with a cast to BaseAI; every other name, and a null name, goes to
	 * the parent.
	 */
	public @Override Object __hx_setField(String field, Object value, boolean throwErrors) {
		if (field == null) {
			return super.__hx_setField(field, value, throwErrors);
		}
		switch (field) {
			case "ai":
			{
				this.ai = (( (shared.project.ai.BaseAI) (value) ));
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field, value, throwErrors);
			}
			
		}
		
	}
	public @Override Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		switch (field) {
			case "ai":
			{
				return this.ai;
			}
			
			case "attackGet":
			{
				return new haxe.lang.Closure(this, "attackGet");
			}
			
			case "hpGetMax":
			{
				return new haxe.lang.Closure(this, "hpGetMax");
			}
			
			case "modelRestore":
			{
				return new haxe.lang.Closure(this, "modelRestore");
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	/**
	 * Matches the name's hashCode first and then checks equals to rule out collisions; attackGet
	 * is called directly, while modelRestore and hpGetMax go through slowCallField.
	 */
	public @Override Object __hx_invokeField(String field, Object[] dynargs) {
		switch (field.hashCode()) {
			case 958349093:
			{
				if (field.equals("modelRestore")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -478927890:
			{
				if (field.equals("attackGet")) {
					return this.attackGet();
				}
				
				break;
			}
			
			
			case -685676202:
			{
				if (field.equals("hpGetMax")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	/**
	 * Adds "ai" to the list of reflective field names before the inherited names are appended.
	 */
	public @Override void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("ai");
		super.__hx_getFields(baseArr);
	}
}
