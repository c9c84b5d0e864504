/*
 * Builds one object per tutorial for a World, keeps them in a priority list, and routes game
 * intents through that list. storageChanged recreates the tutorials and only then rebuilds the
 * list, so the list never holds objects from an older build. For each intent, canProcessIntent
 * lets the tutorials veto it and findIntentReplacement lets a started tutorial swap it.
 * postProcessIntent first tries to start a tutorial and then forwards the intent and its result.
 * Position in tutorialsOrder decides which tutorial starts first and whose replacement wins.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import shared.project.configs.GameConfig;
import shared.project.model.World;
import shared.project.tutorial.tutorials.TutorialBase;

public class TutorialsModel extends HxObject
{
	/**
	 * Does no setup, so world, tutorialsOrder and every tutorial field stay null until the static
	 * __hx_ctor helper runs on the instance.
	 */
	public TutorialsModel(EmptyObject empty)
	{
	}

	/**
	 * world must be assigned before storageChanged, because every tutorial is constructed from it.
	 */
	public TutorialsModel(World world)
	{
		// This empty list is replaced by storageChanged straight after.
		this.tutorialsOrder = new Array();
		this.world = world;
		this.storageChanged();
	}

	/**
	 * Does the same work as the World constructor, for an instance made through the EmptyObject
	 * constructor.
	 */
	protected static void __hx_ctor_shared_project_tutorial_TutorialsModel(TutorialsModel model, World world)
	{
		model.tutorialsOrder = new Array();
		model.world = world;
		model.storageChanged();
	}

	/**
	 * Priority order: earlier entries get the first chance to start and to replace an intent. It
	 * is not the field order; for example level5SelectLevel comes before level5Battle.
	 */
	public Array<TutorialBase> tutorialsOrder;

	public World world;

	/**
	 * Each call to initTutorials replaces these objects, so a reference kept elsewhere goes stale
	 * after storageChanged.
	 */
	public shared.project.tutorial.tutorials.TutorialLevel2Battle level2Battle;
	public shared.project.tutorial.tutorials.TutorialLevel2NextBattle level2NextBattle;
	public shared.project.tutorial.tutorials.TutorialLevel3StartBattle level3StartBattle;
	public shared.project.tutorial.tutorials.TutorialLevel3Battle level3Battle;
	public shared.project.tutorial.tutorials.TutorialLevel3Map level3Map;
	public shared.project.tutorial.tutorials.TutorialHelp help;
	public shared.project.tutorial.tutorials.TutorialLevel4StartBattle level4StartBattle;
	public shared.project.tutorial.tutorials.TutorialLevel4Battle level4Battle;
	public shared.project.tutorial.tutorials.TutorialLevel4Win level4Win;
	public shared.project.tutorial.tutorials.TutorialLevel5Battle level5Battle;
	public shared.project.tutorial.tutorials.TutorialUpgradeHero upgradeHero;
	public shared.project.tutorial.tutorials.TutorialLevel5SelectLevel level5SelectLevel;
	public shared.project.tutorial.tutorials.TutorialSelectHeroBase selectHeroRanger;
	public shared.project.tutorial.tutorials.TutorialSelectHeroBase selectHeroShaman;
	public shared.project.tutorial.tutorials.TutorialAwakeHeroRanger awakeHeroRanger;
	public shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar battleBoosterAnyChar;
	public shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip battleBoosterTooltip;
	public shared.project.tutorial.tutorials.TutorialShopOpened shopOpened;
	public shared.project.tutorial.tutorials.TutorialCompleteRegion1 completeRegion1;

	/**
	 * Reads the tutorial fields, so it must run after initTutorials; before that the list would
	 * hold nulls and every loop below would fail on the first entry.
	 */
	public void initTutorialsOrder()
	{
		// Every call replaces the list, dropping any tutorials registered before.
		this.tutorialsOrder = (new Array<TutorialBase>(new TutorialBase[]{this.level2Battle, this.level2NextBattle, this.level3StartBattle, this.level3Battle, this.level3Map, this.help, this.level4StartBattle, this.level4Battle, this.level4Win, this.upgradeHero, this.level5SelectLevel, this.level5Battle, this.battleBoosterAnyChar, this.battleBoosterTooltip, this.awakeHeroRanger, this.selectHeroRanger, this.selectHeroShaman, this.shopOpened, this.completeRegion1}));
	}

	/**
	 * Each tutorial binds to its entry in storage.tutorials, which the storage creates.
	 */
	public void initTutorials()
	{
		this.level2Battle = new shared.project.tutorial.tutorials.TutorialLevel2Battle(this.world);
		this.level2NextBattle = new shared.project.tutorial.tutorials.TutorialLevel2NextBattle(this.world);
		this.level3StartBattle = new shared.project.tutorial.tutorials.TutorialLevel3StartBattle(this.world);
		this.level3Battle = new shared.project.tutorial.tutorials.TutorialLevel3Battle(this.world);
		this.level3Map = new shared.project.tutorial.tutorials.TutorialLevel3Map(this.world);
		this.help = new shared.project.tutorial.tutorials.TutorialHelp(this.world);
		this.level4StartBattle = new shared.project.tutorial.tutorials.TutorialLevel4StartBattle(this.world);
		this.level4Battle = new shared.project.tutorial.tutorials.TutorialLevel4Battle(this.world);
		this.level4Win = new shared.project.tutorial.tutorials.TutorialLevel4Win(this.world);
		this.level5SelectLevel = new shared.project.tutorial.tutorials.TutorialLevel5SelectLevel(this.world);
		this.level5Battle = new shared.project.tutorial.tutorials.TutorialLevel5Battle(this.world);
		this.upgradeHero = new shared.project.tutorial.tutorials.TutorialUpgradeHero(this.world);
		// Both hero-selection tutorials are the same class, told apart only by the hero name
		// string.
		this.selectHeroRanger = new shared.project.tutorial.tutorials.TutorialSelectHeroBase(this.world, "RANGER");
		this.selectHeroShaman = new shared.project.tutorial.tutorials.TutorialSelectHeroBase(this.world, "SHAMAN");
		this.awakeHeroRanger = new shared.project.tutorial.tutorials.TutorialAwakeHeroRanger(this.world);
		this.battleBoosterAnyChar = new shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar(this.world);
		this.battleBoosterTooltip = new shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip(this.world);
		this.shopOpened = new shared.project.tutorial.tutorials.TutorialShopOpened(this.world);
		this.completeRegion1 = new shared.project.tutorial.tutorials.TutorialCompleteRegion1(this.world);
	}

	/**
	 * The order of these two calls matters: swapping them would build the list from the previous
	 * tutorial objects.
	 */
	public void storageChanged()
	{
		this.initTutorials();
		this.initTutorialsOrder();
	}

	/**
	 * Starting runs first, so a tutorial that this very intent starts also receives it in the loop
	 * below if its canProcess holds; result reaches each tutorial as its status string.
	 */
	public void postProcessIntent(String intent, String result)
	{
		this.checkAndStart(intent, result);
		{
			int i = 0;
			Array<TutorialBase> tutorials = this.tutorialsOrder;
			while (( i < tutorials.length ))
			{
				TutorialBase tutorial = tutorials.__get(i);
				i++;
				if (tutorial.canProcess())
				{
					tutorial.postProcessIntent(intent, result);
				}
			}

		}

	}

	/**
	 * Works in two modes. For "tutorial.no" it returns true as soon as one processable tutorial
	 * accepts it through canProcessNo. For any other intent it returns false as soon as one
	 * processable tutorial rejects it. Example: two processable tutorials and "battle.win.map",
	 * where the first accepts and the second rejects, gives false.
	 */
	public boolean canProcessIntent(String intent, Object data)
	{
		{
			int i = 0;
			Array<TutorialBase> tutorials = this.tutorialsOrder;
			while (( i < tutorials.length ))
			{
				TutorialBase tutorial = tutorials.__get(i);
				i++;
				if (tutorial.canProcess())
				{
					if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")))
					{
						if (tutorial.canProcessNo())
						{
							return true;
						}
					}
					else
					{
						if (!tutorial.canProcessIntent(intent, data))
						{
							return false;
						}
					}
				}
			}

		}

		// Reached only when no tutorial decided. That gives true for an ordinary intent and false
		// for "tutorial.no", including the case where no tutorial can process.
		if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.no")))
		{
			return true;
		}
		return false;
	}

	/**
	 * Runs only when no tutorial is started and the intent is not "main.welcome".
	 */
	public void checkAndStart(String intent, Object data)
	{
		boolean canCheck;
		if (!this.tutorialsAnyActive())
		{
			canCheck = !haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.welcome"));
		}
		else
		{
			canCheck = false;
		}
		if (canCheck)
		{
			{
				int i = 0;
				Array<TutorialBase> tutorials = this.tutorialsOrder;
				// Walks the list in priority order; canStart holding does not ensure the
				// tutorial's own checks pass, so the loop goes on past one that stays unstarted.
				while (( i < tutorials.length ))
				{
					TutorialBase tutorial = tutorials.__get(i);
					i++;
					// the first tutorial that starts here ends the search
					if (tutorial.canStart())
					{
						tutorial.checkAndStart(intent, data);
						if (tutorial.isStarted())
						{
							break;
						}
					}
				}

			}

		}
	}

	/**
	 * Returns the def objects of the started tutorials in list order, or an empty array when none
	 * is started.
	 */
	public  Array<Object> tutorialsDebugGetActive()
	{
		Array<Object> res = new Array();
		{
			int i = 0;
			Array<TutorialBase> tutorials = this.tutorialsOrder;
			while (( i < tutorials.length ))
			{
				TutorialBase tutorial = tutorials.__get(i);
				i++;
				if (tutorial.isStarted())
				{
					res.push(tutorial.def);
				}
			}

		}

		return res;
	}

	/**
	 * Builds the full array from tutorialsDebugGetActive only to test whether it is empty.
	 */
	public  boolean tutorialsAnyActive()
	{
		return this.tutorialsDebugGetActive().length > 0;
	}

	/**
	 * Calls complete(true) on every tutorial, whatever its state, including ones never started.
	 */
	public void skip()
	{
		{
			int i = 0;
			Array<TutorialBase> tutorials = this.tutorialsOrder;
			while (( i < tutorials.length ))
			{
				TutorialBase t = tutorials.__get(i);
				i++;
				t.complete(true);
			}

		}

	}

	/**
	 * Only started tutorials get checkOnGameRestart; finished or unstarted ones are left alone.
	 */
	public void updateStorageOnGameRestart()
	{
		{
			int i = 0;
			Array<TutorialBase> tutorials = this.tutorialsOrder;
			while (( i < tutorials.length ))
			{
				TutorialBase tutorial = tutorials.__get(i);
				i++;
				if (tutorial.isStarted())
				{
					tutorial.checkOnGameRestart();
				}
			}

		}

	}

	public void startTutorialWhenLoadGameDone()
	{
	}

	/**
	 * Replacement happens only when GameConfig.PLATFORM equals "google"; on any other platform the
	 * intent and data come back unchanged.
	 */
	public Object findIntentReplacement(String intent, Object data)
	{
		if (haxe.lang.Runtime.valEq(GameConfig.PLATFORM, haxe.lang.Runtime.toString("google")))
		{
			{
				int i = 0;
				Array<TutorialBase> tutorials = this.tutorialsOrder;
				while (( i < tutorials.length ))
				{
					TutorialBase tutorial = tutorials.__get(i);
					i++;
					if (tutorial.isStarted())
					{
						Object replacement = tutorial.replaceIntent(intent, data);
						// Only the intent is compared, so a replacement that changes data but
						// keeps the intent is ignored. Example: TutorialAwakeHeroRanger in its
						// open_collections part turns "tutorial.yes" into
						// "modal.hero_unlocked.to_house", which differs and is returned without a
						// data field.
						if (!haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(replacement, "intent", true)), intent))
						{
							return replacement;
						}
					}
				}

			}

		}
		return new DynamicObject(new String[]{"data", "intent"}, new Object[]{data, intent}, new String[]{}, new double[]{});
	}

	/**
	 * A battle has started: the battle tutorial of its level (ids 1 to 3) starts when it can (the
	 * fifth level's starts from the map's tutorial). The two booster tutorials take the next two
	 * battles after the fifth level's.
	 */
	public void onBattleStart()
	{
		// levelId is read as a float from storage.battle and cast to int, so any fraction is
		// dropped.
		int levelId = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.world.storageGet(), "battle", true), "levelId", true);
		if (levelId == 1 && this.level2Battle.canStart()) this.level2Battle.start();
		if (levelId == 2 && this.level3Battle.canStart()) this.level3Battle.start();
		if (levelId == 3 && this.level4Battle.canStart()) this.level4Battle.start();
		// The if/else lets at most one booster tutorial start per battle. The first battle after
		// level5Battle completes starts battleBoosterAnyChar; a later battle starts
		// battleBoosterTooltip once battleBoosterAnyChar is completed.
		if (this.level5Battle.isCompleted() && this.battleBoosterAnyChar.canStart()) this.battleBoosterAnyChar.start();
		else if (this.battleBoosterAnyChar.isCompleted() && this.battleBoosterTooltip.canStart()) this.battleBoosterTooltip.start();
	}
	/**
	 * Leaving a won battle for the map waits while a started tutorial refuses every way out of it.
	 */
	public boolean tutorialCanGoToMap()
	{
		// Short-circuits: true as soon as any one of the three exit intents passes
		// canProcessIntent.
		return this.canProcessIntent("battle.win.map", null) || this.canProcessIntent("battle.win.next", null) || this.canProcessIntent("battle.win.new_region", null);
	}
	/**
	 * True once no tutorial runs and every battle tutorial is completed.
	 */
	public boolean noActiveTutorsAndBattlesDone()
	{
		return !this.tutorialsAnyActive() && this.level2Battle.isCompleted()
				&& this.level3Battle.isCompleted() && this.level4Battle.isCompleted() && this.level5Battle.isCompleted();
	}
	/**
	 * Lets a tutorial run a different intent from inside its own handling; TutorialAwakeHeroRanger
	 * uses it to run "modal.hero_unlocked.hide". Returns the processor's result.
	 */
	public Object replaceCurrentIntent(String intent, Object data)
	{
		// Sets the world's current intent before processing so the processor sees the new one; the
		// data argument is passed on with it.
		this.world.intent = intent;
		return this.world.intentProcessor.processIntent(intent, data);
	}

	/**
	 * Dynamic writes are handled here only for world and tutorialsOrder; names of the tutorial
	 * fields fall through to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field == null){
			return super.__hx_setField(field,value,handleProperties);
		}
		switch (field){
			case "world":
			{
				this.world =  ((World) value ) ;
				return value;
			}
			case "tutorialsOrder":
			{
				this.tutorialsOrder =  ((Array) value ) ;
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field,value,handleProperties);
			}
		}
	}

	/**
	 * Fields are returned directly and methods as a Closure bound to this instance. onBattleStart,
	 * tutorialCanGoToMap, noActiveTutorsAndBattlesDone and the tutorial fields are not listed, so
	 * lookups of them go to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null){
			return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
		}
		switch (field){
			case "tutorialsOrder":
			{
				return this.tutorialsOrder;
			}
			case "world":
			{
				return this.world;
			}
			case "tutorialsAnyActive":
			{
				return (new Closure(this, field));
			}
			case "initTutorialsOrder":
			{
				return (new Closure(this, field));
			}
			case "initTutorials":
			{
				return (new Closure(this, field));
			}
			case "canProcessIntent":
			{
				return (new Closure(this, field));
			}
			case "startTutorialWhenLoadGameDone":
			{
				return (new Closure(this, field));
			}
			case "updateStorageOnGameRestart":
			{
				return (new Closure(this, field));
			}
			case "storageChanged":
			{
				return (new Closure(this, field));
			}
			case "skip":
			{
				return (new Closure(this, field));
			}
			case "postProcessIntent":
			{
				return (new Closure(this, field));
			}
			case "replaceCurrentIntent":
			{
				return (new Closure(this, field));
			}
			case "checkAndStart":
			{
				return (new Closure(this, field));
			}
			case "findIntentReplacement":
			{
				return (new Closure(this, field));
			}
			case "tutorialsDebugGetActive":
			{
				return (new Closure(this, field));
			}
			
			default:
			{
				return super.__hx_getField(field,throwErrors,isCheck,handleProperties);
			}
		}
	}

	/**
	 * The first argument is converted to a string; an absent second argument becomes null, except
	 * for postProcessIntent, which reads both. Void methods break out and return null.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs) {
		if (field == null){
			return super.__hx_invokeField(field,dynargs);
		}
		switch (field){
			case "tutorialsAnyActive":
			{
				return this.tutorialsAnyActive();
			}
			case "initTutorialsOrder":
			{
				this.initTutorialsOrder();
				break;
			}
			case "initTutorials":
			{
				this.initTutorials();
				break;
			}
			case "canProcessIntent":
			{
				return this.canProcessIntent(haxe.lang.Runtime.toString(dynargs[0]), ( (dynargs.length > 1) ? dynargs[1] : null ));
			}
			case "startTutorialWhenLoadGameDone":
			{
				this.startTutorialWhenLoadGameDone();
				break;
			}
			case "updateStorageOnGameRestart":
			{
				this.updateStorageOnGameRestart();
				break;
			}
			case "storageChanged":
			{
				this.storageChanged();
				break;
			}
			case "skip":
			{
				this.skip();
				break;
			}
			case "postProcessIntent":
			{
				this.postProcessIntent(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
				break;
			}
			case "replaceCurrentIntent":
			{
				return this.replaceCurrentIntent(haxe.lang.Runtime.toString(dynargs[0]), ( (dynargs.length > 1) ? dynargs[1] : null ));
			}
			case "checkAndStart":
			{
				this.checkAndStart(haxe.lang.Runtime.toString(dynargs[0]), ( (dynargs.length > 1) ? dynargs[1] : null ));
				break;
			}
			case "findIntentReplacement":
			{
				return this.findIntentReplacement(haxe.lang.Runtime.toString(dynargs[0]), ( (dynargs.length > 1) ? dynargs[1] : null ));
			}
			case "tutorialsDebugGetActive":
			{
				return this.tutorialsDebugGetActive();
			}
			
			default:
			{
				return super.__hx_invokeField(field,dynargs);
			}
		}
		return null;
	}

	/**
	 * Reports only world and tutorialsOrder as dynamic fields.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("world");
		baseArr.push("tutorialsOrder");
		super.__hx_getFields(baseArr);
	}
}
