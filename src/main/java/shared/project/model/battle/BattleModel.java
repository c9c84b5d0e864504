/*
 * Runs one word battle between the hero and an enemy on the current level, keeping its state in
 * the `battle` record of `ds` and in a `LevelModel` and `WordModel` built over that record.
 * `outputStartBattle` creates the record and models. Turns then alternate: `outputWordSay` handles
 * the user's turn, `onUserTurnEnd` or `outputUserTurnTimeout` moves the state to `ENEMY_TURN`, and
 * `outputEnemyTurn` lets the enemy act and starts the next user turn. `checkBattle` runs after
 * each side acts and ends the battle in `battleWin`, `battleLose` or an HP restore offer, which
 * `buyHPYes` or `buyHPNo` answers. The state string moves through `USER_TURN`, `ENEMY_TURN`, `WIN`
 * and `LOSE`, and most entry points throw when the record or the models are absent.
 */
package shared.project.model.battle;

import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;

import shared.Configs;
import shared.project.analytics.AnalyticsHelper;
import shared.project.boosters.Boosters;
import shared.project.configs.GameConfig;
import shared.project.model.Restrictions;
import shared.project.model.World;
import shared.project.model.base.BaseProjectModel;
import shared.project.prototypes.Heroes;
import shared.project.prototypes.Regions;

public class BattleModel extends BaseProjectModel
{
	/**
	 * Built from `ds.battle` by `outputStartBattle` and `modelRestore`, and set to null by
	 * `clear`; most battle methods throw when it is null.
	 */
	public LevelModel levelModel;
	/**
	 * Built and cleared together with `levelModel`, over the same `battle` record.
	 */
	public WordModel wordModel;
	
	/**
	 * Builds the object without running the Haxe constructor body, so `world` and the models stay
	 * unset.
	 */
	public BattleModel(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	/**
	 * Normal constructor: runs the base model setup against `world` and leaves both models null
	 * until a battle is started or restored.
	 */
	public BattleModel(World world)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_battle_BattleModel(this, world);
	}
	/**
	 * Haxe constructor body, shared by the public constructor; it adds nothing beyond the base
	 * model setup.
	 */
	protected static void __hx_ctor_shared_project_model_battle_BattleModel(BattleModel model, World world)
	{
		BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(model, world);
	}
	
	/**
	 * Drops the stored battle and both models together. Afterwards, calls such as `outputWordSay`
	 * or `checkBattle` throw "no battle".
	 */
	public void clear(
	)
	{
		Runtime.setField(ds, "battle", null);
		levelModel = null;
		wordModel = null;
	}
	@Override
	public void modelRestore(
	)
	{
		// The base restore runs first so `ds` is loaded before the battle record is read from it.
		super.modelRestore();
		
		if (Runtime.getField(ds, "battle", true)!=null)
		{
			// The models are plain fields, not stored data, so after a load they are rebuilt over
			// the saved `battle` record. `levelModel.modelRestore` then brings the level model
			// back from that record.
			levelModel = new LevelModel(world, Runtime.getField(ds, "battle", true), null);
			levelModel.modelRestore();
			wordModel = new WordModel(world, Runtime.getField(ds, "battle", true));
		}
	}
	
