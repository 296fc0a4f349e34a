/*
 * Operations for forwarding calls, app notifications and SMS to the band. CallNotifier,
 * ProtoNotifier and XNotifier each encode them in their own format.
 */
package unnamed;

public interface Notifier {
    void addIncomingCall(String name, String phone);
    void addMissedCall(String name, String phone);
    void removeIncomingCall(String name, String phone);
    void addNotification(String appName, String message, int id, int appId);
    void removeNotification(int id, int appId);
    void addSmsNotification(String sender, String content, int senderId);
}
