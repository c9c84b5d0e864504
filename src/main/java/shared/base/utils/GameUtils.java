/*
 * Chooses which speech builder to create, based on the configured platform.
 */
package shared.base.utils;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import shared.project.configs.GameConfig;
import shared.project.model.World;

public class GameUtils extends HxObject
{
	public GameUtils(EmptyObject empty)
	{}
	
	public GameUtils()
	{
		__hx_ctor_shared_base_utils_GameUtils(this);
	}
	
	protected static void __hx_ctor_shared_base_utils_GameUtils(GameUtils __hx_this)
	{
	}
	
	/**
	 * Returns the millisecond-break subclass when GameConfig.PLATFORM equals the tested string,
	 * else a base SpeechBuilder; each call gives a fresh builder, since a builder finishes only
	 * once.
	 */
	public static SpeechBuilder getSpeechBuilder(World world)
	{
		if (haxe.lang.Runtime.valEq(GameConfig.PLATFORM, "sber") )
        {
            return new SpeechBuilderSber();
        }
		else
        {
            return new SpeechBuilder();
        }
	}
	
}
