package shared;

import haxe.Resource;
import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.project.ai.BaseAI;
import shared.project.ai.DrakeFlyerAI;
import shared.project.ai.DrakeSoldierAI;
import shared.project.ai.DrakeSorcererAI;
import shared.project.ai.DrakeThugAI;
import shared.project.model.World;
import shared.project.prototypes.Heroes;
import shared.project.prototypes.Regions;

/**
 * The game config: regions and their levels, heroes, enemies and profile levels. It is read from
 * the JSON resource "game_config" and shaped for its readers: heroes, enemies, each region's
 * restricts.heroes and each profile reward's booster become StringMaps, every enemy's "ai" class
 * name becomes a live AI object, and the list of regions, each holding its levels in order,
 * becomes the regions section with the ids and the lookups by level id. In the resource a hero's
 * levelsConfig.levels is indexed by hero level (index 0 unused, heroes start at level 1), and
 * profileLevels[i] describes profile level i + 1: the exp needed to reach it and its reward.
 */
public class Configs extends HxObject {
	/**
	 * The parsed configs, one per language, built on first use and shared by all later requests.
	 */
	public static Object eng;
	public static Object ru;

	public Configs(EmptyObject empty) {
	}


	public Configs() {
		__hx_ctor_shared_Configs(this);
	}


	protected static void __hx_ctor_shared_Configs(shared.Configs configs) {
	}


	public static Object getConfigByWorld(World world) {
		// The locale comes from storage.user, which Shared.request sets on every request.
		return getConfigByLocale(Runtime.toString(Runtime.getField(Runtime.getField(world.storageGet(), "user", true), "locale", true)));
	}


	/**
	 * Only "ru" selects the Russian config, and any other value falls back to English, as in
	 * Localization. Each config is built on its first request and then reused.
	 */
	public static Object getConfigByLocale(String locale) {
		if (Runtime.valEq(locale, "ru")) {
			if (ru == null) {
				ru = load("ru");
			}
			return ru;
		}
		if (eng == null) {
			eng = load("en");
		}
		return eng;
	}


	/**
	 * A hero whose config names an unlockLevelId moves from CLOSED to UNAWAKENED once that level
	 * holds a star in storage, i.e. has been completed. Called after every won battle; heroes
	 * without unlockLevelId (WARRIOR) are left alone, and Heroes.unlock ignores any other status.
	 */
	public static void checksHeroesUnlock(World world) {
		for (int i = 0; i < Heroes.ALL_HEROES_NAMES.length; i++) {
			String name = Heroes.ALL_HEROES_NAMES.__get(i);
			Object unlockLevelId = Runtime.getField(Heroes.getHeroByName(world, name), "unlockLevelId", true);
			if (unlockLevelId != null && levelIsCompleted(world, Runtime.toInt(unlockLevelId))) {
				Heroes.unlock(world, name);
			}
		}
	}


	static boolean levelIsCompleted(World world, int levelId) {
		Object level = Regions.getLevelByLevelID(world, levelId);
		// Storage keeps regions by regionId and their levels by idxInRegion. A region missing from
		// storage means none of its levels has been played.
		Object region = ((Array) Runtime.getField(Runtime.getField(world.storageGet(), "regions", true), "regions", true)).__get((int) Runtime.getField_f(level, "regionId", true));
		if (region == null) {
			return false;
		}
		Object levelState = ((Array) Runtime.getField(region, "levels", true)).__get((int) Runtime.getField_f(level, "idxInRegion", true));
		// Completed means at least one star.
		return levelState != null && (int) Runtime.getField_f(levelState, "stars", true) > 0;
	}


