package shared.project.timers;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

import shared.project.model.World;

/**
 * The world's timers: hp restore (HealthTimer) and the user's turn in a timed battle
 * (BattleTimer). update brings both up to the storage's time; a timed battle's turn timer
 * (battle.timerUserTurnEnd) starts on the user's turn and ends with it.
 */
public class Timers extends HxObject {
	public World world;
	public HealthTimer healthTimer;
	public BattleTimer battleTimer;
	public Timers(EmptyObject empty) {
	}
	public Timers() {
	}
	/**
	 * Must run before update, clearBattleTimer or endBattleTimer, since neither constructor sets
	 * any field.
	 */
	public void init(World world) {
		this.world = world;
		this.healthTimer = new HealthTimer(world);
		this.battleTimer = new BattleTimer(world);
	}
	/**
	 * A null argument means the user did not leave.
	 */
	public void update(Object isUserLeft) {
		// Hp restore is updated on every call, whether or not a battle is running.
		this.healthTimer.update(isUserLeft);
		Object battle = Runtime.getField(this.world.storageGet(), "battle", true);
		// A turn timer in CAN_RESTART is switched to WORK only on the user's turn, and before
		// battleTimer.update, so that update already sees it running.
		if (battle != null && Runtime.valEq(Runtime.toString(Runtime.getField(battle, "state", true)), "USER_TURN")
				&& Runtime.valEq(Runtime.toString(Runtime.getField(battle, "timerUserTurnEnd", true)), "CAN_RESTART")) {
			Runtime.setField(battle, "timerUserTurnEnd", "WORK");
		}
		this.battleTimer.update(isUserLeft);
	}
	/**
	 * The battle timer is bound again to the storage's battle timer struct, idle.
	 */
	public void clearBattleTimer() {
		this.battleTimer = new BattleTimer(this.world);
	}
	/**
	 * The user's turn is over: a running or finished turn timer can start again on the next turn.
	 */
	public void endBattleTimer() {
		Object battle = Runtime.getField(this.world.storageGet(), "battle", true);
		// NO_TIMER marks a battle without a turn timer and is never changed here.
		if (battle != null && !Runtime.valEq(Runtime.toString(Runtime.getField(battle, "timerUserTurnEnd", true)), "NO_TIMER")) {
			Runtime.setField(battle, "timerUserTurnEnd", "CAN_RESTART");
		}
		Object timerStruct = this.battleTimer.getTimerStruct();
		if (timerStruct != null) {
			// A start and end of -1 with 0 time left leaves the struct not running until the next
			// turn starts it.
			Runtime.setField_f(timerStruct, "startTime", -1.0);
			Runtime.setField_f(timerStruct, "endTime", -1.0);
			Runtime.setField_f(timerStruct, "timeLeft", 0.0);
		}
	}
}
