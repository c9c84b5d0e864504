/*
 * Builds random version-4 UUID strings. v4 creates a single PCG32 on first use and keeps it, fills
 * 16 bytes with values in 0..255, overwrites the version and variant bits, and passes the bytes to
 * unparse. unparse splits the 32-character hex form of the bytes into groups of 8-4-4-4-12
 * characters joined by dashes.
 */
package haxe.root;

import haxe.io.Bytes;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;

public class Uuid extends HxObject {
	/**
	 * Created on first use by v4 and then reused, so successive UUIDs draw from one generator
	 * sequence.
	 */
	public static haxe.root.PCG32 rng;
	
	public Uuid( EmptyObject empty ) {
	}
	
	
	public Uuid() {
		__hx_ctor__Uuid(this);
	}
	
	
	protected static void __hx_ctor__Uuid(haxe.root.Uuid uuid) {
	}
	
	
	public static java.lang.String v4(Bytes prev) {
		if (( haxe.root.Uuid.rng == null )) {
			haxe.root.Uuid.rng = new haxe.root.PCG32();
		}
		
		Bytes bytes = ( Bytes.alloc(16) );
		// Each value in 0..255 is narrowed to a byte, so values above 127 are stored as negative
		// numbers with the same bits.
		bytes.b[0] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[1] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[2] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[3] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[4] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[5] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[6] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[7] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[8] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[9] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[10] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[11] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[12] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[13] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[14] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		bytes.b[15] = (byte) haxe.root.Uuid.rng.randomFromRange(((int) (0) ), ((int) (255) ));
		// version 4 in the high nibble of byte 6
		int value = ((int) (64))&0xFF;
		int mask = (((int) (1)) << 4) - 1;
		// Keeps the low 4 bits and ORs in 0x40. For example, 0xA7 & 0x0F = 0x07, then | 0x40 =
		// 0x47, so the third dash group always starts with 4.
		bytes.b[6] = ((byte) (((int) (((int) (((int) (bytes.b[6])&0xFF)) & mask) | value)&0xFF) ));
		// variant bits 10xxxxxx in byte 8
		int value1 = ((int) (128))&0xFF;
		int mask1 = (((int) (1)) << 6) - 1;
		// Keeps the low 6 bits and sets the top two bits to 10. For example, 0xFF & 0x3F = 0x3F,
		// then | 0x80 = 0xBF, so the fourth group always starts with a hex digit from 8 to b.
		bytes.b[8] = ((byte) (((int) (((int) (((int) (bytes.b[8])&0xFF)) & mask1) | value1)&0xFF) ));
		return haxe.root.Uuid.unparse(bytes);
	}
	
	
	public static java.lang.String unparse(Bytes bytes) {
		java.lang.String hex = ( bytes.toHex() );
		// The 16 bytes give 32 hex characters, cut at offsets 0, 8, 12, 16 and 20 with lengths 8,
		// 4, 4, 4 and 12. The result is 36 characters with four dashes.
		return ( ( ( ( ( ( ( ( ((java.lang.String) (haxe.lang.Runtime.toString(StringExt.substr(hex, 0, ((java.lang.Number) (((int) (8)) ) ))) )) + "-" ) + haxe.lang.Runtime.toString(StringExt.substr(hex, 8, ((java.lang.Number) (((int) (4)) ) ))) ) + "-" ) + haxe.lang.Runtime.toString(StringExt.substr(hex, 12, ((java.lang.Number) (((int) (4)) ) ))) ) + "-" ) + haxe.lang.Runtime.toString(StringExt.substr(hex, 16, ((java.lang.Number) (((int) (4)) ) ))) ) + "-" ) + haxe.lang.Runtime.toString(StringExt.substr(hex, 20, ((java.lang.Number) (((int) (12)) ) ))) );
	}
	
	
}
