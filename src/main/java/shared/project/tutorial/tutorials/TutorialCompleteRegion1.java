/*
 * A single-part tutorial that starts once region 1 is open. During its show part it lets through
 * only the new-region battle-win intent or a map selection of region 2. It completes when either
 * of those intents reports SUCCESS. Both the filtering and the completion depend on
 * def.currentPart matching the show part's id, and outside that part nothing is restricted.
 */
package shared.project.tutorial.tutorials;

public class TutorialCompleteRegion1 extends shared.project.tutorial.tutorials.TutorialBase
{
	/**
	 * Runs only the base's empty constructor and does no tutorial setup.
	 */
	public TutorialCompleteRegion1(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Runs the empty base constructor, then the static init helper, which binds the world, ID and
	 * parts.
	 */
	public TutorialCompleteRegion1(shared.project.model.World _world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialCompleteRegion1.__hx_ctor_shared_project_tutorial_tutorials_TutorialCompleteRegion1(this, _world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialCompleteRegion1(shared.project.tutorial.tutorials.TutorialCompleteRegion1 tutorial, shared.project.model.World _world)
	{
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(((shared.project.tutorial.tutorials.TutorialBase) (tutorial) ), _world, ((java.lang.String) (shared.project.tutorial.tutorials.TutorialCompleteRegion1.ID) ), shared.project.tutorial.tutorials.TutorialCompleteRegion1.PARTS);
	}
	
	
	/**
	 * The only part, so there is nothing to advance to, and the tutorial goes straight from show
	 * to complete.
	 */
	public static java.lang.Object PART_SHOW = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"show"}, new java.lang.String[]{}, new double[]{});
	
	public static haxe.root.Array<java.lang.Object> PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialCompleteRegion1.PART_SHOW});
	
	public static java.lang.String ID = "CompleteRegion1";
	
	/**
	 * Fresh default state record: not completed, no current part, this ID, and an empty
	 * prerequisite list created per call.
	 */
	public static java.lang.Object createTypeDef()
	{
		haxe.root.Array<java.lang.String> needCompletedTutorials = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		return ((java.lang.Object) (new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, ID, needCompletedTutorials}, new java.lang.String[]{}, new double[]{})) );
	}
	
	
	/**
	 * Ignores intent and data, and starts whenever regionModel reports region 1 as opened, without
	 * checking canStart first.
	 */
	@Override public  void checkAndStart(java.lang.String intent, java.lang.Object data)
	{
		if (this.world.regionModel.regionIsOpened(1)) this.start();
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	@Override public  boolean canProcessIntent(java.lang.String intent, java.lang.Object data)
	{
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialCompleteRegion1.PART_SHOW, "id", true))) )))
		{
			// A battle win that opens a new region is always allowed during show.
			if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("battle.win.new_region")) ))) return true;
			// The region value is turned into a string and parsed with Std.parseInt before the
			// comparison. Example: "2" or 2 passes, "3" is refused, and null data is refused.
			if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("map.select_region")) ))) 
			{
				// Only the second region may be selected
				if (data != null) return haxe.lang.Runtime.eq(haxe.root.Std.parseInt(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "region", true))), 2);
				 else return false;
				
			}
			
			// Any other intent is blocked while show is active.
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Completes only when the result is "SUCCESS", so a selection that was handled but did not
	 * succeed leaves the tutorial in show.
	 */
	@Override public  void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialCompleteRegion1.PART_SHOW, "id", true))) )) && (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("map.select_region")) )) || haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("battle.win.new_region")) ))) && haxe.lang.Runtime.valEq(result, ((java.lang.String) (haxe.lang.Runtime.toString("SUCCESS")) )))
		{
			this.complete(null);
		}
		
	}
	
	
	/**
	 * Returns a Closure bound to this for each overridden name, after equals confirms the hash
	 * match. Every other name falls through to super.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties)
	{
		boolean tmp = false;
		if (field != null)
		{
			switch (field.hashCode())
			{
				case 146499028:
				{
					if (field.equals("postProcessIntentUpdate"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "postProcessIntentUpdate");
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
				
				
				case 1452845555:
				{
					if (field.equals("checkAndStart"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "checkAndStart");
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
	
	
}
