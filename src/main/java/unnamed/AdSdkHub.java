package unnamed;

/**
 * Holds the user's consent for the SDKs. It is the agreement AppConfig stores, so it survives
 * restarts.
 */
public class AdSdkHub {

    private static final AdSdkHub instance = new AdSdkHub();

    public static AdSdkHub getInstance() {
        return instance;
    }

    public void setAgreed(boolean agreed) {
        AppConfig.getInstance().setProtoUserAgreement(agreed);
    }

    public boolean isAgreed() {
        return AppConfig.getInstance().isProtoUserAgreement();
    }
}
