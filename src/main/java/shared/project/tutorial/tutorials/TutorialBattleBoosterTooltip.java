/*
 * A two-part tutorial that teaches the player to use the tooltip booster in battle. When it
 * starts, it sets the stored TOOLTIP booster count to the configured initial value. During
 * use_booster it lets only the "battle.booster.tooltip" intent through, and that intent moves it
 * on to after_use_booster. It then completes once the stored battle is past turn 2 or has reached
 * WIN or LOSE. Every decision reads the part from def.currentPart, and the dynamic lookup
 * overrides send name-based calls to the overridden methods.
 */
package shared.project.tutorial.tutorials;

public class TutorialBattleBoosterTooltip extends shared.project.tutorial.tutorials.TutorialBase
{
	/**
	 * Runs only the base's empty constructor and does no tutorial setup, so world, ID and parts
	 * are not registered with the base.
	 */
	public TutorialBattleBoosterTooltip(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Runs the empty base constructor first, then the static init helper, which binds this
	 * instance to the world and registers its ID and parts.
	 */
	public TutorialBattleBoosterTooltip(shared.project.model.World _world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.__hx_ctor_shared_project_tutorial_tutorials_TutorialBattleBoosterTooltip(this, _world);
	}
	
	
	/**
	 * Passes this class's ID and PARTS to the base init, so the base receives the part list in the
	 * order PARTS declares.
	 */
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialBattleBoosterTooltip(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip tutorial, shared.project.model.World _world)
	{
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(((shared.project.tutorial.tutorials.TutorialBase) (tutorial) ), _world, ((java.lang.String) (shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.ID) ), shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PARTS);
	}
	
	
	/**
	 * Each part is a dynamic object with a single id field, and the methods below compare
	 * def.currentPart against that id string.
	 */
	public static java.lang.Object PART_USE_BOOSTER = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"use_booster"}, new java.lang.String[]{}, new double[]{});
	
	public static java.lang.Object PART_AFTER_USE_BOOSTER = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"after_use_booster"}, new java.lang.String[]{}, new double[]{});
	
	/**
	 * Listed in running order: use_booster first, then after_use_booster, which changeToNextPart
	 * is called from.
	 */
	public static haxe.root.Array<java.lang.Object> PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_USE_BOOSTER, shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_AFTER_USE_BOOSTER});
	
	public static java.lang.String ID = "BattleBoosterTooltip";
	
	/**
	 * Builds a default state record each call: not completed, no current part, this ID, and a
	 * fresh empty list of prerequisite tutorials, so no two records share that list.
	 */
	public static java.lang.Object createTypeDef()
	{
		haxe.root.Array<java.lang.String> needCompletedTutorials = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		return ((java.lang.Object) (new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, ID, needCompletedTutorials}, new java.lang.String[]{}, new double[]{})) );
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	@Override public  boolean canProcessIntent(java.lang.String intent, java.lang.Object data)
	{
		// While in use_booster, every intent except the tooltip-booster one is refused. In any
		// other part, including after_use_booster, every intent is allowed.
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_USE_BOOSTER, "id", true))) )))
		{
			return haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("battle.booster.tooltip")) ));
		}
		
		return true;
	}
	
	
	/**
	 * Repeats the wrong-action hint through textRepeat, fetching the text with getLocalizationSafe
	 * rather than getLocalization.
	 */
	public  void sayWrong()
	{
		this.world.speechBuilderTutorial.textRepeat(((java.lang.String) (this.world.getLocalizationSafe("tutorial/battle_booster_tooltip_1_wrong", null)) ), 1, 1.0);
	}
	
	
	/**
	 * Runs after an intent has been handled. The three checks run in order, and each rereads
	 * currentPart, so a part change made by an earlier check is visible to the later ones in the
	 * same call.
	 */
	@Override public  void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		// Fetched once up front, but only the completion check reads it.
		java.lang.Object storage = this.world.storageGet();
		
		// A fallback intent repeats the hint only during use_booster; after the booster is used,
		// fallback gets no reply here.
		if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.fallback")) ))) if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_USE_BOOSTER, "id", true))) ))) this.sayWrong();
		// Advances only on the exact tooltip intent while still in use_booster, so any other
		// handled intent leaves the part unchanged.
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_USE_BOOSTER, "id", true))) )) && haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("battle.booster.tooltip")) ))) this.changeToNextPart();
		// After the booster was used, the tutorial ends once the battle passes turn 2 or is finished
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_AFTER_USE_BOOSTER, "id", true))) ))
				&& haxe.lang.Runtime.getField(storage, "battle", true) != null
				&& (((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(storage, "battle", true), "turn", true)) ) > 2
				|| haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString("WIN")) ))
				|| haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString("LOSE")) ))))
		{
			// The battle null check runs before turn and state are read, so with no stored battle
			// the tutorial does not complete. Example: turn 3 completes; turn 2 with state WIN
			// completes; turn 2 with any other state does not.
			this.complete(null);
		}
		
	}
	
	
	/**
	 * Calls super first, then replaces resources.boosters.TOOLTIP with a new object whose count
	 * comes from the BOOSTERS map in GameConfig.INITIAL_VALUES. Any earlier TOOLTIP entry is
	 * overwritten, so each start resets the count to the initial value.
	 */
	@Override public  void onStarted()
	{
		super.onStarted();
		java.lang.Object boosters = haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "resources", true), "boosters", true);
		java.lang.Object count = ((haxe.IMap) (haxe.lang.Runtime.getField(shared.project.configs.GameConfig.INITIAL_VALUES, "BOOSTERS", true)) ).get(((java.lang.String) (haxe.lang.Runtime.toString("TOOLTIP")) ));
		haxe.lang.Runtime.setField(boosters, "TOOLTIP", new haxe.lang.DynamicObject(new java.lang.String[]{"count"}, new java.lang.Object[]{count}, new java.lang.String[]{}, new double[]{}));
	}
	
	
	/**
	 * Runs base handling first, then speaks the intro text for the part. It decides by reading
	 * def.currentPart, not the partID argument, and uses getLocalization rather than the safe
	 * variant.
	 */
	@Override public  void onPartChanged(java.lang.String partID)
	{
		super.onPartChanged(partID);
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_USE_BOOSTER, "id", true))) ))) this.world.speechBuilderTutorial.text(((java.lang.String) (this.world.getLocalization("tutorial/battle_booster_tooltip_1", null)) ));
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterTooltip.PART_AFTER_USE_BOOSTER, "id", true))) ))) this.world.speechBuilderTutorial.text(((java.lang.String) (this.world.getLocalization("tutorial/battle_booster_tooltip_2", null)) ));
	}
	
	
	/**
	 * Returns a Closure bound to this for each overridden method name, and hands every other name
	 * to super. The switch on hashCode only narrows the choice; equals confirms the name, because
	 * different strings can share a hash.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties)
	{
		boolean tmp = false;
		if (field != null)
		{
			switch (field.hashCode())
			{
				case -1998750590:
				{
					if (field.equals("sayWrong"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "sayWrong");
					}
					
					break;
				}
				
				
				case 146499028:
				{
					if (field.equals("postProcessIntentUpdate"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "postProcessIntentUpdate");
					}
					
					break;
				}
				
				
				case 2016827362:
				{
					if (field.equals("onPartChanged"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "onPartChanged");
					}
					
					break;
				}
				
				
				case -560905822:
				{
					if (field.equals("onStarted"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "onStarted");
					}
					
					break;
				}
				
				
				case -1042263045:
				{
					if (field.equals("canProcessIntent"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "canProcessIntent");
					}
					
					break;
				}
				
				
			}
			
		}
		
		if (!tmp)
		{
			return super.__hx_getField(field, throwErrors, fieldIsDynamic, handleProperties);
		}
		
		throw null;
	}
	
	
	/**
	 * Calls sayWrong directly because it takes no arguments. The other overridden names go through
	 * slowCallField with the dynamic arguments, and unknown names go to super. Unlike
	 * __hx_getField, there is no null check here, so field must be non-null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		boolean tmp = false;
		switch (field.hashCode())
		{
			case -1998750590:
			{
				if (field.equals("sayWrong"))
				{
					this.sayWrong();
					return null;
				}
				
				break;
			}
			
			
			case 146499028:
			{
				if (field.equals("postProcessIntentUpdate"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
			case 2016827362:
			{
				if (field.equals("onPartChanged"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
			case -560905822:
			{
				if (field.equals("onStarted"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
			case -1042263045:
			{
				if (field.equals("canProcessIntent"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
		}
		
		if (tmp)
		{
			return haxe.lang.Runtime.slowCallField(this, field, dynargs);
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
