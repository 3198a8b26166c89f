/*
 * Declares the app's HTTP API for Retrofit, which generates the implementation from the
 * annotations on each method. Each method maps one endpoint path, resolved relative to the
 * Retrofit base URL. Path segments come from @Path arguments and query strings from @Query
 * arguments. Request bodies come from @Body objects passed through the configured converter, and
 * uploads come from multipart parts. Calls return RxJava Observable or Single streams, so a
 * request goes out only when a caller subscribes. Many replies are wrapped in ResultModel, while
 * some endpoints return bare models, lists, Strings or Object. The calls cover payment, account
 * and login, church search, daily readings, live streams, prayers, news, organization content,
 * music and Bible reading plans.
 */
package org.teltabex.app.model.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.teltabex.app.UpDevicePushTokenJson;
import org.teltabex.app.UpdateUserInfo;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.diocese.model.ArticleTagModel;
import org.teltabex.app.diocese.model.BookEntityModel;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.diocese.model.HTMLArticleModel;
import org.teltabex.app.diocese.model.HTMLBookContentModel;
import org.teltabex.app.diocese.model.LatestNewsModel;
import org.teltabex.app.diocese.model.OrgAlbumModel;
import org.teltabex.app.feedback.FeedBackJson;
import org.teltabex.app.fragment.maincard.HomeRandomAlbumModel;
import org.teltabex.app.fragment.maincard.MusicTypeCell;
import org.teltabex.app.map.ChurchItemModel;
import org.teltabex.app.map.ChurchListModel;
import org.teltabex.app.map.SearchByFilterParam;
import org.teltabex.app.map.SearchChurchParam;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.ForgetPasswordParam;
import org.teltabex.app.model.Live;
import org.teltabex.app.model.LiveAdvertisement;
import org.teltabex.app.model.LiveFeedback;
import org.teltabex.app.model.LiveV2;
import org.teltabex.app.model.ModifyPasswordParam;
import org.teltabex.app.model.NewsCateList;
import org.teltabex.app.model.PayDetail;
import org.teltabex.app.model.PaymentOrderRequest;
import org.teltabex.app.model.PaymentOrderResponse;
import org.teltabex.app.model.PrayContent;
import org.teltabex.app.model.PrayWithoutLogin;
import org.teltabex.app.model.SaintInfo;
import org.teltabex.app.model.ShareType1;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.bible.newbible.BibleTodayModel;
import org.teltabex.app.module.bible.newbible.HomeBiblePlanModel;
import org.teltabex.app.module.bible.planModel.CancelMyPlanModel;
import org.teltabex.app.module.bible.planModel.ChangeGroupInfoModel;
import org.teltabex.app.module.bible.planModel.GroupDetialModel;
import org.teltabex.app.module.bible.planModel.GroupForMemeryModel;
import org.teltabex.app.module.bible.planModel.GroupInviteModel;
import org.teltabex.app.module.bible.planModel.GroupMemeryReadDetialModel;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.JoinReadPlanModel;
import org.teltabex.app.module.bible.planModel.ListPlanForItemModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.bible.planModel.UpdatePlanItemModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.daily.widget.DailyPrayContentJson;
import org.teltabex.app.module.live.LiveFeedBackModel;
import org.teltabex.app.module.more.widget.ChangePhoneModel;
import org.teltabex.app.module.more.widget.model.StuffCountModel;
import org.teltabex.app.module.userdata.DataUpdateAction;
import org.teltabex.app.module.userdata.UserBackDataJson;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumListJson;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.musicv2.model.MusicListForAlbumJson;
import org.teltabex.app.musicv2.model.MusicPageModelJson;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.RecommentPageModelJson;
import org.teltabex.app.musicv2.model.RecommentSheetListJson;
import org.teltabex.app.musicv2.model.SingerAlbumListJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.musicv2.model.SingerTrackListJson;
import org.teltabex.app.musicv2.model.SingerWrokListJson;
import org.teltabex.app.musicv2.model.SongSheetListJson;
import org.teltabex.app.realtime.RealTimeCountModel;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.UpdateUtil;
import org.teltabex.app.wxapi.PayConfigStateModel;
import org.teltabex.easter.api.model.request.Register;
import org.teltabex.easter.api.model.request.UserAuthorization;
import org.teltabex.easter.api.model.response.BiblePlan;
import org.teltabex.easter.api.model.response.LoginResponse;
import org.teltabex.easter.api.model.response.ResultModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No method here has a body; where two methods share a path they differ only in HTTP verb, body
 * type or the parameters they send.
 */
