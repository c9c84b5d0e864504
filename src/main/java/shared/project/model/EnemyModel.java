/*
 * Runs the computer opponent's turn. Each call to turn reads the current level from world storage
 * and stops early while the level's ice counter is positive. Otherwise it picks a row of spawn
 * weights from a fixed table by the level's turnEnemyAI counter, may spawn one unit through the
 * level model and announce it through the speech builder, then advances that counter. The
 * constructor helper sets the table, the world and a storage handle once. The overrides below let
 * the Haxe runtime read, write and call ai, ds, world and the three methods by name.
 */
package shared.project.model;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

public class EnemyModel extends HxObject
{
	/**
	 * Builds an instance without running the setup helper, so ai, world and ds stay null until
	 * something assigns them.
	 */
	public EnemyModel(EmptyObject empty)
	{
	}
	
	
	public EnemyModel(World world)
	{
		// world must be non-null, because the helper calls storageGet on it straight away.
		EnemyModel.__hx_ctor_shared_project_model_EnemyModel(this, world);
	}
	
	
	/**
	 * The table holds 21 entries, and level.turnEnemyAI picks one, so turns 0 to 20 each have
	 * their own entry and later turns keep the last. The storage handle is read from the world
	 * once, here.
	 */
	protected static void __hx_ctor_shared_project_model_EnemyModel(EnemyModel model, World world)
	{
		// Values in each row follow the key order archer, knight, mage, shield, spawn_percent,
		// spearman, so row 0 is archer 0.5 and knight 0.5 with spawn_percent 0. The last row's
		// weights total 1.45, so turn() reaches mage there only for rolls above 0.95.
		model.ai = new Array<Object>(new Object[]{new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 0.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 0.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 0.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.5, 0.0, 0.0, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.33, 0.33, 0.0, 0.33, 0.5, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.33, 0.33, 0.0, 0.33, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.33, 0.33, 0.0, 0.33, 0.5, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.33, 0.33, 0.0, 0.33, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.33, 0.33, 0.0, 0.33, 0.5, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.25, 0.25, 0.0, 0.25, 1.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.25, 0.25, 0.0, 0.25, 0.5, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.25, 0.25, 0.0, 0.25, 0.0, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.25, 0.25, 0.0, 0.25, 0.5, 0.0}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.25, 0.25, 0.0, 0.25, 1.0, 0.25}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.2, 0.2, 0.0, 0.3, 0.5, 0.3}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.2, 0.2, 0.0, 0.3, 1.0, 0.3}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.15, 0.15, 0.0, 0.35, 0.1, 0.3}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.1, 0.1, 0.0, 0.4, 0.5, 0.4}), new DynamicObject(new String[]{}, new Object[]{}, new String[]{"archer", "knight", "mage", "shield", "spawn_percent", "spearman"}, new double[]{0.5, 0.05, 0.5, 0.2, 1.0, 0.2})});
		model.world = world;
		model.ds = model.world.storageGet();
	}
	
	
	/**
	 * Supplies storage, the level model that spawns units and the speech builder that announces
	 * them.
	 */
	public World world;
	
	/**
	 * Typed Object so the dynamic setters can store either an object or a boxed number in it.
	 */
	public Object ds;
	
	/**
	 * Each element is a dynamic object that turn() reads by field name.
	 */
	public Array<Object> ai;
	
	/**
	 * Passes the type name with the fixed arguments 1 and 0, then queues speech text such as enemy
	 * spawn KNIGHT.
	 */
	public void unitsSpawnUnit(String type)
	{
		this.world.levelModel.unitsSpawnUnit(1, type, 0);
		this.world.speechBuilder.text(("enemy spawn " + type));
	}
	
	
	public  void modelRestore()
	{
	}
	
	
	/**
	 * Makes at most one spawn roll per call and then raises turnEnemyAI by one, whether or not a
	 * unit appeared. Storage is read again on every call, so the method always acts on the level
	 * stored at that moment.
	 */
	public void turn()
	{
		Object level = ((Object) haxe.lang.Runtime.getField(this.world.storageGet(), "level", true) );
		if ((   ((   level )) == null ))
		{
			throw ((RuntimeException) HaxeException.wrap("enemy can\'t turn no level") );
		}
		
		{
			// ice is truncated to int, so a value of 0.5 reads as 0 and does not block the turn.
			int x = ( (int) haxe.lang.Runtime.getField_f(level, "ice", true) );
			if (( x > 0 ))
			{
				// Returning here skips both the spawn and the counter increment, so frozen turns
				// do not move the level through the table.
				return;
			}
			
		}
		
		
		// Past the 21 table entries the last one stays in use.
		Object enemyAI = ((Object) this.ai.__get(( java.lang.Math.min((int) haxe.lang.Runtime.getField_f(level, "turnEnemyAI", true), this.ai.length - 1) )) );
		// Math.random() lies in [0, 1). A spawn_percent of 1.0 therefore spawns on every unfrozen
		// turn, and 0.0 spawns only on a roll of exactly 0.
		if (( haxe.lang.Runtime.getField_f(enemyAI, "spawn_percent", true) >= Math.random() ))
		{
			// the unit weights are summed up in order; the first running total that reaches the roll picks the type
			double rand = Math.random();
			// With row 0 (knight 0.5, archer 0.5), a roll of 0.3 gives KNIGHT. A roll of 0.7 fails
			// here and reaches the next check, where the total is 1.0, and gives ARCHER.
			if (( haxe.lang.Runtime.getField_f(enemyAI, "knight", true) >= rand ))
			{
				this.unitsSpawnUnit(  ( ( "KNIGHT" ) ));
			}
			else
			{
				if (( ( haxe.lang.Runtime.getField_f(enemyAI, "knight", true) + haxe.lang.Runtime.getField_f(enemyAI, "archer", true) ) >= rand ))
				{
					this.unitsSpawnUnit(  ( ( "ARCHER" ) ));
				}
				else
				{
					if (( ( ( haxe.lang.Runtime.getField_f(enemyAI, "knight", true) + haxe.lang.Runtime.getField_f(enemyAI, "archer", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "shield", true) ) >= rand ))
					{
						this.unitsSpawnUnit(  ( ( "SHIELD" ) ));
					}
					else
					{
						if (( ( ( ( haxe.lang.Runtime.getField_f(enemyAI, "knight", true) + haxe.lang.Runtime.getField_f(enemyAI, "archer", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "shield", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "spearman", true) ) >= rand ))
						{
							this.unitsSpawnUnit(  ( ( "SPEARMAN" ) ));
						}
						else
						{
							// When the total of all five weights stays below the roll, no branch
							// matches and nothing spawns. In row 6 the weights total 0.99, so a
							// roll of 0.995 spawns nothing.
							if (( ( ( ( ( haxe.lang.Runtime.getField_f(enemyAI, "knight", true) + haxe.lang.Runtime.getField_f(enemyAI, "archer", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "shield", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "spearman", true) ) + haxe.lang.Runtime.getField_f(enemyAI, "mage", true) ) >= rand ))
							{
								this.unitsSpawnUnit(  ( ( "MAGE" ) ));
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		
		// The counter is read again instead of reusing the clamped index, so it keeps growing past
		// 20 while the lookup above stays on the last row.
		int turnEnemyAI = ( (int) haxe.lang.Runtime.getField_f(level, "turnEnemyAI", true) );
		haxe.lang.Runtime.setField_f(level, "turnEnemyAI", ( turnEnemyAI + 1 ));
	}
	
	
	/**
	 * Only ds accepts a numeric write here, as a boxed double. Every other name goes to the
	 * superclass.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties){
		if (( field != null && field.equals("ds") )){
			this.ds = value;
			return value;
		}
		else {
			return super.__hx_setField_f(field, value, handleProperties);
		}
		
	}
	
	
	/**
	 * ai and world are cast, so a value of another type throws ClassCastException. Null or unknown
	 * names go to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		if (field != null){
			switch (field){
				case "ai":
				{
					this.ai = ((Array<Object>) value );
					return value;
				}
				
				
				case "ds":
				{
					this.ds = value;
					return value;
				}
				
				
				case "world":
				{
					this.world = ((World) value );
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
	 * Method names return a Closure bound to this instance, so the runtime can call them later.
	 * Data names return the field itself.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsString, boolean handleProperties){
		if (field != null){
			switch (field){
				case "ai":
				{
					return this.ai;
				}
				
				
				case "ds":
				{
					return this.ds;
				}
				
				
				case "turn":
				{
					return new Closure(this, "turn");
				}
				
				
				case "world":
				{
					return this.world;
				}
				
				
				case "modelRestore":
				{
					return new Closure(this, "modelRestore");
				}
				
				
				case "unitsSpawnUnit":
				{
					return new Closure(this, "unitsSpawnUnit");
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, fieldIsString, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties){
		if (( field != null && field.equals("ds") )){
			return haxe.lang.Runtime.toDouble(this.ds);
		}
		else {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
	}
	
	
	/**
	 * All three calls return null. unitsSpawnUnit takes dynargs[0] as its type, so an empty
	 * argument array throws ArrayIndexOutOfBoundsException.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs){
		if (field != null){
			switch (field){
				case "turn":
				{
					this.turn();
					return null;
				}
				
				
				case "modelRestore":
				{
					this.modelRestore();
					return null;
				}
				
				
				case "unitsSpawnUnit":
				{
					this.unitsSpawnUnit(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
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
	 * Lists only the three data fields, not the methods, then appends the superclass's fields.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr){
		baseArr.push("ai");
		baseArr.push("ds");
		baseArr.push("world");
		super.__hx_getFields(baseArr);
	}
	
	
}
