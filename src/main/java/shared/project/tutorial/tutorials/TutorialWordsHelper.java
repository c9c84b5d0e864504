/*
 * Holds tooltip data parsed from a JSON text when the object is built. For the current battle
 * word, it picks the first candidate that has not been played yet. The parsed value lives in data,
 * a map from each word to a record with a "words" list. getTooltip throws when the word has no
 * entry or when every candidate has been played. The remaining overrides expose data and
 * getTooltip to Haxe dynamic access by name.
 */
package shared.project.tutorial.tutorials;

import haxe.Log;
import haxe.format.JsonParser;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.project.model.World;

public class TutorialWordsHelper extends HxObject {
	
	/**
	 * Builds the object without parsing anything, so data stays null.
	 */
	public TutorialWordsHelper(EmptyObject empty) {
	}
	
	
	public TutorialWordsHelper(String json) {
		TutorialWordsHelper.__hx_ctor_shared_project_tutorial_tutorials_TutorialWordsHelper(this, json);
	}
	
	
	protected static void __hx_ctor_shared_project_tutorial_tutorials_TutorialWordsHelper(shared.project.tutorial.tutorials.TutorialWordsHelper __hx_this, java.lang.String json) {
		// Traces the raw JSON and, after parsing, the parsed value, each tagged with its class,
		// file and method.
		Log.trace.__hx_invoke2_o(0.0, json, 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"shared.project.tutorial.tutorials.TutorialWordsHelper", "shared/src/shared/project/tutorial/tutorials/TutorialWordsHelper.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{15.0}));
		// Malformed JSON makes the parser throw here, so the object is never initialised.
		__hx_this.data = new JsonParser(haxe.lang.Runtime.toString(json)).doParse();
		Log.trace.__hx_invoke2_o(0.0, __hx_this.data, 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"shared.project.tutorial.tutorials.TutorialWordsHelper", "shared/src/shared/project/tutorial/tutorials/TutorialWordsHelper.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{18.0}));
	}
	
	
	public java.lang.Object data;
	/**
	 * Looks up the current word in data and tries its "words" entries in stored order, so earlier
	 * entries win. For example, with {"cat":{"words":["dog","cow"]}}, the word "cat" and "dog"
	 * already played, the result is "cow". If both have been played, it throws.
	 */
	public java.lang.String getTooltip(World world) {
		java.lang.String word = world.battleModel.wordModel.wordGet();
		Object tips = Reflect.field(this.data, word);
		if (tips == null) {
			throw HaxeException.wrap("no tooltip for word:" + word);
		}
		{
			// The list is read as a raw Array, and each entry is cast to String when it is taken.
			Array words = (Array) haxe.lang.Runtime.getField(tips, "words", true);
			int index = 0;
			while (( index < words.length )) {
				java.lang.String s = ( ( java.lang.String ) ( words.__get(( index )++) ) );
				Log.trace.__hx_invoke2_o(0.0, s, 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"shared.project.tutorial.tutorials.TutorialWordsHelper", "shared/src/shared/project/tutorial/tutorials/TutorialWordsHelper.hx", "getTooltip"}, new java.lang.String[]{"lineNumber"}, new double[]{26.0}));
				if (!(world.battleModel.wordIsPlayed(s))) {
					return s;
				}
			}
			
		}
		
		throw HaxeException.wrap("no available tooltip for word:" + word);
	}
	
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		if (field == null) {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		switch (field) {
			case "data":
			{
				// A number set through this path is stored boxed in the Object field.
				this.data = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (field == null) {
			return super.__hx_setField(field, value, handleProperties);
		}
		switch (field) {
			case "data":
			{
				return ( this.data = value );
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		switch (field) {
			case "data":
			{
				return this.data;
			}
			
			
			case "getTooltip":
			{
				return new Closure(this, "getTooltip");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		switch (field) {
			case "data":
			{
				return haxe.lang.Runtime.toDouble(this.data);
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynamicArgs) {
		if (field == null) {
			return super.__hx_invokeField(field, dynamicArgs);
		}
		switch (field) {
			case "getTooltip":
			{
				// Expects the World as the first dynamic argument.
				return this.getTooltip(( (World) (dynamicArgs[0]) ));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynamicArgs);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields(Array<java.lang.String> baseArr) {
		// Adds this class's own field before the base adds its fields.
		baseArr.push("data");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
