/*
 * Empty marker interface over the Haxe object contract, extended by IBattleUnit.
 */
package shared.project.model;

import haxe.lang.IHxObject;

public interface IBasicUnit extends IHxObject
{
}
