package app.diagnose.core.config;

/**
 * The login the diagnosis runs under.
 */
public class AppConfig {
    public static String loginToken = "";
    public static String loginCc = "";
}