public interface RetrofitService {
    //用户数据 get user Infomation

    @POST("pay/order")
    Observable<PaymentOrderResponse> createPaymentOrder(@Body PaymentOrderRequest request);

    /**
     * A Single emits exactly one PayDetail or an error; type and id go out as queries, e.g. id 7
     * gives pay/detail?business_type=...&business_id=7.
     */
    @GET("pay/detail")
    Single<PayDetail> payDetail(@Query("business_type") String type,
                                @Query("business_id") int payId);

    /**
     * Takes no parameters and returns the list of PayConfigStateModel entries inside ResultModel.
     */
    @GET("pay/status")
    Observable<ResultModel<List<PayConfigStateModel>>> getPayConfigStates();
    /**
     * Shares the user/info path with updateUserInfo: GET reads the profile, POST sends an
     * UpdateUserInfo body, and both are typed to return UserInfoJson.
     */
    @GET("user/info")
    Observable<ResultModel<UserInfoJson>> getUserInfoJson();
    @POST("user/info")
    Observable<ResultModel<UserInfoJson>> updateUserInfo(@Body UpdateUserInfo body);

    /**
     * No user id is passed in the request itself; the counts arrive as a StuffCountModel inside
     * ResultModel.
     */
    @GET("user/stuff")
    Observable<ResultModel<StuffCountModel>> getStuffJson();

    /**
     * The caller builds the single MultipartBody.Part (form name, filename and media type) before
     * calling; the reply is typed as a raw String, not ResultModel.
     */
    @Multipart
    @POST("upload/image")
    Observable<String> updateFileImage(@Part MultipartBody.Part photo);
    /**
     * Same multipart shape as updateFileImage but posted to the head-image path; the reply is
     * likewise a plain String.
     */
    @Multipart
    @POST("user/modify-head-image")
    Observable<String> modifyUserIcon(@Part MultipartBody.Part photo);
    /**
     * The reply is typed as Object, so no model class is bound to whatever JSON comes back.
     */
    @POST("feedback/create")
    Observable<Object> createFeedBackItem(@Body FeedBackJson feedBack);
    /**
     * Because page and count are primitive ints they are always sent; the list comes back bare,
     * without a ResultModel wrapper.
     */
    @GET("feedback/list")
    Observable<List<FeedBackJson>> getFeedBackList(@Query("page") int page, @Query("count") int count);
    /**
     * Same path as getUserDataBackListByModel, but this method sends no types query.
     */
    @GET("user/data")
    Observable<ResultModel<List<UserBackDataJson>>> getUserAllTypesList();

    /**
     * Posts one UserBackDataJson record; the reply is untyped Object.
     */
    @POST("user/data/edit")
    Observable<Object> saveUserDataBack(@Body UserBackDataJson json);
    /**
     * types is one String, so the caller must join several types into it before calling.
     */
    @GET("user/data/time")
    Observable<ResultModel<List<DataUpdateAction>>> searchLastTime(@Query("types") String types);
    /**
     * The int is substituted into the path, e.g. 3 gives user/data/3, and a single
     * UserBackDataJson comes back rather than a list.
     */
    @GET("user/data/{type}")
    Observable<ResultModel<UserBackDataJson>> getUserDataBackListByModelInt(@Path("type") int modelType);
    /**
     * Same path as getUserAllTypesList with a types filter added; the result is still a list.
     */
    @GET("user/data")
    Observable<ResultModel<List<UserBackDataJson>>> getUserDataBackListByModel(@Query("types") String modelType);
    //会员登录
    @POST("user/login")
    Observable<LoginResponse> login(@Body UserAuthorization body);
    /**
     * The body is a free-form String map passed through the converter, so the caller chooses every
     * key; the result payload is untyped Object.
     */
    @POST("user/wx-login")
    Observable<ResultModel<Object>> wxLogin(@Body Map<String, String> body);
    /**
     * Takes the same kind of String map body as wxLogin, but its payload is a ResponseDataModel.
     */
    @POST("user/wx-bind")
    Observable<ResultModel<ResponseDataModel>> wxBind(@Body Map<String, String> body);
    /**
     * A POST with no body or parameters.
     */
    @POST("user/un-bind-wx")
    Observable<ResultModel<ResponseDataModel>> unBindWx();

