/*
 * Declares the bong web server's endpoints as a Retrofit interface, each a POST whose single body
 * object is serialized by the Retrofit converter and whose reply is decoded into a BaseModel or
 * NoDecryptModel wrapper around a model type. Paths starting with a slash resolve from the root of
 * the Retrofit base URL, while the full https URLs send their request to another host. Observable
 * methods need an RxJava 1 call adapter on the Retrofit instance and send nothing until
 * subscribed; Call methods run through execute or enqueue. Most calls take LoginedParams, while
 * sign-up, login, reset, advertisement and NPS calls take other body types.
 */
package cn.dalrerel.bong.api;

import cn.dalrerel.bong.api.params.LoginParams;
import cn.dalrerel.bong.api.params.LoginedParams;
import cn.dalrerel.bong.api.params.NonLoggedParams;
import cn.dalrerel.bong.api.params.RegisterParams;
import cn.dalrerel.bong.model.AchievementDay;
import cn.dalrerel.bong.model.AddFamilyResult;
import cn.dalrerel.bong.model.AdverCheckModel;
import cn.dalrerel.bong.model.AdvertisementModel;
import cn.dalrerel.bong.model.AllFamilyInfo;
import cn.dalrerel.bong.model.AvatarModel;
import cn.dalrerel.bong.model.BaseModel;
import cn.dalrerel.bong.model.BindInfoResult;
import cn.dalrerel.bong.model.BindStatus;
import cn.dalrerel.bong.model.ConfigInfo;
import cn.dalrerel.bong.model.DailyWeight;
import cn.dalrerel.bong.model.DiscoverModel;
import cn.dalrerel.bong.model.DownloadBlock;
import cn.dalrerel.bong.model.DownloadRunTrainer;
import cn.dalrerel.bong.model.DragonStatus;
import cn.dalrerel.bong.model.FirmwareFile;
import cn.dalrerel.bong.model.FirmwareInfo;
import cn.dalrerel.bong.model.FitAdd;
import cn.dalrerel.bong.model.FitAllAccount;
import cn.dalrerel.bong.model.FitBind;
import cn.dalrerel.bong.model.FitServerDataModel;
import cn.dalrerel.bong.model.FitServerSingleDataModel;
import cn.dalrerel.bong.model.FitUnBind;
import cn.dalrerel.bong.model.FitnessInfo;
import cn.dalrerel.bong.model.FlowCardInfo;
import cn.dalrerel.bong.model.GpsDto;
import cn.dalrerel.bong.model.GroupCreateRt;
import cn.dalrerel.bong.model.GroupDto;
import cn.dalrerel.bong.model.GroupMemberDto;
import cn.dalrerel.bong.model.GroupNum;
import cn.dalrerel.bong.model.GroupSetting;
import cn.dalrerel.bong.model.HeartDailyData;
import cn.dalrerel.bong.model.HeartHourData;
import cn.dalrerel.bong.model.HistoryItem;
import cn.dalrerel.bong.model.HourlyWeight;
import cn.dalrerel.bong.model.LoginInfo;
import cn.dalrerel.bong.model.NameCheck;
import cn.dalrerel.bong.model.NoDecryptModel;
import cn.dalrerel.bong.model.Nps;
import cn.dalrerel.bong.model.PhysicalData;
import cn.dalrerel.bong.model.RecGroup;
import cn.dalrerel.bong.model.RegisterInfo;
import cn.dalrerel.bong.model.ReportAdvices;
import cn.dalrerel.bong.model.ReportItem;
import cn.dalrerel.bong.model.SettingInfo;
import cn.dalrerel.bong.model.SleepDailyData;
import cn.dalrerel.bong.model.SleepHourData;
import cn.dalrerel.bong.model.SportDailyData;
import cn.dalrerel.bong.model.SportHourData;
import cn.dalrerel.bong.model.SportSum;
import cn.dalrerel.bong.model.Status;
import cn.dalrerel.bong.model.Sum;
import cn.dalrerel.bong.model.TrainerDetail;
import cn.dalrerel.bong.model.TrainerSum;
import cn.dalrerel.bong.model.UpdateInfo;
import cn.dalrerel.bong.model.UserPreference;
import cn.dalrerel.bong.model.WXRankModel;
import cn.dalrerel.bong.model.WeatherInfo;
import cn.dalrerel.bong.model.WxRankInfoModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * service for bong web server. 所有接口均为POST方法
 */
public interface BongService {

