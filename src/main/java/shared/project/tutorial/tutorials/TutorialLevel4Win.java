/*
 * Runs the one-step tutorial shown after winning level 4. While def's current part is map, only
 * battle.win.map is accepted, a yes is rewritten to battle.win.map, a no becomes the leave-confirm
 * modal, and an unrecognised answer gets a correction line. Entering the part speaks two lines
 * with pauses, and a successful battle.win.map completes the tutorial. The completion handler then
 * starts the upgrade-hero tutorial. The field-lookup methods expose these methods to the Haxe
 * runtime by name.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.World;

public class TutorialLevel4Win extends TutorialBase {
	public static String ID = "Level4Win";
	/**
	 * This is the only part; every check compares def.currentPart with its id.
	 */
	public static Object PART_MAP = new DynamicObject(new String[] { "id" }, new Object[] { "map" }, new String[] {  }, new double[] {  });
	public static Array<Object> PARTS = new Array<>(new Object[] { PART_MAP });;
	public TutorialLevel4Win(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	/**
	 * The base constructor runs with the empty marker, then the static initializer passes ID and
	 * PARTS to the base initializer.
	 */
	public TutorialLevel4Win(World world) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4Win(this, world);
	}

	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialLevel4Win(TutorialLevel4Win tutorial, World world) {
		TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(tutorial, world, TutorialLevel4Win.ID, TutorialLevel4Win.PARTS);
	}

	/**
	 * The default record is not completed, has no current part, carries this tutorial's ID and has
	 * an empty prerequisite list.
	 */
	public static Object createTypeDef() {
		return new DynamicObject(new String[] { "completed", "currentPart", "id", "needCompletedTutorials" }, new Object[] { false, null, TutorialLevel4Win.ID, new Array<>(new String[] {  }) }, new String[] {  }, new double[] {  });
	}

	public boolean canProcessNo() {
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true)))) {
			return true;
		}

		return false;
	}

	/**
	 * Inside map only battle.win.map is allowed. Any intent passes when another part, or none, is
	 * current.
	 */
	public boolean canProcessIntent(String intent, Object data) {
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true)))) {
			if (Runtime.valEq(intent, Runtime.toString("battle.win.map"))) {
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
		this.world.speechBuilderTutorial.text(this.world.getLocalizationSafe("tutorial/level_4_win_2_wrong", null));
	}

	/**
	 * These checks form an else-if chain. A main.fallback intent stops at the first branch, which
	 * speaks the correction only while map is current, and never reaches the later branches.
	 */
	public void postProcessIntentUpdate(String intent, String result) {
		if (Runtime.valEq(intent, Runtime.toString("main.fallback"))) {
			if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true)))) {
				this.sayWrong();
			}

		}
		else if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true))) && Runtime.valEq(intent, Runtime.toString("tutorial.no"))) && Runtime.valEq(result, Runtime.toString("SUCCESS"))) {
			// A successful no is replaced by the leave-confirm modal intent with null data, and a
			// successful battle.win.map ends the tutorial.
			this.world.tutorialsModel.replaceCurrentIntent(Runtime.toString("modal.main_leave_confirm.show"), null);
		}
		else if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true))) && Runtime.valEq(intent, Runtime.toString("battle.win.map"))) && Runtime.valEq(result, Runtime.toString("SUCCESS"))) {
			this.complete(null);
		}

	}

	public void onStarted() {
		super.onStarted();
	}

	public void onPartChanged(String partID) {
		super.onPartChanged(partID);
		if (Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true)))) {
			// Speaks both win lines in one chain: a 0.33 break, the first line, a 0.5 break, then
			// the second line. getLocalization is used here, while sayWrong uses the safe variant.
			this.world.speechBuilderTutorial.breakTime(0.33).text(this.world.getLocalization("tutorial/level_4_win_1", null)).breakTime(0.5).text(this.world.getLocalization("tutorial/level_4_win_2", null));
		}

	}

	public void onCompleted() {
		// The base completion handling runs first; then the upgrade-hero tutorial is started
		// directly, which chains the two tutorials.
		super.onCompleted();
		this.world.tutorialsModel.upgradeHero.start();
	}

	public Object replaceIntent(String intent, Object data) {
		if ((Runtime.valEq(Runtime.toString(Runtime.getField(this.def, "currentPart", true)), Runtime.toString(Runtime.getField(TutorialLevel4Win.PART_MAP, "id", true))) && Runtime.valEq(intent, Runtime.toString("tutorial.yes")))) {
			// A yes becomes a battle.win.map intent with no data field at all, not even a null
			// one.
			return new DynamicObject(new String[] { "intent" }, new Object[] { Runtime.toString("battle.win.map") }, new String[] {  }, new double[] {  });
		}
		else {
			// Other intents pass through unchanged in a new record.
			return new DynamicObject(new String[] { "data", "intent" }, new Object[] { data, intent }, new String[] {  }, new double[] {  });
		}

	}

	/**
	 * Each overridden method is returned as a closure bound to this instance; a null or unknown
	 * name goes to the base lookup.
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

				case "onCompleted":{
					return new Closure(this, "onCompleted");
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
	 * Matches on the name's hash, then checks equals to rule out collisions. sayWrong is called
	 * directly, the rest go through Runtime.slowCallField, and anything unmatched goes to the
	 * base.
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

			case -1433717972:{
				if (field.equals("onCompleted")) {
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
