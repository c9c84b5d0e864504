// Stand-in for the Haxe runtime (haxe.lang.EmptyObject): the marker passed to the generated
// constructors that skip initialisation.
package haxe.lang;

public enum EmptyObject {
    EMPTY
}
