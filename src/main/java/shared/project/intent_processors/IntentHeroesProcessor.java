/*
 * Turns hero-related intents into changes on the World and spoken replies. Each processIntent case
 * checks the context it needs and the request's "hero" field, then reads or changes hero state
 * through the static Heroes helpers. It passes text from the I18n catalogue to ask and wraps a
 * result code (SUCCESS, HERO_UNAVAILABLE or NOT_ENOUGH_STONES) through baseProcessor.getResult.
 * The upgrade and awake intents depend on call order: hero.upgrade_scene.show sets the
 * hero_upgrade_scene and hero_can_awake contexts they assert on, and hero.upgrade_scene.hide
 * removes both. Unlisted intents give null, and the reflective overrides let processIntent be
 * looked up and called by name.
 */
package shared.project.intent_processors;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Std;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;
import shared.project.prototypes.Heroes;
import shared.project.utils.SpeechWithDelaysPreductions;

public class IntentHeroesProcessor extends IntentSubProcessor {
	/**
	 * Starts from the base's empty construction, then runs the static initializer, which passes
	 * world, shared and i18n on to the IntentSubProcessor initializer.
	 */
	public IntentHeroesProcessor(World world, Shared shared, I18n i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentHeroesProcessor(this, world, shared, i18n);
	}
	/**
	 * Adds no state of its own; all setup is done by the parent initializer.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentHeroesProcessor(IntentHeroesProcessor processor, World world, Shared shared, I18n i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, world, shared, i18n);
	}
	/**
	 * Dispatches on the intent string. Each matched case either returns a result or throws a
	 * HaxeException with a short message, while a null or unknown intent falls through to the null
	 * return.
	 */
	public Object processIntent(String intent, Object data) {
		boolean executeDefault = true;
		if (intent != null) {
			switch (intent) {
				case "hero.info" :
				{
					executeDefault = false;
					// hero.info is the only hero case that asserts no context, so it is handled
					// whatever scene is open.
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("no heroes data");
					}
					if (haxe.lang.Runtime.getField(data, "hero", true) == null) {
						throw haxe.lang.HaxeException.wrap("no hero in data");
					}
					Object hero = Heroes.getHeroByName(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hero", true)));
					// The info key is built from the resolved hero's id, not from the name in the
					// request, so id X reads client/heroes_X_info.
					this.ask(this.i18n.tr("client/heroes_" + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hero, "id", true)) + "_info", null));
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "hero.select" :
				{
					executeDefault = false;
					// Selecting requires the hero_select context; without it the request fails
					// with "assert" before data is even checked.
					if (!this.contextExist(haxe.lang.Runtime.toString("hero_select"))) {
						throw haxe.lang.HaxeException.wrap("assert");
					}
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("no heroes data");
					}
					if (haxe.lang.Runtime.getField(data, "hero", true) == null) {
						throw haxe.lang.HaxeException.wrap("no hero in data");
					}
					Object hero = Heroes.getHeroByName(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hero", true)));
					String status = Heroes.getStatus(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hero", true)));
					// Only AWAKENED and UNAWAKENED heroes can be selected. Any other status, such
					// as CLOSED, gets the unavailable message and the HERO_UNAVAILABLE code, and
					// the current hero is left unchanged.
					if ((!(haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("AWAKENED"))) && !(haxe.lang.Runtime.valEq(status, haxe.lang.Runtime.toString("UNAWAKENED"))))) {
						StringMap map = new StringMap<>();
						// The name key uses the raw hero value from the request, unlike hero.info,
						// which uses the hero's id.
						map.set("hero", this.i18n.tr("client/heroes_" + Std.string(haxe.lang.Runtime.getField(data, "hero", true)) + "_name", null));
						this.ask(this.i18n.tr("conv/hero_unavailable", map));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("HERO_UNAVAILABLE")}, new String[]{}, new double[]{}));
					}
					// Store the selected hero as the current one
					haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hero, "id", true)));
					// The confirmation is spoken only after storage heroes.current already holds
					// the new id.
					StringMap map = new StringMap<>();
					map.set("hero", this.i18n.tr("client/heroes_" + Std.string(haxe.lang.Runtime.getField(data, "hero", true)) + "_name", null));
					this.ask(this.i18n.tr("conv/hero_changed", map));
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "hero.upgrade" :
				{
					executeDefault = false;
					// Upgrading is allowed only while the upgrade scene context exists, which
					// hero.upgrade_scene.show creates.
					if (!this.contextExist(haxe.lang.Runtime.toString("hero_upgrade_scene"))) {
						throw haxe.lang.HaxeException.wrap("assert");
					}
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("no heroes data");
					}
					if (haxe.lang.Runtime.getField(data, "hero", true) == null) {
						throw haxe.lang.HaxeException.wrap("no hero in data");
					}
					String heroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hero", true));
					Heroes.getHeroByName(world, heroName);
					Object heroStruct = Heroes.getHeroStructByName(world, heroName);
					// These are three separate checks: profile level, whether the hero can upgrade
					// at all, and whether it can also pay for the upgrade.
					boolean canUpgradeProfile = Heroes.canUpgradeProfile(world, heroName);
					boolean canUpgrade = Heroes.canUpgrade(world, heroName);
					boolean canUpgradeWithCost = Heroes.canUpgradeWithCost(world, heroName);
					boolean hasNotEnoughStonesToUpgrade = false;
					boolean upgradeBlockedByCost = false;
					// Cost counts as the blocker only when the hero could otherwise upgrade.
					// canUpgrade true with canUpgradeWithCost false gives NOT_ENOUGH_STONES, while
					// canUpgrade false leaves the flag clear.
					if (canUpgrade) {
						upgradeBlockedByCost = !(canUpgradeWithCost);
					}
					else {
						upgradeBlockedByCost = false;
					}
					if (upgradeBlockedByCost) {
						hasNotEnoughStonesToUpgrade = true;
					}
					// The checks run in a fixed order, and an earlier one hides the later ones. An
					// UNAWAKENED hero gets the awaken reply even if stones are also short, then
					// profile level is checked, then stones. Only the stones reply carries a code
					// other than SUCCESS.
					if (haxe.lang.Runtime.valEq(Heroes.getStatus(world, heroName), haxe.lang.Runtime.toString("UNAWAKENED"))) {
						this.ask(this.i18n.tr("conv/hero_upgrade_not_awaiken", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
					}
					if (!(canUpgradeProfile)) {
						this.ask(this.i18n.tr("conv/hero_upgrade_need_profile_level", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
					}
					if (hasNotEnoughStonesToUpgrade) {
						this.ask(this.i18n.tr("conv/not_enough_stones", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("NOT_ENOUGH_STONES")}, new String[]{}, new double[]{}));
					}
					// If every earlier check passed but canUpgradeWithCost is false (for example
					// canUpgrade false with enough profile level), no branch matches and the case
					// throws "can't upgrade hero:" followed by the name.
					if (canUpgradeWithCost) {
						Heroes.upgrade(world, heroName);
						StringMap map = new StringMap<>();
						map.set("hero", this.i18n.tr("client/heroes_" + Std.string(haxe.lang.Runtime.getField(data, "hero", true)) + "_name", null));
						// The level is read from heroStruct after Heroes.upgrade has run, although
						// the struct was fetched before the upgrade.
						map.set("level", Double.valueOf(haxe.lang.Runtime.getField_f(heroStruct, "level", true)));
						this.ask(this.i18n.tr("conv/hero_upgrade", map));
						Object rewards = null;
						Object data1 = null;
						Object heroField = haxe.lang.Runtime.getField(data, "hero", true);
						// The result echoes the request's hero value under data.hero, next to the
						// code.
						DynamicObject heroObject = new DynamicObject(new String[]{"hero"}, new java.lang.Object[]{heroField}, new String[]{}, new double[]{});
						Object resultData = heroObject;
						DynamicObject resultObject = new DynamicObject(new String[]{"code", "data"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS"), resultData}, new String[]{}, new double[]{});
						Object result = resultObject;
						return this.baseProcessor.getResult(result);
					}
					throw haxe.lang.HaxeException.wrap(("can't upgrade hero:" + heroName));
				}
				
				case "hero.upgrade_scene.hide" :
				{
					executeDefault = false;
					// Hiding requires the scene context and deletes both contexts, so hero.upgrade
					// and hero.awake fail their assert until the scene is shown again.
					if (!this.contextExist(haxe.lang.Runtime.toString("hero_upgrade_scene"))) {
						throw haxe.lang.HaxeException.wrap("assert");
					}
					world.contextDelete(haxe.lang.Runtime.toString("hero_upgrade_scene"));
					world.contextDelete(haxe.lang.Runtime.toString("hero_can_awake"));
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "hero.upgrade_scene.show" :
				{
					executeDefault = false;
					// Showing has no precondition and opens both contexts together.
					world.contextChange(haxe.lang.Runtime.toString("hero_upgrade_scene"), null, null);
					world.contextChange(haxe.lang.Runtime.toString("hero_can_awake"), null, null);
					return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
				}
				
				case "hero.awake" :
				{
					executeDefault = false;
					// Awakening asserts on hero_can_awake, which in this file only
					// hero.upgrade_scene.show sets.
					if (!this.contextExist(haxe.lang.Runtime.toString("hero_can_awake"))) {
						throw haxe.lang.HaxeException.wrap("assert");
					}
					if (data == null) {
						throw haxe.lang.HaxeException.wrap("no heroes data");
					}
					if (haxe.lang.Runtime.getField(data, "hero", true) == null) {
						throw haxe.lang.HaxeException.wrap("no hero in data");
					}
					String heroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hero", true));
					Heroes.getHeroByName(world, heroName);
					boolean canAwake = Heroes.canAwake(world, heroName);
					boolean canAwakeWithCost = Heroes.canAwakeWithCost(world, heroName);
					boolean hasNotEnoughStonesToAwake = false;
					boolean awakeBlockedByCost = false;
					// The cost rule is the same as for upgrading: stones block only when canAwake
					// holds but canAwakeWithCost does not.
					if (canAwake) {
						awakeBlockedByCost = !(canAwakeWithCost);
					}
					else {
						awakeBlockedByCost = false;
					}
					if (awakeBlockedByCost) {
						hasNotEnoughStonesToAwake = true;
					}
					// The stones check comes before the CLOSED and AWAKENED status checks, so a
					// hero blocked on cost gets the stones reply whatever its status.
					if (hasNotEnoughStonesToAwake) {
						this.ask(this.i18n.tr("conv/not_enough_stones", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("NOT_ENOUGH_STONES")}, new String[]{}, new double[]{}));
					}
					if (haxe.lang.Runtime.valEq(Heroes.getStatus(world, heroName), haxe.lang.Runtime.toString("CLOSED"))) {
						this.ask(this.i18n.tr("conv/hero_awake_closed", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
					}
					if (haxe.lang.Runtime.valEq(Heroes.getStatus(world, heroName), haxe.lang.Runtime.toString("AWAKENED"))) {
						this.ask(this.i18n.tr("conv/hero_already_awakened", null));
						return this.baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS")}, new String[]{}, new double[]{}));
					}
					// On success the hero is awakened first; then the named confirmation and the
					// win sound from SpeechWithDelaysPreductions are asked, in that order.
					if (canAwakeWithCost) {
						Heroes.awaiken(world, heroName);
						StringMap map = new StringMap<>();
						map.set("hero", this.i18n.tr("client/heroes_" + Std.string(haxe.lang.Runtime.getField(data, "hero", true)) + "_name", null));
						this.ask(this.i18n.tr("conv/hero_awake", map));
						this.ask(SpeechWithDelaysPreductions.winSound(world));
						Object rewards = null;
						Object data1 = null;
						Object heroField = haxe.lang.Runtime.getField(data, "hero", true);
						DynamicObject heroObject = new DynamicObject(new String[]{"hero"}, new java.lang.Object[]{heroField}, new String[]{}, new double[]{});
						Object resultData = heroObject;
						DynamicObject resultObject = new DynamicObject(new String[]{"code", "data"}, new java.lang.Object[]{haxe.lang.Runtime.toString("SUCCESS"), resultData}, new String[]{}, new double[]{});
						Object result = resultObject;
						return this.baseProcessor.getResult(result);
					}
					// This is reached when no status reply fired but canAwakeWithCost is false,
					// for example when canAwake is false for an UNAWAKENED hero.
					throw haxe.lang.HaxeException.wrap(("can't awaik hero:" + heroName));
				}
				
			}
		}
		
		// Every case returns or throws, so only a null or unmatched intent gets here, and it
		// yields null; the throw below is not reached.
		if (executeDefault) {
			return null;
		}
		throw null;
	}
	/**
	 * Returns processIntent as a Closure bound to this instance for dynamic field access; any
	 * other name goes to the parent.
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
	 * A dynamic call of processIntent converts the first argument to a string; a missing second
	 * argument becomes null data.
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
	public IntentHeroesProcessor(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	

}
