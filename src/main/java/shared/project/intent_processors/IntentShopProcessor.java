/*
 * Handles the shop's voice intents by turning each intent name into context changes on the World,
 * purchases through its shop and resource models, spoken replies and analytics events.
 * processIntent is the entry point. Display intents open or close the shop and pick a tab through
 * the "shop_coins" and "shop_stones" contexts, several of them by calling processIntent again.
 * Generic pack intents read those tab contexts to pick money packs or stone packs. Purchases go
 * through buyBooster and buyStonesPack, which queue a reply with ask and return a SUCCESS or
 * NOT_ENOUGH_MONEY code through baseProcessor.getResult, so baseProcessor must be set before any
 * intent is handled.
 */
package shared.project.intent_processors;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.analytics.AnalyticsHelper;
import shared.project.configs.GameConfig;
import shared.project.model.World;

public class IntentShopProcessor extends IntentSubProcessor {
	/**
	 * Throws when the shop is not open. Otherwise it buys the booster only when the shop model
	 * says it can, speaks the matching message and returns a SUCCESS or NOT_ENOUGH_MONEY code; the
	 * type string, such as "DOUBLE_DAMAGE", is passed through unchanged.
	 */
	public Object buyBooster(String _boosterType) {
		if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		if(world.shopModel.canBuyBooster(_boosterType)) {
			world.shopModel.buyBooster(_boosterType);
			ask(i18n.tr("conv/shop_buy_booster_success", null));
			return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		} else {
			ask(i18n.tr("conv/shop_buy_booster_not_enough_money", null));
			return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"NOT_ENOUGH_MONEY"}, new String[0], new double[0]));
		}
	}
	/**
	 * Reads price and count as dynamic fields, so _pack must carry both, and truncates the price
	 * to int for the gold check, e.g. 100.0 checks 100 gold. It does not check for an open shop,
	 * so its callers do that first.
	 */
	public Object buyStonesPack(Object _pack) {
		boolean canSpendGold = world.resourcesModel.goldCanSpend((int) haxe.lang.Runtime.getField_f(_pack, "price", true));
		if(canSpendGold) {
			world.shopModel.buyStonesPack(_pack);
			StringMap vars = new StringMap<>();
			// The count is stored as a Double for the translated text's "count" variable, e.g.
			// 50.0 for a pack of 50.
			vars.set("count", Double.valueOf(haxe.lang.Runtime.getField_f(_pack, "count", true)));
			ask(i18n.tr("conv/shop_buy_leafs_success", vars));
            return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		} else {
			ask(i18n.tr("conv/not_enough_money", null));
            return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"NOT_ENOUGH_MONEY"}, new String[0], new double[0]));
		}
	}
	public Object processIntent(String _intent, Object _entities) {
		// Read up front because the money-pack cases record the chosen pack in its "iap" object.
		Object storage = world.storageGet();
		if (_intent == null) return null;
		switch(_intent) {
		// Opening a closed shop selects the coins tab and clears the stones tab, while an already
		// open shop keeps its current tab; in both cases "shop" is set and an open event is sent.
		case "shop.show": if(!world.contextExist("shop")) {
			world.contextChange("shop_coins", null, null);
			world.contextDelete("shop_stones");
		}
		world.contextChange("shop", null, null);
		AnalyticsHelper.sendShopOpenEvent(world);
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		// Closing needs an open shop and clears both tab contexts too, so the next shop.show
		// starts on coins; continuous battle mode then resumes if the battle model allows it.
		case "shop.hide": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		world.contextDelete("shop");
		world.contextDelete("shop_coins");
		world.contextDelete("shop_stones");
		AnalyticsHelper.sendShopCloseEvent(world);
		world.battleModel.continuousModeStartIfCan();
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		case "shop.show.items": {
		Object _tmp = processIntent("shop.show",_entities);
		// The result from shop.show may have no modelResult.data, so an empty object is made
		// before it is tagged with the view type; this relies on that result having a modelResult
		// field.
		if(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true) == null) haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data", new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
		Object _data = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true);
		haxe.lang.Runtime.setField(_data,"type","items");
		return _tmp;
		}
		case "shop.show.gold": {
		// The tab contexts are swapped before delegating; "shop.show" then keeps them in an open
		// shop, or opens a closed one on the coins tab, which is this choice too.
		world.contextDelete("shop_stones");
		world.contextChange("shop_coins", null, null);
		Object _tmp = processIntent("shop.show",_entities);
		if(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true) == null) haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data", new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
		Object _data = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true);
		haxe.lang.Runtime.setField(_data,"type","gold");
		return _tmp;
		}
		case "shop.show.stones": {
		// "shop.show" opens a closed shop on the coins tab, so the tab is chosen after it; clearing
		// coins lets the generic pack intents below route to stone packs.
		Object _tmp = processIntent("shop.show",_entities);
		world.contextDelete("shop_coins");
		world.contextChange("shop_stones", null, null);
		if(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true) == null) haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data", new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
		Object _data = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(_tmp,"modelResult",true),"data",true);
		haxe.lang.Runtime.setField(_data,"type","stones");
		return _tmp;
		}
		// Only speaks a notice, yet still reports SUCCESS.
		case "shop.cant_get_prices": ask(i18n.tr("conv/shop_cant_get_prices", null));
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		// Each stone-pack intent needs an open shop, logs its own intent name, then buys the pack
		// at index 0, 1 or 2 of GameConfig.SHOP_PRICES.STONES.
		case "shop.items.stones.pack1": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyStonesPack(((Array) haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "STONES", true)).__get(0));
		case "shop.items.stones.pack2": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyStonesPack(((Array) haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "STONES", true)).__get(1));
		case "shop.items.stones.pack3": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyStonesPack(((Array) haxe.lang.Runtime.getField(GameConfig.SHOP_PRICES, "STONES", true)).__get(2));
		// generic pack intents route to money packs on the coins tab, stone packs otherwise
		case "shop.items.pack1": if(world.contextExistNotEmpty("shop_coins")) {
			// Entities are dropped on re-dispatch; the specific pack cases never read them.
			return processIntent("shop.items.money.pack1", null);
		} else {
			return processIntent("shop.items.stones.pack1", null);
		}
		case "shop.items.pack2": if(world.contextExistNotEmpty("shop_coins")) {
			return processIntent("shop.items.money.pack2", null);
		} else {
			return processIntent("shop.items.stones.pack2", null);
		}
		case "shop.items.pack3": if(world.contextExistNotEmpty("shop_coins")) {
			return processIntent("shop.items.money.pack3", null);
		} else {
			return processIntent("shop.items.stones.pack3", null);
		}
		// Money packs are not bought here: the intent name is saved as storage.iap.current_iap and
		// SUCCESS is returned without checking or spending gold.
		case "shop.items.money.pack1": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(storage, "iap", true), "current_iap", "shop.items.money.pack1");
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		case "shop.items.money.pack2": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(storage, "iap", true), "current_iap", "shop.items.money.pack2");
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		case "shop.items.money.pack3": if(!world.contextExist("shop")) throw HaxeException.wrap("no shop context");
		AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(storage, "iap", true), "current_iap", "shop.items.money.pack3");
		return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
                new Object[]{"SUCCESS"}, new String[0], new double[0]));
		// The analytics event is sent before buyBooster checks for an open shop, so it goes out
		// even when that check throws.
		case "shop.items.buy_booster.double_damage": AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyBooster("DOUBLE_DAMAGE");
		case "shop.items.buy_booster.any_char": AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyBooster("ANY_CHAR");
		case "shop.items.buy_booster.tooltip": AnalyticsHelper.sendShopSetOpenEvent(world, _intent);
		return buyBooster("TOOLTIP");
		}
		// Unknown intents get null and leave every context unchanged.
		return null;
	}
	/**
	 * Leaves world, shared_2, i18n and baseProcessor unset.
	 */
	public IntentShopProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	/**
	 * baseProcessor is not among the values this constructor sets, so setBaseProcessor has to
	 * follow it.
	 */
	public IntentShopProcessor(World _world, Shared _shared, I18n _i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentShopProcessor(this, _world, _shared, _i18n);
	}
	protected static void __hx_ctor_shared_project_intent_processors_IntentShopProcessor(IntentShopProcessor processor, World _world, Shared _shared, I18n _i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, _world, _shared, _i18n);
	}
	/**
	 * Each of the three public methods is returned as a Closure bound to this object; any other
	 * name goes to IntentSubProcessor.
	 */
	@Override
	public Object __hx_getField(String field,boolean throwErrors,boolean isCheck,boolean handleProperties) {
		if (field != null) {
			switch(field) {
				case "buyBooster":{
					return new Closure(this, "buyBooster");
				}
				case "buyStonesPack":{
					return new Closure(this, "buyStonesPack");
				}
				case "processIntent":{
					return new Closure(this, "processIntent");
				}
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field,Object[] dynargs) {
		if (field != null) {
			switch(field) {
				case "buyBooster":{
					return this.buyBooster(haxe.lang.Runtime.toString(dynargs[0]));
				}
				case "buyStonesPack":{
					return this.buyStonesPack(dynargs[0]);
				}
				case "processIntent":{
					// The intent argument is converted to a string, and a call with one argument
					// gets null entities.
					return this.processIntent(haxe.lang.Runtime.toString(dynargs[0]), ((dynargs.length > 1) ? dynargs[1] : null));
				}
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
