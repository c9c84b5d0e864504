/*
 * Tracks the first turn of the level 5 battle. It allows every intent, and after each update it
 * reads the battle record from world storage. Once the turn counter reaches 2 during start_battle,
 * it moves on to the next part; when turn_2 becomes current, onPartChanged completes the tutorial.
 * Leaving for the map, win or lose context, or having no battle record, also completes it, and
 * resetAll follows unless turn_2 was current.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel5Battle extends TutorialBase {
	public static String ID = "Level5Battle";
	public static Object PART_START_BATTLE = new DynamicObject(new String[] { "id" }, new Object[] { "start_battle" }, new String[] {  }, new double[] {  });
	public static Object PART_TURN_2 = new DynamicObject(new String[] { "id" }, new Object[] { "turn_2" }, new String[] {  }, new double[] {  });
	public static Array<Object> PARTS = new Array<>(new Object[] { PART_START_BATTLE, PART_TURN_2 });;
	public TutorialLevel5Battle(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	public TutorialLevel5Battle(World world) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel5Battle(this, world);
	}

	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel5Battle(TutorialLevel5Battle tutorial, World world) {
		TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, TutorialLevel5Battle.ID, TutorialLevel5Battle.PARTS);
	}

	public static Object createTypeDef() {
		return new DynamicObject(new String[] { "completed", "currentPart", "id", "needCompletedTutorials" }, new Object[] { false, null, TutorialLevel5Battle.ID, new Array<>(new String[] {  }) }, new String[] {  }, new double[] {  });
	}

	public boolean canProcessIntent(String intent, Object data) {
		return true;
	}

	public void postProcessIntentUpdate(String intent, String result) {
		Object storage = this.world.storageGet();
		// The battle record is read once here, before any part change below, so the exit check
		// uses the battle state at entry.
		Object battle = Runtime.getField(this.world.storageGet(), "battle", true);
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel5Battle.PART_START_BATTLE, "id", true)))) {
			if (Runtime.getField(storage, "battle", true) != null) {
				// The turn value is read as a number and truncated to int, so turn 1 stays in
				// start_battle while turn 2 or 3 advances. Without a battle record nothing is
				// checked.
				if (((int)(Runtime.getField_f(Runtime.getField(storage, "battle", true), "turn", true))) >= 2) {
					this.changeToNextPart();
				}

			}

		}

		// This exit check is skipped for map.start_battle itself. It fires when there is no battle
		// record, or when any of the map, battle_win or battle_lose contexts is non-empty.
		if (((!Runtime.valEq(intent, Runtime.toString("map.start_battle")) && ((((battle == null) || this.world.contextExistNotEmpty(Runtime.toString("map"))) || this.world.contextExistNotEmpty(Runtime.toString("battle_win"))) || this.world.contextExistNotEmpty(Runtime.toString("battle_lose")))))) {
			// The part id is captured before complete, so the decision below sees the part that
			// was current when the player left.
			String currentPartID = Runtime.toString(Runtime.getField(this.def, "currentPart", true));
			this.complete(null);
			// Leaving before turn_2 also calls resetAll; leaving from turn_2 leaves only the
			// completion.
			if (!Runtime.valEq(currentPartID, Runtime.toString(Runtime.getField(TutorialLevel5Battle.PART_TURN_2, "id", true)))) {
				this.resetAll();
			}

			return;
		}

	}

	public void onStarted() {
		super.onStarted();
	}

	public void onPartChanged(String partID) {
		super.onPartChanged(partID);
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel5Battle.PART_START_BATTLE, "id", true)))) {
			this.world.speechBuilderTutorial.text(this.world.getLocalization("tutorial/level_5_battle_1", null));
		}

		// Reaching turn_2 is itself the completion condition.
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel5Battle.PART_TURN_2, "id", true)))) {
			this.complete(null);
		}

	}

	/**
	 * Exposes the four overridden methods as bound closures by name, and other names go to the
	 * base lookup. This class has no __hx_invokeField of its own, so calls by name use the
	 * inherited dispatch.
	 */
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean delegate = (field == null);
		if (!delegate) {
			switch (field) {
				case "canProcessIntent":{
					return new Closure(this, "canProcessIntent");
				}

				case "onPartChanged":{
					return new Closure(this, "onPartChanged");
				}

				case "onStarted":{
					return new Closure(this, "onStarted");
				}

				case "postProcessIntentUpdate":{
					return new Closure(this, "postProcessIntentUpdate");
				}

				default:{
					delegate = true;
				}

			}
		}

		if (delegate) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else {
			throw null;
		}

	}

}
