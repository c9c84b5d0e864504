/*
 * Tracks a tutorial's progress through an ordered list of parts, keeping that progress in a
 * definition object looked up from world storage by id. The constructor binds and checks the
 * definition. After that, start sets currentPart to the first part, changeToPart and
 * changeToNextPart advance it one step, and complete clears it and sets completed. Each transition
 * emits a world event and then calls an overridable hook, except complete when silenced. The state
 * checks read only currentPart and completed. Intents reach subclasses through postProcessIntent,
 * which forwards them only while the tutorial is running, and the __hx_ methods expose members by
 * name for dynamic access.
 */
package shared.project.tutorial;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.project.model.World;

public class TutorialBase extends HxObject {
	/**
	 * Holds the object read from the stored tutorials entry; all progress is written into its
	 * currentPart and completed fields.
	 */
	public Object def;
	public World world;
	/**
	 * Ordered parts, each with an "id" field; their order decides which part may follow which.
	 */
	public Array<Object> parts;

	/**
	 * Leaves every field unset so that subclasses can run the static initializer themselves, as
	 * TutorialIntroComics1 does.
	 */
	public TutorialBase(EmptyObject empty) {
	}

	public TutorialBase(World world, String def_id, Array<Object> parts) {
		__hx_ctor_shared_project_tutorial_TutorialBase(this, world, def_id, parts);
	}

	/**
	 * Kept apart from the constructor so that subclasses built through the empty constructor can
	 * reuse it; it throws unless a definition exists under def_id and its own id equals def_id.
	 */
	protected static void __hx_ctor_shared_project_tutorial_TutorialBase(TutorialBase base, World world, String def_id,
			Array<Object> parts) {
		base.world = world;
		// the tutorial definition lives in the stored "tutorials" object, keyed by its id
		base.def = Reflect.field(Runtime.getField(world.storageGet(), "tutorials", true), def_id);
		if (base.def == null) {
			throw HaxeException.wrap("no def for tutorial:" + def_id);
		}
		// The stored id must equal the key, because every event and error message later reads
		// def.id rather than def_id.
		if (!Runtime.valEq(Runtime.toString(Runtime.getField(base.def, "id", true)), def_id)) {
			throw HaxeException.wrap("bad id.Excepted:" + def_id + " get:"
					+ Runtime.toString(Runtime.getField(base.def, "id", true)));
		}
		base.parts = parts;
	}

	/**
	 * Only a tutorial that is neither started nor completed may start; otherwise it throws with
	 * the tutorial id in the message.
	 */
	public void start() {
		String message = "can't start tutotial:" + Runtime.toString(Runtime.getField(def, "id", true));
		if (!canStart()) {
			if (message == null) {
				message = "assert";
			}
			throw HaxeException.wrap(message);
		}
		// For an empty parts list this yields null, and start stops with "can't start no part".
		Object p = parts.__get(0);
		if (p == null) {
			throw HaxeException.wrap("can't start no part");
		}
		// currentPart is written before the events fire, so listeners and the hooks already see
		// the first part.
		Runtime.setField(def, "currentPart", Runtime.toString(Runtime.getField(p, "id", true)));
		String tutorialId = Runtime.toString(Runtime.getField(def, "id", true));
		world.eventEmit("TUTORIAL_STARTED", new DynamicObject(new String[]{"tutorial"}, new Object[]{tutorialId},
				new String[0], new double[0]));
		String partTutorialId = Runtime.toString(Runtime.getField(def, "id", true));
		String currentPart = Runtime.toString(Runtime.getField(def, "currentPart", true));
		world.eventEmit("TUTORIAL_PART_CHANGED", new DynamicObject(new String[]{"part", "tutorial"},
				new Object[]{currentPart, partTutorialId}, new String[0], new double[0]));
		// The previous part is null because nothing ran before; onPartChanged runs before
		// onStarted.
		onPartChanged(null);
		onStarted();
	}

