/*
 * Declares the api-v2 endpoints served through RetrofitHelper.jsonV2Api(). Each method returns an
 * Observable of BaseModel wrapping a response bean. The bean is decoded by a Gson whose
 * SafeTypeAdapterFactory turns unparseable values into null and whose String adapter turns JSON
 * null into "". GET methods put their arguments in the query string, while methods marked
 * FormUrlEncoded and POST send their Field arguments as a form body, which LoggingInterceptor logs
 * as a RequestParams line. Thirteen of the fifteen methods take user_id and user_token first;
 * berthlockReserveModel takes no arguments and berthlockInfo takes only sn and qr.
 */
package com.syvania.ctp.network.api;

import com.syvania.ctp.base.BaseModel;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockDueInfoBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.entity.DepositRefundBean;
import com.syvania.ctp.entity.DeviceOftenBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.entity.IndexParkDeviceBean;
import com.syvania.ctp.entity.ParkingNowBean;
import com.syvania.ctp.entity.RechargeBillBean;
import com.syvania.ctp.entity.ReserveModelBean;
import com.syvania.ctp.entity.UnLockBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Query values are converted with toString before sending, so indexApp's double latitude 31.5 goes
 * out as latitude=31.5, while the other coordinates arrive already as Strings. Retrofit leaves out
 * a query parameter whose value is null, so a null latitude_click is not sent at all. Relative
 * paths without a leading slash are appended to the base URL's path. Because the call adapter has
 * no scheduler, each call runs on the thread that subscribes.
 */
public interface V2Service {

    /**
     * @param user_id
     * @param user_token
     * @param latitude        当前地理位置的纬度
     * @param longitude       当前地理位置的经度
     * @param latitude_click  (筛选位置纬度)
     * @param longitude_click (筛选位置经度)
     * @return
     */
    @GET("api-v2/index-app")
    Observable<BaseModel<IndexBean>> indexApp(@Query("user_id") String user_id,
                                              @Query("user_token") String user_token,
                                              @Query("latitude") double latitude,
                                              @Query("longitude") double longitude,
                                              @Query("latitude_click") String latitude_click,
                                              @Query("longitude_click") String longitude_click);

    /**
     * @param user_id
     * @param user_token
     * @param bles
     * @return
     */
    @GET("api-v2/berthlocks-ble")
    Observable<BaseModel<BerthDeviceBean>> berthlocksBle(@Query("user_id") String user_id,
                                                         @Query("user_token") String user_token,
                                                         @Query("bles") String bles);

    /**
     * 获取用户最后一次的租赁离场信息
     *
     * @param user_id
     * @param user_token
     * @return
     */
    @GET("api-v2/parking-now")
    Observable<BaseModel<ParkingNowBean>> parkingNow(@Query("user_id") String user_id,
                                                     @Query("user_token") String user_token,
                                                     @Query("latitude") String latitude,
                                                     @Query("longitude") String longitude);

    /**
     * 获取车位详情
     *
     * @param user_id
     * @param user_token
     * @param park_id
     * @return
     */
    @GET("api-v2/park-info")
    Observable<BaseModel<IndexParkDeviceBean>> parkInfo(@Query("user_id") String user_id,
                                                        @Query("user_token") String user_token,
                                                        @Query("park_id") String park_id,
                                                        @Query("latitude") String latitude,
                                                        @Query("longitude") String longitude);

    /**
     * 充值冻结单
     *
     * @param user_id
     * @param user_token
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("api-v2/deposit-recharge")
    Observable<BaseModel<RechargeBillBean>> depositRecharge(@Field("user_id") String user_id,
                                                            @Field("user_token") String user_token,
                                                            @Field("money") String money);

    /**
     * 自动开锁
     *
     * @param user_id
     * @param user_token
     * @return
     */
    @GET("api-v2/unlocks-auto")
    Observable<BaseModel<UnLockBean>> unlocksAuto(@Query("user_id") String user_id,
                                                  @Query("user_token") String user_token);

    /**
     * 设备控制协议{地锁下降或升起}
     *
     * @param user_id
     * @param user_token
     * @param sn
     * @param command UP或DOWN
     * @return
     */
    @FormUrlEncoded
    @POST("api-v2/berthlock-operate")
    Observable<BaseModel<DeviceSignBean>> berthlockOperate(@Field("user_id") String user_id,
                                                           @Field("user_token") String user_token,
                                                           @Field("sn") String sn,
                                                           @Field("command") String command);

    /**
     * 保留车位
     *
     * @param user_id
     * @param user_token
     * @param sn
     * @param reserve_duration
     * @return
     */
    @FormUrlEncoded
    @POST("api-v2/berthlock-due")
    Observable<BaseModel<BerthlockDueBean>> berthlockDue(@Field("user_id") String user_id,
                                                         @Field("user_token") String user_token,
                                                         @Field("sn") String sn,
                                                         @Field("reserve_duration") String reserve_duration);

    /**
     * 查看保留车位相关
     */
    @GET("api-v2/berthlock-reserve-model")
    Observable<BaseModel<ReserveModelBean>> berthlockReserveModel();

    /**
     * 保留车位信息
     * @param user_id
     * @param user_token
     * @param due_id
     * @return
     */
    @GET("api-v2/berthlock-dueinfo")
    Observable<BaseModel<BerthlockDueInfoBean>> berthlockDueInfo(@Query("user_id") String user_id,
                                                                 @Query("user_token") String user_token,
                                                                 @Query("due_id") String due_id);

    /**
     * 关闭车位并支付费用
     *
     * @param user_id
     * @param user_token
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST("api-v2/berthlock-close-pay")
    Observable<BaseModel<BerthlockClosePayBean>> berthlockClosePay(@Field("user_id") String user_id,
                                                                   @Field("user_token") String user_token,
                                                                   @Field("sn") String sn);

    /**
     * Takes only sn and qr, with no user_id or user_token. Since Retrofit drops a null query
     * value, passing null for either one sends the request with only the other parameter.
     */
    @GET("api-v2/berthlock-info")
    Observable<BaseModel<BerthlockInfo>> berthlockInfo(@Query("sn") String sn, @Query("qr") String qr);

    /**
     * 解除保留车位
     * @param user_id
     * @param user_token
     * @param due_id
     * @return
     */
    @FormUrlEncoded
    @POST("api-v2/berthlock-due-relieve")
    Observable<BaseModel<Object>> berthlockDueRelieve(@Field("user_id") String user_id,
                                                          @Field("user_token") String user_token,
                                                          @Field("due_id") String due_id);

    /**
     * As a GET, both user_id and user_token travel in the URL query string, and that URL is what
     * LoggingInterceptor prints. The result decodes into DeviceOftenBean inside BaseModel.
     */
    @GET("api-v2/berthlocks-often")
    Observable<BaseModel<DeviceOftenBean>> berthlocksOften(@Query("user_id") String user_id,
                                        @Query("user_token") String user_token);

    /**
     * POST with a form body carrying only user_id and user_token. Retrofit rejects a
     * FormUrlEncoded method that has no Field parameters, so at least one argument must keep its
     * Field annotation. The response decodes into DepositRefundBean inside BaseModel.
     */
    @FormUrlEncoded
    @POST("api-v2/deposit-refund")
    Observable<BaseModel<DepositRefundBean>> depositRefund(@Field("user_id") String user_id,
                                                            @Field("user_token") String user_token);

}
