/*
 * Static helpers that read each hero's definition from the world's config map "heroes" and its
 * saved state from world storage at heroes.heroes, keyed by hero name. The helpers move a hero
 * through the statuses CLOSED, UNAWAKENED and AWAKENED, and raise its level, paying for both in
 * stones through world.resourcesModel. Level data comes from levelsConfig.levels, indexed by level
 * number. Checks such as canUpgradeWithCost and canAwakeWithCost guard the mutating methods. The
 * mutating methods write straight into the state object from storage. Any lookup of a name, state
 * or level entry that is not found throws a HaxeException rather than returning null.
 */
package shared.project.prototypes;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class Heroes extends HxObject
{
	/**
	 * The EmptyObject constructor skips the static initializer helper, while the no-argument
	 * constructor runs it; that helper has an empty body here.
	 */
	public Heroes(EmptyObject empty)
	{
	}
	
	
	public Heroes()
	{
		shared.project.prototypes.Heroes.__hx_ctor_shared_project_prototypes_Heroes(this);
	}
	
	
	protected static void __hx_ctor_shared_project_prototypes_Heroes(shared.project.prototypes.Heroes heroes)
	{
	}
	
	
	/**
	 * Returns hp from the level config for the hero's stored level. The first call only makes sure
	 * the hero exists in config, and throws if it does not.
	 */
	public static int getHp(shared.project.model.World world, java.lang.String heroName)
	{
		shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hlc = shared.project.prototypes.Heroes.getHeroLevelConfigByName(world, heroName, null);
		return ((int) (haxe.lang.Runtime.getField_f(hlc, "hp", true)) );
	}
	
	
	/**
	 * Floors attackMultiply from the current level config, so 12.7 becomes 12.
	 */
	public static int getAttack(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hlc = shared.project.prototypes.Heroes.getHeroLevelConfigByName(world, heroName, null);
		return ((int) (java.lang.Math.floor(haxe.lang.Runtime.getField_f(hlc, "attackMultiply", true))) );
	}
	
	
	/**
	 * Reads status from the stored hero state, not from config.
	 */
	public static java.lang.String getStatus(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object heroS = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroS, "status", true));
	}
	
	
	/**
	 * The stored level is the same value that getHeroLevelConfigByName uses as an index into
	 * levelsConfig.levels.
	 */
	public static int getLevel(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object heroS = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		return ((int) (haxe.lang.Runtime.getField_f(heroS, "level", true)) );
	}
	
	
	/**
	 * Throws instead of returning null, so every caller can assume a hero definition exists.
	 */
	public static java.lang.Object getHeroByName(shared.project.model.World world, java.lang.String heroName)
	{
		haxe.IMap heroes = ((haxe.IMap) (haxe.IMap) (haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "heroes", true)) );
		java.lang.Object _result = heroes.get(heroName);
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no hero with name:" + heroName ));
		}
		return _result;
	}
	
	
	/**
	 * Returns the live state object from storage, not a copy. unlock, upgrade and awaiken change
	 * it in place through setField.
	 */
	public static java.lang.Object getHeroStructByName(shared.project.model.World world, java.lang.String heroName)
	{
		haxe.IMap heroes = ((haxe.IMap) (haxe.IMap) (haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "heroes", true)) );
		java.lang.Object hero = heroes.get(heroName);
		java.lang.Object heroState = haxe.root.Reflect.field(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "heroes", true), haxe.root.Std.string(heroName));
		if (( heroState == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no hero ыекгсе with name:" + heroName ));
		}
		return heroState;
	}
	
	
	/**
	 * Both lookups run first, so a missing hero or missing state throws before the level is
	 * resolved. A null level means the stored level. The level indexes levels directly, so level 3
	 * reads levels[3], and a null entry throws.
	 */
	public static java.lang.Object getHeroLevelConfigByName(shared.project.model.World world, java.lang.String heroName, java.lang.Object level)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (( level == null ))
		{
			level = ((int) (haxe.lang.Runtime.getField_f(hs, "level", true)) );
		}
		java.lang.Object _result = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "levels", true) ).__get(haxe.lang.Runtime.toInt(level)));
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap((( "no level config for level:" + haxe.lang.Runtime.toString(level) )));
		}
		return _result;
	}
	
	
	/**
	 * Only a CLOSED hero changes, becoming UNAWAKENED at no cost; any other status is left as it
	 * is. The analytics event is sent before the status is written.
	 */
	public static void unlock(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (haxe.lang.Runtime.valEq(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hs, "status", true)) ), ( "CLOSED" )))
		{
			shared.project.analytics.AnalyticsHelper.sendHeroUnlockedEvent(world, heroName);
			haxe.lang.Runtime.toString(haxe.lang.Runtime.setField(hs, "status", ( "UNAWAKENED" )));
		}
	}
	
	
	/**
	 * The awakening cost is one value per hero in levelsConfig and does not depend on level.
	 */
	public static int getAwaikenCost(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "awaikenCost", true)) );
	}
	
	
	/**
	 * Prices the next level: a stored level of 3 reads levels[4].cost. At max level that entry is
	 * null, so getHeroLevelConfigByName throws.
	 */
	public static int getUpgradeCost(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object heroState = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		java.lang.Object nextLevelConfig = shared.project.prototypes.Heroes.getHeroLevelConfigByName(world, heroName, ( ((int) (haxe.lang.Runtime.getField_f(heroState, "level", true)) ) + 1 ));
		return ((int) (haxe.lang.Runtime.getField_f(nextLevelConfig, "cost", true)) );
	}
	
	
	/**
	 * True when levels has no entry at the next index. For example, a stored level of 5 with no
	 * levels[6] counts as max level.
	 */
	public static boolean isMaxLevel(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		java.lang.Object nextLevelConfig = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "levels", true) ).__get(( ((int) (haxe.lang.Runtime.getField_f(hs, "level", true)) ) + 1 )));
		return ( nextLevelConfig == null );
	}
	
	
	/**
	 * Returns the profile level that the next hero level requires. At max level it returns the
	 * player's current profile level instead, so a comparison against the profile always passes.
	 */
	public static int getNeedProfileLevel(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		java.lang.Object lc = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "levels", true) ).__get(( ((int) (haxe.lang.Runtime.getField_f(hs, "level", true)) ) + 1 )));
		if (( lc == null ))
		{
			return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "profile", true), "level", true)) );
		}
		return ((int) (haxe.lang.Runtime.getField_f(lc, "profileLevel", true)) );
	}
	
	
	/**
	 * Only AWAKENED heroes can level up; the profile requirement is left to canUpgradeProfile.
	 */
	public static boolean canUpgrade(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (haxe.lang.Runtime.valEq(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hs, "status", true)) ), ( "AWAKENED" )))
		{
			return shared.project.prototypes.Heroes.canUpgradeProfile(world, heroName);
		}
		return false;
	}
	
	
	/**
	 * True only for an AWAKENED hero that has a next level whose profileLevel is at most the
	 * player's profile level. With profileLevel 4, a profile level of 4 gives true and 3 gives
	 * false.
	 */
	public static boolean canUpgradeProfile(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (haxe.lang.Runtime.valEq(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hs, "status", true)) ), ( "AWAKENED" )))
		{
			java.lang.Object nextLevelConfig = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "levels", true) ).__get(( ((int) (haxe.lang.Runtime.getField_f(hs, "level", true)) ) + 1 )));
			if ((haxe.lang.Runtime.valEq(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hs, "status", true)) ), ( "AWAKENED" )) && ( nextLevelConfig != null )))
			{
				return ( ((int) (haxe.lang.Runtime.getField_f(nextLevelConfig, "profileLevel", true)) ) <= ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(world.storageGet(), "profile", true), "level", true)) ) );
			}
			return false;
		}
		return false;
	}
	
	
	public static boolean canUpgradeWithCost(shared.project.model.World world, java.lang.String heroName)
	{
		// The cost is read only once canUpgrade holds, as a hero at max level has no next
		// level to price.
		if (shared.project.prototypes.Heroes.canUpgrade(world, heroName))
		{
			// Affordability is decided by stonesCanSpend against the next level's price.
			return world.resourcesModel.stonesCanSpend(shared.project.prototypes.Heroes.getUpgradeCost(world, heroName));
		}
		return false;
	}
	
	
	/**
	 * Does nothing, with no exception, when the hero is not AWAKENED, is at max level, is short of
	 * profile level, or lacks stones.
	 */
	public static void upgrade(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (shared.project.prototypes.Heroes.canUpgradeWithCost(world, heroName))
		{
			// The cost is read before the level is raised, so it prices the level being bought.
			// Raising the level first would charge for the one after it.
			int cost = shared.project.prototypes.Heroes.getUpgradeCost(world, heroName);
			world.resourcesModel.stonesSpend(cost, ( "hero_level_up" ));
			shared.project.analytics.AnalyticsHelper.sendHeroLevelUpEvent(world, cost, heroName);
			// Raises the stored level by one in the live state object. The next getUpgradeCost
			// then prices the level after that.
			haxe.lang.Runtime.setField_f(hs, "level", ( ((int) (haxe.lang.Runtime.getField_f(hs, "level", true)) ) + 1 ));
		}
	}
	
	
	/**
	 * Only UNAWAKENED heroes qualify; a CLOSED hero must go through unlock first.
	 */
	public static boolean canAwake(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object hs = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		return haxe.lang.Runtime.valEq(( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(hs, "status", true)) ), ( "UNAWAKENED" ));
	}
	
	
	/**
	 * Status is checked before affordability, so stones are never queried for a hero that cannot
	 * be awakened.
	 */
	public static boolean canAwakeWithCost(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object heroState = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (shared.project.prototypes.Heroes.canAwake(world, heroName))
		{
			return world.resourcesModel.stonesCanSpend(((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "awaikenCost", true)) ));
		}
		return false;
	}
	
	
	/**
	 * Spends awaikenCost and reports the same amount, then sets AWAKENED. That status makes
	 * canAwake false, so repeated calls charge only once.
	 */
	public static void awaiken(shared.project.model.World world, java.lang.String heroName)
	{
		java.lang.Object hero = shared.project.prototypes.Heroes.getHeroByName(world, heroName);
		java.lang.Object heroState = shared.project.prototypes.Heroes.getHeroStructByName(world, heroName);
		if (shared.project.prototypes.Heroes.canAwakeWithCost(world, heroName))
		{
			world.resourcesModel.stonesSpend(((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "awaikenCost", true)) ), ( "hero_awakening" ));
			shared.project.analytics.AnalyticsHelper.sendHeroAwakenedEvent(world, ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(hero, "levelsConfig", true), "awaikenCost", true)) ), heroName);
			haxe.lang.Runtime.toString(haxe.lang.Runtime.setField(heroState, "status", ( "AWAKENED" )));
		}
	}
	
	
	/**
	 * Set once in the static initializer when the class loads, holding three hero names.
	 */
	public static haxe.root.Array<java.lang.String> ALL_HEROES_NAMES;
	static
	{
		shared.project.prototypes.Heroes.ALL_HEROES_NAMES = new haxe.root.Array<java.lang.String>(new java.lang.String[]{haxe.lang.Runtime.toString("WARRIOR"), haxe.lang.Runtime.toString("RANGER"), haxe.lang.Runtime.toString("SHAMAN")});
	}
}
