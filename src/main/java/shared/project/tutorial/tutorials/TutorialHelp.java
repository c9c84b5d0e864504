/*
 * A two-part tutorial that teaches opening and closing the help screen. The open part accepts only
 * main.help, and the close part accepts hide, to-map or close-window. It starts once the
 * level3Battle tutorial is complete and canStart allows it. Finishing it tries to start
 * level4StartBattle. Part changes speak the matching hint, and a fallback intent repeats the
 * wrong-action hint for the current part. On game restart, an unfinished run is reset while still
 * in the open part, and is otherwise marked complete.
 */
package shared.project.tutorial.tutorials;

public class TutorialHelp extends shared.project.tutorial.tutorials.TutorialBase
{
	/**
	 * Runs only the base's empty constructor and does no tutorial setup.
	 */
	public TutorialHelp(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Runs the empty base constructor, then the static init helper, which binds the world, ID and
	 * parts.
	 */
	public TutorialHelp(shared.project.model.World _world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialHelp.__hx_ctor_shared_project_tutorial_tutorials_TutorialHelp(this, _world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialHelp(shared.project.tutorial.tutorials.TutorialHelp tutorial, shared.project.model.World _world)
	{
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(((shared.project.tutorial.tutorials.TutorialBase) (tutorial) ), _world, ((java.lang.String) (shared.project.tutorial.tutorials.TutorialHelp.ID) ), shared.project.tutorial.tutorials.TutorialHelp.PARTS);
	}
	
	
	/**
	 * Part ids are compared against def.currentPart; open runs first and close second, following
	 * the PARTS order.
	 */
	public static java.lang.Object PART_OPEN = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"open"}, new java.lang.String[]{}, new double[]{});
	
	public static java.lang.Object PART_CLOSE = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"close"}, new java.lang.String[]{}, new double[]{});
	
	public static haxe.root.Array<java.lang.Object> PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, shared.project.tutorial.tutorials.TutorialHelp.PART_CLOSE});
	
	public static java.lang.String ID = "Help";
	
	/**
	 * Fresh default state record per call: not completed, no current part, this ID, and a new
	 * empty prerequisite list.
	 */
	public static java.lang.Object createTypeDef()
	{
		haxe.root.Array<java.lang.String> needCompletedTutorials = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
		return ((java.lang.Object) (new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, ID, needCompletedTutorials}, new java.lang.String[]{}, new double[]{})) );
	}
	
	
	/**
	 * Uses three cases: open allows only main.help; close allows any of three exit intents; any
	 * other part value, including no current part, allows everything.
	 */
	@Override public  boolean canProcessIntent(java.lang.String intent, java.lang.Object data)
	{
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, "id", true))) )))
		{
			return haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.help")) ));
		}
		 else 
		{
			if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_CLOSE, "id", true))) )))
			{
				// Any one of these three intents counts as closing help, and
				// postProcessIntentUpdate completes on the same three.
				if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.help.hide")) ))) return true;
				if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.to_map")) ))) return true;
				if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.close_window")) ))) return true;
				return false;
			}
			
			return true;
		}
		
	}
	
	
	/**
	 * The intro hints fetch text through world.i18n.tr. The wrong-action hints below use
	 * getLocalizationSafe instead.
	 */
	public  void sayOpenHelp()
	{
		this.world.speechBuilderTutorial.textRepeat(((java.lang.String) (this.world.i18n.tr("tutorial/help_open_1", null)) ), 1, 1.0);
	}
	
	
	public  void sayCloseHelp()
	{
		this.world.speechBuilderTutorial.textRepeat(((java.lang.String) (this.world.i18n.tr("tutorial/help_close_1", null)) ), 1, 1.0);
	}
	
	
	/**
	 * Spoken only from postProcessIntentUpdate, on a fallback intent during the open part.
	 */
	public  void sayOpenWrong()
	{
		this.world.speechBuilderTutorial.textRepeat(((java.lang.String) (this.world.getLocalizationSafe("tutorial/help_open_1_wrong", null)) ), 1, 1.0);
	}
	
	
	/**
	 * Spoken only from postProcessIntentUpdate, on a fallback intent during the close part.
	 */
	public  void sayCloseWrong()
	{
		this.world.speechBuilderTutorial.textRepeat(((java.lang.String) (this.world.getLocalizationSafe("tutorial/help_close_1_wrong", null)) ), 1, 1.0);
	}
	
	
	/**
	 * The fallback check comes first, so the hint matches the part that was active when the intent
	 * arrived. Each later check rereads currentPart. Example: main.help in open advances to close,
	 * and the close check then sees close, but main.help is not an exit intent, so the tutorial
	 * does not also complete in that call.
	 */
	@Override public  void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		if (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.fallback")) )))
		{
			if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, "id", true))) ))) this.sayOpenWrong();
			if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_CLOSE, "id", true))) ))) this.sayCloseWrong();
		}
		
		// Advances from open to the next part only on main.help.
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, "id", true))) )) && haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.help")) ))) this.changeToNextPart();
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_CLOSE, "id", true))) )) && (haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.help.hide")) )) || haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.to_map")) )) || haxe.lang.Runtime.valEq(intent, ((java.lang.String) (haxe.lang.Runtime.toString("main.close_window")) ))))
		{
			// Completion is not gated on a result value, unlike region tutorials that require
			// SUCCESS.
			this.complete(null);
		}
		
	}
	
	
	/**
	 * Runs base handling first, then speaks the hint chosen by def.currentPart rather than by the
	 * partID argument.
	 */
	@Override public  void onPartChanged(java.lang.String partID)
	{
		super.onPartChanged(partID);
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, "id", true))) ))) this.sayOpenHelp();
		if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_CLOSE, "id", true))) ))) this.sayCloseHelp();
	}
	
	
	/**
	 * If already completed, only super runs. Otherwise a completed level4Battle forces completion
	 * and returns without super; being in open resets and returns without super; any other part,
	 * including none, completes and then runs super.
	 */
	@Override public  void checkOnGameRestart()
	{
		if (!this.isCompleted())
		{
			boolean tmp = this.world.tutorialsModel.level4Battle.isCompleted();
			if (tmp)
			{
				this.complete(true);
				return;
			}
			
			if (haxe.lang.Runtime.valEq(((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true))) ), ((java.lang.String) (haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.tutorials.TutorialHelp.PART_OPEN, "id", true))) ))) 
			{
				this.reset();
				return;
			}
			
			this.complete(true);
		}
		
		super.checkOnGameRestart();
	}
	
	
	/**
	 * Starts only if canStart allows it and the level3Battle tutorial is already completed. Intent
	 * and data are ignored.
	 */
	@Override public  void checkAndStart(java.lang.String intent, java.lang.Object data)
	{
		if (this.canStart())
		{
			boolean tmp = this.world.tutorialsModel.level3Battle.isCompleted();
			if (tmp) this.start();
		}
		
	}
	
	
	/**
	 * Runs base completion first, then chains to level4StartBattle, starting it only if its
	 * canStart allows.
	 */
	@Override public  void onCompleted()
	{
		super.onCompleted();
		boolean tmp = this.world.tutorialsModel.level4StartBattle.canStart();
		if (tmp) this.world.tutorialsModel.level4StartBattle.start();
	}
	
	
	/**
	 * Returns a Closure bound to this for each overridden or added method name, with equals
	 * confirming the hash match. Every other name goes to super.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic, boolean handleProperties)
	{
		boolean tmp = false;
		if (field != null)
		{
			switch (field.hashCode())
			{
				case 1452845555:
				{
					if (field.equals("checkAndStart"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "checkAndStart");
					}
					
					break;
				}
				
				
				case -1433717972:
				{
					if (field.equals("onCompleted"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "onCompleted");
					}
					
					break;
				}
				
				
				case 1791199456:
				{
					if (field.equals("sayCloseWrong"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "sayCloseWrong");
					}
					
					break;
				}
				
				
				case 1823029686:
				{
					if (field.equals("sayOpenHelp"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "sayOpenHelp");
					}
					
					break;
				}
				
				
				case 693588440:
				{
					if (field.equals("sayOpenWrong"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "sayOpenWrong");
					}
					
					break;
				}
				
				
				case -1328152146:
				{
					if (field.equals("sayCloseHelp"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "sayCloseHelp");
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
				
				
				case 1965635126:
				{
					if (field.equals("checkOnGameRestart"))
					{
						tmp = true;
						return new haxe.lang.Closure(this, "checkOnGameRestart");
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
	 * The four no-argument say methods are called directly and return null. The overridden names
	 * go through slowCallField with dynargs, and every other name goes to super. field must be
	 * non-null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		boolean tmp = false;
		switch (field.hashCode())
		{
			case 1791199456:
			{
				if (field.equals("sayCloseWrong"))
				{
					this.sayCloseWrong();
					return null;
				}
				
				break;
			}
			
			
			case 1823029686:
			{
				if (field.equals("sayOpenHelp"))
				{
					this.sayOpenHelp();
					return null;
				}
				
				break;
			}
			
			
			case -1433717972:
			{
				if (field.equals("onCompleted"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
			case 693588440:
			{
				if (field.equals("sayOpenWrong"))
				{
					this.sayOpenWrong();
					return null;
				}
				
				break;
			}
			
			
			case -1328152146:
			{
				if (field.equals("sayCloseHelp"))
				{
					this.sayCloseHelp();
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
			
			
			case 1965635126:
			{
				if (field.equals("checkOnGameRestart"))
				{
					tmp = true;
				}
				
				break;
			}
			
			
			case 1452845555:
			{
				if (field.equals("checkAndStart"))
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
