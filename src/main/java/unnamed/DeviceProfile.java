package unnamed;

/**
 * The bound band's gesture, as the gesture help reads it: the bands that take gestures (the
 * UserManager's isGestureSupported) are worked by a click gesture, the others by the default wrist
 * motion.
 */
public final class DeviceProfile {
    private final UserManager userManager;

    public DeviceProfile(UserManager userManager) {
        this.userManager = userManager;
    }

    public boolean isDefaultGesture() {
        return !userManager.isGestureSupported();
    }

    public boolean isClickGesture() {
        return userManager.isGestureSupported();
    }
}
