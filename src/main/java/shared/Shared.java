package shared;

import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import jsoni18n.I18n;

import shared.base.Localization;
import shared.base.MatchWords;
import shared.base.NativeApi;
import shared.base.SpeechCommands;
import shared.base.struct.ContextStruct;
import shared.base.utils.GameUtils;
import shared.base.utils.SpeechBuilder;
import shared.project.analytics.AnalyticsHelper;
import shared.project.enums.Intents;
import shared.project.intent_processors.IntentProcessor;
import shared.project.model.World;
import shared.project.storage.Storage;

/**
 * What the host (the voice platform) creates with its NativeApi and calls once per request.
 *
 * A request is a JSON object: "storage" (the JSON text the host saved after the last request, or
 * null for a new user), "contexts" (the conversation's contexts: [{name, lifespan, parameters}]),
 * "conversationId", "locale", "time" (seconds), "serverStruct" (the game server's data, e.g. the
 * battle words), and either "intent" with its "params" or the user's "text".
 *
 * The answer goes to the host through NativeApi: the speech (convAsk), each context (contextSet:
 * name, lifespan, parameters; lifespan 0 deletes it), the storage (saveStorage), flushDone, and
 * convExit when the code is EXIT. request returns the result as JSON: analyticEvents, events and
 * modelResult.
 */
public class Shared extends HxObject {
	/**
	 * The tables are shared by every instance and loaded only once per class loader.
	 */
	private static boolean tablesLoaded = false;

	public NativeApi nativeApi;

	public Shared(EmptyObject empty) {
	}

	public Shared(NativeApi nativeApi) {
		this.nativeApi = nativeApi;
		loadTables();
	}

	/**
	 * Synchronized, so instances built at the same time on several threads load the tables only
	 * once.
	 */
	private static synchronized void loadTables() {
		if (!tablesLoaded) {
			Intents.init();
			SpeechCommands.load();
			MatchWords.load();
			tablesLoaded = true;
		}
	}