    //获取注册用短信验证码
    @POST("/v2/user/sendRegisterAuthCode")
    Observable<BaseModel<String>> getRegisterSmsCode(@Body NonLoggedParams paramMap);

    //短信验证码是否正确
    @POST("/v2/user/validateAuthCode")
    Observable<BaseModel<String>> authRegisterCode(@Body NonLoggedParams paramMap);

    //申请验证码失败
    @POST("/v2/user/authCode/failed")
    Observable<BaseModel<String>> forceResetSmsCode(@Body NonLoggedParams paramMap);

    //用户注册
    @POST("/v2/user/register")
    Observable<BaseModel<RegisterInfo>> registerUser(@Body RegisterParams paramMap);

    //用户登录
    @POST("/v2/user/login")
    Observable<BaseModel<LoginInfo>> login(@Body LoginParams paramMap, @Header("deviceId") String deviceId, @Header("clientType") String clientType);

    //获取与重置密码用短信验证码
    @POST("/v2/user/sendResetAuthCode")
    Observable<BaseModel<String>> sendResetSmsCode(@Body NonLoggedParams paramMap);

    //重置密码
    @POST("/v2/user/resetPassword")
    Observable<BaseModel<LoginInfo>> resetPwd(@Body LoginParams paramMap);

    //获取固件版本信息
    @POST("/v2/bongInfo/version")
    Observable<BaseModel<FirmwareInfo>> getFirmwareInfo(@Body LoginedParams jsonBodyModel);

    /**
     * Same path as getFirmwareInfo, but the reply is decoded as UpdateInfo and returned as a Call;
     * a Call runs only once, so repeating it needs clone.
     */
    @POST("/v2/bongInfo/version")
    Call<BaseModel<UpdateInfo>> getBongAppVersionInfo(@Body LoginedParams jsonBodyModel);

    /**
     * Reads fitness data from the v3 blocks API; the RxJava adapter sends the POST only when a
     * subscriber attaches.
     */
    @POST("/v3/blocks/fitness/get")
    Observable<BaseModel<FitnessInfo>> getFitnessData(@Body LoginedParams jsonBodyModel);

    //获取固件文件(不加密)
    @POST("/v2/bongInfo/firmware/plain")
    Observable<NoDecryptModel<FirmwareFile>> loadPlainFirmwareFile(@Body LoginedParams jsonBodyModel);

    //获取固件文件(加密)
    @POST("/v2/bongInfo/firmware")
    Observable<BaseModel<FirmwareFile>> loadFirmwareFile(@Body LoginedParams jsonBodyModel);

    //上报固件版本
    @POST("/v3/firmware/updateVersion")
    Observable<BaseModel<String>> updateVersion(@Body LoginedParams jsonBodyModel);

    /**
     * The check result comes back as Status, the same model type that checkQQStatus returns.
     */
    @POST("/v2/bongInfo/check")
    Observable<BaseModel<Status>> checkAddress(@Body LoginedParams paramMap);

    //绑定设备
    @POST("/v3/bindInfo/bind")
    Observable<BaseModel<String>> bindBongDevice(@Body LoginedParams paramMap);

    //查询已绑定设备
    @POST("/v3/bindInfo/query")
    Observable<BaseModel<BindInfoResult>> getBindInfo(@Body LoginedParams paramMap);

    //解绑设备
    @POST("/v2/bongInfo/unbind")
    Observable<BaseModel<String>> unbindBongDevices(@Body LoginedParams paramMap);

    //同步用户信息
    @POST("/v2/user/updateInfo")
    Observable<BaseModel<String>> updateUserInfo(@Body LoginedParams paramMap);

    /**
     * A separate endpoint, sendPhoneChangeCode, requests the code for phone number changes.
     */
    @POST("/v2/user/changePhoneNumber")
    Observable<BaseModel<String>> changePhoneNumber(@Body LoginedParams paramMap);

    //更改用户设置
    @POST("/v2/user/setting/update")
    Observable<BaseModel<String>> updateUserSetting(@Body LoginedParams paramMap);

    /**
     * The QQ health status check, put and delete calls share the /v2/qqHealthInfo path prefix and
     * differ only in the last segment.
     */
    @POST("/v2/qqHealthInfo/status/get")
    Observable<BaseModel<Status>> checkQQStatus(@Body LoginedParams paramMaps);

    /**
     * Sends the QQ authorization data in the LoginedParams body; the reply carries only a string
     * payload.
     */
    @POST("/v2/qqHealthInfo/put")
    Observable<BaseModel<String>> uploadQQAuthInfo(@Body LoginedParams paramMaps);

