/*
 * Builds, resets, upgrades and restores the dynamic storage object that holds a player's saved
 * state, reading and writing its sections by name through haxe.lang.Runtime. restore parses a JSON
 * string, makes sure serverStruct exists and hands the result to migrations. migrations either
 * builds a fresh storage through initNewStorage or resets one whose stat.version is below 3, and
 * then sets the version to 3. initNewStorage replaces every section but carries a few profile
 * identity fields across a reset. initClientStruct adds the client-side timer section separately
 * and only when it is missing, since initNewStorage never creates it.
 */
package shared.project.storage;

import haxe.lang.HxObject;

public class Storage extends HxObject
{
	/**
	 * Leaves the object uninitialised; no field setup runs on this path.
	 */
	public    Storage(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    Storage()
	{
		shared.project.storage.Storage.__hx_ctor_shared_project_storage_Storage(this);
	}
	
	
	protected static   void __hx_ctor_shared_project_storage_Storage(shared.project.storage.Storage storage)
	{
	}
	
	
	/**
	 * Writes a complete default storage into the given object when it has no stat section or when
	 * forced. An omitted (null) flag counts as true, so a call with null always resets; only an
	 * explicit false keeps a storage whose stat is already set. Later steps read sections written
	 * earlier, so the order of steps matters.
	 */
	public static   void initNewStorage(java.lang.Object storage, java.lang.Object force_null)
	{
		boolean force = ( (haxe.lang.Runtime.eq(force_null, null)) ? (true) : (((boolean) haxe.lang.Runtime.toBool((( (java.lang.Boolean) force_null )))) ) );
		if (( ( null == haxe.lang.Runtime.getField(storage, "stat", true) ) || force ))
		{
			// stat.version starts at 3, the value migrations checks against, so migrations does
			// not reset a freshly built storage; userLevel starts at 1 and the counters at 0.
			haxe.lang.Runtime.setField(storage, "stat", new haxe.lang.DynamicObject(new java.lang.String[]{"device", "gameBackendVersion", "gameConfigVersion", "gameLocaleVersion", "gameSharedVersion", "platform"}, new java.lang.Object[]{ "sberbox", "", "", "", "", "sber" }, new java.lang.String[]{"dayAfterInstall", "intentIdx", "startGameCounter", "userLevel", "version"}, new double[]{0, 0, 0, 1, 3}));
			haxe.lang.Runtime.setField(storage, "iap", new haxe.lang.DynamicObject(new java.lang.String[]{"current_iap", "skuGoogle"}, new java.lang.Object[]{ "", null }, new java.lang.String[]{}, new double[]{}));
			// A fresh v4 id is drawn up front and kept only when the old profile has no uuid.
			java.lang.String uuid = ((java.lang.String) (haxe.root.Uuid.v4(null)) );
			// Every read of the old profile must stay ahead of the assignment that replaces
			// profile further down, or the carried-over values would be lost.
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "uuid", true), null)) ))
				{
					uuid = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "uuid", true));
				}
				
			}
			
			java.lang.String tag = "";
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "tag", true), null)) ))
				{
					tag = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "tag", true));
				}
				
			}
			
			java.lang.String conversationIdAtStart = "";
			java.lang.String conversationIdCurrent = "";
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "conversationIdAtStart", true), null)) ))
				{
					conversationIdAtStart = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "conversationIdAtStart", true));
				}
				
			}
			
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "conversationIdCurrent", true), null)) ))
				{
					conversationIdCurrent = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "conversationIdCurrent", true));
				}
				
			}
			
			// isDev is copied from the old profile when one exists and is false otherwise.
			boolean isDev = false;
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ( (( ! (haxe.lang.Runtime.toBool(((java.lang.Boolean) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "isDev", true)))) )) || haxe.lang.Runtime.toBool(((java.lang.Boolean) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "isDev", true)))) ) )
				{
					isDev = haxe.lang.Runtime.toBool(((java.lang.Boolean) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "isDev", true)));
				}
				
			}
			
			// Seconds since the epoch
			int firstLaunchTimestamp = ((int) (java.lang.Math.round((haxe.root.Date.now().date.getTimeInMillis() / 1000.0))) );
			// The current time is rounded to whole seconds, so 12,345,678 ms becomes 12,346; a
			// stored value replaces it, which keeps the first launch time across a reset.
			if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(storage, "profile", true), null)) ))
			{
				if (( ! (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "firstLaunchTimestamp", true), null)) ))
				{
					firstLaunchTimestamp = haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "profile", true), "firstLaunchTimestamp", true));
				}
				
			}
			
			// Unlike uuid, dtdId is regenerated on every reset.
			java.lang.String dtdId = ((java.lang.String) (haxe.root.Uuid.v4(null)) );
			// The new profile keeps uuid, tag, both conversation ids, isDev and
			// firstLaunchTimestamp; cheatsEnabled is set to false and currentVersion emptied.
			haxe.lang.Runtime.setField(storage, "profile", new haxe.lang.DynamicObject(new java.lang.String[]{"cheatsEnabled", "conversationIdAtStart", "conversationIdCurrent", "currentVersion", "dtdId", "firstLaunchTimestamp", "isDev", "tag", "uuid"}, new java.lang.Object[]{ false, conversationIdAtStart, conversationIdCurrent, "", dtdId, firstLaunchTimestamp, isDev, tag, uuid }, new java.lang.String[]{}, new double[]{}));
			// All timer clocks start at 0; BaseTimer reads timers.time as its current time and
			// timers.timerDelta as the time the user spent away.
			haxe.lang.Runtime.setField(storage, "timers", new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"clientDeltaTime", "serverLastTime", "time", "timerDelta"}, new double[]{0, 0, 0, 0}));
			haxe.lang.Runtime.setField(storage, "level", null);
			haxe.lang.Runtime.setField(storage, "serverStruct", new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{}));
			haxe.lang.Runtime.setField(storage, "utils", new haxe.lang.DynamicObject(new java.lang.String[]{"auto_listening"}, new java.lang.Object[]{ false }, new java.lang.String[]{}, new double[]{}));
			// Each tutorial keeps its state in an entry of its own, under its id.
			java.lang.Object tutorials = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{});
			java.lang.Object[] tutorialDefs = new java.lang.Object[]{ shared.project.tutorial.tutorials.TutorialLevel2Battle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel2NextBattle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel3StartBattle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel3Battle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel3Map.createTypeDef(), shared.project.tutorial.tutorials.TutorialHelp.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel4StartBattle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel4Battle.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel4Win.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel5SelectLevel.createTypeDef(), shared.project.tutorial.tutorials.TutorialLevel5Battle.createTypeDef(), shared.project.tutorial.tutorials.TutorialUpgradeHero.createTypeDef(), shared.project.tutorial.tutorials.TutorialSelectHeroBase.createTypeDef("RANGER"), shared.project.tutorial.tutorials.TutorialSelectHeroBase.createTypeDef("SHAMAN"), shared.project.tutorial.tutorials.TutorialAwakeHeroRanger.createTypeDef(), shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.createTypeDef(), shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.createTypeDef(), shared.project.tutorial.tutorials.TutorialShopOpened.createTypeDef(), shared.project.tutorial.tutorials.TutorialCompleteRegion1.createTypeDef() };
			for (java.lang.Object tutorialDef : tutorialDefs)
			{
				// Each definition is stored under the string form of its own id field, so two
				// definitions sharing an id would leave only the later one.
				haxe.lang.Runtime.setField(tutorials, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(tutorialDef, "id", true)), tutorialDef);
			}
			haxe.lang.Runtime.setField(storage, "tutorials", tutorials);
			// The word-battle game: region 0 open with its first level, the warrior awakened, full
			// hp and the initial boosters.
			java.lang.Object firstLevel = new haxe.lang.DynamicObject(new java.lang.String[]{"opened"}, new java.lang.Object[]{ true }, new java.lang.String[]{"changeWordCount", "playCount", "stars"}, new double[]{0, 0, 0});
			java.lang.Object firstRegion = new haxe.lang.DynamicObject(new java.lang.String[]{"lastLevelOpened", "levels"}, new java.lang.Object[]{ null, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{ firstLevel }) }, new java.lang.String[]{}, new double[]{});
			// lastLevelOpened starts null and currentLevel 0, so play begins at index 0, the
			// single opened level of the single region.
			haxe.lang.Runtime.setField(storage, "regions", new haxe.lang.DynamicObject(new java.lang.String[]{"regions"}, new java.lang.Object[]{ new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{ firstRegion }) }, new java.lang.String[]{"currentLevel"}, new double[]{0}));
			// WARRIOR starts AWAKENED and is the current hero; RANGER and SHAMAN start CLOSED, all
			// three at level 1.
			java.lang.Object heroes = new haxe.lang.DynamicObject(new java.lang.String[]{"RANGER", "SHAMAN", "WARRIOR"}, new java.lang.Object[]{ new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "CLOSED" }, new java.lang.String[]{"level"}, new double[]{1}), new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "CLOSED" }, new java.lang.String[]{"level"}, new double[]{1}), new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "AWAKENED" }, new java.lang.String[]{"level"}, new double[]{1}) }, new java.lang.String[]{}, new double[]{});
			haxe.lang.Runtime.setField(storage, "heroes", new haxe.lang.DynamicObject(new java.lang.String[]{"current", "heroes"}, new java.lang.Object[]{ "WARRIOR", heroes }, new java.lang.String[]{}, new double[]{}));
			// Booster counts come from the BOOSTERS map of the initial values: each key becomes an
			// entry holding its value as an int count, so a key mapped to 3 yields an entry with
			// count 3.
			haxe.IMap initialBoosters = ((haxe.IMap) (haxe.lang.Runtime.getField(shared.project.configs.GameConfig.INITIAL_VALUES, "BOOSTERS", true)) );
			java.lang.Object boosters = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{});
			java.lang.Object boosterNames = initialBoosters.keys();
			while (haxe.lang.Runtime.toBool(((java.lang.Boolean) haxe.lang.Runtime.callField(boosterNames, "hasNext", null))))
			{
				java.lang.String boosterName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(boosterNames, "next", null));
				haxe.lang.Runtime.setField(boosters, boosterName, new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"count"}, new double[]{haxe.lang.Runtime.toInt(initialBoosters.get(boosterName))}));
			}
			// hp starts at MAX_HP, so HealthTimer.update sees a full bar and keeps hpTimer cleared
			// until hp drops.
			haxe.lang.Runtime.setField(storage, "resources", new haxe.lang.DynamicObject(new java.lang.String[]{"boosters"}, new java.lang.Object[]{ boosters }, new java.lang.String[]{"gold", "goldAll", "hp", "stones", "stonesAll"}, new double[]{0, 0, shared.project.configs.GameConfig.MAX_HP, 0, 0}));
			// level and exp are set after the new profile is in place, so they land on it, not on
			// the old profile.
			haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(storage, "profile", true), "level", 1);
			haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(storage, "profile", true), "exp", 0);
			// -1 in startTime and endTime marks the hp timer as not running; BaseTimer.update
			// fills them in once hp is below its maximum.
			haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(storage, "timers", true), "hpTimer", new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "WORK" }, new java.lang.String[]{"endTime", "startTime", "timeLeft"}, new double[]{-1, -1, 0}));
		}
		
	}
	
	
	/**
	 * Brings a loaded storage up to version 3. A storage without stat is built from scratch and
	 * returned at once, since initNewStorage already writes version 3. Otherwise the version is
	 * truncated to an int before the check, so 2.9 counts as 2 and triggers a forced reset.
	 */
	public static   void migrations(java.lang.Object storage)
	{
		if (( null == haxe.lang.Runtime.getField(storage, "stat", true) ))
		{
			shared.project.storage.Storage.initNewStorage(storage, null);
			return ;
		}
		
		// Storages older than version 3 are reset
		if (( ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "stat", true), "version", true)) < 3 ))
		{
			shared.project.storage.Storage.initNewStorage(storage, true);
		}
		
		// On every path that reaches here stat.version ends as 3, whether or not a reset just ran.
		int version = ((int) haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(storage, "stat", true), "version", 3.0) );
	}
	
	
	/**
	 * Parses a saved JSON string into a dynamic storage and runs migrations on it before returning
	 * it. A missing serverStruct is filled with an empty object first, so a storage that passes
	 * migrations without a reset still has that section.
	 */
	public static   java.lang.Object restore(java.lang.String json)
	{
		java.lang.Object decoded = new haxe.format.JsonParser(haxe.lang.Runtime.toString(json)).doParse();
		if (( null == haxe.lang.Runtime.getField(decoded, "serverStruct", true) ))
		{
			haxe.lang.Runtime.setField(decoded, "serverStruct", new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{}, new double[]{}));
		}
		
		shared.project.storage.Storage.migrations(decoded);
		return decoded;
	}
	
	
	/**
	 * Adds the client-side section holding the battle turn timer and its clock fields, leaving an
	 * existing one untouched. BattleTimer reads clientStruct in its constructor, so this has to
	 * run before that timer is built or the timer gets a detached struct and stays idle.
	 */
	public static   void initClientStruct(java.lang.Object storage)
	{
		if (( null == haxe.lang.Runtime.getField(storage, "clientStruct", true) ))
		{
			// Same not-running shape as hpTimer: -1 at both ends and no time left.
			java.lang.Object timerBattle = new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "WORK" }, new java.lang.String[]{"endTime", "startTime", "timeLeft"}, new double[]{-1, -1, 0});
			haxe.lang.Runtime.setField(storage, "clientStruct", new haxe.lang.DynamicObject(new java.lang.String[]{"timerBattle"}, new java.lang.Object[]{ timerBattle }, new java.lang.String[]{"time", "timerDeltaClient"}, new double[]{0, 0}));
		}
		
	}
	
	
}
