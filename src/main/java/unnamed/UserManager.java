/*
 * Keeps the signed-in user's record and login flag cached in memory and stored through HawkUtil,
 * and runs the login, avatar and profile-update requests against BongService. The fields user,
 * loggedIn and preference are filled lazily from the store and rewritten together by saveUser and
 * setPreference, so every read goes through getUser or getPreference. Login runs in a fixed order:
 * the login request, a wipe of local data when the account changes, saveUser, then five follow-up
 * requests merged together, and last loadBindInfo, which alone reports success. Avatar methods
 * share one per-user stored AvatarModel, and the band-type queries read the cached user's
 * bindings.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.dalrerel.bong.BongApp;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.api.BongService;
import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.model.AvatarModel;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.BindInfo;
import cn.dalrerel.bong.model.BindInfoResult;
import cn.dalrerel.bong.model.Bong;
import cn.dalrerel.bong.model.FamilyInfo;
import cn.dalrerel.bong.model.FlowCardStruct;
import cn.dalrerel.bong.model.LoginInfo;
import cn.dalrerel.bong.model.QQAuthData;
import cn.dalrerel.bong.model.SettingInfo;
import cn.dalrerel.bong.model.SettingItem;
import cn.dalrerel.bong.model.User;
import cn.dalrerel.bong.model.UserPreference;
import cn.dalrerel.bong.sport.ManualSportService;
import cn.dalrerel.bong.sync.SyncService;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Hex;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Manages the current user: login state, profile, preferences and avatar.
 */
public final class UserManager {

  /**
   * Keys for each stored value. The avatar key gets the user id appended in saveAvatar and
   * getAvatar, so each account keeps its own entry. The AES key is the only entry that login puts
   * back after it clears the store.
   */
  private static final String HAWK_KEY_USER = "hawk_user_data";
  private static final String HAWK_KEY_LOGIN_STATE = "hawk_logined";
  private static final String HAWK_KEY_QQ_AUTH_DATA = "hawk_qq_auth_data";
  private static final String HAWK_KEY_SHOW_FIT_SETUP = "hawk_show_fit_setup";
  private static final String HAWK_KEY_KG_OR_JIN = "hawk_kg_or_jin";
  private static final String HAWK_KEY_AVATAR = "hawk_user_avatar";
  private static final String HAWK_KEY_LOGIN_NAME = "hawk_user_login";
  private static final String HAWK_KEY_AES = "hawk_user_aes_key";
  private static final String HAWK_KEY_USER_DIRTY = "hawk_user_dirty";

  /**
   * The stored user and login flag are read only while the cache is null, so a null result means
   * nothing is stored and each such call reads the store again. Once a user is cached, it is
   * returned without another read.
   */
  public User getUser() {
    if (user == null) {
      fetchUser();
    }
    return user;
  }

  /**
   * Loaded from HawkStore on first use. If the store yields null, the next call reads it again.
   */
  public UserPreference getPreference() {
    if (preference == null) {
      preference = HawkStore.getUserPreference();
    }
    return preference;
  }

  /**
   * Cache and store are written together so that getPreference never returns an older copy than
   * the one just set.
   */
  public void setPreference(UserPreference preference) {
    this.preference = preference;
    HawkStore.setUserPreference(preference);
  }

  /**
   * Login, settings, preference, avatar, fit-user, bind-info, upload and profile requests go
   * through this field. Family data and the firmware version use BongApp.getComponent().getApi()
   * instead.
   */
  BongService service;

  public UserManager(BongService service) {
    this.service = service;
  }

  /**
   * In-memory copies; null means not read yet, not necessarily absent.
   */
  private User user;
  private UserPreference preference;

  /**
   * Set by saveUser and clearLogin, or loaded by fetchUser. isLoggedIn needs it to be true and a
   * user to be present.
   */
  private boolean loggedIn = false;

  /**
   * Updates the cache and both stored keys under one lock, so a saved user always counts as logged
   * in. Profile setters, login and loadBindInfo all rely on this.
   */
  public synchronized void saveUser(@NonNull User user) {
    this.user = user;
    loggedIn = true;
    HawkUtil.put(HAWK_KEY_USER, user);
    HawkUtil.put(HAWK_KEY_LOGIN_STATE, true);
  }

