/*
 * A two-part tutorial. In "use_booster" only the intent "battle.booster.any_char" is accepted, and
 * processing that intent moves to "after_use_booster". That part completes once the stored battle
 * reaches turn 2 or has state WIN or LOSE. Starting sets the ANY_CHAR booster count from
 * GameConfig initial values. Each part change shows a localized tutorial speech line.
 */
package shared.project.tutorial.tutorials;

import haxe.IMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.configs.GameConfig;
import shared.project.model.World;

public class TutorialBattleBoosterAnyChar extends TutorialBase {
	public TutorialBattleBoosterAnyChar(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Passes EMPTY so the base constructor body is skipped, then runs the base initializer with ID
	 * and PARTS.
	 */
	public TutorialBattleBoosterAnyChar(World world) {
		super(EmptyObject.EMPTY);
		shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.__hx_ctor_shared_project_tutorial_tutorials_TutorialBattleBoosterAnyChar(this, world);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialBattleBoosterAnyChar(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar tutorial, World world) {
		TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.ID, shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PARTS);
	}
	
	
	/**
	 * Key under storage "tutorials" and the id that the stored def must carry.
	 */
	public static String ID = "BattleBoosterAnyChar";
	
	public static Object PART_USE_BOOSTER = new DynamicObject(new java.lang.String [] {"id"}, new java.lang.Object [] {"use_booster"}, new java.lang.String [0], new double [0]);
	
	public static Object PART_AFTER_USE_BOOSTER = new DynamicObject(new java.lang.String [] {"id"}, new java.lang.Object [] {"after_use_booster"}, new java.lang.String [0], new double [0]);
	
	/**
	 * Java initializes static fields in text order, so both part objects exist before this list is
	 * built. Their order is the tutorial's sequence.
	 */
	public static Array<Object> PARTS = new Array<>(new java.lang.Object [] {shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_USE_BOOSTER, shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_AFTER_USE_BOOSTER});
	
	/**
	 * A fresh def: not completed, no current part, id equal to ID, and an empty
	 * needCompletedTutorials list.
	 */
	public static Object createTypeDef() {
		return new DynamicObject(new java.lang.String [] {"completed", "currentPart", "id", "needCompletedTutorials"}, new java.lang.Object [] {((Object) (false) ), ((Object) (null) ), ((Object) (shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.ID) ), ((Object) (new Array(new String[]{})) )}, new java.lang.String [0], new double [0]);
	}
	
	
	/**
	 * Restricts intents only during "use_booster"; any other part, or no part at all, allows
	 * everything.
	 */
	@Override public boolean canProcessIntent(String intent, Object data) {
		{
			if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_USE_BOOSTER, "id", true)))) {
				return Runtime.valEq(intent, Runtime.toString("battle.booster.any_char"));
			}
			
		}
		
		return true;
	}
	
	
	/**
	 * Both checks run in the same call. The first may advance to "after_use_booster", so the
	 * second can then complete at once if the battle already has turn 2 or more, or is won or
	 * lost.
	 */
	@Override public void postProcessIntentUpdate(String intent, String result) {
		Object storage = this.world.storageGet();
		{
			if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_USE_BOOSTER, "id", true)))) {
				if (Runtime.valEq(intent, Runtime.toString("battle.booster.any_char"))) {
					this.changeToNextPart();
				}
				
			}
			
		}
		
		// Finish once the battle reaches its second turn or ends
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_AFTER_USE_BOOSTER, "id", true)))) {
			// Without a battle in storage nothing happens and the tutorial stays on this part.
			if (!(Runtime.getField(storage, "battle", true) == null)) {
				// The turn is read as a number and truncated, so 2.0 or 2.7 both count as 2 and
				// complete.
				if (( ((int) (Runtime.getField_f(Runtime.getField(storage, "battle", true), "turn", true)) ) >= 2 )) {
					this.complete(null);
				}
				 else if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true)), Runtime.toString("WIN"))) {
					this.complete(null);
				}
				 else if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true)), Runtime.toString("LOSE"))) {
					this.complete(null);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Replaces boosters.ANY_CHAR with a new object whose count comes from the BOOSTERS map in
	 * GameConfig.INITIAL_VALUES. Because start calls onPartChanged first, the first speech line is
	 * set before this runs.
	 */
	@Override public void onStarted() {
		super.onStarted();
		Runtime.setField(Runtime.getField(Runtime.getField(this.world.storageGet(), "resources", true), "boosters", true), "ANY_CHAR", ((Object) (new DynamicObject(new java.lang.String [] {"count"}, new java.lang.Object [] {((Object) (((IMap) (Runtime.getField(GameConfig.INITIAL_VALUES, "BOOSTERS", true)) ).get(Runtime.toString("ANY_CHAR"))) )}, new java.lang.String [0], new double [0])) ));
	}
	
	
	/**
	 * The base call sends analytics first, then the line for the new part is shown.
	 */
	@Override public void onPartChanged(String oldPart) {
		super.onPartChanged(oldPart);
		{
			if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_USE_BOOSTER, "id", true)))) {
				this.world.speechBuilderTutorial.text(this.world.getLocalization("tutorial/battle_booster_anychar_1", null));
			}
			
		}
		
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(shared.project.tutorial.tutorials.TutorialBattleBoosterAnyChar.PART_AFTER_USE_BOOSTER, "id", true)))) {
			this.world.speechBuilderTutorial.text(this.world.getLocalization("tutorial/battle_booster_anychar_2", null));
		}
		
	}
	
	
	/**
	 * Covers the four overridden methods; other names fall through to TutorialBase.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "canProcessIntent":
				{
					executeDefault = false;
					return new Closure(this, "canProcessIntent");
				}
				
				
				case "onStarted":
				{
					executeDefault = false;
					return new Closure(this, "onStarted");
				}
				
				
				case "onPartChanged":
				{
					executeDefault = false;
					return new Closure(this, "onPartChanged");
				}
				
				
				case "postProcessIntentUpdate":
				{
					executeDefault = false;
					return new Closure(this, "postProcessIntentUpdate");
				}
				
				
				default:
				{
					executeDefault = true;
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
	
	
}
