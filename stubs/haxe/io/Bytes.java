// Stand-in for the Haxe runtime (haxe.io.Bytes): a fixed-size byte buffer.
package haxe.io;

public class Bytes {
    public byte[] b;

    private Bytes(byte[] b) {
        this.b = b;
    }

    /** n zero bytes. */
    public static Bytes alloc(int n) {
        return new Bytes(new byte[n]);
    }

    /** Two lower-case hex digits per byte. */
    public String toHex() {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return sb.toString();
    }
}
