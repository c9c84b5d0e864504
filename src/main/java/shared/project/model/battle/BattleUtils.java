/*
 * Static battle helpers. countDamage applies the attacker's and target's effects to a damage
 * amount, attack deals that amount to the target, and heal forwards a positive amount to the unit.
 */
package shared.project.model.battle;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

public class BattleUtils extends HxObject {
	public static int countDamage(BattleUnitModel<java.lang.Object, java.lang.Object> attacker, BattleUnitModel<java.lang.Object, java.lang.Object> target, double damage, String word, java.lang.Object noModifiers) {
		// Modifiers apply unless noModifiers is true; null means they apply.
		boolean withModifiers = ((boolean) (!(((Runtime.eq(noModifiers, null)) ? (false) : (Runtime.toBool((Boolean) (noModifiers))))) ) );
		if (withModifiers) {
			if (attacker.effectsHave("WEAK")) {
				damage /= 2;
			} // end
			
			if (attacker.effectsHave("BOOSTER_DOUBLE_DAMAGE_EFFECT")) {
				damage *= 2;
				// Doubling spends one turn of the booster, so each turn of it covers one hit.
				attacker.effectsAdd("BOOSTER_DOUBLE_DAMAGE_EFFECT", -1, null);
			} // end
			
			if (attacker.effectsHave("ANGER")) {
				damage *= 2;
			} // end
			
			if (word != null) {
				if (target.effectsHave("IMMUNE_WORDS_WITH_LENGTH")) {
					// Words of three letters or fewer deal nothing against this effect. WEAK plus
					// ANGER turns 7 into 7, but the word "cat" makes it 0.
					if (word.length() <= 3) {
						damage = 0;
					} // end
				} // end
			} // end
		} // end
		return ((int) (Math.floor(damage)) );
	}
	
	
	public static int attack(BattleUnitModel<java.lang.Object, java.lang.Object> attacker, BattleUnitModel<java.lang.Object, java.lang.Object> target, double damage, String word, java.lang.Object noModifiers) {
		boolean skipModifiers = ((boolean) (((Runtime.eq(noModifiers, null)) ? (false) : (Runtime.toBool((Boolean) (noModifiers)))) ) );
		damage = BattleUtils.countDamage(attacker, target, damage, word, skipModifiers);
		target.takeDamage(damage);
		// countDamage already returns a whole number, so rounding up leaves it unchanged.
		return ((int) (Math.ceil(damage)) );
	}
	
	
	public static int heal(BattleUnitModel<java.lang.Object, java.lang.Object> target, int val) {
		if (!(val > 0)) {
			throw HaxeException.wrap("assert");
		} // end
		return target.heal(val);
	}
	
	
	public BattleUtils() {
		BattleUtils.__hx_ctor_shared_project_model_battle_BattleUtils(this);
	}
	
	
	public BattleUtils(EmptyObject empty) {
	}
	
	
	protected static void __hx_ctor_shared_project_model_battle_BattleUtils(BattleUtils utils) {
	}
	
	
}