	static Object load(String lang) {
		// The resource is parsed again for each language because the steps below change the parsed
		// object in place, and the level words differ per language.
		Object config = new JsonParser(Resource.getString("game_config")).doParse();
		Runtime.setField(config, "regions", linkRegions((Array) Runtime.getField(config, "regions", true), lang));
		Runtime.setField(config, "heroes", toStringMap(Runtime.getField(config, "heroes", true)));
		Object enemies = Runtime.getField(config, "enemies", true);
		Array<String> enemyNames = Reflect.fields(enemies);
		for (int i = 0; i < enemyNames.length; i++) {
			Object enemy = Reflect.field(enemies, enemyNames.__get(i));
			// The class name is replaced by a new AI object. An unknown name fails the whole load.
			Runtime.setField(enemy, "ai", newAI(Runtime.toString(Runtime.getField(enemy, "ai", true))));
		}
		Runtime.setField(config, "enemies", toStringMap(enemies));
		Array profileLevels = (Array) Runtime.getField(config, "profileLevels", true);
		for (int i = 0; i < profileLevels.length; i++) {
			Object reward = Runtime.getField(profileLevels.__get(i), "reward", true);
			// Every profile level must have a reward with a booster.
			Runtime.setField(reward, "booster", toStringMap(Runtime.getField(reward, "booster", true)));
		}
		return config;
	}


	/**
	 * Numbers the regions and their levels in order: a level's id counts on across regions, so with
	 * 15 levels in every region it is 15 * regionId + idxInRegion, as RegionModel expects.
	 */
	static Object linkRegions(Array regions, String lang) {
		Array<Object> regionByLevelId = new Array<Object>();
		Array<Object> levelByLevelId = new Array<Object>();
		for (int regionId = 0; regionId < regions.length; regionId++) {
			Object region = regions.__get(regionId);
			// A region's id is its index in the list.
			Runtime.setField_f(region, "id", regionId);
			Object restricts = Runtime.getField(region, "restricts", true);
			Runtime.setField(restricts, "heroes", toStringMap(Runtime.getField(restricts, "heroes", true)));
			Array levels = (Array) Runtime.getField(region, "levels", true);
			for (int idx = 0; idx < levels.length; idx++) {
				Object level = levels.__get(idx);
				// The id is the number of levels placed before this one. With 15 levels in every
				// region, level 3 of region 2 gets 33.
				Runtime.setField_f(level, "id", levelByLevelId.length);
				Runtime.setField_f(level, "regionId", regionId);
				Runtime.setField_f(level, "idxInRegion", idx);
				// A level with words of its own lists them per language ("en", "ru").
				if (Runtime.getField(level, "words", true) != null) {
					// Only the entry for this language is kept. It is null when the level lacks
					// that language.
					Runtime.setField(level, "words", Runtime.getField(Runtime.getField(level, "words", true), lang, true));
				}
				levelByLevelId.push(level);
				regionByLevelId.push(region);
			}
		}
		// maxLevel and maxRegion are the last indexes, so they are -1 when there are no levels or
		// no regions.
		return new DynamicObject(new String[]{"levelByLevelId", "regionByLevelId", "regions"}, new Object[]{levelByLevelId, regionByLevelId, regions}, new String[]{"maxLevel", "maxRegion"}, new double[]{levelByLevelId.length - 1, regions.length - 1});
	}


	/**
	 * Copies each of the object's own fields into a map under the same name.
	 */
	static StringMap<Object> toStringMap(Object object) {
		StringMap<Object> map = new StringMap<Object>();
		Array<String> names = Reflect.fields(object);
		for (int i = 0; i < names.length; i++) {
			map.set(names.__get(i), Reflect.field(object, names.__get(i)));
		}
		return map;
	}


	static BaseAI newAI(String name) {
		// Names must match exactly. Any other name throws.
		switch (name) {
			case "BaseAI":
				return new BaseAI();
			case "DrakeSoldierAI":
				return new DrakeSoldierAI();
			case "DrakeFlyerAI":
				return new DrakeFlyerAI();
			case "DrakeSorcererAI":
				return new DrakeSorcererAI();
			case "DrakeThugAI":
				return new DrakeThugAI();
			default:
				throw HaxeException.wrap("no ai with name:" + name);
		}
	}


}
