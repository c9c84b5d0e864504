/*
 * Holds the most recent Throwable separately for each thread in a ThreadLocal: setException stores
 * it and currentException reads back that thread's value, which is null until set.
 */
package haxe.lang;

public class Exceptions extends HxObject {
	public static ThreadLocal<Throwable> exception = new ThreadLocal<Throwable>();
	
	public Exceptions( haxe.lang.EmptyObject empty ) {
	}
	
	
	public Exceptions() {
		__hx_ctor_haxe_lang_Exceptions(this);
	}
	
	
	protected static void __hx_ctor_haxe_lang_Exceptions(haxe.lang.Exceptions exceptions) {
	}
	
	
	public static void setException(java.lang.Throwable e) {
		haxe.lang.Exceptions.exception
			.set(e);
	}
	
	
	public static java.lang.Throwable currentException() {
		return haxe.lang.Exceptions.exception
			.get();
	}
	
	
}
