package haxe.root;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class Random extends HxObject {
	public Random( EmptyObject empty ) {
	}
	
	
	public Random() {
		__hx_ctor__Random(this);
	}
	
	
	protected static void __hx_ctor__Random(haxe.root.Random random) {
	}
	
	
	public static  <T> haxe.root.Array<T> shuffle(haxe.root.Array<T> a) {
		// A null array is returned as null without touching the random source.
		if (( (a != null) )) {
			{
				int index = 0;
				int length = a.length;
				while (( index < length )) {
					int i = index++;
					// j ranges over the whole array on every step. For example, length 4 gives
					// floor(4 * r), which is in 0..3.
					int j = ( ((int) (java.lang.Math.floor((((double) ((a.length - 1 + 1))) * java.lang.Math.random()))) ) );
					T tmp = a.__get(i);
					a.__set(i, a.__get(j));
					a.__set(j, tmp);
				}
				
			}
			
		}
		
		return a;
	}
	
	
}
