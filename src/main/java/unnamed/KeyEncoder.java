package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * One-way encoding of store keys: the MD5 of the key in hex. The same key always gives the same
 * text, and there is no way back.
 */
public class KeyEncoder {

    public static String encrypt(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return key;
        }
    }
}
