// Stand-in for the Haxe runtime (haxe.IMap): the map interface. keys() and iterator() give
// iterators that Runtime.callField answers for "hasNext" and "next".
package haxe;

public interface IMap<K, V> {
    /** null when k is missing. */
    V get(K k);

    void set(K k, V v);

    boolean exists(K k);

    Object keys();

    /** The values. */
    Object iterator();
}
