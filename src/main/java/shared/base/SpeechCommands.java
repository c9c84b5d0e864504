/*
 * Turns per-locale JSON resources into ordered lists of regex-backed intent commands and matches
 * user text against them. load fills the static ru and eng lists and must run before checkIntent
 * or getForLocale. Each resource maps an intent name to an object holding a text pattern and a
 * numeric order. parseCommands compiles each pattern into an EReg and sorts the commands by order.
 * checkIntent returns the first intent in that order that the World allows and whose pattern
 * matches.
 */
package shared.base;

import haxe.Resource;
import haxe.format.JsonParser;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Reflect;

import shared.project.enums.Intents;
import shared.project.model.World;

public class SpeechCommands extends HxObject {
	public static Array<java.lang.Object> ru;
	public static Array<java.lang.Object> eng;
	
	public SpeechCommands( EmptyObject empty ) {
	}
	
	
	public SpeechCommands() {
		__hx_ctor_shared_base_SpeechCommands(this);
	}
	
	
	protected static void __hx_ctor_shared_base_SpeechCommands(shared.base.SpeechCommands commands) {
	}
	
	
	public static Array<java.lang.Object> parseCommands(java.lang.String json) {
		Array<java.lang.Object> result = ( new Array<java.lang.Object>() );
		java.lang.Object items = new JsonParser(haxe.lang.Runtime.toString(json)).doParse();
		if (( items == null )) {
			throw HaxeException.wrap("json not valid");
		}
		
		Array<java.lang.String> keys = Reflect.fields(items);
		int keyIndex = 0;
		while (( keyIndex < keys.length )) {
			java.lang.String key = ( (java.lang.String) (keys.__get(keyIndex)) );
			++keyIndex;
			java.lang.Object value = Reflect.field(items, key);
			java.lang.Object entry = ( (new DynamicObject(new String[]{"key", "value"}, new Object[]{key, value}, new String[]{}, new double[]{}) ) );
			// The pattern is compiled before the intent is validated. The flags are empty, so
			// matching is case-sensitive, which is why checkIntent lowercases the text first.
			EReg regexp = new EReg(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(entry, "value", true), "text", true)), "");
			java.lang.String intent = ( haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(entry, "key", true)) );
			java.lang.String assert_ = ( "unknown intent:" + intent );
			// An unknown intent key aborts the whole parse.
			if (( ! (Intents.isIntent(intent)) )) {
				throw HaxeException.wrap(assert_);
			}
			
			// order is read as a float and truncated to an int, so 2.9 becomes 2 and can tie with
			// another command whose order is 2.
			int order = ( (int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(entry, "value", true), "order", true)) );
			java.lang.Object command = ( (new DynamicObject(new String[]{"intent", "regexp"}, new Object[]{intent, regexp}, new String[]{"order"}, new double[]{order}) ) );
			result.push(command);
		}
		
		// The comparator is created once, cached in its static field and reused by later parses.
		result.sort(( shared.base.SpeechCommands_parseCommands_42__Fun.__hx_current != null )
				? shared.base.SpeechCommands_parseCommands_42__Fun.__hx_current
				: ( shared.base.SpeechCommands_parseCommands_42__Fun.__hx_current = new shared.base.SpeechCommands_parseCommands_42__Fun() ));
		return result;
	}
	
	
	public static java.lang.String checkIntent(World world, java.lang.String text) {
		// The text is lowercased and trimmed, so "  Yes " becomes "yes". EReg.match then looks for
		// the pattern anywhere in this text unless the pattern is anchored.
		text = ( ((java.lang.String) ((( (java.lang.String) (text.toLowerCase()) )).trim()) ) );
		Array<java.lang.Object> commands = shared.base.SpeechCommands.getForLocale(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
		int index = 0;
		while (( index < commands.length )) {
			java.lang.Object command = ( (java.lang.Object) (commands.__get(index)) );
			++index;
			// The World's permission check comes first, so a disallowed intent is skipped even
			// when its pattern would match, and the next command in order is tried.
			if (( ((boolean) (world.canProcessIntent(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(command, "intent", true)), null, false)) ) )) {
				if (( ((boolean) (( (EReg) (haxe.lang.Runtime.getField(command, "regexp", true)) ).match(text)) ) )) {
					return haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(command, "intent", true));
				}
				
			}
			
		}
		
		// Reached when no allowed command matched; null means no intent was found.
		return null;
	}
	
	
	/**
	 * Only "en" and "ru" are matched; every other locale falls back to the English commands.
	 */
	public static Array<java.lang.Object> getForLocale(java.lang.String locale) {
		if (( haxe.lang.Runtime.valEq(locale, "en") )) {
			return shared.base.SpeechCommands.eng;
		}
		else if (( haxe.lang.Runtime.valEq(locale, "ru") )) {
			return shared.base.SpeechCommands.ru;
		}
		
		return shared.base.SpeechCommands.eng;
	}
	
	
	public static void load() {
		shared.base.SpeechCommands.ru = shared.base.SpeechCommands.parseCommands(Resource.getString("speech_commands_ru"));
		shared.base.SpeechCommands.eng = shared.base.SpeechCommands.parseCommands(Resource.getString("speech_commands_en"));
	}
	
	
}
