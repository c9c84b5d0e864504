/*
 * Carries out in-level commands on world.levelModel.playerModel: casting a spell for mana,
 * spawning units for money, spawning a caravan, skipping a turn and restarting after a loss.
 * Requests carry ids in data fields, which are resolved through MageConfig or UnitConfig; a
 * missing or unknown id throws a HaxeException. Each accepted command returns a SUCCESS code from
 * baseProcessor.getResult even when the player cannot afford it, in which case it only speaks the
 * price. Mana cheats are forwarded to the cheats processor, and unmatched intents return null.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;

import jsoni18n.I18n;

import shared.Shared;
import shared.base.event.EventHelper;
import shared.project.configs.MageConfig;
import shared.project.configs.UnitConfig;
import shared.project.model.World;

/**
 * Handles in-level intents; the "simple.*" intents rewrite themselves into level.cast or
 * level.spawn.unit with a fixed id and run through the same checks.
 */
public class IntentLevelProcessor extends IntentSubProcessor {
	public IntentLevelProcessor(World world, Shared shared, I18n i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentLevelProcessor(this, world, shared, i18n);
	}
	/**
	 * Adds no state of its own; it delegates setup to the IntentSubProcessor initializer.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentLevelProcessor(IntentLevelProcessor processor, World world, Shared shared, I18n i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, world, shared, i18n);
	}
	/**
	 * The shortcut cases re-enter this method with a new data object, so they get every check and
	 * message of the case they target.
	 */
	public Object processIntent(String intent, Object data) {
		boolean executeDefault = true;
		if (intent != null) {
			switch (intent) {
				case "cheats.mana.add" :
				{
					executeDefault = false;
					// The cheats processor grants the mana (dev mode only); casting the MANA spell
					// would charge its price instead.
					return this.baseProcessor.processerCheats.processIntent(intent, data);
				}
				
				case "level.cast" :
				{
					executeDefault = false;
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_CAST no data");
					}
					if (haxe.lang.Runtime.getField(data, "spell", true) == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_CAST no spell");
					}
					// The spell id must map to a mage type, and that type must have scales in
					// MageConfig; either gap throws before any mana is touched.
					String mageDef = MageConfig.mageTypeGetById(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "spell", true)));
					if (mageDef == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_CAST unknown spell");
					}
					if (MageConfig.scalesByMageType.get(mageDef) == null) {
						throw haxe.lang.HaxeException.wrap("bad scales");
					}
					// Mana is checked, then deducted with the reason "cast", then the spell is
					// cast. An unaffordable cast only speaks the price and still returns SUCCESS.
					int priceResult = world.levelModel.playerModel.mageGetPrice(mageDef);
					if (world.levelModel.playerModel.canSpendMana(priceResult)) {
						world.levelModel.playerModel.manaChange(-priceResult, "cast");
						world.levelModel.playerModel.castSpell(mageDef, true);
					}
					else {
						this.ask(("not enought mana.Need " + priceResult));
					}
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "level.spawn.caravan" :
				{
					executeDefault = false;
					// The caravan is spawned with no price or data check in this case.
					this.ask("caravan");
					world.levelModel.playerModel.spawnCaravan();
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "level.spawn.unit" :
				{
					executeDefault = false;
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_SPAWN_UNIT no data");
					}
					if (haxe.lang.Runtime.getField(data, "unit", true) == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_SPAWN_UNIT no unit");
					}
					// The unit id must resolve through UnitConfig and, below, must have scales, or
					// the request throws before any money moves.
					String unitDef = UnitConfig.unitTypeGetById(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "unit", true)));
					if (unitDef == null) {
						throw haxe.lang.HaxeException.wrap("LEVEL_SPAWN_UNIT unknown unit");
					}
					int amount = 1;
					// amount defaults to 1; otherwise it is parsed from the field's string form,
					// so "3" and 3 both give 3. A negative value throws, and zero is not rejected
					// here.
					if (haxe.lang.Runtime.getField(data, "amount", true) == null) {
						amount = 1;
					}
					else {
						amount = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "amount", true))));
					}
					if (amount < 0) {
						throw haxe.lang.HaxeException.wrap("LEVEL_SPAWN_UNIT bad amount");
					}
					if (UnitConfig.scalesByUnitType.get(unitDef) == null) {
						throw haxe.lang.HaxeException.wrap("bad scales");
					}
					int priceResult = world.levelModel.playerModel.unitGetPrice(unitDef);
					// The total is multiplied as a long so an int overflow is caught. Amount
					// 2,000,000,000 at price 5 gives 10,000,000,000, which is above
					// Integer.MAX_VALUE, so the request throws "bad amount" instead of wrapping to
					// a wrong price.
					long priceAllLong = ((long) amount * (long) priceResult);
					if (priceAllLong > Integer.MAX_VALUE || priceAllLong < Integer.MIN_VALUE) {
						throw haxe.lang.HaxeException.wrap("LEVEL_SPAWN_UNIT bad amount");
					}
					int priceAllResult = (int) priceAllLong;
					// Money for the whole batch is checked and taken before any unit spawns; if
					// the player is short, nothing is spent and nothing spawns.
					if (world.levelModel.playerModel.canSpendMoney(priceAllResult)) {
						world.levelModel.playerModel.moneyChange(-priceAllResult, "spawn unit");
						world.levelModel.playerModel.unitsSpawnUnit(unitDef, amount);
					}
					else {
						this.ask(("not enought money.Need " + priceResult));
					}
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "level.turn.skip" :
				{
					executeDefault = false;
					this.ask("skip");
					// The turn-start event is raised before the level advances to the next turn.
					EventHelper.levelTurnStart(world);
					world.levelModel.levelNextTurn();
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "simple.spell.fireball" :
				{
					executeDefault = false;
					// FIREBALL passes through the same MageConfig lookup as an id sent by the
					// client.
					return this.processIntent(haxe.lang.Runtime.toString("level.cast"), new haxe.lang.DynamicObject(new String[]{"spell"}, new java.lang.Object[]{"FIREBALL"}, new String[]{}, new double[]{}));
				}
				
				case "simple.spell.ice" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.cast"), new haxe.lang.DynamicObject(new String[]{"spell"}, new java.lang.Object[]{"ICE"}, new String[]{}, new double[]{}));
				}
				
				case "simple.spell.upgrade_caravan" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.cast"), new haxe.lang.DynamicObject(new String[]{"spell"}, new java.lang.Object[]{"CARAVAN"}, new String[]{}, new double[]{}));
				}
				
				case "simple.spell.upgrade_mana" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.cast"), new haxe.lang.DynamicObject(new String[]{"spell"}, new java.lang.Object[]{"MANA"}, new String[]{}, new double[]{}));
				}
				
				case "lose.modal.restart" :
				{
					executeDefault = false;
					// A lost castle level starts again from its first state.
					this.contextDelete("lose_modal");
					// The lose_modal context is removed before onGameLoaded runs.
					world.onGameLoaded();
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "simple.unit.archer" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.spawn.unit"), new haxe.lang.DynamicObject(new String[]{"unit"}, new java.lang.Object[]{"ARCHER"}, new String[]{}, new double[]{}));
				}
				
				case "simple.unit.knight" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.spawn.unit"), new haxe.lang.DynamicObject(new String[]{"unit"}, new java.lang.Object[]{"KNIGHT"}, new String[]{}, new double[]{}));
				}
				
				case "simple.unit.mage" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.spawn.unit"), new haxe.lang.DynamicObject(new String[]{"unit"}, new java.lang.Object[]{"MAGE"}, new String[]{}, new double[]{}));
				}
				
				case "simple.unit.spearman" :
				{
					executeDefault = false;
					return this.processIntent(haxe.lang.Runtime.toString("level.spawn.unit"), new haxe.lang.DynamicObject(new String[]{"unit"}, new java.lang.Object[]{"SPEARMAN"}, new String[]{}, new double[]{}));
				}
				
				case "simple.unit.tank" :
				{
					executeDefault = false;
					// The tank shortcut spawns the unit id SHIELD, so the intent name and the unit
					// id differ.
					return this.processIntent(haxe.lang.Runtime.toString("level.spawn.unit"), new haxe.lang.DynamicObject(new String[]{"unit"}, new java.lang.Object[]{"SHIELD"}, new String[]{}, new double[]{}));
				}
				
			}
		}
		
		// Every case returns or throws, so only a null or unmatched intent reaches here, and it
		// returns null.
		if (executeDefault) {
			return null;
		}
		throw null;
	}
	/**
	 * Returns processIntent as a Closure bound to this instance; any other name goes to the
	 * parent.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "processIntent" :
				{
					return new Closure(this, "processIntent");
				}
				
				default :
				{
					break;
				}
				
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	/**
	 * The first dynamic argument is converted to a string, and a missing second argument becomes
	 * null data.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "processIntent" :
				{
					return this.processIntent(haxe.lang.Runtime.toString(dynargs[0]), (dynargs.length > 1 ? (( dynargs[1] )) : null));
				}
				
				default :
				{
					break;
				}
				
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}

	/**
	 * Allocates without running the initializer, so world, shared and i18n are not bound by this
	 * constructor.
	 */
	public IntentLevelProcessor(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	

}
