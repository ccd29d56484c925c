package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server protocol's encryption: AES (ECB, PKCS5 padding) with a 16-character key, carried as
 * Base64 text. A bad key or bad text throws IllegalStateException.
 */
public class CryptoHelper {

    public static final String DEFAULT_KEY = "m9Xq2Lr7Tb4Wc8Zk";

    public static String decrypt(String s) {
        return decrypt(s, DEFAULT_KEY);
    }

    public static String decrypt(String s, String key) {
        byte[] plain = run(Cipher.DECRYPT_MODE, key, Base64.decode(s, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    public static String encrypt(String s, String key) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, s.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
