/*
 * Handles cheat and debug intents, most of which speak a translated line through ask and return a
 * result built by the base processor. Enabling and disabling delegate to the world and wrap its
 * result. The money and mana cases add 100 to the player model after a dev check that throws
 * outside dev mode. The remaining cases only speak, or only check dev mode, and return SUCCESS.
 * The field hooks expose processIntent by name to the dynamic runtime.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;

/**
 * Processor responsible for cheats.
 */
public class IntentCheatsProcessor extends IntentSubProcessor {

	/**
	 * Bare constructor used with EmptyObject; it skips the setup that the other constructor runs.
	 */
	public IntentCheatsProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public IntentCheatsProcessor(World world, Shared shared, I18n i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentCheatsProcessor(this, world, shared, i18n);
	}

	protected static void __hx_ctor_shared_project_intent_processors_IntentCheatsProcessor(IntentCheatsProcessor processor,
			World world, Shared shared, I18n i18n) {
		// Adds no state of its own; all setup is the parent's.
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
			case "cheats.enable": {
				// Enabling and disabling check dev mode in World.outputCheatsEnable and
				// outputCheatsDisable, which throw without the "dev" context.
				Object result = this.world.outputCheatsEnable();
				// The message is asked only after enabling returns, so a throw from the world
				// leaves it unsaid.
				this.ask(this.i18n.tr("conv/cheats_enabled", null));
				// Wraps the world's own result rather than a fixed SUCCESS code.
				return this.baseProcessor.getResult(result);
			}
			case "cheats.restore_hp": {
				// Speaks the translated text and reports SUCCESS; nothing in the world is changed
				// here.
				this.ask(this.i18n.tr("restore hp", null));
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
				);
			}
			case "cheats.disable": {
				Object result = this.world.outputCheatsDisable();
				this.ask(this.i18n.tr("conv/cheats_disabled", null));
				return this.baseProcessor.getResult(result);
			}
			case "cheats.money.add": {
				// The dev check comes before any speech or money change, so outside dev mode this
				// case ends in an exception.
				if (!this.world.isDev()) {
					throw HaxeException.wrap("cheats only work in dev mode");
				}
				this.ask(this.i18n.tr("add money", null));
				// Adds 100 to money, with Cheats given as the reason.
				this.world.levelModel.playerModel.moneyChange(100, "Cheats");
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
				);
			}
			case "debug.toggle": {
				// Only the dev check runs; in dev mode the reply is a plain SUCCESS.
				if (!this.world.isDev()) {
					throw HaxeException.wrap("cheats only work in dev mode");
				}
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
				);
			}
			case "cheats.kill_all_enemies": {
				// Like restore_hp, this only speaks and reports SUCCESS.
				this.ask(this.i18n.tr("kill all enemies", null));
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
				);
			}
			case "cheats.mana.add": {
				if (!this.world.isDev()) {
					throw HaxeException.wrap("cheats only work in dev mode");
				}
				this.ask(this.i18n.tr("add mana", null));
				// Adds 100 to mana, mirroring the money cheat.
				this.world.levelModel.playerModel.manaChange(100, "Cheats");
				return this.baseProcessor.getResult(
					new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{})
				);
			}
			default: return null;
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Only processIntent is exposed by name; other fields, and null, go to the superclass.
		if (field != null) {
			switch (field) {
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
