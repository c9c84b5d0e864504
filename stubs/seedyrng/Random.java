// Stand-in for the haxelib seedyrng (seedyrng.Random): a seeded generator. A string seed is
// hashed (64-bit FNV-1a) into the state of a SplitMix64 generator, so the same seed always gives
// the same draws and shuffles. The generator argument is not used.
package seedyrng;

import haxe.root.Array;

public class Random {
    private long state;

    /** A null seed seeds from the clock; else seed is a Number. */
    public Random(Object seed, Object generator) {
        state = seed == null ? System.nanoTime() ^ System.currentTimeMillis() : ((Number) seed).longValue();
    }

    public void setStringSeed(String seed) {
        long h = 0xcbf29ce484222325L;
        for (byte b : seed.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            h = (h ^ (b & 0xFF)) * 0x100000001b3L;
        }
        state = h;
    }

    /** Shuffles a in place (Fisher-Yates). */
    public <T> void shuffle(Array<T> a) {
        for (int i = a.length - 1; i > 0; i--) {
            int j = randomInt(0, i);
            T x = a.__get(i);
            a.__set(i, a.__get(j));
            a.__set(j, x);
        }
    }

    /** A value in lower..upper, both included. */
    public int randomInt(int lower, int upper) {
        return (int) (lower + Long.remainderUnsigned(next(), (long) upper - lower + 1));
    }

    private long next() {
        long z = state += 0x9e3779b97f4a7c15L;
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return z ^ (z >>> 31);
    }
}
