package cn.dalrerel.bong;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts as a new process of the app would. Robolectric gives every test a new Application, but the
 * support library's LocalBroadcastManager is one static object for the whole test run: the receivers of screens
 * and services that earlier tests left open stayed on it, and a broadcast that came late (a sync's last step,
 * say) made them act on the next test's app (a report reload under that test's user, whose server refusal
 * logged the user out). Before each test they are dropped, and so is BatteryUpdateReceiver's record of its one
 * registration there (the app's other process-wide hold on it).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ClassLoader app = Thread.currentThread().getContextClassLoader();
            Object manager = field(Class.forName("android.support.v4.content.LocalBroadcastManager", true, app), "mInstance").get(null);
            if (manager == null) {
                return; // the first test here: nothing was left
            }
            Map<?, ?> receivers = (Map<?, ?>) field(manager.getClass(), "mReceivers").get(manager);
            synchronized (receivers) {
                receivers.clear();
                ((Map<?, ?>) field(manager.getClass(), "mActions").get(manager)).clear();
                ((Collection<?>) field(manager.getClass(), "mPendingBroadcasts").get(manager)).clear();
            }
            Class<?> battery = Class.forName("cn.dalrerel.bong.receiver.BatteryUpdateReceiver", true, app);
            Object receiver = field(battery, "instance").get(null);
            ((java.util.concurrent.atomic.AtomicBoolean) field(battery, "registered").get(receiver)).set(false);
            ((Collection<?>) field(battery, "listeners").get(receiver)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
