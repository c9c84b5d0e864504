package shared.project.configs;

import haxe.lang.HxObject;

/**
 * Game-wide constants and shared state, set once at class load.
 */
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
	
	static {
		shared.project.configs.GameConfig.MANA_REGEN = 10;
		shared.project.configs.GameConfig.MONEY_REGEN = 30;
		shared.project.configs.GameConfig.START_MONEY = 150;
		shared.project.configs.GameConfig.START_MANA = 60;
		shared.project.configs.GameConfig.PLATFORM = haxe.lang.Runtime.toString("google");
		// An empty dynamic object with no fields at start.
		shared.project.configs.GameConfig.INITIAL_VALUES = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{});
		// One generator for the whole process, built with no seed arguments.
		shared.project.configs.GameConfig.RANDOM = new seedyrng.Random(null, null);
	}
	
	
}
