package unnamed;

/**
 * The vivo account provider, present only on the VIVO channel.
 */
public class VivoSdkRegistry {

    public static VivoSdkProvider getProvider() {
        if ("VIVO".equalsIgnoreCase(AppConfig.getInstance().getChannelId())) {
            return new VivoAccountService();
        }
        return null;
    }
}