  /**
   * Clears only the flag. The user record stays cached and stored, so getUser still returns it and
   * the next login can compare ids against it.
   */
  public synchronized void clearLogin() {
    loggedIn = false;
    HawkUtil.put(HAWK_KEY_LOGIN_STATE, false);
  }

  public synchronized void saveQqAuthData(QQAuthData qqAuthData) {
    HawkUtil.put(HAWK_KEY_QQ_AUTH_DATA, qqAuthData);
  }

  public synchronized void saveShowFitSetup(boolean showFitSetup) {
    HawkUtil.put(HAWK_KEY_SHOW_FIT_SETUP, showFitSetup);
  }

  /**
   * This flag and the fit-setup flag read back as false when they have never been written.
   */
  public synchronized void saveKgOrJin(boolean kgOrJin) {
    HawkUtil.put(HAWK_KEY_KG_OR_JIN, kgOrJin);
  }

  public synchronized boolean isKgOrJin() {
    return HawkUtil.getOrDefault(HAWK_KEY_KG_OR_JIN, false);
  }

  public synchronized boolean isShowFitSetup() {
    return HawkUtil.getOrDefault(HAWK_KEY_SHOW_FIT_SETUP, false);
  }

  /**
   * Null when no QQ data was saved or after login wiped the store for a new account.
   */
  public synchronized QQAuthData getQqAuthData() {
    return HawkUtil.getOrDefault(HAWK_KEY_QQ_AUTH_DATA, null);
  }

  /**
   * Called only from getUser when the cache is null. It reloads the user and the flag together so
   * the two stay consistent.
   */
  private synchronized User fetchUser() {
    user = HawkUtil.getOrDefault(HAWK_KEY_USER, null);
    loggedIn = HawkUtil.getOrDefault(HAWK_KEY_LOGIN_STATE, false);
    return user;
  }

  /**
   * Needs a current user, because the key takes its id: an id of 42 stores under
   * "hawk_user_avatar42". loadAvatar passes null here when an image fails to load.
   */
  public synchronized void saveAvatar(AvatarModel file) {
    HawkUtil.put(HAWK_KEY_AVATAR + getUser().getId(), file);
  }

  /**
   * Null when nothing was saved for this user's id or when a failed load stored null.
   */
  public synchronized AvatarModel getAvatar() {
    return (AvatarModel) HawkUtil.get(HAWK_KEY_AVATAR + getUser().getId());
  }

  /**
   * login writes the new user's login name here right after saveUser; getSavedPhone reads it back.
   */
  public synchronized void saveLoginName(String loginName) {
    HawkUtil.put(HAWK_KEY_LOGIN_NAME, loginName);
  }

  /**
   * The login name (phone number) of the last login, for the login form.
   */
  public synchronized String getSavedPhone() {
    return HawkUtil.getOrDefault(HAWK_KEY_LOGIN_NAME, "");
  }

  /**
   * Profile edits change the stored user at once; the dirty flag marks them as not yet uploaded.
   */
  public synchronized void setGender(String gender) {
    // The cached object is changed first, then saveUser writes it and also sets the login flag to
    // true, and last the dirty flag is raised. The other three setters follow the same order.
    getUser().setGender(gender);
    saveUser(getUser());
    setUserDirty(true);
  }

  public synchronized void setHeight(Integer height) {
    getUser().setHeight(height);
    saveUser(getUser());
    setUserDirty(true);
  }

  public synchronized void setWeight(Float weight) {
    getUser().setWeight(weight);
    saveUser(getUser());
    setUserDirty(true);
  }

  public synchronized void setBirthday(Integer birthday) {
    getUser().setBirthday(birthday);
    saveUser(getUser());
    setUserDirty(true);
  }

  /**
   * Raised by each of the four profile setters.
   */
  public synchronized void setUserDirty(boolean dirty) {
    HawkUtil.put(HAWK_KEY_USER_DIRTY, dirty);
  }

  /**
   * Server replies can end the session (codes 1002 and 5100, see BaseModel) only while one is
   * open.
   */
  public boolean needsSecurityCheck() {
    // Gives the same result as isLoggedIn: a stored user plus a true flag.
    return isLoggedIn();
  }

