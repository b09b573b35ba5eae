/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, built through
 * ApiClient so every call shares its OkHttp client, interceptor and custom Gson converter.
 * Functions marked suspend return their parsed result directly inside a coroutine; the rest return
 * RxJava 3 Observables that send the request only when subscribed. Most responses are wrapped in
 * ApiResult, while a few @Url GET calls take a full address and read a raw body or their own type.
 * Paged lists pair a limit form field with an optional "next" request header as the cursor; a null
 * cursor leaves the header out, which asks for the first page.
 */
package com.selsalio.user.api

import com.selsalio.user.entity.BannerEntity
import com.selsalio.user.entity.CanTalk
import com.selsalio.user.entity.EstimateEntity
import com.selsalio.user.entity.EstimateListEntity
import com.selsalio.user.entity.FaceVerifyEntity
import com.selsalio.user.entity.GlobalConfigCityEntity
import com.selsalio.user.entity.GlobalConfigEntity
import com.selsalio.user.entity.IMSignEntity
import com.selsalio.user.entity.MineEntity
import com.selsalio.user.entity.MomentListEntity
import com.selsalio.user.entity.NotifyReq
import com.selsalio.user.entity.NotifySayHiEntity
import com.selsalio.user.entity.OrderResponseEntity
import com.selsalio.user.entity.ProductEntity
import com.selsalio.user.entity.RechargeListEntity
import com.selsalio.user.entity.RequestFeedBack
import com.selsalio.user.entity.RequestMomentAdd
import com.selsalio.user.entity.RequestSearchMoment
import com.selsalio.user.entity.RequestUserList
import com.selsalio.user.entity.RulesEntity
import com.selsalio.user.entity.SayHiUserListEntity
import com.selsalio.user.entity.ServiceDetailEntity
import com.selsalio.user.entity.ShareEntity
import com.selsalio.user.entity.SimpleOrderEntity
import com.selsalio.user.entity.SimpleOrderListEntity
import com.selsalio.user.entity.SimpleUserListEntity
import com.selsalio.user.entity.SingleUserModel
import com.selsalio.user.entity.UpdateUserEntity
import com.selsalio.user.entity.UserEntity
import com.selsalio.user.entity.UserListEntity
import com.selsalio.user.entity.VisitEntity
import com.selsalio.user.entity.VisitUserListEntity
import com.selsalio.user.entity.WebVersion
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Api {

    /**
     * The header is sent with the request itself and asks for responses up to an hour old;
     * getConfig and getPolicy carry the same hint.
     */
    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/city")
    suspend fun getConfigCity(): ApiResult<GlobalConfigCityEntity>

    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/config")
    suspend fun getConfig(): ApiResult<GlobalConfigEntity>

    /**
     * The data comes back as a loose Gson map rather than a typed entity, so callers must read its
     * values by key and cast them.
     */
    @POST("/api/v1/qiniu/getUploadToken")
    fun getUploadToken(): Observable<ApiResult<com.google.gson.internal.LinkedTreeMap<String?, Any?>>>

    @GET
    @Streaming
    fun download(@Url url: String): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("/api/v2/misc/getDetectInfo")
    fun getDetectInfo(
        @Field("order_no") order_no: String,
        @Field("nonce") nonce: String,
    ): Observable<ApiResult<Any>>

    /**
     * Posts to the same path as logout() but sends a retry_time form field, whereas logout() sends
     * no body at all.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/logout")
    fun logoutFromGes(
        @Field("retry_time") retryTime: Int,
    ): Observable<ApiResult<Any>>


    /**
     * Takes no filters and returns the whole list in one response, with no paging cursor.
     */
    @POST("/api/v1/service/search")
    fun serviceSearch(): Observable<ApiResult<List<ProductEntity>>>

    /**
     * As a suspend function, a non-2xx status is raised as an exception in the calling coroutine
     * instead of reaching an onError handler.
     */
    @POST("/api/v1/service/recommends")
    suspend fun serviceRecommends(): ApiResult<List<ProductEntity>>

    /**
     * The service_id is sent as a form field; a blank id is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("/api/v1/service/detail")
    suspend fun serviceDetail(
        @Field("service_id") service_id: String,
    ): ApiResult<ServiceDetailEntity>

    /********************************************* version 1/friend *********************************************/

    @FormUrlEncoded
    @POST("/api/v1/friend/view")
    fun friendView(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<SingleUserModel>>

    /**
     * Sends a media id instead of a user id; the result is untyped, so callers should not rely on
     * its shape.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/viewMedia")
    fun friendViewMedia(
        @Field("media_id") mediaId: String,
    ): Observable<ApiResult<Any>>

    /**
     * Takes the same input and returns the same type as friendView but calls a different path.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/viewBasic")
    fun viewBasic(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<SingleUserModel>>

    /**
     * Takes no arguments and has no paging; it returns a single VisitEntity.
     */
    @POST("/api/v1/friend/lastVisit")
    fun lastVisit(): Observable<ApiResult<VisitEntity>>

    /**
     * First page: next = null, so the header is omitted; each later page passes back the cursor
     * from the previous response together with the same limit.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/sayHiList")
    fun sayHiList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<SayHiUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/myViewUserList")
    fun myViewUserList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<VisitUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/blackList")
    fun blackList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<SimpleUserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/visitList")
    fun visitList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<VisitUserListEntity>>

    /**
     * Overload of visitList with no limit: it is not form-encoded, sends an empty body and parses
     * a UserListEntity rather than a VisitUserListEntity, so which one is called depends on
     * whether a limit is given.
     */
    @POST("/api/v1/friend/visitList")
    fun visitList(
        @Header("next") next: String? = null,
    ): Observable<ApiResult<UserListEntity>>

    @FormUrlEncoded
    @POST("/api/v1/friend/likeList")
    fun likeList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<SimpleUserListEntity>>

    /**
     * Unlike the neighbouring friend calls, this one uses the v2 path.
     */
    @FormUrlEncoded
    @POST("/api/v2/friend/canTalk")
    fun canTalk(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<CanTalk>>

    @FormUrlEncoded
    @POST("/api/v1/friend/like")
    fun like(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/friend/block")
    fun blockUser(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/friend/unblock")
    fun unBlockUser(
        @Field("user_id") userId: String,
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/friend/likeMeList")
    fun likeMeList(
        @Field("limit") limit: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<SimpleUserListEntity>>

    /**
     * use_diamond is a String form field, so callers must send the exact text value the server
     * expects.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/buyTalkChance")
    fun buyTalkChance(@Field("user_id") userId: String, @Field("use_diamond") use_diamond: String): Observable<ApiResult<Any>>

    /**
     * Takes the same fields as buyTalkChance but calls the v2 getWechat path.
     */
    @FormUrlEncoded
    @POST("/api/v2/friend/getWechat")
    fun getWechat(@Field("user_id") userId: String, @Field("use_diamond") use_diamond: String): Observable<ApiResult<Any>>



    /********************************************* version 2 index *********************************************/

    @POST("/api/v2/index/nearby")
    fun nearby(@Body body: RequestUserList, @Header("next") next: String? = null): Observable<ApiResult<UserListEntity>>

    /**
     * The RequestUserList body is serialized to JSON by the converter, while the page cursor still
     * travels in the "next" header.
     */
    @POST("/api/v2/index/VIPUsers")
    fun vipUsers(@Body body: RequestUserList, @Header("next") next: String? = null): Observable<ApiResult<UserListEntity>>

    /**
     * The only index list on the v3 path; the body and the response shape match the others.
     */
    @POST("/api/v3/index/newUsers")
    fun newUsers(@Body body: RequestUserList, @Header("next") next: String? = null): Observable<ApiResult<UserListEntity>>

    @POST("/api/v2/index/girlUsers")
    fun girlUsers(@Body body: RequestUserList, @Header("next") next: String? = null): Observable<ApiResult<UserListEntity>>

    /**
     * Suspend variant of the list pattern: the body carries the filters and the header carries the
     * cursor.
     */
    @POST("/api/v1/tech/search")
    suspend fun techSearch(@Body body: RequestUserList, @Header("next") next: String? = null): ApiResult<UserListEntity>

    /**
     * Has no cursor parameter, so it always returns a single page.
     */
    @POST("/api/v1/tech/recommends")
    suspend fun techRecommends(@Body body: RequestUserList): ApiResult<UserListEntity>

    /********************************************* version 1/user *********************************************/

    @POST("/api/v1/user/me")
    suspend fun myInfo(): ApiResult<MineEntity>

    /**
     * Sends the whole UpdateUserEntity as a JSON body and gets the updated UserEntity back.
     */
    @POST("/api/v1/user/update")
    fun userUpdate(@Body updateUser: UpdateUserEntity): Observable<ApiResult<UserEntity>>

    /**
     * url_type is an integer code sent next to the media URL; this interface does not define its
     * values.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/addAlbum")
    fun addAlbum(
        @Field("url") url: String,
        @Field("url_type") url_type: Int,
    ): Observable<ApiResult<Any>>

    @FormUrlEncoded
    @POST("/api/v1/user/delAlbum")
    fun delAlbum(
        @Field("media_id") media_id: String,
    ): Observable<ApiResult<Any>>

    /**
     * Sends the cid string given by the caller as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/syncGetuiCid")
    fun syncGetuiCid(
        @Field("cid") cid: String,
    ): Observable<ApiResult<Any>>

    /********************************************* version 1/auth *********************************************/

    @FormUrlEncoded
    @POST("/api/v1/auth/sendCode")
    fun sendCode(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String,
    ): Observable<ApiResult<Any>>

    /**
     * A suspend overload of sendCode with random_code and ticket fields. Kotlin tells the two
     * apart by parameter count, and they call different paths (v1 vs v2).
     */
    @FormUrlEncoded
    @POST("/api/v2/auth/sendCode")
    suspend fun sendCode(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String,
        @Field("random_code") random_code: String,
        @Field("ticket") ticket: String,
    ): ApiResult<Any>

    /**
     * Returns the same MineEntity type as myInfo, so login and profile loading can share a
     * handler.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLogin")
    suspend fun phoneLogin(
        @Field("number") number: String,
        @Field("calling_code") callingCode: String,
        @Field("code") code: String,
    ): ApiResult<MineEntity>

    @POST("/api/v1/auth/logout")
    fun logout(): Observable<ApiResult<Any>>

    /**
     * Token-based login that returns the same MineEntity as phoneLogin, but as an Observable.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLoginUseUVerify")
    fun phoneLoginUseUVerify(
        @Field("token") token: String,
    ): Observable<ApiResult<MineEntity>>

    /********************************************* version 1/moment *********************************************/

    @POST("/api/v1/moment/search")
    fun moment(
        @Body request: RequestSearchMoment,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<MomentListEntity>>

    /**
     * Takes only the page cursor, with no limit field.
     */
    @POST("/api/v2/moment/my")
    fun momentMy(
        @Header("next") next: String? = null,
    ): Observable<ApiResult<MomentListEntity>>

    /**
     * The Kotlin parameter is named user_id, but it is sent as the obj_id form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/user")
    fun momentUser(
        @Field("obj_id") user_id: String,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<MomentListEntity>>

    /**
     * Again user_id is sent as obj_id.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/like")
    fun momentLike(
        @Field("obj_id") user_id: String,
    ): Observable<ApiResult<Any>>

    /**
     * obj_id is an Int here, while the other moment calls send it as a String; the form encoding
     * turns both into text.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/likeUsers")
    fun momentLikeUsers(
        @Field("limit") limit: Int,
        @Field("obj_id") obj_id: Int,
        @Header("next") next: String? = null,
    ): Observable<ApiResult<SimpleUserListEntity>>

    /**
     * The RequestMomentAdd is sent as a JSON body, not as form fields.
     */
    @POST("/api/v1/moment/add")
    fun momentAdd(
        @Body request: RequestMomentAdd,
    ): Observable<ApiResult<Any>>

    /**
     * The momentId is sent as the obj_id form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/moment/delete")
    fun deleteMoment(
        @Field("obj_id") momentId: String,
    ): Observable<ApiResult<Any>>

    /********************************************* version 1/misc *********************************************/

    @POST("/api/v1/misc/banners")
    fun banners(): Observable<ApiResult<List<BannerEntity>>>

    /**
     * Like getUploadToken, it returns a raw Gson map, here with non-null keys.
     */
    @POST("/api/v1/misc/getCertFeedBack")
    fun getCertFeedBack(): Observable<ApiResult<com.google.gson.internal.LinkedTreeMap<String, Any>>>

    @POST("/api/v1/misc/getSharedLink")
    fun getSharedLink(): Observable<ApiResult<ShareEntity>>

    @Headers("Cache-Control: public, max-age=3600")
    @POST("/api/v1/misc/policy")
    fun getPolicy(): Observable<ApiResult<RulesEntity>>

    @POST("/api/v1/misc/feedback")
    fun feedback(@Body request: RequestFeedBack): Observable<ApiResult<Any>>

    /**
     * Both values are sent as plain form fields and URL-encoded, so any image data must already be
     * a string.
     */
    @FormUrlEncoded
    @POST("/api/v1/misc/fixWechat")
    fun fixWechat(
        @Field("wx") wx: String,
        @Field("img") img: String,
    ): Observable<ApiResult<Any>>

    /**
     * img_data travels as a form field, so large encoded images make the body much larger after
     * URL-encoding.
     */
    @FormUrlEncoded
    @POST("/api/v2/misc/detectAuth")
    fun detectAuth(
        @Field("img_data") img_data: String,
    ): Observable<ApiResult<FaceVerifyEntity>>

    /********************************************* version 1/device *********************************************/

    @FormUrlEncoded
    @POST("/api/v1/device/active")
    suspend fun deviceActive(
        @Field("device") device: String,
        @Field("imei") imei: String,
        @Field("android_id") android_id: String,
        @Field("mac") mac: String,
        @Field("oaid") oaid: String,
    ): ApiResult<Any>

    /********************************************* TIM *********************************************/
    @POST("/api/v1/im/timSign")
    fun timSign(): Observable<ApiResult<IMSignEntity>>

    /*********************************************  notify *******************************************/

    @POST("/api/v2/misc/notify")
    fun notifyV2(): Observable<ApiResult<NotifySayHiEntity>>

    /**
     * Sends a JSON NotifyReq and gets back the same NotifySayHiEntity type as notifyV2.
     */
    @POST("/api/v1/friend/sayHi")
    fun sayHi(@Body notifyReq: NotifyReq): Observable<ApiResult<NotifySayHiEntity>>

    /**
     * The notify_id is sent as a form field; the response is untyped.
     */
    @FormUrlEncoded
    @POST("/api/v2/misc/confirmNotify")
    fun confirmNotify(@Field("notify_id") notify_id: String): Observable<ApiResult<Any>>

    /*********************************************  参与评估（硬塞到 friend
     * 里面了）*******************************************/

    @POST("/api/v1/friend/estimateList")
    fun estimateList(@Header("next") next: String? = null): Observable<ApiResult<EstimateListEntity>>

    /**
     * Sends four integer scores; their range is not checked here.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/estimate")
    fun estimate(
        @Field("user_id") userId: String,
        @Field("body_score") body_score: Int,
        @Field("face_score") face_score: Int,
        @Field("humour_score") humour_score: Int,
        @Field("patient_score") patient_score: Int,
    ): Observable<ApiResult<EstimateEntity>>


    /*************************************** 同步通讯录 *****************************************/

    @FormUrlEncoded
    @POST("/api/v1/phone/syncContact")
    fun syncContact(@Field("data") data: String): Observable<ApiResult<Any>>


    /*************************************** 查询物理位置 *****************************************/
    @GET
    fun requestLocation(@Url url: String): Observable<LocationResult>

    /**
     * Takes no arguments; the result is untyped, so callers pick fields by hand.
     */
    @POST("/api/v1/share/inviteUrl")
    fun inviteUrl(): Observable<ApiResult<Any>>

    /***************************************充值****************************************/

    @POST("/api/v1/order/products")
    fun orderProducts(): Observable<ApiResult<RechargeListEntity>>

    /**
     * Returns the same RechargeListEntity shape as orderProducts, from a separate path.
     */
    @POST("/api/v1/order/diamondProducts")
    fun diamondProducts(): Observable<ApiResult<RechargeListEntity>>


    /**
     * All three values are sent as strings; product_type and pay_channel must match what the
     * server expects.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/create")
    fun orderCreate(@Field("product_id") product_id: String, @Field("product_type") product_type: String, @Field("pay_channel") pay_channel: String): Observable<ApiResult<OrderResponseEntity>>

    /**
     * The suspend call throws on HTTP failure and returns the parsed order otherwise.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/detail")
    suspend fun orderDetail(@Field("order_no") order_no: String): ApiResult<SimpleOrderEntity>


    @FormUrlEncoded
    @POST("/api/v1/order/my")
    fun orderList(@Field("service_status")service_status: Int? = null, @Field("limit") limit: Int, @Header("next") next: String? = null): Observable<ApiResult<SimpleOrderListEntity>>

    /*****************************  web version ***********************************/
    @GET
    fun getWebVersion(@Url url: String): Observable<WebVersion>

    /**
     * Because it returns Response, a non-2xx status does not throw: the caller must check
     * isSuccessful and close the streamed body.
     */
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /**
     * instance is built once, when the companion is first touched; that first touch also
     * initializes ApiClient and its Retrofit instances.
     */
    companion object {
        val instance = ApiClient.create(Api::class.java)
    }
}
