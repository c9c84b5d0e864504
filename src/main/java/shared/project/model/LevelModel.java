/*
 * Keeps one game level as a plain record stored under "level" in world storage, holding roads,
 * units, caravans, castles, player and enemy records and counters, and mirrors its battle units
 * and caravans as model objects in two lists. The constructor rebuilds those lists from the stored
 * record. Each spawn method writes a new record into storage and then adds a matching model, so
 * the record and the model list grow together. levelNextTurn runs one turn in a fixed order: enemy
 * turn, production queues, battles, caravans, regeneration, the ice countdown, and finally the
 * win/lose check, which may end the level or build the next castle stage through levelNextCastle.
 * The by-name field and invoke overrides at the end let dynamic callers reach the same fields and
 * methods.
 */
package shared.project.model;

import haxe.Log;
import haxe.ds.ArraySort;
import haxe.ds.List;
import haxe.ds.ObjectMap;
import haxe.ds._List.ListNode;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Reflect;
import haxe.root.Std;

import shared.base.event.EventHelper;
import shared.project.configs.GameConfig;
import shared.project.configs.UnitConfig;
import shared.project.enums._UnitType.UnitType_Impl_;
import shared.project.model.units.BattleUnitModel;
import shared.project.model.units.CastleUnitModel;
import shared.project.model.units.ResourceUnitModel;

public class LevelModel extends HxObject
{
    /**
     * Game world that owns the storage and the context switch; events are emitted with it and
     * other models are reached through it.
     */
    public World world;
    /**
     * Storage object captured once in the constructor; most methods read the "level" record
     * through it, while others fetch storage again with world.storageGet().
     */
    public Object ds;
    /**
     * Model wrapping the player side, used here for money, mana, caravan limit and mana
     * regeneration.
     */
    public PlayerModel playerModel;
    public EnemyModel enemyModel;
    /**
     * Models for every stored unit record, castles included; unitsGetUnitById scans this list, so
     * a record without a model here cannot be found by id.
     */
    public List<BattleUnitModel> battleUnitModels;
    /**
     * Caravan models, one per record in the stored "caravans" array; levelNextTurnCaravans and
     * levelNextCastle remove from both sides together.
     */
    public List<ResourceUnitModel> resourceUnitModels;

    /**
     * Allocates without running any setup, so every field stays null until set, for example
     * through __hx_setField.
     */
    public LevelModel(EmptyObject empty)
    {
    }

    public LevelModel(World world)
    {
        // All setup is delegated to the static helper below.
        __hx_ctor_shared_project_model_LevelModel(this, world);
    }

    /**
     * Order matters here: ds must be set before modelRestore, which reads "level" through it, and
     * both lists must exist before modelRestore adds to them. When storage holds no level yet,
     * modelRestore returns at once and both lists stay empty.
     */
    protected static void __hx_ctor_shared_project_model_LevelModel(LevelModel model, World world)
    {
        model.world = world;
        model.ds = model.world.storageGet();
        model.playerModel = new PlayerModel(world);
        model.enemyModel = new EnemyModel(world);
        model.battleUnitModels = new List<>();
        model.resourceUnitModels = new List<>();
        model.modelRestore();
    }


    /**
     * Discards the current level and builds a new one. The stored record is cleared first because
     * createLevel throws when a level is already present; the model lists are replaced so no model
     * of the old level survives.
     */
    public void restart()
    {
        Object storage = world.storageGet();

        if (haxe.lang.Runtime.getField(storage, "level", true) != null)
        {
            // The restart event fires only when a level existed, so the very first start emits no
            // restart event.
            EventHelper.levelRestart(world);
        }
        haxe.lang.Runtime.setField(storage, "level", null);
        this.battleUnitModels = new List<>();
        this.resourceUnitModels = new List<>();
        // After the null assignment above this check holds, so createLevel always runs and emits
        // its own new-level event.
        if (haxe.lang.Runtime.getField(storage, "level", true) == null)
        {
            this.createLevel();
        }
    }


    /**
     * Registers a spawned battle unit and announces it with its id and stored record; the record
     * itself must already be in the stored units array.
     */
    public void addUnit(BattleUnitModel unit)
    {
        battleUnitModels.add(unit);
        EventHelper.levelUnitSpawn(world, unit.getId(), unit.getStruct());
    }


    /**
     * Castle models are registered without any spawn event, unlike addUnit.
     */
    public void addUnitCastle(BattleUnitModel unit)
    {
        battleUnitModels.add(unit);
    }


