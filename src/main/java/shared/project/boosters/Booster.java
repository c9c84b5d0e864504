/*
 * A named booster whose stock is the count field of storage.resources.boosters[name]. use checks
 * for a battle, a count above zero and canUse, then writes count minus one back; subclasses call
 * it first and then add their effect. canUse asks Restrictions.battleBoosterCanUse and refuses
 * while isActive is true, which this class never reports. The __hx_ methods give dynamically typed
 * code access to name and to each method by its string name.
 */
package shared.project.boosters;

import haxe.lang.HxObject;

public class Booster extends HxObject {
	/**
	 * Sets nothing, so name stays null; subclasses pass EmptyObject.EMPTY here and then run their
	 * own static initializer, which sets name.
	 */
	public Booster(haxe.lang.EmptyObject empty) {
	}
	
	
	public Booster(java.lang.String name) {
		Booster.__hx_ctor_shared_project_boosters_Booster(this, name);
	}
	
	
	protected static void __hx_ctor_shared_project_boosters_Booster(shared.project.boosters.Booster booster, java.lang.String name) {
		booster.name = name;
	}
	
	
	public java.lang.String name;
	
	public java.lang.String getName() {
		return this.name;
	}
	
	
	/**
	 * Looks up storage.resources.boosters by name with Reflect.field and throws when the entry is
	 * null, so exist and use never get a null struct from it.
	 */
	public java.lang.Object getBoosterStruct(shared.project.model.World world) {
		java.lang.Object struct = haxe.root.Reflect.field(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "resources", true), "boosters", true), haxe.root.Std.string(this.name));
		if (struct == null) {
			throw haxe.lang.HaxeException.wrap(("no data for booster:" + haxe.root.Std.string(this.name)));
		}
		
		return struct;
	}
	
	
	public boolean exist(shared.project.model.World world) {
		// The float count is cut to an int before the comparison, so 1 or more gives true, while
		// 0, a negative or 0.9 gives false.
		return (((int) (haxe.lang.Runtime.getField_f(this.getBoosterStruct(world), "count", true)) ) > 0);
	}
	
	
	/**
	 * The checks run battle first, then exist, then canUse, and each throws with its own message;
	 * the decrement comes last, so a failed check leaves count unchanged.
	 */
	public void use(shared.project.model.World world) {
		if (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) {
			throw haxe.lang.HaxeException.wrap("no battle.Boosters can be used only in battle");
		}
		
		if ( ! (this.exist(world)) ) {
			throw haxe.lang.HaxeException.wrap(("can't use booster:" + this.name + " not exist"));
		}
		
		if ( ! (this.canUse(world)) ) {
			throw haxe.lang.HaxeException.wrap(("can't use booster:" + this.name + " can't use"));
		}
		
		java.lang.Object struct = this.getBoosterStruct(world);
		// Reads count afresh and writes it back one lower, e.g. 3 becomes 2; a count of 1 reaches
		// 0, after which exist returns false.
		int count = ((((int) (haxe.lang.Runtime.getField_f(struct, "count", true)) )) - 1);
		haxe.lang.Runtime.setField_f(struct, "count", count);
	}
	
	
	public boolean isActive(shared.project.model.World world) {
		return false;
	}
	
	
	/**
	 * A refusal from Restrictions or a missing battle gives false; otherwise the result is the
	 * negation of isActive, so a booster whose effect is still on the hero cannot be used again.
	 */
	public boolean canUse(shared.project.model.World world) {
		if (( ! (shared.project.model.Restrictions.battleBoosterCanUse(world, haxe.root.Std.string(this.name))) || (haxe.lang.Runtime.getField(world.storageGet(), "battle", true) == null) )) {
			return false;
		}
		
		return ! (this.isActive(world));
	}
	
	
	@Override public java.lang.Object __hx_setField(final java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (field == null) {
			return super.__hx_setField(field, value, handleProperties);
		}
		
		switch (field) {
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(final java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		switch (field) {
			case "name":
			{
				return this.name;
			}
			
			
			case "getName":
			{
				return new haxe.lang.Closure(this, "getName");
			}
			
			
			case "getBoosterStruct":
			{
				return new haxe.lang.Closure(this, "getBoosterStruct");
			}
			
			
			case "exist":
			{
				return new haxe.lang.Closure(this, "exist");
			}
			
			
			case "use":
			{
				return new haxe.lang.Closure(this, "use");
			}
			
			
			case "isActive":
			{
				return new haxe.lang.Closure(this, "isActive");
			}
			
			
			case "canUse":
			{
				return new haxe.lang.Closure(this, "canUse");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Each method takes its World from dynargs[0] without a length check; use returns nothing, so
	 * its case breaks to the final return null.
	 */
	@Override public java.lang.Object __hx_invokeField(final java.lang.String field, java.lang.Object[] dynargs) {
		if (field == null) {
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field) {
			case "getName":
			{
				return this.getName();
			}
			
			
			case "getBoosterStruct":
			{
				return this.getBoosterStruct(((shared.project.model.World) (dynargs[0]) ));
			}
			
			
			case "exist":
			{
				return this.exist(((shared.project.model.World) (dynargs[0]) ));
			}
			
			
			case "use":
			{
				this.use(((shared.project.model.World) (dynargs[0]) ));
				break;
			}
			
			
			case "isActive":
			{
				return this.isActive(((shared.project.model.World) (dynargs[0]) ));
			}
			
			
			case "canUse":
			{
				return this.canUse(((shared.project.model.World) (dynargs[0]) ));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
