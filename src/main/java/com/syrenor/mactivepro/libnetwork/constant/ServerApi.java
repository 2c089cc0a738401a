/*
 * Declares the Retrofit calls of the app. Most of them post to the same relative path and differ
 * only in the body the caller builds, so the cmdID inside decides what the server does. The
 * declared RespData type must match that command's answer, or the data field is parsed into the
 * wrong shape. A call takes either an okhttp RequestBody, sent as it is, or a RequestBaseData that
 * the Retrofit converter serialises. Each returns an RxJava Observable, so nothing is sent until
 * it is subscribed; the later calls use their own paths and return bare beans with no RespData
 * envelope.
 */
package com.syrenor.mactivepro.libnetwork.constant;

import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.entity.GameMemberRecordEntity;
import com.syrenor.mactivepro.libcommon.entity.GameRecordEntity;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.libcommon.entity.RequestBaseData;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.entity.SearchDeviceBean;
import com.syrenor.mactivepro.libnetwork.bean.baseresult.RespData;
import com.syrenor.mactivepro.libnetwork.bean.response.AIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIDrawTaskBean;
import com.syrenor.mactivepro.libnetwork.bean.response.AliAIImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.AliYunTokenBean;
import com.syrenor.mactivepro.libnetwork.bean.response.ApkResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.BaiduTokenBean;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DailClassVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.DialALiPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialPayStateEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DialWeChatPayEntity;
import com.syrenor.mactivepro.libnetwork.bean.response.DownUrlData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyIndexData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMainData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemInfo;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMemberData;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgData;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HeartVo;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.libnetwork.bean.response.MemberInfoVo;
import com.syrenor.mactivepro.libnetwork.bean.response.MoodData;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicClassificationData;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoListData;
import com.syrenor.mactivepro.libnetwork.bean.response.OxyVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PersonalMemberVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PressVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RealtimedataVo;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestAIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestTextTransBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestWenXinAIDrawBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RequestWenXinChatBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAIDrawImgBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAiDrawCountData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespAliSpeechBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespBannerData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChatGPTData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChurchData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespH5GameControlData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespInformationData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespMSpeechBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespSpeechBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespSplashLogoData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespTextTransBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespThemeBGData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespWenXinAIDrawBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RespWenXinBean;
import com.syrenor.mactivepro.libnetwork.bean.response.RunDataServer;
import com.syrenor.mactivepro.libnetwork.bean.response.SleepVo;
import com.syrenor.mactivepro.libnetwork.bean.response.SomatosensoryGameBean;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.libnetwork.bean.response.StepDataServer;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.bean.response.VipStateData;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server. Every call posts one envelope (ParamsRequest: msgType, deviceType, osType,
 * mac, lang, version, cmdID, tokenID, data) to {@link #PATH}; the cmdID in it names the work.
 * The answer is a {@link RespData} whose code 9914 is success. The last calls go to the speech,
 * token, translation and drawing services that the models name by their own base URLs.
 */
public interface ServerApi {

    /** the one path the envelopes are posted to */
    String PATH = "api";

    // ----- account: 2001 register, 2002 login, 2003 password, 2004 update, 2005 info, 2007 tourist
    @POST(PATH)
    Observable<RespData<User>> login(@Body RequestBody body);

    /**
     * Answers cmd 1101; the code is read from VerifyCodeData.verifyCode inside the envelope's
     * data.
     */
    @POST(PATH)
    Observable<RespData<VerifyCodeData>> getVerifyCode(@Body RequestBody body);

    /**
     * Declared with Object data, so the caller gets no typed payload and goes by the envelope's
     * code and message.
     */
    @POST(PATH)
    Observable<RespData<Object>> cancelAccount(@Body RequestBody body);

    /**
     * Its answer is parsed into User, the same bean that login returns.
     */
    @POST(PATH)
    Observable<RespData<User>> bindDevice(@Body RequestBody body);

    /**
     * DeviceAdapterBean is the type whose width and height WatchHeadImageManage passes to the
     * head-picture push.
     */
    @POST(PATH)
    Observable<RespData<DeviceAdapterBean>> getDeviceAdapterInfo(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<SearchDeviceBean>>> getSearchDevice(@Body RequestBody body);

    /**
     * The APK check and the firmware (DFU) check each return one result bean, not a list.
     */
    @POST(PATH)
    Observable<RespData<ApkResultVo>> getAPKData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<DFUResultVo>> getDFUData(@Body RequestBody body);

    /**
     * The feedback answer is parsed as User, so any data the server sends is read in User's
     * fields.
     */
    @POST(PATH)
    Observable<RespData<User>> feedback(@Body RequestBody body);

    // ----- health and sport records
    @POST(PATH)
    Observable<RespData<List>> uploadSport(@Body RequestBody body);

    /**
     * Step records of cmd 2502; StepDataServer.timeMill is in seconds, so it must be multiplied by
     * 1000 before it is used as a Java millisecond time.
     */
    @POST(PATH)
    Observable<RespData<List<StepDataServer>>> getStepData(@Body RequestBody body);

    /**
     * Cmd 2112 answers with a tree: each SportTypeVo holds the types grouped under it in childern,
     * which a caller walks for the nested types.
     */
    @POST(PATH)
    Observable<RespData<List<SportTypeVo>>> getSportType(@Body RequestBody body);

    /**
     * Cmd 2202 records; coordinateArr, heartRateArr, paceArr, cadenceArr and speedArr arrive as
     * strings that the caller must parse into series.
     */
    @POST(PATH)
    Observable<RespData<List<RunDataServer>>> getSportData(@Body RequestBody body);

    /**
     * The uploads in this group declare User as their data type, while the matching gets return
     * lists of their own records, such as RealtimedataVo here.
     */
    @POST(PATH)
    Observable<RespData<User>> uploadRealTimeData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<RealtimedataVo>>> getRealTimeData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> uploadSleepData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<SleepVo>>> getSleepData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> uploadOxyData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<OxyVo>>> getOxyData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> uploadPressData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<PressVo>>> getPressData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<HeartVo>>> getHeartData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> uploadSportFell(@Body RequestBody body);

    /**
     * Returns one report bean, not a list of days.
     */
    @POST(PATH)
    Observable<RespData<HealthReportDetailBean>> getHealthReportDetail(@Body RequestBody body);

    /**
     * The home medals use MedalRootBean from libcommon, while the sync call below uses the network
     * bean SyncMedalBean.
     */
    @POST(PATH)
    Observable<RespData<List<MedalRootBean>>> getHomeMedal(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<SyncMedalBean>>> getSyncMedal(@Body RequestBody body);

    // ----- mood, fasting, schedules
    @POST(PATH)
    Observable<RespData<MoodData>> getMoodRecord(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<FastBean>> getLightFasting(@Body RequestBody body);

    /**
     * The answer's data is a plain String, not a bean.
     */
    @POST(PATH)
    Observable<RespData<String>> saveLightFast(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<DataTest>> upScheduleData(@Body RequestBody body);

    /**
     * Schedules come back as ScheduleBean from libcommon; deleting one answers with a String.
     */
    @POST(PATH)
    Observable<RespData<List<ScheduleBean>>> getScheduleData(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<String>> deleteScheduleData(@Body RequestBody body);

    // ----- family
    @POST(PATH)
    Observable<RespData<User>> createFamilyDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<FamilyIndexData>> getFamilyDataIndexDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> familyLocationDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> addMemberWayDataDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> isRepeatMemberDevice(@Body RequestBody body);

    /**
     * Cmd 8003 gives one page: records holds that page's FamilyMsgItemData items and total a count
     * from the server, so the number on this page is records.size(), not total.
     */
    @POST(PATH)
    Observable<RespData<FamilyMsgData>> getFamilyMsgListDevice(@Body RequestBody body);

    /**
     * The answer to accepting or refusing a family request is parsed as User.
     */
    @POST(PATH)
    Observable<RespData<User>> rejectOrAggreDataDevice(@Body RequestBody body);

    /**
     * Cmd 8005 list: step, distance and calories are Integer and may be null, so unboxing them
     * without a check throws a NullPointerException.
     */
    @POST(PATH)
    Observable<RespData<List<FamilyMainData>>> getMyFamilyDataDevice(@Body RequestBody body);

    /**
     * Cmd 8011: every field is boxed and may be null, lat and lon included, so both must be
     * checked before a place is shown.
     */
    @POST(PATH)
    Observable<RespData<FamilyMemberData>> getMyFamilyMemberDataDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> deleteMemberDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<User>> setNickNameDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<FamilyMemInfo>> getMemberPerssionDataDevice(@Body RequestBody body);

    /**
     * Saving a member's permissions answers with a FamilyMainData rather than with the
     * FamilyMemInfo that the get call returns.
     */
    @POST(PATH)
    Observable<RespData<FamilyMainData>> saveMemberPerssionDataDevice(@Body RequestBody body);

    // ----- watch faces, orders, membership, games
    @POST(PATH)
    Observable<RespData<List<DailClassVo>>> dialDetail(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<DialDataSort>>> dialDataSort(@Body RequestBody body);

    /**
     * This call and myDialDataSort return the DialData items of DialDataSort directly, without the
     * grouping that dialDataSort gives.
     */
    @POST(PATH)
    Observable<RespData<List<DialDataSort.DialData>>> dialDataSortBYId(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<DialDataSort.DialData>>> myDialDataSort(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<HotDialVo>>> getHotDialDevice(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<Object>> AddInstallationRecords(@Body RequestBody body);

    /**
     * dialPlaceOrder and payPalPlaceOrder are both parsed into DialWeChatPayEntity;
     * dialAliPlaceOrder has its own DialALiPayEntity.
     */
    @POST(PATH)
    Observable<RespData<DialWeChatPayEntity>> dialPlaceOrder(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<DialALiPayEntity>> dialAliPlaceOrder(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<DialWeChatPayEntity>> payPalPlaceOrder(@Body RequestBody body);

    /**
     * Reports an order's payment state; it follows one of the place-order calls.
     */
    @POST(PATH)
    Observable<RespData<DialPayStateEntity>> dialCheckPayState(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<DialPayEntity>> dialPayList(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<Object>> cancelPay(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<PersonalMemberVo>> getPersonalMember(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<MemberInfoVo>> getMemberInfo(@Body RequestBody body);

    /**
     * Takes RequestBaseData, so the converter serialises the envelope instead of the caller
     * building a RequestBody.
     */
    @POST(PATH)
    Observable<RespData<VipStateData>> vipState(@Body RequestBaseData body);

    /**
     * Cmd 9344: the envelope's data is a ReqRedemptionCodeVo carrying the code; the answer's data
     * is untyped.
     */
    @POST(PATH)
    Observable<RespData<Object>> getRedemptionCode(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<GameDataBean>>> getGames(@Body RequestBody body);

    /**
     * Game ids come back as plain strings.
     */
    @POST(PATH)
    Observable<RespData<List<String>>> getGameId(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<SomatosensoryGameBean>> getSomatosensoryDetail(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<GameRecordEntity>> gamePayList(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<GameMemberRecordEntity>> memberGamePayList(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<RespH5GameControlData>> getH5GameControl(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<RespThemeBGData>>> getThemeBG(@Body RequestBaseData body);

    // ----- content: splash, banners, music, books, news, time zones, ads
    @POST(PATH)
    Observable<RespData<List<RespSplashLogoData>>> getSplashLogoData(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<RespBannerData>>> getBanner(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<MusicClassificationData>>> getMusicClassification(@Body RequestBaseData body);

    /**
     * Music answers with one MusicInfoListData, while getMusicClassification answers with a list
     * of classes.
     */
    @POST(PATH)
    Observable<RespData<MusicInfoListData>> getMusic(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<DownUrlData>>> getDownUrl(@Body RequestBaseData body);

    /**
     * Cmd 1110 takes a ReqInformationVo whose type picks the kind of news.
     */
    @POST(PATH)
    Observable<RespData<List<RespInformationData>>> getInformation(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<List<RespTimeZoneData>>> getTimeZoneData(@Body RequestBaseData body);

    /**
     * The answer's data is a single Integer.
     */
    @POST(PATH)
    Observable<RespData<Integer>> UpAdInfo(@Body RequestBody body);

    // ----- services the server relays: weather, stocks, worship times, AI chat and drawing
    @POST(PATH)
    Observable<RespData<WeatherResultVo>> weatherForecast(@Body RequestBody body);

    /**
     * The week forecast has its own result type, WeatherDailyResultVO, separate from the one
     * weatherForecast returns.
     */
    @POST(PATH)
    Observable<RespData<WeatherDailyResultVO>> weatherWeekForecast(@Body RequestBody body);

    @POST(PATH)
    Observable<RespData<List<RespStockData>>> getStock(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<RespChurchData>> getChurchInfo(@Body RequestBaseData body);

    /**
     * This chat goes through the app server inside the envelope, unlike wenXinChat, which posts to
     * the outside service directly.
     */
    @POST(PATH)
    Observable<RespData<RespChatGPTData>> chatGPT(@Body RequestBaseData body);

    /**
     * Starts a drawing task (AliAIDrawTaskBean); aliAIDrawResult then returns the image bean
     * AliAIImgBean, so the task call comes first.
     */
    @POST(PATH)
    Observable<RespData<AliAIDrawTaskBean>> aliAIDraw(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<AliAIImgBean>> aliAIDrawResult(@Body RequestBaseData body);

    /**
     * The drawing count is read and written through the envelope; the write's answer data is
     * untyped.
     */
    @POST(PATH)
    Observable<RespData<RespAiDrawCountData>> getDrawCount(@Body RequestBaseData body);

    @POST(PATH)
    Observable<RespData<Object>> setDrawCount(@Body RequestBaseData body);

    /** speech recognition of the server (Config.getSpeechURL()) */
    @Multipart
    @POST("speech/recognition")
    Observable<RespMSpeechBean> speechRecognition(@Query("appkey") String appkey, @Part List<MultipartBody.Part> files);

    // ----- outside services, on the base URL the model names
    @POST("server_api")
    Observable<RespSpeechBean> speechRecognition(@HeaderMap Map<String, String> headers, @Query("token") String token,
                                                 @Query("cuid") String cuid, @Query("dev_pid") Integer devPid,
                                                 @Body RequestBody audio);

    /**
     * This path resolves against the base URL of the Retrofit instance the model names, so an
     * instance built on the app server's base URL would send it to the wrong host; the boolean
     * goes into the query as true or false.
     */
    @POST("stream/v1/asr")
    Observable<RespAliSpeechBean> aliyunSpeechRecognition(@HeaderMap Map<String, String> headers, @Query("appkey") String appkey,
                                                          @Query("enable_punctuation_prediction") boolean punctuation,
                                                          @Body RequestBody audio);

    @GET
    Observable<AliYunTokenBean> getAliYunToken(@Url String url);

    /**
     * Client id and secret travel as query parameters, and the answer is a bare token bean with no
     * RespData code to check.
     */
    @POST("oauth/2.0/token")
    Observable<BaiduTokenBean> getBaiduToken(@Query("grant_type") String grantType, @Query("client_id") String clientId,
                                             @Query("client_secret") String clientSecret);

    @POST("rpc/2.0/mt/texttrans/v1")
    Observable<RespTextTransBean> textTrans(@Query("access_token") String accessToken, @Body RequestTextTransBean body);

    /**
     * The answer carries result on success, or error_code and error_msg, in place of the
     * envelope's code.
     */
    @POST("rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions")
    Observable<RespWenXinBean> wenXinChat(@Query("access_token") String accessToken, @Body RequestWenXinChatBean body);

    /**
     * Starts a drawing; the taskId in RespWenXinAIDrawBean.data names the task that wenXinGetImg
     * fetches next.
     */
    @POST("rpc/2.0/ernievilg/v1/txt2imgv2")
    Observable<RespWenXinAIDrawBean> wenXinAIDraw(@Query("access_token") String accessToken, @Body RequestWenXinAIDrawBean body);

    /**
     * The image step of a wenXinAIDraw drawing; its answer is the generic RespAIDrawImgBean with
     * AIDrawImgBean as its payload.
     */
    @POST("rpc/2.0/ernievilg/v1/getImgv2")
    Observable<RespAIDrawImgBean<AIDrawImgBean>> wenXinGetImg(@Query("access_token") String accessToken, @Body RequestAIDrawImgBean body);
}
