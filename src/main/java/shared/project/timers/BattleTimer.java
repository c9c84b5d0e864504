/*
 * Runs the per-turn battle timer by mapping the battle's timerUserTurnEnd string onto a value of 0
 * while the turn timer runs and 1 otherwise, so BaseTimer.update can count it down. When the turn
 * delay elapses, update raises the value to 1, which writes DONE into the battle and then clears
 * the timer struct.
 */
package shared.project.timers;

public class BattleTimer extends shared.project.timers.BaseTimer
{
	public    BattleTimer(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public    BattleTimer(shared.project.model.World world)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		shared.project.timers.BattleTimer.__hx_ctor_shared_project_timers_BattleTimer(this, world);
	}
	
	
	/**
	 * Uses clientStruct.timerBattle when clientStruct exists at construction; otherwise it builds
	 * a detached struct in the not-running shape and sets canWork false, so this timer stays idle
	 * for its whole life even if clientStruct appears later.
	 */
	protected static   void __hx_ctor_shared_project_timers_BattleTimer(shared.project.timers.BattleTimer timer, shared.project.model.World world)
	{
		java.lang.Object clientStruct = haxe.lang.Runtime.getField(world.storageGet(), "clientStruct", true);
		java.lang.Object timerStruct = null;
		if (( null != clientStruct ))
		{
			timerStruct = haxe.lang.Runtime.getField(clientStruct, "timerBattle", true);
			timer.canWork = true;
		}
		else
		{
			timerStruct = new haxe.lang.DynamicObject(new java.lang.String[]{"status"}, new java.lang.Object[]{ "WORK" }, new java.lang.String[]{"endTime", "startTime", "timeLeft"}, new double[]{-1, -1, 0});
			timer.canWork = false;
		}
		
		shared.project.timers.BaseTimer.__hx_ctor_shared_project_timers_BaseTimer(timer, world, timerStruct);
	}
	
	
	/**
	 * False makes valueGetCurrent report 1, the maximum, so update only ever clears the struct.
	 */
	public  boolean canWork;
	
	@Override public   int valueGetMax()
	{
		return 1;
	}
	
	
	/**
	 * update calls this with 0 + 1 when the turn delay runs out; that marks the battle's turn
	 * timer DONE, so the recursive update then reads 1 and clears the struct. A missing battle is
	 * skipped.
	 */
	@Override public   void valueSet(int v)
	{
		if (( v == 1 ))
		{
			java.lang.Object battle = haxe.lang.Runtime.getField(this.world.storageGet(), "battle", true);
			if (( null != battle ))
			{
				haxe.lang.Runtime.setField(battle, "timerUserTurnEnd", haxe.lang.Runtime.toString("DONE"));
			}
			
		}
		
	}
	
	
	/**
	 * Returns 0 only when battle and battleModel are both present and timerUserTurnEnd is WORK;
	 * CAN_RESTART, DONE, NO_TIMER, any other string or a missing battle all count as 1.
	 */
	@Override public   int valueGetCurrent()
	{
		if (( ! (this.canWork) ))
		{
			return 1;
		}
		
		java.lang.Object battle = haxe.lang.Runtime.getField(this.world.storageGet(), "battle", true);
		shared.project.model.battle.BattleModel model = this.world.battleModel;
		if (( ( ( null != battle ) && ( null != model ) ) ))
		{
			java.lang.String rawTimer = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(battle, "timerUserTurnEnd", true));
			if (( rawTimer != null ))
			{
				switch (rawTimer)
				{
					case "CAN_RESTART":
					{
						return 1;
					}
					
					
					case "DONE":
					{
						return 1;
					}
					
					
					case "NO_TIMER":
					{
						return 1;
					}
					
					
					case "WORK":
					{
						return 0;
					}
					
					
				}
				
			}
			
			return 1;
		}
		
		return 1;
	}
	
	
	/**
	 * Away time comes from clientStruct.timerDeltaClient rather than timers.timerDelta, and is 0
	 * without a clientStruct.
	 */
	@Override public   double getTimerDelta()
	{
		java.lang.Object clientStruct = haxe.lang.Runtime.getField(this.world.storageGet(), "clientStruct", true);
		if (( null != clientStruct ))
		{
			return haxe.lang.Runtime.getField_f(clientStruct, "timerDeltaClient", true);
		}
		else
		{
			return 0;
		}
		
		
	}
	
	
	/**
	 * update calls this only after valueGetCurrent returned 0, which needs a non-null battleModel.
	 * Without a level model the delay is 0, so endTime equals startTime and the turn ends on the
	 * same update.
	 */
	@Override public   int delayGet()
	{
		shared.project.model.battle.BattleModel model = this.world.battleModel;
		if (( null == model.levelModel ))
		{
			return 0;
		}
		
		int delay = model.levelModel.timerUserTurn;
		return delay;
	}
	
	
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "canWork":
				{
					this.canWork = ((boolean) (haxe.lang.Runtime.toBool((( (java.lang.Boolean) value )))) );
					return value;
				}
				
				
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "valueGetMax":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueGetMax")) );
				}
				
				
				case "valueSet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueSet")) );
				}
				
				
				case "valueGetCurrent":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "valueGetCurrent")) );
				}
				
				
				case "canWork":
				{
					return this.canWork;
				}
				
				
				case "delayGet":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "delayGet")) );
				}
				
				
				case "getTimerDelta":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getTimerDelta")) );
				}
				
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("canWork");
		super.__hx_getFields(baseArr);
	}
	
	
}
