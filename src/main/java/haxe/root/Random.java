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
					// j ranges from i to the end of the array on each step. For example, length 4 at
					// i = 1 gives 1 + floor(3 * r), which is in 1..3.
					int j = ( i + ((int) (java.lang.Math.floor((((double) ((a.length - i))) * java.lang.Math.random()))) ) );
					T tmp = a.__get(i);
					a.__set(i, a.__get(j));
					a.__set(j, tmp);
				}
				
			}
			
		}
		
		return a;
	}
	
	
}
