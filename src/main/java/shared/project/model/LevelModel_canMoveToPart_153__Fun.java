/*
 * Predicate that keeps a tile only if its type is not CASTLE and its roadPartIdx equals the
 * partIdx captured at construction.
 */
package shared.project.model;

import haxe.lang.Function;

@SuppressWarnings(value={"unchecked", "rawtypes"})
public  class LevelModel_canMoveToPart_153__Fun extends Function{
	public LevelModel_canMoveToPart_153__Fun(int partIdx){
		super(1, 0);
		this.partIdx = partIdx;
	}
	
	
	public int partIdx;
	
	@Override public java.lang.Object __hx_invoke1_o(double floatValue, java.lang.Object tile){
		// When the call comes through the numeric slot, tile holds the undefined marker and
		// floatValue is read instead. roadPartIdx is truncated, so 2.7 matches partIdx 2.
		return ( !haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField((( (tile == haxe.lang.Runtime.undefined) ? (floatValue) : (tile) )), "type", true)), "CASTLE") && ( ( (int) haxe.lang.Runtime.getField_f((( (tile == haxe.lang.Runtime.undefined) ? (floatValue) : (tile) )), "roadPartIdx", true) ) == this.partIdx ) );
	}
	
	
}
