/*
 * Keeps an in-memory list of fit accounts mirrored from the FitUser table and tracks which one is
 * the admin. The constructor fills the list from the database, and saveAccount() and resetAll()
 * then change the list and the table together. Write through these methods rather than through the
 * public dao or list, or the two drift apart. Lookups read only the list, and getAdminAccount()
 * builds an account from the logged-in user when no admin is held.
 */
package unnamed;

import android.text.TextUtils;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.db.FitUserDao;
import cn.dalrerel.bong.model.FitAccount;
import cn.dalrerel.bong.model.User;

import java.util.ArrayList;
import java.util.List;

public final class FitAccountManager {
    public List<FitAccount> fitAccounts = new ArrayList<>();
    /**
     * Set from any loaded or saved account whose isAdmin() is true; null means no admin is held.
     */
    private FitAccount adminAccount = null;
    public FitUserDao dao;

    public FitAccountManager(FitUserDao fitUserDao) {
        this.dao = fitUserDao;
        loadFromDb();
    }

    private void loadFromDb() {
        // Rows come back ordered by FitId ascending, so if several rows are admins, the last one
        // in that order ends up in adminAccount.
        List<FitAccountDbModel> list = dao.queryBuilder().orderAsc(FitUserDao.Properties.FitId)
            .build().forCurrentThread().list();
        if (list == null) list = new ArrayList<>();
        // The list is cleared here but adminAccount is not, so a reload keeps the earlier admin
        // unless a loaded row replaces it.
        fitAccounts.clear();
        if (list.size() > 0) {
            for (FitAccountDbModel dbModel : list) {
                new StringBuilder("loadFromDb: fitUser = ")
                    .append(dbModel.id)
                    .append(", fitId = ")
                    .append(dbModel.subId);
                FitAccount fitAccount = new FitAccount().copyModel(dbModel);
                if (fitAccount.isAdmin()) {
                    adminAccount = fitAccount;
                }
                fitAccounts.add(fitAccount);
            }
        }
        new StringBuilder("loadFromDb: mAllFitAccount = ").append(fitAccounts);
    }

    /**
     * Returns the account with a matching id, or otherwise the admin account, so the result is
     * never null. For example, findById(42) with no account 42 yields the stored admin or one
     * built from the user.
     */
    public final FitAccount findById(int id) {
        if (fitAccounts.size() > 0) {
            for (FitAccount fitAccount : fitAccounts) {
                if (fitAccount.getId() == id) {
                    return fitAccount;
                }
            }
            return getAdminAccount();
        } else {
            return getAdminAccount();
        }
    }

    /**
     * Unlike findById, this returns null when no account has the sub id.
     */
    public final FitAccount findBySubId(int subId) {
        if (fitAccounts.size() > 0) {
            for (FitAccount fitAccount : fitAccounts) {
                if (fitAccount.getSubId() == subId) {
                    return fitAccount;
                }
            }
        }
        return null;
    }

    public final FitAccount getAdminAccount() {
        FitAccount account;
        if (adminAccount == null) {
            // no stored admin: build one from the logged-in user, without caching it
            User user = BongApp.getComponent().getUserManager().getUser();
            account = new FitAccount();
            account.setId(0);
            account.setEnable(true);
            account.setParentUserId(user.getId());
            account.setAdmin(true);
            account.setBirthday(user.getBirthday());
            // A user gender of "2" maps to 1; any other text, null included, maps to 0.
            account.setGender(
                TextUtils.equals(user.getGender(), "2") ? 1 : 0);
            account.setHeight(user.getHeight());
            account.setName(user.getName());
        } else {
            account = adminAccount;
        }
        return account;
    }

    /**
     * Clears the list, the table and the admin, then inserts the given accounts in one transaction
     * and reloads, so the table holds only the new set. A null or empty list leaves the list and
     * the table both empty.
     */
    public final void resetAll(List<FitAccount> fitAccountList) {
        fitAccounts.clear();
        dao.deleteAll();
        adminAccount = null;
        new StringBuilder("resetAllFitAccount:").append(fitAccounts.size());
        if (fitAccountList != null && fitAccountList.size() > 0) {
            new StringBuilder("resetAllFitAccount: size = ").append(fitAccountList.size());
            List<FitAccountDbModel> dbModelList = new ArrayList<>(fitAccountList.size());
            for (FitAccount fitAccount : fitAccountList) {
                dbModelList.add(fitAccount.copyDbModel());
            }
            dao.insertOrReplaceInTx(dbModelList);
            loadFromDb();
        }
    }

    public final void saveAccount(FitAccount fitAccount) {
        new StringBuilder("saveFitAccount: fitAccount = ").append(fitAccount);
        if (fitAccount != null) {
            if (fitAccount.isAdmin()) {
                adminAccount = fitAccount;
            }
            int size = fitAccounts.size();
            int index = 0;
            for (; index < size; index++) {
                FitAccount account = fitAccounts.get(index);
                // An entry matches on equal id, or when both accounts are admins, so a new admin
                // replaces the old one in place. For example, with [admin id 0, id 5], saving an
                // admin with id 9 overwrites index 0.
                if (fitAccount.getId() == account.getId() || (fitAccount.isAdmin()
                    && account.isAdmin())) {
                    fitAccounts.remove(index);
                    fitAccounts.add(index, fitAccount);
                    break;
                }
            }
            if (index == size) {
                fitAccounts.add(fitAccount);
                new StringBuilder("saveFitAccount: mAllFitAccount.add(fitAccount), 新增account =")
                    .append(
                        fitAccount.getId());
            }
            // The row is written with insert-or-replace, whether the account was appended or
            // replaced an entry.
            dao.insertOrReplace(fitAccount.copyDbModel());
        }
    }

}
