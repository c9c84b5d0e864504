/*
 * Booster named TOOLTIP with no overrides: use only spends a charge and isActive is always false,
 * so canUse depends only on Restrictions and the presence of a battle.
 */
package shared.project.boosters;

public class BoosterTooltip extends shared.project.boosters.Booster {
	public BoosterTooltip(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public BoosterTooltip() {
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.boosters.BoosterTooltip.__hx_ctor_shared_project_boosters_BoosterTooltip(this);
	}
	
	
	protected static void __hx_ctor_shared_project_boosters_BoosterTooltip(shared.project.boosters.BoosterTooltip booster) {
		shared.project.boosters.Booster.__hx_ctor_shared_project_boosters_Booster(((shared.project.boosters.Booster) (booster) ), haxe.lang.Runtime.toString("TOOLTIP"));
	}
	
	
}
