/*
 * Registry of named intents and the contexts each one is listed with, plus helpers that ask
 * whether a name is a known intent and whether a world currently holds a modal context. The static
 * initializer creates empty maps so lookups work before init; init then fills intentContexts with
 * an empty or filled list of context names per intent and marks a set of intents in
 * ignoreTutorialCheck. Lookups only test keys: isIntent checks intentContexts, contextIsModal
 * checks modalContexts, and worldHaveModalContext applies contextIsModal to each of the world's
 * contexts. All state is static and shared.
 */
package shared.project.enums;

import haxe.lang.HxObject;

public class Intents extends HxObject {
	public Intents(haxe.lang.EmptyObject empty) {
	}
	
	
	public Intents() {
		shared.project.enums.Intents.__hx_ctor_shared_project_enums_Intents(this);
	}
	
	
	protected static void __hx_ctor_shared_project_enums_Intents(shared.project.enums.Intents intents) {
	}
	
	
	/**
	 * Intent name to the list of context names it is registered with; the list may be empty.
	 */
	public static haxe.IMap<java.lang.String, haxe.root.Array<java.lang.String>> intentContexts;
	
	/**
	 * Intents flagged by init; only keys are set here, always to true.
	 */
	public static haxe.IMap<java.lang.String, java.lang.Object> ignoreTutorialCheck;
	
	/**
	 * Context names treated as modal by contextIsModal; only key presence matters, and values are
	 * not read.
	 */
	public static haxe.IMap<java.lang.String, java.lang.Object> modalContexts;
	
	public static haxe.root.Array<java.lang.Object> commandCloseOrder;
	