    /**
     * Deletes the stored QQ authorization on the server side.
     */
    @POST("/v2/qqHealthInfo/delete")
    Observable<BaseModel<String>> deleteQQAuthInfo(@Body LoginedParams paramMaps);

    /**
     * The bongFit status check returns BindStatus, while bind and unbind below return their own
     * result types.
     */
    @POST("/v2/bongFit/check")
    Observable<BaseModel<BindStatus>> checkBongFit(@Body LoginedParams paramMaps);

    /**
     * Resets the bongFit scale state through its own endpoint, separate from unbinding.
     */
    @POST("/v2/bongFit/reset")
    Observable<BaseModel<String>> resetFit(@Body LoginedParams paramMaps);

    /**
     * The bind result is decoded as FitBind.
     */
    @POST("/v2/bongFit/bind")
    Observable<BaseModel<FitBind>> bindFit(@Body LoginedParams paramMaps);

    /**
     * The unbind result is decoded as FitUnBind rather than a plain string.
     */
    @POST("/v2/bongFit/unbind")
    Observable<BaseModel<FitUnBind>> unBindFit(@Body LoginedParams paramMaps);

    /**
     * Call form of the fit data read; loadFitDataRx posts to the same path, so both forms send the
     * same request.
     */
    @POST("/v2/bongFit/data/get")
    Call<BaseModel<FitServerDataModel>> loadFitData(@Body LoginedParams paramMaps);

    /**
     * Observable twin of loadFitData; each new subscription sends a fresh POST, because Retrofit's
     * RxJava Observables are cold.
     */
    @POST("/v2/bongFit/data/get")
    Observable<BaseModel<FitServerDataModel>> loadFitDataRx(@Body LoginedParams paramMaps);


    /**
     * Call form of the latest-by-time read, run with execute or enqueue.
     */
    @POST("/v2/bongFit/data/getLatestByTime")
    Call<BaseModel<FitServerSingleDataModel>> getLatestDataByTime(@Body LoginedParams paramMaps);

    /**
     * Observable twin of getLatestDataByTime, posting to the same path.
     */
    @POST("/v2/bongFit/data/getLatestByTime")
    Observable<BaseModel<FitServerSingleDataModel>> getLatestDataByTimeRx(@Body LoginedParams paramMaps);

    /**
     * Deletes weight records under the bongFit data path.
     */
    @POST("/v2/bongFit/data/del")
    Observable<BaseModel<String>> deleteFitWeightData(@Body LoginedParams paramMaps);

    /**
     * Uploads fit data to the put endpoint that sits beside get and del under /v2/bongFit/data.
     */
    @POST("/v2/bongFit/data/put")
    Observable<BaseModel<String>> putFitData(@Body LoginedParams paramMaps);

    /**
     * Lists the fit users from user/all/get; getFitAllAccount decodes the same model type from
     * user/admin/get.
     */
    @POST("/v2/bongFit/user/all/get")
    Observable<BaseModel<FitAllAccount>> getAllFitUser(@Body LoginedParams paramMaps);

    /**
     * Adds a fit user; the reply is decoded as FitAdd.
     */
    @POST("/v2/bongFit/user/put")
    Observable<BaseModel<FitAdd>> putFitUser(@Body LoginedParams paramMaps);

    /**
     * Removes a fit user through the user/del endpoint.
     */
    @POST("/v2/bongFit/user/del")
    Observable<BaseModel<String>> deleteFitUser(@Body LoginedParams paramMaps);

    /**
     * Reads the card settings as FlowCardInfo; updateSetCard writes them back to the update path.
     */
    @POST("/v2/cardSetting/get")
    Observable<BaseModel<FlowCardInfo>> getSetCardList(@Body LoginedParams paramMaps);


    /**
     * Writes card settings; the reply carries only a string payload.
     */
    @POST("/v2/cardSetting/update")
    Observable<BaseModel<String>> updateSetCard(@Body LoginedParams paramMaps);

    /**
     * 更新天气信息
     */
    @POST("https://push.service.example/card/weather")
    Observable<BaseModel<WeatherInfo>> getWeather(@Body LoginedParams paramsMap);

    /**
     * Fetches report advice as ReportAdvices.
     */
    @POST("/v2/advice/get")
    Observable<BaseModel<ReportAdvices>> getDataReportAdvice(@Body LoginedParams paramsMap);

