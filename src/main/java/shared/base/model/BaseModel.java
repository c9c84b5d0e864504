/*
 * Generic base for models that live inside a world: it keeps the world object and a storage
 * reference that it reads from the world once, at construction. The setup path sets world first
 * and then reads ds through storageGet, after casting world to WorldBaseModel. The world must
 * therefore be a WorldBaseModel and should have its storage set before any model is built. The
 * __hx_ methods map field names to fields for the Haxe dynamic runtime and pass any unknown name
 * on to HxObject.
 */
package shared.base.model;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class BaseModel<Storage, World> extends HxObject
{
	public    BaseModel(final EmptyObject empty)
	{
	}
	
	
	public    BaseModel(World world)
	{
		shared.base.model.BaseModel.__hx_ctor_shared_base_model_BaseModel(((shared.base.model.BaseModel<Storage, World>) (this) ), ((World) (world) ));
		Object storage = null;
	}
	
	
	protected static <Storage_c, World_c>   void __hx_ctor_shared_base_model_BaseModel(shared.base.model.BaseModel<Storage_c, World_c> model, World_c world)
	{
		// world must be assigned before the next line, which reads storage from it. A later
		// storageInit on the world does not refresh ds.
		model.world = world;
		model.ds = ((Storage_c) ((((shared.base.model.WorldBaseModel) (model.world) )).storageGet()) );
	}
	
	
	public  World world;
	
	public  Storage ds;
	
	/**
	 * Empty hook for subclasses, also reachable dynamically by the name modelRestore.
	 */
	public  void modelRestore()
	{
	}
	
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "ds":
				{
					this.ds = ((Storage) (Double.valueOf(value)) );
					return value;
				}
				
				
				case "world":
				{
					this.world = ((World) (Double.valueOf(value)) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "ds":
				{
					this.ds = ((Storage) (value) );
					return value;
				}
				
				
				case "world":
				{
					world = ((World) (value) );
					return value;
				}
				
				
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "ds":
				{
					return this.ds;
				}
				
				
				case "world":
				{
					return world;
				}
				
				
				case "modelRestore":
				{
					// Returns a closure bound to this instance, so dynamic code can call
					// modelRestore later.
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("modelRestore") ))) );
				}
				
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean isCheck)
	{
		if (field != null)
		{
			switch (field)
			{
				case "ds":
				{
					return haxe.lang.Runtime.toDouble(this.ds);
				}
				
				
				case "world":
				{
					return haxe.lang.Runtime.toDouble(world);
				}
				
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, isCheck);
	}
	
	
	@Override public  Object __hx_invokeField(String field, Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "modelRestore":
				{
					this.modelRestore();
					return null;
				}
				
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		// Lists only the data fields, not modelRestore, and then appends the parent's names.
		baseArr.push("ds");
		baseArr.push("world");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