    //会员注册
    @POST("user/register")
    Observable<ResultModel<LoginResponse>> register(@Body Register body);
    /**
     * Posts the UpDevicePushTokenJson wrapper; the reply is read as a plain String.
     */
    @POST("device/save")
    Observable<String> updateDeviceId(@Body UpDevicePushTokenJson body);

    /**
     * The new nickname goes in a String map body; the payload type is String.
     */
    @POST("user/modify-nickname")
    Observable<ResultModel<String>> modifyNickname(@Body Map<String, String> body);
    /**
     * Both values are path segments, e.g. phone 123 and type 1 give user/pwd-verify-code/123/1.
     */
    @GET("user/pwd-verify-code/{phone}/{type}")
    Observable<ResultModel<ResponseDataModel>> pwdVerifyCode(@Path("phone") String phone, @Path("type") int type);
    /**
     * Same shape as pwdVerifyCode, under the registration path.
     */
    @GET("user/register-verify-code/{phone}/{type}")
    Observable<ResultModel<ResponseDataModel>> registerVerifyCode(@Path("phone") String phone, @Path("type") int type);
    @POST("user/forget-password")
    Observable<ResultModel<ResponseDataModel>> forgetPassword(@Body ForgetPasswordParam body);

    @POST("user/modify-password")
    Observable<ResultModel<ResponseDataModel>> modifyPassword(@Body ModifyPasswordParam body);

    //教会
    @POST("church/search?_appId=YOUR_APP_ID")
    Observable<ChurchListModel> searchByKey(@Body SearchByFilterParam body);
    /**
     * Same URL as searchByKey, including the _appId query written into the path itself; only the
     * body type differs, and both return ChurchListModel without a wrapper.
     */
    @POST("church/search?_appId=YOUR_APP_ID")
    Observable<ChurchListModel> searchChurch(@Body SearchChurchParam body);
    /**
     * churchId travels as a query to the v2 info path; the reply is a bare ChurchItemModel.
     */
    @GET("church/info/v2")
    Observable<ChurchItemModel> getChurchInfo(@Query("churchId") int churchId);
    //圣人名言
    @GET("saint/{id}")
    Single<SaintInfo> saint(@Path("id") int id);
    /**
     * Both SMS calls post the same ChangePhoneModel type; validPhoneNumber targets the validate
     * sub-path of this one.
     */
    @POST("sms/verification")
    Observable<ResultModel<ResponseDataModel>> sendMessageCode(@Body ChangePhoneModel body);
    @POST("sms/verification/validate")
    Observable<ResultModel<ResponseDataModel>> validPhoneNumber(@Body ChangePhoneModel body);

    /**
     * The static Cache-Control header lets an HTTP cache reuse the reply for 86400 seconds (24
     * hours); because the date is in the path, each date is cached under its own URL.
     */
    @Headers("Cache-Control: public, max-age=86400")
    @GET("daily/{date}")
    Observable<DaySimple> getDailySimple(@Path("date") String date);

    /**
     * The date is a path segment here but a query in getBibleTodayDailySimple; the payload is a
     * list of DailyPrayContentJson.
     */
    @GET("daily/liturgic/{date}")
    Observable<ResultModel<List<DailyPrayContentJson>>> getTodayDailySimple(@Path("date") String date);

