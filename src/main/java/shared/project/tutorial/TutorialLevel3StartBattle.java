/*
 * Runs a two-step tutorial, start then wait_start, around starting a battle from the map.
 * onStarted opens the start battle modal through world.mapModel and then calls changeToNextPart.
 * While currentPart is wait_start, only map.start_battle is admitted, a main.fallback intent
 * repeats the prompt, and a successful map.start_battle calls complete. onCompleted then starts
 * world.tutorialsModel.level3Battle.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel3StartBattle extends TutorialBase{
	public static String ID = "Level3StartBattle";
	public static Array<Object> PARTS = new Array<>(new Object[]{
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("start")}, new String[]{}, new double[]{}), 
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("wait_start")}, new String[]{}, new double[]{})
			});
	
	/**
	 * Only calls the base constructor with EMPTY; the setup helper does not run, so the base class
	 * gets no world, ID or PARTS.
	 */
	public TutorialLevel3StartBattle(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Full setup: the static helper passes world, ID and PARTS to the base class.
	 */
	public TutorialLevel3StartBattle(World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_TutorialLevel3StartBattle(this, world);
	}
	
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel3StartBattle(TutorialLevel3StartBattle tutorial, World world)
	{
		TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(tutorial, world, ID, PARTS);
	}
	
	/**
	 * Starting state record: not completed, no current part, this ID and no needCompletedTutorials
	 * entries.
	 */
	public static Object createTypeDef()
	{
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, ID, new Array<String>(new String[]{})}, new String[]{}, new double[]{});
	}
	
	/**
	 * Only wait_start restricts intents, and there map.start_battle is the single one allowed;
	 * start or a null part lets any intent through.
	 */
	@Override
	public boolean canProcessIntent(String intent)
	{
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_start")))
			return Runtime.valEq(intent, ("map.start_battle"));
		return true;
	}
	
	/**
	 * Speaks the translated level_3_start_battle_modal_say_1 text through the tutorial speech
	 * builder.
	 */
	public void sayWaitStart()
	{
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(("tutorial/level_3_start_battle_modal_say_1"), null), 1, 1.0);
	}
	
	@Override
	public void postProcessIntentUpdate(String intent, String result)
	{
		// Speaks the wait_start prompt again whenever main.fallback arrives during that part.
		if (Runtime.valEq(intent, ("main.fallback")) && Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_start")))
			this.sayWaitStart();
		// Completion needs both the intent and a SUCCESS result; a failed map.start_battle leaves
		// the tutorial in wait_start.
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_start")) && Runtime.valEq(intent, ("map.start_battle")) && Runtime.valEq(result, ("SUCCESS")))
			this.complete(null);
	}
	
	/**
	 * Opens the modal first and then calls changeToNextPart; start has no intent check of its own,
	 * so only this call leaves it.
	 */
	@Override
	public void onStarted()
	{
		this.world.mapModel.showStartBattleModal();
		this.changeToNextPart();
	}
	
	/**
	 * Runs the base handler, then reads def.currentPart to decide whether to speak the wait_start
	 * prompt.
	 */
	@Override
	public void onPartChanged(String partName)
	{
		super.onPartChanged(partName);
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_start")))
			this.sayWaitStart();
	}
	
	@Override
	public void onCompleted()
	{
		this.world.tutorialsModel.level3Battle.start();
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
				case "sayWaitStart":
				{
					int ignored = 0;
					return new Closure(this, "sayWaitStart");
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
				case -1830322110:
					if (field.equals("sayWaitStart"))
					{
						// sayWaitStart takes no arguments, so args is ignored and the method
						// returns null.
						useSuper = 0;
						this.sayWaitStart();
					}
					break;
				case -1433717972:
				case -1042263045:
				case -560905822:
				case 146499028:
				// Overridden hooks go through Runtime.slowCallField with the raw args; any other
				// name falls through to the base class.
				case 2016827362:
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
				default:
					break;
			}
		}
		if (useSuper != 0)
			return super.__hx_invokeField(field, args);
		return null;
	}
	
}
