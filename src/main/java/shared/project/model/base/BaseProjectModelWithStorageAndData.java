/*
 * Specialises the storage-and-data base model to the project World, leaving the storage and data
 * types generic. Construction goes through the empty constructor plus a static initializer, so
 * subclass initializers can run this chain and then add their own setup.
 */
package shared.project.model.base;

import shared.base.model.BaseModelWithStorageAndData;

@SuppressWarnings("rawtypes")
public class BaseProjectModelWithStorageAndData<ModelStorage extends java.lang.Object, ModelData extends java.lang.Object> extends BaseModelWithStorageAndData<Object, shared.project.model.World, ModelStorage, ModelData> {
	public BaseProjectModelWithStorageAndData(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	/**
	 * The data argument is typed Object rather than ModelData, so callers can pass untyped data
	 * here.
	 */
	public BaseProjectModelWithStorageAndData(shared.project.model.World world, ModelStorage storage, Object data) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_base_BaseProjectModelWithStorageAndData(this, world, storage, data);
		Object __temp_world = world;
		Object __temp_storage = storage;
		Object __temp_data = data;
	}
	@SuppressWarnings({"unchecked","cast","unused"})
	protected static <ModelStorage_c extends java.lang.Object, ModelData_c extends java.lang.Object> void __hx_ctor_shared_project_model_base_BaseProjectModelWithStorageAndData(shared.project.model.base.BaseProjectModelWithStorageAndData<ModelStorage_c, ModelData_c> __hx_this, shared.project.model.World world, ModelStorage_c storage, Object data) {
		shared.base.model.BaseModelWithStorageAndData.__hx_ctor_shared_base_model_BaseModelWithStorageAndData(__hx_this, world, storage, data);
		Object __temp_world = world;
		Object __temp_storage = storage;
		Object __temp_data = data;
	}
}