    @GET("daily/word")
    Observable<ResultModel<BibleTodayModel>> getBibleTodayDailySimple(@Query("date") String date);
    //直播
    @GET("live/v2/scheduled")
    Single<LiveV2> homeLiveTracks();
    /**
     * Shares the LiveV2 model with homeLiveTracks, which reads the scheduled sub-path instead.
     */
    @GET("live/v2")
    Single<LiveV2> liveV2();
    /**
     * The first live API: the broadcast on air now (null when none) and the ones to come.
     */
    @GET("live")
    Single<Live> live();
    /**
     * event_id is a long, unlike most ids here; the ads come back as a bare list.
     */
    @GET("live/ads")
    Observable<List<LiveAdvertisement>> liveAds(@Query("event_id") long event_id);

    /**
     * Posts a RealTimeStyle record; the reply is a plain String.
     */
    @POST("statistic/realtime")
    Observable<String> realtimeOnClik(@Body RealTimeStyle body);

    /**
     * The long id goes into the path, e.g. 42 gives live/v2/reserve/42; the POST has no body.
     */
    @POST("live/v2/reserve/{id}")
    Observable<Object> reserveCurrentLiveId(@Path("id") long id);

    /**
     * LiveFeedback is the request body, and LiveFeedBackModel is the returned payload.
     */
    @POST("live/msg")
    Observable<ResultModel<LiveFeedBackModel>> sendLiveMsg(@Body LiveFeedback body);

    /**
     * Returns a bare map from String keys to Integer values for the live id in the path.
     */
    @GET("live/msg/{id}")
    Single<Map<String, Integer>> getLiveMesCount(@Path("id") int id);
    /**
     * Both business values are ints here, while payDetail sends business_type as a String.
     */
    @GET("statistic/hits")
    Observable<RealTimeCountModel> statisticHits(@Query("business_id") int businessId,
                                                 @Query("business_type") int business_type);

    /**
     * page and count are always sent; the bare ArrayList has no ResultModel wrapper.
     */
    @GET("prayer/prayers")
    Observable<ArrayList<PrayContent>> getPrays(@Query("page") int page,
                                                @Query("count") int count);

    /**
     * A POST carrying only a long path id; the share content comes back as ShareType1.
     */
    @POST("daily/event/share/{id}")
    Observable<ShareType1> getShareData(@Path("id") long id);

    /**
     * Same paging queries as getPrays, against the history path.
     */
    @GET("prayer/history")
    Observable<ArrayList<PrayContent>> getMyPraysV2(@Query("page") int page,
                                                    @Query("count") int count);


    /**
     * Same path as getPraysRecommendV2, but this method sends no recommend parameter.
     */
    @GET("prayer/v2/prayers")
    Observable<ArrayList<PrayContent>> getPraysV2(@Query("page") int page,
                                                  @Query("count") int count);
    /**
     * Adds recommend=true or recommend=false to the query; otherwise identical to getPraysV2.
     */
    @GET("prayer/v2/prayers")
    Observable<ArrayList<PrayContent>> getPraysRecommendV2(@Query("page") int page,
                                                  @Query("count") int count,@Query("recommend") boolean recommend);

    /**
     * The only PUT in the interface; it sends a PrayWithoutLogin body and reads the reply as a
     * String.
     */
    @PUT("prayer/prayer")
    Observable<String> putPrayV2(@Body PrayWithoutLogin prayer);

    @GET("news/index")
    Observable<ResultModel<NewsCateList>> getNewsForTags(@Query("recommendCount") int tagNumberCount);

    /**
     * All three values are queries; the list model is generic and here carries ArticleEntityModel
     * items.
     */
    @GET("news/list")
    Observable<ResultModel<ArtcleListModel<ArticleEntityModel>>>  getNewsListForTags(@Query("channelId") int channelId,
                                                                                     @Query("bannerCount") int bannerCount,
                                                                                     @Query("page") int page);
    /**
     * news/content needs only contentId, while getArticleContent on org/news/content also needs
     * orgId.
     */
    @GET("news/content")
    Observable<ResultModel<HTMLArticleModel>>  getAppArticleContent(@Query("contentId") int contentId);