	static {
		// Empty maps from class load mean isIntent and contextIsModal return false before init
		// instead of failing on a null field.
		shared.project.enums.Intents.intentContexts = new haxe.ds.StringMap<>();
		shared.project.enums.Intents.ignoreTutorialCheck = new haxe.ds.StringMap<>();
		shared.project.enums.Intents.modalContexts = new haxe.ds.StringMap<>();
		
		shared.project.enums.Intents.commandCloseOrder = new haxe.root.Array<>();
	}
	
	
	/**
	 * Must run before intent lookups can return true; it takes no arguments and reads no other
	 * state.
	 */
	public static void init() {
		// A fresh map replaces the one from the static initializer or from an earlier call, so
		// calling init again rebuilds the same entries instead of adding to stale ones;
		// ignoreTutorialCheck is not replaced, and setting its keys to true again changes nothing.
		shared.project.enums.Intents.intentContexts = new haxe.ds.StringMap<>();
		// These early intents are stored directly with an empty context list, the same result
		// register gives when called with no contexts.
		haxe.root.Array<java.lang.String> tmp = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("main.welcome"), tmp);
		haxe.root.Array<java.lang.String> tmp1 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("main.fallback"), tmp1);
		haxe.root.Array<java.lang.String> tmp2 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("main.error"), tmp2);
		haxe.root.Array<java.lang.String> tmp3 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("main.keep_working"), tmp3);
		haxe.root.Array<java.lang.String> tmp4 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("main.help"), tmp4);
		haxe.root.Array<java.lang.String> tmp5 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("webapp.load_done"), tmp5);
		haxe.root.Array<java.lang.String> tmp6 = new haxe.root.Array<>(new java.lang.String[]{});
		// actions.iap.buy gets an empty list and is also flagged in ignoreTutorialCheck below.
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("actions.iap.buy"), tmp6);
		haxe.root.Array<java.lang.String> tmp7 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("level.cast"), tmp7);
		haxe.root.Array<java.lang.String> tmp8 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("level.spawn.unit"), tmp8);
		haxe.root.Array<java.lang.String> tmp9 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("level.turn.skip"), tmp9);
		// lose.modal.restart is the only entry in this block with a context other than dev.
		haxe.root.Array<java.lang.String> tmp10 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("lose_modal")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("lose.modal.restart"), tmp10);
		// The debug toggle and the six cheat intents are each listed with the single context dev.
		haxe.root.Array<java.lang.String> tmp11 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("debug.toggle"), tmp11);
		haxe.root.Array<java.lang.String> tmp12 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.enable"), tmp12);
		haxe.root.Array<java.lang.String> tmp13 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.disable"), tmp13);
		haxe.root.Array<java.lang.String> tmp14 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.mana.add"), tmp14);
		haxe.root.Array<java.lang.String> tmp15 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.money.add"), tmp15);
		haxe.root.Array<java.lang.String> tmp16 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.kill_all_enemies"), tmp16);
		haxe.root.Array<java.lang.String> tmp17 = new haxe.root.Array<>(new java.lang.String[]{haxe.lang.Runtime.toString("dev")});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("cheats.restore_hp"), tmp17);
		// Of the two tutorial answers, only tutorial.yes is also added to ignoreTutorialCheck
		// below.
		haxe.root.Array<java.lang.String> tmp18 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("tutorial.no"), tmp18);
		haxe.root.Array<java.lang.String> tmp19 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("tutorial.yes"), tmp19);
		haxe.root.Array<java.lang.String> tmp20 = new haxe.root.Array<>(new java.lang.String[]{});
		// The caravan spawn and all the simple.unit and simple.spell intents get empty lists.
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("level.spawn.caravan"), tmp20);
		haxe.root.Array<java.lang.String> tmp21 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.unit.archer"), tmp21);
		haxe.root.Array<java.lang.String> tmp22 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.unit.knight"), tmp22);
		haxe.root.Array<java.lang.String> tmp23 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.unit.mage"), tmp23);
		haxe.root.Array<java.lang.String> tmp24 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.unit.spearman"), tmp24);
		haxe.root.Array<java.lang.String> tmp25 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.unit.tank"), tmp25);
		haxe.root.Array<java.lang.String> tmp26 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.spell.fireball"), tmp26);
		haxe.root.Array<java.lang.String> tmp27 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.spell.ice"), tmp27);
		haxe.root.Array<java.lang.String> tmp28 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.spell.upgrade_mana"), tmp28);
		haxe.root.Array<java.lang.String> tmp29 = new haxe.root.Array<>(new java.lang.String[]{});
		shared.project.enums.Intents.intentContexts.set(haxe.lang.Runtime.toString("simple.spell.upgrade_caravan"), tmp29);
		// The word-battle game: each intent needs the context of the screen it belongs to.
		shared.project.enums.Intents.register("map.select_level", "map");
		shared.project.enums.Intents.register("map.select_region", "map");
		// map.start_battle is listed under start_battle_modal, not map, as is the modal's own hide
		// intent.
		shared.project.enums.Intents.register("map.start_battle", "start_battle_modal");
		shared.project.enums.Intents.register("start_battle_modal.hide", "start_battle_modal");
		shared.project.enums.Intents.register("battle.user.say_word", "battle");
		shared.project.enums.Intents.register("battle.enemy.say_word", "battle");
		shared.project.enums.Intents.register("battle.user.change_word", "battle");
		shared.project.enums.Intents.register("battle.user.turn_end", "battle");
		shared.project.enums.Intents.register("battle.help.how_to_play", "battle");
		// The three booster intents share the battle context; the last word of each matches a
		// Booster name in lower case.
		shared.project.enums.Intents.register("battle.booster.any_char", "battle");
		shared.project.enums.Intents.register("battle.booster.tooltip", "battle");
		shared.project.enums.Intents.register("battle.booster.double_damage", "battle");
		// The result screens use two contexts, battle_win and battle_lose, and each intent names
		// only one of them.
		shared.project.enums.Intents.register("battle.win.map", "battle_win");
		shared.project.enums.Intents.register("battle.win.next", "battle_win");
		shared.project.enums.Intents.register("battle.win.new_region", "battle_win");
		// battle.lose.next.buy_life shares battle_lose with next and close.
		shared.project.enums.Intents.register("battle.lose.next", "battle_lose");
		shared.project.enums.Intents.register("battle.lose.close", "battle_lose");
		shared.project.enums.Intents.register("battle.lose.next.buy_life", "battle_lose");
		// Both answers to the hp restore offer sit in battle_hp_restore.
		shared.project.enums.Intents.register("battle.hp_restore.yes", "battle_hp_restore");
		shared.project.enums.Intents.register("battle.hp_restore.no", "battle_hp_restore");
		// No contexts are passed, so shop.show gets an empty list, unlike every later shop intent,
		// which needs shop.
		shared.project.enums.Intents.register("shop.show");
		shared.project.enums.Intents.register("shop.hide", "shop");
		shared.project.enums.Intents.register("shop.show.items", "shop");
		shared.project.enums.Intents.register("shop.show.gold", "shop");
		shared.project.enums.Intents.register("shop.show.stones", "shop");
		shared.project.enums.Intents.register("shop.cant_get_prices", "shop");
		// Three pack intents each for items, stones and money, plus one buy intent per booster,
		// all under shop.
		shared.project.enums.Intents.register("shop.items.pack1", "shop");
		shared.project.enums.Intents.register("shop.items.pack2", "shop");
		shared.project.enums.Intents.register("shop.items.pack3", "shop");
		shared.project.enums.Intents.register("shop.items.stones.pack1", "shop");
		shared.project.enums.Intents.register("shop.items.stones.pack2", "shop");
		shared.project.enums.Intents.register("shop.items.stones.pack3", "shop");
		shared.project.enums.Intents.register("shop.items.money.pack1", "shop");
		shared.project.enums.Intents.register("shop.items.money.pack2", "shop");
		shared.project.enums.Intents.register("shop.items.money.pack3", "shop");
		shared.project.enums.Intents.register("shop.items.buy_booster.double_damage", "shop");
		shared.project.enums.Intents.register("shop.items.buy_booster.any_char", "shop");
		shared.project.enums.Intents.register("shop.items.buy_booster.tooltip", "shop");
		// Like shop.show, hero.info, main.help.hide and modal.hero_unlocked.show are registered
		// with no context.
		shared.project.enums.Intents.register("hero.info");
		// hero.upgrade_scene.show belongs to hero_select, while its hide intent belongs to
		// hero_upgrade_scene.
		shared.project.enums.Intents.register("hero.select", "hero_select");
		shared.project.enums.Intents.register("hero.upgrade_scene.show", "hero_select");
		shared.project.enums.Intents.register("hero.upgrade_scene.hide", "hero_upgrade_scene");
		shared.project.enums.Intents.register("hero.upgrade", "hero_upgrade_scene");
		// hero.awake is the only intent listed under hero_can_awake.
		shared.project.enums.Intents.register("hero.awake", "hero_can_awake");
		shared.project.enums.Intents.register("main.help.hide");
		// Showing the unlocked modal needs no context, but hiding it or going to the house needs
		// modal_hero_unlocked.
		shared.project.enums.Intents.register("modal.hero_unlocked.show");
		shared.project.enums.Intents.register("modal.hero_unlocked.hide", "modal_hero_unlocked");
		shared.project.enums.Intents.register("modal.hero_unlocked.to_house", "modal_hero_unlocked");
		// Only the hide intent of the leave-confirm modal is registered here.
		shared.project.enums.Intents.register("modal.main_leave_confirm.hide", "modal_main_leave_confirm");
		// Eighteen intents are flagged, each of them also a key of intentContexts set earlier in
		// init; a duplicate set would only overwrite true with true.
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("main.welcome"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("lose.modal.restart"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("level.spawn.unit"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("level.cast"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("level.turn.skip"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("debug.toggle"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.disable"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.enable"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.mana.add"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.money.add"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.kill_all_enemies"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("cheats.restore_hp"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("webapp.load_done"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("main.fallback"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("main.error"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("main.keep_working"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("actions.iap.buy"), true);
		shared.project.enums.Intents.ignoreTutorialCheck.set(haxe.lang.Runtime.toString("tutorial.yes"), true);
	}
	
	
	/**
	 * Varargs: a call with no contexts passes an empty array, giving an empty list; a name already
	 * present, whether set above or by an earlier register, is overwritten.
	 */
	private static void register(java.lang.String intentName, java.lang.String... contexts) {
		shared.project.enums.Intents.intentContexts.set(intentName, new haxe.root.Array<java.lang.String>(contexts));
	}
	
	
	/**
	 * True for any registered name, even one with an empty list such as shop.show; false for
	 * unknown names and for every name before init.
	 */
	public static boolean isIntent(java.lang.String intentName) {
		return shared.project.enums.Intents.intentContexts.exists(intentName);
	}
	
	
	/**
	 * Looks at keys only, so any value stored for a context counts.
	 */
	public static boolean contextIsModal(java.lang.String contextName) {
		return shared.project.enums.Intents.modalContexts.exists(contextName);
	}
	
	
	/**
	 * Walks the world's contexts in order and returns true at the first one whose name
	 * contextIsModal accepts; no contexts, or none modal, gives false.
	 */
	public static boolean worldHaveModalContext(shared.project.model.World world) {
		int index = 0;
		haxe.root.Array<shared.base.struct.ContextStruct> contexts = world.contextGetAll();
		while ((index < contexts.length)) {
			shared.base.struct.ContextStruct context = contexts.__get(index);
			++index;
			if (shared.project.enums.Intents.contextIsModal(context.name)) {
				return true;
			}
			
		}
		
		return false;
	}
	
	
}
