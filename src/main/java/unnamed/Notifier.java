package unnamed;

/**
 * Device notification sink. Each implementation decides which events produce packets.
 */
public interface Notifier {
    void addIncomingCall(String name, String content);
    void addMissedCall(String name, String id);
    void removeIncomingCall(String name, String id);
    void addNotification(String packageName, String appName, int level, int model);
    void removeNotification(int unreliable, int id);
    void addSmsNotification(String date, String number, int name);
}