    /**
     * Observable form of the block download; downloadBlock posts to the same path as a Call.
     */
    @POST("/v3/blocks/download")
    Observable<BaseModel<DownloadBlock>> downloadBlockRx(@Body LoginedParams paramsMaps);


    /**
     * Call form of the block download, run with execute or enqueue.
     */
    @POST("/v3/blocks/download")
    Call<BaseModel<DownloadBlock>> downloadBlock(@Body LoginedParams paramsMaps);

    /**
     * Block upload exists only as a Call, so callers run it through execute or enqueue.
     */
    @POST("/v3/blocks/upload")
    Call<BaseModel<String>> uploadBlocks(@Body LoginedParams paramsMaps);

    /**
     * Same model type as getAllFitUser, but posted to the user/admin/get path.
     */
    @POST("/v2/bongFit/user/admin/get")
    Observable<BaseModel<FitAllAccount>> getFitAllAccount(@Body LoginedParams paramMaps);

    /**
     * Fetches per-type sums from the v3 blocks API as SportSum.
     */
    @POST("/v3/blocks/type/sum")
    Observable<BaseModel<SportSum>> getSportSum(@Body LoginedParams paramMaps);

    /**
     * Raw data upload exists only as a Call, under the v3 bongData path.
     */
    @POST("/v3/bongData/upload")
    Call<BaseModel<String>> uploadRawdata(@Body LoginedParams paramMaps);

    /**
     * Daily weight exists only as a Call; only the hourly weight read has an Observable form.
     */
    @POST("/v2/dataReport/weight/daily/get")
    Call<BaseModel<DailyWeight>> getDailyWeight(@Body LoginedParams paramMaps);


    /**
     * Call form of the hourly weight read.
     */
    @POST("/v2/dataReport/weight/hourly/get")
    Call<BaseModel<HourlyWeight>> getHourlyWeight(@Body LoginedParams paramMaps);

    /**
     * Observable twin of getHourlyWeight, posting to the same path.
     */
    @POST("/v2/dataReport/weight/hourly/get")
    Observable<BaseModel<HourlyWeight>> getHourlyWeightRx(@Body LoginedParams paramMaps);

    /**
     * 获取广告的基本信息，如广告id
     */
   @POST("/v2/advertisement/get")
    Observable<NoDecryptModel<AdvertisementModel>> getAdvModel(@Body NonLoggedParams model);

    /**
     * 检查服务端的广告更新
     */
   @POST("/v2/advertisement/check")
    Observable<NoDecryptModel<AdverCheckModel>> isNeedUpdateAdv(@Body NonLoggedParams model);




    //上传gps数据
     @POST("/v3/gps/put")
    Observable<BaseModel<String>> putGps(@Body LoginedParams paramMaps);

    //获取gps数据
    @POST("/v3/gps/get")
    Observable<NoDecryptModel<GpsDto>> getGps(@Body LoginedParams paramMaps);




    /**
     * The heart rate upload goes through the v3 block details put path.
     */
    @POST("/v3/blocks/details/put")
    Observable<BaseModel<String>> upLoadHeartRate(@Body LoginedParams paramMaps);

    //获取最新微信排名
    @POST("/v2/weixin/bong/status")
    Observable<BaseModel<WXRankModel>> wxStatusCheck(@Body LoginedParams paramMaps);

    /**
     * Status change replies are decoded as WxRankInfoModel, while wxStatusCheck decodes
     * WXRankModel.
     */
    @POST("/v2/weixin/bong/changeStatus")
    Observable<BaseModel<WxRankInfoModel>> wxStatusSet(@Body LoginedParams paramMaps);

    //同步微信步数
    @POST("https://push.service.example/v2/wechatSteps/update")
    Observable<BaseModel<String>> autoSyncWxSteps(@Body LoginedParams paramMaps);

    //获取最新天气
    @POST("https://push.service.example/v2/weather/get")
    Observable<BaseModel<WeatherInfo>> getNewWeather(@Body LoginedParams paramsMap);


    //上传用户偏好
    @POST("/v2/userPreference/update")
    Observable<BaseModel<String>> updateUserPreference(@Body LoginedParams paramsMap);

    //上传运动数据汇总
    @POST("/v3/blocks/sum/put")
    Observable<BaseModel<Sum>> uploadSum(@Body LoginedParams paramsMaps);

    //上传NPS评分
    @POST("https://share.service.example/nps/put")
    Observable<BaseModel<String>> uploadNps(@Body Nps nps);

