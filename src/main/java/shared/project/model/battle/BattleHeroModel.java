/*
 * Models the hero side of a battle. Its max HP and attack are looked up by the hero name in the
 * battle state, and its storage holds a skill mana counter. Saying words fills that counter, and a
 * full counter lets useSkill run the first skill from the hero data. The skill emits events
 * through the World and deals damage or heals through BattleUtils. takeDamage can hold HP at 1
 * when the battle is not allowed to be lost.
 */
package shared.project.model.battle;

public class BattleHeroModel extends BattleUnitModel<Object, Object> {
	public BattleHeroModel(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public BattleHeroModel(shared.project.model.World world, Object storage, Object data) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_battle_BattleHeroModel(this, world, storage, data);
	}
	protected static void __hx_ctor_shared_project_model_battle_BattleHeroModel(shared.project.model.battle.BattleHeroModel __hx_this, shared.project.model.World world, Object storage, Object data) {
		shared.project.model.battle.BattleUnitModel.__hx_ctor_shared_project_model_battle_BattleUnitModel(__hx_this, world, storage, data);
	}
	/**
	 * Every hero starts a battle with an empty skill gauge of capacity 10, after the inherited
	 * storage defaults are set.
	 */
	public @Override void initStorage() {
		super.initStorage();
		haxe.lang.Runtime.setField_f(this.storage, "skillMana", ((double) (0) ));
		haxe.lang.Runtime.setField_f(this.storage, "skillManaMax", ((double) (10) ));
	}
	/**
	 * Data is only checked for null; HP is read from Heroes.getHp using the "heroName" under the
	 * "battle" entry of ds.
	 */
	public @Override int hpGetMax() {
		if (this.data == null) {
			throw haxe.lang.HaxeException.wrap("no hero data");
		}
		return shared.project.prototypes.Heroes.getHp(((shared.project.model.World) (this.world)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "heroName", true)));
	}
	/**
	 * Attack comes from Heroes.getAttack for the same battle hero name that hpGetMax uses.
	 */
	public int getAttack() {
		if (this.data == null) {
			throw haxe.lang.HaxeException.wrap("no hero data");
		}
		return ((int) (shared.project.prototypes.Heroes.getAttack(((shared.project.model.World) (this.world)), haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "heroName", true))) ) );
	}
	/**
	 * Adds one mana per character of the word, clamped to [0, skillManaMax]. For example, with
	 * mana 7 of 10, the word "hello" gives clamp(12) = 10, and the emitted mana_add is 3.
	 */
	public void sayWord(String text) {
		if (shared.project.model.Restrictions.battleHeroSkillCanAddMana(((shared.project.model.World) (this.world)))) {
			int manaToAdd = text.length();
			// In test-animation mode any word adds 100, which fills the gauge at once.
			if (shared.project.configs.GameConfig.TEST_ANIMATION) {
				manaToAdd = 100;
			}
			int oldMana = ((int) (haxe.lang.Runtime.getField_f(this.storage, "skillMana", true)) );
			int newMana = ((int) (haxe.lang.Runtime.setField_f(this.storage, "skillMana", ((double) (shared.base.utils.MathUtils.clamp(((int) (haxe.lang.Runtime.getField_f(this.storage, "skillMana", true)) ) + manaToAdd, 0, ((int) (haxe.lang.Runtime.getField_f(this.storage, "skillManaMax", true)) ) )) )) ) );
			// The event fires only when the stored value actually changed. A full gauge or an
			// empty word emits nothing, and the payload is the gain after clamping, not manaToAdd.
			if (((int) (haxe.lang.Runtime.getField_f(this.storage, "skillMana", true)) ) != oldMana) {
				Object dynamicEvent = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"mana_add"}, new double[]{((int) (haxe.lang.Runtime.getField_f(this.storage, "skillMana", true)) ) - oldMana});
				( ((shared.project.model.World) (this.world)) ).eventEmit(haxe.lang.Runtime.toString("BATTLE_MANA_ADD"), dynamicEvent);
			}
			
		}
		
	}
	/**
	 * The gauge counts as full once mana reaches skillManaMax; with the initial values this means
	 * 10 or more.
	 */
	public boolean canUseSkill() {
		return ((int) (haxe.lang.Runtime.getField_f(this.storage, "skillMana", true)) ) >= ((int) (haxe.lang.Runtime.getField_f(this.storage, "skillManaMax", true)) );
	}
	/**
	 * The guards run in order (data, battle state, level model, full gauge, hero data) and each
	 * throws before any mana is spent. The damage argument is used only by the ANGER skill.
	 */
	public void useSkill(int damage) {
		if (this.data == null) {
			throw haxe.lang.HaxeException.wrap("no hero data");
		}
		if (haxe.lang.Runtime.getField(this.ds, "battle", true) == null) {
			throw haxe.lang.HaxeException.wrap("no battle data");
		}
		if (( ((shared.project.model.World) (this.world)) ).battleModel.levelModel == null) {
			throw haxe.lang.HaxeException.wrap("no enemy model");
		}
		if (!this.canUseSkill()) {
			throw haxe.lang.HaxeException.wrap("assert");
		}
		shared.project.model.battle.LevelModel levelModel = ( ((shared.project.model.World) (this.world)) ).battleModel.levelModel;
		Object heroData = this.modelDataGet();
		if (heroData == null) {
			throw haxe.lang.HaxeException.wrap("no data");
		}
		// Mana is spent before the skill's effects run.
		haxe.lang.Runtime.setField_f(this.storage, "skillMana", ((double) (0) ));
		// Only the first entry of the data's skills list is used. When skillId is null, no effect
		// branch runs, but the use, start and end events are still emitted.
		String skillId = (String) ((haxe.root.Array) (haxe.lang.Runtime.getField(heroData, "skills", true))).__get(0);
		shared.base.event.EventHelper.unitSkillUse(((shared.project.model.World) (this.world)), "hero", skillId, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroData, "id", true)));
		shared.base.event.EventHelper.unitSkillStart(((shared.project.model.World) (this.world)), "hero", skillId, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroData, "id", true)));
		if (skillId != null) {
			// ANGER attacks the enemy with the given damage, reports the damage actually taken,
			// and then places one ANGER_3 effect at a random character.
			if (haxe.lang.Runtime.valEq(skillId, "ANGER")) {
				int damageTaken = BattleUtils.attack(levelModel.heroModel, levelModel.enemyModel, damage, null, true);
				( ((shared.project.model.World) (this.world)) ).eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_ATTACK"), new haxe.lang.DynamicObject(new String[]{"source", "target"}, new Object[]{"hero", "enemy"}, new String[]{"damage"}, new double[]{damageTaken}));
				( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charEffectsAddAtRandomPlace(haxe.lang.Runtime.toString("ANGER_3"), 1, false);
			}
			else if (haxe.lang.Runtime.valEq(skillId, "WISDOM_OF_THE_ANCESTORS")) {
				// Heals 5% of max HP, rounded down; for example a max of 130 heals 6, and a max
				// under 20 gives 0, which BattleUtils.heal refuses with "assert".
				int healAmount = BattleUtils.heal(levelModel.heroModel, ((int) (java.lang.Math.floor(levelModel.heroModel.hpGetMax() * 0.05)) ));
				// Reports the amount returned by BattleUtils.heal, not the requested 5%.
				shared.base.event.EventHelper.unitHeal(((shared.project.model.World) (this.world)), "hero", healAmount);
				{
					// Each character in the current word that has WEAK gets one ANTI_WEAK_EFFECT;
					// characters without WEAK are left alone.
					haxe.root.Array<Object> collection = (haxe.root.Array<Object>) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true);
					{
						int itemIndex = 0;
						while (itemIndex < collection.length) {
							Object item = collection.__get(itemIndex);
							 ++ itemIndex;
							if (( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charEffectsHave(item, "WEAK")) {
								( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charEffectsAdd(item, "ANTI_WEAK_EFFECT", 1);
							}
							
						}
						
					}
					
				}
				
			}
			else if (haxe.lang.Runtime.valEq(skillId, "FOREST_KNOWLEGE")) {
				// Damage from the top (up to three) characters, then from each blocked character, which gets unblocked
				int totalPower = 0;
				haxe.root.Array<Object> bestIndexes = new haxe.root.Array<Object>();
				// Battle state was already checked at the top of the method, so this check only
				// repeats it.
				if (haxe.lang.Runtime.getField(this.ds, "battle", true) == null) {
					throw haxe.lang.HaxeException.wrap("no battle");
				}
				{
					haxe.root.Array<Object> charsArray = ( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charsGetTopChars();
					{
						int charIndex = 0;
						// Takes at most three top characters; with two available, two are counted.
						int charLimit = ((int) (java.lang.Math.min(3.0, charsArray.length)) );
						while (charIndex < charLimit) {
							int i = charIndex ++ ;
							String charName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(charsArray.__get(i), "char", true));
							Object cost = ((haxe.ds.StringMap) (shared.project.utils.WordUtils.CHARACTERS_COST)).get(charName);
							int power;
							// A character missing from CHARACTERS_COST logs a warning and adds 0
							// instead of failing.
							if (haxe.lang.Runtime.eq(cost, null)) {
								haxe.Log.trace.__hx_invoke2_o(0.0, "WARNING: no cost for char:" + charName, 0.0, new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.utils.WordUtils", "shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"}, new String[]{"lineNumber"}, new double[]{172.0}));
								power = 0;
							}
							else {
								power = haxe.lang.Runtime.toInt(cost);
							}
							// For example, top characters costing 2, 3 and 1 give a total of 6,
							// which is dealt as a single attack.
							totalPower += power;
							// Each counted character is marked by its idx so it can be shown as
							// part of the skill.
							shared.base.event.EventHelper.unitSkillMarkChar(((shared.project.model.World) (this.world)), "hero", skillId, ((int) (haxe.lang.Runtime.getField_f(charsArray.__get(i), "idx", true)) ));
						}
						
					}
					
				}
				
				// The summed hit is reported and applied even when the total is 0.
				shared.base.event.EventHelper.unitSkillDamage(((shared.project.model.World) (this.world)), "hero", "enemy", skillId, totalPower);
				BattleUtils.attack(levelModel.heroModel, levelModel.enemyModel, totalPower, null, true);
				{
					// Second pass: every BLOCKED character in the current word is unblocked and
					// deals its own cost as a separate attack. For example, two blocked characters
					// costing 2 and 4 give hits of 2 and 4 after the top-character hit.
					haxe.root.Array<Object> collection = (haxe.root.Array<Object>) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "battle", true), "wordCurrentCharEffect", true);
					{
						int itemIndex = 0;
						while (itemIndex < collection.length) {
							Object item = collection.__get(itemIndex);
							 ++ itemIndex;
							if (( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charEffectsHave(item, "BLOCKED")) {
								( ((shared.project.model.World) (this.world)) ).battleModel.wordModel.charEffectsRemove(item, "BLOCKED", null);
								String charName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(item, "char", true));
								Object cost = ((haxe.ds.StringMap) (shared.project.utils.WordUtils.CHARACTERS_COST)).get(charName);
								int power;
								if (haxe.lang.Runtime.eq(cost, null)) {
									haxe.Log.trace.__hx_invoke2_o(0.0, "WARNING: no cost for char:" + charName, 0.0, new haxe.lang.DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"shared.project.utils.WordUtils", "shared/src/shared/project/utils/WordUtils.hx", "characterPowerGet"}, new String[]{"lineNumber"}, new double[]{172.0}));
									power = 0;
								}
								else {
									power = haxe.lang.Runtime.toInt(cost);
								}
								shared.base.event.EventHelper.unitSkillDamage(((shared.project.model.World) (this.world)), "hero", "enemy", skillId, power);
								BattleUtils.attack(levelModel.heroModel, levelModel.enemyModel, power, null, true);
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		// The end event fires after any effect, including for skill ids that match no branch.
		shared.base.event.EventHelper.unitSkillEnd(((shared.project.model.World) (this.world)), "hero", skillId, haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(heroData, "id", true)));
	}
	/**
	 * Damage is applied first. When Restrictions forbids losing, stored HP below 1 is raised back
	 * to 1. The returned value is the inherited result and is not adjusted. For example, with 5 HP
	 * and 8 damage, HP ends at 1.
	 */
	public @Override int takeDamage(double amount) {
		int realDamage = super.takeDamage(amount);
		if (!shared.project.model.Restrictions.battleCanLose(((shared.project.model.World) (this.world)))) {
			if (((int) (haxe.lang.Runtime.getField_f(this.storage, "hp", true)) ) < 1) {
				haxe.lang.Runtime.setField_f(this.storage, "hp", ((double) (1) ));
			}
			
		}
		
		return realDamage;
	}
	/**
	 * Returns a Closure for each hero method name, so dynamic callers can read these methods as
	 * values; all other names are passed to the parent.
	 */
	public @Override Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field == null) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		switch (field) {
			case "canUseSkill":
			{
				return new haxe.lang.Closure(this, "canUseSkill");
			}
			
			case "getAttack":
			{
				return new haxe.lang.Closure(this, "getAttack");
			}
			
			case "hpGetMax":
			{
				return new haxe.lang.Closure(this, "hpGetMax");
			}
			
			case "initStorage":
			{
				return new haxe.lang.Closure(this, "initStorage");
			}
			
			case "sayWord":
			{
				return new haxe.lang.Closure(this, "sayWord");
			}
			
			case "takeDamage":
			{
				return new haxe.lang.Closure(this, "takeDamage");
			}
			
			case "useSkill":
			{
				return new haxe.lang.Closure(this, "useSkill");
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	/**
	 * useSkill and sayWord convert their first argument, run, and return null. canUseSkill and
	 * getAttack are called directly. takeDamage, hpGetMax and initStorage go through
	 * slowCallField, and unmatched names fall back to the parent.
	 */
	public @Override Object __hx_invokeField(String field, Object[] dynargs) {
		switch (field.hashCode()) {
			case -294424310:
			{
				if (field.equals("useSkill")) {
					this.useSkill(haxe.lang.Runtime.toInt(dynargs[0]));
					return null;
				}
				
				break;
			}
			
			
			case -1564742954:
			{
				if (field.equals("takeDamage")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -685676202:
			{
				if (field.equals("hpGetMax")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -872774406:
			{
				if (field.equals("canUseSkill")) {
					return this.canUseSkill();
				}
				
				break;
			}
			
			
			case -564223157:
			{
				if (field.equals("initStorage")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 288756030:
			{
				if (field.equals("getAttack")) {
					return this.getAttack();
				}
				
				break;
			}
			
			
			case 1875184021:
			{
				if (field.equals("sayWord")) {
					this.sayWord(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
}
