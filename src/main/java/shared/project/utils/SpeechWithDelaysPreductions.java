/*
 * Builds the timed speech strings the game returns at battle moments: the turn timer running out,
 * a rejected or accepted word, a booster, the enemy's attack, a win, a loss and the battle start.
 * Each builder reads the player's locale and the current hero and enemy from world storage, picks
 * a delay table through getDelays and looks up sound records in the shared sounds table. It then
 * chains SpeechBuilder calls that mix sounds, pauses and translated text, and finishes with
 * buildText. Most pauses are a configured delay minus the recorded time of the sound just queued,
 * so the next event lands on the delay mark. All tables are built once in the static block and
 * shared by every call. A hero or enemy missing from a table a builder reads makes that builder
 * throw a HaxeException.
 */
package shared.project.utils;

import haxe.IMap;
import haxe.Log;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import jsoni18n.I18n;

import shared.base.Localization;
import shared.base.utils.GameUtils;
import shared.base.utils.SpeechBuilder;
import shared.project.configs.GameConfig;
import shared.project.model.Restrictions;
import shared.project.model.World;
import shared.project.prototypes.Enemies;

/**
 * Carries no instance state: everything is static, so the tables and builders behave the same no
 * matter how many instances exist.
 */
public class SpeechWithDelaysPreductions extends HxObject {
	/**
	 * Delay table for the "ru" locale, built once in the static block. getDelays hands out this
	 * same object rather than a copy, so any change made to it reaches every later call for that
	 * locale.
	 */
	static public Object ruDelays;
	
	/**
	 * Delay table for every locale other than "ru". It has the same field names as ruDelays and
	 * differs only in battleStartStart, battleUserTurnAttackBase and userAttackBattle1.
	 */
	static public Object enDelays;
	
	/**
	 * Holds 18 named entries. Each is either a single {name, time} record or a StringMap from a
	 * hero class or enemy id to such a record. name is the file passed to getSound, and time is
	 * the number of seconds the builders subtract from the pause that follows the sound.
	 */
	static public Object sounds;
	
	/**
	 * Prefix that getSound puts in front of a sound's file name. Nothing adds a separator when the
	 * two are joined, so this value has to end with "/".
	 */
	static public String URL_SOUNDS = "https://game-assets.example/static/sounds/";
	
