package app.launch;

/**
 * The software launcher of the device.
 */
public class LaunchManager {
    private static final LaunchManager INSTANCE = new LaunchManager();

    public static LaunchManager getInstance() {
        return INSTANCE;
    }
}
