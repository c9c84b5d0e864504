/*
 * Booster named ANY_CHAR that, once base use has spent a charge, adds the BOOSTER_ANY_CHAR_EFFECT
 * effect with value 1 to the battle hero. isActive reports that effect, so Booster.canUse refuses
 * a second use while the hero still has it.
 */
package shared.project.boosters;

public class BoosterAnyChar extends shared.project.boosters.Booster {
	/**
	 * Skips the name setup; the no-argument constructor runs that setup through the static
	 * initializer.
	 */
	public BoosterAnyChar(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public BoosterAnyChar() {
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.boosters.BoosterAnyChar.__hx_ctor_shared_project_boosters_BoosterAnyChar(this);
	}
	
	
	protected static void __hx_ctor_shared_project_boosters_BoosterAnyChar(shared.project.boosters.BoosterAnyChar booster) {
		shared.project.boosters.Booster.__hx_ctor_shared_project_boosters_Booster(((shared.project.boosters.Booster) (booster) ), haxe.lang.Runtime.toString("ANY_CHAR"));
	}
	
	
	/**
	 * super.use runs first, so the battle, count and permission checks and the decrement all
	 * happen before the level model is checked.
	 */
	@Override public void use(shared.project.model.World world) {
		super.use(world);
		if (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) {
			throw haxe.lang.HaxeException.wrap("not in battle");
		}
		
		if (world.battleModel.levelModel == null) {
			throw haxe.lang.HaxeException.wrap("not in battle");
		}
		
		world.battleModel.levelModel.heroModel.effectsAdd(haxe.lang.Runtime.toString("BOOSTER_ANY_CHAR_EFFECT"), 1, null);
	}
	
	
	@Override public boolean isActive(shared.project.model.World world) {
		// Outside a battle the effect lookup is skipped and false is returned.
		if (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) {
			return false;
		}
		
		return world.battleModel.levelModel.heroModel.effectsHave(haxe.lang.Runtime.toString("BOOSTER_ANY_CHAR_EFFECT"));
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
