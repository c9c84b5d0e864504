/*
 * Holds the game's per-request world: it builds the battle, region, map, profile, resources, shop,
 * tutorial and level models around one WorldBaseModel storage, restores saved state, and then
 * answers requests by switching contexts, gating intents and translating text. Contexts are the
 * state most methods share: outputConversationStart resets them to map and hero_select, the dev
 * and cheats contexts gate the cheat commands, and canProcessIntent checks an intent's required
 * contexts before asking the tutorial model. Persistent values live in the dynamic storage object
 * under its profile and stat entries. The __hx_ overrides let the Haxe runtime read, write and
 * call members by name.
 */
package shared.project.model;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

import jsoni18n.I18n;

import shared.base.model.WorldBaseModel;
import shared.base.struct.ContextStruct;
import shared.base.utils.GameUtils;
import shared.base.utils.SpeechBuilder;
import shared.project.analytics.DtdAnalytics;
import shared.project.analytics.events.common.DtdAnalyticsBaseEvent;
import shared.project.configs.GameConfig;
import shared.project.enums.Intents;
import shared.project.intent_processors.IntentProcessor;
import shared.project.model.battle.BattleModel;
import shared.project.model.resources.ResourcesModel;
import shared.project.model.shop.ShopModel;
import shared.project.timers.Timers;
import shared.project.tutorial.TutorialsModel;

