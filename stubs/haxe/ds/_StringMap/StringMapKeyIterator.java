// Stand-in for the Haxe runtime (haxe.ds._StringMap.StringMapKeyIterator): the keys of a
// StringMap, answered through Runtime.callField "hasNext" and "next".
package haxe.ds._StringMap;

import haxe.ds.StringMap;

public class StringMapKeyIterator<T> implements java.util.Iterator<String> {
    private final java.util.Iterator<String> keys;

    public StringMapKeyIterator(StringMap<T> map) {
        keys = map.keyIterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public String next() {
        return keys.next();
    }
}