    /**
     * Pages with page and size, as most later calls do, whereas feedback and prayers use page and
     * count.
     */
    @GET("news/recommend")
    Observable<ResultModel<ArtcleListModel<LatestNewsModel>>>  getHomeRecommendNews(@Query("page") int currentPage,
                                                                                    @Query("size") int size);
    @GET("news/tag")
    Observable<ResultModel<ArticleTagModel>>  getAppTagForNewList(@Query("tagId") int tagId,
                                                                  @Query("page") int currentPage,
                                                                  @Query("size") int size);
    /**
     * system is sent as a String query; the reply is an UpdateUtil.AppInfo inside ResultModel.
     */
    @GET("app/version")
    Observable<ResultModel<UpdateUtil.AppInfo>> getAppUpdateInfo(@Query("system") String system);
    @GET("org/list")
    Observable<ResultModel<List<NameIDJson>>> getOrgAllList(@Query("type") int type);
    //get all diocese data 获取所有教区列表

    @GET("org/app")
    Observable<ResultModel<ArtcleListModel<DioceseItemModel>>> getOrgForList(@Query("page") int currentPage,
                                                     @Query("size") int size);
    @GET("org/home")
    Observable<ResultModel<DioceseHomeModel>> getOrgForHomeData(@Query("orgId") int orgId);

    /**
     * All four values are queries, e.g. orgId 5, channelId 2, page 1 and size 20 give
     * org/news/list?orgId=5&channelId=2&page=1&size=20; unlike news/list the payload is a plain
     * list.
     */
    @GET("org/news/list")
    Observable<ResultModel<List<ArticleEntityModel>>> getChannleForList(@Query("orgId") int orgId,
                                                                        @Query("channelId") int channelId,
                                                                        @Query("page") int currentPage,
                                                                        @Query("size") int size);
    /**
     * Returns the channel list for one orgId, typed as NameIDJson entries.
     */
    @GET("org/news/channels")
    Observable<ResultModel<List<NameIDJson>>> getOrgForChannleList(@Query("orgId") int orgId);


    /**
     * Org-scoped counterpart of getAppTagForNewList: it adds orgId ahead of tagId, page and size.
     */
    @GET("org/news/tag")
    Observable<ResultModel<ArticleTagModel>> getOrgTagForNewList(@Query("orgId") int orgId,
                                                                 @Query("tagId") int tagId,
                                                                 @Query("page") int currentPage,
                                                                 @Query("size") int size);
    @GET("org/news/content")
    Observable<ResultModel<HTMLArticleModel>> getArticleContent(@Query("orgId") int orgId,
                                                         @Query("contentId") int contentId);

    @GET("org/book/list")//全部书籍的列表 get all books
    Observable<ResultModel<ArtcleListModel<BookEntityModel>>> getOrgForBookList(@Query("orgId") int orgId,
                                                                                @Query("page") int currentPage,
                                                                                @Query("size") int size);

    /**
     * The book id goes into the path; getBookContent takes the same id as bookId plus a contentId.
     */
    @GET("org/book/{id}")
    Observable<ResultModel<BookPathModel>> getBookForPathList(@Path("id") int id);

    @GET("org/book/content")
    Observable<ResultModel<HTMLBookContentModel>> getBookContent(@Query("bookId") int bookId,
                                                                 @Query("contentId") int contentId);

    /**
     * Unlike the other org list calls, the payload is OrgAlbumModel rather than a generic list
     * model.
     */
    @GET("org/album/list")//get all music
    Observable<ResultModel<OrgAlbumModel>> getOrgForMuiscList(@Query("orgId") int orgId,
                                                        @Query("page") int page,
                                                              @Query("size") int size);


    /**
     * size is the only parameter.
     */
    @GET("v2/audio/label/album/random")
    Observable<ResultModel<HomeRandomAlbumModel>> getHomeMusicList(@Query("size") int size);

    /**
     * Takes no parameters and yields a list of MusicTypeCell.HomeSoulJson.
     */
    @GET("v2/audio/soul")
    Observable<ResultModel<List<MusicTypeCell.HomeSoulJson>>> getHomeAuidoSoul();

