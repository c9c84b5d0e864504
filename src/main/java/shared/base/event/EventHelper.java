/*
 * Builds named game events and queues them on a World by calling its eventEmit, with one static
 * method per event kind. Each method turns its arguments into a haxe.lang.DynamicObject payload,
 * or passes null when the event carries nothing, and returns nothing. Events reach eventEmit in
 * the order the methods are called. A payload is built from two sets of name and value arrays: one
 * for object values such as strings and structs, and one for numeric values, where every int
 * argument is widened to double. Callers need no instance, since all the event methods are static.
 */
package shared.base.event;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import shared.project.model.World;

public class EventHelper extends HxObject
{
	/**
	 * Constructor that skips all initialization; it takes the runtime's EmptyObject marker so that
	 * a subclass can run its own setup helper instead.
	 */
	public    EventHelper(final EmptyObject empty)
	{
	}
	
	
	/**
	 * Routes through the static setup helper, which has nothing to set, so a plain instance
	 * carries no state.
	 */
	public    EventHelper()
	{
		shared.base.event.EventHelper.__hx_ctor_shared_base_event_EventHelper(((EventHelper) (this) ));
	}
	
	
	protected static   void __hx_ctor_shared_base_event_EventHelper(EventHelper helper)
	{
	}
	
	
	public static  void levelNew(World world)
	{
		// Events without a payload pass null as data, so listeners of LEVEL_NEW and the other bare
		// level events must not read fields from it.
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_NEW"), null);
	}
	
	
	public static  void levelMoveToNext(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_MOVE_TO_NEXT"), null);
	}
	
	
	public static  void levelNextTurn(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_NEXT_TURN"), null);
	}
	
	
	public static  void levelMoneyChange(World world, int count, String tag)
	{
		// The DynamicObject takes the object fields first and the numeric fields second. Each name
		// array lines up with its value array by position and is kept in alphabetical order,
		// because the Haxe runtime finds these names by binary search. Here tag is an object field
		// and count is a numeric field, so a count of -5 reaches listeners as -5.0.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"tag"}, new Object[]{tag}, new String[]{"count"}, new double[]{((double) (count) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_MONEY_CHANGE"), eventData);
	}
	
	
	public static  void levelManaChange(World world, int count, String tag)
	{
		// Same payload shape as the money event, with tag plus count as a double; only the event
		// name differs.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"tag"}, new Object[]{tag}, new String[]{"count"}, new double[]{((double) (count) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_MANA_CHANGE"), eventData);
	}
	
	
	public static  void levelUnitSpawn(World world, int id, Object unitStruct)
	{
		// Reflect.copy makes a shallow copy, so later changes to top-level fields of the caller's
		// struct do not alter the queued event, while nested objects stay shared.
		Object unit = haxe.root.Reflect.copy(unitStruct);
		// The copy goes under struct and the id under the numeric id field, so id 7 is stored as
		// 7.0.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"struct"}, new Object[]{unit}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_UNIT_SPAWN"), eventData);
	}
	
	
	public static  void levelCaravanSpawn(World world, int id, Object caravanStruct)
	{
		// Mirrors levelUnitSpawn: the caravan struct is copied shallowly before it is queued.
		Object caravan = haxe.root.Reflect.copy(caravanStruct);
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"struct"}, new Object[]{caravan}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CARAVAN_SPAWN"), eventData);
	}
	
	
	public static  void levelCaravanDiewMoveToNextCastle(World world, int id)
	{
		// There are no object fields, so both object arrays are empty and only the numeric id
		// travels.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CARAVAN_DIED_MOVE_TO_NEXT_CASTLE"), eventData);
	}
	
	
	public static  void levelCaravanMove(World world, int id, int roadId)
	{
		// Two numeric fields, listed as id then roadId to keep the names in sorted order.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id", "roadId"}, new double[]{((double) (id) ), ((double) (roadId) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CARAVAN_MOVE"), eventData);
	}
	
	
	public static  void levelCaravanLoad(World world, int id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CARAVAN_LOAD"), eventData);
	}
	
	
	public static  void levelCaravanUnLoad(World world, int id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CARAVAN_UNLOAD"), eventData);
	}
	
	
	public static  void levelUnitMove(World world, int id, int roadId)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id", "roadId"}, new double[]{((double) (id) ), ((double) (roadId) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_UNIT_MOVE"), eventData);
	}
	
	
	public static  void levelUnitAttack(World world, int attackerId, int defenderId)
	{
		// attackerId and defenderId both travel as numbers, and a listener tells the two sides
		// apart only by these keys.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"attackerId", "defenderId"}, new double[]{((double) (attackerId) ), ((double) (defenderId) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_UNIT_ATTACK"), eventData);
	}
	
	
	public static  void levelUnitDied(World world, int id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_UNIT_DIED"), eventData);
	}
	
	
	public static  void levelUnitDiedMoveToNextCastle(World world, int id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{}, new Object[]{}, new String[]{"id"}, new double[]{((double) (id) )});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_UNIT_DIED_MOVE_TO_NEXT_CASTLE"), eventData);
	}
	
	
	public static  void levelLost(World world)
	{
		// The method name and the event name differ here: callers write levelLost, while listeners
		// match LEVEL_PLAYER_LOST.
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_PLAYER_LOST"), null);
	}
	
	
	public static  void levelTurnStart(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_TURN_START"), null);
	}
	
	
	public static  void levelTurnEnd(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_TURN_END"), null);
	}
	
	
	public static  void levelRestart(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_RESTART"), null);
	}
	
	
	public static  void levelCastleEnemyDestroy(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CASTLE_ENEMY_DESTROY"), null);
	}
	
	
	public static  void levelCastSpellStart(World world, String spellType)
	{
		// The spell type is an object field under type, and the numeric arrays are empty.
		// levelCastSpellEnd uses the same shape, so a listener can pair start and end by type.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"type"}, new Object[]{spellType}, new String[]{}, new double[]{});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CAST_SPELL_START"), eventData);
	}
	
	
	public static  void levelCastSpellEnd(World world, String spellType)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"type"}, new Object[]{spellType}, new String[]{}, new double[]{});
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_CAST_SPELL_END"), eventData);
	}
	
	
	public static  void levelSpellIceEnd(World world)
	{
		world.eventEmit(haxe.lang.Runtime.toString("LEVEL_SPELL_ICE_END"), null);
	}
	
	
	/**
	 * Battle skill events carry the acting side ("hero" or "enemy") as source, the way
	 * BATTLE_UNIT_ATTACK does; speech timing reads BATTLE_UNIT_SKILL_USE by data.source.
	 */
	public static  void unitSkillUse(World world, String source, String skillId, String id)
	{
		// All three values are strings, so they share the object arrays in the sorted order id,
		// skillId, source. The skill start and end events below use the identical shape.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"id", "skillId", "source"}, new Object[]{id, skillId, source}, new String[]{}, new double[]{});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_USE"), eventData);
	}
	
	
	public static  void unitSkillStart(World world, String source, String skillId, String id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"id", "skillId", "source"}, new Object[]{id, skillId, source}, new String[]{}, new double[]{});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_START"), eventData);
	}
	
	
	public static  void unitSkillEnd(World world, String source, String skillId, String id)
	{
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"id", "skillId", "source"}, new Object[]{id, skillId, source}, new String[]{}, new double[]{});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_END"), eventData);
	}
	
	
	/**
	 * idx is the position of the marked character in the current word.
	 */
	public static  void unitSkillMarkChar(World world, String source, String skillId, int idx)
	{
		// Mixed payload: skillId and source go in as strings, and idx as a double.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"skillId", "source"}, new Object[]{skillId, source}, new String[]{"idx"}, new double[]{((double) (idx) )});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_MARK_CHAR"), eventData);
	}
	
	
	public static  void unitSkillDamage(World world, String source, String target, String skillId, int damage)
	{
		// target is a third string beside source, so a listener can tell who dealt the damage and
		// who took it; damage travels as a double.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"skillId", "source", "target"}, new Object[]{skillId, source, target}, new String[]{"damage"}, new double[]{((double) (damage) )});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_SKILL_DAMAGE"), eventData);
	}
	
	
	public static  void unitHeal(World world, String source, int amount)
	{
		// amount is numeric, and the heal carries no target, only the source side.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"source"}, new Object[]{source}, new String[]{"amount"}, new double[]{((double) (amount) )});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_UNIT_HEAL"), eventData);
	}
	
	
	/**
	 * turns is the change, not the new count; a negative change that ends the effect is reported
	 * too. source may be null.
	 */
	public static  void charEffectAddTurns(World world, int idx, String name, int turns, String source)
	{
		// idx and turns share the numeric arrays, while name and source share the object arrays. A
		// null source is kept as a null value under the source key rather than being left out.
		haxe.lang.DynamicObject eventData = new haxe.lang.DynamicObject(new String[]{"name", "source"}, new Object[]{name, source}, new String[]{"idx", "turns"}, new double[]{((double) (idx) ), ((double) (turns) )});
		world.eventEmit(haxe.lang.Runtime.toString("BATTLE_CHAR_EFFECT_ADD_TURNS"), eventData);
	}
	
	
}
