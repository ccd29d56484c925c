package unnamed;

/**
 * The ad unit id of each ad type, as AppConfig stores it. The target names the placement for the
 * log only: all placements of a type share its id.
 */
public class AdUnitIdConfig {

    private static final AdUnitIdConfig instance = new AdUnitIdConfig();

    public static AdUnitIdConfig getInstance() {
        return instance;
    }

    public String getAdUnitId(AdUnitType type, String target) {
        String id = AppConfig.getInstance().getAdUnitId(type);
        AdLog.d("AdUnitIdConfig", type + " " + target + ": " + id);
        return id;
    }
}
