package config;

/**
 * The one ad configuration of the app. adNetwork picks the ad network: "Admob", else IronSource.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    public String adNetwork = "Admob";

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return instance;
    }
}
