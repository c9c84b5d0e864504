/*
 * Replies with a SUCCESS result through the base processor for one intent name and returns null
 * for all others.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;

/**
 * Answers "tutorial.no", which reaches it only when an active tutorial takes it (canProcessNo); the
 * tutorial then acts on it in its post-processing. Every other intent falls through to other
 * processors.
 */
public class IntentTutorialProcessor extends IntentSubProcessor {
	public Object processIntent(String _intent, Object _entities) {
		// Entities are ignored, and nothing is spoken; the result carries only the SUCCESS code.
		if (haxe.lang.Runtime.valEq(_intent, "tutorial.no")) {
			return baseProcessor.getResult(new haxe.lang.DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
		}
		return null;
	}
	/**
	 * Leaves all fields unset.
	 */
	public IntentTutorialProcessor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	/**
	 * Field setup goes through the base initializer; setBaseProcessor is still needed, because
	 * processIntent builds its result through baseProcessor.
	 */
	public IntentTutorialProcessor(World _world, Shared _shared, I18n _i18n) {
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentTutorialProcessor(this, _world, _shared, _i18n);
	}
	protected static void __hx_ctor_shared_project_intent_processors_IntentTutorialProcessor(IntentTutorialProcessor processor, World _world, Shared _shared, I18n _i18n) {
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, _world, _shared, _i18n);
	}
	@Override
	public Object __hx_getField(String field,boolean throwErrors,boolean isCheck,boolean handleProperties) {
		// Only processIntent can be looked up by name here, and invoking it with one argument
		// gives null entities.
		if ("processIntent".equals(field)) {
			return new Closure(this, "processIntent");
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field,Object[] dynargs) {
		if ("processIntent".equals(field)) {
			return this.processIntent(haxe.lang.Runtime.toString(dynargs[0]), ((dynargs.length > 1) ? dynargs[1] : null));
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