    //上传deviceToken
    @POST("/v2/app/android/deviceToken/put")
    Observable<BaseModel<String>> uploadDeviceToken(@Body LoginedParams paramsMaps);


    //获取用户参加的group
    @POST("/v2/group/member/queryGroup")
    Observable<BaseModel<GroupDto>> queryGroupList(@Body LoginedParams paramMaps);

    //获取group的成员
    @POST("/v2/group/getMembers")
    Observable<BaseModel<GroupMemberDto>> queryMemeber(@Body LoginedParams paramMaps);

    //获取my group推荐group
    @POST("/v2/group/recommend")
    Observable<BaseModel<GroupDto>> getRecommendGroupList(@Body LoginedParams paramMaps);

    //获取group的配置
    @POST("/v2/group/showMenu")
    Observable<BaseModel<ConfigInfo>> getGroupConfig(@Body LoginedParams paramMaps);

    //上传group头像
    @POST("/v2/group/avatar/upload")
    Observable<BaseModel<String>> uploadGroupLogo(@Body LoginedParams paramMaps);

    //获取group总人数
    @POST("/v2/group/memberNum/get")
    Observable<BaseModel<GroupNum>> getGroupMemberNum(@Body LoginedParams paramMaps);

    //更改base信息
    @POST("/v2/group/setBaseInfo")
    Observable<BaseModel<String>> setGroupBaseInfo(@Body LoginedParams paramMaps);

    //转让group
    @POST("/v2/group/changeOwner")
    Observable<BaseModel<String>> transferGroupOwner(@Body LoginedParams paramMaps);

    /**
     * Sets a member nickname under the group member path.
     */
    @POST("/v2/group/member/setNickName")
    Observable<BaseModel<String>> setNickName(@Body LoginedParams paramMaps);

    /**
     * The group search result is decoded as RecGroup.
     */
    @POST("/v2/group/member/searchGroup")
    Observable<BaseModel<RecGroup>> searchGroup(@Body LoginedParams paramMaps);

    /**
     * Creating a group returns GroupCreateRt.
     */
    @POST("/v2/group/put")
    Observable<BaseModel<GroupCreateRt>> createGroup(@Body LoginedParams paramMaps);

    /**
     * 获取用户设置
     */
    @POST("/v2/user/setting/get")
    Observable<BaseModel<SettingInfo>> getTotalUserSetting(@Body LoginedParams paramsMap);

    /**
     * Leaving a group and changing member status share the group member path prefix.
     */
    @POST("/v2/group/member/quit")
    Observable<BaseModel<String>> quitGroup(@Body LoginedParams paramsMap);

    /**
     * Changes a member's status under the group member path.
     */
    @POST("/v2/group/member/changeStatus")
    Observable<BaseModel<String>> changeMemberStatus(@Body LoginedParams paramsMap);

    /**
     * The add result comes back as AddFamilyResult, while deleting returns only a string.
     */
    @POST("/v2/family/user/add")
    Observable<BaseModel<AddFamilyResult>> addFamilyMember(@Body LoginedParams params);

    /**
     * Removes a family member; the reply carries only a string payload.
     */
    @POST("/v2/family/user/del")
    Observable<BaseModel<String>> delFamilyMember(@Body LoginedParams params);

    /**
     * The group name check is decoded as NameCheck.
     */
    @POST("/v2/group/checkName")
    Observable<BaseModel<NameCheck>> checkGroupName(@Body LoginedParams params);

    /**
     * Without a leading slash, this path is resolved against the base URL's own path rather than
     * from the host root.
     */
    @POST("v2/group/setting/get")
    Observable<BaseModel<GroupSetting>> getGroupSetting(@Body LoginedParams params);

    //获取所有家庭账户
    @POST("/v2/family/user/all")
    Observable<BaseModel<AllFamilyInfo>> getAllFamilyInfo(@Body LoginedParams jsonBodyrData);


    /**
     * Uploads running exercise data to the put endpoint that is paired with getRunTrainer.
     */
    @POST("/v2/runningExercise/put")
    Observable<BaseModel<String>> putRunTrainer(@Body LoginedParams params);

    /**
     * Downloads running exercise data as DownloadRunTrainer.
     */
    @POST("/v2/runningExercise/get")
    Observable<BaseModel<DownloadRunTrainer>> getRunTrainer(@Body LoginedParams params);

