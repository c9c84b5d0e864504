/*
 * Adds a model data object to BaseModelWithStorage, plus a hook that runs whenever that data is
 * set through modelDataSet. Setup assigns storage, then world and ds, and applies data only after
 * that, so an overriding modelDataChanged can read all of them. Data stays unset when the
 * constructor gets null, while a direct modelDataSet(null) throws. Reflective writes to data skip
 * both the null check and the hook.
 */
package shared.base.model;

import haxe.lang.EmptyObject;
import haxe.root.Array;

public class BaseModelWithStorageAndData<Storage, World, ModelStorage, ModelData> extends shared.base.model.BaseModelWithStorage<Storage, World, ModelStorage>
{
	public    BaseModelWithStorageAndData(final EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public    BaseModelWithStorageAndData(World world, ModelStorage storage, Object data)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.base.model.BaseModelWithStorageAndData.__hx_ctor_shared_base_model_BaseModelWithStorageAndData(((shared.base.model.BaseModelWithStorageAndData<Storage, World, ModelStorage, ModelData>) (this) ), ((World) (world) ), ((ModelStorage) (storage) ), ((Object) (data) ));
		Object unit = null;
	}
	
	
	protected static <Storage_c, World_c, ModelStorage_c, ModelData_c>   void __hx_ctor_shared_base_model_BaseModelWithStorageAndData(shared.base.model.BaseModelWithStorageAndData<Storage_c, World_c, ModelStorage_c, ModelData_c> model, World_c world, ModelStorage_c storage, Object data)
	{
		// Parent setup runs first, so the hook below sees world, ds and storage already filled in.
		shared.base.model.BaseModelWithStorage.__hx_ctor_shared_base_model_BaseModelWithStorage(((shared.base.model.BaseModelWithStorage) (model) ), ((World_c) (world) ), ((ModelStorage_c) (storage) ));
		Object unit = null;
		// Null data at construction is allowed and simply leaves data unset, because passing it on
		// would throw in modelDataSet.
		if (( data != null ))
		{
			model.modelDataSet(((ModelData_c) (data) ));
		}
		
	}
	
	
	public  void modelDataSet(ModelData modelData)
	{
		if (( modelData == null ))
		{
			// The message is wrapped as a HaxeException, so callers get an unchecked exception.
			throw ((java.lang.RuntimeException) (haxe.lang.HaxeException.wrap("data can't be null")) );
		}
		
		this.data = modelData;
		// The hook runs after the field is stored, so an override that reads modelDataGet gets the
		// new value.
		this.modelDataChanged();
	}
	
	
	/**
	 * Empty by default; subclasses override it to react to new data.
	 */
	public  void modelDataChanged()
	{
	}
	
	
	public  Object modelDataGet()
	{
		return this.data;
	}
	
	
	public  Object data;
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "data":
				{
					// A reflective numeric write stores a boxed Double directly, with no null
					// check and no modelDataChanged call.
					this.data = value;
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
				case "data":
				{
					// As with the numeric path, the value is stored as is and the hook does not
					// run.
					this.data = ((Object) (value) );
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
				case "data":
				{
					return this.data;
				}
				
				
				case "modelDataGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("modelDataGet") ))) );
				}
				
				
				case "modelDataChanged":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("modelDataChanged") ))) );
				}
				
				
				case "modelDataSet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.HxObject) (this) ), ((String) ("modelDataSet") ))) );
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
				case "data":
				{
					return haxe.lang.Runtime.toDouble(this.data);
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
				case "modelDataGet":
				{
					return this.modelDataGet();
				}
				
				
				case "modelDataChanged":
				{
					this.modelDataChanged();
					return null;
				}
				
				
				case "modelDataSet":
				{
					// Reads only the first argument, so a call with no arguments fails on the
					// array index rather than on the null check.
					this.modelDataSet(((ModelData) (dynargs[0]) ));
					return null;
				}
				
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("data");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
