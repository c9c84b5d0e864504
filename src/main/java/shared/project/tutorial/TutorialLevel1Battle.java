/*
 * Runs the level-one battle tutorial as a small state machine over the part ids in PARTS, with the
 * current part kept in def.currentPart. onStarted writes the stored current level, requires the
 * battle model to report SUCCESS, switches the world context and jumps to wait_yes, whose prompt
 * onPartChanged speaks. canProcessIntent lets only the expected intent through while a part is
 * waiting. postProcessIntentUpdate repeats the prompt on fallback and completes the tutorial on
 * battle.win.next in wait_next_level. onCompleted starts the level-two battle tutorial, and the
 * two __hx_ methods expose all of this by name to the Haxe runtime.
 */
package shared.project.tutorial;

import haxe.lang.DynamicObject;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel1Battle extends TutorialBase{
	
	/**
	 * Identifier handed to TutorialBase by the constructor helper and written into the def built
	 * by createTypeDef, so the two places always carry the same value.
	 */
	public static String ID = "Level1Battle";
	/**
	 * Ordered part list given to TutorialBase. Its id strings are the values compared against
	 * def.currentPart throughout this class, so renaming one here needs the same change in
	 * canProcessIntent, postProcessIntentUpdate, onPartChanged and onStarted.
	 */
	public static Array<Object> PARTS = new Array<Object>(new Object[]{new DynamicObject(new String[]{"id"}, new Object[]{"start"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_yes"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_word"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_next_level"}, new String[]{}, new double[]{})});
	
	/**
	 * Takes the Haxe runtime's empty marker and does no setup; world, def and parts stay unset
	 * until the static helper runs.
	 */
	public TutorialLevel1Battle( haxe.lang.EmptyObject empty ) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public TutorialLevel1Battle(World world) {
		super(haxe.lang.EmptyObject.EMPTY);
		// The base is first built empty, then the static helper attaches world, ID and PARTS to
		// this instance.
		shared.project.tutorial.TutorialLevel1Battle.__hx_ctor_shared_project_tutorial_TutorialLevel1Battle(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel1Battle(shared.project.tutorial.TutorialLevel1Battle tutorial, World world) {
		// Passes this class's ID and PARTS to the base initialiser, which ties the part ids above
		// to this instance.
		shared.project.tutorial.TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(tutorial, world, ((String) (shared.project.tutorial.TutorialLevel1Battle.ID) ), ((Array) (shared.project.tutorial.TutorialLevel1Battle.PARTS) ));
	}
	
	
	public static Object createTypeDef( ) {
		// Default state record: not completed, no current part, and an empty
		// needCompletedTutorials array. Each call builds a new object and a new array, so callers
		// never share one record.
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, shared.project.tutorial.TutorialLevel1Battle.ID, new Array<String>(new String[]{})}, new String[]{}, new double[]{});
	}
	
	
	/**
	 * While a part is waiting, only its expected intent passes: tutorial.level_1.battle.yes in
	 * wait_yes, tutorial.level_1.battle.word in wait_word, battle.win.next in wait_next_level. In
	 * any other part, including start or a null currentPart, every intent is allowed.
	 */
	public boolean canProcessIntent( String intent ) {
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_yes")) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.level_1.battle.yes"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
			// Traces the check, the intent and the match result; none of them changes the value
			// returned below.
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), "check wait word", ((double) (0) ), ((DynamicObject) (new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.tutorial.TutorialLevel1Battle", "shared/src/shared/project/tutorial/TutorialLevel1Battle.hx", "canProcessIntent"}, new String[]{"lineNumber"}, new double[]{31.0}))) );
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), intent, ((double) (0) ), ((DynamicObject) (new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.tutorial.TutorialLevel1Battle", "shared/src/shared/project/tutorial/TutorialLevel1Battle.hx", "canProcessIntent"}, new String[]{"lineNumber"}, new double[]{32.0}))) );
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.level_1.battle.word")), ((double) (0) ), ((DynamicObject) (new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.tutorial.TutorialLevel1Battle", "shared/src/shared/project/tutorial/TutorialLevel1Battle.hx", "canProcessIntent"}, new String[]{"lineNumber"}, new double[]{33.0}))) );
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("tutorial.level_1.battle.word"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.next"));
		}
		return true;
	}
	
	
	public void sayWaitStart( ) {
		// Looks up the translated prompt by key and queues it through textRepeat with the same
		// arguments, 1 and 1.0, that the other two prompts use.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_1_battle_say_1", null), 1, 1.0);
	}
	
	
	public void sayWaitWord( ) {
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_1_battle_say_2", null), 1, 1.0);
	}
	
	
	public void sayWaitNextLevel( ) {
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_1_battle_say_3", null), 1, 1.0);
	}
	
	
	/**
	 * Runs after an intent has been handled. A main.fallback intent repeats the prompt of the
	 * current part so the user hears again what is expected. The result argument is not read here.
	 */
	public void postProcessIntentUpdate( String intent, String result ) {
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_yes")) {
				this.sayWaitStart();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
				this.sayWaitWord();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
				this.sayWaitNextLevel();
			}
		}
		
		// This check is separate from the fallback branch above. In wait_next_level,
		// battle.win.next ends the tutorial through complete(null), and nothing else does here.
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
			if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.next"))) {
				this.complete(null);
			}
		}
	}
	
	
	public void onStarted( ) {
		// Order matters here. The current level is set to 0 in storage before the battle start is
		// requested. A code other than SUCCESS throws before the context or part changes. Only
		// then is the context switched and the part set straight to wait_yes.
		haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.world.storageGet(), "regions", true), "currentLevel", 0.0);
		if ( ! (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.world.battleModel.outputStartBattle(), "code", true)), haxe.lang.Runtime.toString("SUCCESS"))) ) {
			throw haxe.lang.HaxeException.wrap("battle not started for tutorial");
		}
		
		this.world.contextChange(haxe.lang.Runtime.toString("tutorial_level_1_battle"), null, null);
		this.changeToPart("wait_yes");
	}
	
	
	public void onPartChanged( String part ) {
		// Calls the base handler first, then picks the prompt from def.currentPart rather than
		// from the part argument. A part with no prompt, such as start, says nothing.
		super.onPartChanged(part);
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_yes")) {
			this.sayWaitStart();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
			this.sayWaitWord();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
			this.sayWaitNextLevel();
		}
	}
	
	
	public void onCompleted( ) {
		// Chains straight into the level-two battle tutorial held by tutorialsModel.
		this.world.tutorialsModel.level2Battle.start();
	}
	
	
	// Dynamic field lookup used by the Haxe runtime; unknown names go to the superclass.
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		// A null name hashes to 0 and skips the switch, so it falls through to the base lookup.
		int hash = ( field == null ) ? 0 : field.hashCode();
		
		
		boolean executeDefault = true;
		
		
		if (field != null) {
			// Case labels are String.hashCode values of this class's method names. Each case
			// confirms the name with equals, so an unrelated name with the same hash still reaches
			// the superclass.
			switch (hash) {
				case -1830322110:
				{
					if (field.equals("sayWaitStart")) {
						executeDefault = false;
						
						
						// Returns a closure bound to this instance rather than calling the method.
						return new haxe.lang.Closure(this, "sayWaitStart");
					}
					
					
					break;
				}
				
				
				case -1721495766:
				{
					if (field.equals("sayWaitWord")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "sayWaitWord");
					}
					
					
					break;
				}
				
				
				case -1655256015:
				{
					if (field.equals("sayWaitNextLevel")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "sayWaitNextLevel");
					}
					
					
					break;
				}
				
				
				case -1433717972:
				{
					if (field.equals("onCompleted")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "onCompleted");
					}
					
					
					break;
				}
				
				
				case -1042263045:
				{
					if (field.equals("canProcessIntent")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "canProcessIntent");
					}
					
					
					break;
				}
				
				
				case -560905822:
				{
					if (field.equals("onStarted")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "onStarted");
					}
					
					
					break;
				}
				
				
				case 146499028:
				{
					if (field.equals("postProcessIntentUpdate")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "postProcessIntentUpdate");
					}
					
					
					break;
				}
				
				
				case 2016827362:
				{
					if (field.equals("onPartChanged")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "onPartChanged");
					}
					
					
					break;
				}
				
				
			}
		}
		
		
		if (executeDefault) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else {
			throw null;
		}
	}
	
	
	// Dynamic method invocation used by the Haxe runtime; unknown names go to the superclass.
	public Object __hx_invokeField( String field, Object[] dynargs ) {
		int hash = field.hashCode();
		
		
		boolean executeDefault = true;
		
		
		if (field != null) {
			switch (hash) {
				case -1830322110:
				{
					if (field.equals("sayWaitStart")) {
						executeDefault = false;
						
						
						// The three prompt methods take no arguments and are called directly; the
						// method then returns null.
						this.sayWaitStart();
					}
					
					
					break;
				}
				
				
				case -1721495766:
				{
					if (field.equals("sayWaitWord")) {
						executeDefault = false;
						
						
						this.sayWaitWord();
					}
					
					
					break;
				}
				
				
				case -1655256015:
				{
					if (field.equals("sayWaitNextLevel")) {
						executeDefault = false;
						
						
						this.sayWaitNextLevel();
					}
					
					
					break;
				}
				
				
				case -1433717972:
				case -1042263045:
				case -560905822:
				case 146499028:
				case 2016827362:
				{
					// Shared case for the other five methods: the hash picks which name to
					// compare, and a match is dispatched through Runtime.slowCallField with the
					// dynargs array.
					if ((  ((hash == -1433717972)) ? (field.equals("onCompleted")) : ((  ((hash == 2016827362)) ? (field.equals("onPartChanged")) : ((  ((hash == -560905822)) ? (field.equals("onStarted")) : ((  ((hash == 146499028)) ? (field.equals("postProcessIntentUpdate")) : (field.equals("canProcessIntent")) )) )) )) )) {
						executeDefault = false;
						
						
						return haxe.lang.Runtime.slowCallField(this, field, dynargs);
					}
					
					
					break;
				}
				
				
			}
		}
		
		
		if (executeDefault) {
			return super.__hx_invokeField(field, dynargs);
		}
		else {
			return null;
		}
	}
	
	
}
