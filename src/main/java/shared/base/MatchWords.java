/*
 * Loads per-locale lists of match words from JSON resources and returns them by locale, or by the
 * locale stored for a World's user. load must run before getForLocale or getForWorld, because the
 * static lists stay null until it does. Each resource is an object whose keys must be valid intent
 * names and whose values are word arrays. parse flattens all the words into one list and drops the
 * intent keys.
 */
package shared.base;

import haxe.Log;
import haxe.Resource;
import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;

import shared.project.enums.Intents;
import shared.project.model.World;

public class MatchWords extends HxObject {
	public static Array<java.lang.String> ru;
	public static Array<java.lang.String> eng;
	
	public MatchWords( EmptyObject empty ) {
	}
	
	
	public MatchWords() {
		__hx_ctor_shared_base_MatchWords(this);
	}
	
	
	protected static void __hx_ctor_shared_base_MatchWords(shared.base.MatchWords words) {
	}
	
	
	/**
	 * Words come out in the key order that Reflect.fields reports, then in array order, and
	 * duplicates are kept. For example, two intent keys holding ["ok","sure"] and ["nope"] give
	 * [ok, sure, nope].
	 */
	public static Array<java.lang.String> parse(java.lang.String json) {
		Array<java.lang.String> result = ( new Array<java.lang.String>() );
		java.lang.Object json_ = new JsonParser(haxe.lang.Runtime.toString(json)).doParse();
		// A null parse result is logged together with the raw text and then rejected with an
		// exception.
		if (( json_ == null )) {
			Log.trace.__hx_invoke2_o((  ((double) (0) )), json, (  ((double) (0) )), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.base.MatchWords", "shared/src/shared/base/MatchWords.hx", "parse"}, new String[]{"lineNumber"}, new double[]{(  ((double) (19) )) }));
			throw HaxeException.wrap("json not valid");
		}
		
		Array<java.lang.String> keys = Reflect.fields(json_);
		int keyIndex = 0;
		while (( keyIndex < keys.length )) {
			java.lang.String key = ( (java.lang.String) (keys.__get(keyIndex)) );
			++keyIndex;
			java.lang.Object value = Reflect.field(json_, key);
			java.lang.Object entry = ( (new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{}) ) );
			java.lang.String intent = ( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(entry, "key", true)) );
			java.lang.String assert_ = ( "unknown intent:" + intent );
			// Any key that is not a known intent aborts the whole parse, so no list is returned
			// for that resource.
			if (( ! (Intents.isIntent(intent)) )) {
				throw HaxeException.wrap(assert_);
			}
			
			// Each value is cast to an Array of strings and then walked in full.
			Array<java.lang.String> words = ( (Array<java.lang.String>) (haxe.lang.Runtime.getField(entry, "value", true)) );
			int wordIndex = 0;
			while (( wordIndex < words.length )) {
				java.lang.String word = ( (java.lang.String) (words.__get(wordIndex)) );
				++wordIndex;
				result.push(word);
			}
		}
		
		return result;
	}
	
	
	/**
	 * Only "en" and "ru" are matched; any other locale, including one not set, gets the English
	 * list.
	 */
	public static Array<java.lang.String> getForLocale(java.lang.String locale) {
		if (( haxe.lang.Runtime.valEq(locale, "en") )) {
			return shared.base.MatchWords.eng;
		}
		else if (( haxe.lang.Runtime.valEq(locale, "ru") )) {
			return shared.base.MatchWords.ru;
		}
		
		return shared.base.MatchWords.eng;
	}
	
	
	public static Array<java.lang.String> getForWorld(World world) {
		// Reads user.locale from the world's storage object through dynamic field access.
		return shared.base.MatchWords.getForLocale(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
	}
	
	
	/**
	 * Replaces any earlier lists with freshly parsed ones, then traces both lists to the log.
	 */
	public static void load() {
		shared.base.MatchWords.ru = shared.base.MatchWords.parse(Resource.getString("match_words_ru"));
		shared.base.MatchWords.eng = shared.base.MatchWords.parse(Resource.getString("match_words_en"));
		Log.trace.__hx_invoke2_o((  ((double) (0) )), shared.base.MatchWords.ru, (  ((double) (0) )), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.base.MatchWords", "shared/src/shared/base/MatchWords.hx", "load"}, new String[]{"lineNumber"}, new double[]{(  ((double) (51) )) }));
		Log.trace.__hx_invoke2_o((  ((double) (0) )), shared.base.MatchWords.eng, (  ((double) (0) )), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.base.MatchWords", "shared/src/shared/base/MatchWords.hx", "load"}, new String[]{"lineNumber"}, new double[]{(  ((double) (52) )) }));
	}
	
	
}
