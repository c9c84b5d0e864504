/*
 * Routes one intent string from the host to a handler and wraps the reply together with the
 * world's pending game and analytics events. The constructor builds seven sub-processors that
 * share the same world, shared and i18n objects, then points each back at this dispatcher.
 * processIntent resets the speech builder and sends analytics. It answers the welcome intent and
 * checks that stored data still matches the profile. It then offers the intent to each
 * sub-processor in turn and finally to its own switch, and throws for anything left unhandled. The
 * __hx_ methods expose some fields and methods by name for dynamic access.
 */
package shared.project.intent_processors;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import jsoni18n.I18n;

import shared.Shared;
import shared.base.utils.GameUtils;
import shared.base.utils.SpeechBuilder;
import shared.project.analytics.AnalyticsHelper;
import shared.project.model.World;
import shared.project.utils.TranslationUtils;

/**
 * Entry dispatcher for intents. It owns the sub-processors and falls back to its own switch
 * for intents that none of them handle.
 */
public class IntentProcessor extends HxObject {
	/**
	 * Leaves every field null and builds no sub-processors, so processIntent cannot run on an
	 * instance made this way until the fields are set.
	 */
	public IntentProcessor( EmptyObject empty ) {
	}
	
	
	/**
	 * Delegates to the static initializer so that construction logic lives in one place.
	 */
	public IntentProcessor( World world, Shared shared, I18n i18n ) {
		IntentProcessor.__hx_ctor_shared_project_intent_processors_IntentProcessor(this, world, shared, i18n);
	}
	
	
	/**
	 * world, shared and i18n are assigned before the sub-processors are created because each
	 * sub-processor receives them from these fields.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentProcessor( IntentProcessor __hx_this, World world, Shared shared, I18n i18n ) {
		__hx_this.world = world;
		__hx_this.shared = shared;
		__hx_this.i18n = i18n;
		// This builder is replaced at the start of every processIntent call, so the one fetched
		// here only serves calls to ask made before the first intent.
		__hx_this.speechBuilder = GameUtils.getSpeechBuilder(world);
		__hx_this.processerCheats = new IntentCheatsProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerModal = new IntentModalProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerTutorial = new IntentTutorialProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerLevel = new IntentLevelProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerBattle = new IntentBattleProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerBooster = new IntentBoosterProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		__hx_this.processerMap = new IntentMapProcessor(__hx_this.world, __hx_this.shared, __hx_this.i18n);
		// Back-references are set only after all sub-processors exist, so each one gets this
		// dispatcher.
		__hx_this.processerCheats.setBaseProcessor(__hx_this);
		__hx_this.processerModal.setBaseProcessor(__hx_this);
		__hx_this.processerTutorial.setBaseProcessor(__hx_this);
		__hx_this.processerLevel.setBaseProcessor(__hx_this);
		__hx_this.processerBattle.setBaseProcessor(__hx_this);
		__hx_this.processerBooster.setBaseProcessor(__hx_this);
		__hx_this.processerMap.setBaseProcessor(__hx_this);
	}
	
	
	public World world;
	
	public I18n i18n;
	
	public Shared shared;
	
	public IntentCheatsProcessor processerCheats;
	
	public IntentModalProcessor processerModal;
	
	public IntentTutorialProcessor processerTutorial;
	
	public IntentLevelProcessor processerLevel;
	
	public IntentBattleProcessor processerBattle;
	
	public IntentBoosterProcessor processerBooster;
	
	public IntentMapProcessor processerMap;
	
	/**
	 * Collects the spoken reply for the current intent; ask appends to whichever builder is stored
	 * here at the time.
	 */
	public SpeechBuilder speechBuilder;
	