    //按照条件返回音乐 按照条件返回数据
    @GET("v2/album/list/by_label")
    Observable<ResultModel<AlbumListJson>> getLabelsForAlbumLabelBase(@Query("type") int type,
                                                          @Query("label_id") int labelId,
                                                          @Query("page") int currentPage,
                                                          @Query("size") int size,
                                                          @Query("sort") int sort);
    /**
     * Same filters as getLabelsForAlbumLabelBase minus sort, and it returns a plain list of
     * AlbumBaseItemJson instead of AlbumListJson.
     */
    @GET("v2/album/random/by_label")
    Observable<ResultModel<List<AlbumBaseItemJson>>> getRandomByLabelForAlbumList(@Query("type") int type,
                                                                       @Query("label_id") int labelId,
                                                                       @Query("page") int currentPage,
                                                                       @Query("size") int size);
    //随机列出专辑
    @GET("v2/album/random")
    Observable<ResultModel<List<AlbumBaseItemJson>>> getRandomAlbumList(@Query("type") int type,
                                                                       @Query("page") int currentPage,
                                                                       @Query("size") int size);

    /**
     * type is a String substituted into the path, unlike the int type queries of the neighbouring
     * album calls.
     */
    @GET("v2/album/{type}/listen")
    Observable<ResultModel<AlbumListJson>> getEveryDayListen(@Path("type") String type,
                                                             @Query("page") int currentPage,
                                                             @Query("size") int size);
    //获得当前 的label的名字
    @GET("v2/album/label")
    Observable<ResultModel<List<NameIDJson>>> getAlbumLabelsList(@Query("type") int type);


    /**
     * Same type, page, size and sort as getLabelsForAlbumLabelBase, but with no label_id.
     */
    @GET("v2/album/list")
    Observable<ResultModel<AlbumListJson>>   getAlbumListBase(@Query("type") int type,
                                                         @Query("page") int currentPage,
                                                         @Query("size") int size,
                                                         @Query("sort") int sort);

    //参数：type:音乐类型
    @GET("v2/album/random/base")
    Observable<ResultModel<List<AlbumBaseItemJson>>> getAlbumRandomBase(@Query("type") int type,
                                                                        @Query("size") int size);


    //v2/audio/index/share
    // 获取分享的音乐
    @GET("v2/audio/index/share")
    Observable<ResultModel<MusicPageModelJson>> getHomeShareIndexData();

    /**
     * The four v2/audio/index calls take no parameters; this one returns RecommentPageModelJson
     * and the other three return MusicPageModelJson.
     */
    @GET("v2/audio/index/recommend")
    Observable<ResultModel<RecommentPageModelJson>> getMusicRecommendData();

    @GET("v2/audio/index/song")
    Observable<ResultModel<MusicPageModelJson>> getMusicSongData();

    @GET("v2/audio/index/book")
    Observable<ResultModel<MusicPageModelJson>> getHomeBookIndexData();

   //获取音乐排行榜
    @GET("v2/track/ranking/{type}")
    Observable<ResultModel<List<MusicDetialJson>>> getRankingHotAndNew(@Path("type") String type);


    /*
     根据专辑来获取所有的音乐
  album_id：专辑的ID
  page： 页数
     size：个数
     */

    @GET("v2/track/list/by_album")
    Observable<ResultModel<MusicListForAlbumJson>> getAlbumForDefualtTrackList(
                                                           @Query("album_id") int albumId,
                                                           @Query("page") int currentPage,
                                                           @Query("size") int size);

    /*
     根据专辑来获取所有的音乐
  album_id：专辑的ID
sort_order: 排序类型
  page： 页数
     size：个数
     */

    @GET("v2/track/list/by_album")
    Observable<ResultModel<MusicListForAlbumJson>> getAlbumForTrackList(
            @Query("album_id") int albumId,
            @Query("sort_order") int sort_order,
            @Query("page") int currentPage,
            @Query("size") int size);



    //获取专辑的基本信息
    @GET("v2/album/{albumId}")
    Observable<ResultModel<AlbumBaseItemJson>> getAlbumInfoData(@Path("albumId") int albumId);


    //获取音乐单曲信息
    @GET("v2/track/{id}")
    Observable<ResultModel<MusicDetialJson>> getMusicDetialInfo(@Path("id") String videoId);
    //获取歌单信息
    @GET("v2/song/sheet/{sheetId}")
    Observable<ResultModel<OfficialSheetItemJson>> getSheetDetialInfoData(
            @Path("sheetId") int sheetId);

