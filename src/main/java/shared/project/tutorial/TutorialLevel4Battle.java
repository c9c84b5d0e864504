/*
 * Runs a three-step battle tutorial whose part records PART_START_BATTLE, PART_BATTLE and
 * PART_WAIT_MAP are static fields, so the hooks compare def.currentPart with each record's id
 * instead of with string literals. During start_battle and battle, only user say_word, user
 * turn_end and enemy say_word intents pass. A successful user say_word ends start_battle, a user
 * say_word with a stored battle in state WIN ends battle, and battle.win.map during wait_map
 * completes the tutorial. onCompleted starts world.tutorialsModel.upgradeHero.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel4Battle extends TutorialBase{
	public static String ID = "Level4Battle";
	/**
	 * Every currentPart check reads these records' ids, so changing an id here updates all the
	 * checks at once.
	 */
	public static Object PART_START_BATTLE = new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("start_battle")}, new String[]{}, new double[]{});
	public static Object PART_BATTLE = new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("battle")}, new String[]{}, new double[]{});
	public static Object PART_WAIT_MAP = new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("wait_map")}, new String[]{}, new double[]{});
	/**
	 * PARTS holds the same three record objects, so the base class and the checks below share one
	 * record per step.
	 */
	public static Array<Object> PARTS = new Array<>(new Object[]{
			TutorialLevel4Battle.PART_START_BATTLE, 
			TutorialLevel4Battle.PART_BATTLE, 
			TutorialLevel4Battle.PART_WAIT_MAP
			});
	
	/**
	 * Only calls the base constructor with EMPTY; the setup helper does not run, so the base class
	 * gets no world, ID or PARTS.
	 */
	public TutorialLevel4Battle(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Full setup: the static helper passes world, ID and PARTS to the base class.
	 */
	public TutorialLevel4Battle(World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_TutorialLevel4Battle(this, world);
	}
	
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel4Battle(TutorialLevel4Battle tutorial, World world)
	{
		TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(tutorial, world, ID, PARTS);
	}
	
	/**
	 * Starting state record: not completed, no current part, this ID and an empty
	 * needCompletedTutorials list.
	 */
	public static Object createTypeDef()
	{
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, ID, new Array<String>(new String[]{})}, new String[]{}, new double[]{});
	}
	
	/**
	 * With currentPart battle, battle.user.turn_end returns true but battle.win.map returns false;
	 * in wait_map only battle.win.map returns true. Any other part, null included, returns true.
	 */
	@Override
	public boolean canProcessIntent(String intent)
	{
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_START_BATTLE, "id", true)) || Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_BATTLE, "id", true)))
			return Runtime.valEq(intent, ("battle.user.say_word")) || Runtime.valEq(intent, ("battle.user.turn_end")) || Runtime.valEq(intent, ("battle.enemy.say_word"));
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_WAIT_MAP, "id", true)))
			return Runtime.valEq(intent, ("battle.win.map"));
		return true;
	}
	
	public void sayStartBattle()
	{
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(("tutorial/level_4_battle_say_1"), null), 1, 1.0);
	}
	
	/**
	 * A null delay means no pause: null gives breakTime(0.0), and a delay of 2 gives
	 * breakTime(2.0) before the translated say_2 text is queued.
	 */
	public void sayWaitMap(Object delay)
	{
		double pause = Runtime.eq(delay, null) ? 0.0 : Runtime.toDouble(delay);
		this.world.speechBuilderTutorial.breakTime(pause).textRepeat(this.world.i18n.tr(("tutorial/level_4_battle_say_2"), null), 1, 1.0);
	}
	
	/**
	 * The checks run in order and each re-reads currentPart, so a part change made by one check
	 * can let the next check match in the same call.
	 */
	@Override
	public void postProcessIntentUpdate(String intent, String result)
	{
		Object storage = this.world.storageGet();
		// Speaks the start_battle prompt again whenever main.fallback arrives during that part.
		if (Runtime.valEq(intent, ("main.fallback")) && Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_START_BATTLE, "id", true)))
			this.sayStartBattle();
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_START_BATTLE, "id", true)) && Runtime.valEq(intent, ("battle.user.say_word")) && Runtime.valEq(result, ("SUCCESS")))
			this.changeToNextPart();
		// The null test on storage's battle guards the nested state lookup; the step ends only
		// once that state is WIN.
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_BATTLE, "id", true)) && Runtime.valEq(intent, ("battle.user.say_word")) && Runtime.getField(storage, "battle", true) != null && Runtime.valEq(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true), ("WIN")))
			this.changeToNextPart();
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_WAIT_MAP, "id", true)) && Runtime.valEq(intent, ("battle.win.map")))
			this.complete(null);
	}
	
	/**
	 * Speaks nothing and changes nothing on start; unlike the level 3 tutorials, this one does not
	 * call changeToNextPart here.
	 */
	@Override
	public void onStarted()
	{
	}
	
	/**
	 * Both checks read def.currentPart after the base handler. The wait_map prompt is called with
	 * a null delay, so it plays without a pause.
	 */
	@Override
	public void onPartChanged(String partName)
	{
		super.onPartChanged(partName);
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_START_BATTLE, "id", true)))
			this.sayStartBattle();
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), Runtime.getField(TutorialLevel4Battle.PART_WAIT_MAP, "id", true)))
			this.sayWaitMap(null);
	}
	
	@Override
	public void onCompleted()
	{
		// Hands over to the tutorial held in world.tutorialsModel.upgradeHero.
		this.world.tutorialsModel.upgradeHero.start();
	}
	
	// Dynamic field lookup: methods of this class are returned as closures, the rest goes to the base class.
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int useSuper = 1;
		if (field != null)
		{
			switch (field)
			{
				case "sayWaitMap":
				{
					int ignored = 0;
					return new Closure(this, "sayWaitMap");
				}
				case "onCompleted":
				{
					int ignored = 0;
					return new Closure(this, "onCompleted");
				}
				case "canProcessIntent":
				{
					int ignored = 0;
					return new Closure(this, "canProcessIntent");
				}
				case "onStarted":
				{
					int ignored = 0;
					return new Closure(this, "onStarted");
				}
				case "postProcessIntentUpdate":
				{
					int ignored = 0;
					return new Closure(this, "postProcessIntentUpdate");
				}
				case "sayStartBattle":
				{
					int ignored = 0;
					return new Closure(this, "sayStartBattle");
				}
				case "onPartChanged":
				{
					int ignored = 0;
					return new Closure(this, "onPartChanged");
				}
				default:
					break;
			}
		}
		if (useSuper != 0)
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		throw null;
	}
	
	// Dynamic method call by name; overridden methods go through the slow reflective path.
	@Override
	public Object __hx_invokeField(String field, Object[] args)
	{
		int hashCode = field.hashCode();
		int useSuper = 1;
		if (field != null)
		{
			switch (hashCode)
			{
				case -1441015492:
					if (field.equals("sayWaitMap"))
					{
						useSuper = 0;
						// sayWaitMap gets args[0] when one is given and null otherwise, so a call
						// without arguments speaks with no pause.
						this.sayWaitMap(args.length > 0 ? args[0] : null);
					}
					break;
				case -1433717972:
				case -1042263045:
				case -560905822:
				case 146499028:
				case 2016827362:
					// Overridden hooks go through Runtime.slowCallField with the raw args; any
					// other name falls through to the base class.
					if (hashCode == -1433717972 && field.equals("onCompleted")
							|| hashCode == 2016827362 && field.equals("onPartChanged")
							|| hashCode == -560905822 && field.equals("onStarted")
							|| hashCode == 146499028 && field.equals("postProcessIntentUpdate")
							|| field.equals("canProcessIntent"))
					{
						int ignored = 0;
						return Runtime.slowCallField(this, field, args);
					}
					break;
				case 1331661519:
					if (field.equals("sayStartBattle"))
					{
						useSuper = 0;
						this.sayStartBattle();
					}
					break;
				default:
					break;
			}
		}
		if (useSuper != 0)
			return super.__hx_invokeField(field, args);
		return null;
	}
	
}
