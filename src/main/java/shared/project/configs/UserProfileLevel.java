/*
 * An empty class: it declares no fields or methods, and both constructors leave the object with
 * only what HxObject gives it.
 */
package shared.project.configs;

import haxe.lang.HxObject;

public class UserProfileLevel extends HxObject {
	public UserProfileLevel(haxe.lang.EmptyObject empty) {
	}
	
	
	public UserProfileLevel() {
		shared.project.configs.UserProfileLevel.__hx_ctor_shared_project_configs_UserProfileLevel(this);
	}
	
	
	protected static void __hx_ctor_shared_project_configs_UserProfileLevel(shared.project.configs.UserProfileLevel level) {
	}
	
	
}