    /*
    获取官方歌单里面的所有音乐信息
    参数： id 歌单ID， page 页数，size 一页多少个
     */

    @GET("v2/song/sheet/track/list")
    Observable<ResultModel<SongSheetListJson>> getSheetTrackListData(
            @Query("id") int id,
            @Query("page") int currentPage,
            @Query("size") int size);

    /**
     * Paged like getSongSheetRecommend, with the same RecommentSheetListJson payload, but read
     * from the normal list path.
     */
    @GET("v2/song/sheet/normal/list")
    Observable<ResultModel<RecommentSheetListJson>> getNormalSheetList(
            @Query("page") int currentPage,
            @Query("size") int size);
    /**
     * Takes no parameters and returns a single OfficialSheetItemJson.
     */
    @GET("v2/song/sheet/random")
    Observable<ResultModel<OfficialSheetItemJson>> getSheetRandom();

    @GET("v2/song/sheet/recommend/banner/list")
    Observable<ResultModel<RecommentSheetListJson>> getSongSheetRecommend(
            @Query("page") int currentPage,
            @Query("size") int size);

    /*
    获取歌手的列表信息
    参数： page 页数，size 一页多少个
     */
    @GET("v2/singer/list")
    Observable<ResultModel<SingerWrokListJson>> getSingerList(
            @Query("page") int page,
            @Query("size") int size);

    //v2/singer/{singId} 根据歌手ID 去啊取具体的歌手信息
    @GET("v2/singer/{singId}")
    Observable<ResultModel<SingerMetaJson>> getSingerInfoData(@Path("singId") int singerId);
    //获取当前歌手下的所有专辑信息
    //v2/album/list/by_singer  根据歌手来获取歌手的所有专辑
    // 歌手ID，page 页数，size 一页多少个
    @GET("v2/album/list/by_singer")
    Observable<ResultModel<SingerAlbumListJson>> getSingerAlbumList(
            @Query("singer_id") int singerId,
            @Query("page") int currentPage,
            @Query("size") int size);

    /**
     * type, page and size are queries; the payload reuses SongSheetListJson, the same model
     * getSheetTrackListData returns.
     */
    @GET("v2/track/list")
    Observable<ResultModel<SongSheetListJson>> getTrackUpdateListByType(@Query("type") int type,
                                                                        @Query("page") int  page,
                                                                        @Query("size") int size);
    /**
     * Sends five int queries; type and list_type are separate values and both are sent as given.
     */
    @GET("v2/track/list/by_singer")
    Observable<ResultModel<SingerTrackListJson>> getSingerTypeMusicList(@Query("singer_id") int singerId,
                                                                        @Query("type") int type,
                                                                        @Query("list_type") int listType,
                                                                        @Query("page") int  page,
                                                                        @Query("size") int size);

    /**
     * The first plan API: every plan, in one list with no paging.
     */
    @GET("bible/plan/list")
    Observable<List<BiblePlan>> getBiblePlanList();
    /**
     * One plan of the first plan API; its days are at the returned src.
     */
    @GET("bible/plan/{id}")
    Observable<BiblePlan> getBiblePlan(@Path("id") long id);

    /**
     * Part of the v2 plan endpoints, whose replies are wrapped in ResultModel, unlike the bare
     * BiblePlan results above.
     */
    @GET("v2/bible/plan/home")
    Observable<ResultModel<HomeBiblePlanModel>> biblePlanHomeList();
    @GET("v2/bible/plan/list")
    Observable<ResultModel<WorkListDataModel<ListPlanForItemModel>>> getAllPlanList(@Query("maxItem") String maxItem,
                                                                                    @Query("minItem") String minItem,
                                                                                    @Query("type") String type,
                                                                                    @Query("templates") String templates,
                                                                                    @Query("unit") String unit,
                                                                                    @Query("page") int currentPage,
                                                                                    @Query("size") int size);

    //检验更换手机号的密码是否正确
    @POST("user/password/check")
    Observable<ResultModel<ResponseDataModel>> configPasswordForChangePhone(@Body ChangePhoneModel param);