	public void ask( String text ) {
		speechBuilder.text(text);
	}
	
	
	/**
	 * The reply has three keys: analyticEvents holds the events from dtdAnalytics, events holds
	 * world.eventGetAll(), and modelResult holds the caller's value unchanged.
	 */
	public Object getResult( Object modelResult ) {
		Array eventsGame = this.world.eventGetAll();
		Array events = this.world.dtdAnalytics.getEvents();
		return new DynamicObject(new String[]{"analyticEvents", "events", "modelResult"}, new Object[]{events, eventsGame, modelResult}, new String[0], new double[0]);
	}
	
	
	public Object processIntent( String intent, Object inputParams ) {
		// A fresh builder is taken for each intent, so text from an earlier intent is not carried
		// into this reply.
		this.speechBuilder = GameUtils.getSpeechBuilder(this.world);
		// indexOf returns -1 when the intent is absent from the exclusion list; only then are the
		// intent and player-info events sent.
		if (( AnalyticsHelper.intentExclusions.indexOf(intent, null) == -1 )) {
			AnalyticsHelper.sendProcessIntentEvent(this.world, intent, inputParams);
			AnalyticsHelper.sendPlayerInfoEvent(this.world);
		}
		// The trailing object carries class, file, method and line position data for the log
		// entry.
		Log.trace.__hx_invoke2_o(0.0, ( "process intent:" + intent ), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.intent_processors.IntentProcessor", "shared/src/shared/project/intent_processors/IntentProcessor.hx", "processIntent"}, new String[]{"lineNumber"}, new double[]{67.0}));
		// Welcome is answered before the version and conversation checks and before any
		// sub-processor, so it never returns EXIT.
		if (haxe.lang.Runtime.valEq(intent,"main.welcome")) {
			this.ask(this.i18n.tr("conv/welcome", null));
			AnalyticsHelper.sendGameLaunchEvent(this.world);
			AnalyticsHelper.sendGameSessionEvent(this.world);
			return this.getResult(this.world.outputConversationStart());
		}
		// A purchase skips both checks, so it still reaches the sub-processors and its switch case
		// even when the stored version or conversation id no longer matches.
		if (( ! (haxe.lang.Runtime.valEq(intent,"actions.iap.buy")) )) {
			// Stop when the stored data version differs from the profile's version
			if (( ! (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "stat", true), "version", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "profile", true), "currentVersion", true)))) )) {
				this.ask(this.i18n.tr("conv/server_was_update", null));
				// EXIT replies still go through getResult, so they carry the pending events as
				// well as the spoken message.
				return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"EXIT"}, new String[0], new double[0]));
			}
			// Stop when another conversation has taken over the profile
			if (( ! (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "profile", true), "conversationIdCurrent", true)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.world.storageGet(), "profile", true), "conversationIdAtStart", true)))) )) {
				this.ask(this.i18n.tr("conv/play_multiple_devices", null));
				return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"EXIT"}, new String[0], new double[0]));
			}
		}
		// Order matters: cheats, then modal, tutorial, level, battle, booster and map. The first
		// non-null result wins, so a sub-processor that handles an intent hides any case for it in
		// the switch below.
		Object result = this.processerCheats.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerModal.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerTutorial.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerLevel.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerBattle.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerBooster.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		result = this.processerMap.processIntent(intent, inputParams);
		if (( result != null )) {
			return result;
		}
		// A null intent skips the switch, because a Java switch on a null string throws, and
		// instead reaches the UnknownIntent throw, giving "UnknownIntent:null".
		if (( intent != null )) {
			switch (intent) {
				case "main.help":
				{
					if (( haxe.lang.Runtime.getField(inputParams, "question", true) != null )) {
						// For example, a question value of x gives the key conv/x, and the
						// spell-cost map supplies its placeholders.
						String key = ( "conv/" + Std.string(haxe.lang.Runtime.getField(inputParams, "question", true)) );
						StringMap params = TranslationUtils.getSpellCostMap(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(inputParams, "question", true)), this.world);
						String text = this.i18n.tr(key, params);
						// No translation found for the question
						if (haxe.lang.Runtime.valEq(text, key)) {
							// The recursive call runs the whole method again with null params.
							// Analytics, the version checks and every sub-processor therefore see
							// main.fallback before this switch does.
							return this.processIntent("main.fallback", null);
						}
						this.ask(text);
					}
					else {
						return this.processIntent("main.fallback", null);
					}
					return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				
				case "main.help.hide":
				case "main.keep_working":
				{
					// Both intents need no work beyond replying SUCCESS with the pending events.
					return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				
				case "webapp.load_done":
				{
					this.world.onGameLoaded();
					return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				
				case "main.fallback":
				{
					// Math.random() is in [0, 1), so ceil of four times it gives 1 to 4, or 0 only
					// when it returns exactly 0.0. For example, 0.3 gives 1.2, which rounds up to
					// 2, so the key is conv/fallback_2.
					this.ask(this.i18n.tr(( "conv/fallback_" + ((int) Math.ceil((Math.random() * 4.0))) ), null));
					return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				
				case "actions.iap.buy":
				{
					// Missing params or a missing iapKey throw instead of returning an EXIT
					// result.
					if (( inputParams == null )) {
						throw HaxeException.wrap("no data");
					}
					if (( haxe.lang.Runtime.getField(inputParams, "iapKey", true) == null )) {
						throw HaxeException.wrap("no iap key");
					}
					// The key is read only after both null checks above have passed.
					String iapKey = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(inputParams, "iapKey", true));
					Log.trace.__hx_invoke2_o(0.0, ( "iap buy:" + iapKey ), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.intent_processors.IntentProcessor", "shared/src/shared/project/intent_processors/IntentProcessor.hx", "processIntent"}, new String[]{"lineNumber"}, new double[]{147.0}));
					// The host reports a purchase only once its billing has it paid; a money pack's
					// key gives the pack's gold.
					switch (iapKey) {
						case "shop.items.money.pack1": this.world.shopModel.buyMoneyPack1(); break;
						case "shop.items.money.pack2": this.world.shopModel.buyMoneyPack2(); break;
						case "shop.items.money.pack3": this.world.shopModel.buyMoneyPack3(); break;
						// An unrecognised key buys nothing but still falls through to the SUCCESS
						// reply.
						default: break;
					}
					return this.getResult(new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		// Reached by any intent that no sub-processor returned a result for and that the switch
		// did not match.
		throw HaxeException.wrap(( "UnknownIntent:" + intent ));
	}
	
	
	/**
	 * Only eight fields are matched here; processerBattle, processerBooster, processerMap and any
	 * other name go to the superclass.
	 */
	@Override public Object __hx_setField( String field, Object value, boolean handleProperties ) {
		if (( field != null )) {
			switch (field) {
				case "speechBuilder":
				{
					this.speechBuilder = ((SpeechBuilder) (value) );
					return value;
				}
				
				case "shared":
				{
					this.shared = ((Shared) (value) );
					return value;
				}
				
				case "processerTutorial":
				{
					this.processerTutorial = ((IntentTutorialProcessor) (value) );
					return value;
				}
				
				case "i18n":
				{
					this.i18n = ((I18n) (value) );
					return value;
				}
				
				case "world":
				{
					this.world = ((World) (value) );
					return value;
				}
				
				case "processerLevel":
				{
					this.processerLevel = ((IntentLevelProcessor) (value) );
					return value;
				}
				
				case "processerModal":
				{
					this.processerModal = ((IntentModalProcessor) (value) );
					return value;
				}
				
				case "processerCheats":
				{
					this.processerCheats = ((IntentCheatsProcessor) (value) );
					return value;
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Method names return a Closure bound to this instance, so a dynamic caller can invoke them
	 * later; unmatched names fall through to the superclass.
	 */
	@Override public Object __hx_getField( String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		if (( field != null )) {
			switch (field) {
				case "speechBuilder":
				{
					return this.speechBuilder;
				}
				
				case "shared":
				{
					return this.shared;
				}
				
				case "processerTutorial":
				{
					return this.processerTutorial;
				}
				
				case "i18n":
				{
					return this.i18n;
				}
				
				case "world":
				{
					return this.world;
				}
				
				case "processerLevel":
				{
					return this.processerLevel;
				}
				
				case "processerModal":
				{
					return this.processerModal;
				}
				
				case "processerCheats":
				{
					return this.processerCheats;
				}
				
				case "getResult":
				{
					return new Closure(this, "getResult");
				}
				
				case "ask":
				{
					return new Closure(this, "ask");
				}
				
				case "processIntent":
				{
					return new Closure(this, "processIntent");
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public Object __hx_invokeField( String field, Object[] dynargs ) {
		if (( field != null )) {
			switch (field) {
				case "getResult":
				{
					return this.getResult(dynargs[0]);
				}
				
				case "ask":
				{
					this.ask(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				
				case "processIntent":
				{
					// The second argument is optional; when only the intent is passed, inputParams
					// becomes null.
					return this.processIntent(haxe.lang.Runtime.toString(dynargs[0]), ( (( dynargs.length > 1 )) ? (dynargs[1]) : (null) ));
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists the same eight fields that __hx_getField and __hx_setField handle by name, then adds
	 * the superclass fields.
	 */
	@Override public void __hx_getFields( Array<String> baseArr ) {
		baseArr.push("speechBuilder");
		baseArr.push("processerLevel");
		baseArr.push("processerTutorial");
		baseArr.push("processerModal");
		baseArr.push("processerCheats");
		baseArr.push("shared");
		baseArr.push("i18n");
		baseArr.push("world");
		super.__hx_getFields(baseArr);
	}
	
	
}
