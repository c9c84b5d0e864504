/*
 * Runs the level 5 map tutorial in two steps: select a level, then start its battle, and when the
 * tutorial completes the level 5 battle tutorial is started. The static block builds the two parts
 * and the PARTS order, which the constructor gives to TutorialBase with ID. canProcessIntent
 * allows only the one intent each step expects. postProcessIntentUpdate advances or completes on
 * SUCCESS results, and onPartChanged and main.fallback speak the select prompt. __hx_getField and
 * __hx_invokeField give the Haxe runtime name-based access to these methods.
 */
package shared.project.tutorial;

public class TutorialLevel5SelectLevel extends shared.project.tutorial.TutorialBase
{
	/**
	 * Only the superclass is built from the empty marker; without the static helper, TutorialBase
	 * receives no world, ID or PARTS.
	 */
	public TutorialLevel5SelectLevel(haxe.lang.EmptyObject empty)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Class initialisation has run the static block before this runs, so the helper sees ID and
	 * PARTS already filled.
	 */
	public TutorialLevel5SelectLevel(shared.project.model.World world)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
		shared.project.tutorial.TutorialLevel5SelectLevel.__hx_ctor_shared_project_tutorial_TutorialLevel5SelectLevel(this, world);
	}
	
	
	/**
	 * Passes ID and PARTS (select_level, then play_level) to the TutorialBase helper.
	 */
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel5SelectLevel(shared.project.tutorial.TutorialLevel5SelectLevel __hx_this, shared.project.model.World world)
	{
		shared.project.tutorial.TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(__hx_this, world, ((java.lang.String) (shared.project.tutorial.TutorialLevel5SelectLevel.ID) ), ((haxe.root.Array) (shared.project.tutorial.TutorialLevel5SelectLevel.PARTS) ));
	}
	
	
	/**
	 * Default stored state: not completed, currentPart null, this ID, an empty
	 * needCompletedTutorials list and no numeric fields.
	 */
	public static java.lang.Object createTypeDef()
	{
		return new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.TutorialLevel5SelectLevel.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{})}, new java.lang.String[]{}, new double[]{});
	}
	
	
	public static java.lang.String ID;
	
	public static java.lang.Object PART_SELECT_LEVEL;
	
	public static java.lang.Object PART_PLAY_LEVEL;
	
	public static haxe.root.Array<java.lang.Object> PARTS;
	
	
	@Override public boolean canProcessIntent(java.lang.String intent)
	{
		// In select_level only map.select_level is allowed, and in play_level only
		// map.start_battle; for example, map.select_level during play_level returns false.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true))))
		{
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.select_level") )));
		}
		 else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_PLAY_LEVEL, "id", true))))
		{
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.start_battle") )));
		}
		 else
		{
			// A currentPart matching neither id, such as the null default, lets every intent
			// through.
			return true;
		}
		
	}
	
	
	public void saySelectLevel()
	{
		// Translates the level 5 select-level line and passes it to the tutorial speech builder
		// with 1 and 1.0 as the remaining arguments.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(((java.lang.String) ("tutorial/level_5_map_select_level_say_1") ), null), 1, (double) (1.0) );
	}
	
	
	@Override public void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		// On main.fallback the select prompt is repeated, but only while in select_level.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("main.fallback") ))))
		{
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true))))
			{
				this.saySelectLevel();
			}
			
		}
		
		// A result other than SUCCESS leaves the step unchanged, so selecting a level can be
		// retried.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.select_level") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			this.changeToNextPart();
		}
		
		// currentPart may have just advanced, but this test needs map.start_battle rather than
		// map.select_level, so one call never advances and completes together.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_PLAY_LEVEL, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("map.start_battle") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			// complete gets null; starting the level 5 battle tutorial is left to onCompleted.
			this.complete(null);
		}
		
	}
	
	
	@Override public void onStarted()
	{
	}
	
	
	/**
	 * The superclass handler runs first; the prompt then depends on def.currentPart, not partId,
	 * and play_level gets none.
	 */
	@Override public void onPartChanged(java.lang.String partId)
	{
		super.onPartChanged(partId);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL, "id", true))))
		{
			this.saySelectLevel();
		}
		
	}
	
	
	@Override public void onCompleted()
	{
		// Chains into the level 5 battle tutorial kept on the world's tutorials model.
		this.world.tutorialsModel.level5Battle.start();
	}
	
	
	// Dynamic field lookup used by the Haxe runtime; returns method closures by name
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			// Names are switched on by hashCode and confirmed with equals; anything else,
			// including a hash collision, goes to the superclass.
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
		// Only saySelectLevel is called directly, returning null; the other methods use
		// Runtime.slowCallField, and unknown names reach the superclass.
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
		shared.project.tutorial.TutorialLevel5SelectLevel.ID = "Level5SelectLevel";
		// Each part is a one-field dynamic object, and its id string is what def.currentPart is
		// compared with.
		shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"select_level"}, new java.lang.String[]{}, new double[]{});
		shared.project.tutorial.TutorialLevel5SelectLevel.PART_PLAY_LEVEL = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"play_level"}, new java.lang.String[]{}, new double[]{});
		// The order given here is the step order passed to TutorialBase: select_level, then
		// play_level.
		shared.project.tutorial.TutorialLevel5SelectLevel.PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.TutorialLevel5SelectLevel.PART_SELECT_LEVEL, shared.project.tutorial.TutorialLevel5SelectLevel.PART_PLAY_LEVEL});
	}
	
	
}
