/*
 * Runs a three-part battle tutorial: the player first uses the double-damage booster, then says a
 * word, and the tutorial completes as soon as that word succeeds. canProcessIntent narrows which
 * battle intents may run in each part. postProcessIntentUpdate advances or completes on SUCCESS
 * results and repeats the current prompt on main.fallback, and onPartChanged speaks the prompt for
 * the part just entered. The static block builds the parts and the PARTS order, which the
 * constructor hands to TutorialBase with ID. Completing this tutorial starts no further one.
 */
package shared.project.tutorial;

public class TutorialLevel5Battle extends shared.project.tutorial.TutorialBase
{
	/**
	 * Builds only the superclass from the empty marker; the static helper is not called, so
	 * TutorialBase receives no world, ID or PARTS.
	 */
	public TutorialLevel5Battle(haxe.lang.EmptyObject empty)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * The static block has run before any instance exists, so ID and PARTS are set by the time the
	 * helper reads them.
	 */
	public TutorialLevel5Battle(shared.project.model.World world)
	{
		super(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
		shared.project.tutorial.TutorialLevel5Battle.__hx_ctor_shared_project_tutorial_TutorialLevel5Battle(this, world);
	}
	
	
	/**
	 * Passes ID and the three parts in order (use_booster, say_word, tooltip_booster_cost) to the
	 * TutorialBase helper.
	 */
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel5Battle(shared.project.tutorial.TutorialLevel5Battle __hx_this, shared.project.model.World world)
	{
		shared.project.tutorial.TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(__hx_this, world, ((java.lang.String) (shared.project.tutorial.TutorialLevel5Battle.ID) ), ((haxe.root.Array) (shared.project.tutorial.TutorialLevel5Battle.PARTS) ));
	}
	
	
	/**
	 * Default stored state: not completed, currentPart null, this ID, an empty
	 * needCompletedTutorials list and no numeric fields.
	 */
	public static java.lang.Object createTypeDef()
	{
		return new haxe.lang.DynamicObject(new java.lang.String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object[]{false, null, shared.project.tutorial.TutorialLevel5Battle.ID, new haxe.root.Array<java.lang.String>(new java.lang.String[]{})}, new java.lang.String[]{}, new double[]{});
	}
	
	
	public static java.lang.String ID;
	
	public static java.lang.Object PART_USE_BOOSTER;
	
	public static java.lang.Object PART_SAY_WORD;
	
	/**
	 * No prompt and no success test of its own; postProcessIntentUpdate steps into it with
	 * changeToNextPart just before calling complete.
	 */
	public static java.lang.Object PART_TOOLTIP_BOOSTER_COST;
	
	public static haxe.root.Array<java.lang.Object> PARTS;
	
	
	@Override public boolean canProcessIntent(java.lang.String intent)
	{
		// In use_booster the allowed intents are battle.booster.double_damage,
		// battle.user.turn_end and battle.enemy.say_word. battle.user.say_word is refused, so
		// speaking a word cannot replace the booster step.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER, "id", true))))
		{
			if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.booster.double_damage") ))))
			{
				if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.turn_end") ))))
				{
					// The nested negations form an OR chain: any earlier match falls out to the
					// return true below, and otherwise this last comparison decides.
					return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.enemy.say_word") )));
				}
				
			}
			
			return true;
		}
		 else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD, "id", true))))
		{
			// say_word allows four intents: the three use_booster ones plus battle.user.say_word.
			if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.say_word") ))))
			{
				if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.turn_end") ))))
				{
					if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.enemy.say_word") ))))
					{
						return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.booster.double_damage") )));
					}
					
				}
				
			}
			
			return true;
		}
		 else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_TOOLTIP_BOOSTER_COST, "id", true))))
		{
			// tooltip_booster_cost allows the same four intents as say_word.
			if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.say_word") ))))
			{
				if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.turn_end") ))))
				{
					if (!haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.enemy.say_word") ))))
					{
						return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.booster.double_damage") )));
					}
					
				}
				
			}
			
			return true;
		}
		 else
		{
			// Any currentPart that matches none of the three ids, including the null default, lets
			// every intent through.
			return true;
		}
		
	}
	
	
	public void sayUseBooster()
	{
		// Translates the first level 5 battle line and passes it to the tutorial speech builder
		// with 1 and 1.0 as the remaining arguments.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(((java.lang.String) ("tutorial/level_5_battle_say_1") ), null), 1, (double) (1.0) );
	}
	
	
	public void sayWord()
	{
		// Same as sayUseBooster but with the second level 5 battle line.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr(((java.lang.String) ("tutorial/level_5_battle_say_2") ), null), 1, (double) (1.0) );
	}
	
	
	@Override public void postProcessIntentUpdate(java.lang.String intent, java.lang.String result)
	{
		// On main.fallback the prompt for the current part is repeated; tooltip_booster_cost has
		// no prompt, so a fallback there is silent.
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("main.fallback") ))))
		{
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER, "id", true))))
			{
				this.sayUseBooster();
			}
			
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD, "id", true))))
			{
				this.sayWord();
			}
			
		}
		
		// A successful double-damage booster leaves use_booster, while a failed one stays put. The
		// say_word test below needs battle.user.say_word, so this same call cannot also complete
		// the tutorial.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.booster.double_damage") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			this.changeToNextPart();
		}
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD, "id", true))) && haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString(((java.lang.String) ("battle.user.say_word") ))) && haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString(((java.lang.String) ("SUCCESS") ))))
		{
			// Moves on to the next part, which is tooltip_booster_cost by PARTS order, before
			// complete is called with null.
			this.changeToNextPart();
			this.complete(null);
			return;
		}
		
	}
	
	
	@Override public void onStarted()
	{
	}
	
	
	/**
	 * The base handler runs first; the prompt is then chosen from def.currentPart, not from
	 * partId, and only use_booster and say_word have one.
	 */
	@Override public void onPartChanged(java.lang.String partId)
	{
		super.onPartChanged(partId);
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER, "id", true))))
		{
			this.sayUseBooster();
		}
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD, "id", true))))
		{
			this.sayWord();
		}
		
	}
	
	
	/**
	 * Left empty, so finishing the battle starts nothing, unlike the select-level tutorials in
	 * this package.
	 */
	@Override public void onCompleted()
	{
	}
	
	
	// Dynamic field lookup used by the Haxe runtime; returns method closures by name
	@SuppressWarnings(value={"unchecked", "rawtypes"})
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			// Cases switch on the name's hashCode and confirm with equals, so an unlisted name
			// with a matching hash falls through to the superclass.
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
				
				
				case -1991074220:
				{
					if (field.equals("sayUseBooster"))
					{
						return new haxe.lang.Closure(this, "sayUseBooster");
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
				
				
				case 1875184021:
				{
					if (field.equals("sayWord"))
					{
						return new haxe.lang.Closure(this, "sayWord");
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
		// sayUseBooster and sayWord are invoked directly and yield null; the other methods go
		// through Runtime.slowCallField with dynargs, and unknown names go to the superclass.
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
			
			
			case -1991074220:
			{
				if (field.equals("sayUseBooster"))
				{
					this.sayUseBooster();
					return null;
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
			
			
			case 1875184021:
			{
				if (field.equals("sayWord"))
				{
					this.sayWord();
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
		shared.project.tutorial.TutorialLevel5Battle.ID = "Level5Battle";
		// Each part is a dynamic object holding only an id string, and def.currentPart is compared
		// against that string.
		shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"use_booster"}, new java.lang.String[]{}, new double[]{});
		shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"say_word"}, new java.lang.String[]{}, new double[]{});
		shared.project.tutorial.TutorialLevel5Battle.PART_TOOLTIP_BOOSTER_COST = new haxe.lang.DynamicObject(new java.lang.String[]{"id"}, new java.lang.Object[]{"tooltip_booster_cost"}, new java.lang.String[]{}, new double[]{});
		// This order is what the constructor passes to TutorialBase, with tooltip_booster_cost
		// third and last.
		shared.project.tutorial.TutorialLevel5Battle.PARTS = new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{shared.project.tutorial.TutorialLevel5Battle.PART_USE_BOOSTER, shared.project.tutorial.TutorialLevel5Battle.PART_SAY_WORD, shared.project.tutorial.TutorialLevel5Battle.PART_TOOLTIP_BOOSTER_COST});
	}
	
	
}
