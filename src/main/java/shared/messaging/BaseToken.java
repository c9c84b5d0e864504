package shared.messaging;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encrypted token. A subclass names its type and turns its data into a string and back; this
 * class encrypts the type and the data (AES, with a key made from the SHA-256 of the key string
 * and a random IV in front of the cipher text), signs the IV and cipher text with an HMAC-SHA256
 * of the digest's other half behind them, and encodes the bytes as text.
 */
public abstract class BaseToken {
    private static final int BLOCK = 16;
    private static final int MAC = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    private String key;

    protected BaseToken() {
    }

    /** A new token that getEncryptedStringForm will encrypt with this key. */
    protected BaseToken(String key) throws TokenException {
        if (key == null || key.length() == 0) {
            throw new TokenException("No encryption key");
        }
        this.key = key;
    }

    /** Reads a token from its encrypted string form, trying each key in turn. */
    protected BaseToken(String cipherText, List<String> keys) throws TokenException {
        if (cipherText == null || cipherText.length() < 2 || keys == null) {
            throw new TokenException("Invalid token");
        }
        byte[] data;
        try {
            data = decode(cipherText);
        } catch (RuntimeException e) {
            throw new TokenException("Invalid token");
        }
        for (String k : keys) {
            String plain;
            try {
                plain = crypt(Cipher.DECRYPT_MODE, k, data);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                continue;
            }
            if (plain.startsWith(getType())) {
                this.key = k;
                parseString(plain.substring(getType().length()));
                return;
            }
        }
        throw new TokenException("Invalid token");
    }

    /** The code that marks this kind of token inside the cipher text. */
    protected abstract String getType();

    /** This token's data as a string. */
    protected abstract String makeString();

    /** Sets this token's data from the string that makeString made. */
    protected abstract void parseString(String data) throws TokenException;

    public String getEncryptedStringForm() throws TokenException {
        try {
            byte[] iv = new byte[BLOCK];
            RANDOM.nextBytes(iv);
            Cipher c = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] body = c.doFinal((getType() + makeString()).getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, BLOCK + body.length + MAC);
            System.arraycopy(body, 0, all, BLOCK, body.length);
            System.arraycopy(mac(key, all, BLOCK + body.length), 0, all, BLOCK + body.length, MAC);
            return encode(all);
        } catch (GeneralSecurityException e) {
            throw new TokenException("Could not encrypt the token", e);
        }
    }

    /** The encrypted bytes as text; URL-safe Base64 unless a subclass chooses otherwise. */
    protected String encode(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /** Reverses encode. */
    protected byte[] decode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    /**
     * The bytes of a number written in the given radix (a signed BigInteger), padded in front with
     * its sign byte to a whole number of cipher blocks, as the encrypted bytes were.
     */
    protected byte[] decodeAndPad(String text, int radix) {
        BigInteger bi = new BigInteger(text, radix);
        byte[] raw = bi.toByteArray();
        int length = (raw.length + BLOCK - 1) / BLOCK * BLOCK;
        byte[] padded = new byte[length];
        Arrays.fill(padded, 0, length - raw.length, (byte) (bi.signum() < 0 ? -1 : 0));
        System.arraycopy(raw, 0, padded, length - raw.length, raw.length);
        return padded;
    }

    /** A 15-character id shortened: its 3-character prefix, then its number without leading zeros. */
    protected String compressId(String id) {
        if (id == null || id.length() <= 3) {
            return id;
        }
        int i = 3;
        while (i < id.length() - 1 && id.charAt(i) == '0') {
            i++;
        }
        return id.substring(0, 3) + id.substring(i);
    }

    /** Reverses compressId: the number is padded with zeros back to 15 characters. */
    protected String decompressId(String id) {
        if (id == null || id.length() <= 3 || id.length() >= 15) {
            return id;
        }
        StringBuilder sb = new StringBuilder(15).append(id, 0, 3);
        for (int i = id.length(); i < 15; i++) {
            sb.append('0');
        }
        return sb.append(id, 3, id.length()).toString();
    }

    private static String crypt(int mode, String key, byte[] data) throws GeneralSecurityException {
        if (data.length < 2 * BLOCK + MAC) {
            throw new GeneralSecurityException("too short");
        }
        int signed = data.length - MAC;
        if (!MessageDigest.isEqual(mac(key, data, signed), Arrays.copyOfRange(data, signed, data.length))) {
            throw new GeneralSecurityException("bad signature");
        }
        Cipher c = cipher(mode, key, Arrays.copyOf(data, BLOCK));
        return new String(c.doFinal(data, BLOCK, signed - BLOCK), StandardCharsets.UTF_8);
    }

    private static byte[] mac(String key, byte[] data, int length) throws GeneralSecurityException {
        byte[] k = keyDigest(key);
        Mac m = Mac.getInstance("HmacSHA256");
        m.init(new SecretKeySpec(k, BLOCK, BLOCK, "HmacSHA256"));
        m.update(data, 0, length);
        return m.doFinal();
    }

    /** The SHA-256 of the key string: its first half keys the cipher, its second the HMAC. */
    private static byte[] keyDigest(String key) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] k = keyDigest(key);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, 0, BLOCK, "AES"), new IvParameterSpec(iv));
        return c;
    }
}
