// Stand-in for the Haxe runtime (haxe.lang.HaxeException): carries a thrown Haxe value (most
// often a message string) in obj.
package haxe.lang;

public class HaxeException extends RuntimeException {
    public Object obj;

    private HaxeException(Object obj) {
        super(String.valueOf(obj), obj instanceof Throwable ? (Throwable) obj : null);
        this.obj = obj;
    }

    /** A RuntimeException (HaxeException included) is returned as it is, not wrapped again. */
    public static RuntimeException wrap(Object obj) {
        return obj instanceof RuntimeException ? (RuntimeException) obj : new HaxeException(obj);
    }
}
