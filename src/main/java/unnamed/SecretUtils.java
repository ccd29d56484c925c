package unnamed;

/**
 * Panda hides its native library's name in an encrypted literal. The library is not part of this
 * project and the name is not decoded here, so decrypt refuses.
 */
public class SecretUtils {

    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("the hidden library name is not decoded");
    }
}
