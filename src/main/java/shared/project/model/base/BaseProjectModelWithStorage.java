/*
 * Specialises the storage-backed base model to the project World, leaving the storage type
 * generic. Setup runs through a static initializer instead of the constructor body, so subclasses
 * can chain world and storage setup after calling the empty constructor.
 */
package shared.project.model.base;

import shared.base.model.BaseModelWithStorage;

@SuppressWarnings("rawtypes")
public class BaseProjectModelWithStorage<ModelStorage extends java.lang.Object> extends BaseModelWithStorage<Object, shared.project.model.World, ModelStorage> {
	/**
	 * The empty-marker constructor does no setup; a subclass calls it and then runs its own static
	 * initializer chain.
	 */
	public BaseProjectModelWithStorage(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public BaseProjectModelWithStorage(shared.project.model.World world, ModelStorage storage) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_base_BaseProjectModelWithStorage(this, world, storage);
		Object __temp_world = world;
		Object __temp_storage = storage;
	}
	@SuppressWarnings({"unchecked","cast","unused"})
	protected static <ModelStorage_c extends java.lang.Object> void __hx_ctor_shared_project_model_base_BaseProjectModelWithStorage(shared.project.model.base.BaseProjectModelWithStorage<ModelStorage_c> __hx_this, shared.project.model.World world, ModelStorage_c storage) {
		shared.base.model.BaseModelWithStorage.__hx_ctor_shared_base_model_BaseModelWithStorage(__hx_this, world, storage);
		Object __temp_world = world;
		Object __temp_storage = storage;
	}
}
