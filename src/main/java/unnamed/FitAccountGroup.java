/*
 * Holds three account lists and a changed flag, and mergeAccounts joins the lists into one new
 * list.
 */
package unnamed;

import cn.dalrerel.bong.model.FitAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Fit account group
 */

public final class FitAccountGroup {
    public List<FitAccount> primaryAccounts;
    public List<FitAccount> secondaryAccounts;
    public List<FitAccount> tertiaryAccounts;
    public boolean changed = false;

    List<FitAccount> mergedAccounts;

    /**
     * Builds a fresh mergedAccounts on every call, adding primary, then secondary, then tertiary;
     * null or empty lists are skipped, duplicates across lists are kept, and the list returned is
     * the field itself, so the next call replaces it.
     */
    public final List<FitAccount> mergeAccounts() {
        mergedAccounts = new ArrayList<>();
        if (primaryAccounts != null && primaryAccounts.size() > 0) {
            mergedAccounts.addAll(primaryAccounts);
        }
        if (secondaryAccounts != null && secondaryAccounts.size() > 0) {
            mergedAccounts.addAll(secondaryAccounts);
        }
        if (tertiaryAccounts != null && tertiaryAccounts.size() > 0) {
            mergedAccounts.addAll(tertiaryAccounts);
        }
        return mergedAccounts;
    }
}
