package shared.project.model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

import shared.project.tutorial.TutorialsModel;

/**
 * What the battle tutorials hold back: while the first battles are taught, the hero can't lose,
 * stars are not counted, the hero's skill gathers no mana in the first tutorial battle and boosters
 * wait for the tutorial that teaches them.
 */
public class Restrictions extends HxObject {
	public Restrictions(EmptyObject empty) {
	}
	public Restrictions() {
	}
	/**
	 * True while any of the tutorial battles of levels 2 to 5 is started.
	 */
	static boolean battleTutorialStarted(World world) {
		TutorialsModel t = world.tutorialsModel;
		return t.level2Battle.isStarted() || t.level3Battle.isStarted() || t.level4Battle.isStarted()
				|| t.level5Battle.isStarted();
	}
	public static boolean battleCanLose(World world) {
		return !battleTutorialStarted(world);
	}
	public static boolean battleStarsIsWorked(World world) {
		return !battleTutorialStarted(world);
	}
	/**
	 * Only the level 2 battle, the first tutorial battle, holds back mana; the later tutorial
	 * battles allow it.
	 */
	public static boolean battleHeroSkillCanAddMana(World world) {
		return !world.tutorialsModel.level2Battle.isStarted();
	}
	/**
	 * No booster in the first two tutorial battles; in the third, level 4's, only from its booster part on.
	 */
	public static boolean battleBoosterCanUse(World world, String boosterName) {
		TutorialsModel t = world.tutorialsModel;
		if (t.level2Battle.isStarted() || t.level3Battle.isStarted()) {
			return false;
		}
		// From level 4 on, only level 4's "wait_battle" part blocks boosters; any other current
		// part allows them. boosterName is not consulted.
		return !Runtime.valEq(t.level4Battle.getCurrentPart(), "wait_battle");
	}
	/**
	 * The first tutorial battle explains the user's attack while it waits for the first word.
	 */
	public static boolean speechUserAttackTutorial1(World world) {
		return Runtime.valEq(world.tutorialsModel.level2Battle.getCurrentPart(), "say_word");
	}
}
