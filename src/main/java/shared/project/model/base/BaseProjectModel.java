/*
 * Binds the shared base model to the project World type; project models without storage inherit
 * world handling from it and add no fields or behaviour of their own.
 */
package shared.project.model.base;

import shared.base.model.BaseModel;

public class BaseProjectModel extends BaseModel<Object, shared.project.model.World> {
	public BaseProjectModel(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public BaseProjectModel(shared.project.model.World world) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_shared_project_model_base_BaseProjectModel(this, world);
	}
	/**
	 * Static initializer that subclass initializers chain into; it passes the world on to the
	 * BaseModel initializer.
	 */
	protected static void __hx_ctor_shared_project_model_base_BaseProjectModel(shared.project.model.base.BaseProjectModel __hx_this, shared.project.model.World world) {
		shared.base.model.BaseModel.__hx_ctor_shared_base_model_BaseModel(__hx_this, world);
		Object __temp_world = world;
	}
}
