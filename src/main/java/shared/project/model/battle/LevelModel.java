/*
 * Holds one battle level: its level data, a battle record, and the hero and enemy unit models
 * built over sub-objects of that record. Setting level data through modelDataChanged starts a new
 * battle: it resets the record in ds.battle, then builds both models from the level's first enemy
 * and the current hero. modelRestore instead rebuilds the data and both models from a saved
 * levelId, enemyIdx and heroName, and rebuilds nothing when levelId is -1. The treasure and
 * word-change queries read flags of the level data and throw when it is missing.
 */
package shared.project.model.battle;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

import shared.project.model.base.BaseProjectModelWithStorageAndData;
import shared.project.prototypes.Enemies;
import shared.project.prototypes.Heroes;
import shared.project.prototypes.Regions;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public class LevelModel extends BaseProjectModelWithStorageAndData<java.lang.Object, java.lang.Object> {
	@Override
	public void modelRestore() {
		super.modelRestore();
		
		// A missing battle record stops the restore with an error.
		if (Runtime.getField(this.ds, "battle", true) == null) {
			throw HaxeException.wrap("no battle in storage");
		} // end
		// With levelId -1 nothing is rebuilt, and the data and both models keep their current
		// values.
		if (((int) (Runtime.getField_f(this.storage, "levelId", true)) ) != -1) {
			this.data = Regions.getLevelByLevelID(this.world, ((int) (Runtime.getField_f(this.storage, "levelId", true)) ));
			// The enemy prototype comes from the level's enemies list at the saved enemyIdx, and
			// the model reuses the saved enemyData object.
			this.enemyModel = new BattleEnemyModel(this.world, Runtime.getField(this.storage, "enemyData", true), Enemies.getEnemyByName(this.world, Runtime.toString(Runtime.getField(((Array<Object>) ((Array) (Runtime.getField(this.data, "enemies", true))) ).__get(((int) (Runtime.getField_f(this.storage, "enemyIdx", true)) )), "name", true))));
			this.heroModel = new BattleHeroModel(this.world, Runtime.getField(this.storage, "heroData", true), Heroes.getHeroByName(this.world, Runtime.toString(Runtime.getField(this.storage, "heroName", true))));
			
			// timerUserTurn is not kept in storage, so it is read again from the level data.
			this.timerUserTurn = ((int) (Runtime.getField_f(this.data, "timerUserTurn", true)) );
		} // end
	}
	
	
	@Override
	public void modelDataChanged() {
		super.modelDataChanged();
		if (this.data != null) {
			if (Runtime.getField(this.ds, "battle", true) == null) {
				throw HaxeException.wrap("no_battle");
			} // end
			// All record fields are written before the models are built, because the model
			// construction below reads enemyIdx, enemyData, heroData and heroName back from the
			// record.
			Runtime.setField_f(Runtime.getField(this.ds, "battle", true), "levelId", ((double) (((int) (Runtime.getField_f(this.data, "id", true)) )) ));
			Runtime.setField_f(Runtime.getField(this.ds, "battle", true), "enemyIdx", ((double) (0) ));
			Runtime.setField_f(Runtime.getField(this.ds, "battle", true), "turn", ((double) (1) ));
			// Fresh empty objects replace any unit state left from a previous battle.
			Runtime.setField(Runtime.getField(this.ds, "battle", true), "enemyData", new DynamicObject(new String[0], new java.lang.Object[0], new String[0], new double[0]));
			Runtime.setField(Runtime.getField(this.ds, "battle", true), "heroData", new DynamicObject(new String[0], new java.lang.Object[0], new String[0], new double[0]));
			Runtime.setField(Runtime.getField(this.ds, "battle", true), "heroName", Runtime.toString(Runtime.getField(Runtime.getField(this.ds, "heroes", true), "current", true)));
			// When changeWord is off the delay is -1; otherwise it is the level's changeWordTimer.
			Runtime.setField_f(Runtime.getField(this.ds, "battle", true), "wordChangeMechanincsDelay", (((Runtime.toBool((Boolean) (Runtime.getField(this.data, "changeWord", true))))) ? (((int) (Runtime.getField_f(this.data, "changeWordTimer", true)) )) : (-1)));
			
			// Timer
			this.timerUserTurn = ((int) (Runtime.getField_f(this.data, "timerUserTurn", true)) );
			// Any positive timer gives CAN_RESTART; 0 or a negative value gives NO_TIMER.
			Runtime.setField(Runtime.getField(this.ds, "battle", true), "timerUserTurnEnd", ((this.timerUserTurn > 0) ? ("CAN_RESTART") : ("NO_TIMER")));
			
			// enemyIdx was just set to 0, so the model is built for the first enemy in the level's
			// list.
			this.enemyModel = new BattleEnemyModel(this.world, Runtime.getField(Runtime.getField(this.ds, "battle", true), "enemyData", true), Enemies.getEnemyByName(this.world, Runtime.toString(Runtime.getField(((Array<Object>) ((Array) (Runtime.getField(this.data, "enemies", true))) ).__get(((int) (Runtime.getField_f(Runtime.getField(this.ds, "battle", true), "enemyIdx", true)) )), "name", true))));
			this.heroModel = new BattleHeroModel(this.world, Runtime.getField(Runtime.getField(this.ds, "battle", true), "heroData", true), Heroes.getHeroByName(this.world, Runtime.toString(Runtime.getField(Runtime.getField(this.ds, "battle", true), "heroName", true))));
		} else {
			// Without data both models are dropped, so callers must check them for null.
			this.enemyModel = null;
			this.heroModel = null;
		}
	}
	
	
	// Throws rather than returning false when no level data is set.
	public boolean isWordChange() {
		if (this.data != null) {
			return Runtime.toBool((Boolean) (Runtime.getField(this.data, "changeWord", true)));
		} // end
		throw HaxeException.wrap("no_level_data");
	}
	
	
	public boolean isTreasureLeafs() {
		if (this.data != null) {
			if (!(Runtime.toBool((Boolean) (Runtime.getField(this.data, "treasure", true))))) {
				return false;
			} // end
			// A treasure level without treasureConfig is an error, while a config without leafs
			// just yields false.
			if (Runtime.getField(this.data, "treasureConfig", true) != null) {
				return Runtime.getField(Runtime.getField(this.data, "treasureConfig", true), "leafs", true) != null;
			} // end
			throw HaxeException.wrap("no_treasure_data");
		} // end
		throw HaxeException.wrap("no_level_data");
	}
	
	
	public boolean isTreasureCoins() {
		if (this.data != null) {
			if (!(Runtime.toBool((Boolean) (Runtime.getField(this.data, "treasure", true))))) {
				return false;
			} // end
			if (Runtime.getField(this.data, "treasureConfig", true) != null) {
				// Same rules as isTreasureLeafs, but for the gold entry.
				return Runtime.getField(Runtime.getField(this.data, "treasureConfig", true), "gold", true) != null;
			} // end
			throw HaxeException.wrap("no_treasure_data");
		} // end
		throw HaxeException.wrap("no_level_data");
	}
	
	
	// Turn timer of the level, read again from level data on restore and on data change; it is 0
	// until then.
	public int timerUserTurn;
	
	// Built over the record's heroData; null until level data is set and again after it is
	// cleared.
	public BattleHeroModel heroModel;
	
	public BattleEnemyModel enemyModel;
	
	public LevelModel(shared.project.model.World world, java.lang.Object storage, java.lang.Object data) {
		super(EmptyObject.EMPTY);
		LevelModel.__hx_ctor_shared_project_model_battle_LevelModel(this, world, storage, data);
	}
	
	
	public LevelModel(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	protected static void __hx_ctor_shared_project_model_battle_LevelModel(LevelModel model, shared.project.model.World world, java.lang.Object storage, java.lang.Object data) {
		model.timerUserTurn = 0;
		BaseProjectModelWithStorageAndData.__hx_ctor_shared_project_model_base_BaseProjectModelWithStorageAndData(model, world, storage, data);
	}
	
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// A dynamic write of timerUserTurn truncates the double to int; other names go to the base
		// class.
		if (field != null) {
			switch (field) {
				case "timerUserTurn": 
				{
					this.timerUserTurn = ((int) (value) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				// The dynamic write casts the value, so a value of another type throws
				// ClassCastException.
				case "heroModel": 
				{
					this.heroModel = ((BattleHeroModel) (value) );
					return value;
				}
				
				
				case "timerUserTurn": 
				{
					this.timerUserTurn = ((int) (Runtime.toInt(value)) );
					return value;
				}
				
				
				case "enemyModel": 
				{
					this.enemyModel = ((BattleEnemyModel) (value) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				// Fields return their values, and methods return closures bound to this instance.
				case "heroModel": 
				{
					return this.heroModel;
				}
				
				
				case "isTreasureCoins": 
				{
					return ((haxe.lang.Function) (new Closure(this, "isTreasureCoins")) );
				}
				
				
				case "isTreasureLeafs": 
				{
					return ((haxe.lang.Function) (new Closure(this, "isTreasureLeafs")) );
				}
				
				
				case "isWordChange": 
				{
					return ((haxe.lang.Function) (new Closure(this, "isWordChange")) );
				}
				
				
				case "modelDataChanged": 
				{
					return ((haxe.lang.Function) (new Closure(this, "modelDataChanged")) );
				}
				
				
				case "timerUserTurn": 
				{
					return this.timerUserTurn;
				}
				
				
				case "modelRestore": 
				{
					return ((haxe.lang.Function) (new Closure(this, "modelRestore")) );
				}
				
				
				case "enemyModel": 
				{
					return this.enemyModel;
				}
				
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "timerUserTurn": 
				{
					return ((double) (this.timerUserTurn) );
				}
				
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(String field, java.lang.Object[] dynargs) {
		// Names are matched by their String hash first and then confirmed with equals, since
		// different names can share a hash. Names not matched here go to the base class.
		switch (field.hashCode()) {
			case 958349093:
			case -877641535:
			{
				// One case covers both overridden lifecycle methods, and both are sent through the
				// runtime's reflective call.
				if (field.equals("modelDataChanged") || field.equals("modelRestore")) {
					return Runtime.slowCallField(this,field, dynargs);
				} // end
				break;
			}
			
			
			case -1112812508:
			{
				if (field.equals("isWordChange")) {
					return this.isWordChange();
				} // end
				break;
			}
			
			
			case -1548884388:
			{
				if (field.equals("isTreasureLeafs")) {
					return this.isTreasureLeafs();
				} // end
				break;
			}
			
			
			case -1556890231:
			{
				if (field.equals("isTreasureCoins")) {
					return this.isTreasureCoins();
				} // end
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Lists this class's three instance fields before the base class adds its own.
		baseArr.push("timerUserTurn");
		baseArr.push("heroModel");
		baseArr.push("enemyModel");
		super.__hx_getFields(baseArr);
	}
	
	
}