	/**
	 * A null or false silent emits TUTORIAL_COMPLETED and calls onCompleted; true only updates the
	 * state.
	 */
	public void complete(Object silent) {
		boolean silenced = Runtime.eq(silent, null) ? false : Runtime.toBool((Boolean) silent);
		// With currentPart null and completed true, isStarted, canStart and canProcess all return
		// false afterwards.
		Runtime.setField(def, "currentPart", null);
		Runtime.setField(def, "completed", Boolean.valueOf(true));
		if (!silenced) {
			String tutorialId = Runtime.toString(Runtime.getField(def, "id", true));
			world.eventEmit("TUTORIAL_COMPLETED", new DynamicObject(new String[]{"tutorial"},
					new Object[]{tutorialId}, new String[0], new double[0]));
			onCompleted();
		}
	}

	public String getCurrentPart() {
		return Runtime.toString(Runtime.getField(def, "currentPart", true));
	}

	/**
	 * Linear scan returning the index of the first part whose id matches, or -1; a null id returns
	 * -1 without scanning.
	 */
	public int findPartIdxById(String id) {
		if (id == null) {
			return -1;
		}
		int idx = 0;
		int length = parts.length;
		while (idx < length) {
			int i = idx++;
			if (Runtime.valEq(Runtime.toString(Runtime.getField(parts.__get(i), "id", true)), id)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * When not started, the current index is -1, so this targets parts[0]; from part 1 of 3 it
	 * targets part 2.
	 */
	public void changeToNextPart() {
		int currentIdx = findPartIdxById(Runtime.toString(Runtime.getField(def, "currentPart", true)));
		changeToPart(Runtime.toString(Runtime.getField(parts.__get(currentIdx + 1), "id", true)));
	}

	/**
	 * Allows moving only to the part directly after the current one. With parts [a, b, c] and
	 * current a (0), b (1) passes and c (2) throws. With no current part, fromIdx is -1, so only
	 * index 0 passes.
	 */
	public void changeToPart(String partId) {
		int fromIdx = findPartIdxById(Runtime.toString(Runtime.getField(def, "currentPart", true)));
		int toIdx = findPartIdxById(partId);
		String prevPart = Runtime.toString(Runtime.getField(def, "currentPart", true));
		// The existence checks apply only once a part is set; before that, the step check alone
		// decides.
		if (prevPart != null) {
			if (Runtime.valEq(prevPart, partId)) {
				throw HaxeException.wrap("change to current part");
			}
			if (fromIdx == -1) {
				throw HaxeException.wrap("unknow part state:" + prevPart);
			}
			if (toIdx == -1) {
				throw HaxeException.wrap("unknow new part state:" + toIdx);
			}
		}
		// parts may only advance one step at a time
		if (fromIdx + 1 != toIdx) {
			throw HaxeException.wrap("can change from part:" + prevPart + "(" + fromIdx + "}) to part:" + partId + "("
					+ toIdx + ")}");
		}
		// The event carries the new part, the previous part and the tutorial id, and the hook then
		// receives the previous part.
		Runtime.setField(def, "currentPart", partId);
		String tutorialId = Runtime.toString(Runtime.getField(def, "id", true));
		String currentPart = Runtime.toString(Runtime.getField(def, "currentPart", true));
		world.eventEmit("TUTORIAL_PART_CHANGED", new DynamicObject(new String[]{"part", "prevPart", "tutorial"},
				new Object[]{currentPart, prevPart, tutorialId}, new String[0], new double[0]));
		onPartChanged(prevPart);
	}

	/**
	 * Empty hooks for subclasses; they run after the matching event has been emitted.
	 */
	public void onPartChanged(String pastPart) {
	}

	public void onCompleted() {
	}

	public void onStarted() {
	}

	/**
	 * True only while a part is set and the tutorial is not completed; this gates
	 * postProcessIntent.
	 */
	public boolean canProcess() {
		if (Runtime.toString(Runtime.getField(def, "currentPart", true)) != null) {
			return !Runtime.toBool((Boolean) Runtime.getField(def, "completed", true));
		}
		return false;
	}

	public boolean isStarted() {
		return Runtime.toString(Runtime.getField(def, "currentPart", true)) != null;
	}

	public boolean isCompleted() {
		return Runtime.toBool((Boolean) Runtime.getField(def, "completed", true));
	}

	/**
	 * Keeps completed, so a completed tutorial still cannot start again; resetAll also clears
	 * completed, making canStart true.
	 */
	public void reset() {
		Runtime.setField(def, "currentPart", null);
	}

	public void resetAll() {
		Runtime.setField(def, "currentPart", null);
		Runtime.setField(def, "completed", Boolean.valueOf(false));
	}

	/**
	 * The mirror image of canProcess: true only when no part is set and the tutorial is not
	 * completed.
	 */
	public boolean canStart() {
		if (Runtime.toString(Runtime.getField(def, "currentPart", true)) == null) {
			return !Runtime.toBool((Boolean) Runtime.getField(def, "completed", true));
		}
		return false;
	}

	/**
	 * Subclass hook for intent handling; it is reached only through postProcessIntent while
	 * canProcess holds.
	 */
	public void postProcessIntentUpdate(String intent, String data) {
	}

	/**
	 * The default accepts every intent; subclasses narrow it per part.
	 */
	public boolean canProcessIntent(String intent) {
		return true;
	}

	public void postProcessIntent(String intent, String data) {
		if (canProcess()) {
			postProcessIntentUpdate(intent, data);
		}
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "def":
					def = value;
					return value;
				default:
					break;
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "def":
					def = value;
					return value;
				case "parts":
					parts = (Array<Object>) value;
					return value;
				case "world":
					world = (World) value;
					return value;
				default:
					break;
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "canProcess":
					return new Closure(this, "canProcess");
				case "onCompleted":
					return new Closure(this, "onCompleted");
				case "canProcessIntent":
					return new Closure(this, "canProcessIntent");
				case "complete":
					return new Closure(this, "complete");
				case "onStarted":
					return new Closure(this, "onStarted");
				case "findPartIdxById":
					return new Closure(this, "findPartIdxById");
				case "resetAll":
					return new Closure(this, "resetAll");
				case "isCompleted":
					return new Closure(this, "isCompleted");
				case "canStart":
					return new Closure(this, "canStart");
				case "changeToPart":
					return new Closure(this, "changeToPart");
				case "getCurrentPart":
					return new Closure(this, "getCurrentPart");
				case "def":
					return def;
				case "parts":
					return parts;
				case "reset":
					return new Closure(this, "reset");
				case "start":
					return new Closure(this, "start");
				case "world":
					return world;
				case "postProcessIntentUpdate":
					return new Closure(this, "postProcessIntentUpdate");
				case "postProcessIntent":
					return new Closure(this, "postProcessIntent");
				case "isStarted":
					return new Closure(this, "isStarted");
				case "changeToNextPart":
					return new Closure(this, "changeToNextPart");
				case "onPartChanged":
					return new Closure(this, "onPartChanged");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "def":
					return Runtime.toDouble(def);
				default:
					break;
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "canProcess":
					return canProcess();
				case "onCompleted":
					onCompleted();
					return null;
				case "canProcessIntent":
					return canProcessIntent(Runtime.toString(dynargs[0]));
				case "complete":
					complete(dynargs.length > 0 ? dynargs[0] : null);
					return null;
				case "onStarted":
					onStarted();
					return null;
				case "findPartIdxById":
					return findPartIdxById(Runtime.toString(dynargs[0]));
				case "resetAll":
					resetAll();
					return null;
				case "isCompleted":
					return isCompleted();
				case "canStart":
					return canStart();
				case "changeToPart":
					changeToPart(Runtime.toString(dynargs[0]));
					return null;
				case "getCurrentPart":
					return getCurrentPart();
				case "reset":
					reset();
					return null;
				case "start":
					start();
					return null;
				case "postProcessIntentUpdate":
					postProcessIntentUpdate(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
					return null;
				case "postProcessIntent":
					postProcessIntent(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
					return null;
				case "isStarted":
					return isStarted();
				case "changeToNextPart":
					changeToNextPart();
					return null;
				case "onPartChanged":
					onPartChanged(Runtime.toString(dynargs[0]));
					return null;
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("parts");
		baseArr.push("world");
		baseArr.push("def");
		super.__hx_getFields(baseArr);
	}
}
