package social.base.net;

/**
 * The keyword of the running search, null without one.
 */
public class SearchKeyHolder {
    public static String keyword;
}
