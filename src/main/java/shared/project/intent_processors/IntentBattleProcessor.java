/*
 * Handles the battle intents of a word-battle game: the user's word, the enemy's reply, changing
 * the current word, buying health after a loss, and leaving a won or lost battle for the map.
 * processIntent switches on the intent name, reads the shared storage object from world, calls the
 * battle, region, shop and resource models, and writes speech through baseProcessor's speech
 * builder or ask. It also moves the conversation contexts between battle, battle_win, battle_lose,
 * map and hero_select. Several cases chain by calling processIntent again: a user word during the
 * enemy's turn becomes an enemy turn, a failed word after the turn timer ends becomes a turn end,
 * and buying a life reruns the lose-next step. The two overrides at the end expose processIntent
 * to the dynamic field lookup and call paths of the Haxe runtime.
 */
package shared.project.intent_processors;

import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

import jsoni18n.I18n;

import shared.Shared;
import shared.base.utils.SpeechBuilder;
import shared.project.configs.GameConfig;
import shared.project.model.World;
import shared.project.prototypes.Regions;
import shared.project.utils.SpeechWithDelaysPreductions;
import shared.project.utils.WordUtils;

public class IntentBattleProcessor
	extends IntentSubProcessor
{
	/**
	 * Builds an instance without running the initializing routine, so the state set up by the
	 * parent's init routine stays unset until that routine is called.
	 */
	public IntentBattleProcessor(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	/**
	 * Passes an empty marker to super and then runs the init routine, so world, shared and i18n
	 * reach the parent's setup.
	 */
	public IntentBattleProcessor(World world, Shared shared, I18n i18n)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_intent_processors_IntentBattleProcessor(this, world, shared, i18n);
	}

	/**
	 * Adds no state of its own and hands all arguments to the parent's init routine.
	 */
	protected static void __hx_ctor_shared_project_intent_processors_IntentBattleProcessor(IntentBattleProcessor processor,
			World world, Shared shared, I18n i18n)
	{
		IntentSubProcessor.__hx_ctor_shared_project_intent_processors_IntentSubProcessor(processor, world, shared, i18n);
	}

	/**
	 * Returns whatever baseProcessor.getResult makes for a handled intent, and null for a null or
	 * unmatched name. It throws a wrapped exception on a broken precondition.
	 */
	public Object processIntent(String intent_name, Object data)
	{
		// Storage is read once here; the user-word case checks its battle state after
		// outputWordSay, while the enemy case reads storage again after its model call.
		Object s = world.storageGet();
		if(intent_name == null)
		{
			return null;
		}
		switch(intent_name)
		{
			// Requires an active battle context, non-null data and a battle entry in storage; if
			// any is missing it throws instead of returning a result.
			case "battle.user.say_word":
			{
				if(!contextExist("battle"))
				{
					throw HaxeException.wrap("not in battle");
				}
				if(data == null)
				{
					throw HaxeException.wrap("no data for say word");
				}
				if(Runtime.getField(s, "battle", true) == null)
				{
					throw HaxeException.wrap("not in battle");
				}
				// During the enemy's turn the user's word is ignored and the enemy moves instead.
				// The empty object means timer_end reads as unset there.
				if(Runtime.getField(s, "battle", true) != null
						&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(s, "battle", true), "state", true)), "ENEMY_TURN"))
				{
					return processIntent("battle.enemy.say_word",
							new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
				}

				// Tooltip mode picks the word itself: the highest-power entry whose length is
				// below the current word's length, that hasn't been played, and that can be made
				// from the unblocked letters.
				if(Runtime.toBool((Boolean) Runtime.getField(data, "tooltip", true)))
				{
					String bestWord = "";
					// bestPower starts at 0 and the test is strictly greater, so a power-0 word is
					// never picked and a tie keeps the first word met. Example: the current word
					// has 7 letters, "cat" has power 3 and "crate" has power 5 but is already
					// played, so "cat" is picked.
					int bestPower = 0;
					if(Runtime.getField(Runtime.getField(s, "serverStruct", true), "battleWords", true) == null)
					{
						throw HaxeException.wrap("no battle words");
					}
					String wordsForCheck = world.battleModel.wordModel.wordWithoutBlocked();
					StringMap words = (StringMap) Runtime.getField(
							Runtime.getField(Runtime.getField(s, "serverStruct", true), "battleWords", true), "words", true);
					StringMapKeyIterator iterator = new StringMapKeyIterator<>(words);
					while(Runtime.toBool((Boolean) Runtime.callField((Object) iterator, "hasNext", (Object[]) null)))
					{
						String word = Runtime.toString(Runtime.callField((Object) iterator, "next", (Object[]) null));
						Object wordData = words.get(word);
						if(wordData == null)
						{
							throw HaxeException.wrap("no struck fot word");
						}
						if(Runtime.getField(s, "battle", true) == null)
						{
							throw HaxeException.wrap("not in battle");
						}
						if((int) Runtime.getField_f(wordData, "length", true)
								< Runtime.toString(Runtime.getField(Runtime.getField(s, "battle", true), "wordCurrent", true)).length()
								&& (int) Runtime.getField_f(wordData, "power", true) > bestPower
								&& !world.battleModel.wordIsPlayed(word)
								&& WordUtils.wordCanMake(wordsForCheck, Runtime.toString(Runtime.getField(wordData, "id", true)), null))
						{
							bestPower = (int) Runtime.getField_f(wordData, "power", true);
							bestWord = word;
						}
					}

					// The picked word is written back into data so the model call below uses it.
					// With no candidate the user is told, and FAIL is returned without calling the
					// model.
					Runtime.setField(data, "word", bestWord);
					if(Runtime.valEq(bestWord, ""))
					{
						ask(this.i18n.tr("conv/battle_user_say_tooltip_booster_no_words", null));
						return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
								new Object[]{"FAIL"}, new String[0], new double[0]));
					}
				}

				// The word, word_exist, cheat_attack and tooltip flags all come from the intent
				// data.
				Object result = world.battleModel.outputWordSay(Runtime.toString(Runtime.getField(data, "word", true)),
						Runtime.toBool((Boolean) Runtime.getField(data, "word_exist", true)),
						Runtime.toBool((Boolean) Runtime.getField(data, "cheat_attack", true)),
						Runtime.toBool((Boolean) Runtime.getField(data, "tooltip", true)));
				String code = Runtime.toString(Runtime.getField(result, "code", true));
				// Each known code sets processed; any other code, including a null one, ends in
				// the UnknownResult exception below.
				boolean processed = false;
				if(code != null)
				{
					switch(code)
					{
						case "SUCCESS":
						{
							processed = true;

							if(Runtime.getField(result, "data", true) == null)
							{
								throw HaxeException.wrap("need data");
							}
							SpeechBuilder speechBuilder = baseProcessor.speechBuilder;
							speechBuilder.text(SpeechWithDelaysPreductions.battleUserSaySuccess(world,
									Runtime.toString(Runtime.getField(Runtime.getField(result, "data", true), "word_user", true))));
							// A winning or losing word ends the battle: the battle context is
							// dropped and battle_win or battle_lose is set with 99.
							if(Runtime.getField(s, "battle", true) != null
									&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(s, "battle", true), "state", true)), "WIN"))
							{
								speechBuilder.text(SpeechWithDelaysPreductions.battleWin(world));
								contextDelete("battle");
								contextChange("battle_win", 99, null);
							}
							else if(Runtime.getField(s, "battle", true) != null
									&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(s, "battle", true), "state", true)), "LOSE"))
							{
								speechBuilder.text(SpeechWithDelaysPreductions.battleLose(world));
								contextDelete("battle");
								contextChange("battle_lose", 99, null);
							}
							break;
						}
						// The four fail codes share one speech builder call and pass the code
						// along, so the message can differ by reason.
						case "BATTLE_WORD_SAY_FAIL_EQUAL_BASE":
							processed = true;

							ask(SpeechWithDelaysPreductions.battleUserSayFail(world,
									Runtime.toString(Runtime.getField(data, "word", true)), code));
							break;
						case "BATTLE_WORD_NOT_USER_TURN":
							processed = true;
							// Not-the-user's-turn gets a fixed translated reply.
							ask(this.i18n.tr("conv/battle_not_user_turn", null));
							break;
						case "BATTLE_WORD_SAY_FAIL_NOT_EXIST":
							processed = true;
							ask(SpeechWithDelaysPreductions.battleUserSayFail(world,
									Runtime.toString(Runtime.getField(data, "word", true)), code));
							break;
						case "BATTLE_WORD_SAY_FAIL_ALREADY_SAY":
							processed = true;
							ask(SpeechWithDelaysPreductions.battleUserSayFail(world,
									Runtime.toString(Runtime.getField(data, "word", true)), code));
							break;
						case "BATTLE_WORD_SAY_FAIL_CANT_MAKE":
							processed = true;
							ask(SpeechWithDelaysPreductions.battleUserSayFail(world,
									Runtime.toString(Runtime.getField(data, "word", true)), code));
							break;
						case "BATTLE_ALREADY_FINISHED":
						{
							processed = true;
							// The spoken word is handed to the translation as the "word"
							// parameter.
							StringMap params = new StringMap<>();
							params.set("word", Runtime.getField(data, "word", true));
							ask(this.i18n.tr("conv/battle_already_finished", params));
							break;
						}
						default:
							break;
					}
				}
				if(!processed)
				{
					throw HaxeException.wrap("UnknownResult:" + Runtime.toString(Runtime.getField(result, "code", true)));
				}

				// After any failure, if the user's turn timer is already DONE, the turn ends here.
				// The enemy turn's result is returned instead of this one.
				if(!Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "SUCCESS")
						&& Runtime.getField(s, "battle", true) != null
						&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(s, "battle", true), "timerUserTurnEnd", true)), "DONE"))
				{
					return processIntent("battle.user.turn_end", null);
				}

				// Reached on success, or on a failure while the timer isn't done.
				world.battleModel.continuousModeStartIfCan();
				return baseProcessor.getResult(result);
			}
			case "battle.enemy.say_word":
			{
				if(!contextExist("battle"))
				{
					throw HaxeException.wrap("assert");
				}
				// timer_end counts only when data is non-null and its flag is set; the say-word
				// redirect sends an empty object, so that path passes false.
				Object enemyTurnResult = world.battleModel.outputEnemyTurn(Runtime.toBool(data != null)
						&& Runtime.toBool((Boolean) Runtime.getField(data, "timer_end", true)));
				Object storageNow = world.storageGet();
				SpeechBuilder speechBuilder = baseProcessor.speechBuilder;
				// The enemy_attack mark is set before any enemy speech is added.
				speechBuilder.mark("enemy_attack");
				String code = Runtime.toString(Runtime.getField(enemyTurnResult, "code", true));
				boolean processed = false;
				if(code != null)
				{
					switch(code)
					{
						case "SUCCESS":
						{
							processed = true;
							if(Runtime.getField(enemyTurnResult, "data", true) == null)
							{
								throw HaxeException.wrap("need data");
							}
							speechBuilder.text(SpeechWithDelaysPreductions.battleEnemyAttackSuccess(world));
							// After an enemy hit, a USER_TURN state adds the prompt for the user's
							// turn. WIN or LOSE closes the battle just as in the user case.
							if(Runtime.getField(storageNow, "battle", true) != null
									&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storageNow, "battle", true), "state", true)), "USER_TURN")) //переключение твоего курса
							{
								speechBuilder.text(this.i18n.tr("conv/battle_user_turn", null));
							}
							if(Runtime.getField(storageNow, "battle", true) != null
									&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storageNow, "battle", true), "state", true)), "WIN"))
							{
								speechBuilder.text(SpeechWithDelaysPreductions.battleWin(world));
								contextDelete("battle");
								contextChange("battle_win", 99, null);
							}
							else if(Runtime.getField(storageNow, "battle", true) != null
									&& Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storageNow, "battle", true), "state", true)), "LOSE"))
							{
								speechBuilder.text(SpeechWithDelaysPreductions.battleLose(world));
								contextDelete("battle");
								contextChange("battle_lose", 99, null);
							}
							else if(Runtime.getField(storageNow, "battle", true) != null
									&& world.contextExistNotEmpty("battle_hp_restore"))
							{
								speechBuilder.text(world.i18n.tr("conv/battle_lose_hp_purchase", null));
							}
							break;
						}
						case "BATTLE_NOT_ENEMY_TURN":
							processed = true;
							// This reply is a literal English text, not a translated one.
							speechBuilder.text("Not enemy turn");
							break;
						default:
							break;
					}
				}
				if(!processed)
				{
					throw HaxeException.wrap("UnknownResult:" + Runtime.toString(Runtime.getField(enemyTurnResult, "code", true)));
				}

				world.battleModel.continuousModeStartIfCan();
				return baseProcessor.getResult(enemyTurnResult);
			}

			case "battle.user.change_word":
			{
				if(!contextExist("battle"))
				{
					throw HaxeException.wrap("assert");
				}
				// The battle context is set again with 99 after the word change.
				Object changeResult = world.battleModel.outputWordChangeCurrent();
				contextChange("battle", 99, null);
				return baseProcessor.getResult(changeResult);
			}

			case "battle.lose.next.buy_life":
			{
				// Gold is checked against the HP price in SHOP_PRICES before anything is bought;
				// if it falls short, NOT_ENOUGH_MONEY is returned and nothing changes.
				if(!world.resourcesModel.goldCanSpend((int) Runtime.getField_f(Runtime.getField(GameConfig.SHOP_PRICES, "HP", true), "price", true)))
				{
					return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
							new Object[]{"NOT_ENOUGH_MONEY"}, new String[0], new double[0]));
				}
				world.shopModel.buyHP();

				// After the purchase this reuses the lose-next flow, which replays the lost level
				// and returns SUCCESS.
				return processIntent("battle.lose.next", null);
			}

			case "battle.lose.close":
			{
				// Leaving a lost battle sets the map and hero_select contexts, drops both battle
				// contexts and emits MAP_SHOW.
				contextChange("map", null, null);
				contextChange("hero_select", null, null);
				contextDelete("battle");
				contextDelete("battle_lose");
				world.eventEmit("MAP_SHOW", null);
				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{"SUCCESS"}, new String[0], new double[0]));
			}
			case "battle.win.map":
			{
				// The battle is left only when the tutorial model allows going to the map; SUCCESS
				// is returned either way.
				if(world.tutorialsModel.tutorialCanGoToMap())
				{
					contextChange("map", null, null);
					contextChange("hero_select", null, null);
					contextDelete("battle");
					contextDelete("battle_win");
					contextDelete("battle_win_narrator_ask_next");
					world.eventEmit("MAP_SHOW", null);
				}
				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{"SUCCESS"}, new String[0], new double[0]));
			}
			case "battle.lose.next":
			{
				contextChange("map", null, null);
				contextChange("hero_select", null, null);
				contextDelete("battle");
				contextDelete("battle_lose");

				String intent = "map.select_level";
				// Selects the lost level again: the map takes one-based numbers, so currentLevel 4
				// is sent as 5. The map processor's result is not used, and SUCCESS is returned.
				int currentLevelId = (int) Runtime.getField_f(Runtime.getField(world.storageGet(), "regions", true), "currentLevel", true);
				DynamicObject levelData = new DynamicObject(new String[0], new Object[0],
						new String[]{"level"}, new double[]{currentLevelId + 1});

				baseProcessor.processerMap.processIntent(intent, levelData);
				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{"SUCCESS"}, new String[0], new double[0]));
			}
			case "battle.win.new_region":
			{
				// A region counts as done when the level is its last one. Example: a region with 5
				// levels and idxInRegion 4 gives 5 == 5.
				int currentLevelID = world.regionModel.levelGetCurrentId();
				Object currentLevel = Regions.getLevelByLevelID(world, currentLevelID);
				Object currentRegion = Regions.getRegionByLevelID(world, currentLevelID);
				if(((Array) Runtime.getField(currentRegion, "levels", true)).length
						== (int) Runtime.getField_f(currentLevel, "idxInRegion", true) + 1)//'region done'
				{
					// On the region's last level the user goes to the map, and the region id is
					// returned in data as a number field.
					Object mapResult = processIntent("battle.win.map", null);
					// battle.win.map always returns getResult's value, so this throws only if
					// getResult gives null.
					if(mapResult == null) throw HaxeException.wrap("");
					int regionId = (int) Runtime.getField_f(currentRegion, "id", true);
					DynamicObject regionData = new DynamicObject(new String[0], new Object[0],
							new String[]{"region"}, new double[]{regionId});
					return baseProcessor.getResult(new DynamicObject(new String[]{"code", "data"},
							new Object[]{"SUCCESS", regionData}, new String[0], new double[0]));
				}
				else
				{
					return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
							new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
			}
			case "battle.win.next":
			{
				int currentLevelID = world.regionModel.levelGetCurrentId();
				Object currentLevel = Regions.getLevelByLevelID(world, currentLevelID);
				Object currentRegion = Regions.getRegionByLevelID(world, currentLevelID);
				// On the region's last level this returns SUCCESS without moving anywhere;
				// new_region handles that step.
				if(((Array) Runtime.getField(currentRegion, "levels", true)).length
						== (int) Runtime.getField_f(currentLevel, "idxInRegion", true) + 1)//'region done'
				{
					return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
							new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
				else if(world.regionModel.levelIsOpened((int) Runtime.getField_f(Runtime.getField(s, "regions", true), "currentLevel", true) + 1))
				{
					world.regionModel.levelOpenedNow((int) Runtime.getField_f(Runtime.getField(s, "regions", true), "currentLevel", true) + 1);
					Object mapResult = processIntent("battle.win.map", null);
					if(mapResult == null) throw HaxeException.wrap("");
					String mapCode = Runtime.toString(Runtime.getField(Runtime.getField(mapResult, "modelResult", true), "code", true));
					return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
							new Object[]{mapCode}, new String[0], new double[0]));
				}
				else
				{
					return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
							new Object[]{"SUCCESS"}, new String[0], new double[0]));
				}
			}
			case "battle.hp_restore.no":
			{
				// Declining the purchase speaks the loss and drops only battle_hp_restore; the
				// battle context is left as it is.
				world.battleModel.buyHPNo();
				baseProcessor.speechBuilder.text(SpeechWithDelaysPreductions.battleLose(world));
				world.contextDelete("battle_hp_restore");
				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{"SUCCESS"}, new String[0], new double[0]));
			}
			case "battle.hp_restore.yes":
			{
				// The success line goes through world's speech builder, while the pause and turn
				// prompt go through baseProcessor's builder b.
				SpeechBuilder b = baseProcessor.speechBuilder;
				Object result = world.battleModel.buyHPYes();
				if(Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "SUCCESS"))
				{
					world.speechBuilder.text(this.i18n.tr("conv/battle_lose_hp_purchase_success", null));
					world.battleModel.continuousModeStartIfCan();
					b.breakTime(0.5);
					b.text(this.i18n.tr("conv/battle_user_turn", null));
					world.contextDelete("battle_hp_restore");
				}
				else if(Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "NOT_ENOUGH_MONEY"))
				{
					ask("Not enought money");
				}
				else if(Runtime.valEq(Runtime.toString(Runtime.getField(result, "code", true)), "FAIL"))
				{
					ask("can't buy.");
				}

				String code = Runtime.toString(Runtime.getField(result, "code", true));

				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{code}, new String[0], new double[0]));
			}

			case "battle.user.turn_end":
			{
				// Like the enemy case, this requires an active battle context and throws
				// otherwise.
				if(!contextExist("battle"))
				{
					throw HaxeException.wrap("assert");
				}
				// The model records the timeout and the timer speech is queued. The enemy turn
				// then runs with timer_end true and its result is returned.
				world.battleModel.outputUserTurnTimeout();
				baseProcessor.speechBuilder.text(SpeechWithDelaysPreductions.battleUserTurnEndTimer(world));
				return processIntent("battle.enemy.say_word", new DynamicObject(new String[]{"timer_end"},
						new Object[]{Boolean.valueOf(true)}, new String[0], new double[0]));
			}
			case "battle.help.how_to_play":
			{
				// Help speech goes through ask, and SUCCESS is returned every time.
				ask(this.i18n.tr("conv/battle_help_how_to_play", null));
				return baseProcessor.getResult(new DynamicObject(new String[]{"code"},
						new Object[]{"SUCCESS"}, new String[0], new double[0]));
			}
			default:
				break;
		}
		return null;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// A dynamic lookup of processIntent returns a Closure bound to this instance; every other
		// name goes to the parent.
		if("processIntent".equals(field))
		{
			return new Closure(this, "processIntent");
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Object[] args)
	{
		if("processIntent".equals(field))
		{
			// The second argument is optional; with only one argument, data is null.
			return processIntent(Runtime.toString(args[0]), args.length > 1 ? args[1] : null);
		}
		return super.__hx_invokeField(field, args);
	}
}
