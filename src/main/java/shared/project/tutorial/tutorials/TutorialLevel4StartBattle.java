/*
 * Runs the one-step tutorial that asks the player to open level 4. While def's current part is
 * start_level, only map.select_level is let through, a yes is rewritten into a level 4 selection,
 * a no becomes the leave-confirm modal, and an unrecognised answer repeats the correction line. A
 * successful level selection calls complete. The base tutorial holds def and world, and every
 * check here reads def.currentPart afresh. The two field-lookup methods let the Haxe runtime reach
 * these methods by name.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel4StartBattle extends TutorialBase {
	public static String ID = "Level4StartBattle";
	/**
	 * This is the only part. Every check below compares def.currentPart with its id, so changing
	 * the id changes which state all of them match.
	 */
	public static Object PART_START_LEVEL = new DynamicObject(new String[] { "id" }, new Object[] { "start_level" }, new String[] {  }, new double[] {  });
	public static Array<Object> PARTS = new Array<>(new Object[] { PART_START_LEVEL });;
	public TutorialLevel4StartBattle(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	/**
	 * Initialization takes two steps: the base constructor runs with the empty marker, then the
	 * static initializer hands ID and PARTS to the base initializer.
	 */
	public TutorialLevel4StartBattle(World world) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4StartBattle(this, world);
	}

	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4StartBattle(TutorialLevel4StartBattle tutorial, World world) {
		TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, TutorialLevel4StartBattle.ID, TutorialLevel4StartBattle.PARTS);
	}

	/**
	 * The starting definition record is not completed, has no current part, carries this
	 * tutorial's ID and lists no prerequisite tutorials.
	 */
	public static Object createTypeDef() {
		return new DynamicObject(new String[] { "completed", "currentPart", "id", "needCompletedTutorials" }, new Object[] { false, null, TutorialLevel4StartBattle.ID, new Array<>(new String[] {  }) }, new String[] {  }, new double[] {  });
	}

	/**
	 * A no answer is accepted only while start_level is current; postProcessIntentUpdate later
	 * swaps a successful one for the leave-confirm modal.
	 */
	public boolean canProcessNo() {
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true)))) {
			return true;
		}

		return false;
	}

	/**
	 * Inside start_level only map.select_level returns true. Any intent passes when another part,
	 * or none, is current.
	 */
	public boolean canProcessIntent(String intent, Object data) {
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true)))) {
			if (Runtime.valEq(intent, Runtime.toString("map.select_level"))) {
				return true;
			}
			else {
				return false;
			}

		}
		else {
			return true;
		}

	}

	public void sayWrong() {
		this.world.speechBuilderTutorial.textRepeat(this.world.getLocalizationSafe("tutorial/level_4_start_1_wrong", null), 1, 1.0);
	}

	/**
	 * These three checks are separate ifs, not a chain, so each is tested on every call; all of
	 * them act only while start_level is current.
	 */
	public void postProcessIntentUpdate(String intent, String result) {
		if (Runtime.valEq(intent, Runtime.toString("main.fallback")) && Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true)))) {
			this.sayWrong();
		}

		if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true))) && Runtime.valEq(intent, Runtime.toString("tutorial.no"))) && Runtime.valEq(result, Runtime.toString("SUCCESS"))) {
			this.world.tutorialsModel.replaceCurrentIntent(Runtime.toString("modal.main_leave_confirm.show"), null);
		}

		if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true))) && Runtime.valEq(intent, Runtime.toString("map.select_level"))) && Runtime.valEq(result, Runtime.toString("SUCCESS"))) {
			this.complete(null);
		}

	}

	public Object replaceIntent(String intent, Object data) {
		if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true))) && Runtime.valEq(intent, Runtime.toString("tutorial.yes")))) {
			// A yes becomes a map.select_level intent whose data holds level = 4. DynamicObject
			// takes object fields in its first two arrays and numeric fields in its last two,
			// which is why 4 is passed as a double.
			Object levelData = new DynamicObject(new String[] {  }, new Object[] {  }, new String[] { "level" }, new double[] { ((double)(4)) });
			return new DynamicObject(new String[] { "data", "intent" }, new Object[] { levelData, Runtime.toString("map.select_level") }, new String[] {  }, new double[] {  });
		}
		else {
			return new DynamicObject(new String[] { "data", "intent" }, new Object[] { data, intent }, new String[] {  }, new double[] {  });
		}

	}

	public void onStarted() {
		super.onStarted();
	}

	/**
	 * Starts only when canStart allows it, the help tutorial is completed and the level 4 battle
	 * tutorial is not; for example, with help done but level4Battle already completed, nothing
	 * happens. The event and data arguments are not read.
	 */
	public void checkAndStart(String event, Object data) {
		if (((this.canStart() && this.world.tutorialsModel.help.isCompleted()) && !this.world.tutorialsModel.level4Battle.isCompleted())) {
			this.start();
		}

	}

	public void onPartChanged(String partID) {
		// The base handler runs first, and the prompt is spoken only when the new current part is
		// start_level.
		super.onPartChanged(partID);
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4StartBattle.PART_START_LEVEL, "id", true)))) {
			this.world.speechBuilderTutorial.text(this.world.getLocalization("tutorial/level_4_start_1", null));
		}

	}

	/**
	 * Returns a closure bound to this instance for each method this class overrides; a null or
	 * unknown name goes to the base lookup.
	 */
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean delegate = (field == null);
		if (!delegate) {
			switch (field) {
				case "canProcessIntent":{
					return new Closure(this, "canProcessIntent");
				}

				case "canProcessNo":{
					return new Closure(this, "canProcessNo");
				}

				case "checkAndStart":{
					return new Closure(this, "checkAndStart");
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

				case "replaceIntent":{
					return new Closure(this, "replaceIntent");
				}

				case "sayWrong":{
					return new Closure(this, "sayWrong");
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

	/**
	 * Switches on the name's hash, then confirms with equals, so a colliding name falls through to
	 * the base. sayWrong is called directly; the other names go through Runtime.slowCallField with
	 * the given arguments.
	 */
	public Object __hx_invokeField(String field, Object[] dynargs) {
		switch (field.hashCode()) {
			case -1998750590:{
				if (field.equals("sayWrong")) {
					this.sayWrong();
					return null;
				}

				break;
			}

			case -1843744096:{
				if (field.equals("canProcessNo")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case -1042263045:{
				if (field.equals("canProcessIntent")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case -560905822:{
				if (field.equals("onStarted")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case 146499028:{
				if (field.equals("postProcessIntentUpdate")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case 774307440:{
				if (field.equals("replaceIntent")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case 1452845555:{
				if (field.equals("checkAndStart")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

			case 2016827362:{
				if (field.equals("onPartChanged")) {
					return Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}

		}

		return super.__hx_invokeField(field, dynargs);
	}

}
