/*
 * Static lookups into the "regions" section of a config chosen either by world or by locale
 * string. Arrays in that section are indexed directly by level id or region id, and a null entry
 * throws a HaxeException. The word-config getters take a level object, as returned by the lookups
 * here, and read bounds from its wordsConfig, throwing when that is absent. levelHaveWordConfig
 * lets callers test for wordsConfig before calling those getters.
 */
package shared.project.prototypes;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class Regions extends HxObject
{
	/**
	 * The EmptyObject constructor skips the static initializer helper, which has an empty body
	 * anyway.
	 */
	public Regions(EmptyObject empty)
	{
	}
	
	
	public Regions()
	{
		shared.project.prototypes.Regions.__hx_ctor_shared_project_prototypes_Regions(this);
	}
	
	
	protected static void __hx_ctor_shared_project_prototypes_Regions(shared.project.prototypes.Regions regions)
	{
	}
	
	
	/**
	 * The level id is the index into regionByLevelId, so level 7 reads entry 7 and gets that
	 * level's region.
	 */
	public static java.lang.Object getRegionByLevelID(shared.project.model.World world, int id)
	{
		java.lang.Object _result = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "regions", true), "regionByLevelId", true) ).__get(id));
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap((( "no region for level id:" + id )));
		}
		return _result;
	}
	
	
	/**
	 * Read directly with no null check, unlike the lookups beside it.
	 */
	public static int getLevelMaxID(shared.project.model.World world)
	{
		return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "regions", true), "maxLevel", true)) );
	}
	
	
	/**
	 * Region ids index the separate regions array, not regionByLevelId.
	 */
	public static java.lang.Object getRegionByRegionID(shared.project.model.World world, int id)
	{
		java.lang.Object _result = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "regions", true), "regions", true) ).__get(id));
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap((( "no region for region id:" + id )));
		}
		return _result;
	}
	
	
	/**
	 * Returns the level entry from the world's config, the kind of object the word-config getters
	 * below expect.
	 */
	public static java.lang.Object getLevelByLevelID(shared.project.model.World world, int id)
	{
		java.lang.Object _result = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(shared.Configs.getConfigByWorld(world), "regions", true), "levelByLevelId", true) ).__get(id));
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap((( "no level for level id:" + id )));
		}
		return _result;
	}
	
	
	/**
	 * Same lookup as getLevelByLevelID, but the config is chosen by locale string instead of by
	 * world.
	 */
	public static java.lang.Object getLevelLocaleByLevelID(java.lang.String locale, int id)
	{
		java.lang.Object _result = ( (( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(shared.Configs.getConfigByLocale(locale), "regions", true), "levelByLevelId", true) ).__get(id));
		if (( _result == null ))
		{
			throw haxe.lang.HaxeException.wrap((( "no level for level id:" + id )));
		}
		return _result;
	}
	
	
	/**
	 * Callers can test this before the getters below, which throw when wordsConfig is missing.
	 */
	public static boolean levelHaveWordConfig(java.lang.Object level)
	{
		return ( haxe.lang.Runtime.getField(level, "wordsConfig", true) != null );
	}
	
	
	/**
	 * The length bounds are cast to int, while the difficulty bounds below are returned as
	 * doubles.
	 */
	public static int levelWordConfigGetMinLenght(java.lang.Object level)
	{
		if (( haxe.lang.Runtime.getField(level, "wordsConfig", true) == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no level config" ));
		}
		return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "wordsConfig", true), "lengthMin", true)) );
	}
	
	
	public static int levelWordConfigGetMaxLenght(java.lang.Object level)
	{
		if (( haxe.lang.Runtime.getField(level, "wordsConfig", true) == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no level config" ));
		}
		return ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "wordsConfig", true), "lengthMax", true)) );
	}
	
	
	/**
	 * Returns difficultMin unrounded, so a fractional bound such as 0.5 is kept.
	 */
	public static double levelWordConfigGetMinDiffucult(java.lang.Object level)
	{
		if (( haxe.lang.Runtime.getField(level, "wordsConfig", true) == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no level config" ));
		}
		return haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "wordsConfig", true), "difficultMin", true);
	}
	
	
	public static double levelWordConfigGetMaxDiffucult(java.lang.Object level)
	{
		if (( haxe.lang.Runtime.getField(level, "wordsConfig", true) == null ))
		{
			throw haxe.lang.HaxeException.wrap(( "no level config" ));
		}
		return haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "wordsConfig", true), "difficultMax", true);
	}
	
	
}
