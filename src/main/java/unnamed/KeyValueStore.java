/*
 * A string-keyed store of strings, ints, booleans and longs. Each value is read with a default
 * supplied by the caller. Keys can be removed one at a time, or all at once.
 */
package unnamed;

public interface KeyValueStore {

    String getString(String key, String defValue);

    void putString(String key, String value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    void remove(String key);

    void clear();
}
