/*
 * Routes the intents of the modal screens: three child processors, each for a specific modal, get
 * the first try, and the first non-null answer wins. If none answers, a three-part intent
 * "modal.<name>.<action>" is handled generically. show opens the context "modal_<name>", hide
 * deletes it, and to_house deletes it and forwards to the upgrade scene through the base
 * processor. The children share this processor's world, shared and i18n, and must be given the
 * same base processor, which setBaseProcessor passes on.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;

/**
 * The modal screens over the map and the battle: the start-battle modal, the shop and the heroes'
 * scene each have their processor, tried in that order. A client-side modal ("modal.<name>.show" /
 * ".hide") is the context "modal_<name>", and "modal.<name>.to_house" closes it for the heroes' house
 * (the upgrade scene).
 */
public class IntentModalProcessor extends IntentSubProcessor {
	/**
	 * Tried in this order, so the start-battle modal wins if two of them would claim one intent.
	 */
	public IntentStartBattleModalProcessor processerStartBattleModal;
	public IntentShopProcessor processerShop;
	public IntentHeroesProcessor processerHeroes;
	public IntentModalProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	public IntentModalProcessor(World _world, Shared _shared, I18n _i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentModalProcessor(this, _world, _shared, _i18n);
	}
	protected static void __hx_ctor_shared_project_intent_processors_IntentModalProcessor(IntentModalProcessor processor, World _world, Shared _shared, I18n _i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, _world, _shared, _i18n);
		// Each child gets the same world, shared and i18n, so all act on one game state.
		processor.processerStartBattleModal = new IntentStartBattleModalProcessor(_world, _shared, _i18n);
		processor.processerShop = new IntentShopProcessor(_world, _shared, _i18n);
		processor.processerHeroes = new IntentHeroesProcessor(_world, _shared, _i18n);
	}
	@Override
	public void setBaseProcessor(IntentProcessor _baseProcessor) {
		// The children are built before any base processor exists, so it has to reach them here or
		// their getResult calls would have no base to go to.
		super.setBaseProcessor(_baseProcessor);
		processerStartBattleModal.setBaseProcessor(_baseProcessor);
		processerShop.setBaseProcessor(_baseProcessor);
		processerHeroes.setBaseProcessor(_baseProcessor);
	}
	/**
	 * Returns null for an intent that no modal handles.
	 */
	public Object processIntent(String _intent, Object _entities) {
		if (_intent == null) return null;
		Object result = processerStartBattleModal.processIntent(_intent, _entities);
		if (result == null) result = processerShop.processIntent(_intent, _entities);
		if (result == null) result = processerHeroes.processIntent(_intent, _entities);
		if (result != null) return result;
		// The dot is escaped because split takes a regular expression; "modal.shop.show" gives
		// ["modal", "shop", "show"], and any other part count falls through to null.
		String[] parts = _intent.split("\\.");
		if (parts.length == 3 && Runtime.valEq(parts[0], "modal")) {
			if (Runtime.valEq(parts[2], "show")) {
				// Both null arguments are passed to contextChange unchanged; only the context's
				// name carries the modal.
				contextChange("modal_" + parts[1], null, null);
			} else if (Runtime.valEq(parts[2], "hide")) {
				contextDelete("modal_" + parts[1]);
			} else if (Runtime.valEq(parts[2], "to_house")) {
				contextDelete("modal_" + parts[1]);
				// to_house answers with whatever the base processor returns for the upgrade scene,
				// not with its own SUCCESS.
				return baseProcessor.processIntent("hero.upgrade_scene.show", null);
			} else {
				// An unknown action is left unhandled so the caller can try elsewhere.
				return null;
			}
			// Reached only by show and hide, which both answer SUCCESS.
			return baseProcessor.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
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
			return this.processIntent(Runtime.toString(dynargs[0]), ((dynargs.length > 1) ? dynargs[1] : null));
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
