/*
 * Keeps one battle unit's hit points and timed effects inside a dynamic storage object, so the
 * state can be rebuilt from saved data. Construction runs the base constructor and then
 * modelRestore, which fills hp, hpMax and an empty effects array once, marked by an inited flag.
 * Damage and healing keep hp at zero or above, and healing also keeps it at hpMax or below.
 * Effects are records of name, remaining turns and an addAtThisTurn mark: effectsAdd creates them,
 * effectsTurnEnd ages them, and effectAddTurns drops them when their turns reach zero. The closing
 * overrides expose the same methods by name for the dynamic runtime.
 */
package shared.project.model.battle;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.base.utils.MathUtils;
import shared.project.model.base.BaseProjectModelWithStorageAndData;
import shared.project.prototypes.Effects;

public class BattleUnitModel<Storage, Prototype> extends BaseProjectModelWithStorageAndData<Storage, Prototype> {
	@Override
	public void modelRestore() {
		super.modelRestore();
		
		// Storage that already carries inited keeps its hp and effects; only storage without the
		// flag is reset.
		if (!(Runtime.toBool((Boolean) (Runtime.getField(this.storage, "inited", true))))) {
			this.initStorage();
		}
	}
	
	
	/**
	 * Throws when no data is set; otherwise yields 0 here, and initStorage copies that value into
	 * both hp and hpMax.
	 */
	public int hpGetMax() {
		if (this.data == null) {
			throw HaxeException.wrap("no hero data");
		} // end
		return 0;
	}
	
	
	public void initStorage() {
		if (this.data == null) {
			throw HaxeException.wrap("no hero data");
		} // end
		
		// The flag is written first, so a later modelRestore on this storage skips the reset.
		Runtime.setField(this.storage, "inited", ((boolean) (true) ));
		Runtime.setField_f(this.storage, "hp", ((double) (this.hpGetMax()) ));
		Runtime.setField_f(this.storage, "hpMax", ((double) (this.hpGetMax()) ));
		Runtime.setField(this.storage, "effects", ((Object) (new Array()) ));
	}
	
	
	public boolean isAlive() {
		// hp is truncated before the test, so a stored 0.9 counts as dead.
		return (((int) (Runtime.getField_f(this.storage, "hp", true)) ) > 0);
	}
	
	
	public int takeDamage(double val) {
		// Stored hp is truncated and the raw val is subtracted. The result is floored at 0 and
		// truncated again: hp 10 and val 3.7 give 6.
		int hpAfter = ((int) (Math.max(0, ((int) (Runtime.getField_f(this.storage, "hp", true)) ) - val)) );
		Runtime.setField_f(this.storage, "hp", ((double) (hpAfter) ));
		// The result is val truncated, not the hp actually lost: hp 2 and val 5 leave 0 hp and
		// return 5.
		return ((int) ((val)) );
	}
	
	
	public int heal(int val) {
		int hpBefore = ((int) (Runtime.getField_f(this.storage, "hp", true)) );
		// The sum is clamped to 0..hpMax, so a negative val can lower hp but never below zero.
		int hpAfter = ((int) (Math.floor(MathUtils.clamp(hpBefore + val, 0, ((int) (Runtime.getField_f(this.storage, "hpMax", true)) )))) );
		Runtime.setField_f(this.storage, "hp", ((double) (hpAfter) ));
		// Returns the hp actually gained: hp 8, hpMax 10 and val 5 store 10 and return 2.
		return ((int) (Math.floor(hpAfter - hpBefore)) );
	}
	
	
	public Object effectsFind(String name) {
		// The length check guards against an effects value that is not an array; then the first
		// record whose name matches is returned, or null.
		if (Reflect.hasField(((Array) (Runtime.getField(this.storage, "effects", true))), "length")) {
			{
				int index = 0;
				int count = ((Array<Object>) ((Array) (Runtime.getField(this.storage, "effects", true))) ).length;
				while ((index < count)) {
					Object effect = ((Object) (((Array<Object>) ((Array) (Runtime.getField(this.storage, "effects", true))) ).__get(index++)) );
					if (Runtime.valEq(Runtime.toString(Runtime.getField(effect, "name", true)), name)) {
						return effect;
					}
				}
			}
		} // end
		return null;
	}
	
	
	public boolean effectsHave(String name) {
		Object effect = this.effectsFind(name);
		if (effect == null) {
			return false;
		} // end
		// A record found with zero or fewer turns still reads as absent.
		return (((int) (Runtime.getField_f(effect, "turns", true)) ) > 0);
	}
	
	
	public Object effectsGetPrototype(String name) {
		// An effect name missing from the shared Effects table throws below, which also stops
		// effectsTurnEnd partway through.
		Object prototype = Effects.EFFECTS.get(name);
		if (prototype == null) {
			throw HaxeException.wrap("no prototype for effect:" + name);
		} // end
		return prototype;
	}
	
	
	// Effects added during this turn are only unmarked; the others lose a turn unless they are infinite.
	public void effectsTurnEnd() {
		{
			int index = 0;
			Array<Object> effects = ((Array<Object>) ((Array) (Runtime.getField(this.storage, "effects", true))) ).copy();
			{
				// A copy is walked because effectAddTurns can remove the current effect from the
				// stored array.
				while ((index < effects.length)) {
					Object effect = ((Object) (effects.__get(index++)) );
					Object prototype = this.effectsGetPrototype(Runtime.toString(Runtime.getField(effect, "name", true)));
					// A marked effect is skipped once: effectsAdd with turns 2 and no immediately
					// still has 2 after the first turn end and 1 after the second.
					if (!(Runtime.toBool((Boolean) (Runtime.getField(effect, "addAtThisTurn", true))))) {
						if (!(Runtime.toBool((Boolean) (Runtime.getField(prototype, "infinity", true))))) {
							this.effectAddTurns(effect, -1);
						} // end
					} else {
						Runtime.setField(effect, "addAtThisTurn", ((boolean) (false) ));
					}
				}
			}
		}
	}
	
	
	public void effectsAdd(String name, int turns, Object immediately) {
		// A null immediately counts as false, so by default a new effect is marked addAtThisTurn
		// and is not aged at the coming turn end.
		boolean immediate = ((boolean) (((Runtime.eq(immediately, null)) ? (false) : (Runtime.toBool((Boolean) (immediately)))) ) );
		Object effect = this.effectsFind(name);
		if (effect == null) {
			// A new record starts at 0 turns and takes its count from effectAddTurns below, so a
			// new effect added with 0 or fewer turns is removed again at once.
			effect = new DynamicObject(new String[] {"addAtThisTurn", "name"}, new Object[] {((boolean) (!immediate) ), name}, new String[] {"turns"}, new double[] {0});
			((Array<Object>) ((Array) (Runtime.getField(this.storage, "effects", true))) ).push(effect);
		} // end
		// For an existing effect the turns are added to what is left, and its addAtThisTurn mark
		// is left unchanged; a negative count shortens it, as countDamage does to spend one use.
		this.effectAddTurns(effect, turns);
	}
	
	
	public void effectAddTurns(Object effect, int turns) {
		Runtime.setField_f(effect, "turns", ((double) (((int) (Runtime.getField_f(effect, "turns", true)) ) + turns) ));
		// Reaching 0 removes the record from the stored array.
		if (((int) (Runtime.getField_f(effect, "turns", true)) ) <= 0) {
			((Array<Object>) ((Array) (Runtime.getField(this.storage, "effects", true))) ).remove(effect);
		} // end
	}
	
	
	public BattleUnitModel(shared.project.model.World world, Storage storage, Prototype data) {
		super(EmptyObject.EMPTY);
		BattleUnitModel.__hx_ctor_shared_project_model_battle_BattleUnitModel(this, world, storage, data);
	}
	
	
	public BattleUnitModel(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	protected static <S, P> void __hx_ctor_shared_project_model_battle_BattleUnitModel(BattleUnitModel<S, P> model, shared.project.model.World world, S storage, P data) {
		BaseProjectModelWithStorageAndData.__hx_ctor_shared_project_model_base_BaseProjectModelWithStorageAndData(model, world, storage, data);
		
		// Runs after the base constructor, so it sees the storage and data that were passed in.
		model.modelRestore();
	}
	
	
	@Override
	public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Each method name returns a closure bound to this instance for dynamic calls; other names
		// go to the base class.
		if (field != null) {
			switch (field) {
				case "takeDamage": 
				{
					return ((haxe.lang.Function) (new Closure(this, "takeDamage")) );
				}
				
				
				case "effectsGetPrototype": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectsGetPrototype")) );
				}
				
				
				case "hpGetMax": 
				{
					return ((haxe.lang.Function) (new Closure(this, "hpGetMax")) );
				}
				
				
				case "initStorage": 
				{
					return ((haxe.lang.Function) (new Closure(this, "initStorage")) );
				}
				
				
				case "heal": 
				{
					return ((haxe.lang.Function) (new Closure(this, "heal")) );
				}
				
				
				case "modelRestore": 
				{
					return ((haxe.lang.Function) (new Closure(this, "modelRestore")) );
				}
				
				
				case "effectAddTurns": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectAddTurns")) );
				}
				
				
				case "effectsFind": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectsFind")) );
				}
				
				
				case "effectsHave": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectsHave")) );
				}
				
				
				case "effectsAdd": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectsAdd")) );
				}
				
				
				case "effectsTurnEnd": 
				{
					return ((haxe.lang.Function) (new Closure(this, "effectsTurnEnd")) );
				}
				
				
				case "isAlive": 
				{
					return ((haxe.lang.Function) (new Closure(this, "isAlive")) );
				}
				
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(String field, java.lang.Object[] dynargs) {
		// Arguments arrive untyped and are converted here; results of value-returning methods come
		// back boxed.
		if (field != null) {
			switch (field) {
				case "takeDamage": 
				{
					return this.takeDamage(Runtime.toDouble(dynargs[0]));
				}
				
				
				case "effectsGetPrototype": 
				{
					return ((Object) (this.effectsGetPrototype(Runtime.toString(dynargs[0]))) );
				}
				
				
				case "hpGetMax": 
				{
					return this.hpGetMax();
				}
				
				
				case "initStorage": 
				{
					this.initStorage();
					return null;
				}
				
				
				case "heal": 
				{
					return this.heal(((int) (Runtime.toInt(dynargs[0])) ));
				}
				
				
				case "modelRestore": 
				{
					// modelRestore goes through the runtime's reflective call rather than a direct
					// one.
					return Runtime.slowCallField(this,field, dynargs);
				}
				
				
				case "effectAddTurns": 
				{
					this.effectAddTurns(dynargs[0], ((int) (Runtime.toInt(dynargs[1])) ));
					return null;
				}
				
				
				case "effectsFind": 
				{
					return ((Object) (this.effectsFind(Runtime.toString(dynargs[0]))) );
				}
				
				
				case "effectsHave": 
				{
					return ((boolean) (this.effectsHave(Runtime.toString(dynargs[0]))) );
				}
				
				
				case "effectsAdd": 
				{
					// The third argument is optional; when it is absent, null is passed and
					// effectsAdd treats it as false.
					this.effectsAdd(Runtime.toString(dynargs[0]), ((int) (Runtime.toInt(dynargs[1])) ), dynargs.length > 2 ? dynargs[2] : null);
					return null;
				}
				
				
				case "effectsTurnEnd": 
				{
					this.effectsTurnEnd();
					return null;
				}
				
				
				case "isAlive": 
				{
					return this.isAlive();
				}
				
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
