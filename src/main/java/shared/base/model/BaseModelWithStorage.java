/*
 * Adds a model-specific storage object on top of BaseModel's world and ds. Construction goes
 * through BaseModel's EmptyObject constructor, which does nothing, and then through static
 * helpers, so each level's setup runs exactly once. First storage is assigned, then BaseModel's
 * helper sets world and ds. The __hx_ overrides handle only storage and defer every other name to
 * BaseModel.
 */
package shared.base.model;

import haxe.lang.EmptyObject;
import haxe.root.Array;

public class BaseModelWithStorage<Storage, World, ModelStorage> extends shared.base.model.BaseModel<Storage, World>
{
	public    BaseModelWithStorage(final EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public    BaseModelWithStorage(World world, ModelStorage storage)
	{
		// Passing EMPTY keeps BaseModel's normal constructor from running, since the helper below
		// calls BaseModel's setup itself.
		super(haxe.lang.EmptyObject.EMPTY);
		shared.base.model.BaseModelWithStorage.__hx_ctor_shared_base_model_BaseModelWithStorage(((shared.base.model.BaseModelWithStorage<Storage, World, ModelStorage>) (this) ), ((World) (world) ), ((ModelStorage) (storage) ));
		Object data = null;
	}
	
	
	protected static <Storage_c, World_c, ModelStorage_c>   void __hx_ctor_shared_base_model_BaseModelWithStorage(shared.base.model.BaseModelWithStorage<Storage_c, World_c, ModelStorage_c> model, World_c world, ModelStorage_c storage)
	{
		// storage is set before the base setup, so it is already in place while world and ds are
		// assigned.
		model.storage = storage;
		shared.base.model.BaseModel.__hx_ctor_shared_base_model_BaseModel(((shared.base.model.BaseModel) (model) ), ((World_c) (world) ));
		Object data = null;
	}
	
	
	public  ModelStorage storage;
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "storage":
				{
					this.storage = ((ModelStorage) (Double.valueOf(value)) );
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
				case "storage":
				{
					this.storage = ((ModelStorage) (value) );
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
				case "storage":
				{
					return this.storage;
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
				case "storage":
				{
					return haxe.lang.Runtime.toDouble(this.storage);
				}
				
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, isCheck);
	}
	
	
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		// Pushes its own field name first, followed by BaseModel's ds and world.
		baseArr.push("storage");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
