// Stand-in for the Haxe runtime (haxe.root.PCG32, the generator that Uuid draws from): a
// 64-bit LCG state with the PCG XSH-RR output, seeded from a secure random source.
package haxe.root;

public class PCG32 {
    private long state;
    private final long inc;

    public PCG32() {
        java.security.SecureRandom seed = new java.security.SecureRandom();
        inc = seed.nextLong() | 1;
        state = seed.nextLong();
    }

    /** A value in min..max, both included. */
    public int randomFromRange(int min, int max) {
        return (int) (min + Integer.toUnsignedLong(next()) % ((long) max - min + 1));
    }

    private int next() {
        long old = state;
        state = old * 6364136223846793005L + inc;
        int xorshifted = (int) (((old >>> 18) ^ old) >>> 27);
        int rot = (int) (old >>> 59);
        return Integer.rotateRight(xorshifted, rot);
    }
}