    //检测通过后，输入新手机号码， 发送验证码
    @POST("user/change/phone/by_password")
    Observable<ResultModel<ResponseDataModel>> changePhoneByPassword(@Body ChangePhoneModel param);
    //改变手机号注册
    @POST("user/change/phone")
    Observable<ResultModel<ResponseDataModel>>  changePhoneRequest(@Body ChangePhoneModel param);

    /**
     * Lists the user's joined plans page by page; each item is a MyReadingPlanMetaModel, the same
     * model that getPlanDetialInfo and getPlanMyRecod return for one plan.
     */
    @GET("v2/bible/plan/my/list")
    Observable<ResultModel<WorkListDataModel<MyReadingPlanMetaModel>>> myReadingPlanList(@Query("page") int currentPage,
                                                                                         @Query("size") int size);

    //加入一个阅读计划
    @POST("v2/bible/plan/join")
    Observable<ResultModel<ResponseDataModel>> joinReadPlanItem(@Body JoinReadPlanModel item);
    //根据计划 ID 获取一个阅读计划
    @GET("v2/bible/plan/info")
    Observable<ResultModel<MyReadingPlanMetaModel>> getPlanDetialInfo(@Query("planId") int plan);

    /**
     * Same planId query and payload model as getPlanDetialInfo, but read from the my/record path.
     */
    @GET("v2/bible/plan/my/record")
    Observable<ResultModel<MyReadingPlanMetaModel>> getPlanMyRecod(@Query("planId") int plan);

    //阅读计划 提交 更新 计划
    @POST("v2/bible/plan/my/progress")
    Observable<ResultModel<ReadingRecoderItemModel>> updateBiblePlanProgress(@Body UpdatePlanItemModel item);
    //阅读计划 取消我参与的阅读计划
    @POST("v2/bible/plan/cancel")
    Observable<ResultModel<ResponseDataModel>> cancelMyPlanId(@Body CancelMyPlanModel item);

    //创建阅读计划小组
    @POST("v2/bible/plan/group/create")
    Observable<ResultModel<GroupDetialModel>> createPlanGroup(@Body GroupInviteModel item);

    /**
     * itemIndex is sent together with groupId and the paging values; the statuses come back as a
     * WorkListDataModel.
     */
    @GET("v2/bible/plan/group/status")
    Observable<ResultModel<WorkListDataModel<GroupMemeryReadDetialModel>>> getPlanGroupState(@Query("groupId") int groupId,
                                                                                             @Query("itemIndex") int itemIndex,
                                                                                             @Query("page") int page,
                                                                                             @Query("size") int size);

    /**
     * Reuses CancelMyPlanModel as the body, the same type cancelMyPlanId posts.
     */
    @POST("v2/bible/plan/group/destroy")
    Observable<ResultModel<ResponseDataModel>> destoryGroupByMySelf(@Body CancelMyPlanModel item);
    /**
     * A GET on the member path; updateMemeryForNicname POSTs to the same path.
     */
    @GET("v2/bible/plan/group/member")
    Observable<ResultModel<WorkListDataModel<GroupForMemeryModel>>> getGroupMemeryList(@Query("groupId") int groupId,
                                                                                                    @Query("page") int page,
                                                                                                    @Query("size") int size);
    /**
     * Same path as updateGroupInfoAction: GET reads a JoinGroupModel, while POST sends a
     * ChangeGroupInfoModel.
     */
    @GET("v2/bible/plan/group/info")
    Observable<ResultModel<JoinGroupModel>> getPlanGroupInfo(@Query("groupId") int groupId);

    @POST("v2/bible/plan/group/info")
    Observable<ResultModel<ResponseDataModel>> updateGroupInfoAction(@Body ChangeGroupInfoModel item);

    /**
     * Mixes a groupId query with a ChangeGroupInfoModel body, e.g. groupId 9 posts to
     * v2/bible/plan/group/member?groupId=9.
     */
    @POST("v2/bible/plan/group/member")
    Observable<ResultModel<ResponseDataModel>> updateMemeryForNicname(@Query("groupId") int groupId, @Body ChangeGroupInfoModel item);
}