    /**
     * The discovery config, dragon status and history reads share the /v2/discovery/get prefix.
     */
    @POST("/v2/discovery/get/all")
    Observable<BaseModel<DiscoverModel>> getDiscoveryConfig(@Body LoginedParams paramsMap);

    /**
     * Fetches the dragon status from the discovery API.
     */
    @POST("/v2/discovery/get/dragon/status")
    Observable<BaseModel<DragonStatus>> getDragonStatus(@Body LoginedParams paramsMap);

    /**
     * The update history is decoded as HistoryItem.
     */
    @POST("/v2/discovery/get/history")
    Observable<BaseModel<HistoryItem>> getAppUpdateHistory(@Body LoginedParams paramsMap);

    /**
     * Uploads the avatar; fetchUserAvatarUrl reads back an AvatarModel from its own path.
     */
    @POST("/v2/avatar/upload")
    Observable<BaseModel<String>> uploadAvatar(@Body LoginedParams paramsMap);

    /**
     * Fetches the user's avatar download URL as AvatarModel.
     */
    @POST("/v2/avatar/downloadUrl")
    Observable<BaseModel<AvatarModel>> fetchUserAvatarUrl(@Body LoginedParams paramsMap);

    /**
     * Requests the code for a phone number change; changePhoneNumber posts the change itself.
     */
    @POST("/v2/user/sendAuthCodeForChangePhoneNumber")
    Observable<BaseModel<String>> sendPhoneChangeCode(@Body LoginedParams paramsMap);

    /**
     * Reads preferences from the query path; updates go through the update path.
     */
    @POST("/v2/userPreference/query")
    Observable<BaseModel<UserPreference>> queryUserPreference(@Body LoginedParams paramsMap);

    /**
     * Same path as updateUserPreference, so the time zone is sent as a preference update.
     */
    @POST("/v2/userPreference/update")
    Observable<BaseModel<String>> uploadTimeZone(@Body LoginedParams paramMap);

    //步数数据，按天
    @POST("/v2/dataReport/step/daily/get")
    Observable<BaseModel<SportDailyData>> getSportDailyData(@Body LoginedParams paramsMap);

    //心率数据，按天
    @POST("/v2/dataReport/heartRate/daily/get")
    Observable<BaseModel<HeartDailyData>> getHeartDailData(@Body LoginedParams paramsMap);

    //心率数据，按小时
    @POST("/v2/dataReport/heartRate/hourly/get")
    Observable<BaseModel<HeartHourData>> getHeartHourlyData(@Body LoginedParams paramsMap);


    //步数数据，按小时
    @POST("/v2/dataReport/step/hourly/get")
    Observable<BaseModel<SportHourData>> getSportHourlyData(@Body LoginedParams paramsMap);

    //测试报告
    @POST("/v2/discovery/get/report")
    Observable<BaseModel<ReportItem>> getTestReportDetail(@Body LoginedParams paramsMap);

    //奔跑运动总数据
    @POST("/v2/runningExercise/blocks/sum")
    Call<BaseModel<TrainerSum>> getTrainerSum(@Body LoginedParams paramsMap);

    //奔跑运动总数据
    @POST("/v2/runningExercise/blocks/sum")
    Observable<BaseModel<TrainerSum>> getTrainerSumData(@Body LoginedParams paramsMap);

    //最近的跑步训练记录
    @POST("/v2/runningExercise/lastList")
    Observable<BaseModel<TrainerDetail>> getTrainerDetailData(@Body LoginedParams paramsMap);


    //体测记录上传、获取体测记录
    @POST("/v2/fitnessRecord/get")
    Observable<BaseModel<PhysicalData>> getPhysicalTestData(@Body LoginedParams paramsMap);

    /**
     * Uploads a fitness record; getPhysicalTestData reads records from the matching get path.
     */
    @POST("/v2/fitnessRecord/put")
    Observable<BaseModel<String>> uploadPhysicalTestData(@Body LoginedParams paramsMap);

    //成就数据
    @POST("/v2/achievement/get")
    Observable<BaseModel<AchievementDay>> getAchievementData(@Body LoginedParams paramsMap);

    //睡眠按天
    @POST("/v2/dataReport/sleep/daily/get")
    Observable<BaseModel<SleepDailyData>> getSleepDailyData(@Body LoginedParams paramsMap);

    //睡眠按小时
    @POST("/v2/dataReport/sleep/hourly/get")
    Observable<BaseModel<SleepHourData>> getSleepHourlyData(@Body LoginedParams paramsMap);

}
