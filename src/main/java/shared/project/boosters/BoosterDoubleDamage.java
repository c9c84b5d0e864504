/*
 * Booster named DOUBLE_DAMAGE: its use spends a charge through Booster.use and then adds the
 * BOOSTER_DOUBLE_DAMAGE_EFFECT effect, value 1, to the battle hero. isActive checks for that
 * effect, which makes Booster.canUse return false until the hero no longer has it.
 */
package shared.project.boosters;

public class BoosterDoubleDamage extends shared.project.boosters.Booster {
	public BoosterDoubleDamage(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public BoosterDoubleDamage() {
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.boosters.BoosterDoubleDamage.__hx_ctor_shared_project_boosters_BoosterDoubleDamage(this);
	}
	
	
	/**
	 * Passes the name DOUBLE_DAMAGE to the base initializer; the same key must exist under
	 * resources.boosters or getBoosterStruct throws.
	 */
	protected static void __hx_ctor_shared_project_boosters_BoosterDoubleDamage(shared.project.boosters.BoosterDoubleDamage booster) {
		shared.project.boosters.Booster.__hx_ctor_shared_project_boosters_Booster(((shared.project.boosters.Booster) (booster) ), haxe.lang.Runtime.toString("DOUBLE_DAMAGE"));
	}
	
	
	/**
	 * Calling super.use first means all base checks and the count decrement come before the level
	 * model test.
	 */
	@Override public void use(shared.project.model.World world) {
		super.use(world);
		if (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) {
			throw haxe.lang.HaxeException.wrap("not in battle");
		}
		
		if (world.battleModel.levelModel == null) {
			throw haxe.lang.HaxeException.wrap("not in battle");
		}
		
		world.battleModel.levelModel.heroModel.effectsAdd(haxe.lang.Runtime.toString("BOOSTER_DOUBLE_DAMAGE_EFFECT"), 1, null);
	}
	
	
	@Override public boolean isActive(shared.project.model.World world) {
		// With no battle in storage the hero is not consulted and the booster counts as inactive.
		if (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) {
			return false;
		}
		
		return world.battleModel.levelModel.heroModel.effectsHave(haxe.lang.Runtime.toString("BOOSTER_DOUBLE_DAMAGE_EFFECT"));
	}
	
	
	@Override public java.lang.Object __hx_getField(final java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field) {
			case "isActive":
			{
				return new haxe.lang.Closure(this, "isActive");
			}
			
			
			case "use":
			{
				return new haxe.lang.Closure(this, "use");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
}
