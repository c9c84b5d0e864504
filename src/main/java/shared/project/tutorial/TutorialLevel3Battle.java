/*
 * Runs a four-step battle tutorial whose steps carry the ids start, show_hero_skill, battle and
 * wait_map in PARTS. The id in def.currentPart decides three things: which intents
 * canProcessIntent admits, which intent and result pairs in postProcessIntentUpdate call
 * changeToNextPart or complete, and which prompt onPartChanged speaks. onStarted calls
 * changeToNextPart straight away. onCompleted starts the tutorial held in
 * world.tutorialsModel.level4SelectLevel.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel3Battle extends TutorialBase{
	public static String ID = "Level3Battle";
	/**
	 * The ids here must match the string literals compared against currentPart below; if one is
	 * renamed, its checks stop matching.
	 */
	public static Array<Object> PARTS = new Array<>(new Object[]{
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("start")}, new String[]{}, new double[]{}), 
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("show_hero_skill")}, new String[]{}, new double[]{}), 
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("battle")}, new String[]{}, new double[]{}), 
			new DynamicObject(new String[]{"id"}, new Object[]{String.valueOf("wait_map")}, new String[]{}, new double[]{})
			});
	
	/**
	 * Only calls the base constructor with EMPTY and skips the setup helper, so no world, ID or
	 * PARTS reach the base class this way.
	 */
	public TutorialLevel3Battle(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Full setup: the static helper passes world, ID and PARTS to the base class setup.
	 */
	public TutorialLevel3Battle(World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_TutorialLevel3Battle(this, world);
	}
	
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel3Battle(TutorialLevel3Battle tutorial, World world)
	{
		TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(tutorial, world, ID, PARTS);
	}
	
	/**
	 * Starting state record: not completed, no current part, this tutorial's ID and an empty
	 * needCompletedTutorials list.
	 */
	public static Object createTypeDef()
	{
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, ID, new Array<String>(new String[]{})}, new String[]{}, new double[]{});
	}
	
	/**
	 * During show_hero_skill only the user or enemy say_word intents pass, and during wait_map
	 * only battle.win.map passes. Any other part, including start, battle or a null part, lets
	 * every intent through.
	 */
	@Override
	public boolean canProcessIntent(String intent)
	{
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("show_hero_skill")))
			return Runtime.valEq(intent, ("battle.user.say_word")) || Runtime.valEq(intent, ("battle.enemy.say_word"));
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_map")))
			return Runtime.valEq(intent, ("battle.win.map"));
		return true;
	}
	
	/**
	 * Speaks the translated level_3_battle_say_1 text through the tutorial speech builder;
	 * sayWaitMap does the same with say_2.
	 */
	public void sayShowHeroSkill()
	{
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(("tutorial/level_3_battle_say_1"), null), 1, 1.0);
	}
	
	public void sayWaitMap()
	{
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(("tutorial/level_3_battle_say_2"), null), 1, 1.0);
	}
	
	/**
	 * Each check re-reads currentPart, so a part change made by one check can let a later check
	 * match in the same call.
	 */
	@Override
	public void postProcessIntentUpdate(String intent, String result)
	{
		Object storage = this.world.storageGet();
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("show_hero_skill")) && Runtime.valEq(intent, ("battle.user.say_word")) && Runtime.valEq(result, ("SUCCESS")))
			this.changeToNextPart();
		// The battle step ends on a user say_word once storage holds a battle whose state is WIN;
		// the null test guards the nested state lookup.
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("battle")) && Runtime.valEq(intent, ("battle.user.say_word")) && Runtime.getField(storage, "battle", true) != null && Runtime.valEq(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true), ("WIN")))
			this.changeToNextPart();
		// complete is reached only from wait_map on battle.win.map, which is also the only intent
		// canProcessIntent admits in that part.
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_map")) && Runtime.valEq(intent, ("battle.win.map")))
			this.complete(null);
	}
	
	/**
	 * No intent check handles the start part, so this call is what moves the tutorial off it.
	 */
	@Override
	public void onStarted()
	{
		this.changeToNextPart();
	}
	
	/**
	 * Runs the base handler first, then picks the prompt from def.currentPart rather than from the
	 * partName argument.
	 */
	@Override
	public void onPartChanged(String partName)
	{
		super.onPartChanged(partName);
		if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("show_hero_skill")))
			this.sayShowHeroSkill();
		else if (Runtime.valEq(Runtime.getField(this.def, "currentPart", true), ("wait_map")))
			this.sayWaitMap();
	}
	
	@Override
	public void onCompleted()
	{
		this.world.tutorialsModel.level4SelectLevel.start();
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
				case "sayShowHeroSkill":
				{
					int ignored = 0;
					return new Closure(this, "sayShowHeroSkill");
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
				case -1441015492:
					if (field.equals("sayWaitMap"))
					{
						useSuper = 0;
						this.sayWaitMap();
					}
					break;
				case -1433717972:
				case -1042263045:
				case -560905822:
				case 146499028:
				case 2016827362:
					// The hooks this class overrides go to Runtime.slowCallField with the raw
					// args; names matching none of them fall through to the base class.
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
				case -1271156273:
					if (field.equals("sayShowHeroSkill"))
					{
						useSuper = 0;
						this.sayShowHeroSkill();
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
