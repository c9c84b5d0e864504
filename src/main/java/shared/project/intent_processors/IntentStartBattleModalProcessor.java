/*
 * Handles one intent, which closes the start-battle modal, and returns null for every other
 * intent.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;

public class IntentStartBattleModalProcessor extends IntentSubProcessor {
	public Object processIntent(String _intent, Object _entities) {
		if (_intent == null) return null;
		switch(_intent) {
		// Hiding requires the modal's context, or it throws an "assert" error. It also clears
		// "hero_can_awake", so both contexts go together and nothing is spoken.
		case "start_battle_modal.hide": if(!contextExist("start_battle_modal")) {
            throw HaxeException.wrap("assert");
        }
		contextDelete("start_battle_modal");
		contextDelete("hero_can_awake");
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		}
		return null;
	}
	public IntentStartBattleModalProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	/**
	 * World, Shared and I18n are stored by the base initializer; baseProcessor still has to be set
	 * before processIntent.
	 */
	public IntentStartBattleModalProcessor(World _world, Shared _shared, I18n _i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentStartBattleModalProcessor(this, _world, _shared, _i18n);
	}
	protected static void __hx_ctor_shared_project_intent_processors_IntentStartBattleModalProcessor(IntentStartBattleModalProcessor processor, World _world, Shared _shared, I18n _i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, _world, _shared, _i18n);
	}
	@Override
	public Object __hx_getField(String field,boolean throwErrors,boolean isCheck,boolean handleProperties) {
		// Only processIntent is reachable by name here; other names go to IntentSubProcessor.
		if ("processIntent".equals(field)) {
			return new Closure(this, "processIntent");
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field,Object[] dynargs) {
		if ("processIntent".equals(field)) {
			// A call with one argument gets null entities.
			return this.processIntent(haxe.lang.Runtime.toString(dynargs[0]), ((dynargs.length > 1) ? dynargs[1] : null));
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
