/*
 * Holds process-wide app flags and caches in static fields, plus per-instance state reached
 * through a lazily created singleton. The flow-card list is loaded from FlowCardManager on the
 * first getFlowCards call and can be replaced with setFlowCards. getUserId falls back to the
 * signed-in user's id while the stored userId is still -1.
 */
package unnamed;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.domain.DomainBongBlock;
import cn.dalrerel.bong.model.FlowCardStruct;

import java.util.ArrayList;
import java.util.List;

public class AppState {
    public static final String TAG = AppState.class.getSimpleName();
    /**
     * Static cache shared by all callers. Null means not yet loaded, so the next getFlowCards call
     * reloads it.
     */
    private static ArrayList<FlowCardStruct> flowCards;
    public static AppState instance = null;
    public static volatile String lastCallState;
    public List<DomainBongBlock> blocks = null;
    public boolean isUpdateload = false;
    public boolean fitAccountChanged = false;
    public int userId = -1;

    public static boolean flagD;
    public static boolean enabledFlag;
    public static boolean membersChanged;
    public static boolean groupListChanged;
    public static boolean refreshGroupSetting;
    public static boolean forceRefresh;
    public static boolean fitDataChanged;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean heartIntervalChanged;

    /**
     * Stays "Android" until initPlatform replaces it with AppUtils.getUserAgent().
     */
    public static String platform = "Android";

    public static void initPlatform() {
        AppState.platform = AppUtils.getUserAgent();
    }

    static {
        AppState.flagD = false;
        AppState.flagH = false;
        AppState.flagI = false;
        AppState.enabledFlag = false;
        AppState.membersChanged = false;
        AppState.groupListChanged = false;
        AppState.heartIntervalChanged = false;
    }

    private AppState() {
    }

    /**
     * The static synchronized method and the inner block both lock the AppState class, so two
     * concurrent first calls cannot both create an instance.
     */
    public static synchronized AppState getInstance() {
        synchronized (AppState.class) {
            if (instance == null) {
                instance = new AppState();
            }
            return instance;
        }
    }

    /**
     * Locks on the instance, while static setFlowCards takes no lock. Passing null to setFlowCards
     * makes the next call here reload from FlowCardManager.
     */
    public final synchronized ArrayList<FlowCardStruct> getFlowCards() {
        if (flowCards == null) {
            flowCards = FlowCardManager.loadCardFlowList();
        }
        return flowCards;
    }

    public static void setFlowCards(ArrayList<FlowCardStruct> cards) {
        flowCards = cards;
    }

    public final int getUserId() {
        // -1 marks an unset id. The user's id is looked up on every such call and is never stored
        // into userId. With no user signed in, -1 is returned.
        if (this.userId == -1) {
            if (BongApp.getComponent().getUserManager().getUser() == null) {
                return this.userId;
            }
            return BongApp.getComponent().getUserManager().getUser().getId().intValue();
        }
        return this.userId;
    }

    public static void setEnabledFlag(boolean enabled) {
        enabledFlag = enabled;
    }

    public static boolean isEnabledFlag() {
        return enabledFlag;
    }
}