	static {
		// Hero attack sounds keyed by hero class. battleUserSaySuccess plays one against the hero
		// attack animation time, which is 2 for every class: WARRIOR gives 2 - 1.6 = 0.4 s of
		// pause.
		Object heroAttackSounds = new StringMap();
		((StringMap) (Object) (heroAttackSounds)).set(haxe.lang.Runtime.toString("WARRIOR"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_WARRIOR_attack.ogg"}, new String[]{"time"}, new double[]{1.6}));
		((StringMap) (Object) (heroAttackSounds)).set(haxe.lang.Runtime.toString("RANGER"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_RANGER_attack.ogg"}, new String[]{"time"}, new double[]{1.57}));
		((StringMap) (Object) (heroAttackSounds)).set(haxe.lang.Runtime.toString("SHAMAN"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_SHAMAN_attack.ogg"}, new String[]{"time"}, new double[]{1.38}));
		
		// Hero damage sounds, read by battleEnemyAttackSuccess after the enemy's attack. With
		// battleHeroTakeDamageDelay at 1.0, a WARRIOR leaves 1.0 - 0.87 = 0.13 s.
		Object heroDamageSounds = new StringMap();
		((StringMap) (Object) (heroDamageSounds)).set(haxe.lang.Runtime.toString("WARRIOR"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_WARRIOR_damage.ogg"}, new String[]{"time"}, new double[]{0.87}));
		((StringMap) (Object) (heroDamageSounds)).set(haxe.lang.Runtime.toString("RANGER"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_RANGER_damage.ogg"}, new String[]{"time"}, new double[]{0.75}));
		((StringMap) (Object) (heroDamageSounds)).set(haxe.lang.Runtime.toString("SHAMAN"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_SHAMAN_damage.ogg"}, new String[]{"time"}, new double[]{0.55}));
		
		// Stored under the "hero_skill" key of sounds, not under a name of its own.
		// battleUserSaySuccess throws if the current hero has no entry here, even on a turn with
		// no hero skill event.
		Object heroSuperAttackSounds = new StringMap();
		((StringMap) (Object) (heroSuperAttackSounds)).set(haxe.lang.Runtime.toString("WARRIOR"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_WARRIOR_super_attack.ogg"}, new String[]{"time"}, new double[]{2.7}));
		((StringMap) (Object) (heroSuperAttackSounds)).set(haxe.lang.Runtime.toString("RANGER"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_RANGER_super_attack.ogg"}, new String[]{"time"}, new double[]{2.3}));
		((StringMap) (Object) (heroSuperAttackSounds)).set(haxe.lang.Runtime.toString("SHAMAN"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_SHAMAN_super_attack.ogg"}, new String[]{"time"}, new double[]{3.0}));
		
		
		// Read by battleWin. For SHAMAN the pause after it is battleWinHero 1.6 - 0.96 = 0.64 s.
		Object heroWinSounds = new StringMap();
		((StringMap) (Object) (heroWinSounds)).set(haxe.lang.Runtime.toString("WARRIOR"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_WARRIOR_win.ogg"}, new String[]{"time"}, new double[]{1.26}));
		((StringMap) (Object) (heroWinSounds)).set(haxe.lang.Runtime.toString("RANGER"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_RANGER_win.ogg"}, new String[]{"time"}, new double[]{1.55}));
		((StringMap) (Object) (heroWinSounds)).set(haxe.lang.Runtime.toString("SHAMAN"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_SHAMAN_win.ogg"}, new String[]{"time"}, new double[]{0.96}));
		
		// Read by battleLose, which pairs each record with the battleWinHero delay.
		Object heroLoseSounds = new StringMap();
		((StringMap) (Object) (heroLoseSounds)).set(haxe.lang.Runtime.toString("WARRIOR"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_WARRIOR_lose.ogg"}, new String[]{"time"}, new double[]{0.92}));
		((StringMap) (Object) (heroLoseSounds)).set(haxe.lang.Runtime.toString("RANGER"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_RANGER_lose.ogg"}, new String[]{"time"}, new double[]{1.45}));
		((StringMap) (Object) (heroLoseSounds)).set(haxe.lang.Runtime.toString("SHAMAN"), new DynamicObject(new String[]{"name"}, new Object[]{"hero_SHAMAN_lose.ogg"}, new String[]{"time"}, new double[]{0.67}));
		
		
		
		// ELITE and BOSS variants share the base unit's file, and its length but for the
		// sorcerer's shorter attack. A new enemy needs an
		// entry in every enemy table its battles reach, or the speech builders throw.
		Object enemyDamageSounds = new StringMap();
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_damage.ogg"}, new String[]{"time"}, new double[]{0.65}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_damage.ogg"}, new String[]{"time"}, new double[]{0.65}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_damage.ogg"}, new String[]{"time"}, new double[]{0.65}));
		
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyDamageSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_damage.ogg"}, new String[]{"time"}, new double[]{0.6}));
		
		
		
		// Read by battleEnemyAttackSuccess against battleEnemyAttackDelay (1.8). For example,
		// DRAKE_SOLDIER gives 1.8 - 1.67 = 0.13 s, and DRAKE_FLYER gives 1.8 - 0.6 = 1.2 s.
		Object enemyAttackSounds = new StringMap();
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_attack.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_attack.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_attack.ogg"}, new String[]{"time"}, new double[]{0.6}));
		
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_attack.ogg"}, new String[]{"time"}, new double[]{1.09}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_attack.ogg"}, new String[]{"time"}, new double[]{0.6}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_attack.ogg"}, new String[]{"time"}, new double[]{0.6}));
		
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_attack.ogg"}, new String[]{"time"}, new double[]{1.67}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_attack.ogg"}, new String[]{"time"}, new double[]{1.67}));
		((StringMap) (Object) (enemyAttackSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_attack.ogg"}, new String[]{"time"}, new double[]{1.67}));
		
		
		// Holds only the flyer and sorcerer families. It is looked up only when the event list has
		// a BATTLE_UNIT_SKILL_USE event whose source is "enemy".
		Object enemySkillSounds = new StringMap();
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_super_attack.ogg"}, new String[]{"time"}, new double[]{1.95}));
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_super_attack.ogg"}, new String[]{"time"}, new double[]{1.95}));
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_super_attack.ogg"}, new String[]{"time"}, new double[]{1.95}));
		
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_super_attack.ogg"}, new String[]{"time"}, new double[]{3.0}));
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_super_attack.ogg"}, new String[]{"time"}, new double[]{3.0}));
		((StringMap) (Object) (enemySkillSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_super_attack.ogg"}, new String[]{"time"}, new double[]{3.0}));
		
		
		// Played by battleLose, with battleLoseEnemy at 2.2. A DRAKE_SORCERER gives 2.2 - 2.2 =
		// 0.0 s.
		Object enemyWinSounds = new StringMap();
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_win.ogg"}, new String[]{"time"}, new double[]{1.5}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_win.ogg"}, new String[]{"time"}, new double[]{1.5}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_win.ogg"}, new String[]{"time"}, new double[]{1.5}));
		
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_win.ogg"}, new String[]{"time"}, new double[]{2.2}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_win.ogg"}, new String[]{"time"}, new double[]{2.2}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_win.ogg"}, new String[]{"time"}, new double[]{2.2}));
		
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_win.ogg"}, new String[]{"time"}, new double[]{1.3}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_win.ogg"}, new String[]{"time"}, new double[]{1.3}));
		((StringMap) (Object) (enemyWinSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_win.ogg"}, new String[]{"time"}, new double[]{1.3}));
		
		
		// Played by battleWin, with battleWinEnemy at 1.5. A DRAKE_SORCERER gives 1.5 - 1.46 =
		// 0.04 s.
		Object enemyLoseSounds = new StringMap();
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_lose.ogg"}, new String[]{"time"}, new double[]{1.15}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_lose.ogg"}, new String[]{"time"}, new double[]{1.15}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_FLYER_lose.ogg"}, new String[]{"time"}, new double[]{1.15}));
		
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_lose.ogg"}, new String[]{"time"}, new double[]{1.46}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_lose.ogg"}, new String[]{"time"}, new double[]{1.46}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SORCERER_lose.ogg"}, new String[]{"time"}, new double[]{1.46}));
		
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_lose.ogg"}, new String[]{"time"}, new double[]{1.25}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_lose.ogg"}, new String[]{"time"}, new double[]{1.25}));
		((StringMap) (Object) (enemyLoseSounds)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), new DynamicObject(new String[]{"name"}, new Object[]{"enemy_DRAKE_SOLDIER_lose.ogg"}, new String[]{"time"}, new double[]{1.25}));
		
		
		// Played by startBattle just before the user-turn text. No pause follows it, so its time
		// value is not used there.
		Object baseWordAppearSound = new DynamicObject(new String[]{"name"}, new Object[]{"base_word_appear.ogg"}, new String[]{"time"}, new double[]{1.015});
		
		// Played by battleBoosterActivate ahead of the booster text, with no pause between them.
		Object boosterActivateSound = new DynamicObject(new String[]{"name"}, new Object[]{"booster_activate.ogg"}, new String[]{"time"}, new double[]{1.325});
		
		// battleUserTurnEndTimer subtracts this time from battleEndTimer: 2.0 - 0.8 + 0.1 = 1.3 s
		// of pause before the enemy-turn mark.
		Object timeOverSound = new DynamicObject(new String[]{"name"}, new Object[]{"time_over.ogg"}, new String[]{"time"}, new double[]{0.8});
		
		// Played by battleUserSaySuccess after the success text. Its 0.8 is taken off the attack
		// delay, with the result floored at zero.
		Object wordDoneSound = new DynamicObject(new String[]{"name"}, new Object[]{"word_done.ogg"}, new String[]{"time"}, new double[]{0.8});
		
		// Played by battleUserSayFail after a fixed 0.33 s pause and before the reason text.
		Object wordWrongSound = new DynamicObject(new String[]{"name"}, new Object[]{"word_wrong.ogg"}, new String[]{"time"}, new double[]{0.5});
		
		Object micOnSound = new DynamicObject(new String[]{"name"}, new Object[]{"mic_on.ogg"}, new String[]{"time"}, new double[]{0.65});
		
		
		// Played last in battleLose, directly before the lose text, with no pause after it.
		Object loseSound = new DynamicObject(new String[]{"name"}, new Object[]{"lose.ogg"}, new String[]{"time"}, new double[]{1.7});
		
		// Played last in battleWin before the closing text, and on its own by winSound.
		Object winSound = new DynamicObject(new String[]{"name"}, new Object[]{"win.ogg"}, new String[]{"time"}, new double[]{3.0});
		
		// Every entry is an object field, so the numeric arrays are empty. The names are in
		// alphabetical order and pair by index with the values array. A new entry has to go into
		// both arrays at matching positions, and should keep that order.
		sounds = new DynamicObject(new String[]{"base_word_appear", "booster_activate", "enemy_attack", "enemy_damage", "enemy_lose", "enemy_skill", "enemy_win", "hero_attack", "hero_damage", "hero_lose", "hero_skill", "hero_win", "lose", "mic_on", "time_over", "win", "word_done", "word_wrong"}, new Object[]{baseWordAppearSound, boosterActivateSound, enemyAttackSounds, enemyDamageSounds, enemyLoseSounds, enemySkillSounds, enemyWinSounds, heroAttackSounds, heroDamageSounds, heroLoseSounds, heroSuperAttackSounds, heroWinSounds, loseSound, micOnSound, timeOverSound, winSound, wordDoneSound, wordWrongSound}, new String[0], new double[0]);
		
		
		
		Object ruUserAttackAnimation = new StringMap();
		((StringMap) (Object) (ruUserAttackAnimation)).set(haxe.lang.Runtime.toString("SHAMAN"), 2);
		((StringMap) (Object) (ruUserAttackAnimation)).set(haxe.lang.Runtime.toString("WARRIOR"), 2);
		((StringMap) (Object) (ruUserAttackAnimation)).set(haxe.lang.Runtime.toString("RANGER"), 2);
		
		// Seconds of hero skill animation per class. The pause after a hero skill sound is this
		// value minus the sound time: RANGER gives 4 - 2.3 = 1.7 s, and WARRIOR gives 3.7 - 2.7 =
		// 1.0 s.
		Object ruUserSkillAnimation = new StringMap();
		((StringMap) (Object) (ruUserSkillAnimation)).set(haxe.lang.Runtime.toString("SHAMAN"), 4);
		((StringMap) (Object) (ruUserSkillAnimation)).set(haxe.lang.Runtime.toString("WARRIOR"), 3.7);
		((StringMap) (Object) (ruUserSkillAnimation)).set(haxe.lang.Runtime.toString("RANGER"), 4);
		
		
		// Enemy attack animation seconds keyed by enemy id, including DRAKE_THUG alongside the
		// three drake families. It is stored under battleEnemyTurnAttackAnimation.
		Object ruEnemyAttackAnimation = new StringMap();
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), 3.5);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), 3.5);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), 3.5);
		
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), 4.0);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), 4.0);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), 4.0);
		
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), 6);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), 6);
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), 6);
		
		((StringMap) (Object) (ruEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_THUG"), 2.5);
		
		// Three StringMap tables go in as object fields and twenty numbers go in as delays in
		// seconds. In both groups the names are alphabetical and pair by index with their values.
		// Here userAttackBattle1 is 0.0, so the tutorial attack adds no extra wait, and
		// battleUserTurnAttackBase is 2.4.
		ruDelays = new DynamicObject(new String[]{"battleEnemyTurnAttackAnimation", "battleUserTurnAttackAnimation", "battleUserTurnSkillAnimation"}, new Object[]{ruEnemyAttackAnimation, ruUserAttackAnimation, ruUserSkillAnimation}, new String[]{"battleBoosterTooltip", "battleEndTimer", "battleEnemyAfterTurnDelay", "battleEnemyAttackDelay", "battleEnemyBeforeAttackDelay", "battleEnemySkillDelay", "battleEnemyTakeDamageDelay", "battleHeroTakeDamageDelay", "battleLose", "battleLoseEnemy", "battleLoseHero", "battleSkillStart", "battleStartStart", "battleStartYourTurn", "battleUserAfterTurnDelay", "battleUserTurnAttackBase", "battleWin", "battleWinEnemy", "battleWinHero", "userAttackBattle1"}, new double[]{1.8, 2.0, 1.0, 1.8, 0.0, 3.0, 1.0, 1.0, 1.6, 2.2, 1.6, 0.33, 0.2, 1.8, 1.0, 2.4, 1.6, 1.5, 1.6, 0.0});
		
		
		
		// Same contents as ruUserAttackAnimation. Changing a hero's timing means editing both
		// locale copies.
		Object enUserAttackAnimation = new StringMap();
		((StringMap) (Object) (enUserAttackAnimation)).set(haxe.lang.Runtime.toString("SHAMAN"), 2);
		((StringMap) (Object) (enUserAttackAnimation)).set(haxe.lang.Runtime.toString("WARRIOR"), 2);
		((StringMap) (Object) (enUserAttackAnimation)).set(haxe.lang.Runtime.toString("RANGER"), 2);
		
		// Mirrors ruUserSkillAnimation value for value.
		Object enUserSkillAnimation = new StringMap();
		((StringMap) (Object) (enUserSkillAnimation)).set(haxe.lang.Runtime.toString("SHAMAN"), 4);
		((StringMap) (Object) (enUserSkillAnimation)).set(haxe.lang.Runtime.toString("WARRIOR"), 3.7);
		((StringMap) (Object) (enUserSkillAnimation)).set(haxe.lang.Runtime.toString("RANGER"), 4);
		
		
		
		// Mirrors ruEnemyAttackAnimation. A new enemy id needs an entry in both copies.
		Object enEnemyAttackAnimation = new StringMap();
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER"), 3.5);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_ELITE"), 3.5);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SOLDIER_BOSS"), 3.5);
		
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER"), 4.0);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_ELITE"), 4.0);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_FLYER_BOSS"), 4.0);
		
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER"), 6);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_ELITE"), 6);
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_SORCERER_BOSS"), 6);
		
		((StringMap) (Object) (enEnemyAttackAnimation)).set(haxe.lang.Runtime.toString("DRAKE_THUG"), 2.5);
		
		
		// Differs from ruDelays in battleStartStart (0.3), battleUserTurnAttackBase (2.0) and
		// userAttackBattle1 (2.5). For example, the tutorial attack pause after word_done becomes
		// 2.0 + 2.5 - 0.8 = 3.7 s, against 2.4 - 0.8 = 1.6 s in Russian.
		enDelays = new DynamicObject(new String[]{"battleEnemyTurnAttackAnimation", "battleUserTurnAttackAnimation", "battleUserTurnSkillAnimation"}, new Object[]{enEnemyAttackAnimation, enUserAttackAnimation, enUserSkillAnimation}, new String[]{"battleBoosterTooltip", "battleEndTimer", "battleEnemyAfterTurnDelay", "battleEnemyAttackDelay", "battleEnemyBeforeAttackDelay", "battleEnemySkillDelay", "battleEnemyTakeDamageDelay", "battleHeroTakeDamageDelay", "battleLose", "battleLoseEnemy", "battleLoseHero", "battleSkillStart", "battleStartStart", "battleStartYourTurn", "battleUserAfterTurnDelay", "battleUserTurnAttackBase", "battleWin", "battleWinEnemy", "battleWinHero", "userAttackBattle1"}, new double[]{1.8, 2.0, 1.0, 1.8, 0.0, 3.0, 1.0, 1.0, 1.6, 2.2, 1.6, 0.33, 0.3, 1.8, 1.0, 2.0, 1.6, 1.5, 1.6, 2.5});
	}
	
	
	/**
	 * Creates an instance without running any initialisation, taking an EmptyObject as a marker
	 * argument.
	 */
	public SpeechWithDelaysPreductions(EmptyObject empty){
	}
	
	
	/**
	 * Delegates to the static initialiser below, which has nothing to set up because the class
	 * keeps no per-instance state.
	 */
	public SpeechWithDelaysPreductions(){
		SpeechWithDelaysPreductions.__hx_ctor_shared_project_utils_SpeechWithDelaysPreductions(this);
	}
	
	
	/**
	 * Empty, because every table lives in static fields that are filled when the class loads.
	 */
	protected static void __hx_ctor_shared_project_utils_SpeechWithDelaysPreductions(SpeechWithDelaysPreductions __hx_this){
	}
	
	
	/**
	 * Picks the delay table from storage.user.locale, with no per-call copy, so callers share and
	 * must not alter the returned object.
	 */
	public static Object getDelays(World world){
		{
			// The match is an exact string comparison, so a value such as "ru-RU" or "uk" gets the
			// English table.
			if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)), "ru")){
				return SpeechWithDelaysPreductions.ruDelays;
			}
			else {
				return SpeechWithDelaysPreductions.enDelays;
			}
		}
	}
	
	
	/**
	 * Returns the single shared sounds object. world is not consulted, so the result is the same
	 * for every player.
	 */
	public static Object getSounds(World world){
		{
			return SpeechWithDelaysPreductions.sounds;
		}
	}
	
	
	/**
	 * Speech for the moment the user's turn timer runs out. It queues the time_over sound, the
	 * timeout text, a pause and an "enemy_turn" mark, then the enemy-turn text.
	 */
	public static  String battleUserTurnEndTimer(World world){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			// The pause is battleEndTimer minus the time_over length plus 0.1: with 2.0 and 0.8
			// that is 1.3 s. The mark is placed after that pause, so whatever reads the mark sees
			// it just before the enemy-turn text.
			return GameUtils.getSpeechBuilder(world).sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "time_over", true), "name", true)))).text(i18n.tr("conv/battle_user_turn_end_timer", null)).breakTime((haxe.lang.Runtime.getField_f(delays, "battleEndTimer", true) - haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "time_over", true), "time", true)) + 0.1).mark("enemy_turn").text(i18n.tr("conv/enemy_turn", null)).buildText();
		}
	}
	
	
	/**
	 * Speech for a rejected word. code selects which of four translated reasons is spoken, and
	 * word fills the {word} parameter of that text.
	 */
	public static  String battleUserSayFail(World world, String word, String code){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world);
			// The 0.33 s pause and the word_wrong sound are queued before code is checked. A bad
			// code therefore throws after the builder has already been given content, and that
			// builder is then dropped.
			speechBuilder.breakTime(0.33);
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "word_wrong", true), "name", true))));
			// This separate null test comes before the switch, because a Java switch on a null
			// String would raise a NullPointerException instead of the HaxeException used for bad
			// codes.
			if (code == null){
				throw HaxeException.wrap("bad code:" + code);
			}
			
			{
				// Each recognised code builds a fresh params map holding only "word". The
				// translation key is the code's suffix in lower case under
				// "conv/battle_user_say_fail_".
				switch (code){
					case "BATTLE_WORD_SAY_FAIL_ALREADY_SAY":
					{
						{
							StringMap params = new StringMap();
							((StringMap) (Object) (params)).set("word", word);
							speechBuilder.text(i18n.tr("conv/battle_user_say_fail_already_say", params));
						}
						break;
					}
					
					
					case "BATTLE_WORD_SAY_FAIL_CANT_MAKE":
					{
						{
							StringMap params1 = new StringMap();
							((StringMap) (Object) (params1)).set("word", word);
							speechBuilder.text(i18n.tr("conv/battle_user_say_fail_cant_make", params1));
						}
						break;
					}
					
					
					case "BATTLE_WORD_SAY_FAIL_EQUAL_BASE":
					{
						{
							StringMap params2 = new StringMap();
							((StringMap) (Object) (params2)).set("word", word);
							speechBuilder.text(i18n.tr("conv/battle_user_say_fail_equal_base", params2));
						}
						break;
					}
					
					
					case "BATTLE_WORD_SAY_FAIL_NOT_EXIST":
					{
						{
							StringMap params3 = new StringMap();
							((StringMap) (Object) (params3)).set("word", word);
							speechBuilder.text(i18n.tr("conv/battle_user_say_fail_not_exist", params3));
						}
						break;
					}
					
					
					// Any code other than the four above, such as an empty string, throws with the
					// code in the message. No partial speech is returned in that case.
					default:
					{
						throw HaxeException.wrap("bad code:" + code);
					}
					
				}
				
			}
			
			// Reached only after one of the four cases has added its text, so the result is always
			// 0.33 s of silence, the wrong-word sound and one reason.
			return speechBuilder.buildText();
		}
	}
	
	
	/**
	 * Speech for using a booster: the booster_activate sound followed by text chosen by the
	 * booster name, with no pauses.
	 */
	public static  String battleBoosterActivate(World world, String booster){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			// The returned table is discarded, so locale-specific delays play no part in this
			// speech.
			SpeechWithDelaysPreductions.getDelays(world);
			SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world);
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "booster_activate", true), "name", true))));
			// The translation key is built by appending the booster string to
			// "conv/battle_booster_use_". A booster value with no matching key therefore depends
			// on how I18n.tr treats unknown keys.
			speechBuilder.text(i18n.tr("conv/battle_booster_use_" + Std.string(booster), null));
			return speechBuilder.buildText();
		}
	}
	
	
	/**
	 * Speech for an accepted word and the resulting hero attack. The sequence is: text, word_done,
	 * the attack sound, the enemy damage sound, an optional hero skill segment per event, an
	 * after-turn pause, then text that depends on whose turn the battle state now shows.
	 */
	public static  String battleUserSaySuccess(World world, String word){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			// Read once here from storage.heroes.current for the sound lookups. The animation
			// lookups below re-read the same path.
			String currentHeroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true));
			// The enemy id keys the enemy_damage table, so it must exactly match one of the ids
			// listed there, including any _ELITE or _BOSS suffix.
			String currentEnemyName = Enemies.getCurrentLevelEnemyName(world);
			Object storage = world.storageGet();
			GameUtils.getSpeechBuilder(world);
			// get returns null for a class not in the table. That null is what the check below
			// detects before substituting 2.2.
			Object heroAttackAnimation = ((IMap) (haxe.lang.Runtime.getField(delays, "battleUserTurnAttackAnimation", true))).get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true)));
			Object heroSkillAnimation = ((IMap) (haxe.lang.Runtime.getField(delays, "battleUserTurnSkillAnimation", true))).get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true)));
			// The skill sound is fetched before knowing whether any hero skill event exists, so a
			// hero without a hero_skill entry makes the whole speech throw.
			Object heroSkillSound = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "hero_skill", true))).get(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true)));
			// unknown heroes fall back to default animation times
			if (haxe.lang.Runtime.eq(heroAttackAnimation, null)){
				heroAttackAnimation = 2.2;
				Log.trace.__hx_invoke2_o(0.0, "unknow hero:" + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true)), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.utils.SpeechWithDelaysPreductions", "shared/src/shared/project/utils/SpeechWithDelaysPreductions.hx", "battleUserSaySuccess"}, new String[]{"lineNumber"}, new double[]{321.0}));
			}
			
			if (haxe.lang.Runtime.eq(heroSkillAnimation, null)){
				heroSkillAnimation = 4.0;
				Log.trace.__hx_invoke2_o(0.0, "unknow hero:" + haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true)), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.utils.SpeechWithDelaysPreductions", "shared/src/shared/project/utils/SpeechWithDelaysPreductions.hx", "battleUserSaySuccess"}, new String[]{"lineNumber"}, new double[]{325.0}));
			}
			
			
			
			// All three required sound records are checked, here and just below, before anything
			// is queued, so a missing one throws before the builder made below gets any content.
			if (heroSkillSound == null){
				throw HaxeException.wrap("no hero skill sound");
			}
			
			
			{
				// Only this builder is used for the result. The one obtained a few lines above is
				// not kept.
				SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world);
				// Looked up by currentHeroName, the same key the skill sound lookup used.
				Object heroAttackSound = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "hero_attack", true))).get(currentHeroName);
				Object enemyDamageSound = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "enemy_damage", true))).get(currentEnemyName);
				if (heroAttackSound == null){
					throw HaxeException.wrap("no sound for hero:" + currentHeroName);
				}
				
				
				if (enemyDamageSound == null){
					throw HaxeException.wrap("no sound for enemy:" + currentEnemyName);
				}
				
				
				{
					// The attack delay starts at battleUserTurnAttackBase (2.4 for ru, 2.0
					// otherwise). Only the tutorial branch extends it.
					double attackDelay = haxe.lang.Runtime.getField_f(delays, "battleUserTurnAttackBase", true);
					// In the tutorial case the tutorial line replaces the normal success text, and
					// userAttackBattle1 is added to the delay: 2.0 + 2.5 = 4.5 in English, 2.4 +
					// 0.0 = 2.4 in Russian.
					if (Restrictions.speechUserAttackTutorial1(world)){
						{
							StringMap params = new StringMap();
							((StringMap) (Object) (params)).set("word", word);
							speechBuilder.text(i18n.tr("tutorial/level_1_battle_say_3", params));
							attackDelay = attackDelay + haxe.lang.Runtime.getField_f(delays, "userAttackBattle1", true);
						}
					}
					else {
						{
							StringMap params1 = new StringMap();
							((StringMap) (Object) (params1)).set("word", word);
							speechBuilder.text(i18n.tr("conv/battle_user_say_success", params1));
						}
					}
					
					// The word_done sound follows the spoken text, so its pause is measured from
					// after the sound starts rather than from the text.
					speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "word_done", true), "name", true))));
					// The pause is floored at zero: 2.4 - 0.8 gives 1.6 s, and a delay shorter
					// than 0.8 gives no pause instead of a negative one.
					speechBuilder.breakTime(java.lang.Math.max(0.0, attackDelay - haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "word_done", true), "time", true)));
					double attackAnimationTime = haxe.lang.Runtime.toDouble(heroAttackAnimation);
					speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroAttackSound, "name", true))));
					// Attack animation minus attack sound, floored at zero. RANGER gives 2 - 1.57
					// = 0.43 s, and SHAMAN gives 2 - 1.38 = 0.62 s.
					speechBuilder.breakTime(java.lang.Math.max(0.0, attackAnimationTime - haxe.lang.Runtime.getField_f(heroAttackSound, "time", true)));
					double breakBeforeDamage = haxe.lang.Runtime.getField_f(delays, "battleEnemyTakeDamageDelay", true);
					speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(enemyDamageSound, "name", true))));
					// battleEnemyTakeDamageDelay (1.0) minus the enemy damage sound, floored at
					// zero. DRAKE_FLYER gives 1.0 - 0.65 = 0.35 s.
					speechBuilder.breakTime(java.lang.Math.max(0.0, breakBeforeDamage - haxe.lang.Runtime.getField_f(enemyDamageSound, "time", true)));
					{
						int eventIndex = 0;
						// The event list is scanned in order, and a segment is added for each
						// matching event. Two hero skill events queue two skill segments back to
						// back.
						Array events = world.eventGetAll();
						while (eventIndex < events.length){
							Object e = events.__get(eventIndex);
							++eventIndex;
							if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(e, "name", true)), haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_USE"))){
								if (haxe.lang.Runtime.getField(e, "data", true) != null){
									// Only events whose data.source equals "hero" count here.
									// Events with null data or another source are skipped without
									// error.
									if (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(e, "data", true), "source", true), "hero")){
										{
											speechBuilder.breakTime(haxe.lang.Runtime.getField_f(delays, "battleSkillStart", true));
											speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroSkillSound, "name", true))));
											// Unlike the pauses above, this difference is not
											// floored. A skill sound longer than its animation
											// would pass a negative value to breakTime. SHAMAN
											// gives 4 - 3.0 = 1.0 s.
											speechBuilder.breakTime(haxe.lang.Runtime.toDouble(heroSkillAnimation) - haxe.lang.Runtime.getField_f(heroSkillSound, "time", true));
										}
									}
									
								}
								
								
							}
							
						}
						
					}
					
					// Added after any skill segments, so the turn text that follows always waits
					// battleUserAfterTurnDelay (1.0) beyond the last sound.
					speechBuilder.breakTime(haxe.lang.Runtime.getField_f(delays, "battleUserAfterTurnDelay", true));
					// The two state checks are independent. A missing battle or any state other
					// than ENEMY_TURN or USER_TURN leaves the speech ending on the pause with no
					// closing text.
					if ((haxe.lang.Runtime.getField(storage, "battle", true) != null) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)), haxe.lang.Runtime.toString("ENEMY_TURN"))){
						speechBuilder.mark("enemy_turn");
						speechBuilder.text(i18n.tr("conv/enemy_turn", null));
					}
					
					// The enemy_turn mark is queued only in the ENEMY_TURN case. A USER_TURN
					// ending gets just the user-turn text.
					if ((haxe.lang.Runtime.getField(storage, "battle", true) != null) && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(storage, "battle", true), "state", true)), haxe.lang.Runtime.toString("USER_TURN"))){
						speechBuilder.text(i18n.tr("conv/battle_user_turn", null));
					}
					
					return speechBuilder.buildText();
				}
			}
		}
	}
	
	
	/**
	 * Speech for the enemy's turn: an opening pause, one enemy skill segment per matching event,
	 * the enemy attack sound, the hero damage sound and a closing pause. No text is spoken, so the
	 * i18n lookup result is not kept.
	 */
	public static  String battleEnemyAttackSuccess(World world){
		{
			Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			String currentHeroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true));
			String currentEnemyName = Enemies.getCurrentLevelEnemyName(world);
			// battleEnemyBeforeAttackDelay is 0.0 in both tables, so this opening pause is
			// currently zero seconds.
			SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world).breakTime(haxe.lang.Runtime.getField_f(delays, "battleEnemyBeforeAttackDelay", true));
			{
				int eventIndex = 0;
				Array events = world.eventGetAll();
				// Walks the whole event list in order. Each BATTLE_UNIT_SKILL_USE event whose
				// data.source is "enemy" adds its own sound and pause, even when several occur.
				while (eventIndex < events.length){
					Object e = events.__get(eventIndex);
					++eventIndex;
					if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(e, "name", true)), haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_USE"))){
						if (haxe.lang.Runtime.getField(e, "data", true) != null){
							// The enemy_skill lookup happens only inside this branch, so an enemy
							// without a skill entry throws only on turns that carry an enemy skill
							// event.
							if (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(e, "data", true), "source", true), "enemy")){
								{
									// Unlike the hero path, the skill sound comes first and the
									// pause follows. DRAKE_FLYER gives 3.0 - 1.95 = 1.05 s, and
									// DRAKE_SORCERER gives 3.0 - 3.0 = 0.
									double breakBeforeSound = haxe.lang.Runtime.getField_f(delays, "battleEnemySkillDelay", true);
									Object enemySkillSound = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "enemy_skill", true))).get(currentEnemyName);
									if (enemySkillSound == null){
										throw HaxeException.wrap("no sound for enemy");
									}
									
									
									speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(enemySkillSound, "name", true))));
									// This difference is not floored at zero, so
									// battleEnemySkillDelay has to stay at least as long as every
									// enemy skill sound.
									speechBuilder.breakTime(breakBeforeSound - haxe.lang.Runtime.getField_f(enemySkillSound, "time", true));
								}
							}
							
						}
						
					}
					
				}
				
			}
			
			{
				// Checked before the hero damage lookup. A missing enemy id fails with the generic
				// "no sound for enemy" message, which does not include the id.
				Object enemyAttackSound = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "enemy_attack", true))).get(currentEnemyName);
				if (enemyAttackSound == null){
					throw HaxeException.wrap("no sound for enemy");
				}
				
				
				// Keyed by the hero class from storage.heroes.current, not by any field of the
				// events.
				Object heroDamage = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "hero_damage", true))).get(currentHeroName);
				if (heroDamage == null){
					throw HaxeException.wrap("no sound for hero");
				}
				
				
				// battleEnemyAttackDelay is 1.8 in both tables. With DRAKE_SORCERER_BOSS's 0.6
				// attack sound the pause is 1.2 s.
				double breakAfterAttack = haxe.lang.Runtime.getField_f(delays, "battleEnemyAttackDelay", true);
				speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(enemyAttackSound, "name", true))));
				// Unfloored, like the other pauses in this method.
				speechBuilder.breakTime(breakAfterAttack - haxe.lang.Runtime.getField_f(enemyAttackSound, "time", true));
				double breakBeforeDamage = haxe.lang.Runtime.getField_f(delays, "battleHeroTakeDamageDelay", true);
				speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroDamage, "name", true))));
				// battleHeroTakeDamageDelay minus the hero damage sound: RANGER gives 1.0 - 0.75 =
				// 0.25 s.
				speechBuilder.breakTime(breakBeforeDamage - haxe.lang.Runtime.getField_f(heroDamage, "time", true));
				// A trailing pause with no sound after it, so the caller's next speech starts
				// battleEnemyAfterTurnDelay (1.0 s) later.
				speechBuilder.breakTime(haxe.lang.Runtime.getField_f(delays, "battleEnemyAfterTurnDelay", true));
				return speechBuilder.buildText();
			}
		}
	}
	
	
	/**
	 * Speech for a won battle: the hero win sound, the enemy lose sound, the shared win sound,
	 * then either the tutorial or the regular victory text.
	 */
	public static  String battleWin(World world){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			String currentHeroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true));
			String currentEnemyName = Enemies.getCurrentLevelEnemyName(world);
			SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world);
			// Both records are looked up before anything is queued, so a missing hero or enemy
			// throws without a partial speech.
			Object heroWin = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "hero_win", true))).get(currentHeroName);
			if (heroWin == null){
				throw HaxeException.wrap("no sound for hero");
			}
			
			
			Object enemyLose = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "enemy_lose", true))).get(currentEnemyName);
			if (enemyLose == null){
				throw HaxeException.wrap("no sound for enemy");
			}
			
			
			// The pause after the hero's sound is battleWinHero minus its time: WARRIOR gives 1.6
			// - 1.26 = 0.34 s.
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroWin, "name", true)))).breakTime(haxe.lang.Runtime.getField_f(delays, "battleWinHero", true) - haxe.lang.Runtime.getField_f(heroWin, "time", true));
			// battleWinEnemy minus the enemy lose time: DRAKE_FLYER gives 1.5 - 1.15 = 0.35 s. The
			// result is unfloored, so a lose sound over 1.5 s would give a negative break.
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(enemyLose, "name", true)))).breakTime(haxe.lang.Runtime.getField_f(delays, "battleWinEnemy", true) - haxe.lang.Runtime.getField_f(enemyLose, "time", true));
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "win", true), "name", true))));
			// The tutorial victory text is chosen whenever level4Win is not yet completed. This
			// method does not complete it, so the choice repeats until other code does.
			if (!world.tutorialsModel.level4Win.isCompleted()){
				return speechBuilder.text(i18n.tr("conv/battle_win_tutorial_1", null)).buildText();
			}
			else {
				return speechBuilder.text(i18n.tr("conv/battle_win", null)).buildText();
			}
		}
	}
	
	
	/**
	 * Speech for a lost battle: the hero lose sound, the enemy win sound, the shared lose sound,
	 * then the lose text. No tutorial branch exists here.
	 */
	public static  String battleLose(World world){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			String currentHeroName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "heroes", true), "current", true));
			String currentEnemyName = Enemies.getCurrentLevelEnemyName(world);
			SpeechBuilder speechBuilder = GameUtils.getSpeechBuilder(world);
			// As in battleWin, both records are fetched and checked before any sound is queued.
			Object heroLose = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "hero_lose", true))).get(currentHeroName);
			if (heroLose == null){
				throw HaxeException.wrap("no sound for hero");
			}
			
			
			Object enemyWin = ((IMap) (haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "enemy_win", true))).get(currentEnemyName);
			if (enemyWin == null){
				throw HaxeException.wrap("no sound for enemy");
			}
			
			
			// The hero pause reuses the battleWinHero delay (1.6), which currently matches
			// battleLoseHero (1.6). RANGER: 1.6 - 1.45 = 0.15 s.
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroLose, "name", true)))).breakTime(haxe.lang.Runtime.getField_f(delays, "battleWinHero", true) - haxe.lang.Runtime.getField_f(heroLose, "time", true));
			// The enemy win sound is used here with the battleLoseEnemy delay (2.2), so the enemy
			// plays its victory sound in the lose sequence.
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(enemyWin, "name", true)))).breakTime(haxe.lang.Runtime.getField_f(delays, "battleLoseEnemy", true) - haxe.lang.Runtime.getField_f(enemyWin, "time", true));
			// The final lose sound gets no pause, so the lose text follows it immediately.
			speechBuilder.sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "lose", true), "name", true))));
			// Only one text key is used, whatever the locale or tutorial state.
			return speechBuilder.text(i18n.tr("conv/battle_lose", null)).buildText();
		}
	}
	
	
	/**
	 * Speech at the start of a battle, in this order: pause, start text, pause, base_word_appear
	 * sound, then the user-turn text.
	 */
	public static  String startBattle(World world){
		{
			I18n i18n = Localization.getI18n(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(world.storageGet(), "user", true), "locale", true)));
			Object delays = SpeechWithDelaysPreductions.getDelays(world);
			// The first pause is battleStartStart (0.2 s in Russian, 0.3 s otherwise), and the
			// second is battleStartYourTurn (1.8 s). No sound time is subtracted anywhere in this
			// chain.
			return GameUtils.getSpeechBuilder(world).breakTime(haxe.lang.Runtime.getField_f(delays, "battleStartStart", true)).text(i18n.tr("conv/battle_start", null)).breakTime(haxe.lang.Runtime.getField_f(delays, "battleStartYourTurn", true)).sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "base_word_appear", true), "name", true)))).text(i18n.tr("conv/battle_user_turn", null)).buildText();
		}
	}
	
	
	/**
	 * Returns speech made of the win sound alone, with no pauses or text, so the result does not
	 * depend on locale.
	 */
	public static  String winSound(World world){
		{
			return GameUtils.getSpeechBuilder(world).sound(SpeechWithDelaysPreductions.getSound(world, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(SpeechWithDelaysPreductions.sounds, "win", true), "name", true)))).buildText();
		}
	}
	
	
	/**
	 * Turns a sound file name into what SpeechBuilder.sound receives. world is not consulted, and
	 * only GameConfig.PLATFORM decides the form.
	 */
	public static  String getSound(World world, String url){
		{
			// the "sber" platform takes the bare file name
			if (haxe.lang.Runtime.valEq(GameConfig.PLATFORM, haxe.lang.Runtime.toString("sber"))){
				return url;
			}
			
			// On every other platform the file name is appended to URL_SOUNDS with no separator,
			// so "win.ogg" becomes URL_SOUNDS followed directly by "win.ogg".
			return SpeechWithDelaysPreductions.URL_SOUNDS + url;
		}
	}
	
	
}
