/*
 * Tracks one tutorial as an ordered list of parts. Its progress is kept in a def object, which is
 * looked up by id under the world storage's "tutorials" entry. The "currentPart" field in def
 * marks it as started, and the "completed" flag marks it as finished. start moves to the first
 * part, changeToPart and changeToNextPart advance strictly one part at a time, and complete clears
 * the current part and sets the flag. Each transition emits world events and then calls an onX
 * hook that sends analytics. Subclasses override the hooks and intent methods, and the __hx_
 * methods expose members by name to the Haxe runtime.
 */
package shared.project.tutorial.tutorials;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.project.analytics.AnalyticsHelper;
import shared.project.model.World;

public class TutorialBase extends HxObject {
	/**
	 * Leaves every field unset; subclasses call this and then run the static initializer
	 * themselves.
	 */
	public TutorialBase(EmptyObject empty) {
	}
	
	
	public TutorialBase(World world, String defID, Array<Object> parts) {
		shared.project.tutorial.tutorials.TutorialBase.__hx_ctor_shared_project_tutorial_tutorials_TutorialBase(this, world, defID, parts);
	}
	
	
	/**
	 * Shared initializer behind the constructors. It binds def and throws when storage has no
	 * entry for defID or when the entry's id differs from defID. The parts list is not checked
	 * here; start checks only that a first part exists.
	 */
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialBase(shared.project.tutorial.tutorials.TutorialBase tutorial, World world, String defID, Array<Object> parts) {
		tutorial.world = world;
		// All later state changes (currentPart, completed) are written into this def object.
		tutorial.def = Reflect.field(Runtime.getField(world.storageGet(), "tutorials", true), defID);
		if (( tutorial.def == null )) {
			throw HaxeException.wrap(( "no def for tutorial:" + defID ));
		}
		
		if (!Runtime.valEq(Runtime.toString(Runtime.getField(tutorial.def, "id", true)), defID)) {
			throw HaxeException.wrap(( (( ( "bad id.Excepted:" + defID ) + " get:" )) + Runtime.toString(Runtime.getField(tutorial.def, "id", true)) ));
		}
		
		tutorial.parts = parts;
	}
	
	
	/**
	 * Holds at least id, currentPart (null when not started) and completed.
	 */
	public Object def;
	
	public World world;
	
	/**
	 * Each part is an object with an id; list order is the only order in which changeToPart lets
	 * parts advance.
	 */
	public Array<Object> parts;
	