	public String request(String requestJson) {
		Object request = new JsonParser(requestJson).doParse();
		String storageJson = Runtime.toString(Runtime.getField(request, "storage", true));
		// A new user starts from an empty object, which Storage.restore and initClientStruct fill
		// in.
		Object storage = Storage.restore(storageJson == null ? "{}" : storageJson);
		Storage.initClientStruct(storage);
		String locale = Runtime.toString(Runtime.getField(request, "locale", true));
		// user is replaced on every request, so the locale always comes from this request.
		// Configs.getConfigByWorld reads it there.
		Runtime.setField(storage, "user", new haxe.lang.DynamicObject(new String[]{"locale"}, new Object[]{locale}, new String[0], new double[0]));
		Runtime.setField(Runtime.getField(storage, "profile", true), "conversationIdCurrent", Runtime.toString(Runtime.getField(request, "conversationId", true)));
		Object serverStruct = Runtime.getField(request, "serverStruct", true);
		if (serverStruct != null) {
			// The battle words are read as a map of word to its data.
			Object battleWords = Runtime.getField(serverStruct, "battleWords", true);
			if (battleWords != null) {
				// The words become a StringMap before the server data is stored.
				Runtime.setField(battleWords, "words", Configs.toStringMap(Runtime.getField(battleWords, "words", true)));
			}
			Runtime.setField(storage, "serverStruct", serverStruct);
		}
		// The time must be set before World is built and the timers update.
		setTime(storage, Runtime.getField_f(request, "time", true));

		World world = new World(storage);
		I18n i18n = Localization.getI18n(locale);
		world.setI18n(i18n);
		world.contextInit(contextsFromHost(Runtime.getField(request, "contexts", true)));
		IntentProcessor processor = new IntentProcessor(world, this, i18n);
		world.setIntentProcessor(processor);

		String intent = Runtime.toString(Runtime.getField(request, "intent", true));
		Object params = Runtime.getField(request, "params", true);
		String text = Runtime.toString(Runtime.getField(request, "text", true));
		// An explicit intent wins. The text is matched only when no intent came with the request.
		if (intent == null && text != null) {
			intent = SpeechCommands.checkIntent(world, text);
		}
		if (intent == null) {
			intent = "main.fallback";
		}
		world.intent = intent;
		// The timers catch up with the host's time; a new conversation means the user was away,
		// so paused timers don't run down meanwhile.
		world.timers.update(Runtime.valEq(intent, "main.welcome") ? Boolean.TRUE : null);
		Object stat = Runtime.getField(storage, "stat", true);
		// The counter grows on every request, fallbacks included.
		Runtime.setField_f(stat, "intentIdx", Runtime.getField_f(stat, "intentIdx", true) + 1);
		if (text != null) {
			AnalyticsHelper.sendInputRequestRawEvent(world, text);
		}

		Object result;
		// Any RuntimeException from replacing, checking or processing the intent is reported and
		// answered as main.fallback. An exception in that fallback itself is not caught.
		try {
			Object replacement = world.tutorialsModel.findIntentReplacement(intent, params);
			intent = Runtime.toString(Runtime.getField(replacement, "intent", true));
			params = Runtime.getField(replacement, "data", true);
			// An intent the world can't take now (unknown, missing context, refused by a tutorial)
			// is answered as a fallback.
			if (!world.canProcessIntent(intent, params, false)) {
				intent = "main.fallback";
				params = null;
			}
			result = processor.processIntent(intent, params);
		} catch (RuntimeException e) {
			AnalyticsHelper.sendProcessErrorEvent(world, intent, String.valueOf(e instanceof HaxeException ? ((HaxeException) e).obj : e));
			intent = "main.fallback";
			result = processor.processIntent(intent, null);
		}
		// From here on, intent is the one actually processed, so postProcessIntent sees the
		// fallback when one was used.
		String code = Runtime.toString(Runtime.getField(Runtime.getField(result, "modelResult", true), "code", true));
		world.tutorialsModel.postProcessIntent(intent, code);
		// A second update after processing, so timers the intent started or changed are brought up
		// to date before the storage is saved.
		world.timers.update(null);

		SpeechBuilder speech = GameUtils.getSpeechBuilder(world);
		// The speech is appended in a fixed order: the world's base text, the processor's, the
		// world's, then the tutorial's.
		speech.str = speech.str + processor.speechBuilder.buildText() + world.speechBuilder.buildText() + world.speechBuilderTutorial.buildText();
		String html = speech.build();
		AnalyticsHelper.sendOutputSpeechEvent(world, html);
		AnalyticsHelper.sendOutputResponseEvent(world, JsonPrinter.print(Runtime.getField(result, "modelResult", true), null, null));
		nativeApi.convAsk(html);
		Array<ContextStruct> contexts = world.contextGetAll();
		for (int i = 0; i < contexts.length; i++) {
			ContextStruct context = contexts.__get(i);
			nativeApi.contextSet(context.name, context.lifespan, context.parameters);
		}
		// Storage is saved after the speech and the contexts, and flushDone comes before convExit.
		nativeApi.saveStorage(JsonPrinter.print(world.storageOutputGet(), null, null));
		nativeApi.flushDone();
		if (Runtime.valEq(code, "EXIT")) {
			nativeApi.convExit();
		}
		return JsonPrinter.print(result, null, null);
	}

	/**
	 * The host's clock, in seconds, for the timers: the time now and how long since the last
	 * request, on the server side (timers) and the client side (clientStruct).
	 */
	private static void setTime(Object storage, double time) {
		Object timers = Runtime.getField(storage, "timers", true);
		double last = Runtime.getField_f(timers, "serverLastTime", true);
		// On the first request serverLastTime is not positive, so delta is 0. With last 100 and
		// time 160, delta is 60.
		double delta = last > 0 ? time - last : 0;
		Runtime.setField_f(timers, "time", time);
		Runtime.setField_f(timers, "timerDelta", delta);
		Runtime.setField_f(timers, "serverLastTime", time);
		Object clientStruct = Runtime.getField(storage, "clientStruct", true);
		Runtime.setField_f(clientStruct, "time", time);
		Runtime.setField_f(clientStruct, "timerDeltaClient", delta);
	}

	private static StringMap<ContextStruct> contextsFromHost(Object contexts) {
		StringMap<ContextStruct> map = new StringMap<ContextStruct>();
		Array<Object> list = (Array<Object>) contexts;
		// Null contexts give an empty map. A repeated name keeps the last context.
		for (int i = 0; list != null && i < list.length; i++) {
			Object c = list.__get(i);
			String name = Runtime.toString(Runtime.getField(c, "name", true));
			map.set(name, new ContextStruct(name, Runtime.toInt(Runtime.getField(c, "lifespan", true)), Runtime.getField(c, "parameters", true)));
		}
		return map;
	}
}
