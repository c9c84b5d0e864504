/*
 * Analytics event for a game launch. Its init helper hands data to DtdAnalyticsEvent's helper and
 * then reads seven more values from that same object by field name through the Haxe runtime:
 * device details, days since install and four version strings. The launch source and the user
 * country come in as arguments, and the event name "gameLaunch" is set last. The overrides expose
 * all nine fields to reads and writes by name. dayAfterInstall is the only one on the double
 * paths, and any other name goes to the parent.
 */
package shared.project.analytics.events;

import haxe.root.Array;

import shared.project.analytics.events.common.DtdAnalyticsEvent;

public class GameLaunchEvent extends DtdAnalyticsEvent
{
	public String platform;
	public String device;
	/**
	 * Whole days as an int; it is read from data as a double and truncated.
	 */
	public int dayAfterInstall;
	
	public String gameConfigVersion;
	public String gameLocaleVersion;
	public String gameSharedVersion;
	public String gameBackendVersion;
	
	public String source;
	public String userCountry;
	
	/**
	 * Leaves every field null or 0; only the static helper fills them.
	 */
	public GameLaunchEvent(haxe.lang.EmptyObject empty)
	{
		
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * data must carry the fields the helper looks up by name, while source and userCountry are
	 * taken from the arguments instead.
	 */
	public GameLaunchEvent(Object data, String source, String userCountry)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_analytics_events_GameLaunchEvent(this, data, source, userCountry);
	}
	
	
	/**
	 * data is read in two places: first by the parent helper and then by the lookups below.
	 */
	protected static void __hx_ctor_shared_project_analytics_events_GameLaunchEvent(shared.project.analytics.events.GameLaunchEvent __hx_this, Object data, String source, String userCountry)
	{
		shared.project.analytics.events.common.DtdAnalyticsEvent.__hx_ctor_shared_project_analytics_events_common_DtdAnalyticsEvent(__hx_this, data);
		
		// getField is called with throwErrors set, and Runtime.toString turns the result into the
		// String field.
		__hx_this.platform = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "platform", true));
		__hx_this.device = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "device", true));
		// Runtime.getField_f fetches the value as a double and the cast truncates it, so 3.0 gives
		// 3 and 2.7 gives 2.
		__hx_this.dayAfterInstall = ((int) (haxe.lang.Runtime.getField_f(data, "dayAfterInstall", true)) );
		__hx_this.gameConfigVersion = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "gameConfigVersion", true));
		__hx_this.gameLocaleVersion = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "gameLocaleVersion", true));
		__hx_this.gameSharedVersion = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "gameSharedVersion", true));
		__hx_this.gameBackendVersion = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "gameBackendVersion", true));
		
		// Unlike the values read from data, these two are stored exactly as passed, with no
		// conversion.
		__hx_this.source = source;
		__hx_this.userCountry = userCountry;
		__hx_this.eventName = "gameLaunch";
	}
	
	
	/**
	 * Only dayAfterInstall is numeric, so it is the only name handled here. Every string field
	 * falls through to the parent's numeric path.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef212 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "dayAfterInstall":
				{
					__temp_executeDef212 = 0;
					this.dayAfterInstall = ((int) (value) );
					return value;
				}
				
				default:
				{
					__temp_executeDef212 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef212 != 0)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Object write path for all nine fields. The strings go through Runtime.toString,
	 * dayAfterInstall goes through Runtime.toInt, and the incoming value itself is returned.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		int __temp_executeDef213 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "platform":
				{
					__temp_executeDef213 = 0;
					this.platform = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "device":
				{
					__temp_executeDef213 = 0;
					this.device = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "dayAfterInstall":
				{
					__temp_executeDef213 = 0;
					this.dayAfterInstall = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				case "gameConfigVersion":
				{
					__temp_executeDef213 = 0;
					this.gameConfigVersion = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "gameLocaleVersion":
				{
					__temp_executeDef213 = 0;
					this.gameLocaleVersion = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "gameSharedVersion":
				{
					__temp_executeDef213 = 0;
					this.gameSharedVersion = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "gameBackendVersion":
				{
					__temp_executeDef213 = 0;
					this.gameBackendVersion = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "source":
				{
					__temp_executeDef213 = 0;
					this.source = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "userCountry":
				{
					__temp_executeDef213 = 0;
					this.userCountry = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef213 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef213 != 0)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Mirrors the write path: each name returns its field, with dayAfterInstall boxed as an
	 * Integer. Unknown or null names are passed to the parent with every flag intact.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef214 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "platform":
				{
					__temp_executeDef214 = 0;
					return this.platform;
				}
				
				case "device":
				{
					__temp_executeDef214 = 0;
					return this.device;
				}
				
				case "dayAfterInstall":
				{
					__temp_executeDef214 = 0;
					return this.dayAfterInstall;
				}
				
				case "gameConfigVersion":
				{
					__temp_executeDef214 = 0;
					return this.gameConfigVersion;
				}
				
				case "gameLocaleVersion":
				{
					__temp_executeDef214 = 0;
					return this.gameLocaleVersion;
				}
				
				case "gameSharedVersion":
				{
					__temp_executeDef214 = 0;
					return this.gameSharedVersion;
				}
				
				case "gameBackendVersion":
				{
					__temp_executeDef214 = 0;
					return this.gameBackendVersion;
				}
				
				case "source":
				{
					__temp_executeDef214 = 0;
					return this.source;
				}
				
				case "userCountry":
				{
					__temp_executeDef214 = 0;
					return this.userCountry;
				}
				
				default:
				{
					__temp_executeDef214 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef214 != 0)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Numeric read for dayAfterInstall only, widened to double, so 5 days comes back as 5.0.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		int __temp_executeDef215 = 1;
		if (field != null)
		{
			switch (field)
			{
				case "dayAfterInstall":
				{
					__temp_executeDef215 = 0;
					return ((double) (this.dayAfterInstall) );
				}
				
				default:
				{
					__temp_executeDef215 = 1;
				}
				
			}
			
		}
		
		
		if (__temp_executeDef215 != 0)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Names go onto the array in reverse declaration order, userCountry first and platform last,
	 * and then the parent adds its own after them.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		{
			baseArr.push("userCountry");
		}
		
		{
			baseArr.push("source");
		}
		
		{
			baseArr.push("gameBackendVersion");
		}
		
		{
			baseArr.push("gameSharedVersion");
		}
		
		{
			baseArr.push("gameLocaleVersion");
		}
		
		{
			baseArr.push("gameConfigVersion");
		}
		
		{
			baseArr.push("dayAfterInstall");
		}
		
		{
			baseArr.push("device");
		}
		
		{
			baseArr.push("platform");
		}
		
		super.__hx_getFields(baseArr);
	}
	
	
}