	/**
	 * Requires canStart, meaning no current part and not completed, else it throws with the
	 * tutorial id. Hooks run in this order: onPartChanged(null) first, onStarted last.
	 */
	public void start() {
		{
			String message = ( "can't start tutotial:" + Runtime.toString(Runtime.getField(this.def, "id", true)) );
			{
				if (!this.canStart()) {
					if (( message == null )) {
						message = "assert";
					}
					
					throw HaxeException.wrap(message);
				}
				
			}
			
		}
		
		// A null first part aborts the start before anything is written to def.
		Object firstPart = this.parts.__get(0);
		{
			if (( firstPart == null )) {
				throw HaxeException.wrap("can't start no part");
			}
			
		}
		
		// Set before the events are emitted, so listeners reading def already see the tutorial as
		// started.
		Runtime.setField(this.def, "currentPart", Runtime.toString(Runtime.getField(firstPart, "id", true)));
		{
			this.world.eventEmit("TUTORIAL_STARTED", new DynamicObject(new java.lang.String [] {"tutorial"}, new java.lang.Object [] {((Object) (Runtime.toString(Runtime.getField(this.def, "id", true))) )}, new java.lang.String [0], new double [0]));
		}
		
		{
			// This first part change carries no prevPart, unlike the one emitted by changeToPart.
			this.world.eventEmit("TUTORIAL_PART_CHANGED", new DynamicObject(new java.lang.String [] {"part", "tutorial"}, new java.lang.Object [] {((Object) (Runtime.toString(Runtime.getField(this.def, "currentPart", true))) ), ((Object) (Runtime.toString(Runtime.getField(this.def, "id", true))) )}, new java.lang.String [0], new double [0]));
			this.onPartChanged(null);
		}
		
		this.onStarted();
	}
	
	
	/**
	 * The optional argument is read as false when null. Completing does not check that the
	 * tutorial was started. Afterwards isStarted and canStart are both false until resetAll runs.
	 */
	public void complete(Object skipEventsArg) {
		boolean skipEvents = ( Runtime.eq(skipEventsArg, null) ? false : Runtime.toBool((Boolean) skipEventsArg) );
		Runtime.toString(Runtime.setField(this.def, "currentPart", null));
		Runtime.toBool((Boolean) Runtime.setField(this.def, "completed", java.lang.Boolean.valueOf(true)));
		{
			if (!skipEvents) {
				{
					this.world.eventEmit("TUTORIAL_COMPLETED", new DynamicObject(new java.lang.String [] {"tutorial"}, new java.lang.Object [] {((Object) (Runtime.toString(Runtime.getField(this.def, "id", true))) )}, new java.lang.String [0], new double [0]));
				}
				
				this.onCompleted();
			}
			
		}
		
	}
	
	
	public String getCurrentPart() {
		return Runtime.toString(Runtime.getField(this.def, "currentPart", true));
	}
	
	
	/**
	 * Linear scan comparing each part's id. It returns -1 for a null id or no match; with parts
	 * [use_booster, after_use_booster], "after_use_booster" gives 1.
	 */
	public int findPartIdxById(String id) {
		{
			if (( id == null )) {
				return -1;
			}
			
		}
		
		int idx = 0;
		int count = this.parts.length;
		while ((idx < count)) {
			int i = idx++;
			if (Runtime.valEq(Runtime.toString(Runtime.getField(this.parts.__get(i), "id", true)), id)) {
				return i;
			}
			
		}
		
		return -1;
	}
	
	
	/**
	 * Finds the current part's index and passes the id of the part one after it to changeToPart.
	 * With current "use_booster" (index 0) it moves to index 1. With no current part the index is
	 * -1, so it picks part 0.
	 */
	public void changeToNextPart() {
		this.changeToPart(Runtime.toString(Runtime.getField(this.parts.__get((this.findPartIdxById(Runtime.toString(Runtime.getField(this.def, "currentPart", true))) + 1)), "id", true)));
	}
	
	
	public boolean canProcessNo() {
		return false;
	}
	
	
	/**
	 * Allows only a single forward step. When a part is already current, it throws on the same id
	 * or on an unknown old or new id. Then prIdx + 1 must equal nextIdx. On success it stores the
	 * new id, emits TUTORIAL_PART_CHANGED with prevPart, and calls onPartChanged.
	 */
	public void changeToPart(String id) {
		int prIdx = this.findPartIdxById(Runtime.toString(Runtime.getField(this.def, "currentPart", true)));
		int nextIdx = this.findPartIdxById(id);
		String oldPart = Runtime.toString(Runtime.getField(this.def, "currentPart", true));
		{
			if (( oldPart != null )) {
				if (Runtime.valEq(oldPart, id)) {
					throw HaxeException.wrap("change to current part");
				}
				
				if ((prIdx == -1)) {
					throw HaxeException.wrap(( "unknow part state:" + oldPart ));
				}
				
				if ((nextIdx == -1)) {
					throw HaxeException.wrap(( "unknow new part state:" + id ));
				}
				
			}
			
		}
		
		// With no current part prIdx is -1, so only index 0 passes. An unknown id gives nextIdx
		// -1, and since -1 + 1 = 0 is not -1 it throws.
		if (!(( prIdx + 1 ) == nextIdx)) {
			throw HaxeException.wrap(( (( (( (( (( (( (( (( "can change from part:" + oldPart )) + "(" )) + prIdx )) + "}) to part:" )) + id )) + "(" )) + nextIdx )) + ")}" ));
		}
		
		Runtime.toString(Runtime.setField(this.def, "currentPart", id));
		{
			this.world.eventEmit("TUTORIAL_PART_CHANGED", new DynamicObject(new java.lang.String [] {"part", "prevPart", "tutorial"}, new java.lang.Object [] {((Object) (Runtime.toString(Runtime.getField(this.def, "currentPart", true))) ), ((Object) (oldPart) ), ((Object) (Runtime.toString(Runtime.getField(this.def, "id", true))) )}, new java.lang.String [0], new double [0]));
		}
		
		this.onPartChanged(oldPart);
	}
	
	
	/**
	 * The last argument is the old part's index, which is -1 when oldPart is null, as it is when
	 * called from start.
	 */
	public void onPartChanged(String oldPart) {
		AnalyticsHelper.sendTutorialPartChangedEvent(this.world, Runtime.toString(Runtime.getField(this.def, "id", true)), oldPart, Runtime.toString(Runtime.getField(this.def, "currentPart", true)), this.findPartIdxById(oldPart));
	}
	
	
	public void onCompleted() {
		AnalyticsHelper.sendTutorialFinishedEvent(this.world, Runtime.toString(Runtime.getField(this.def, "id", true)));
	}
	
	
	public void onStarted() {
		AnalyticsHelper.sendTutorialStartedEvent(this.world, Runtime.toString(Runtime.getField(this.def, "id", true)));
	}
	
	
	/**
	 * True only while a part is current and completed is not set.
	 */
	public boolean canProcess() {
		{
			if (( Runtime.toString(Runtime.getField(this.def, "currentPart", true)) != null )) {
				return !(Runtime.toBool((Boolean) Runtime.getField(this.def, "completed", true)));
			}
			
		}
		
		return false;
	}
	
	
	public boolean isStarted() {
		return (Runtime.toString(Runtime.getField(this.def, "currentPart", true)) != null);
	}
	
	
	public boolean isCompleted() {
		return Runtime.toBool((Boolean) Runtime.getField(this.def, "completed", true));
	}
	
	
	/**
	 * Clears only the current part and keeps the completed flag, so a completed tutorial still
	 * cannot start again.
	 */
	public void reset() {
		Runtime.toString(Runtime.setField(this.def, "currentPart", null));
	}
	
	
	/**
	 * Returns def to its untouched state, so canStart becomes true again.
	 */
	public void resetAll() {
		Runtime.toString(Runtime.setField(this.def, "currentPart", null));
		Runtime.toBool((Boolean) Runtime.setField(this.def, "completed", java.lang.Boolean.valueOf(false)));
	}
	
	
	/**
	 * True only before the first start, or after reset or resetAll when not completed.
	 */
	public boolean canStart() {
		{
			if (( Runtime.toString(Runtime.getField(this.def, "currentPart", true)) == null )) {
				return !(Runtime.toBool((Boolean) Runtime.getField(this.def, "completed", true)));
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Empty hook that subclasses fill in. It is reached through postProcessIntent only while
	 * canProcess holds.
	 */
	public void postProcessIntentUpdate(String intent, String result) {
		{
		}
		
	}
	
	
	/**
	 * Empty in this class.
	 */
	public void checkAndStart(String intent, Object data) {
		{
		}
		
	}
	
	
	/**
	 * By default every intent is allowed.
	 */
	public boolean canProcessIntent(String intent, Object data) {
		return true;
	}
	
	
	/**
	 * Subclasses override postProcessIntentUpdate; it runs only while the tutorial is in progress.
	 */
	public void postProcessIntent(String intent, String result) {
		if (this.canProcess()) {
			this.postProcessIntentUpdate(intent, result);
		}
	}
	
	
	/**
	 * A tutorial that was in progress loses its current part but keeps its completed flag, so
	 * start can later run again from part 0.
	 */
	public void checkOnGameRestart() {
		{
			if (this.isStarted()) {
				this.reset();
			}
			
		}
		
	}
	
	
	/**
	 * The default leaves the intent unchanged, wrapping it as {intent, data}.
	 */
	public Object replaceIntent(String intent, Object data) {
		return new DynamicObject(new java.lang.String [] {"data", "intent"}, new java.lang.Object [] {((Object) (data) ), ((Object) (intent) )}, new java.lang.String [0], new double [0]);
	}
	
	
	// Reflective field and method access used by the Haxe runtime; unknown names go to the superclass.
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// For "def" the double is boxed and stored as the def object.
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "def":
				{
					executeDefault = false;
					this.def = value;
					return value;
				}
				
				default:
				{
					executeDefault = true;
				}
				
			}
			
		}
		
		if (executeDefault) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		 else {
			throw null;
		}
	}
	
	
	/**
	 * Assigns parts, world or def by name with a cast; any other name is passed to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "parts":
				{
					executeDefault = false;
					this.parts = ((Array<Object>) value);
					return value;
				}
				
				
				case "world":
				{
					executeDefault = false;
					this.world = ((World) (value) );
					return value;
				}
				
				
				case "def":
				{
					executeDefault = false;
					this.def = value;
					return value;
				}
				
				
				default:
				{
					executeDefault = true;
				}
				
			}
			
		}
		
		if (executeDefault) {
			return super.__hx_setField(field, value, handleProperties);
		}
		 else {
			throw null;
		}
	}
	
	
	/**
	 * Method names return a Closure over this instance and the name; data fields return their
	 * value.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "replaceIntent":
				{
					executeDefault = false;
					return new Closure(this, "replaceIntent");
				}
				
				
				case "changeToPart":
				{
					executeDefault = false;
					return new Closure(this, "changeToPart");
				}
				
				
				case "checkAndStart":
				{
					executeDefault = false;
					return new Closure(this, "checkAndStart");
				}
				
				
				case "getCurrentPart":
				{
					executeDefault = false;
					return new Closure(this, "getCurrentPart");
				}
				
				
				case "canProcessNo":
				{
					executeDefault = false;
					return new Closure(this, "canProcessNo");
				}
				
				
				case "onStarted":
				{
					executeDefault = false;
					return new Closure(this, "onStarted");
				}
				
				
				case "canStart":
				{
					executeDefault = false;
					return new Closure(this, "canStart");
				}
				
				
				case "onCompleted":
				{
					executeDefault = false;
					return new Closure(this, "onCompleted");
				}
				
				
				case "canProcess":
				{
					executeDefault = false;
					return new Closure(this, "canProcess");
				}
				
				
				case "canProcessIntent":
				{
					executeDefault = false;
					return new Closure(this, "canProcessIntent");
				}
				
				
				case "isStarted":
				{
					executeDefault = false;
					return new Closure(this, "isStarted");
				}
				
				
				case "onPartChanged":
				{
					executeDefault = false;
					return new Closure(this, "onPartChanged");
				}
				
				
				case "complete":
				{
					executeDefault = false;
					return new Closure(this, "complete");
				}
				
				
				case "isCompleted":
				{
					executeDefault = false;
					return new Closure(this, "isCompleted");
				}
				
				
				case "parts":
				{
					executeDefault = false;
					return this.parts;
				}
				
				
				case "reset":
				{
					executeDefault = false;
					return new Closure(this, "reset");
				}
				
				
				case "start":
				{
					executeDefault = false;
					return new Closure(this, "start");
				}
				
				
				case "world":
				{
					executeDefault = false;
					return ((Object) (this.world) );
				}
				
				
				case "def":
				{
					executeDefault = false;
					return ((Object) (this.def) );
				}
				
				
				case "postProcessIntent":
				{
					executeDefault = false;
					return new Closure(this, "postProcessIntent");
				}
				
				
				case "changeToNextPart":
				{
					executeDefault = false;
					return new Closure(this, "changeToNextPart");
				}
				
				
				case "checkOnGameRestart":
				{
					executeDefault = false;
					return new Closure(this, "checkOnGameRestart");
				}
				
				
				case "postProcessIntentUpdate":
				{
					executeDefault = false;
					return new Closure(this, "postProcessIntentUpdate");
				}
				
				
				case "findPartIdxById":
				{
					executeDefault = false;
					return new Closure(this, "findPartIdxById");
				}
				
				
				case "resetAll":
				{
					executeDefault = false;
					return new Closure(this, "resetAll");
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
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "def":
				{
					executeDefault = false;
					return Runtime.toDouble(this.def);
				}
				
				
				default:
				{
					executeDefault = true;
				}
				
			}
			
		}
		
		if (executeDefault) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		 else {
			throw null;
		}
	}
	
	
	/**
	 * Unpacks dynargs for each method. A missing optional second argument becomes null, and
	 * complete with no arguments gets null, which means events are sent. postProcessIntent and
	 * postProcessIntentUpdate read two arguments directly.
	 */
	@Override public Object __hx_invokeField(String field, Object[] dynargs) {
		boolean executeDefault = true;
		if (field != null) {
			switch (field) {
				case "replaceIntent":
				{
					executeDefault = false;
					return this.replaceIntent(Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ? (dynargs[1]) : (null) )));
				}
				
				
				case "changeToPart":
				{
					executeDefault = false;
					this.changeToPart(Runtime.toString(dynargs[0]));
					break;
				}
				
				
				case "checkAndStart":
				{
					executeDefault = false;
					this.checkAndStart(Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ? (dynargs[1]) : (null) )));
					break;
				}
				
				
				case "getCurrentPart":
				{
					executeDefault = false;
					return this.getCurrentPart();
				}
				
				
				case "canProcessNo":
				{
					executeDefault = false;
					return this.canProcessNo();
				}
				
				
				case "onStarted":
				{
					executeDefault = false;
					this.onStarted();
					break;
				}
				
				
				case "canStart":
				{
					executeDefault = false;
					return this.canStart();
				}
				
				
				case "onCompleted":
				{
					executeDefault = false;
					this.onCompleted();
					break;
				}
				
				
				case "canProcess":
				{
					executeDefault = false;
					return this.canProcess();
				}
				
				
				case "canProcessIntent":
				{
					executeDefault = false;
					return this.canProcessIntent(Runtime.toString(dynargs[0]), (( (dynargs.length > 1) ? (dynargs[1]) : (null) )));
				}
				
				
				case "isStarted":
				{
					executeDefault = false;
					return this.isStarted();
				}
				
				
				case "onPartChanged":
				{
					executeDefault = false;
					this.onPartChanged(Runtime.toString(dynargs[0]));
					break;
				}
				
				
				case "complete":
				{
					executeDefault = false;
					this.complete(( (dynargs.length > 0) ? (dynargs[0]) : (null) ));
					break;
				}
				
				
				case "isCompleted":
				{
					executeDefault = false;
					return this.isCompleted();
				}
				
				
				case "reset":
				{
					executeDefault = false;
					this.reset();
					break;
				}
				
				
				case "start":
				{
					executeDefault = false;
					this.start();
					break;
				}
				
				
				case "postProcessIntent":
				{
					executeDefault = false;
					this.postProcessIntent(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
					break;
				}
				
				
				case "changeToNextPart":
				{
					executeDefault = false;
					this.changeToNextPart();
					break;
				}
				
				
				case "checkOnGameRestart":
				{
					executeDefault = false;
					this.checkOnGameRestart();
					break;
				}
				
				
				case "postProcessIntentUpdate":
				{
					executeDefault = false;
					this.postProcessIntentUpdate(Runtime.toString(dynargs[0]), Runtime.toString(dynargs[1]));
					break;
				}
				
				
				case "findPartIdxById":
				{
					executeDefault = false;
					return this.findPartIdxById(Runtime.toString(dynargs[0]));
				}
				
				
				case "resetAll":
				{
					executeDefault = false;
					this.resetAll();
					break;
				}
				
				
				default:
				{
					executeDefault = true;
				}
				
			}
			
		}
		
		if (executeDefault) {
			return super.__hx_invokeField(field, dynargs);
		}
		 else {
			// Void methods break out of the switch and return null here.
			return null;
		}
	}
	
	
	/**
	 * Adds the three data fields before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("parts");
		baseArr.push("world");
		baseArr.push("def");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