  /**
   * Returns the switch of the first card whose type equals the message card type. A null list or
   * no matching card gives false, and any later card of the same type is never looked at.
   */
  public static boolean isMessageCardOn() {
    // default is off.
    ArrayList<FlowCardStruct> cards = AppState.getInstance().getFlowCards();
    if (cards != null) {
      for (final FlowCardStruct card : cards) {
        if (card.getType() == CardType.MESSAGE.getType()) {
          return card.isOnOff();
        }
      }
    }
    return false;
  }

  /**
   * Same scan as isMessageCardOn, matching the TEL card type instead.
   */
  public static boolean isTelCardOn() {
    // default is off.
    ArrayList<FlowCardStruct> cards = AppState.getInstance().getFlowCards();
    if (cards != null) {
      for (final FlowCardStruct card : cards) {
        if (card.getType() == CardType.TEL.getType()) {
          return card.isOnOff();
        }
      }
    }
    return false;
  }

  /**
   * Login state and weather code are always cleared; sync, services and jobs are stopped only
   * while the band or the scale is connected.
   */
  public void logout() {
    // The flag is cleared before any device teardown. The user record, preference and stored
    // avatar are left in place.
    clearLogin();
    HawkStore.clearWeatherCode();
    final Context context = BongApp.getComponent().getContext();
    // The BLE manager cancels and resets before the connection manager disconnects, and both
    // services are stopped after that.
    if (BongApp.getComponent().getBleManager().isConnected() || BongApp.getComponent().getConnectionManager().isConnected()) {
      BongApp.getComponent().getBleManager().cancelAll();
      BongApp.getComponent().getBleManager().reset();
      BongApp.getComponent().getConnectionManager().disconnect();
      context.stopService(new Intent(context, SyncService.class));
      context.stopService(new Intent(context, ManualSportService.class));
      // JobScheduler exists only from API 21, so older devices skip this step. cancelAll drops
      // every job this app has scheduled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancelAll();
      }
    }
  }

  /**
   * getUser may read the store first, so this can be called before anything else has loaded the
   * user.
   */
  public boolean isLoggedIn() {
    return getUser() != null && loggedIn;
  }

  /**
   * Returns false without contacting the server when the file can't be opened or hashed. Otherwise
   * it starts the upload and returns true at once, and the outcome reaches observer on the main
   * thread. The request carries the digest and the whole file as lowercase hex text, so the body
   * is twice the file size: a 10 000-byte image becomes 20 000 characters. imageType is always
   * "png", whatever the file holds.
   */
  public boolean uploadAvatar(File file, @NonNull Observer<BaseModel<String>> observer) {
    // An empty digest gives an empty string, which the check below rejects.
    String md5 = "";
    FileInputStream is = null;
    try {
      is = new FileInputStream(file);
      byte[] digest = StreamMd5Util.computeMd5(is);
      md5 = new String(Hex.encodeHex(digest, true));
      is.close();
    } catch (NoSuchAlgorithmException | IOException e) {
      return false;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
    if (TextUtils.isEmpty(md5)) {
      return false;
    }
    LoginedParams params = new LoginedParams();

    params.append("md5", md5);
    params.append("imageType", "png");

    // The file is read a second time, in full, after hashing; large files are held in memory twice
    // over as bytes and hex text.
    byte[] data = FileUtils.readFileBytes(file);
    params.append("file", new String(Hex.encodeHex(data, true)));
    // The request runs on the IO scheduler and the observer is called on the main thread.
    service.uploadAvatar(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    return true;
  }

  /**
   * Bad arguments throw instead of reaching the callback. The returned subscription covers only
   * the login request; the follow-up merge and loadBindInfo subscribe on their own, so
   * unsubscribing it doesn't stop them. The result is null when no AES key could be made.
   */
  public Subscription login(Context context, String name, String pwd,
      LoginCallback callback) {
    Subscription subscription = null;
    if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
      throw new IllegalArgumentException("Wrong param:context is null or login ,pwd is null");
    }
    // The new key is sent as "key" with the name and password. When it is null, the error goes to
    // the callback at once on the calling thread, and no request is made.
    String aesKey = KeyManager.generateAesKey();
    if (aesKey == null) {
      callback.onLoginError("U_CODE_1", "onError", new RuntimeException("put ase key error"));
    } else {
      LoginParams params = new LoginParams();
      params.append("name", name).append("pwd", pwd).append("key", aesKey);
      params.setoSign(name);
      // The IMEI and AppState.platform go with the request alongside the parameters.
      String imei = AppUtils.getImei(context);
      subscription = service.login(params, imei, AppState.platform)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<BaseModel<LoginInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              Log.e("UserCenter", "onError ", e);
              if (callback != null) {
                callback.onLoginError("U_CODE_1", "onError", e);
              }
            }

            @Override
            public void onNext(final BaseModel<LoginInfo> model) {
              // Only a successful reply continues; otherwise the else branch clears the flag and
              // passes on the server's code and message.
              if (model.success()) {
                final LoginInfo info = model.getResult();
                // Reported with the same code and text as a reply without a user.
                if (info == null) {
                  if (callback != null) {
                    callback.onLoginError("U_CODE_2", "user info is null", null);
                  }
                  return;
                }
                final User user = info.getUser();
                if (user == null) {
                  clearLogin();
                  if (callback != null) {
                    callback.onLoginError("U_CODE_2", "user info is null", null);
                  }
                  return;
                }
                //检查id是否相同,如果不同就清理下之前的数据库
                boolean isSameuser = (getUser() != null && user != null)
                    &&
                    (getUser().getId() != null && user.getId() != null)
                    &&
                    (getUser().getId().compareTo(user.getId()) == 0);
                // Differing ids, or a missing user or id on either side, count as a new account: a
                // stored id 7 with a new id 9 wipes, while 7 with 7 keeps the data. The comparison
                // runs before saveUser, so getUser still holds the previous account.
                if (!isSameuser) {
                  // Twelve DAOs are emptied, covering band data, settings, family, config, heart,
                  // trainer and fit data.
                  BongApp.getComponent().getBongBlockDao().deleteAll();
                  BongApp.getComponent().getSportSummeryDao().deleteAll();
                  BongApp.getComponent().getCurveDao().deleteAll();
                  BongApp.getComponent().getRawDataDao().deleteAll();
                  BongApp.getComponent().getDbSettingDao().deleteAll();
                  BongApp.getComponent().getWaitingBlockDao().deleteAll();

                  BongApp.getComponent().getDbFamilyDao().deleteAll();
                  BongApp.getComponent().getDbConfigDao().deleteAll();

                  BongApp.getComponent().getHeartDao().deleteAll();
                  BongApp.getComponent().getRunTrainerDao().deleteAll();
                  BongApp.getComponent().getFitWeightDao().deleteAll();
                  BongApp.getComponent().getFitUserDao().deleteAll();
                  // Everything under HawkUtil is cleared, including the previous user, QQ data,
                  // login name and avatar entries. The AES entry is read first and written back so
                  // that it survives.
                  String oldAesKey = HawkUtil.getOrDefault(HAWK_KEY_AES, null);
                  HawkUtil.clear();
                  HawkUtil.put(HAWK_KEY_AES, oldAesKey);
                }
                // Copied before saveUser so the stored record carries it. updateUserInfo sets it
                // to false after a successful id change.
                user.setBongIdChangeable(info.isBongIdChangeable());
                //登录成功
                saveUser(user);
                saveLoginName(user.getLoginName());
                // The card fetch runs on its own and doesn't hold back the login callback. Cards
                // are marked synced whether or not the fetch succeeds, and the list is saved only
                // on success.
                FlowCardManager manager = new FlowCardManager();
                manager.fetchCardList(
                    new FlowCardManager.ResultCallback() {
                      @Override
                      public void onSuccess(ArrayList<FlowCardStruct> array) {
                        manager.markCardSynced();
                        manager.saveCardFlowList(array);
                      }

                      @Override
                      public void onFailure() {
                        manager.markCardSynced();
                      }
                    });
                LoginedParams loginedParams = new LoginedParams();

                // Built here, but it runs only when the merge below subscribes. Each mapper
                // returns null because only completion matters, and the merged onNext ignores
                // those values.
                Observable<Boolean> settingObservable =
                    service.getTotalUserSetting(loginedParams)
                        .map(
                            settingInfoBaseModel -> {
                              if (settingInfoBaseModel.success()
                                  && settingInfoBaseModel.getResult() != null) {
                                SettingsHolder settingManager =
                                    BongApp.getComponent().getSettings();
                                SettingInfo settingInfo = settingInfoBaseModel.getResult();
                                List<SettingItem> userSettings = settingInfo.getUserSettings();
                                List<SettingItem> cardSettings = settingInfo.getCardSettings();
                                Gson gson = new Gson();
                                // Both lists are converted alike: onOff 1 becomes true and any
                                // other value false, and customization is turned into JSON with
                                // Gson. An item with type 3 and onOff 1 becomes a DbSetting with
                                // type 3 and onOff true. All rows are written in one transaction,
                                // and then the settings holder is asked to reload.
                                List<DbSetting> settings =
                                    new ArrayList<>(userSettings.size() + cardSettings.size());
                                for (SettingItem item : userSettings) {
                                  DbSetting setting = new DbSetting();
                                  setting.type = item.getType();
                                  setting.onOff = item.getOnOff() == 1;
                                  setting.customization = gson.toJson(item.getCustomization());
                                  settings.add(setting);
                                }
                                for (SettingItem item : cardSettings) {
                                  DbSetting setting = new DbSetting();
                                  setting.type = item.getType();
                                  setting.onOff = item.getOnOff() == 1;
                                  setting.customization = gson.toJson(item.getCustomization());
                                  settings.add(setting);
                                }
                                BongApp.getComponent().getDbSettingDao().insertOrReplaceInTx(settings);
                                settingManager.reloadAll();
                              }
                              return null;
                            });

                LoginedParams preferenceParams = new LoginedParams();
                Observable<Boolean> preferenceObservable =
                    service.queryUserPreference(preferenceParams)
                        .map(
                            preferenceBaseModel -> {
                              // setPreference stores whatever result came back, and a failed reply
                              // leaves the current preference as it was.
                              if (preferenceBaseModel.success()) {
                                setPreference(preferenceBaseModel.getResult());
                              }
                              return null;
                            });

                // Read after saveUser, so the key uses the new user's id; after a wipe this is
                // null and the remote avatar is always loaded.
                final AvatarModel oldAvatar = getAvatar();
                final LoginedParams avatarParams = new LoginedParams();
                // The image is fetched only when the server URL is non-empty and its md5 differs
                // from the stored one, or when nothing is stored. loadAvatar works asynchronously,
                // so the merge can complete before the image arrives.
                Observable<Object> avatarObservable =
                    service.fetchUserAvatarUrl(avatarParams)
                        .map(
                            avatarModel -> {
                              if (avatarModel != null && avatarModel.success()) {
                                AvatarModel result = avatarModel.getResult();
                                if (result != null
                                    && !TextUtils.isEmpty(result.getUrl())
                                    && (oldAvatar == null
                                    || !TextUtils.equals(
                                    oldAvatar.getMd5(), result.getMd5()))) {
                                  loadAvatar(result, null);
                                }
                              }
                              return null;
                            });

                final LoginedParams familyParams = new LoginedParams();
                // Each family entry is converted with toDbFamily and written in one transaction.
                // insertOrReplaceInTx adds or overwrites rows, and nothing is deleted in this
                // step.
                Observable<Object> allFamily =
                    BongApp.getComponent()
                        .getApi()
                        .getAllFamilyInfo(familyParams)
                        .map(
                            baseModel -> {
                              if (baseModel.success()) {
                                List<FamilyInfo> families = baseModel.getResult().getFamilyUsers();
                                List<DbFamily> toDb = new ArrayList<>(families.size());
                                for (FamilyInfo familyInfo : families) {
                                  DbFamily db = familyInfo.toDbFamily();
                                  toDb.add(db);
                                }
                                BongApp.getComponent().getDbFamilyDao().insertOrReplaceInTx(toDb);
                              }
                              return null;
                            });
                // All five requests are subscribed together on IO. onCompleted fires only after
                // every one completes, while an error in any one ends the merge through onError,
                // which skips loadBindInfo. By then the user is already saved with the flag set.
                Observable
                    .merge(settingObservable, preferenceObservable, avatarObservable, allFamily,
                        service.getAllFitUser(new LoginedParams())
                            .map(baseModel -> {
                                  // The fit-account manager is reset with the server's full
                                  // fit-user list only when the reply carries a result.
                                  if (baseModel.success() && baseModel.getResult() != null) {
                                    BongApp.getComponent()
                                        .getFitAccountManager()
                                        .resetAll(baseModel.getResult().getBongFitUsers());
                                  }
                                  return null;
                                }
                            )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new Subscriber<Object>() {
                          @Override
                          public void onCompleted() {
                            // Login success is reported only from loadBindInfo, after bindings are
                            // attached.
                            loadBindInfo(user, callback);
                          }

                          @Override
                          public void onError(Throwable e) {
                            Log.e("UserCenter", "login: ", e);
                            // A null callback or an exception thrown by it is caught and logged,
                            // not propagated into Rx. The error code is taken from the login
                            // reply, not from the failed request.
                            try {
                              callback.onLoginError(model.code, "Login Error ", e);
                            } catch (Exception e1) {
                              Log.e("UserCenter", "catch Exception : ", e1);
                            }
                          }

                          @Override
                          public void onNext(Object o) {
                          }
                        });
              } else {
                // The user cached from an earlier session stays; only the flag is cleared.
                clearLogin();
                if (callback != null) {
                  callback.onLoginError(model.code, model.message, null);
                }
              }
            }
          });
    }

    return subscription;
  }

  /**
   * A network error clears the flag and reports an error. An unsuccessful reply reports success
   * with the user unchanged. A successful reply attaches the band and fit bindings, saves the user
   * and reports success. The callback receives the same User object that login saved.
   */
  public void loadBindInfo(final User user, final LoginCallback callback) {
    LoginedParams params = new LoginedParams();
    service.getBindInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseModel<BindInfoResult>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            //登录成功会 获取这个接口
            clearLogin();
            if (callback != null) {
              callback.onLoginError("U_CODE_2", "user info is null", null);
            }
          }

          @Override
          public void onNext(BaseModel<BindInfoResult> bindInfoModel) {
            if (bindInfoModel == null || !bindInfoModel.success()) {
              if (callback != null) {
                callback.onLoginSuccess(user);
              }
              return;
            }
            BindInfoResult result = bindInfoModel.getResult();
            if (result != null) {
              BindInfo bindInfo = result.getBindInfo();
              if (bindInfo != null) {
                // pid and mac come from the server, but the version comes from the last firmware
                // version in HawkStore.
                Bong bong = new Bong();
                bong.setPid(bindInfo.getPid());
                bong.setMac(bindInfo.getMac());
                bong.setVersion(HawkStore.getLastFirmwareVersion());
                user.setBong(bong);
              }
              BindInfoResult.BongFitBindInfoEntity bongFitBindInfo =
                  result.getBongFitBindInfo();
              if (bongFitBindInfo != null) {
                // pid is always BONG_FIT's, whatever the server sends; mac and create time come
                // from the reply.
                Bong bong = new Bong();
                bong.setPid(BongModel.BONG_FIT.getPid());
                bong.setMac(bongFitBindInfo.getMac());
                bong.setCreateTime(bongFitBindInfo.getCreateTime());
                bong.setVersion(
                    HawkStore.getLastFitVersion());
                user.setFit(bong);
              }
              // Saved only when the reply has a result. Without one, success is reported with the
              // user as login saved it.
              saveUser(user);
            }

            if (callback != null) {
              callback.onLoginSuccess(user);
            }
          }
        });
  }

  /**
   * loadImageSync blocks the calling thread until the image is loaded or fails, and a failure
   * shows the default avatar drawable. With no stored URL, it starts refreshAvatar without a
   * callback and returns null, so a later call may get the image once that refresh has saved it.
   */
  public Bitmap loadAvatarBitmap() {
    AvatarModel avatar = getAvatar();
    if (avatar != null && !TextUtils.isEmpty(avatar.getUrl())) {
      DisplayImageOptions options = new DisplayImageOptions.Builder()
          .showImageOnFail(R.drawable.user_ayatar)
          .cacheOnDisk(true)
          .cacheInMemory(true)
          .decodingOptions(new BitmapFactory.Options())
          .build();
      return ImageLoader.getInstance().loadImageSync(avatar.getUrl(), options);
    } else {
      refreshAvatar(null);
      return null;
    }
  }

  /**
   * Reads only the stored model and never touches the network; null covers both a missing model
   * and an empty URL.
   */
  public String getAvatarUrl() {
    AvatarModel avatar = getAvatar();
    if (avatar != null && !TextUtils.isEmpty(avatar.getUrl())) {
      return avatar.getUrl();
    }
    return null;
  }

  /**
   * May load twice: first the stored avatar, then the server's if its md5 differs. The callback
   * can therefore fire twice, first with the cached image and then with the new one.
   */
  public void refreshAvatar(final AvatarCallback callback) {
    final AvatarModel avatar = getAvatar();
    //先读取本地缓存
    if (avatar != null && !TextUtils.isEmpty(avatar.getUrl())) {
      loadAvatar(avatar, callback);
    }
    final LoginedParams params = new LoginedParams();
    service.fetchUserAvatarUrl(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseModel<AvatarModel>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e("UserCenter", "getUserAvatar onError ", e);
          }

          @Override
          public void onNext(BaseModel<AvatarModel> model) {
            if (model == null || !model.success()) {
              return;
            }
            AvatarModel result = model.getResult();
            if (result != null
                && !TextUtils.isEmpty(result.getUrl())
                && (avatar == null || !TextUtils.equals(avatar.getMd5(), result.getMd5()))) {
              //服务器端的头像与本地头像不一样
              loadAvatar(result, callback);
            }
          }
        });
  }

  /**
   * The model is saved only after its image has loaded, so a stored avatar always points to an
   * image that loaded once. A failure stores null, and a later refresh or login then treats the
   * avatar as missing. Cancellation leaves the stored value unchanged.
   */
  void loadAvatar(final AvatarModel model, final AvatarCallback callback) {
    ImageLoader.getInstance().loadImage(
        model.getUrl(),
        new ImageLoadingListener() {
          @Override
          public void onLoadingStarted(String imageUri, View view) {
          }

          @Override
          public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            saveAvatar(null);
          }

          @Override
          public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            saveAvatar(model);
            if (callback != null) {
              callback.onAvatarLoaded(loadedImage);
            }
          }

          @Override
          public void onLoadingCancelled(String imageUri, View view) {
          }
        });
  }

  /**
   * Called only when an image finishes loading.
   */
  public interface AvatarCallback {
    void onAvatarLoaded(Bitmap bitmap);
  }

  public interface UploadCallback {
    void onSuccess();

    void onError(String errorStr);
  }

  /**
   * The upload with its result as success or an error text; a file that can't be read fails at
   * once.
   */
  public void uploadAvatar(File file, final UploadCallback callback) {
    // Adapts the Observer-based upload to UploadCallback. A null or unsuccessful reply, and any Rx
    // error, become onError with a message that may be null.
    Observer<BaseModel<String>> observer = new Observer<BaseModel<String>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        callback.onError(e.getMessage());
      }

      @Override
      public void onNext(BaseModel<String> model) {
        if (model != null && model.success()) {
          callback.onSuccess();
        } else {
          callback.onError(model == null ? null : model.getMessage());
        }
      }
    };
    // A null or unreadable file is rejected with the text "file" before any hashing.
    if (file == null || !file.canRead()) {
      callback.onError("file");
      return;
    }
    uploadAvatar(file, observer);
  }

  /**
   * Sends the version and ignores the reply; errors are only logged. The returned subscription
   * lets the caller cancel the request.
   */
  public static Subscription updateFirmwareVersion(String firmwareVersion) {
    LoginedParams loginedParams = new LoginedParams();
    loginedParams.append("firmwareVersion", firmwareVersion);
    return BongApp.getComponent().getApi().updateVersion(loginedParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseModel<String>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e("UserCenter", "onError:  ", e);
          }

          @Override
          public void onNext(BaseModel<String> stringBaseModel) {
          }
        });
  }

  /**
   * A null user fails at once on the calling thread. Numeric fields become text by string
   * concatenation, so a height of 175 is sent as "175".
   */
  public void updateUserInfo(final User user, final boolean isBongIdChangeable,
      final UpdateCallback callback) {
    if (user == null) {
      callback.onUpdateError(null);
      return;
    }
    LoginedParams params = new LoginedParams();
    params.append("targetCalorie", user.getTargetCalorie() + "");
    params.append("birthday", user.getBirthday() + "");
    params.append("weight", user.getWeight() + "");
    params.append("height", user.getHeight() + "");
    params.append("phoneNumber", user.getPhoneNumber() + "");
    params.append("targetSleepTime", user.getTargetSleepTime() + "");
    params.append("name", user.getName());
    params.append("gender", user.getGender());
    // bongId is sent only when changing it is allowed, and a successful reply then turns that flag
    // off on the user before saving.
    if (isBongIdChangeable) {
      params.append("bongId", user.getBongId());
    }

    service.updateUserInfo(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<BaseModel<String>>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                if (callback != null) {
                  callback.onUpdateError(null);
                }
              }

              @Override
              public void onNext(BaseModel<String> stringBaseModel) {
                // On success the user passed in replaces the stored one. Code "5305" maps to the
                // bong_id_illegal text and "5304" to bong_id_already_exist; every other failure
                // and any network error give a null message.
                if (stringBaseModel != null && stringBaseModel.success()) {
                  if (isBongIdChangeable) {
                    user.setBongIdChangeable(false);
                  }
                  saveUser(user);
                  if (callback != null) {
                    callback.onUpdateSuccess();
                  }
                } else if (stringBaseModel != null && stringBaseModel.code.equals("5305")) {
                  if (callback != null) {
                    callback.onUpdateError(
                        BongApp.getComponent()
                            .getContext()
                            .getResources()
                            .getString(R.string.bong_id_illegal));
                  }
                } else if (stringBaseModel != null && stringBaseModel.code.equals("5304")) {
                  if (callback != null) {
                    callback.onUpdateError(
                        BongApp.getComponent()
                            .getContext()
                            .getResources()
                            .getString(R.string.bong_id_already_exist));
                  }
                } else {
                  if (callback != null) {
                    callback.onUpdateError(null);
                  }
                }
              }
            });
  }

  /**
   * These five type checks need a current user, because they call getBong on getUser() without a
   * null check. Each compares the bound band's type with one BongModel constant.
   */
  public boolean isNx2Bong() {
    return getUser().getBong() != null
        && getUser().getBong().getBongType() == BongModel.BONG_NX2;
  }

  public boolean isBong2S() {
    return getUser().getBong() != null
        && getUser().getBong().getBongType() == BongModel.BONG_2S;
  }

  public boolean isBong2P() {
    return getUser().getBong() != null
        && getUser().getBong().getBongType() == BongModel.BONG_2P;
  }

  public boolean isBong2PH() {
    return getUser().getBong() != null
        && getUser().getBong().getBongType() == BongModel.BONG_2PH;
  }

  public boolean isBong3Hr() {
    return getUser().getBong() != null
        && getUser().getBong().getBongType() == BongModel.BONG_3HR;
  }

  /**
   * This and the next two ask the User's own flags instead of getBong, and they return false when
   * there is no user.
   */
  public boolean isBong42() {
    return getUser() != null && getUser().isBong4();
  }

  public boolean isBong2() {
    return getUser() != null && (getUser().isBong2s() || getUser().isBong2p() || getUser().isBong2PH());
  }

  public boolean isBong3() {
    return getUser() != null && getUser().isBong3HR();
  }

  /**
   * Currently the same test as isBong42.
   */
  public boolean isBong4Series() {
    return isBong42();
  }

  /**
   * Relies on User.isBind; false when no user is stored.
   */
  public boolean isBongBound() {
    return getUser() != null && getUser().isBind();
  }

  /**
   * The bands with flow cards (3HR and the 4 family) take the card, sleep and lazy-alarm settings;
   * gestures are the NX2's.
   */
  public boolean isSmartCardEnabled() {
    return isBong3() || isBong42();
  }

  /**
   * Tied to isSmartCardEnabled, so a band added there also gains sleep and lazy-mode support.
   */
  public boolean isSleepSupported() {
    return isSmartCardEnabled();
  }

  public boolean isLazyModeSupported() {
    return isSmartCardEnabled();
  }

  /**
   * Uses User.isBongNx2, unlike isNx2Bong, so it returns false rather than failing when no user is
   * stored.
   */
  public boolean isGestureSupported() {
    return getUser() != null && getUser().isBongNx2();
  }

  /**
   * Codes beginning with U_CODE_ are set in this class; other codes come from the server reply.
   * The Throwable is null for replies the server refused.
   */
  public interface LoginCallback {

    void onLoginSuccess(User user);

    void onLoginError(String code, String msg, Throwable e);
  }

  /**
   * msg is a resource text for the two bong-id codes and null for every other failure.
   */
  public interface UpdateCallback {

    void onUpdateSuccess();

    void onUpdateError(String msg);
  }
}