public class World extends WorldBaseModel<Object> 
{
	public  DtdAnalytics dtdAnalytics;
	public  Timers timers;
	public  SpeechBuilder speechBuilder;
	public  SpeechBuilder speechBuilderTutorial;
	/**
	 * Set through setI18n after construction; every localization method calls tr on it, so setI18n
	 * must come before any of them.
	 */
	public  I18n i18n;
	/**
	 * When true, isDevUser returns true for every user whatever the profile says; the constructor
	 * sets it to false.
	 */
	public  boolean isDevServer;
	/**
	 * Starts at -1 from the constructor; in this class only the by-name setters change it.
	 */
	public  int clientIntentIdx;
	public  TutorialsModel tutorialsModel;
	public  LevelModel levelModel;
	public  IntentProcessor intentProcessor;
	public  BattleModel battleModel;
	public  RegionModel regionModel;
	public  MapModel mapModel;
	public  ProfileModel profileModel;
	public  ResourcesModel resourcesModel;
	public  ShopModel shopModel;
	/**
	 * Leaves every field at its Java default and runs none of the setup; only the Object
	 * constructor builds the sub-models.
	 */
	public World(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public World(Object o)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		World.__hx_ctor_shared_project_model_World(this, o);
	}
	protected static void __hx_ctor_shared_project_model_World(World world, Object o)
	{
		// Assigned before the base constructor runs, so the field already holds -1 during base
		// setup.
		world.clientIntentIdx = -1;
		WorldBaseModel.__hx_ctor_shared_base_model_WorldBaseModel(world, o);
		world.dtdAnalytics = new DtdAnalytics();
		world.timers = new Timers();
		world.isDevServer = false;
		// The sub-models are created before restore, because the overridden restore calls
		// battleModel.modelRestore and needs battleModel to exist.
		world.battleModel = new BattleModel(world);
		world.regionModel = new RegionModel(world);
		world.mapModel = new MapModel(world);
		world.profileModel = new ProfileModel(world);
		world.resourcesModel = new ResourcesModel(world);
		world.shopModel = new ShopModel(world);
		world.tutorialsModel = new TutorialsModel(world);
		world.levelModel = new LevelModel(world);
		world.restore();
		// Timers are initialized only after restore, so init receives a world whose storage has
		// already been restored.
		world.timers.init(world);
		// Each speech builder field gets its own getSpeechBuilder call.
		world.speechBuilder = GameUtils.getSpeechBuilder(world);
		world.speechBuilderTutorial = GameUtils.getSpeechBuilder(world);
	}
	public void setIntentProcessor(IntentProcessor intentProcessor)
	{
		this.intentProcessor = intentProcessor;
	}
	public void setI18n(I18n i18n)
	{
		this.i18n = i18n;
	}
	/**
	 * A battle saved by an earlier request is rebuilt from storage.
	 */
	@Override public void restore()
	{
		// Base storage is restored first, so battleModel.modelRestore works on the restored
		// storage.
		super.restore();
		this.battleModel.modelRestore();
	}
	/**
	 * A context that is set and not deleted (contextExist).
	 */
	public boolean contextExistNotEmpty(String name)
	{
		return this.contextExist(name);
	}
	public void onGameLoaded()
	{
		// The saved level entry is cleared in storage before the level model restarts.
		Runtime.setField(this.storage, "level", null);
		this.levelModel.restart();
	}
	public Object outputConversationStart()
	{
		// Every context is removed here, dev and cheats included, unlike contextDeleteAll; dev
		// comes back below only for dev users.
		Array<ContextStruct> contextList = this.contextGetAll();
		int index = 0;
		while (index < contextList.length)
		{
			ContextStruct context = contextList.__get(index);
			index = index + 1;
			this.contextDelete(context.name);
		}
		// A new conversation leaves any battle of the last one (and rewinds a tutorial cut off in
		// it), counts as a new session and starts on the map.
		this.battleModel.conversationStart();
		this.tutorialsModel.updateStorageOnGameRestart();
		this.contextChange("map", null, null);
		this.contextChange("hero_select", null, null);
		if (this.isDevUser())
		{
			this.contextChange("dev", null, null);
		}
		// Cheats return only for a dev user whose profile.cheatsEnabled was left true by
		// outputCheatsEnable; this must follow the dev context change above, since
		// outputCheatsEnable throws without the dev context.
		if (Runtime.toBool(this.isDevUser()) && Runtime.toBool((Boolean) ((Boolean) Runtime.getField(Runtime.getField(this.storage, "profile", true), "cheatsEnabled", true))))
		{
			this.outputCheatsEnable();
		}
		// Stores the current conversation id as profile.conversationIdAtStart, and the next line
		// copies stat.version into profile.currentVersion.
		Runtime.toString(Runtime.setField(Runtime.getField(this.storage, "profile", true), "conversationIdAtStart", Runtime.toString(Runtime.getField(Runtime.getField(this.storage, "profile", true), "conversationIdCurrent", true))));
		Runtime.toString(Runtime.setField(Runtime.getField(this.storage, "profile", true), "currentVersion", Runtime.toString(Runtime.getField(Runtime.getField(this.storage, "stat", true), "version", true))));
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{});
	}
	public boolean isDevUser()
	{
		// A dev server makes every user a dev; otherwise the profile's isDev flag decides.
		if (!this.isDevServer)
		{
			return Runtime.toBool((Boolean) ((Boolean) Runtime.getField(Runtime.getField(this.storage, "profile", true), "isDev", true)));
		}
		return true;
	}
	public Object outputCheatsEnable()
	{
		// Needs the dev context, which outputConversationStart adds only for dev users; without it
		// an exception is thrown and nothing changes.
		if (!this.contextExist("dev"))
		{
			throw HaxeException.wrap("cheats only worked in dev mode");
		}
		this.contextChange("cheats", null, null);
		// The flag is kept in the profile so a later conversation start can turn cheats back on.
		Runtime.toBool((Boolean) ((Boolean) Runtime.setField(Runtime.getField(this.storage, "profile", true), "cheatsEnabled", true)));
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{});
	}
	public Object outputCheatsDisable()
	{
		if (!this.contextExist("dev"))
		{
			throw HaxeException.wrap("cheats only worked in dev mode");
		}
		// Both the context and the profile flag are cleared, so the next conversation start does
		// not re-enable cheats.
		this.contextDelete("cheats");
		Runtime.toBool((Boolean) ((Boolean) Runtime.setField(Runtime.getField(this.storage, "profile", true), "cheatsEnabled", false)));
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[]{}, new double[]{});
	}
	public Object storageOutputGet()
	{
		Object stored = this.storageGet();
		// serverStruct is set to null on the object storageGet returned, before printing, so that
		// entry comes out null in the result.
		Runtime.setField(stored, "serverStruct", null);
		Object copy = stored;
		// round-trip through JSON to hand out a detached copy
		return new JsonParser(Runtime.toString(JsonPrinter.print(copy, null, null))).doParse();
	}
	public boolean isDev()
	{
		return this.contextExist("dev");
	}
	public boolean isCheatsEnabled()
	{
		// Cheats count only while the dev context also exists; a cheats context on its own gives
		// false.
		if (this.isDev())
		{
			return this.contextExist("cheats");
		}
		return false;
	}
	public boolean canProcessIntent(String intentName, Object data, Object throwIfCantProcess)
	{
		// A null flag means return false rather than throw.
		boolean throwIfCantProcessValue = Runtime.eq(throwIfCantProcess, null) ? false : Runtime.toBool((Boolean) ((Boolean) throwIfCantProcess));
		Array<String> contexts = (Array<String>) (Array) Intents.intentContexts.get(intentName);
		// An intent missing from Intents.intentContexts is logged with call-site details, then
		// rejected by exception or false.
		if (contexts == null)
		{
			Log.trace.__hx_invoke2_o(0.0, "unknown intent " + intentName, 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.model.World", "shared/src/shared/project/model/World.hx", "canProcessIntent"}, new String[]{"lineNumber"}, new double[]{119.0}));
			if (throwIfCantProcessValue)
			{
				throw HaxeException.wrap("unknown intent " + intentName);
			}
			return false;
		}
		Array<String> requiredContexts = contexts;
		int index = 0;
		// Every listed context must exist and the first missing one decides: if the list is map
		// and hero_select and only map is set, the result is false, or an exception naming
		// hero_select when throwing is on.
		while (index < requiredContexts.length)
		{
			String contextName = requiredContexts.__get(index);
			index = index + 1;
			if (!this.contextExist(contextName))
			{
				if (throwIfCantProcessValue)
				{
					throw HaxeException.wrap(((("can't process intent:" + intentName) + " no context:") + contextName));
				}
				return false;
			}
		}
		// Intents found in Intents.ignoreTutorialCheck pass once their contexts exist; all others
		// also need tutorialsModel to accept the intent with its data.
		if (Runtime.eq(Intents.ignoreTutorialCheck.get(intentName), null))
		{
			boolean can = this.tutorialsModel.canProcessIntent(intentName, data);
			if (throwIfCantProcessValue && !can)
			{
				throw HaxeException.wrap("can't process intent:" + intentName + " blocked by tutorial");
			}
			return can;
		}
		return true;
	}
	public String getLocalizationSafeLua(String key, String variablesJson)
	{
		// Variables arrive as JSON object text; null text means no variables at all.
		if (variablesJson == null)
		{
			return this.getLocalizationSafe(key, null);
		}
		StringMap<Object> variables = new StringMap<Object>();
		// Each top-level field becomes one map entry, so {"count":3} gives count mapped to 3;
		// values stay as the parser produced them.
		Object variablesParsed = new JsonParser(Runtime.toString(variablesJson)).doParse();
		Array<String> fieldNames = Reflect.fields(variablesParsed);
		int index = 0;
		while (index < fieldNames.length)
		{
			String k = fieldNames.__get(index);
			index = index + 1;
			variables.set(k, Reflect.field(variablesParsed, k));
		}
		return this.getLocalizationSafe(key, variables);
	}
	public String getLocalizationLua(String key, String variablesJson)
	{
		// Same JSON-to-map conversion as getLocalizationSafeLua, but without the empty-string
		// result for an untranslated key.
		if (variablesJson == null)
		{
			return this.getLocalization(key, null);
		}
		StringMap<Object> variables = new StringMap<Object>();
		Object variablesParsed = new JsonParser(Runtime.toString(variablesJson)).doParse();
		Array<String> fieldNames = Reflect.fields(variablesParsed);
		int index = 0;
		while (index < fieldNames.length)
		{
			String k = fieldNames.__get(index);
			index = index + 1;
			variables.set(k, Reflect.field(variablesParsed, k));
		}
		return this.getLocalization(key, variables);
	}
	public String getLocalizationLuaTutorial(String key, String variablesJson)
	{
		// Same conversion, after which getLocalizationTutorialText chooses between the key and its
		// _text form.
		if (variablesJson == null)
		{
			return this.getLocalizationTutorialText(key, null);
		}
		StringMap<Object> variables = new StringMap<Object>();
		Object variablesParsed = new JsonParser(Runtime.toString(variablesJson)).doParse();
		Array<String> fieldNames = Reflect.fields(variablesParsed);
		int index = 0;
		while (index < fieldNames.length)
		{
			String k = fieldNames.__get(index);
			index = index + 1;
			variables.set(k, Reflect.field(variablesParsed, k));
		}
		return this.getLocalizationTutorialText(key, variables);
	}
	public void trackAnalyticEvent(DtdAnalyticsBaseEvent event)
	{
		this.dtdAnalytics.trackEvent(event);
	}
	public void contextDeleteAll()
	{
		// Removes every context except dev and cheats, so dev mode and cheats survive, unlike the
		// full clear in outputConversationStart.
		Array<ContextStruct> contextList = this.contextGetAll();
		int index = 0;
		while (index < contextList.length)
		{
			ContextStruct context = contextList.__get(index);
			index = index + 1;
			if (!Runtime.valEq(context.name, "dev") && !Runtime.valEq(context.name, "cheats"))
			{
				this.contextDelete(context.name);
			}
		}
	}
	public String getLocalization(String key, StringMap<Object> variables)
	{
		// Requires setI18n to have been called first.
		return this.i18n.tr(key, variables);
	}
	// returns an empty string when the key has no translation
	public String getLocalizationSafe(String key, StringMap<Object> variables)
	{
		String result = this.i18n.tr(key, variables);
		// A result equal to the key counts as untranslated; a translation identical to its own key
		// also yields the empty string.
		if (Runtime.valEq(result, key))
		{
			return "";
		}
		return result;
	}
	public String getLocalizationTutorialText(String key, StringMap<Object> variables)
	{
		// On the platform named in this check the plain key is translated with no _text lookup.
		if (Runtime.valEq(GameConfig.PLATFORM, "sber"))
		{
			return this.getLocalization(key, variables);
		}
		// Otherwise the _text form is tried first: for key intro, intro_text is looked up, and if
		// that comes back empty or as intro_text itself, intro is translated instead.
		String textKey = key + "_text";
		String text = this.getLocalization(textKey, variables);
		if (Runtime.valEq(text, "") || Runtime.valEq(text, textKey))
		{
			return this.getLocalization(key, variables);
		}
		return text;
	}
	public int getUserLevel()
	{
		// Reads stat.userLevel from storage as a number and truncates it to int, so 4.0 gives 4.
		return (int) Runtime.getField_f(Runtime.getField(this.storage, "stat", true), "userLevel", true);
	}
	public int getSessionNumber()
	{
		// Same read and truncation, on stat.startGameCounter.
		return (int) Runtime.getField_f(Runtime.getField(this.storage, "stat", true), "startGameCounter", true);
	}
	public int getIntentIdx()
	{
		// Same read, on stat.intentIdx in storage; this is separate from the clientIntentIdx
		// field.
		return (int) Runtime.getField_f(Runtime.getField(this.storage, "stat", true), "intentIdx", true);
	}
	/**
	 * Numeric write by name: clientIntentIdx is cast to int, so 2.7 stores 2 while 2.7 is
	 * returned; a null or other name goes to the base class.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_setField_f(field,value,handleProperties);
		}
		switch (field)
		{
			case "clientIntentIdx":
			{
				this.clientIntentIdx = (int) value;
				return value;
			}
			
			default:
			{
				return super.__hx_setField_f(field,value,handleProperties);
			}
			
		}
	}
	/**
	 * Object write by name for the listed fields only; a null name or any unmatched name is handed
	 * to WorldBaseModel.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_setField(field,value,handleProperties);
		}
		switch (field)
		{
			case "speechBuilder":
			{
				return this.speechBuilder = ((SpeechBuilder) (value) );
			}
			
			case "speechBuilderTutorial":
			{
				return this.speechBuilderTutorial = ((SpeechBuilder) (value) );
			}
			
			case "timers":
			{
				return this.timers = ((Timers) (value) );
			}
			
			case "intentProcessor":
			{
				return this.intentProcessor = ((IntentProcessor) (value) );
			}
			
			case "dtdAnalytics":
			{
				return this.dtdAnalytics = ((DtdAnalytics) (value) );
			}
			
			case "i18n":
			{
				return this.i18n = ((I18n) (value) );
			}
			
			case "levelModel":
			{
				return this.levelModel = ((LevelModel) (value) );
			}
			
			case "isDevServer":
			{
				// The value is unboxed into the primitive field and the original boxed value is
				// returned.
				this.isDevServer = Runtime.toBool((Boolean) value);
				return value;
			}
			
			case "clientIntentIdx":
			{
				this.clientIntentIdx = Runtime.toInt(value);
				return value;
			}
			
			case "tutorialsModel":
			{
				return this.tutorialsModel = ((TutorialsModel) (value) );
			}
			
			default:
			{
				return super.__hx_setField(field,value,handleProperties);
			}
			
		}
	}
	/**
	 * Read by name: method names return a Closure bound to this world, field names return the
	 * field's current value, and unmatched names go to WorldBaseModel.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
		}
		switch (field)
		{
			case "getLocalizationSafeLua":
			{
				return new haxe.lang.Closure(this, "getLocalizationSafeLua");
			}
			
			case "getLocalizationLuaTutorial":
			{
				return new haxe.lang.Closure(this, "getLocalizationLuaTutorial");
			}
			
			case "getLocalizationLua":
			{
				return new haxe.lang.Closure(this, "getLocalizationLua");
			}
			
			case "speechBuilder":
			{
				return this.speechBuilder;
			}
			
			case "speechBuilderTutorial":
			{
				return this.speechBuilderTutorial;
			}
			
			case "getSessionNumber":
			{
				return new haxe.lang.Closure(this, "getSessionNumber");
			}
			
			case "canProcessIntent":
			{
				return new haxe.lang.Closure(this, "canProcessIntent");
			}
			
			case "timers":
			{
				return this.timers;
			}
			
			case "outputConversationStart":
			{
				return new haxe.lang.Closure(this, "outputConversationStart");
			}
			
			case "onGameLoaded":
			{
				return new haxe.lang.Closure(this, "onGameLoaded");
			}
			
			case "intentProcessor":
			{
				return this.intentProcessor;
			}
			
			case "getLocalizationSafe":
			{
				return new haxe.lang.Closure(this, "getLocalizationSafe");
			}
			
			case "dtdAnalytics":
			{
				return this.dtdAnalytics;
			}
			
			case "i18n":
			{
				return this.i18n;
			}
			
			case "setIntentProcessor":
			{
				return new haxe.lang.Closure(this, "setIntentProcessor");
			}
			
			case "isDev":
			{
				return new haxe.lang.Closure(this, "isDev");
			}
			
			case "isCheatsEnabled":
			{
				return new haxe.lang.Closure(this, "isCheatsEnabled");
			}
			
			case "levelModel":
			{
				return this.levelModel;
			}
			
			case "getUserLevel":
			{
				return new haxe.lang.Closure(this, "getUserLevel");
			}
			
			case "getIntentIdx":
			{
				return new haxe.lang.Closure(this, "getIntentIdx");
			}
			
			case "isDevServer":
			{
				return this.isDevServer;
			}
			
			case "outputCheatsDisable":
			{
				return new haxe.lang.Closure(this, "outputCheatsDisable");
			}
			
			case "clientIntentIdx":
			{
				return this.clientIntentIdx;
			}
			
			case "getLocalization":
			{
				return new haxe.lang.Closure(this, "getLocalization");
			}
			
			case "contextDeleteAll":
			{
				return new haxe.lang.Closure(this, "contextDeleteAll");
			}
			
			case "isDevUser":
			{
				return new haxe.lang.Closure(this, "isDevUser");
			}
			
			case "restore":
			{
				return new haxe.lang.Closure(this, "restore");
			}
			
			case "outputCheatsEnable":
			{
				return new haxe.lang.Closure(this, "outputCheatsEnable");
			}
			
			case "storageOutputGet":
			{
				return new haxe.lang.Closure(this, "storageOutputGet");
			}
			
			case "getLocalizationTutorialText":
			{
				return new haxe.lang.Closure(this, "getLocalizationTutorialText");
			}
			
			case "tutorialsModel":
			{
				return this.tutorialsModel;
			}
			
			case "setI18n":
			{
				return new haxe.lang.Closure(this, "setI18n");
			}
			
			case "trackAnalyticEvent":
			{
				return new haxe.lang.Closure(this, "trackAnalyticEvent");
			}
			
			default:
			{
				return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
			}
			
		}
	}
	/**
	 * Numeric read path; only clientIntentIdx is answered here, widened to double.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean isCheck)
	{
		if (field == null)
		{
			return super.__hx_getField_f(field,throwErrors,isCheck);
		}
		switch (field)
		{
			case "clientIntentIdx":
			{
				return ((double) (this.clientIntentIdx) );
			}
			
			default:
			{
				return super.__hx_getField_f(field,throwErrors,isCheck);
			}
			
		}
	}
	/**
	 * Call by name with an argument array: absent trailing arguments of canProcessIntent and of
	 * the StringMap-taking localization methods become null, void methods break out to return
	 * null, and restore goes through Runtime.slowCallField.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (field == null)
		{
			return super.__hx_invokeField(field,dynargs);
		}
		switch (field)
		{
			case "getLocalizationSafeLua":
			{
				// The three Lua variants convert both arguments with Runtime.toString, so the
				// second reaches the method as JSON text or null.
				return this.getLocalizationSafeLua(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
			}
			
			case "getLocalizationLuaTutorial":
			{
				return this.getLocalizationLuaTutorial(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
			}
			
			case "getLocalizationLua":
			{
				return this.getLocalizationLua(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
			}
			
			case "getSessionNumber":
			{
				return this.getSessionNumber();
			}
			
			case "canProcessIntent":
			{
				return this.canProcessIntent(Runtime.toString(dynargs[0]), (dynargs.length > 1 ? dynargs[1] : null), (dynargs.length > 2 ? dynargs[2] : null));
			}
			
			case "outputConversationStart":
			{
				return this.outputConversationStart();
			}
			
			case "onGameLoaded":
			{
				this.onGameLoaded();
				break;
			}
			
			case "getLocalizationSafe":
			{
				return this.getLocalizationSafe(Runtime.toString(dynargs[0]), ((StringMap<Object>) (dynargs.length > 1 ? dynargs[1] : null) ));
			}
			
			case "setIntentProcessor":
			{
				this.setIntentProcessor(((IntentProcessor) (dynargs[0]) ));
				break;
			}
			
			case "isDev":
			{
				return this.isDev();
			}
			
			case "isCheatsEnabled":
			{
				return this.isCheatsEnabled();
			}
			
			case "getUserLevel":
			{
				return this.getUserLevel();
			}
			
			case "getIntentIdx":
			{
				return this.getIntentIdx();
			}
			
			case "outputCheatsDisable":
			{
				return this.outputCheatsDisable();
			}
			
			case "getLocalization":
			{
				return this.getLocalization(Runtime.toString(dynargs[0]), ((StringMap<Object>) (dynargs.length > 1 ? dynargs[1] : null) ));
			}
			
			case "contextDeleteAll":
			{
				this.contextDeleteAll();
				break;
			}
			
			case "isDevUser":
			{
				return this.isDevUser();
			}
			
			case "restore":
			{
				return ((Object) (Runtime.slowCallField(this,field,dynargs)) );
			}
			
			case "outputCheatsEnable":
			{
				return this.outputCheatsEnable();
			}
			
			case "storageOutputGet":
			{
				return this.storageOutputGet();
			}
			
			case "getLocalizationTutorialText":
			{
				return this.getLocalizationTutorialText(Runtime.toString(dynargs[0]), ((StringMap<Object>) (dynargs.length > 1 ? dynargs[1] : null) ));
			}
			
			case "setI18n":
			{
				this.setI18n(((I18n) (dynargs[0]) ));
				break;
			}
			
			case "trackAnalyticEvent":
			{
				this.trackAnalyticEvent(((DtdAnalyticsBaseEvent) (dynargs[0]) ));
				break;
			}
			
			default:
			{
				return super.__hx_invokeField(field,dynargs);
			}
			
		}
		// Reached only by the void-method cases, which have no result to return.
		return null;
	}
	/**
	 * Adds this class's instance field names to the list before the base class adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("intentProcessor");
		baseArr.push("levelModel");
		baseArr.push("clientIntentIdx");
		baseArr.push("isDevServer");
		baseArr.push("i18n");
		baseArr.push("speechBuilderTutorial");
		baseArr.push("speechBuilder");
		baseArr.push("timers");
		baseArr.push("dtdAnalytics");
		baseArr.push("tutorialsModel");
		super.__hx_getFields(baseArr);
	}
}