    /**
     * Rebuilds models from the stored level without clearing the lists first, so it is meant to
     * run on empty lists, as the constructor does. Returns quietly when no level is stored.
     */
    public void modelRestore()
    {
        if (haxe.lang.Runtime.getField(this.ds, "level", true) == null)
        {
            return;
        }

        // Unit models are rebuilt only when the stored units value reports a length field.
        if (Reflect.hasField((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "units", true), "length"))
        {
            int i = 0;
            Array units = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "units", true);
            while (i < units.length)
            {
                Object unitData = units.__get(i);
                ++i;
                // The stored "type" string picks the model class: "CASTLE" records become
                // CastleUnitModel, everything else BattleUnitModel, matching what the two spawn
                // methods write.
                if (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(unitData, "type", true)), "CASTLE"))
                {
                    this.battleUnitModels.add(new CastleUnitModel(unitData, world));
                }
                else
                {
                    this.battleUnitModels.add(new BattleUnitModel(unitData, world));
                }
            }
        }

        // Writes the stored caravan array to the trace log before the caravan models are rebuilt.
        Log.trace.__hx_invoke2_o(0.0, "DBG_CAR: " + Std.string((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true)), 0.0,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                        new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "modelRestore"},
                        new String[]{"lineNumber"}, new double[]{74.0}));
        // Caravans get the same length guard as units; each record becomes one ResourceUnitModel
        // with no spawn event.
        if (Reflect.hasField((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true), "length"))
        {
            int i = 0;
            Array caravans = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true);
            while (i < caravans.length)
            {
                Object caravanData = caravans.__get(i);
                ++i;
                this.resourceUnitModels.add(new ResourceUnitModel(caravanData, world));
            }
        }
    }


    /**
     * Appends count identical orders {unitType, ownerId} to the queue of the side chosen by
     * getPlayerById (0 is the player, any other id the enemy). For example count 3 pushes three
     * entries; count 0 or less pushes none. The orders are consumed one per turn by
     * levelNextTurnQueue.
     */
    public void enqueueUnits(int ownerId, String unitType, int count)
    {
        Object player = this.getPlayerById(ownerId);
        for (int left = count; left > 0; left--)
        {
            ((Array) haxe.lang.Runtime.getField(player, "unitQueue", true)).push(new DynamicObject(new String[]{"unitType"}, new Object[]{unitType}, new String[]{"ownerId"}, new double[]{ownerId}));
        }
    }


    /**
     * Removes queued orders: the queue is filtered with a predicate built from unitType, and the
     * kept entries are removed from the real queue in filter order, stopping once count removals
     * have been made. For example count 2 with three filtered entries removes the first two.
     */
    public void dequeUnits(int ownerId, String unitType, int count)
    {
        int totalCount = count;
        Object player = this.getPlayerById(ownerId);
        if (player != null)
        {
            int i = 0;
            // The filter result is a separate array, so removing from the stored queue inside the
            // loop does not disturb this iteration.
            Array queueItems = Lambda.filter((Array) haxe.lang.Runtime.getField(player, "unitQueue", true), new LevelModel_dequeUnits_96__Fun(unitType));
            while (i < queueItems.length)
            {
                Object queueItem = queueItems.__get(i);
                ++i;
                ((Array) haxe.lang.Runtime.getField(player, "unitQueue", true)).remove(queueItem);
                --totalCount;
                if (totalCount == 0)
                {
                    break;
                }
            }
        }
    }


    /**
     * Creates a castle unit for side player (0 or enemy) at castleLevel and returns its model.
     * Both the stored level and the "CASTLE" scales are required; each missing one throws.
     * castleLevel indexes the hpByLevel and rewardByLevel arrays, so it must be a valid index
     * there.
     */
    public CastleUnitModel unitsSpawnUnitCastle(int player, int castleLevel)
    {
        Object level = haxe.lang.Runtime.getField(world.storageGet(), "level", true);
        String unitType = "CASTLE";

        if (level == null)
        {
            throw HaxeException.wrap("no level in unitsSpawnUnitCastle");
        }

        Object scales = UnitConfig.scalesByUnitType.get(unitType);

        if (scales == null)
        {
            throw HaxeException.wrap("no scales in unitsSpawnUnitCastle");
        }

        Object newUnit = null;
        // The new id is the current unitIdx counter, which is advanced right after, so ids are
        // handed out in creation order starting from 0.
        int unitIdx = (int) haxe.lang.Runtime.getField_f(level, "unitIdx", true);
        int hp = haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(scales, "hpByLevel", true)).__get(castleLevel));
        int attackRange = (int) haxe.lang.Runtime.getField_f(scales, "attackRange", true);
        int reward = haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(scales, "rewardByLevel", true)).__get(castleLevel));
        // Names and values are paired by position: attackLvl and hpLvl both take castleLevel, and
        // roadPartIdx starts at -1 until the road lookup below sets it.
        DynamicObject unit = new DynamicObject(new String[]{"type"}, new Object[]{unitType},
                new String[]{"attackLvl", "attackRange", "hp", "hpLvl", "id", "ownerId", "reward", "roadPartIdx"},
                new double[]{castleLevel, attackRange, hp, castleLevel, unitIdx, player, reward, -1.0});
        int oldUnitIdx = (int) haxe.lang.Runtime.getField_f(level, "unitIdx", true);
        haxe.lang.Runtime.setField_f(level, "unitIdx", oldUnitIdx + 1);
        // Castles are placed on the newest road, the last one in the roads array.
        Array road = (Array) ((Array) haxe.lang.Runtime.getField(level, "roads", true)).__get(((Array) haxe.lang.Runtime.getField(level, "roads", true)).length - 1);
        // Player castles sit on the first part of that road and enemy castles on its last part.
        // With roads spanning x 0..6 and 7..13, player 0 gets idx 7000 and player 1 gets idx
        // 13000.
        if (player == 0)
        {
            haxe.lang.Runtime.setField_f(unit, "roadPartIdx", (double) (int) haxe.lang.Runtime.getField_f(road.__get(0), "idx", true));
        }
        else
        {
            haxe.lang.Runtime.setField_f(unit, "roadPartIdx", (double) (int) haxe.lang.Runtime.getField_f(road.__get(road.length - 1), "idx", true));
        }

        ((Array) haxe.lang.Runtime.getField(level, "units", true)).push(unit);
        // The record is pushed into stored units before the model is built, so record and model
        // exist together; addUnitCastle then registers it without an event.
        CastleUnitModel modelUnit = new CastleUnitModel(unit, world);
        this.addUnitCastle(modelUnit);
        return modelUnit;
    }


    /**
     * Returns the first part of the second-to-last road, so at least two roads must exist. With
     * the two opening roads this is the part at x 0 (idx 0).
     */
    public Object getResourceCastlePos()
    {
        return ((Array) ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "roads", true))
                .__get(((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "roads", true)).length - 2)).__get(0);
    }


    /**
     * Returns the last part of the second-to-last road; with the opening roads that is the part at
     * x 6 (idx 6000), where new caravans appear.
     */
    public Object getUnloadPos()
    {
        Array road = (Array) ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "roads", true))
                .__get(((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "roads", true)).length - 2);
        return road.__get(road.length - 1);
    }


    /**
     * Spawns a player caravan only while the stored caravan count is below
     * playerModel.caravanGetMax(); at the limit it changes nothing and returns false.
     */
    public boolean spawnCaravan(int caravanLevel)
    {
        if (((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true)).length < this.playerModel.caravanGetMax())
        {
            Object modelCar = null;
            // New caravans start on the unload position with zero resources, so caravanNewPos
            // first sends them backward along the road: from idx 6000 the next step is idx 5000.
            int roadPartId = (int) haxe.lang.Runtime.getField_f(this.getUnloadPos(), "idx", true);
            // The caravan id is taken from caravanIdx, which is then advanced, giving caravans
            // their own id sequence separate from units.
            int caravanIdx = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(this.ds, "level", true), "caravanIdx", true);
            // Names and values are paired by position: id, ownerId 0 (player), resourceLvl from
            // caravanLevel, resources 0, roadPartIdx at the unload part.
            DynamicObject newCar = new DynamicObject(new String[0], new Object[0],
                    new String[]{"id", "ownerId", "resourceLvl", "resources", "roadPartIdx"},
                    new double[]{caravanIdx, 0.0, caravanLevel, 0.0, roadPartId});
            Object level = haxe.lang.Runtime.getField(this.ds, "level", true);
            int oldCaravanIdx = (int) haxe.lang.Runtime.getField_f(level, "caravanIdx", true);
            haxe.lang.Runtime.setField_f(level, "caravanIdx", oldCaravanIdx + 1);
            ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true)).push(newCar);
            // The record is pushed before the model is added, so the event emitted by addCaravan
            // refers to a stored caravan.
            this.addCaravan(new ResourceUnitModel(newCar, world));
            return true;
        }

        return false;
    }


    /**
     * Registers a caravan model and announces it with its id and stored record.
     */
    public void addCaravan(ResourceUnitModel caravan)
    {
        resourceUnitModels.add(caravan);
        EventHelper.levelCaravanSpawn(world, caravan.getId(), caravan.getStruct());
    }


    /**
     * Spawns a non-castle unit of unitType at unitLevel for side player and returns whether it was
     * placed. Missing level or scales throw. unitLevel indexes hpByLevel and rewardByLevel, so it
     * must be a valid index.
     */
    public boolean unitsSpawnUnit(int player, String unitType, int unitLevel)
    {
        Object level = haxe.lang.Runtime.getField(world.storageGet(), "level", true);

        if (level == null)
        {
            throw HaxeException.wrap("no level in unitsSpawnUnit");
        }

        Object scales = UnitConfig.scalesByUnitType.get(unitType);

        if (scales == null)
        {
            throw HaxeException.wrap("no scales in unitsSpawnUnit");
        }

        Object newUnit = null;
        // The id counter is advanced before the free-part check below, so a spawn that returns
        // false still consumes an id and ids can have gaps.
        int unitIdx = (int) haxe.lang.Runtime.getField_f(level, "unitIdx", true);
        int hp = haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(scales, "hpByLevel", true)).__get(unitLevel));
        int attackRange = (int) haxe.lang.Runtime.getField_f(scales, "attackRange", true);
        int reward = haxe.lang.Runtime.toInt(((Array) haxe.lang.Runtime.getField(scales, "rewardByLevel", true)).__get(unitLevel));
        DynamicObject unit = new DynamicObject(new String[]{"type"}, new Object[]{unitType},
                new String[]{"attackLvl", "attackRange", "hp", "hpLvl", "id", "ownerId", "reward", "roadPartIdx"},
                new double[]{unitLevel, attackRange, hp, unitLevel, unitIdx, player, reward, -1.0});
        int oldUnitIdx = (int) haxe.lang.Runtime.getField_f(level, "unitIdx", true);
        haxe.lang.Runtime.setField_f(level, "unitIdx", oldUnitIdx + 1);
        // Units enter on the newest road: side 0 at its first part and other sides at its last
        // part, the same entry points as castles.
        Array road = (Array) ((Array) haxe.lang.Runtime.getField(level, "roads", true)).__get(((Array) haxe.lang.Runtime.getField(level, "roads", true)).length - 1);
        int roadPartIdx = 0;
        if (player == 0)
        {
            roadPartIdx = (int) haxe.lang.Runtime.getField_f(road.__get(0), "idx", true);
        }
        else
        {
            roadPartIdx = (int) haxe.lang.Runtime.getField_f(road.__get(road.length - 1), "idx", true);
        }

        // A unit is stored and registered only when canMoveToPart finds the entry part free;
        // otherwise nothing is written and false lets levelNextTurnQueue keep the order for the
        // next turn.
        if (this.canMoveToPart(roadPartIdx))
        {
            haxe.lang.Runtime.setField_f(unit, "roadPartIdx", (double) roadPartIdx);
            ((Array) haxe.lang.Runtime.getField(level, "units", true)).push(unit);
            this.addUnit(new BattleUnitModel(unit, world));
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Counts stored unit records matched by a predicate built from partId and reports the part as
     * free only when that count is zero. Castles are stored units too, so they take part in this
     * count.
     */
    public boolean canMoveToPart(int partId)
    {
        int inOthers = Lambda.count((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "units", true),
                new LevelModel_canMoveToPart_212__Fun(partId));
        return inOthers == 0;
    }


    /**
     * Builds a fresh player record: every type in UnitType_Impl_.ALL_TYPES gets unit level 1, the
     * unit queue is empty, caravanLevel is 1, id is 0, and mana and money start from GameConfig.
     */
    public Object createPlayer()
    {
        DynamicObject levels = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
        int i = 0;
        Array allTypes = UnitType_Impl_.ALL_TYPES;
        while (i < allTypes.length)
        {
            String unitType = (String) allTypes.__get(i);
            ++i;
            // Keys are the type strings, which levelNextTurnQueue later uses to look up the level
            // of an ordered unit.
            Reflect.setField(levels, Std.string(unitType), 1);
        }

        Array<Object> queue = new Array<>();
        // Names and values are paired by position; id 0 is the id getPlayerById maps to this
        // record.
        return new DynamicObject(new String[]{"unitLevels", "unitQueue"}, new Object[]{levels, queue},
                new String[]{"caravanLevel", "id", "mana", "money"},
                new double[]{1.0, 0.0, GameConfig.START_MANA, GameConfig.START_MONEY});
    }


    /**
     * Builds a fresh enemy record with the same unit levels and an empty queue but no money, mana
     * or caravan level; id 1 selects it through getPlayerById's non-zero branch.
     */
    public Object createEnemy()
    {
        DynamicObject levels = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
        int i = 0;
        Array allTypes = UnitType_Impl_.ALL_TYPES;
        while (i < allTypes.length)
        {
            String unitType = (String) allTypes.__get(i);
            ++i;
            Reflect.setField(levels, Std.string(unitType), 1);
        }

        Array<Object> queue = new Array<>();
        return new DynamicObject(new String[]{"unitLevels", "unitQueue"}, new Object[]{levels, queue},
                new String[]{"id"}, new double[]{1.0});
    }


    // idx packs both coordinates: x * 1000 + y
    public Object createRoadPart(int x, int y, String type)
    {
        // For example createRoadPart(7, 0, "CASTLE") yields idx 7000 with x 7 and y 0; ids stay
        // distinct as long as y stays below 1000.
        return new DynamicObject(new String[]{"type"}, new Object[]{type}, new String[]{"idx", "x", "y"},
                new double[]{x * 1000 + y, x, y});
    }


    /**
     * Resolves one turn of movement and combat, visiting battle models in list order. turnActions
     * marks each unit that has moved or attacked, so each unit acts at most once per turn: a unit
     * that already struck back earlier in this loop does nothing when its own turn comes.
     */
    public void levelNextTurnBattles()
    {
        ObjectMap turnActions = new ObjectMap<>();
        ListNode node = this.battleUnitModels.h;
        while (node != null)
        {
            BattleUnitModel unit = (BattleUnitModel) node.item;
            // The next node is taken before any work on the current one; the list is not changed
            // during this loop, and removals wait for removeDeadUnits.
            node = node.next;
            BattleUnitModel unitReal = unit;
            // Foes are the models kept by a predicate built from this unit, then ordered by the
            // shared comparator; the first one after sorting is the target.
            Array foes = Lambda.filter(this.battleUnitModels, new LevelModel_levelNextTurnBattles_249__Fun(unitReal));
            ArraySort.sort(foes,
                    LevelModel_levelNextTurnBattles_250__Fun.__hx_current != null
                            ? LevelModel_levelNextTurnBattles_250__Fun.__hx_current
                            : (LevelModel_levelNextTurnBattles_250__Fun.__hx_current = new LevelModel_levelNextTurnBattles_250__Fun()));
            // With no foe the unit tries to step once: only if it can move, has not acted yet, and
            // the next part is free; a blocked unit simply waits this turn.
            if (foes.length == 0)
            {
                if (unitReal.canMove() && haxe.lang.Runtime.eq(turnActions.get(unitReal), null))
                {
                    Object nextPos = this.unitNewPosition(unitReal);
                    if (this.canMoveToPart((int) haxe.lang.Runtime.getField_f(nextPos, "idx", true)))
                    {
                        unitReal.move((int) haxe.lang.Runtime.getField_f(nextPos, "idx", true));
                        turnActions.set(unitReal, true);
                    }
                }
                continue;
            }

            // The target is the first entry after sorting.
            BattleUnitModel foeUnit = (BattleUnitModel) foes.__get(0);
            // The attacker strikes only if it has not acted; the foe then strikes back once, and
            // only if it has not acted and canAttack allows it, which also uses up the foe's
            // action for this turn.
            if (haxe.lang.Runtime.eq(turnActions.get(unitReal), null))
            {
                unitReal.attack(foeUnit);
                turnActions.set(unitReal, true);
                if (haxe.lang.Runtime.eq(turnActions.get(foeUnit), null) && foeUnit.canAttack(unitReal))
                {
                    foeUnit.attack(unitReal);
                    turnActions.set(foeUnit, true);
                }
            }
        }

        // Removal runs after every unit has acted, so a unit killed mid-loop can still be chosen
        // as a target or strike back within this turn.
        this.removeDeadUnits();
    }


    /**
     * Takes the stored unit records selected by the first filter and removes them from the stored
     * units array. Non-castle entries also lose their model, emit a died event and, when they
     * belong to the enemy side, pay their reward to the player. Castle records leave the units
     * array, but their models stay in the list and no event is sent for them.
     */
    public void removeDeadUnits()
    {
        Array deadForGame = Lambda.filter((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "units", true),
                LevelModel_removeDeadUnits_287__Fun.__hx_current != null
                        ? LevelModel_removeDeadUnits_287__Fun.__hx_current
                        : (LevelModel_removeDeadUnits_287__Fun.__hx_current = new LevelModel_removeDeadUnits_287__Fun()));
        Lambda.filter(this.battleUnitModels,
                LevelModel_removeDeadUnits_288__Fun.__hx_current != null
                        ? LevelModel_removeDeadUnits_288__Fun.__hx_current
                        : (LevelModel_removeDeadUnits_288__Fun.__hx_current = new LevelModel_removeDeadUnits_288__Fun()));
        int i = 0;
        while (i < deadForGame.length)
        {
            // The selection is a separate array, so removing from the stored array inside this
            // loop is fine.
            Object deadBattleUnit = deadForGame.__get(i);
            ++i;
            ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "units", true)).remove(deadBattleUnit);
            // The model is found before the castle check because the reward below is read from the
            // model, not from the record.
            BattleUnitModel deadModel = this.unitsGetUnitById((int) haxe.lang.Runtime.getField_f(deadBattleUnit, "id", true));

            if (!haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(deadBattleUnit, "type", true)), "CASTLE"))
            {
                EventHelper.levelUnitDied(world, (int) haxe.lang.Runtime.getField_f(deadBattleUnit, "id", true));
                // Owner ids above 0 are the enemy side (getPlayerById maps any non-zero id to the
                // enemy), so only enemy kills pay, using the reward stored from rewardByLevel at
                // spawn.
                if (deadModel.getOwnerId() > 0)
                {
                    this.world.levelModel.playerModel.moneyChange(deadModel.getReward(), "kill enemy");
                }

                this.battleUnitModels.remove(deadModel);
            }
        }
    }


    /**
     * Returns the part one step ahead on the unit's road. Enemy units (owner above 0) move toward
     * lower indexes and player units toward higher ones, clamped to the ends. For example, a
     * player unit at index 6 of a 7-part road gets index 6 again, and an enemy at index 0 stays at
     * 0.
     */
    public Object unitNewPosition(IBattleUnit unit)
    {
        Array road = this.roadByRoadPart(unit.getPos());
        if (unit.getOwnerId() > 0)
        {
            int idx = road.indexOf(unit.getPos(), null) - 1;
            if (idx < 0)
            {
                idx = 0;
            }

            return road.__get(idx);
        }
        else
        {
            int idx = road.indexOf(unit.getPos(), null) + 1;
            if (idx >= road.length)
            {
                idx = road.length - 1;
            }

            return road.__get(idx);
        }
    }


    /**
     * Returns the first stored road whose Array.indexOf finds roadPart. Throws when no level is
     * stored or no road contains the part.
     */
    public Array<Object> roadByRoadPart(Object roadPart)
    {
        if (haxe.lang.Runtime.getField(this.ds, "level", true) != null)
        {
            int i = 0;
            Array roads = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "roads", true);
            while (i < roads.length)
            {
                Array road = (Array) roads.__get(i);
                ++i;
                if (road.indexOf(roadPart, null) != -1)
                {
                    return road;
                }
            }
        }

        throw HaxeException.wrap("Part doesnt belong to any road");
    }


    /**
     * Advances every caravan by one action per turn: load if possible, otherwise unload, otherwise
     * move. A caravan that unloads is finished and is removed after the walk, so the model list is
     * not changed while it is being traversed.
     */
    public void levelNextTurnCaravans()
    {
        Array toDelete = new Array<>();
        ListNode node = this.resourceUnitModels.h;
        while (node != null)
        {
            ResourceUnitModel cur = (ResourceUnitModel) node.item;
            node = node.next;
            if (cur.canLoad())
            {
                Log.trace.__hx_invoke2_o(0.0, "can load", 0.0,
                        new DynamicObject(new String[]{"className", "fileName", "methodName"},
                                new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "levelNextTurnCaravans"},
                                new String[]{"lineNumber"}, new double[]{333.0}));
                cur.loadResources();
            }
            else
            {
                if (cur.canUnload())
                {
                    Log.trace.__hx_invoke2_o(0.0, "can unload", 0.0,
                            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                                    new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "levelNextTurnCaravans"},
                                    new String[]{"lineNumber"}, new double[]{337.0}));
                    cur.unloadResources();
                    toDelete.push(cur);
                }
                else
                {
                    if (cur.canMove())
                    {
                        Log.trace.__hx_invoke2_o(0.0, "can move", 0.0,
                                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                                        new Object[]{"shared.project.model.LevelModel", "shared/src/shared/project/model/LevelModel.hx", "levelNextTurnCaravans"},
                                        new String[]{"lineNumber"}, new double[]{341.0}));
                        // The move target comes from caravanNewPos, whose direction depends on the
                        // caravan's current resources.
                        cur.move((int) haxe.lang.Runtime.getField_f(this.caravanNewPos(cur), "idx", true));
                    }
                }
            }
        }

        // Each finished caravan is removed from both the model list and the stored caravans array,
        // keeping the two in step and freeing a slot under caravanGetMax.
        int i = 0;
        while (i < toDelete.length)
        {
            ResourceUnitModel caravan = (ResourceUnitModel) toDelete.__get(i);
            ++i;
            this.resourceUnitModels.remove(caravan);
            ((Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "caravans", true)).remove(caravan.getStruct());
        }
    }


    /**
     * Returns the adjacent part on the caravan's road without clamping: with resources above 0 it
     * steps to the next index, otherwise to the previous one. For example, an empty caravan at idx
     * 6000 (index 6 of the first road) gets the part at index 5.
     */
    public Object caravanNewPos(ResourceUnitModel caravan)
    {
        Array road = this.roadByRoadPart(caravan.getPos());
        if (caravan.getResources() > 0)
        {
            return road.__get(road.indexOf(caravan.getPos(), null) + 1);
        }
        else
        {
            return road.__get(road.indexOf(caravan.getPos(), null) - 1);
        }
    }


    /**
     * Adds the fixed GameConfig.MONEY_REGEN to the player's money each turn.
     */
    public void levelNextTurnRegenMoney()
    {
        this.playerModel.moneyChange(GameConfig.MONEY_REGEN, "startTurnRegen");
    }


    /**
     * Adds the player model's current mana regeneration, so the amount can change with mage
     * upgrades.
     */
    public void levelNextTurnRegenMana()
    {
        this.playerModel.manaChange(this.playerModel.mageGetManaRegen(), "startTurnRegen");
    }


    /**
     * Decides the outcome after a turn from the stored castles list, using two predicates bound to
     * this model. Lose is tested first and wins over win: when both hold, only the loss is
     * applied.
     */
    public void levelNextCheckWinLose()
    {
        if (haxe.lang.Runtime.getField(this.ds, "level", true) == null)
        {
            throw HaxeException.wrap("no level");
        }

        Array castles = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "castles", true);
        // Lose holds when at least one castle matches the first predicate; win holds when no
        // castle matches the second.
        boolean lose = Lambda.count(castles, new LevelModel_levelNextCheckWinLose_372__Fun(this)) > 0;
        boolean win = Lambda.count(castles, new LevelModel_levelNextCheckWinLose_380__Fun(this)) == 0;

        if (lose)
        {
            // The stored lose flag makes every later levelNextTurn return without doing anything.
            haxe.lang.Runtime.setField(haxe.lang.Runtime.getField(this.ds, "level", true), "lose", true);
            this.world.contextChange("lose_modal", null, null);
            EventHelper.levelLost(this.world);
        }
        else
        {
            if (win)
            {
                // A win moves on to the next castle stage instead of ending the level.
                this.levelNextCastle();
            }
        }
    }


    // Обработка очереди производства юнитов
    public void levelNextTurnQueue()
    {
        // Tries at most one order from the head of each queue per turn, the player's first and
        // then the enemy's. An order is shifted off only when unitsSpawnUnit places the unit, so
        // an order whose entry part is occupied stays at the head and is retried next turn.
        Object level = haxe.lang.Runtime.getField(this.ds, "level", true);
        if (level != null)
        {
            Array playerQueue = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "player", true), "unitQueue", true);
            Array enemyQueue = (Array) haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "enemy", true), "unitQueue", true);
            if (playerQueue.length > 0)
            {
                Object order = playerQueue.__get(0);
                // The spawn level comes from the side's unitLevels entry for the ordered type,
                // which starts at 1 in createPlayer and createEnemy.
                if (this.unitsSpawnUnit((int) haxe.lang.Runtime.getField_f(order, "ownerId", true),
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(order, "unitType", true)),
                        haxe.lang.Runtime.toInt(Reflect.field(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "player", true), "unitLevels", true),
                                Std.string(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(order, "unitType", true)))))))
                {
                    playerQueue.shift();
                }
            }

            if (enemyQueue.length > 0)
            {
                // The enemy order is handled the same way against the enemy record's unitLevels.
                Object order = enemyQueue.__get(0);
                if (this.unitsSpawnUnit((int) haxe.lang.Runtime.getField_f(order, "ownerId", true),
                        haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(order, "unitType", true)),
                        haxe.lang.Runtime.toInt(Reflect.field(haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(level, "enemy", true), "unitLevels", true),
                                Std.string(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(order, "unitType", true)))))))
                {
                    enemyQueue.shift();
                }
            }
        }
    }


    /**
     * Runs one full turn. It needs a stored level and does nothing once the lose flag is set. The
     * steps run in a fixed order, so units spawned from the queues are already in battleUnitModels
     * when battles run, and the win/lose check sees the state after every other step.
     */
    public void levelNextTurn()
    {
        Object level = haxe.lang.Runtime.getField(world.storageGet(), "level", true);
        if (level == null)
        {
            throw HaxeException.wrap("no level in levelNextTurn");
        }

        // A lost level ignores further turn requests without an error.
        if (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.getField(level, "lose", true)))
        {
            return;
        }

        if (haxe.lang.Runtime.toBool((Boolean) haxe.lang.Runtime.getField(level, "lose", true)))
        {
            throw HaxeException.wrap("can't make turn we lose");
        }

        EventHelper.levelNextTurn(this.world);
        // The turn counter is advanced before any game step runs, right after the next-turn event.
        int turn = (int) haxe.lang.Runtime.getField_f(level, "turn", true);
        haxe.lang.Runtime.setField_f(level, "turn", turn + 1);
        this.enemyModel.turn();
        this.levelNextTurnQueue(); // Обработка очереди производства юнитов
        this.levelNextTurnBattles();
        this.levelNextTurnCaravans();
        this.levelNextTurnRegenMoney();
        this.levelNextTurnRegenMana();
        // The ice counter drops by one each turn while positive, and the end event fires once when
        // it reaches 0. For example ice 2 becomes 1 this turn and 0 on the next, which emits the
        // event.
        if ((int) haxe.lang.Runtime.getField_f(level, "ice", true) > 0)
        {
            int ice = (int) haxe.lang.Runtime.getField_f(level, "ice", true);
            haxe.lang.Runtime.setField_f(level, "ice", ice - 1);
            if ((int) haxe.lang.Runtime.getField_f(level, "ice", true) == 0)
            {
                EventHelper.levelSpellIceEnd(world);
            }
        }

        EventHelper.levelTurnEnd(this.world);
        // The outcome is checked last, after removals, caravans and regeneration.
        this.levelNextCheckWinLose();
    }


    /**
     * Builds and stores a brand-new level: fresh player and enemy records, empty arrays, counters
     * at 0, two seven-part roads and three castles. It returns the record it has already stored.
     */
    public Object levelFirstInitial()
    {
        Object playerEntity = this.createPlayer();
        Object enemyEntity = this.createEnemy();
        Object player = this.createPlayer();
        Object enemy = this.createEnemy();
        Array caravans = new Array<>();
        Array castles = new Array<>();
        Array roads = new Array<>();
        Object turnEnemyAI = null;
        DynamicObject mageLevels = new DynamicObject(new String[0], new Object[0],
                new String[]{"CARAVAN", "FIREBALL", "ICE", "MANA"}, new double[]{0.0, 0.0, 0.0, 0.0});
        Array units = new Array<>();
        // Names and values are paired by position: the arrays and nested records go to the object
        // fields and the counters all start at 0.
        DynamicObject level = new DynamicObject(new String[]{"caravans", "castles", "enemy", "lose", "mageLevels", "player", "roads", "units"},
                new Object[]{caravans, castles, enemy, false, mageLevels, player, roads, units},
                new String[]{"caravanIdx", "ice", "turn", "turnEnemyAI", "unitIdx"},
                new double[]{0.0, 0.0, 0.0, 0.0, 0.0});
        // The record is stored before any castle is spawned because unitsSpawnUnitCastle reads
        // "level" from storage and throws when it is missing.
        haxe.lang.Runtime.setField(this.world.storageGet(), "level", level);
        // The first road spans x 0..6 with CASTLE parts at both ends, giving ids 0, 1000 … 6000;
        // the second spans x 7..13, giving ids 7000 … 13000.
        Array road1 = new Array<>();
        road1.push(this.createRoadPart(0, 0, "CASTLE"));
        road1.push(this.createRoadPart(1, 0, "BASE"));
        road1.push(this.createRoadPart(2, 0, "BASE"));
        road1.push(this.createRoadPart(3, 0, "BASE"));
        road1.push(this.createRoadPart(4, 0, "BASE"));
        road1.push(this.createRoadPart(5, 0, "BASE"));
        road1.push(this.createRoadPart(6, 0, "CASTLE"));
        Array road2 = new Array<>();
        road2.push(this.createRoadPart(7, 0, "CASTLE"));
        road2.push(this.createRoadPart(8, 0, "BASE"));
        road2.push(this.createRoadPart(9, 0, "BASE"));
        road2.push(this.createRoadPart(10, 0, "BASE"));
        road2.push(this.createRoadPart(11, 0, "BASE"));
        road2.push(this.createRoadPart(12, 0, "BASE"));
        road2.push(this.createRoadPart(13, 0, "CASTLE"));
        ((Array) haxe.lang.Runtime.getField(level, "roads", true)).push(road1);
        ((Array) haxe.lang.Runtime.getField(level, "roads", true)).push(road2);
        // Castles are always spawned on the newest road, so this player castle first lands at idx
        // 7000 and is then moved to idx 0, the start of the first road.
        CastleUnitModel castle1 = this.unitsSpawnUnitCastle(0, 0);
        haxe.lang.Runtime.setField_f(castle1.getStruct(), "roadPartIdx", 0.0);
        // Each castles entry stores its own position in the castles array as idx, read before the
        // push, together with the castle's unit id. Here that is 0 with unit id 0.
        DynamicObject firstCastle = new DynamicObject(new String[0], new Object[0], new String[]{"idx", "unitId"},
                new double[]{((Array) haxe.lang.Runtime.getField(level, "castles", true)).length, castle1.getId()});
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).push(firstCastle);
        // The second player castle stays at idx 7000 and gets entry idx 1 and unit id 1.
        DynamicObject secondCastle = new DynamicObject(new String[0], new Object[0], new String[]{"idx", "unitId"},
                new double[]{((Array) haxe.lang.Runtime.getField(level, "castles", true)).length, this.unitsSpawnUnitCastle(0, 0).getId()});
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).push(secondCastle);
        // The enemy castle sits at the last part of the newest road, idx 13000, with entry idx 2
        // and unit id 2.
        DynamicObject thirdCastle = new DynamicObject(new String[0], new Object[0], new String[]{"idx", "unitId"},
                new double[]{((Array) haxe.lang.Runtime.getField(level, "castles", true)).length, this.unitsSpawnUnitCastle(1, 0).getId()});
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).push(thirdCastle);
        return level;
    }


    /**
     * Creates a level only when none is stored and emits the new-level event; it throws otherwise,
     * which is why restart clears the stored level first.
     */
    public void createLevel()
    {
        if (haxe.lang.Runtime.getField(world.storageGet(), "level", true) == null)
        {
            haxe.lang.Runtime.setField(world.storageGet(), "level", this.levelFirstInitial());
            EventHelper.levelNew(world);
            return;
        }

        throw HaxeException.wrap("level already created");
    }


    /**
     * Moves to the next castle stage after a win. It clears all non-castle units and every
     * caravan, replaces the enemy record, appends a new road, replaces the last castle with a
     * player castle and adds a new enemy castle, rebuilds the stored units array from castle
     * records only, and resets ice, money and mana.
     */
    public void levelNextCastle()
    {
        Object storage = world.storageGet();
        Object level = haxe.lang.Runtime.getField(storage, "level", true);
        if (level == null)
        {
            throw HaxeException.wrap("can't move to next castle level storage is null");
        }

        int i = 0;
        Array units = (Array) haxe.lang.Runtime.getField(level, "units", true);
        while (i < units.length)
        {
            Object unitData = units.__get(i);
            ++i;
            // The model is looked up before the type check; only non-castle units are announced
            // and dropped, so castle models stay in the list.
            BattleUnitModel unitModel = this.unitsGetUnitById((int) haxe.lang.Runtime.getField_f(unitData, "id", true));

            if (!haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(unitData, "type", true)), "CASTLE"))
            {
                EventHelper.levelUnitDiedMoveToNextCastle(world, (int) haxe.lang.Runtime.getField_f(unitData, "id", true));
                this.battleUnitModels.remove(unitModel);
            }
        }

        int j = 0;
        Array caravans = (Array) haxe.lang.Runtime.getField(level, "caravans", true);
        while (j < caravans.length)
        {
            Object caravanData = caravans.__get(j);
            ++j;
            // Every stored caravan is announced before the array and the model list are replaced
            // wholesale below.
            EventHelper.levelCaravanDiewMoveToNextCastle(world, (int) haxe.lang.Runtime.getField_f(caravanData, "id", true));
        }

        haxe.lang.Runtime.setField(level, "caravans", new Array());
        this.resourceUnitModels = new List<>();
        // A fresh enemy record resets the enemy's unit levels and empties its queue.
        haxe.lang.Runtime.setField(level, "enemy", this.createEnemy());
        Array roads = (Array) haxe.lang.Runtime.getField(level, "roads", true);
        Array lastRoad = (Array) roads.__get(roads.length - 1);
        // The new road continues from the last part of the newest road. With the opening roads
        // lastX is 13, so the new road spans x 14..20 (ids 14000 … 20000) with CASTLE parts at
        // both ends.
        int lastX = (int) haxe.lang.Runtime.getField_f(lastRoad.__get(lastRoad.length - 1), "x", true);
        Array road = new Array<>();
        road.push(this.createRoadPart(lastX + 1, 0, "CASTLE"));
        road.push(this.createRoadPart(lastX + 2, 0, "BASE"));
        road.push(this.createRoadPart(lastX + 3, 0, "BASE"));
        road.push(this.createRoadPart(lastX + 4, 0, "BASE"));
        road.push(this.createRoadPart(lastX + 5, 0, "BASE"));
        road.push(this.createRoadPart(lastX + 6, 0, "BASE"));
        road.push(this.createRoadPart(lastX + 7, 0, "CASTLE"));
        ((Array) haxe.lang.Runtime.getField(level, "roads", true)).push(road);
        Array newUnits = new Array<>();
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).pop();
        // This player castle is spawned at the first part of the new road (idx 14000 in the
        // example above).
        CastleUnitModel castle1 = this.unitsSpawnUnitCastle(0, 0);
        DynamicObject firstCastle = new DynamicObject(new String[0], new Object[0], new String[]{"idx", "unitId"},
                new double[]{((Array) haxe.lang.Runtime.getField(level, "castles", true)).length, castle1.getId()});
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).push(firstCastle);
        int k = 0;
        Array castles = (Array) haxe.lang.Runtime.getField(level, "castles", true);
        while (k < castles.length)
        {
            Object castle = castles.__get(k);
            ++k;
            // Castles whose unit has no model are skipped, so only castles with a live model carry
            // into the rebuilt units array.
            BattleUnitModel unit = this.unitsGetUnitById((int) haxe.lang.Runtime.getField_f(castle, "unitId", true));
            if (unit != null)
            {
                newUnits.push(((CastleUnitModel) unit).getStruct());
            }
        }

        // castle1 is already in castles and in the models, so the loop above pushed it.
        CastleUnitModel castle2 = this.unitsSpawnUnitCastle(1, 0);
        DynamicObject secondCastle = new DynamicObject(new String[0], new Object[0], new String[]{"idx", "unitId"},
                new double[]{((Array) haxe.lang.Runtime.getField(level, "castles", true)).length, castle2.getId()});
        ((Array) haxe.lang.Runtime.getField(level, "castles", true)).push(secondCastle);
        // This castle was spawned after the loop, so its record is added here by hand; it ends up
        // at the last part of the new road (idx 20000 in the example).
        newUnits.push(castle2.getStruct());
        // The spawn calls above pushed castle records into the old units array; replacing it with
        // newUnits drops every other record while keeping the collected castle records.
        haxe.lang.Runtime.setField(level, "units", new Array());
        haxe.lang.Runtime.setField(level, "units", ((Array) haxe.lang.Runtime.getField(level, "units", true)).concat(newUnits));
        // An active ice spell does not carry into the new stage; the end event is sent only when
        // ice was running.
        if ((int) haxe.lang.Runtime.getField_f(level, "ice", true) > 0)
        {
            haxe.lang.Runtime.setField_f(level, "ice", 0.0);
            EventHelper.levelSpellIceEnd(world);
        }

        // Sets money back to START_MONEY by applying the difference. For example, with START_MONEY
        // 150 and money 250 the change is -100.
        this.world.levelModel.playerModel.moneyChange(GameConfig.START_MONEY
                - (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "player", true), "money", true), "reset castle");
        // Mana is reset the same way as money, by the difference from GameConfig.START_MANA, for
        // example +20 when START_MANA is 50 and mana is 30.
        this.world.levelModel.playerModel.manaChange(GameConfig.START_MANA
                - (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(level, "player", true), "mana", true), "reset castle");
        EventHelper.levelCastleEnemyDestroy(this.world);
        EventHelper.levelMoveToNext(this.world);
    }


    /**
     * Returns the castles entry {idx, unitId} at that position; throws when no level is stored.
     */
    public Object castlesGetByIdx(int idx)
    {
        Object level = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
        if (level == null)
        {
            throw HaxeException.wrap("no level model castlesGetByIdx");
        }

        return ((Array) haxe.lang.Runtime.getField(level, "castles", true)).__get(idx);
    }


    /**
     * Returns the road at that position in the stored roads array; throws when no level is stored.
     */
    public Array<Object> roadsGetByIdx(int idx)
    {
        Object level = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
        if (level == null)
        {
            throw HaxeException.wrap("no level model roadsGetByIdx");
        }

        return (Array) ((Array) haxe.lang.Runtime.getField(level, "roads", true)).__get(idx);
    }


    /**
     * Linear scan of the model list; returns the first model with a matching id, or null when none
     * matches.
     */
    public BattleUnitModel unitsGetUnitById(int id)
    {
        ListNode node = this.battleUnitModels.h;
        while (node != null)
        {
            BattleUnitModel unitReal = (BattleUnitModel) node.item;
            node = node.next;
            if (unitReal.getId() == id)
            {
                return unitReal;
            }
        }

        return null;
    }


    /**
     * Id 0 returns the stored player record and any other id the enemy record, matching the ids
     * set by createPlayer and createEnemy; throws when no level is stored.
     */
    public Object getPlayerById(int playerId)
    {
        if (haxe.lang.Runtime.getField(this.ds, "level", true) != null)
        {
            if (playerId == 0)
            {
                return haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "player", true);
            }
            else
            {
                return haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(this.ds, "level", true), "enemy", true);
            }
        }

        throw HaxeException.wrap("no level");
    }


    /**
     * Returns the stored road part whose idx equals id, trying a computed road first and then
     * scanning every road; throws when the level or the part is missing.
     */
    public Object roadsFindPartById(int id)
    {
        Object level = haxe.lang.Runtime.getField(this.world.storageGet(), "level", true);
        if (level == null)
        {
            throw HaxeException.wrap("no level model roadsFindPartById");
        }

        // Try the road the id is expected to be on first, then scan all roads
        Array road = this.roadsGetByIdx((int) Math.floor((int) Math.floor(id / 1000.0) / 7.0));
        int i = 0;
        while (i < road.length)
        {
            Object roadPart = road.__get(i);
            ++i;
            if ((int) haxe.lang.Runtime.getField_f(roadPart, "idx", true) == id)
            {
                return roadPart;
            }
        }

        // The full scan covers ids that do not sit on the computed road.
        int j = 0;
        Array roads = (Array) haxe.lang.Runtime.getField(level, "roads", true);
        while (j < roads.length)
        {
            Array oneRoad = (Array) roads.__get(j);
            ++j;
            int k = 0;
            while (k < oneRoad.length)
            {
                Object roadPart = oneRoad.__get(k);
                ++k;
                if ((int) haxe.lang.Runtime.getField_f(roadPart, "idx", true) == id)
                {
                    return roadPart;
                }
            }
        }

        throw HaxeException.wrap("no road with id:" + id);
    }


    /**
     * By-name write of a numeric value; only "ds" is handled here and keeps the number itself, any
     * other name goes to the base class.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "ds":
                    ds = value;
                    return value;
                default:
                    break;
            }
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }


    /**
     * By-name write for dynamic callers; each known field is cast to its declared type, and
     * unknown names go to the base class.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "battleUnitModels":
                    battleUnitModels = (List) value;
                    return value;
                case "resourceUnitModels":
                    resourceUnitModels = (List) value;
                    return value;
                case "ds":
                    ds = value;
                    return value;
                case "world":
                    world = (World) value;
                    return value;
                case "playerModel":
                    playerModel = (PlayerModel) value;
                    return value;
                case "enemyModel":
                    enemyModel = (EnemyModel) value;
                    return value;
                default:
                    break;
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }


    /**
     * By-name read: field names return the current value, and method names return a Closure bound
     * to this instance, which __hx_invokeField can later dispatch.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "levelNextCheckWinLose":
                    return new Closure(this, "levelNextCheckWinLose");
                case "levelNextTurn":
                    return new Closure(this, "levelNextTurn");
                case "addCaravan":
                    return new Closure(this, "addCaravan");
                case "dequeUnits":
                    return new Closure(this, "dequeUnits");
                case "levelFirstInitial":
                    return new Closure(this, "levelFirstInitial");
                case "getResourceCastlePos":
                    return new Closure(this, "getResourceCastlePos");
                case "unitsGetUnitById":
                    return new Closure(this, "unitsGetUnitById");
                case "levelNextTurnBattles":
                    return new Closure(this, "levelNextTurnBattles");
                case "addUnit":
                    return new Closure(this, "addUnit");
                case "battleUnitModels":
                    return battleUnitModels;
                case "resourceUnitModels":
                    return resourceUnitModels;
                case "levelNextCastle":
                    return new Closure(this, "levelNextCastle");
                case "createEnemy":
                    return new Closure(this, "createEnemy");
                case "createLevel":
                    return new Closure(this, "createLevel");
                case "caravanNewPos":
                    return new Closure(this, "caravanNewPos");
                case "ds":
                    return ds;
                case "roadByRoadPart":
                    return new Closure(this, "roadByRoadPart");
                case "world":
                    return world;
                case "createRoadPart":
                    return new Closure(this, "createRoadPart");
                case "levelNextTurnQueue":
                    return new Closure(this, "levelNextTurnQueue");
                case "levelNextTurnRegenMana":
                    return new Closure(this, "levelNextTurnRegenMana");
                case "removeDeadUnits":
                    return new Closure(this, "removeDeadUnits");
                case "playerModel":
                    return playerModel;
                case "levelNextTurnRegenMoney":
                    return new Closure(this, "levelNextTurnRegenMoney");
                case "modelRestore":
                    return new Closure(this, "modelRestore");
                case "castlesGetByIdx":
                    return new Closure(this, "castlesGetByIdx");
                case "canMoveToPart":
                    return new Closure(this, "canMoveToPart");
                case "spawnCaravan":
                    return new Closure(this, "spawnCaravan");
                case "restart":
                    return new Closure(this, "restart");
                case "unitNewPosition":
                    return new Closure(this, "unitNewPosition");
                case "levelNextTurnCaravans":
                    return new Closure(this, "levelNextTurnCaravans");
                case "createPlayer":
                    return new Closure(this, "createPlayer");
                case "addUnitCastle":
                    return new Closure(this, "addUnitCastle");
                case "getPlayerById":
                    return new Closure(this, "getPlayerById");
                case "enemyModel":
                    return enemyModel;
                case "unitsSpawnUnit":
                    return new Closure(this, "unitsSpawnUnit");
                case "enqueueUnits":
                    return new Closure(this, "enqueueUnits");
                case "roadsGetByIdx":
                    return new Closure(this, "roadsGetByIdx");
                case "getUnloadPos":
                    return new Closure(this, "getUnloadPos");
                case "unitsSpawnUnitCastle":
                    return new Closure(this, "unitsSpawnUnitCastle");
                case "roadsFindPartById":
                    return new Closure(this, "roadsFindPartById");
                default:
                    break;
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "ds":
                    return haxe.lang.Runtime.toDouble(ds);
                default:
                    break;
            }
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    /**
     * Dispatches a call by method name, converting each argument with Runtime.toInt or
     * Runtime.toString, or casting it to the model type, in declared order; void methods return
     * null and unknown names go to the base class.
     */
    @Override
    public Object __hx_invokeField(String field, Object[] args)
    {
        if (field != null)
        {
            switch (field)
            {
                case "levelNextCheckWinLose":
                    levelNextCheckWinLose();
                    return null;
                case "levelNextTurn":
                    levelNextTurn();
                    return null;
                case "addCaravan":
                    addCaravan((ResourceUnitModel) args[0]);
                    return null;
                case "dequeUnits":
                    dequeUnits(haxe.lang.Runtime.toInt(args[0]), haxe.lang.Runtime.toString(args[1]), haxe.lang.Runtime.toInt(args[2]));
                    return null;
                case "levelFirstInitial":
                    return levelFirstInitial();
                case "getResourceCastlePos":
                    return getResourceCastlePos();
                case "unitsGetUnitById":
                    return unitsGetUnitById(haxe.lang.Runtime.toInt(args[0]));
                case "levelNextTurnBattles":
                    levelNextTurnBattles();
                    return null;
                case "addUnit":
                    addUnit((BattleUnitModel) args[0]);
                    return null;
                case "levelNextCastle":
                    levelNextCastle();
                    return null;
                case "createEnemy":
                    return createEnemy();
                case "createLevel":
                    createLevel();
                    return null;
                case "caravanNewPos":
                    return caravanNewPos((ResourceUnitModel) args[0]);
                case "roadByRoadPart":
                    return roadByRoadPart(args[0]);
                case "createRoadPart":
                    return createRoadPart(haxe.lang.Runtime.toInt(args[0]), haxe.lang.Runtime.toInt(args[1]), haxe.lang.Runtime.toString(args[2]));
                case "levelNextTurnQueue":
                    levelNextTurnQueue();
                    return null;
                case "levelNextTurnRegenMana":
                    levelNextTurnRegenMana();
                    return null;
                case "removeDeadUnits":
                    removeDeadUnits();
                    return null;
                case "levelNextTurnRegenMoney":
                    levelNextTurnRegenMoney();
                    return null;
                case "modelRestore":
                    modelRestore();
                    return null;
                case "castlesGetByIdx":
                    return castlesGetByIdx(haxe.lang.Runtime.toInt(args[0]));
                case "canMoveToPart":
                    return canMoveToPart(haxe.lang.Runtime.toInt(args[0]));
                case "spawnCaravan":
                    return spawnCaravan(haxe.lang.Runtime.toInt(args[0]));
                case "restart":
                    restart();
                    return null;
                case "unitNewPosition":
                    return unitNewPosition((IBattleUnit) args[0]);
                case "levelNextTurnCaravans":
                    levelNextTurnCaravans();
                    return null;
                case "createPlayer":
                    return createPlayer();
                case "addUnitCastle":
                    addUnitCastle((BattleUnitModel) args[0]);
                    return null;
                case "getPlayerById":
                    return getPlayerById(haxe.lang.Runtime.toInt(args[0]));
                case "unitsSpawnUnit":
                    return unitsSpawnUnit(haxe.lang.Runtime.toInt(args[0]), haxe.lang.Runtime.toString(args[1]), haxe.lang.Runtime.toInt(args[2]));
                case "enqueueUnits":
                    enqueueUnits(haxe.lang.Runtime.toInt(args[0]), haxe.lang.Runtime.toString(args[1]), haxe.lang.Runtime.toInt(args[2]));
                    return null;
                case "roadsGetByIdx":
                    return roadsGetByIdx(haxe.lang.Runtime.toInt(args[0]));
                case "getUnloadPos":
                    return getUnloadPos();
                case "unitsSpawnUnitCastle":
                    return unitsSpawnUnitCastle(haxe.lang.Runtime.toInt(args[0]), haxe.lang.Runtime.toInt(args[1]));
                case "roadsFindPartById":
                    return roadsFindPartById(haxe.lang.Runtime.toInt(args[0]));
                default:
                    break;
            }
        }
        return super.__hx_invokeField(field, args);
    }


    /**
     * Lists the six instance field names for reflection, then lets the base class add its own.
     */
    @Override
    public void __hx_getFields(Array<String> fields)
    {
        fields.push("resourceUnitModels");
        fields.push("battleUnitModels");
        fields.push("enemyModel");
        fields.push("playerModel");
        fields.push("ds");
        fields.push("world");
        super.__hx_getFields(fields);
    }
}
