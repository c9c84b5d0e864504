/*
 * Looks up enemy data for the player's current level. Each current-level helper reads
 * regions.currentLevel from world storage, resolves the level through Regions.getLevelByLevelID,
 * and uses only the first entry of that level's enemies array. Name lookups go through the world's
 * config "enemies" map and throw when a name is missing. HP and attack take the enemy's per-level
 * config value, multiply it by the level's modifier and round down.
 */
package shared.project.prototypes;

import haxe.IMap;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.Configs;
import shared.project.model.World;

public class Enemies extends HxObject
{
    /**
     * Holds ten names; none of the methods below read this list.
     */
    public static Array<String> ALL_ENEMIES_NAMES = new Array<String>(new String[]
    {
        "DRAKE_SOLDIER",
        "DRAKE_SOLDIER_ELITE",
        "DRAKE_SOLDIER_BOSS",

        "DRAKE_FLYER",
        "DRAKE_FLYER_ELITE",
        "DRAKE_FLYER_BOSS",

        "DRAKE_THUG",

        "DRAKE_SORCERER",
        "DRAKE_SORCERER_ELITE",
        "DRAKE_SORCERER_BOSS"
    });

    public Enemies(EmptyObject empty)
    {
    }

    public Enemies()
    {
        __hx_ctor_shared_project_prototypes_Enemies(this);
    }

    protected static void __hx_ctor_shared_project_prototypes_Enemies(Enemies enemies)
    {
    }

    public static Object getEnemyByName(World world, String name)
    {
        // The map comes from the config chosen for this world, so the same name may resolve
        // differently in another world.
        IMap enemies = (IMap) haxe.lang.Runtime.getField(Configs.getConfigByWorld(world), "enemies", true);
        Object enemy = enemies.get(name);
        if(enemy != null)
        {
            return enemy;
        }
        // A missing key and a key mapped to null both end here, with the requested name in the
        // message.
        throw HaxeException.wrap("no enemy with name:" + name);
    }

    public static Object getCurrentLevelEnemy(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);

        // Only the first enemy listed for the level is used; any others are ignored.
        return getEnemyByName(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(
                ((Array) haxe.lang.Runtime.getField(level, "enemies", true)).__get(0), "name", true)));
    }

    public static Object getCurrentLevelEnemyLevelConfig(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);

        // Goes from the enemy record to levelsConfig.levels and indexes it by the first enemy
        // entry's level. A level of 2 selects levels[2], so stored levels are zero-based indices.
        return ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(getEnemyByName(world,
                haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(
                ((Array) haxe.lang.Runtime.getField(level, "enemies", true)).__get(0), "name", true))),
                "levelsConfig", true), "levels", true))
                .__get((int) haxe.lang.Runtime.getField_f(
                ((Array) haxe.lang.Runtime.getField(level, "enemies", true)).__get(0), "level", true));
    }

    public static int getCurrentLevelEnemyLevel(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);

        return (int) haxe.lang.Runtime.getField_f(
                ((Array) haxe.lang.Runtime.getField(level, "enemies", true)).__get(0), "level", true);
    }

    public static int getCurrentLevelEnemyHP(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);
        // The level config helper repeats the storage and level lookups made above.
        int baseHp = (int) haxe.lang.Runtime.getField_f(getCurrentLevelEnemyLevelConfig(world), "hp", true);
        // A base of 120 with hpMod 1.5 gives 180; a base of 10 with hpMod 1.25 gives 12.5, floored
        // to 12.
        int hp = (int) Math.floor(baseHp * haxe.lang.Runtime.getField_f(level, "hpMod", true));

        return hp;
    }

    public static int getCurrentLevelEnemyAttack(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);
        int baseAttack = (int) haxe.lang.Runtime.getField_f(getCurrentLevelEnemyLevelConfig(world), "attack", true);
        // Same rounding as HP: a base of 7 with attackMod 1.5 gives 10.5, floored to 10.
        int attack = (int) Math.floor(baseAttack * haxe.lang.Runtime.getField_f(level, "attackMod", true));

        return attack;
    }

    public static String getCurrentLevelEnemyName(World world)
    {
        Object regions = haxe.lang.Runtime.getField(world.storageGet(), "regions", true);
        int currentLevel = (int) haxe.lang.Runtime.getField_f(regions, "currentLevel", true);
        Object level = Regions.getLevelByLevelID(world, currentLevel);

        // Returns the raw name without going through the config map, so an unknown name does not
        // throw here.
        return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(
                ((Array) haxe.lang.Runtime.getField(level, "enemies", true)).__get(0), "name", true));
    }
}
