/*
 * Game-wide tuning values held in static fields and filled once by the static initializer:
 * regeneration and starting amounts, initial booster counts, a shared random generator, hero hp
 * limits and shop prices. Nested values are haxe DynamicObject instances, whose constructor takes
 * object-valued field names and values in one pair of arrays and number-valued ones in another, so
 * every numeric entry is stored as a double. Nothing in this class changes a value after
 * initialization.
 */
package shared.project.configs;

import haxe.lang.HxObject;

public class GameConfig extends HxObject {
	public GameConfig(haxe.lang.EmptyObject empty) {
	}
	
	
	public GameConfig() {
		shared.project.configs.GameConfig.__hx_ctor_shared_project_configs_GameConfig(this);
	}
	
	
	protected static void __hx_ctor_shared_project_configs_GameConfig(shared.project.configs.GameConfig config) {
	}
	
	
	public static int MANA_REGEN;
	
	public static int MONEY_REGEN;
	
	public static int START_MONEY;
	
	public static int START_MANA;
	
	public static java.lang.String PLATFORM;
	
	public static java.lang.Object INITIAL_VALUES;
	
	public static seedyrng.Random RANDOM;
	
	public static int MAX_HP;
	
	public static int HP_RESTORE_DELAY;
	
	public static java.lang.Object SHOP_PRICES;
	
	public static java.lang.Object OTHER_PRICES;
	
	public static int BATTLE_BUY_HP_TRIES;
	
	public static double BATTLE_BUY_HP_RESTORE_PERCENT;
	
	public static double BUTTERFLY_GOLD_COEF;
	
	public static double BUTTERFLY_LEAFS_COEF;
	
	public static boolean TEST_ANIMATION;
	
	static {
		shared.project.configs.GameConfig.MANA_REGEN = 10;
		shared.project.configs.GameConfig.MONEY_REGEN = 30;
		shared.project.configs.GameConfig.START_MONEY = 150;
		shared.project.configs.GameConfig.START_MANA = 60;
		shared.project.configs.GameConfig.PLATFORM = haxe.lang.Runtime.toString("google");
		// Booster counts by booster name; the booster tutorials reset a player's booster to its count.
		haxe.ds.StringMap<java.lang.Object> initialBoosters = new haxe.ds.StringMap<java.lang.Object>();
		initialBoosters.set("TOOLTIP", 1);
		initialBoosters.set("ANY_CHAR", 1);
		initialBoosters.set("DOUBLE_DAMAGE", 1);
		// BOOSTERS is an object field holding the map; its keys match the names the three Booster
		// subclasses pass to their base constructor.
		shared.project.configs.GameConfig.INITIAL_VALUES = new haxe.lang.DynamicObject(new java.lang.String[]{"BOOSTERS"}, new java.lang.Object[]{initialBoosters}, new java.lang.String[]{}, new double[]{});
		// One generator shared by every caller, so results depend on the order in which callers
		// draw from it.
		shared.project.configs.GameConfig.RANDOM = new seedyrng.Random(null, null);
		// Hearts: at most MAX_HP, one more restored every HP_RESTORE_DELAY units of timers.time (seconds).
		shared.project.configs.GameConfig.MAX_HP = 5;
		shared.project.configs.GameConfig.HP_RESTORE_DELAY = 1800;
		// Gold prices. BOOSTERS is a plain object (read with Reflect.field); MONEY holds the gold of
		// the three real-money packs and STONES the three stone packs bought with gold.
		java.lang.Object boosterPrices = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"ANY_CHAR", "DOUBLE_DAMAGE", "TOOLTIP"}, new double[]{30, 40, 20});
		// One unit of hp for 30.
		java.lang.Object hpPrice = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count", "price"}, new double[]{1, 30});
		haxe.root.Array<java.lang.Object> moneyPacks = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count"}, new double[]{500}),
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count"}, new double[]{1200}),
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count"}, new double[]{3000})});
		// Stone packs get cheaper per stone: 100/10 is 10 gold each, 250/30 about 8.3 and 500/70
		// about 7.1.
		haxe.root.Array<java.lang.Object> stonePacks = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count", "price"}, new double[]{10, 100}),
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count", "price"}, new double[]{30, 250}),
			new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count", "price"}, new double[]{70, 500})});
		// SHOP_PRICES groups the four price sets under BOOSTERS, HP, MONEY and STONES; all four
		// are object fields, so the two arrays stay arrays rather than numbers.
		shared.project.configs.GameConfig.SHOP_PRICES = new haxe.lang.DynamicObject(new java.lang.String[]{"BOOSTERS", "HP", "MONEY", "STONES"}, new java.lang.Object[]{boosterPrices, hpPrice, moneyPacks, stonePacks}, new java.lang.String[]{}, new double[]{});
		// Gold for the first and second hp restore that lets a fallen hero go on with the battle.
		shared.project.configs.GameConfig.OTHER_PRICES = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"BATTLE_RESTORE_HP_1", "BATTLE_RESTORE_HP_2"}, new double[]{20, 40});
		// Two tries, and OTHER_PRICES above lists two restore prices.
		shared.project.configs.GameConfig.BATTLE_BUY_HP_TRIES = 2;
		// Stored as a fraction, 0.5, not as a percent number such as 50.
		shared.project.configs.GameConfig.BATTLE_BUY_HP_RESTORE_PERCENT = 0.5;
		// A treasure letter pays the level's rewards.all.stones times these coefficients.
		shared.project.configs.GameConfig.BUTTERFLY_GOLD_COEF = 2.0;
		shared.project.configs.GameConfig.BUTTERFLY_LEAFS_COEF = 0.5;
		shared.project.configs.GameConfig.TEST_ANIMATION = false;
	}
	
	
}
