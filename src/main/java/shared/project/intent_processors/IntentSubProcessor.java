/*
 * Base for the intent sub-processors. It holds the World, Shared and I18n given at construction
 * and an IntentProcessor set afterwards, and gives subclasses helpers to speak through that
 * processor and to read or change World contexts. The four fields, plus ask and setBaseProcessor,
 * can also be read, set or invoked by name.
 */
package shared.project.intent_processors;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import jsoni18n.I18n;

import shared.Shared;
import shared.project.model.World;

public class IntentSubProcessor extends HxObject {
	public IntentProcessor baseProcessor;
	public World world;
	public I18n i18n;
	/**
	 * Held as shared_2, but it is read and written by name as "shared".
	 */
	public Shared shared_2;

	/**
	 * Leaves every field null; subclass constructors pass through here and then run the static
	 * initializer.
	 */
	public IntentSubProcessor(EmptyObject empty) {
	}
	public IntentSubProcessor(World _world, Shared _shared, I18n _i18n) {
		__hx_ctor_shared_project_intent_processors_IntentSubProcessor(this, _world, _shared, _i18n);
	}
	/**
	 * Static so each subclass initializer can chain to it; baseProcessor is never set here.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentSubProcessor(IntentSubProcessor processor, World _world, Shared _shared, I18n _i18n) {
		processor.world = _world;
		processor.shared_2 = _shared;
		processor.i18n = _i18n;
	}
	public void setBaseProcessor(IntentProcessor _baseProcessor) {
		baseProcessor = _baseProcessor;
	}
	/**
	 * Appends to the processor's speech builder, so setBaseProcessor must have run first or
	 * baseProcessor is null.
	 */
	public void ask(String _text) {
		baseProcessor.speechBuilder.text(_text);
	}
	/**
	 * This wrapper and the next two forward straight to world and are not reachable by name below.
	 */
	public boolean contextExist(String name) {
		return world.contextExist(name);
	}
	public void contextDelete(String name) {
		world.contextDelete(name);
	}
	public void contextChange(String name, Object lifespan, Object data) {
		world.contextChange(name, lifespan, data);
	}
	@Override
	public Object __hx_setField(String field,Object value,boolean handleProperties) {
		if (field != null) {
			switch(field) {
				case "baseProcessor":{
					this.baseProcessor = ((IntentProcessor) (value) );
					return value;
				}
				case "shared":{
					this.shared_2 = ((Shared) (value) );
					return value;
				}
				case "i18n":{
					this.i18n = ((I18n) (value) );
					return value;
				}
				case "world":{
					this.world = ((World) (value) );
					return value;
				}
				default:
					break;
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	/**
	 * Fields return their current values, and ask and setBaseProcessor return Closures bound to
	 * this object.
	 */
	@Override
	public Object __hx_getField(String field,boolean throwErrors,boolean isCheck,boolean handleProperties) {
		if (field != null) {
			switch(field) {
				case "baseProcessor":{
					return this.baseProcessor;
				}
				case "shared":{
					return this.shared_2;
				}
				case "i18n":{
					return this.i18n;
				}
				case "ask":{
					return new Closure(this, "ask");
				}
				case "setBaseProcessor":{
					return new Closure(this, "setBaseProcessor");
				}
				case "world":{
					return this.world;
				}
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field,Object[] dynargs) {
		if (field != null) {
			switch(field) {
				case "ask":{
					this.ask(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				case "setBaseProcessor":{
					this.setBaseProcessor(((IntentProcessor) (dynargs[0]) ));
					return null;
				}
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}
	/**
	 * Adds the four field names under their by-name spellings, then lets the parent append its
	 * own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("shared");
		baseArr.push("i18n");
		baseArr.push("world");
		baseArr.push("baseProcessor");
		super.__hx_getFields(baseArr);
	}
}
