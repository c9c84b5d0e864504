/*
 * Answers the map screen's three intents from the world's models and hands each answer to the base
 * processor's getResult. Selecting a region reports whether that region can be played. Selecting a
 * level asks the map model and, on SUCCESS, shows the start-battle modal. Starting a battle asks
 * the battle model and, on SUCCESS, drops the contexts of the screens the battle replaces and
 * queues the battle-start speech. Any other intent gets null, so the caller can try another
 * processor.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Std;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;
import shared.project.utils.SpeechWithDelaysPreductions;

/**
 * The map screen: choosing a region or a level (which opens the start-battle modal) and starting
 * the battle of the chosen level. Level and region numbers in the intent data are one-based.
 */
public class IntentMapProcessor extends IntentSubProcessor {
	/**
	 * Passes EmptyObject.EMPTY up and runs no set-up of its own; the three-argument constructor is
	 * the one that wires world, shared and i18n.
	 */
	public IntentMapProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	public IntentMapProcessor(World _world, Shared _shared, I18n _i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentMapProcessor(this, _world, _shared, _i18n);
	}
	/**
	 * The set-up lives in a static method so a subclass constructor can chain it; the map
	 * processor adds no state beyond its base's.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentMapProcessor(IntentMapProcessor processor, World _world, Shared _shared, I18n _i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, _world, _shared, _i18n);
	}
	/**
	 * Returns null for an intent that is not the map's.
	 */
	public Object processIntent(String _intent, Object _entities) {
		// A switch on a null String throws NullPointerException, so a missing intent is answered
		// with null first.
		if (_intent == null) return null;
		switch (_intent) {
		case "map.select_region": {
			// A missing region is an error thrown out of the processor, not an answer code.
			if (_entities == null || Runtime.getField(_entities, "region", true) == null) {
				throw HaxeException.wrap("no region in data");
			}
			// The value is turned to text and parsed, so both a number and a numeric string work;
			// the one-based region "1" becomes index 0.
			int regionId = Runtime.toInt(Std.parseInt(Std.string(Runtime.getField(_entities, "region", true)))) - 1;
			// Only these two codes come from a region check.
			String code = world.regionModel.regionCanPlay(regionId) ? "SUCCESS" : "MAP_SELECT_REGION_NOT_OPENED";
			return baseProcessor.getResult(new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]));
		}
		case "map.select_level": {
			if (_entities == null || Runtime.getField(_entities, "level", true) == null) {
				throw HaxeException.wrap("no level in data");
			}
			// Unlike the region, the level goes to the map model one-based as received, for
			// example "3" stays 3.
			Object result = world.mapModel.outputSelectLevel(Runtime.toInt(Std.parseInt(Std.string(Runtime.getField(_entities, "level", true)))));
			// The modal opens only on SUCCESS; any other code from the model passes through to the
			// result unchanged.
			if (Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "SUCCESS")) {
				world.mapModel.showStartBattleModal();
			}
			return baseProcessor.getResult(result);
		}
		case "map.start_battle": {
			// The entities are not read here; the battle model decides from the world alone.
			Object result = world.battleModel.outputStartBattle();
			if (Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "SUCCESS")) {
				// These four deletes, and the speech below, happen only on a successful start.
				contextDelete("start_battle_modal");
				contextDelete("hero_can_awake");
				contextDelete("map");
				contextDelete("hero_select");
				ask(SpeechWithDelaysPreductions.startBattle(world));
			}
			return baseProcessor.getResult(result);
		}
		}
		return null;
	}
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if ("processIntent".equals(field)) {
			return new Closure(this, "processIntent");
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field, Object[] dynargs) {
		if ("processIntent".equals(field)) {
			// The entities argument is optional in a dynamic call; without it the select intents
			// throw their "no … in data" error.
			return this.processIntent(Runtime.toString(dynargs[0]), ((dynargs.length > 1) ? dynargs[1] : null));
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
