/*
 * Contract for units that take damage and report their position, owner id and id.
 */
package shared.project.model;

import haxe.lang.IHxObject;

public interface IBattleUnit extends IHxObject, shared.project.model.IBasicUnit
{
	public abstract  void takeDamage(int damage);
	
	public abstract  Object getPos();
	
	public abstract  int getOwnerId();
	
	public abstract  int getId();
	
}
