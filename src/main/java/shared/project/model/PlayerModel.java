/*
 * Holds the player's in-level economy and actions: money and mana, spell casting, caravan spawning
 * and unit queuing. All of it reads and writes the "level" record in world storage through
 * haxe.lang.Runtime field access. Most actions that consume a turn are wrapped between
 * EventHelper.levelTurnStart and world.levelModel.levelNextTurn, with a speech or event message in
 * between. Spell power, price and caps all come from MageConfig arrays indexed by the mage's
 * current level in level.mageLevels. The __hx_* methods expose the same fields and methods by name
 * for dynamic access.
 */
package shared.project.model;

import haxe.ds._List.ListNode;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

import shared.base.event.EventHelper;
import shared.project.configs.MageConfig;
import shared.project.configs.UnitConfig;
import shared.project.model.units.BattleUnitModel;

public class PlayerModel     extends HxObject{

	public World world;
	/**
	 * Storage root taken once in the constructor helper; spawnCaravan reads level data through it,
	 * while the other methods call world.storageGet() again on each use.
	 */
	public Object ds;
    /**
     * Asks levelModel to spawn a caravan at the player's caravanLevel and returns whether it did;
     * only a successful spawn produces the speech text and advances the turn.
     */
    public boolean spawnCaravan(){
		boolean result;
		// The turn-start event fires only while the current caravan count is below
		// caravanGetMax(), e.g. 2 caravans with a max of 3 fires it and 3 of 3 does not; the spawn
		// attempt below runs in both cases.
		if ( ( ((Array)(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true))).length) < this.caravanGetMax()) {
			EventHelper.levelTurnStart( this.world);
		}
		result = this.world.levelModel.spawnCaravan( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "player", true), "caravanLevel", true))));
		if (result) {
			this.world.speechBuilder.text( "spawned caravan");
			this.world.levelModel.levelNextTurn();
		}
		return result;
	}
	public PlayerModel(World world){
		__hx_ctor_shared_project_model_PlayerModel(this, world);
	}
	/**
	 * world must be assigned before ds, because ds is read from world.storageGet().
	 */
	protected static void __hx_ctor_shared_project_model_PlayerModel(PlayerModel model, World world){
		model.world = world;
		model.ds = model.world.storageGet();
	}
	/**
	 * Turn-bracketed action: start event, enqueue count units of unitType with 0 as the first
	 * enqueue argument, speech text, then next turn.
	 */
	public void unitsSpawnUnit( String unitType, int count){
		EventHelper.levelTurnStart( this.world);
		this.world.levelModel.enqueueUnits( 0, unitType, count);
		this.world.speechBuilder.text( "enqueued " + unitType);
		this.world.levelModel.levelNextTurn();
	}
	public void modelRestore(){
	}
	/**
	 * Adds amount (negative to spend) to level.player.money and reports it with tag; a zero amount
	 * returns before the balance check and sends no event.
	 */
	public void moneyChange( int amount, String tag){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:moneyChange");
		}
		if ((amount == 0)) {
			return ;
		}
		// The balance may reach zero but not go below it: money 30 with amount -30 leaves 0, and
		// amount -50 would give -20 and throws before anything is written.
		if ((((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "money", true)) + amount) < 0)) {
			throw HaxeException.wrap("not enought money");
		}
		Object player = haxe.lang.Runtime.getField(logic, "player", true);
		int value = ( ((int)(haxe.lang.Runtime.getField_f(player, "money", true))) + amount);
		haxe.lang.Runtime.setField_f(player, "money", value);
		EventHelper.levelMoneyChange( this.world, amount, tag);
	}
	/**
	 * Read-only check with no side effects: money 50 and amount 50 returns true, amount 51 returns
	 * false.
	 */
	public boolean canSpendMoney( int amount){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:moneyChange");
		}
		return (((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "money", true))) >= amount);
	}
	/**
	 * Casts the named spell, sending start and end events around its effect; required=true also
	 * opens the turn before the cast and advances it after the end event.
	 */
	public void castSpell( String mageType, boolean required){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for castSpell");
		}
		if (required) {
			EventHelper.levelTurnStart( this.world);
		}
		EventHelper.levelCastSpellStart( this.world, mageType);
		// Power is read from the mage's level before any branch below raises that level, so
		// CARAVAN and MANA casts use the pre-increment value.
		int power = this.mageGetPower( mageType);
		if (haxe.lang.Runtime.valEq(mageType,"FIREBALL")) {
			// FIREBALL deals power damage to every unit whose owner id is above zero and whose
			// type is not CASTLE.
			ListNode node = this.world.levelModel.battleUnitModels.h;
			while (node != null) {
				BattleUnitModel u = ((BattleUnitModel)(node.item));
				// The next node is taken before the unit is damaged, and dead units are removed
				// only once, after the whole list has been walked.
				node = node.next;
				if (((u.getOwnerId() > 0) && !haxe.lang.Runtime.valEq((u.getType()),"CASTLE"))) {
					u.takeDamage( power);
					// spell damage has no attacking unit
					EventHelper.levelUnitAttack( this.world, -10000, u.getId());
				}
			}
			this.world.levelModel.removeDeadUnits();
		}
		else if (haxe.lang.Runtime.valEq(mageType,"ICE")) {
			// ICE overwrites level.ice with power rather than adding to it; a required cast adds
			// one more, e.g. power 3 gives ice 4.
			haxe.lang.Runtime.setField_f(logic, "ice", power);
			if (required) {
				haxe.lang.Runtime.setField_f(logic, "ice", ( ((int)(haxe.lang.Runtime.getField_f(logic, "ice", true))) + 1));
			}
			this.world.levelModel.removeDeadUnits();
		}
		else if (haxe.lang.Runtime.valEq(mageType,"CARAVAN")) {
			// CARAVAN and MANA raise their own entry in mageLevels by one, which moves every later
			// price and power lookup for that mage to the next array index.
			Object mageLevels = haxe.lang.Runtime.getField(logic, "mageLevels", true);
			haxe.lang.Runtime.setField_f(mageLevels, "CARAVAN", haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(haxe.lang.Runtime.getField(mageLevels, "CARAVAN", false), Integer.valueOf(1))));
		}
		else if (haxe.lang.Runtime.valEq(mageType,"MANA")) {
			Object mageLevels = haxe.lang.Runtime.getField(logic, "mageLevels", true);
			haxe.lang.Runtime.setField_f(mageLevels, "MANA", haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(haxe.lang.Runtime.getField(mageLevels, "MANA", false), Integer.valueOf(1))));
		}
		// Sent for every mageType, including names matching no branch, which produce only the
		// start and end events.
		EventHelper.levelCastSpellEnd( this.world, mageType);
		if (required) {
			this.world.levelModel.levelNextTurn();
		}
	}
	/**
	 * Same shape as canSpendMoney but reads level.player.mana; it does not consider the mana cap.
	 */
	public boolean canSpendMana( int amount){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:moneyChange");
		}
		return (((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "mana", true))) >= amount);
	}
	/**
	 * Always returns costByLevel[0] for the unit type; an unknown type with no scales entry
	 * throws.
	 */
	public int unitGetPrice( String uType){
		Object scales = UnitConfig.scalesByUnitType.get( uType);
		if ((scales == null)) {
			throw HaxeException.wrap("bad scales");
		}
		return haxe.lang.Runtime.toInt(((Array)(haxe.lang.Runtime.getField(scales, "costByLevel", true))).__get(0));
	}
	/**
	 * Looks up the mage's current level in level.mageLevels and returns costByLevel at that index,
	 * so level 0 gives the first entry and each CARAVAN or MANA cast moves to the next one.
	 */
	public int mageGetPrice( String mageType){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:mageGetPrice");
		}
		Object mageLevel = Reflect.field( haxe.lang.Runtime.getField(logic, "mageLevels", true), Std.string(( mageType )));
		Object scales = MageConfig.scalesByMageType.get( mageType);
		if ((scales == null)) {
			throw HaxeException.wrap("bad scales");
		}
		return haxe.lang.Runtime.toInt(((Array)(haxe.lang.Runtime.getField(scales, "costByLevel", true))).__get(haxe.lang.Runtime.toInt(mageLevel)));
	}
	/**
	 * Same lookup as mageGetPrice but from powerByLevel; caravanGetMax, mageGetManaRegen and
	 * castSpell all read through it.
	 */
	public int mageGetPower( String mageType){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:mageGetPrice");
		}
		Object mageLevel = Reflect.field( haxe.lang.Runtime.getField(logic, "mageLevels", true), Std.string(( mageType )));
		Object scales = MageConfig.scalesByMageType.get( mageType);
		if ((scales == null)) {
			throw HaxeException.wrap("bad scales");
		}
		return haxe.lang.Runtime.toInt(((Array)(haxe.lang.Runtime.getField(scales, "powerByLevel", true))).__get(haxe.lang.Runtime.toInt(mageLevel)));
	}
	/**
	 * Reads the power2ByLevel array at the mage's current level; only mageGetMaxMana uses it here.
	 */
	public int mageGetPower2( String mageType){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:mageGetPrice");
		}
		Object mageLevel = Reflect.field( haxe.lang.Runtime.getField(logic, "mageLevels", true), Std.string(( mageType )));
		Object scales = MageConfig.scalesByMageType.get( mageType);
		if ((scales == null)) {
			throw HaxeException.wrap("bad scales");
		}
		return haxe.lang.Runtime.toInt(((Array)(haxe.lang.Runtime.getField(scales, "power2ByLevel", true))).__get(haxe.lang.Runtime.toInt(mageLevel)));
	}
	/**
	 * Mana cap is the second power value of the MANA mage, while regen below is its first.
	 */
	public int mageGetMaxMana(){
		return this.mageGetPower2( "MANA");
	}
	public int caravanGetMax(){
		return this.mageGetPower( "CARAVAN");
	}
	public int mageGetManaRegen(){
		return this.mageGetPower( "MANA");
	}
	/**
	 * Adds amount to level.player.mana, throwing if the result would go below zero and trimming
	 * gains that would pass mageGetMaxMana().
	 */
	public void manaChange( int amount, String tag){
		Object logic = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
		if ((logic == null)) {
			throw HaxeException.wrap("no level model for playerModel:manaChange");
		}
		if ((amount == 0)) {
			return ;
		}
		if ((( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "mana", true))) + amount) < 0)) {
			throw HaxeException.wrap("not enought mana");
		}
		// Example: mana 8, cap 10, amount +5 gives 13, so amount is cut to 2 and the event reports
		// 2, not 5.
		if ((( ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "mana", true))) + amount) > this.mageGetMaxMana())) {
			amount = ( this.mageGetMaxMana() - ((int)(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(logic, "player", true), "mana", true))) );
		}
		// Second zero check for the case where trimming left nothing, e.g. mana already at the
		// cap; no write and no event then.
		if ((amount == 0)) {
			return ;
		}
		Object player = haxe.lang.Runtime.getField(logic, "player", true);
		haxe.lang.Runtime.setField_f(player, "mana", ( ((int)(haxe.lang.Runtime.getField_f(player, "mana", true))) + amount));
		EventHelper.levelManaChange( this.world, amount, tag);
	}
	/**
	 * Name-based read: "ds" and "world" return the field values, each method name returns a
	 * Closure bound to this object, and any other name falls through to HxObject.
	 */
	@SuppressWarnings("unchecked")
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "canSpendMana":
				{
					return new Closure(this, "canSpendMana");
				}
				
				
				case "canSpendMoney":
				{
					return new Closure(this, "canSpendMoney");
				}
				
				
				case "caravanGetMax":
				{
					return new Closure(this, "caravanGetMax");
				}
				
				
				case "mageGetPower":
				{
					return new Closure(this, "mageGetPower");
				}
				
				
				case "mageGetPrice":
				{
					return new Closure(this, "mageGetPrice");
				}
				
				
				case "mageGetManaRegen":
				{
					return new Closure(this, "mageGetManaRegen");
				}
				
				
				case "ds":
				{
					return this.ds;
				}
				
				
				case "world":
				{
					return this.world;
				}
				
				
				case "modelRestore":
				{
					return new Closure(this, "modelRestore");
				}
				
				
				case "spawnCaravan":
				{
					return new Closure(this, "spawnCaravan");
				}
				
				
				case "castSpell":
				{
					return new Closure(this, "castSpell");
				}
				
				
				case "mageGetMaxMana":
				{
					return new Closure(this, "mageGetMaxMana");
				}
				
				
				case "manaChange":
				{
					return new Closure(this, "manaChange");
				}
				
				
				case "unitGetPrice":
				{
					return new Closure(this, "unitGetPrice");
				}
				
				
				case "mageGetPower2":
				{
					return new Closure(this, "mageGetPower2");
				}
				
				
				case "unitsSpawnUnit":
				{
					return new Closure(this, "unitsSpawnUnit");
				}
				
				
				case "moneyChange":
				{
					return new Closure(this, "moneyChange");
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@SuppressWarnings("unchecked")
	public double __hx_getField_f(String field, boolean throwErrors, boolean isCheck){
		if (field != null) {
			switch (field) {
				case "ds":
				{
					return haxe.lang.Runtime.toDouble(this.ds);
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_getField_f(field, throwErrors, isCheck);
	}
	/**
	 * Name-based write for the two data fields; the value is cast to World for "world", and other
	 * names go to the superclass.
	 */
	@SuppressWarnings("unchecked")
	public Object __hx_setField(String field, Object value, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "ds":
				{
					this.ds = ((Object)(value));
					return value;
				}
				
				
				case "world":
				{
					this.world = ((World)(value));
					return value;
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	@SuppressWarnings("unchecked")
	public double __hx_setField_f(String field, double value, boolean handleProperties){
		if (field != null) {
			switch (field) {
				case "ds":
				{
					this.ds = ((double)(value));
					return value;
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	/**
	 * Lists only the two data fields, then appends the superclass's fields.
	 */
	public void __hx_getFields(Array<String> baseArr){
		baseArr.push("ds");
		baseArr.push("world");
		{
			super.__hx_getFields(baseArr);
		}
	}
	/**
	 * Name-based call: arguments are converted from dynargs with Runtime.toInt, toString and
	 * toBool to match each signature, and void methods return null.
	 */
	@SuppressWarnings("unchecked")
	public Object __hx_invokeField(String field, Object[] dynargs){
		if (field != null) {
			switch (field) {
				case "canSpendMana":
				{
					return this.canSpendMana(haxe.lang.Runtime.toInt(dynargs[0]));
				}
				
				
				case "canSpendMoney":
				{
					return this.canSpendMoney(haxe.lang.Runtime.toInt(dynargs[0]));
				}
				
				
				case "caravanGetMax":
				{
					return this.caravanGetMax();
				}
				
				
				case "mageGetPower":
				{
					return this.mageGetPower(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "mageGetPrice":
				{
					return this.mageGetPrice(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "mageGetManaRegen":
				{
					return this.mageGetManaRegen();
				}
				
				
				case "modelRestore":
				{
					this.modelRestore();
					return null;
				}
				
				
				case "spawnCaravan":
				{
					return this.spawnCaravan();
				}
				
				
				case "castSpell":
				{
					this.castSpell(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toBool(((Boolean)(dynargs[1]))));
					return null;
				}
				
				
				case "mageGetMaxMana":
				{
					return this.mageGetMaxMana();
				}
				
				
				case "manaChange":
				{
					this.manaChange(haxe.lang.Runtime.toInt(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
					return null;
				}
				
				
				case "unitGetPrice":
				{
					return this.unitGetPrice(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "mageGetPower2":
				{
					return this.mageGetPower2(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "unitsSpawnUnit":
				{
					this.unitsSpawnUnit(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toInt(dynargs[1]));
					return null;
				}
				
				
				case "moneyChange":
				{
					this.moneyChange(haxe.lang.Runtime.toInt(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
					return null;
				}
				
				
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}
	/**
	 * Constructor that leaves world and ds unset and runs no setup.
	 */
	public PlayerModel(haxe.lang.EmptyObject empty){
	}
}