	/**
	 * Clears any leftover battle and counts one more game start in `stat.startGameCounter`, for
	 * example 4 becomes 5.
	 */
	public void conversationStart(
	)
	{
		clear();
		
		Object stat = Runtime.getField(ds, "stat", true);
		Runtime.setField_f(stat, "startGameCounter", (int) Runtime.getField_f(stat, "startGameCounter", true)+1);
	}
	/**
	 * Client entry point that wraps `clear` in the usual `{code: "SUCCESS"}` reply.
	 */
	public Object outputClear(
	)
	{
		clear();
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]);
	}
	
	/**
	 * Turns the continuous speech mode on or off by writing or clearing `continuousMatchConfig`
	 * through `continuousModeSetEnabaled`. It runs after a battle starts.
	 */
	public void continuousModeStartIfCan(
	)
	{
		Object storage = ((World)(world)).storageGet();
		// Запускаем непрерывный режим если:
		// - можно обработать интент произнесения слова
		if (!world.canProcessIntent("battle.user.say_word", null, null))
		// - или идёт нужный шаг обучения
		if (!Runtime.valEq(((World)(world)).tutorialsModel.level2Battle.getCurrentPart(), "enemy_attack"))
		if (!Runtime.valEq(((World)(world)).tutorialsModel.level3Battle.getCurrentPart(), "say_word"))
		if (!Runtime.valEq(((World)(world)).tutorialsModel.level3Battle.getCurrentPart(), "win"))
		if (!Runtime.valEq(((World)(world)).tutorialsModel.level4Battle.getCurrentPart(), "use_booster"))
		if (!Runtime.valEq(((World)(world)).tutorialsModel.level4Battle.getCurrentPart(), "say_word"))
		{
			// Each unbraced if nests inside the one above, so this branch runs only when the
			// say-word intent can't be processed and none of the five tutorial parts is current.
			continuousModeSetEnabaled(false);
			return;
		}
		
		// - и в бою идёт ход юзера
		if (Runtime.getField(storage, "battle", true)!=null)
		if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(storage, "battle", true), "state", true)), "USER_TURN"))
		// - и сейчас не активен бустер ANY_CHAR
		if (!Boosters.ANY_CHAR.isActive(world))
		// - и платформа google
		if (Runtime.valEq(GameConfig.PLATFORM, "google"))
		{
			// Reached only when the whole nested chain holds: a battle exists in storage, its
			// state is `USER_TURN`, `ANY_CHAR` is not active, and the platform is `google`.
			continuousModeSetEnabaled(true);
			return;
		}
		
		// Если не будет запуска непрерывного режима, то принудительно сбрасываем его
		continuousModeSetEnabaled(false);
	}
	/**
	 * Starts a battle on `regions.currentLevel` with the current hero. The checks run in a fixed
	 * order: hero awakened, HP above zero (a soft failure that opens the not-enough-HP modal),
	 * level within range, and level opened. Only then are the battle record and models built.
	 */
	public Object outputStartBattle(
	)
	{
		// Removes any previous battle record before the new one is made.
		Runtime.setField(ds, "battle", null);
		if (Runtime.getField(ds, "battle", true)!=null)
		{
			throw HaxeException.wrap("battle already started:"+Std.string(Runtime.getField(ds, "battle", true)));
		}
		// Нельзя стартовать бой с неоткрытым героем
		if (!Runtime.valEq(Heroes.getStatus(world, Runtime.toString(Runtime.getField(Runtime.getField(((World)(world)).storageGet(), "heroes", true), "current", true))), "AWAKENED"))
		{
			throw HaxeException.wrap("can't start with not awakened hero");
		}
		// Нельзя стартовать бой без здоровья
		if ((int) Runtime.getField_f(Runtime.getField(ds, "resources", true), "hp", true)<=0)
		{
			world.contextChange("modal_not_enough_hp", null, null);
			return new DynamicObject(new String[]{"code"}, new Object[]{"BATTLE_NOT_ENOUGH_HP"}, new String[0], new double[0]);
		}
		
		// The context moves to battle before the level checks, so a level that fails the checks
		// below throws after this change.
		world.contextChange("battle", 99, null);
		
		// Valid levels run from 0 to the config's `maxLevel` inclusive. For example, with
		// `maxLevel` 30, both 0 and 30 pass, while -1 and 31 throw.
		boolean levelValid = (int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)>=0 && (int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)<=(int) Runtime.getField_f(Runtime.getField(Configs.getConfigByWorld(world), "regions", true), "maxLevel", true);
		if (!levelValid)
		{
			throw HaxeException.wrap("lvl bad value:"+(int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true));
		}
		if (!((World)(world)).regionModel.levelIsOpened((int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)))
		{
			throw HaxeException.wrap("level is not opened");
		}
		// Fresh record: state starts at `USER_TURN` with no timer, `turn` and `buyHPRestore` start
		// at 0, and `enemyIdx`, `levelId` and `wordChangeMechanincsDelay` start at -1. A delay
		// that stays at -1 never triggers the auto word change in `onUserTurnStart`.
		Runtime.setField(ds, "battle", new DynamicObject(new String[]{"enemyData","heroData","heroName","state","timerUserTurnEnd","wordCurrent","wordCurrentCharEffect","wordsPlayed"}, new Object[]{null,null,null,"USER_TURN","NO_TIMER",null,null,null}, new String[]{"buyHPRestore","enemyIdx","levelId","turn","wordChangeMechanincsDelay"}, new double[]{0.0,-1.0,-1.0,0.0,-1.0}));
		// Clears any running battle timer and resets the client timer fields before the first
		// turn.
		battleTimerReset();
		
		// Both models wrap the same `battle` record, so changes either one makes are seen by the
		// other and by this class. The level data is set before the word model is built.
		levelModel = new LevelModel(world, Runtime.getField(ds, "battle", true), null);
		levelModel.modelDataSet(Regions.getLevelByLevelID(world, (int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)));
		wordModel = new WordModel(world, Runtime.getField(ds, "battle", true));
		// The first word is dealt, and the enemy AI prepares, before the first `BATTLE_USER_TURN`
		// event goes out.
		wordModel.wordChangeCurrent();
		levelModel.enemyModel.ai.beforeBattle(world, levelModel.enemyModel);
		world.eventEmit("BATTLE_USER_TURN", null);
		
		/// Аналитика
		AnalyticsHelper.sendLevelStartEvent(world, levelModel);
		((World)(world)).regionModel.levelIncreasePlayCount((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "levelId", true));
		((World)(world)).tutorialsModel.onBattleStart();
		
		// Runs last, so its checks see the battle and tutorial state as they stand once the start
		// is done.
		continuousModeStartIfCan();
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]);
	}
	/**
	 * Writes a config with an empty expected phrase list and a 180 second duration into storage
	 * when enabled, and clears it to null when disabled. Each call is logged.
	 */
	public void continuousModeSetEnabaled(boolean value)
	{
		Log.trace.__hx_invoke2_o(0.0, "continuousModeSetEnabaled:"+Std.string(value), 0.0, new DynamicObject(new String[]{"className","fileName","methodName"}, new Object[]{"shared.project.model.battle.BattleModel","shared/src/shared/project/model/battle/BattleModel.hx","continuousModeSetEnabaled"}, new String[]{"lineNumber"}, new double[]{143.0}));
		if (value)
		{
			Array<Object> expected_phrases = new Array<>();
			DynamicObject continuousMatchConfig = new DynamicObject(new String[]{"expected_phrases"}, new Object[]{expected_phrases}, new String[]{"duration_seconds"}, new double[]{180.0});
			
			Runtime.setField(((World)(world)).storageGet(), "continuousMatchConfig", continuousMatchConfig);
		}
		else
		{
			Runtime.setField(((World)(world)).storageGet(), "continuousMatchConfig", null);
		}
	}
	/**
	 * Returns the current state string, such as `USER_TURN`, or null when no battle exists.
	 */
	public String outputBattleStateGet(
	)
	{
		if (Runtime.getField(ds, "battle", true)!=null)
		{
			return Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true));
		}
		return null;
	}
	/**
	 * Clears the battle timer in `timers`. If `clientStruct` exists, it also sets the client timer
	 * to start and end -1 with 0 time left.
	 */
	public void battleTimerReset(
	)
	{
		((World)(world)).timers.clearBattleTimer();
		if (Runtime.getField(ds, "clientStruct", true)!=null)
		{
			Runtime.setField_f(Runtime.getField(Runtime.getField(ds, "clientStruct", true), "timerBattle", true), "startTime", -1.0);
			Runtime.setField_f(Runtime.getField(Runtime.getField(ds, "clientStruct", true), "timerBattle", true), "endTime", -1.0);
			Runtime.setField_f(Runtime.getField(Runtime.getField(ds, "clientStruct", true), "timerBattle", true), "timeLeft", 0.0);
		}
	}
	
	/**
	 * Throws without a word model. When the level struct for `currentLevel` is null, the word
	 * still changes but no change is counted.
	 */
	public Object outputWordChangeCurrent(
	)
	{
		if (wordModel==null)
		{
			throw HaxeException.wrap("no word model");
		}
		wordModel.wordChangeCurrent();
		// The player's change counts on the level, so the next change deals the next word.
		Object levelStruct = ((World)(world)).regionModel.levelGetStruct((int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true));
		if (levelStruct != null)
		{
			Runtime.setField_f(levelStruct, "changeWordCount", (int) Runtime.getField_f(levelStruct, "changeWordCount", true) + 1);
		}
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]);
	}
	/**
	 * Handles one word the user says. The word is first checked against the current word, the
	 * played list and the dictionary; a rejected word returns a failure code and uses no turn. An
	 * accepted word deals damage, is recorded, may trigger the hero skill, and then either ends
	 * the battle, grants an extra turn, or passes the turn to the enemy. `anySymbolsUsing` is not
	 * read here.
	 */
	public Object outputWordSay(String word, boolean disableWordExistCheck, boolean anySymbolsUsing, boolean tooltip)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (wordModel==null)
		{
			throw HaxeException.wrap("no word model");
		}
		
		DynamicObject data = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
		String code = "SUCCESS";
		// The cheat word is honoured only when cheats are enabled. It skips the make and
		// dictionary checks and deals 999 damage.
		boolean enableCheat = world.isCheatsEnabled() && Runtime.valEq(word, "cheat_attack");
		
		// Бой ещё не закончен
		if (!Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "WIN") && !Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "LOSE"))
		{
			// В бою действительно идёт ход пользователя, это проверяется
			if (!Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "ENEMY_TURN"))
			{
				boolean enoughDistance = wordModel.wordCanMake(word, 0);
				boolean enoughDistanceAny = wordModel.wordCanMake(word, 1);
				// A word counts as makeable if `wordCanMake` passes with 0, or if the hero has the
				// `ANY_CHAR` booster effect and it passes with 1. Because `&&` binds tighter than
				// `||`, the effect test applies only to the second check.
				boolean canMake = enoughDistance || levelModel.heroModel.effectsHave("BOOSTER_ANY_CHAR_EFFECT") && enoughDistanceAny;
				// Without the cheat, the word exists if the check is disabled, or if the server's
				// `battleWords` is present and its `words` map contains the word. A missing
				// `battleWords` makes every word fail unless the check is disabled.
				boolean wordExist = enableCheat ? true : disableWordExistCheck || Runtime.getField(Runtime.getField(ds, "serverStruct", true), "battleWords", true)!=null && ((StringMap) Runtime.getField(Runtime.getField(Runtime.getField(ds, "serverStruct", true), "battleWords", true), "words", true)).exists(word);
				
				// This result is the payload of `BATTLE_WORD_USER_SAY` for both rejected and
				// accepted words; its `code` and `damage` are filled in below.
				DynamicObject result = new DynamicObject(new String[]{"cheat","code","tooltip","word","word_can_make","word_exist"}, new Object[]{false,code,tooltip,word,canMake,wordExist}, new String[]{"damage"}, new double[]{0.0});
				if (enableCheat)
				{
					Runtime.setField(result, "word_can_make", true);
					Runtime.setField(result, "word_exist", true);
				}
				
				// Failure order is fixed: can't make, then the base word itself, then already said,
				// then not in the dictionary. For the last three, word_can_make is forced to false so
				// listeners of BATTLE_WORD_USER_SAY see a rejected word.
				if (!Runtime.toBool((Boolean) Runtime.getField(result, "word_can_make", true)))
				{
					code = "BATTLE_WORD_SAY_FAIL_CANT_MAKE";
				}
				else
				if (Runtime.valEq(word, wordModel.wordGet()))
				{
					code = "BATTLE_WORD_SAY_FAIL_EQUAL_BASE";
					Runtime.setField(result, "word_can_make", false);
				}
				else
				if (wordIsPlayed(word))
				{
					code = "BATTLE_WORD_SAY_FAIL_ALREADY_SAY";
					Runtime.setField(result, "word_can_make", false);
				}
				else
				if (!Runtime.toBool((Boolean) Runtime.getField(result, "word_exist", true)))
				{
					code = "BATTLE_WORD_SAY_FAIL_NOT_EXIST";
					Runtime.setField(result, "word_can_make", false);
				}
				
				Runtime.setField(result, "code", code);
				// On any failure the event is still emitted so listeners can react. No damage is
				// dealt, the turn does not change, and the state stays `USER_TURN`.
				if (!Runtime.valEq(code, "SUCCESS"))
				{
					world.eventEmit("BATTLE_WORD_USER_SAY", result);
					return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
				}
				
				if (levelModel==null)
				{
					throw HaxeException.wrap("no level model");
				}
				if (levelModel.enemyModel==null)
				{
					throw HaxeException.wrap("no enemyModel model");
				}
				if (levelModel.heroModel==null)
				{
					throw HaxeException.wrap("no heroModel model");
				}
				// Base damage is the word's battle power plus the hero's attack, rounded up. For
				// example, power 4.2 with attack 3 gives ceil(7.2) = 8. `BattleUtils.attack` then
				// returns the damage actually dealt, which is used from here on.
				int damage = (enableCheat ? 999 : ((int)(Math.ceil(wordModel.wordCountPowerBattle(word, world)+levelModel.heroModel.getAttack()))));
				damage = BattleUtils.attack(levelModel.heroModel, levelModel.enemyModel, damage, word, null);
				DynamicObject dataWordSayResult = new DynamicObject(new String[]{"word"}, new Object[]{word}, new String[0], new double[0]);
				Runtime.setField_f(result, "damage", damage);
				// The `ANY_CHAR` effect is spent only when the word needed it, that is, when it
				// failed with 0 but passed with 1. A word that is makeable anyway leaves the
				// booster in place.
				if (levelModel.heroModel.effectsHave("BOOSTER_ANY_CHAR_EFFECT") && !enoughDistance && enoughDistanceAny)
				{
					levelModel.heroModel.effectsAdd("BOOSTER_ANY_CHAR_EFFECT", -1, null);
				}
				
				Runtime.setField(data, "word_user", word);
				
				world.eventEmit("BATTLE_WORD_USER_SAY", result);
				world.eventEmit("BATTLE_UNIT_ATTACK", new DynamicObject(new String[]{"source","target"}, new Object[]{"hero","enemy"}, new String[]{"damage"}, new double[]{damage}));
				
				levelModel.heroModel.sayWord(word);
				
				/// Пометить слово уже использованным
				((World)(world)).battleModel.wordModel.wordPlayed(word);
				
				// Записываем сказанное слово
				((Array) Runtime.getField(Runtime.getField(ds, "battle", true), "wordsPlayed", true)).push(dataWordSayResult);
				
				// The skill fires only while the enemy is still alive after the attack, and it is
				// passed the damage just dealt.
				if (levelModel.heroModel.canUseSkill())
				{
					if (levelModel.enemyModel.isAlive())
					{
						levelModel.heroModel.useSkill(damage);
					}
				}
				
				world.eventEmit("BATTLE_UNIT_TURN_DONE", new DynamicObject(new String[]{"source"}, new Object[]{"hero"}, new String[0], new double[0]));
				
				/// Проверить бой, когда ход уже прошёл
				if (!checkBattle())
				{
					// If the battle goes on and the hero has `ONE_MORE_TURN_EFFECT`, one charge is
					// removed and the timer ends, but the state stays `USER_TURN`, so the user
					// plays again. Otherwise the turn passes to the enemy.
					if (levelModel.heroModel.effectsHave("ONE_MORE_TURN_EFFECT"))
					{
						levelModel.heroModel.effectsAdd("ONE_MORE_TURN_EFFECT", -1, null);
						((World)(world)).timers.endBattleTimer();
					}
					else
					{
						onUserTurnEnd();
					}
				}
				
			}
			else
			{
				code = "BATTLE_WORD_NOT_USER_TURN";
				return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
			}
		}
		else
		{
			code = "BATTLE_ALREADY_FINISHED";
			return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
		}
		
		return new DynamicObject(new String[]{"code","data"}, new Object[]{code,data}, new String[0], new double[0]);
	}
	/**
	 * Begins a user turn. It sets `USER_TURN`, ticks the hero's effects, and increments `turn`. It
	 * then runs the countdown for the automatic word change and may place treasure char effects on
	 * the word.
	 */
	public void onUserTurnStart(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (wordModel==null)
		{
			throw HaxeException.wrap("no word model");
		}
		
		Runtime.setField(Runtime.getField(ds, "battle", true), "state", "USER_TURN");
		world.eventEmit("BATTLE_USER_TURN", null);
		levelModel.heroModel.effectsTurnEnd();
		Object battle = Runtime.getField(ds, "battle", true);
		Runtime.setField_f(battle, "turn", (int) Runtime.getField_f(battle, "turn", true)+1);
		
		/// auto word change
		if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "wordChangeMechanincsDelay", true)==1)
		{
			world.eventEmit("BATTLE_WORD_MAIN_CHANGED_BATTLE_MECHANICS_TICK", null);
			wordModel.wordChangeCurrentBattleMechanics();
			Runtime.setField_f(Runtime.getField(ds, "battle", true), "wordChangeMechanincsDelay", (int) Runtime.getField_f(levelModel.modelDataGet(), "changeWordTimer", true));
		}
		else
		if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "wordChangeMechanincsDelay", true)>0)
		{
			world.eventEmit("BATTLE_WORD_MAIN_CHANGED_BATTLE_MECHANICS_TICK", null);
			Object battleData = Runtime.getField(ds, "battle", true);
			Runtime.setField_f(battleData, "wordChangeMechanincsDelay", (int) Runtime.getField_f(battleData, "wordChangeMechanincsDelay", true)-1);
		}
		
		Object levelData = levelModel.modelDataGet();
		if (levelData==null)
		{
			// Level data is required from here on, so the treasure check below can read it.
			throw HaxeException.wrap("no config for level:");
		}
		// Gold and leafs are rolled independently each turn. Each fires when `Math.random()` is at
		// or below its `chance`, so a chance of 1 always passes and 0 almost never does.
		if (Runtime.toBool((Boolean) Runtime.getField(levelData, "treasure", true)))
		{
			Object configTreasure = Runtime.getField(levelData, "treasureConfig", true);
			if (configTreasure==null)
			{
				throw HaxeException.wrap("no treasure config for level:"+(int) Runtime.getField_f(levelData, "id", true));
			}
			if (Runtime.getField(configTreasure, "gold", true)!=null)
			{
				if (Math.random()<=Runtime.getField_f(Runtime.getField(configTreasure, "gold", true), "chance", true))
				{
					// The effect lasts a random number of turns between the configured minimum and
					// maximum. A returned null means no place was found, and nothing more is done.
					int turns = GameConfig.RANDOM.randomInt((int) Runtime.getField_f(Runtime.getField(configTreasure, "gold", true), "turnsMin", true), (int) Runtime.getField_f(Runtime.getField(configTreasure, "gold", true), "turnsMax", true));
					
					Object effect = ((World)(world)).battleModel.wordModel.charEffectsAddAtRandomPlace("TREASURE_GOLD", turns, false);
					if (effect!=null)
					{
						// The new effect is flagged as not added this turn.
						Runtime.setField(effect, "addAtThisTurn", false);
					}
				}
			}
			if (Runtime.getField(configTreasure, "leafs", true)!=null)
			{
				if (Math.random()<=Runtime.getField_f(Runtime.getField(configTreasure, "leafs", true), "chance", true))
				{
					int turns = GameConfig.RANDOM.randomInt((int) Runtime.getField_f(Runtime.getField(configTreasure, "leafs", true), "turnsMin", true), (int) Runtime.getField_f(Runtime.getField(configTreasure, "leafs", true), "turnsMax", true));
					
					Object effect = ((World)(world)).battleModel.wordModel.charEffectsAddAtRandomPlace("TREASURE_LEAFS", turns, false);
					if (effect!=null)
					{
						Runtime.setField(effect, "addAtThisTurn", false);
					}
				}
			}
		}
	}
	/**
	 * Ends the user's turn. Unused boosters are refunded first, then the state switches to
	 * `ENEMY_TURN`, the timer stops, and `BATTLE_ENEMY_TURN` is emitted. Enemy and char effects
	 * tick last.
	 */
	public void onUserTurnEnd(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (wordModel==null)
		{
			throw HaxeException.wrap("no word model");
		}
		
		heroBoosterRemove();
		
		Runtime.setField(Runtime.getField(ds, "battle", true), "state", "ENEMY_TURN");
		((World)(world)).timers.endBattleTimer();
		world.eventEmit("BATTLE_ENEMY_TURN", null);
		
		levelModel.enemyModel.effectsTurnEnd();
		((World)(world)).battleModel.wordModel.charsEffectsEndTurn();
	}
	/**
	 * Returns true when the battle reached an outcome that stops normal play. A win calls
	 * `battleWin`. A hero death with `buyHPRestore` below the tries limit opens the HP restore
	 * offer, and one at or above it calls `battleLose`. If both units are alive, or both are dead,
	 * neither branch matches and false is returned.
	 */
	public boolean checkBattle(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (wordModel==null)
		{
			throw HaxeException.wrap("no word model");
		}
		
		// Проверяем исход боя
		if (levelModel.heroModel.isAlive() && !levelModel.enemyModel.isAlive())
		{
			battleWin();
			return true;
		}
		if (levelModel.enemyModel.isAlive() && !levelModel.heroModel.isAlive())
		{
			// Продолжить бой можно только после покупки хп
			if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "buyHPRestore", true)<GameConfig.BATTLE_BUY_HP_TRIES)
			{
				// The offer leaves the state unchanged. `buyHPYes` restores HP and resumes play,
				// and `buyHPNo` ends the battle as lost.
				world.contextDelete("battle");
				world.contextChange("battle_hp_restore", null, null);
				
				// `buyHPPrice` also sends a purchase analytics event on each call.
				world.eventEmit("BATTLE_BUY_HP_RESTORE", new DynamicObject(new String[0], new Object[0], new String[]{"price"}, new double[]{buyHPPrice()}));
			}
			else
			{
				// Бой окончен
				battleLose();
			}
			return true;
		}
		return false;
	}
	/**
	 * Handles the user's turn timer running out. A finished battle or an enemy turn returns a code
	 * without changes. Otherwise boosters are refunded and the state moves to `ENEMY_TURN`,
	 * without the events and effect ticks of `onUserTurnEnd`. `outputEnemyTurn` with `timerEnd`
	 * true later emits the time-end and enemy-turn events.
	 */
	public Object outputUserTurnTimeout(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		String code = "SUCCESS";
		
		// Бой уже закончен
		if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "WIN") || Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "LOSE"))
		{
			code = "BATTLE_ALREADY_FINISHED";
			return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
		}
		if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "ENEMY_TURN"))
		{
			code = "BATTLE_WORD_NOT_USER_TURN";
			return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
		}
		
		heroBoosterRemove();
			
		Runtime.setField(Runtime.getField(ds, "battle", true), "state", "ENEMY_TURN");
		((World)(world)).timers.endBattleTimer();
		return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
	}
	
	/**
	 * Stars come from the hero's remaining HP share, or are fixed at 3 when stars are disabled.
	 * For example, 3 of 10 HP (0.3) gives 1 star, 5 of 10 (0.5) gives 2, and 7 of 10 gives 3.
	 */
	public int battleCountStars(
	)
	{
		if (!Restrictions.battleStarsIsWorked(world))
		{
			return 3;
		}
		else
		{
			if (Runtime.getField(ds, "battle", true)==null)
			{
				throw HaxeException.wrap("no battle model");
			}
			// The hp is cast to double before dividing, so the share is fractional rather than an
			// integer division result.
			double hpPercent = ((double)((int) Runtime.getField_f(Runtime.getField(Runtime.getField(ds, "battle", true), "heroData", true), "hp", true)))/(int) Runtime.getField_f(Runtime.getField(Runtime.getField(ds, "battle", true), "heroData", true), "hpMax", true);
			if (hpPercent<=0.3)
			{
				return 1;
			}
			else
			if (hpPercent<=0.6)
			{
				return 2;
			}
			else
			{
				return 3;
			}
		}
	}
	/**
	 * Applies a win. It sets `WIN`, counts stars from the hero's HP, completes the level for its
	 * reward, and grants experience (when nonzero), stones and gold. It then emits `BATTLE_WIN`
	 * and sends analytics before checking for hero unlocks. It throws unless the hero is alive and
	 * the enemy is dead.
	 */
	public void battleWin(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle model");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (levelModel.enemyModel==null)
		{
			throw HaxeException.wrap("no enemyModel model");
		}
		if (levelModel.heroModel==null)
		{
			throw HaxeException.wrap("no heroModel model");
		}
		
		// Победа возможна только если герой жив, а враг нет
		if (levelModel.heroModel.isAlive() && !levelModel.enemyModel.isAlive())
		{
			Runtime.setField(Runtime.getField(ds, "battle", true), "state", "WIN");
			// The level id is read before completion, so `BATTLE_WIN` reports the level that was
			// actually fought.
			int levelID = (int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true);
			
			((World)(world)).regionModel.levelIsOpened((int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)+1);
			int stars;
			// Stars are counted while the battle record still holds the hero's final HP, and are
			// then passed into the level completion.
			stars = battleCountStars();
			Object reward = ((World)(world)).regionModel.levelCurrentCompleted(stars);
			((World)(world)).regionModel.levelIsOpened((int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true)+1);
			if ((int) Runtime.getField_f(reward, "exp", true)!=0)
			{
				((World)(world)).profileModel.levelAddExp((int) Runtime.getField_f(reward, "exp", true));
			}
			((World)(world)).resourcesModel.stonesAdd((int) Runtime.getField_f(reward, "stones", true), "level_reward");
			((World)(world)).resourcesModel.goldAdd((int) Runtime.getField_f(reward, "gold", true), "level_reward");
			
			world.eventEmit("BATTLE_WIN", new DynamicObject(new String[]{"reward"}, new Object[]{reward}, new String[]{"level","stars"}, new double[]{levelID,stars}));
			
			AnalyticsHelper.sendLevelWinEvent(world);
			
			Configs.checksHeroesUnlock(world);
		}
		else
		{
			throw HaxeException.wrap("not win");
		}
	}
	/**
	 * Applies a loss. It sets `LOSE`, records the level in `stat.battlePrev`, takes one HP from
	 * resources, emits the event and analytics, and moves the context to `battle_lose`. It throws
	 * unless the enemy is alive and the hero is dead.
	 */
	public void battleLose(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle model");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (levelModel.enemyModel==null)
		{
			throw HaxeException.wrap("no enemyModel model");
		}
		if (levelModel.heroModel==null)
		{
			throw HaxeException.wrap("no heroModel model");
		}
		
		// Поражение возможно только если враг жив, а герой нет
		if (levelModel.enemyModel.isAlive() && !levelModel.heroModel.isAlive())
		{
			Runtime.setField(Runtime.getField(ds, "battle", true), "state", "LOSE");
			Runtime.setField_f(Runtime.getField(ds, "stat", true), "battlePrev", (int) Runtime.getField_f(Runtime.getField(ds, "regions", true), "currentLevel", true));
			((World)(world)).resourcesModel.hpAdd(-1, "battle_lost");
			world.eventEmit("BATTLE_LOSE", null);
			AnalyticsHelper.sendLevelLoseEvent(world);
			world.contextDelete("battle");
			world.contextChange("battle_lose", null, null);
		}
		else
		{
			throw HaxeException.wrap("not lose");
		}
	}
	
	/**
	 * Scans `wordsPlayed` linearly for an entry whose `word` equals the given word. The list is
	 * scanned only when `Reflect.hasField` reports a `length` field; otherwise the word counts as
	 * not played.
	 */
	public boolean wordIsPlayed(String word)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("not in battle");
		}
		if (Reflect.hasField((Array) Runtime.getField(Runtime.getField(ds, "battle", true), "wordsPlayed", true), "length"))
		{
			Array wordsPlayed = (Array) Runtime.getField(Runtime.getField(ds, "battle", true), "wordsPlayed", true);
			for (int index = 0; index<wordsPlayed.length; index++)
			{
				Object data = wordsPlayed.__get(index);
				if (Runtime.valEq(Runtime.toString(Runtime.getField(data, "word", true)), word))
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Runs the enemy's turn. `timerEnd` may be null or a Boolean, and null is treated as false.
	 * Only a non-`USER_TURN`, unfinished battle proceeds. A living enemy acts through its AI;
	 * then, unless `checkBattle` finds an outcome, the next user turn starts.
	 */
	public Object outputEnemyTurn(Object timerEnd)
	{
		boolean isTimerEnd = Runtime.eq(timerEnd, null) ? false : Runtime.toBool((Boolean) timerEnd);
		
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		DynamicObject dataEnemyTurn = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
		String code = "SUCCESS";
		
		// Бой уже закончен
		if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "WIN") || Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "LOSE"))
		{
			code = "BATTLE_ALREADY_FINISHED";
			return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
		}
		if (Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "USER_TURN"))
		{
			code = "BATTLE_NOT_ENEMY_TURN";
			return new DynamicObject(new String[]{"code"}, new Object[]{code}, new String[0], new double[0]);
		}
		
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level model");
		}
		if (levelModel.enemyModel==null)
		{
			throw HaxeException.wrap("no enemyModel model");
		}
		if (levelModel.heroModel==null)
		{
			throw HaxeException.wrap("no heroModel model");
		}
		
		if (levelModel.enemyModel.isAlive())
		{
			// After a user timeout, the time-end and enemy-turn events are emitted here, because
			// `outputUserTurnTimeout` does not emit them.
			if (isTimerEnd)
			{
				world.eventEmit("BATTLE_TIME_END", null);
				world.eventEmit("BATTLE_ENEMY_TURN", null);
			}
			
			// Label sent back to the client, made from the turn number. For example, turn 4 gives
			// `enemy:4`.
			String word_enemy = "enemy:"+(int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "turn", true);
			
			levelModel.enemyModel.ai.turn(world, levelModel.enemyModel);
			
			Runtime.setField(dataEnemyTurn, "word_enemy", word_enemy);
		}
		
		// Если бой не закончился, то начинается следующий ход пользователя
		if (!checkBattle())
		{
			onUserTurnStart();
		}
		return new DynamicObject(new String[]{"code","data"}, new Object[]{code,dataEnemyTurn}, new String[0], new double[0]);
	}
	/**
	 * Refunds boosters that are still active: each effect loses one charge and the matching
	 * `ANY_CHAR` or `DOUBLE_DAMAGE` inventory count gains one. It runs when a user turn ends or
	 * times out.
	 */
	public void heroBoosterRemove(
	)
	{
		// Неиспользованный бустер возвращается в инвентарь
		if (levelModel.heroModel.effectsHave("BOOSTER_ANY_CHAR_EFFECT"))
		{
			levelModel.heroModel.effectsAdd("BOOSTER_ANY_CHAR_EFFECT", -1, null);
			Object booster = Runtime.getField(Runtime.getField(Runtime.getField(((World)(world)).storageGet(), "resources", true), "boosters", true), "ANY_CHAR", false);
			Runtime.setField_f(booster, "count", (int) Runtime.getField_f(booster, "count", true)+1);
		}
		if (levelModel.heroModel.effectsHave("BOOSTER_DOUBLE_DAMAGE_EFFECT"))
		{
			levelModel.heroModel.effectsAdd("BOOSTER_DOUBLE_DAMAGE_EFFECT", -1, null);
			Object booster = Runtime.getField(Runtime.getField(Runtime.getField(((World)(world)).storageGet(), "resources", true), "boosters", true), "DOUBLE_DAMAGE", false);
			Runtime.setField_f(booster, "count", (int) Runtime.getField_f(booster, "count", true)+1);
		}
	}
	
	/**
	 * Throws "no level" when no battle models exist, so callers never receive null.
	 */
	public LevelModel levelModelGet(
	)
	{
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level");
		}
		return levelModel;
	}
	/**
	 * Looks up the level prototype by the battle's own `levelId`, not by `regions.currentLevel`.
	 */
	public Object levelPrototypeGet(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		if (levelModel==null)
		{
			throw HaxeException.wrap("no level");
		}
		return Regions.getLevelByLevelID(world, (int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "levelId", true));
	}
	
	/**
	 * Price of the next HP restore, picked by how many restores were already bought: 0 uses
	 * `BATTLE_RESTORE_HP_1` and 1 uses `BATTLE_RESTORE_HP_2`. Any other count keeps the initial
	 * value. Each call also sends a purchase analytics event.
	 */
	public int buyHPPrice(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		int result = 100500;
		if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "buyHPRestore", true)==0)
		{
			result = (int) Runtime.getField_f(GameConfig.OTHER_PRICES, "BATTLE_RESTORE_HP_1", true);
		}
		else
		if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "buyHPRestore", true)==1)
		{
			result = (int) Runtime.getField_f(GameConfig.OTHER_PRICES, "BATTLE_RESTORE_HP_2", true);
		}
		AnalyticsHelper.sendLevelLoseLifePurchaseEvent(world);
		return result;
	}
	/**
	 * Buys an HP restore after a hero death. It refuses past the tries limit or when gold is
	 * short. On success it spends the gold, counts the purchase, returns to the battle context,
	 * resets the hero's HP, and starts a user turn if one is not already running.
	 */
	public Object buyHPYes(
	)
	{
		if (Runtime.getField(ds, "battle", true)==null)
		{
			throw HaxeException.wrap("no battle");
		}
		
		// Нельзя покупать хп больше N раз
		if ((int) Runtime.getField_f(Runtime.getField(ds, "battle", true), "buyHPRestore", true)>=GameConfig.BATTLE_BUY_HP_TRIES)
		{
			return new DynamicObject(new String[]{"code"}, new Object[]{"FAIL"}, new String[0], new double[0]);
		}
		
		// Если хватает денег, то нужно вычесть и плюсонуть хп
		{
			// The price is taken before `buyHPRestore` is incremented, so the first purchase pays
			// the first price tier.
			int price = buyHPPrice();
			
			if (!((World)(world)).resourcesModel.goldCanSpend(price))
			{
				return new DynamicObject(new String[]{"code"}, new Object[]{"NOT_ENOUGH_MONEY"}, new String[0], new double[0]);
			}
			((World)(world)).resourcesModel.goldSpend(price, "hearts_purchase");
		}
		Object battle = Runtime.getField(ds, "battle", true);
		Runtime.setField_f(battle, "buyHPRestore", (int) Runtime.getField_f(battle, "buyHPRestore", true)+1);
		
		world.contextDelete("battle_hp_restore");
		world.contextChange("battle", null, null);
		
		// HP is set to, not raised by, a share of `hpMax` rounded down. For example, `hpMax` 25
		// with a 0.5 percent setting gives floor(12.5) = 12.
		int restore = ((int)(Math.floor((int) Runtime.getField_f(Runtime.getField(Runtime.getField(ds, "battle", true), "heroData", true), "hpMax", true)*GameConfig.BATTLE_BUY_HP_RESTORE_PERCENT)));
		restore = ((int)(Math.ceil(restore)));
		Runtime.setField_f(Runtime.getField(Runtime.getField(ds, "battle", true), "heroData", true), "hp", restore);
		
		// After a death on the enemy's turn the state is `ENEMY_TURN`, so a new user turn is
		// started. A death that left the state at `USER_TURN` resumes without a new turn start.
		if (!Runtime.valEq(Runtime.toString(Runtime.getField(Runtime.getField(ds, "battle", true), "state", true)), "USER_TURN"))
		{
			onUserTurnStart();
		}
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]);
	}
	
	/**
	 * Declining the offer removes the restore context and applies the loss; `battleLose` throws if
	 * the hero is not dead.
	 */
	public Object buyHPNo(
	)
	{
		world.contextDelete("battle_hp_restore");
		
		battleLose();
		return new DynamicObject(new String[]{"code"}, new Object[]{"SUCCESS"}, new String[0], new double[0]);
	}
	
	/**
	 * Leaves the battle for the map and hero select and emits `MAP_SHOW`. It costs one HP, clamped
	 * at zero: 3 becomes 2, and 0 stays 0. The battle record and models are not cleared here.
	 */
	public void leave(
	)
	{
		world.contextChange("map", null, null);
		world.contextChange("hero_select", null, null);
		world.contextDelete("battle");
		world.eventEmit("MAP_SHOW", null);
		/// Выход из боя отнимает жизнь
		Runtime.setField_f(Runtime.getField(((World)(world)).storageGet(), "resources", true), "hp", (int)(Math.max((int) Runtime.getField_f(Runtime.getField(((World)(world)).storageGet(), "resources", true), "hp", true)-1, 0.0)));
	}
	
	/**
	 * Reflection setter: the two model fields are assigned directly, and every other name is
	 * passed to the base model.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (field!=null)
		{
			switch (field)
			{
				case "levelModel":
					levelModel = (LevelModel) value;
					return value;
				case "wordModel":
					wordModel = (WordModel) value;
					return value;
				default:
					break;
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	/**
	 * Reflection getter: the two model fields return their values, and each method name returns a
	 * closure bound to this object. Any other name is looked up in the base model.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field!=null)
		{
			switch (field)
			{
				case "outputEnemyTurn":
					return new Closure(this, "outputEnemyTurn");
				case "onUserTurnStart":
					return new Closure(this, "onUserTurnStart");
				case "battleTimerReset":
					return new Closure(this, "battleTimerReset");
				case "outputUserTurnTimeout":
					return new Closure(this, "outputUserTurnTimeout");
				case "continuousModeSetEnabaled":
					return new Closure(this, "continuousModeSetEnabaled");
				case "buyHPYes":
					return new Closure(this, "buyHPYes");
				case "wordIsPlayed":
					return new Closure(this, "wordIsPlayed");
				case "outputClear":
					return new Closure(this, "outputClear");
				case "buyHPPrice":
					return new Closure(this, "buyHPPrice");
				case "onUserTurnEnd":
					return new Closure(this, "onUserTurnEnd");
				case "levelPrototypeGet":
					return new Closure(this, "levelPrototypeGet");
				case "outputWordSay":
					return new Closure(this, "outputWordSay");
				case "battleWin":
					return new Closure(this, "battleWin");
				case "outputStartBattle":
					return new Closure(this, "outputStartBattle");
				case "continuousModeStartIfCan":
					return new Closure(this, "continuousModeStartIfCan");
				case "clear":
					return new Closure(this, "clear");
				case "leave":
					return new Closure(this, "leave");
				case "battleCountStars":
					return new Closure(this, "battleCountStars");
				case "outputBattleStateGet":
					return new Closure(this, "outputBattleStateGet");
				case "levelModel":
					return levelModel;
				case "buyHPNo":
					return new Closure(this, "buyHPNo");
				case "checkBattle":
					return new Closure(this, "checkBattle");
				case "levelModelGet":
					return new Closure(this, "levelModelGet");
				case "heroBoosterRemove":
					return new Closure(this, "heroBoosterRemove");
				case "conversationStart":
					return new Closure(this, "conversationStart");
				case "wordModel":
					return wordModel;
				case "modelRestore":
					return new Closure(this, "modelRestore");
				case "outputWordChangeCurrent":
					return new Closure(this, "outputWordChangeCurrent");
				case "battleLose":
					return new Closure(this, "battleLose");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	/**
	 * Reflection call dispatch: unpacks `args` and calls the matching method, returning null for
	 * void methods. `outputEnemyTurn` accepts an empty `args` array as a null `timerEnd`.
	 */
	@Override
	public Object __hx_invokeField(String field, Object[] args)
	{
		if (field!=null)
		{
			switch (field)
			{
				case "outputEnemyTurn":
					return outputEnemyTurn(args.length>0 ? args[0] : null);
				case "onUserTurnStart":
					onUserTurnStart();
					return null;
				case "battleTimerReset":
					battleTimerReset();
					return null;
				case "outputUserTurnTimeout":
					return outputUserTurnTimeout();
				case "continuousModeSetEnabaled":
					continuousModeSetEnabaled(Runtime.toBool((Boolean) args[0]));
					return null;
				case "buyHPYes":
					return buyHPYes();
				case "wordIsPlayed":
					return wordIsPlayed(Runtime.toString(args[0]));
				case "outputClear":
					return outputClear();
				case "buyHPPrice":
					return buyHPPrice();
				case "onUserTurnEnd":
					onUserTurnEnd();
					return null;
				case "levelPrototypeGet":
					return levelPrototypeGet();
				case "outputWordSay":
					return outputWordSay(Runtime.toString(args[0]), Runtime.toBool((Boolean) args[1]), Runtime.toBool((Boolean) args[2]), Runtime.toBool((Boolean) args[3]));
				case "battleWin":
					battleWin();
					return null;
				case "outputStartBattle":
					return outputStartBattle();
				case "continuousModeStartIfCan":
					continuousModeStartIfCan();
					return null;
				case "clear":
					clear();
					return null;
				case "leave":
					leave();
					return null;
				case "battleCountStars":
					return battleCountStars();
				case "outputBattleStateGet":
					return outputBattleStateGet();
				case "buyHPNo":
					return buyHPNo();
				case "checkBattle":
					return checkBattle();
				case "levelModelGet":
					return levelModelGet();
				case "heroBoosterRemove":
					heroBoosterRemove();
					return null;
				case "conversationStart":
					conversationStart();
					return null;
				case "modelRestore":
					// `modelRestore` is dispatched through the runtime's slow call path instead of
					// a direct call.
					return Runtime.slowCallField(this, field, args);
				case "outputWordChangeCurrent":
					return outputWordChangeCurrent();
				case "battleLose":
					battleLose();
					return null;
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, args);
	}
	/**
	 * Lists the two model fields for reflection, then adds the base model's fields.
	 */
	@Override
	public void __hx_getFields(Array<String> fields)
	{
		fields.push("wordModel");
		fields.push("levelModel");
		super.__hx_getFields(fields);
	}
}
