/*
 * Runs the level-two battle tutorial through the parts in PARTS: the user says a word, the enemy
 * attacks, the user says a second word, then the user moves on. onStarted stores current level 1,
 * requires a SUCCESS battle start and advances past start. postProcessIntentUpdate repeats the
 * current prompt on main.fallback. When the handled intent reports SUCCESS, it advances one part
 * for the expected intent, and wait_word2 also needs the stored battle state to be WIN. The
 * wait_next_level prompt is spoken only once storage reports a won battle, and onCompleted starts
 * the level-three start-battle tutorial.
 */
package shared.project.tutorial;

import haxe.lang.DynamicObject;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel2Battle extends TutorialBase{
	
	/**
	 * Identifier passed to TutorialBase and written into the def from createTypeDef; both uses
	 * read this one field.
	 */
	public static String ID = "Level2Battle";
	/**
	 * Part order matters because onStarted and postProcessIntentUpdate move forward with
	 * changeToNextPart instead of naming a target. Each id here must match the strings compared
	 * against def.currentPart below.
	 */
	public static Array<Object> PARTS = new Array<Object>(new Object[]{new DynamicObject(new String[]{"id"}, new Object[]{"start"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_word"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_enemy_attack"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_word2"}, new String[]{}, new double[]{}), new DynamicObject(new String[]{"id"}, new Object[]{"wait_next_level"}, new String[]{}, new double[]{})});
	
	/**
	 * Takes the runtime's empty marker and leaves world, def and parts unset until the static
	 * helper runs.
	 */
	public TutorialLevel2Battle( haxe.lang.EmptyObject empty ) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public TutorialLevel2Battle(World world) {
		super(haxe.lang.EmptyObject.EMPTY);
		// The base is built empty first, then the helper attaches world, ID and PARTS.
		shared.project.tutorial.TutorialLevel2Battle.__hx_ctor_shared_project_tutorial_TutorialLevel2Battle(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_TutorialLevel2Battle(shared.project.tutorial.TutorialLevel2Battle tutorial, World world) {
		// Hands this class's ID and PARTS to the base initialiser.
		shared.project.tutorial.TutorialBase.__hx_ctor_shared_project_tutorial_TutorialBase(tutorial, world, ((String) (shared.project.tutorial.TutorialLevel2Battle.ID) ), ((Array) (shared.project.tutorial.TutorialLevel2Battle.PARTS) ));
	}
	
	
	public static Object createTypeDef( ) {
		// Default state: not completed, no current part, no required tutorials. Each call returns
		// a new record with its own empty array.
		return new DynamicObject(new String[]{"completed", "currentPart", "id", "needCompletedTutorials"}, new Object[]{false, null, shared.project.tutorial.TutorialLevel2Battle.ID, new Array<String>(new String[]{})}, new String[]{}, new double[]{});
	}
	
	
	/**
	 * Per-part intent filter. wait_word and wait_word2 accept only battle.user.say_word, and
	 * wait_enemy_attack accepts only battle.enemy.say_word. In wait_next_level three intents pass:
	 * battle.win.next, battle.user.say_word and battle.enemy.say_word, while main.fallback there
	 * gives false. Every other part accepts anything.
	 */
	public boolean canProcessIntent( String intent ) {
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_enemy_attack")) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word2")) {
			return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"));
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
			if ( ! (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.next"))) ) {
				if ( ! (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) ) {
					return haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"));
				}
				
				return true;
			}
			
			return true;
		}
		return true;
	}
	
	
	public void sayWaitWord( ) {
		// Looks up the translated prompt and queues it through textRepeat with 1 and 1.0, as the
		// second-word and next-level prompts do.
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_battle_say_1", null), 1, 1.0);
	}
	
	
	public void sayWaitEnemyAttack( ) {
		// Unlike the other three prompts, this one uses text rather than textRepeat.
		this.world.speechBuilderTutorial.text(this.world.i18n.tr("tutorial/level_2_battle_say_2", null));
	}
	
	
	public void sayWaitWord2( ) {
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_battle_say_3", null), 1, 1.0);
	}
	
	
	public void sayWaitNextLevel( ) {
		this.world.speechBuilderTutorial.textRepeat(this.world.i18n.tr("tutorial/level_2_battle_say_4", null), 1, 1.0);
	}
	
	
	public void postProcessIntentUpdate( String intent, String result ) {
		// Storage is read once here for the fallback branch. The SUCCESS branch reads it again
		// into latestStorage, so its WIN check uses a fresh read.
		Object storage = this.world.storageGet();
		
		if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("main.fallback"))) {
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
				haxe.Log.trace.__hx_invoke2_o(((double) (0) ), "ON FALLBACK", ((double) (0) ), ((DynamicObject) (new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.tutorial.TutorialLevel2Battle", "shared/src/shared/project/tutorial/TutorialLevel2Battle.hx", "postProcessIntentUpdate"}, new String[]{"lineNumber"}, new double[]{61.0}))) );
				this.sayWaitWord();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_enemy_attack")) {
				this.sayWaitEnemyAttack();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word2")) {
				this.sayWaitWord2();
			}
			else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
				// A missing battle record counts as not won, so no prompt is spoken. The null test
				// keeps getField from being applied to null.
				if ((  ((haxe.lang.Runtime.getField(storage, "battle", true) != null)) ? (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)), haxe.lang.Runtime.toString("WIN"))) : (false) )) {
					this.sayWaitNextLevel();
				}
				
			}
			
		}
		
		// The part checks are separate ifs that each re-read currentPart. Even so, one intent
		// cannot advance two parts, because neighbouring parts need different intents. For
		// example, in wait_word a successful battle.user.say_word advances once; the
		// wait_enemy_attack check then wants battle.enemy.say_word, so nothing more happens.
		if (haxe.lang.Runtime.valEq(result, haxe.lang.Runtime.toString("SUCCESS"))) {
			Object latestStorage = this.world.storageGet();
			
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) {
					this.changeToNextPart();
				}
				
			}
			
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_enemy_attack")) {
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.enemy.say_word"))) {
					this.changeToNextPart();
				}
				
			}
			
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word2")) {
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.user.say_word"))) {
					// The second word advances only when the battle is won. A SUCCESS say_word
					// while battle.state is not WIN, or while the battle record is missing, keeps
					// the tutorial in wait_word2.
					if ((  ((haxe.lang.Runtime.getField(latestStorage, "battle", true) != null)) ? (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(latestStorage, "battle", true), "state", true)), haxe.lang.Runtime.toString("WIN"))) : (false) )) {
						this.changeToNextPart();
					}
					
				}
				
			}
			
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
				// Only battle.win.next in wait_next_level, with a SUCCESS result, completes this
				// tutorial.
				if (haxe.lang.Runtime.valEq(intent, haxe.lang.Runtime.toString("battle.win.next"))) {
					this.complete(null);
				}
				
			}
			
		}
		
	}
	
	
	public void onStarted( ) {
		// Same order as level one, but it writes 1.0 as currentLevel and makes no context switch.
		// Instead of naming a part, it calls changeToNextPart to leave start; in PARTS, start is
		// followed by wait_word.
		haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.world.storageGet(), "regions", true), "currentLevel", 1.0);
		if ( ! (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.world.battleModel.outputStartBattle(), "code", true)), haxe.lang.Runtime.toString("SUCCESS"))) ) {
			throw haxe.lang.HaxeException.wrap("battle not started for tutorial");
		}
		
		this.changeToNextPart();
	}
	
	
	public void onPartChanged( String part ) {
		super.onPartChanged(part);
		// Storage is read after the base handler runs. wait_next_level stays silent unless
		// battle.state is WIN, so its prompt may only come later through the fallback branch.
		Object storage = this.world.storageGet();
		
		if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word")) {
			this.sayWaitWord();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_enemy_attack")) {
			this.sayWaitEnemyAttack();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_word2")) {
			this.sayWaitWord2();
		}
		else if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(this.def, "currentPart", true)), "wait_next_level")) {
			if ((  ((haxe.lang.Runtime.getField(storage, "battle", true) != null)) ? (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)), haxe.lang.Runtime.toString("WIN"))) : (false) )) {
				this.sayWaitNextLevel();
			}
			
		}
		
	}
	
	
	public void onCompleted( ) {
		// Hands off to the level-three start-battle tutorial from tutorialsModel.
		this.world.tutorialsModel.level3StartBattle.start();
	}
	
	
	// Dynamic field lookup used by the Haxe runtime; unknown names go to the superclass.
	public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		// A null name hashes to 0 and skips the switch, so it ends in the base lookup.
		int hash = ( field == null ) ? 0 : field.hashCode();
		
		
		boolean executeDefault = true;
		
		
		if (field != null) {
			switch (hash) {
				// Case labels are String.hashCode values of the method names, each confirmed with
				// equals. Any other name, or a colliding one, goes to the superclass.
				case 873936848:
				{
					if (field.equals("sayWaitEnemyAttack")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "sayWaitEnemyAttack");
					}
					
					
					break;
				}
				
				
				case -1826761144:
				{
					if (field.equals("sayWaitWord2")) {
						executeDefault = false;
						
						
						return new haxe.lang.Closure(this, "sayWaitWord2");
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
				case 873936848:
				{
					if (field.equals("sayWaitEnemyAttack")) {
						executeDefault = false;
						
						
						// The four prompt methods take no arguments and are called directly; the
						// method then returns null.
						this.sayWaitEnemyAttack();
					}
					
					
					break;
				}
				
				
				case -1826761144:
				{
					if (field.equals("sayWaitWord2")) {
						executeDefault = false;
						
						
						this.sayWaitWord2();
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
					// Shared case for the other five methods: the hash selects the name to
					// compare, and a match is dispatched reflectively through
					// Runtime.slowCallField with dynargs.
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
