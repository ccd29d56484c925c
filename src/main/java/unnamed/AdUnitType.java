/*
 * The ad types, each carrying a fixed numeric id from 1 to 6.
 */
package unnamed;

public enum AdUnitType {
    SPLASH(1), INTERSTITIAL(2), INTERSTITIALFULL(3), FULL_SCREEN_VIDEO(4), REWARDED_VIDEO(5), NATIVE(6);

    private final int id;

    AdUnitType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
