/*
 * The id and register time live only in volatile static fields, so each process starts without
 * them.
 */
package unnamed;

/**
 * The registered user of this process.
 */
public class UserSession {

    private static volatile String userId;
    private static volatile long registerTime;

    public static void saveUserId(String id) {
        userId = id;
    }

    public static void saveRegisterTime(long time) {
        registerTime = time;
    }
}
