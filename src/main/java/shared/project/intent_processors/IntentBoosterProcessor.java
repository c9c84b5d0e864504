/*
 * Turns booster intents into booster use during a battle and reports a coded result with spoken
 * text. processIntent maps each of three intents onto useBooster. For the tooltip booster it then
 * asks the battle processor to say a word, and adds the booster back to its count if that fails.
 * useBooster needs a battle in world storage and buys a missing booster through the shop when it
 * can. It then uses the booster, logs analytics, queues speech and emits a BOOSTER_USE event. The
 * dynamic field hooks let Haxe runtime code reach both methods by name.
 */
package shared.project.intent_processors;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Std;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.analytics.AnalyticsHelper;
import shared.project.boosters.Booster;
import shared.project.boosters.Boosters;
import shared.project.model.World;
import shared.project.utils.SpeechWithDelaysPreductions;

/**
 * Processor responsible for booster functionality.
 */
public class IntentBoosterProcessor extends IntentSubProcessor {

	/**
	 * Bare constructor used with EmptyObject; it skips the setup that the other constructor runs.
	 */
	public IntentBoosterProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public IntentBoosterProcessor(World world, Shared shared, I18n i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentBoosterProcessor(this, world, shared, i18n);
	}

	/**
	 * Adds no state of its own; all setup is done by the parent constructor body.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentBoosterProcessor(IntentBoosterProcessor processor,
			World world, Shared shared, I18n i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, world, shared, i18n);
	}

	/**
	 * Processes a given intent and returns corresponding result.
	 */
	public Object processIntent(String intent, Object data) {
		// Null or unmatched intents yield null instead of a result.
		if (intent == null) {
			return null;
		}
		switch (intent) {
			case "battle.booster.any_char":
				return this.useBooster(this.world, Boosters.ANY_CHAR);
			case "battle.booster.tooltip": {
				Object result = this.useBooster(this.world, Boosters.TOOLTIP);
				// The follow-up runs only when the booster step's modelResult.code is SUCCESS; any
				// other result is returned as is.
				if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(result, "modelResult", true), "code", true)), "SUCCESS")) {
					// The word step goes through the battle processor with tooltip set to true and
					// an empty word, and its result replaces the booster result.
					result = this.baseProcessor.processerBattle.processIntent(
						"battle.user.say_word",
						new DynamicObject(new String[]{"tooltip", "word"}, new Object[]{true, ""}, new String[]{}, new double[]{})
					);
					// give the booster back if the word could not be said
					if (result != null
							&& !Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(result, "modelResult", true), "code", true)), "SUCCESS")) {
						// The refund writes count + 1 onto the booster struct in place, for
						// example 0 back to 1, while the failed word result is still returned.
						Object boosterStruct = Boosters.TOOLTIP.getBoosterStruct(this.world);
						int count = (int) Runtime.getField_f(boosterStruct, "count", true);
						Runtime.setField_f(boosterStruct, "count", count + 1);
					}
				}
				return result;
			}
			case "battle.booster.double_damage":
				return this.useBooster(this.world, Boosters.DOUBLE_DAMAGE);
			default: return null;
		}
	}

	/**
	 * Use booster.
	 * 1. If booster exists - just use
	 * 2. Else buy
	 * @param world the world
	 * @param booster the booster
	 * @return the result
	 */
	public Object useBooster(World world, Booster booster) {
		// Outside a battle this throws rather than returning a code.
		Object state = world.storageGet();
		if (Runtime.getField(state, "battle", true) == null) {
			throw HaxeException.wrap("can use booster only in battle");
		}

		// buy booster if it does not exist
		if (!booster.exist(world) && booster.canUse(world)) {
			// The turn check guards only the purchase; a booster that is already owned skips it.
			if (!Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(state, "battle", true), "state", true)), "USER_TURN")) {
				this.baseProcessor.speechBuilder.text(this.i18n.tr("conv/battle_not_user_turn", null));
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"BATTLE_WORD_NOT_USER_TURN"}, new String[]{}, new double[]{})
				);
			}

			// If the shop refuses, nothing is bought and the reply is NOT_ENOUGH_MONEY.
			if (world.shopModel.canBuyBooster(booster.getName())) {
				world.shopModel.buyBooster(booster.getName());
			} else {
				this.baseProcessor.speechBuilder.text(this.i18n.tr("conv/shop_buy_booster_not_enough_money", null));
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"NOT_ENOUGH_MONEY"}, new String[]{}, new double[]{})
				);
			}
		}

		// use booster
		if (booster.exist(world) && booster.canUse(world)) {
			// Reached by an owned booster or by one just bought; use comes before analytics,
			// speech and the event.
			booster.use(world);
			AnalyticsHelper.sendSpellUseEvent(world, booster);

			this.baseProcessor.speechBuilder.text(
				SpeechWithDelaysPreductions.battleBoosterActivate(world, booster.getName())
			);

			world.eventEmit("BOOSTER_USE", new DynamicObject(
				new String[]{"name"}, new Object[]{Std.string(booster.getName())}, new String[]{}, new double[]{}
			));

			return this.baseProcessor.getResult(
				new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
			);
		}

		// Fallback when the booster is still missing or canUse is false: the key
		// client/booster_<name>_name gives the localized name that fills the booster placeholder
		// of the cant-use message.
		StringMap map = new StringMap();
		map.set("booster", this.i18n.tr("client/booster_" + Std.string(booster.getName()) + "_name", null));
		this.baseProcessor.speechBuilder.text(this.i18n.tr("conv/battle_booster_cant_use", map));

		return this.baseProcessor.getResult(
			new DynamicObject(new String[]{"code"}, new Object[]{"BATTLE_BOOSTER_CANT_USE"}, new String[]{}, new double[]{})
		);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Known method names get a Closure bound to this; any other name, or null, goes to the
		// superclass.
		if (field != null) {
			switch (field) {
				case "useBooster":
					return new Closure(this, "useBooster");
				case "processIntent":
					return new Closure(this, "processIntent");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Object[] args) {
		if (field != null) {
			switch (field) {
				case "useBooster":
					return this.useBooster((World) args[0], (Booster) args[1]);
				case "processIntent":
					// Data defaults to null when only the intent is passed.
					return this.processIntent(Runtime.toString(args[0]), args.length > 1 ? args[1] : null);
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, args);
	}
}
