/*
 * Map-screen model built on the shared World. outputSelectLevel turns a level number into a result
 * object with a "code" string and stores the selection in the regions data on success. When the
 * level is locked, the result also carries the level_id. showStartBattleModal posts two context
 * changes. __hx_getField and __hx_invokeField let dynamic callers reach both methods by name,
 * passing any other name to the base model.
 */
package shared.project.model;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class MapModel extends shared.project.model.base.BaseProjectModel
{
	// Skips initialization entirely; the World-taking constructor is the one that runs the base
	// setup.
	public    MapModel(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public    MapModel(shared.project.model.World world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.model.MapModel.__hx_ctor_shared_project_model_MapModel(this, world);
	}
	
	
	protected static  void __hx_ctor_shared_project_model_MapModel(shared.project.model.MapModel __hx_this, shared.project.model.World world)
	{
		shared.project.model.base.BaseProjectModel.__hx_ctor_shared_project_model_base_BaseProjectModel(__hx_this, world);
	}
	
	
	public  java.lang.Object outputSelectLevel(int level_id)
	{
		// The decrement makes the lookups, the stored currentLevel and the returned level_id all
		// 0-based, so an input of 3 selects level 2.
		level_id--;
		try 
		{
			haxe.Log.trace.__hx_invoke2_o(0, ("OUTPUT SELECT LEVEL:" + level_id), 0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"shared.project.model.MapModel", "shared/src/shared/project/model/MapModel.hx", "outputSelectLevel"}, new java.lang.String[]{"lineNumber"}, new double[]{15}));
			java.lang.Object level = shared.project.prototypes.Regions.getLevelByLevelID(this.world, level_id);
			java.lang.Object region = shared.project.prototypes.Regions.getRegionByLevelID(this.world, level_id);
			java.lang.Object status = null;
			// The openness check uses the level record's own "id" field, not level_id.
			if (! ((shared.project.model.World) this.world).regionModel.levelIsOpened(((int) haxe.lang.Runtime.getField_f(level, "id", true)) ))
			{
				// True when the level is the last entry of its region, e.g. idxInRegion 4 in a
				// region with 5 levels.
				boolean last_level_mode = ((int) haxe.lang.Runtime.getField_f(level, "idxInRegion", true) ) == (( haxe.root.Array<java.lang.Object> )(( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(region, "levels", true) )).length - 1;
				if (last_level_mode)
				{
					// Region progress is indexed by the region's id in storage; a missing entry
					// throws a string, which the catch below reports as
					// MAP_SELECT_LEVEL_NO_SUCH_LEVEL.
					java.lang.Object regionData = (( haxe.root.Array<java.lang.Object> )(( haxe.root.Array<java.lang.Object> )haxe.lang.Runtime.getField(haxe.lang.Runtime.getField(((shared.project.model.World) this.world).storageGet(), "regions", true), "regions", true) )).__get(((int) haxe.lang.Runtime.getField_f(region, "id", true) ));
					if (regionData == null)
					{
						throw haxe.lang.HaxeException.wrap("bad level");
					}
					
					java.lang.Boolean val = (( java.lang.Boolean )haxe.lang.Runtime.getField(regionData, "lastLevelOpened", true) );
					// The _LAST code needs both the lastLevelOpened flag unset and too few total
					// stars: 40 stars against finalLevelStars 45 gives _LAST, while 45 or more
					// gives plain NOT_OPENED.
					if (! haxe.lang.Runtime.toBool(val) && ! haxe.lang.Runtime.toBool(( ((shared.project.model.World) this.world).regionModel.starsCountAll() >= ((int) haxe.lang.Runtime.getField_f(region, "finalLevelStars", true)) ) ))
					{
						status = "MAP_SELECT_LEVEL_NOT_OPENED_LAST";
					}
					 else
					{
						status = "MAP_SELECT_LEVEL_NOT_OPENED";
					}
					
				}
				 else
				{
					status = "MAP_SELECT_LEVEL_NOT_OPENED";
				}
				
				haxe.lang.DynamicObject data = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"level_id"}, new double[]{((double) (level_id) )});
				return new haxe.lang.DynamicObject(new java.lang.String[]{"code", "data"}, new java.lang.Object[]{haxe.lang.Runtime.toString(status), data}, new java.lang.String[]{}, new double[]{});
			}
			
			// currentLevel is written only on this path, after the level has passed the openness
			// check.
			haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(this.ds, "regions", true), "currentLevel", level_id);
			status = "SUCCESS";
			return new haxe.lang.DynamicObject(new java.lang.String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString(status)}, new java.lang.String[]{}, new double[]{});
		}
		catch (java.lang.Throwable __tmp_catchallException)
		{
			haxe.lang.Exceptions.setException(__tmp_catchallException);
			java.lang.Object exc = __tmp_catchallException;
			// A Haxe-wrapped exception is unwrapped, so any string thrown inside the try, such as
			// "bad level", becomes the NO_SUCH_LEVEL result; every other throwable is rethrown.
			if ( ( exc instanceof haxe.lang.HaxeException ) )
			{
				exc = ((haxe.lang.HaxeException)  exc  ).obj;
			}
			
			if (( exc instanceof java.lang.String ))
			{
				return new haxe.lang.DynamicObject(new java.lang.String[]{"code"}, new java.lang.Object[]{haxe.lang.Runtime.toString("MAP_SELECT_LEVEL_NO_SUCH_LEVEL")}, new java.lang.String[]{}, new double[]{});
			}
			
			throw haxe.lang.HaxeException.wrap(__tmp_catchallException);
		}
		
	}
	
	
	public  void showStartBattleModal()
	{
		// Posts "start_battle_modal" before "hero_can_awake", with both extra arguments null.
		this.world.contextChange(haxe.lang.Runtime.toString("start_battle_modal"), null, null);
		this.world.contextChange(haxe.lang.Runtime.toString("hero_can_awake"), null, null);
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field == null)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		// Each of the two method names yields a Closure bound to this instance; any other name
		// falls through to the base class.
		switch (field)
		{
			case "outputSelectLevel":
			{
				boolean isCheck1 = false;
				return new haxe.lang.Closure(this, "outputSelectLevel");
			}
			
			
			case "showStartBattleModal":
			{
				boolean isCheck2 = false;
				return new haxe.lang.Closure(this, "showStartBattleModal");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field == null)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		switch (field)
		{
			case "outputSelectLevel":
			{
				boolean isCheck = false;
				// The first dynamic argument is converted with toInt before the call, so the
				// method then applies its own 1-to-0-based shift.
				return this.outputSelectLevel(((int) (haxe.lang.Runtime.toInt(dynargs[0])) ));
			}
			
			
			case "showStartBattleModal":
			{
				boolean isCheck1 = false;
				this.showStartBattleModal();
				// The break leads to the final return, so dynamic callers of showStartBattleModal
				// get null.
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
}
