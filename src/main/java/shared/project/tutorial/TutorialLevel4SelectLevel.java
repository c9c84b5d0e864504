/*
 * Runs a two-step tutorial on the level map: the player must select a level, then start its
 * battle, and when the tutorial completes the level 4 battle tutorial is started. The static block
 * builds the two part objects and the PARTS order, and the constructor passes them to TutorialBase
 * along with ID. canProcessIntent filters intent names by def.currentPart. postProcessIntentUpdate
 * uses each intent's result to advance or complete, and onPartChanged speaks the prompt for the
 * select step. __hx_getField and __hx_invokeField expose the same methods to the Haxe runtime by
 * name.
 */
package shared.project.tutorial;

public class TutorialLevel4SelectLevel extends shared.project.tutorial.TutorialBase
{
	/**
	 * Only the superclass is built from the empty marker; the static helper is not called, so no
	 * world, ID or PARTS are passed to TutorialBase.
	 */
	public TutorialLevel4SelectLevel(haxe.lang.EmptyObject empty)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Java runs the static block before the first instance exists, so ID and PARTS are already set
	 * when the helper reads them.
	 */
	public TutorialLevel4SelectLevel(shared.project.model.World world)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
		shared.project.tutorial.TutorialLevel4SelectLevel.__hx_ctor_shared_project_tutorial_TutorialLevel4SelectLevel(this, world);
	}
	
	
	/**
	 * Hands this tutorial's ID and ordered PARTS (select_level, then play_level) to the
	 * TutorialBase helper.
	 */
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel4SelectLevel(shared.project.tutorial.TutorialLevel4SelectLevel __hx_this, shared.project.model.World world)
	{
		shared.project.tutorial.TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(__hx_this, world, ((java.lang.String) (shared.project.tutorial.TutorialLevel4SelectLevel.ID) ), ((haxe.root.Array) (shared.project.tutorial.TutorialLevel4SelectLevel.PARTS) ));
	}
	
	
	/**
	 * Default stored state: not completed, currentPart null, this ID, an empty
	 * needCompletedTutorials list and no numeric fields; a null currentPart matches neither part
	 * id.
	 */
	public static java.lang.Object createTypeDef()
	{
		return new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.TutorialLevel4SelectLevel.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{})}, new java.lang.String[]{}, new double[]{});
	}
	
	
	public static java.lang.String ID;
	
	public static java.lang.Object PART_SELECT_LEVEL;
	
	public static java.lang.Object PART_PLAY_LEVEL;
	
	public static haxe.root.Array<java.lang.Object> PARTS;
	
	
	@Override public boolean canProcessIntent(java.lang.String intent)
	{
		// Gates intents by the current step. Only map.select_level passes in select_level, and
		// only map.start_battle in play_level, so a map.start_battle during select_level returns
		// false.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL, "id", true))))
		{
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.select_level") )));
		}
		 else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_PLAY_LEVEL, "id", true))))
		{
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.start_battle") )));
		}
		 else
		{
			// Any other currentPart, such as the null default from createTypeDef, lets every
			// intent through.
			return true;
		}
		
	}
	
	
	public void saySelectLevel()
	{
		// Translates the level 4 select-level line and passes it to the tutorial speech builder
		// with 1 and 1.0 as the remaining arguments.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(((java.lang.String) ("tutorial/level_4_map_select_level_say_1") ), null), 1, (double) (1.0) );
	}
	
	
	@Override public void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		// On main.fallback the select prompt is repeated, but only during select_level; play_level
		// says nothing.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("main.fallback") ))))
		{
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL, "id", true))))
			{
				this.saySelectLevel();
			}
			
		}
		
		// Only a SUCCESS result advances; any other result leaves the part unchanged so the player
		// can try again.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.select_level") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			this.changeToNextPart();
		}
		
		// currentPart is read again after the possible advance above, but this test needs
		// map.start_battle, so one call cannot both advance and complete.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_PLAY_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.start_battle") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			this.complete(null);
		}
		
	}
	
	
	@Override public void onStarted()
	{
	}
	
	
	/**
	 * The base handler runs first; the prompt choice then reads def.currentPart rather than
	 * partId, and entering play_level speaks nothing.
	 */
	@Override public void onPartChanged(java.lang.String partId)
	{
		super.onPartChanged(partId);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL, "id", true))))
		{
			this.saySelectLevel();
		}
		
	}
	
	
	@Override public void onCompleted()
	{
		// Chains straight into the level 4 battle tutorial held on the world's tutorials model.
		this.world.tutorialsModel.level4Battle.start();
	}
	
	
	// Dynamic field lookup used by the Haxe runtime; returns method closures by name
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Cases switch on the name's hashCode and confirm with equals, so a colliding name that is
		// not listed falls through to the superclass.
		if (field != null)
		{
			switch (field.hashCode())
			{
				case 146499028:
				{
					if (field.equals("postProcessIntentUpdate"))
					{
						return new haxe.lang.Closure(this, "postProcessIntentUpdate");
					}
					
					break;
				}
				
				
				case -395505923:
				{
					if (field.equals("saySelectLevel"))
					{
						return new haxe.lang.Closure(this, "saySelectLevel");
					}
					
					break;
				}
				
				
				case 2016827362:
				{
					if (field.equals("onPartChanged"))
					{
						return new haxe.lang.Closure(this, "onPartChanged");
					}
					
					break;
				}
				
				
				case -1042263045:
				{
					if (field.equals("canProcessIntent"))
					{
						return new haxe.lang.Closure(this, "canProcessIntent");
					}
					
					break;
				}
				
				
				case -1433717972:
				{
					if (field.equals("onCompleted"))
					{
						return new haxe.lang.Closure(this, "onCompleted");
					}
					
					break;
				}
				
				
				case -560905822:
				{
					if (field.equals("onStarted"))
					{
						return new haxe.lang.Closure(this, "onStarted");
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	// Dynamic method invocation used by the Haxe runtime
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		// saySelectLevel is invoked directly and yields null; the other methods go through
		// Runtime.slowCallField with dynargs, and unknown names go to the superclass.
		switch (field.hashCode())
		{
			case 2016827362:
			{
				if (field.equals("onPartChanged"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -1433717972:
			{
				if (field.equals("onCompleted"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 146499028:
			{
				if (field.equals("postProcessIntentUpdate"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -560905822:
			{
				if (field.equals("onStarted"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -395505923:
			{
				if (field.equals("saySelectLevel"))
				{
					this.saySelectLevel();
					return null;
				}
				
				break;
			}
			
			
			case -1042263045:
			{
				if (field.equals("canProcessIntent"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	static
	{
		shared.project.tutorial.TutorialLevel4SelectLevel.ID = "Level4SelectLevel";
		// Each part is a dynamic object with a single id string, and def.currentPart is compared
		// against that string.
		shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"select_level"}, new java.lang.String[]{}, new double[]{});
		shared.project.tutorial.TutorialLevel4SelectLevel.PART_PLAY_LEVEL = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"play_level"}, new java.lang.String[]{}, new double[]{});
		shared.project.tutorial.TutorialLevel4SelectLevel.PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.TutorialLevel4SelectLevel.PART_SELECT_LEVEL, shared.project.tutorial.TutorialLevel4SelectLevel.PART_PLAY_LEVEL});
	}
	
	
}
