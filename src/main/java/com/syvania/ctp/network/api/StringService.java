/*
 * Declares GET endpoints whose bodies come back unparsed as String, through the scalars-converter
 * Retrofit from RetrofitHelper.stringApi(). Paths have no leading slash, so they resolve under
 * API_BASE_URL. The payment methods pass user_id, user_token and a bill_id or pay_no as query
 * parameters.
 */
package com.syvania.ctp.network.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface StringService {

    /**
     * Takes no parameters; like every method here, it sends its request only when the Observable
     * is subscribed.
     */
    @GET("api-json")
    Observable<String> getApiList();

    /**
     * 获取微信预支付信息
     * @return
     */
    @GET("app-api/wxpay-prepay")
    Observable<String>getWechatInfo(@Query("user_id") String user_id,
                                    @Query("user_token") String user_token,
                                    @Query("bill_id") String bill_id);

    /**
     * 获取支付宝预支付信息
     * @return
     */
    @GET("app-api/alipay-prepay")
    Observable<String>getAlipayInfo(@Query("user_id") String user_id,
                                    @Query("user_token") String user_token,
                                    @Query("bill_id") String bill_id);

    /**
     * 获取支付宝支付sign
     */
    @GET("api-v2/berthlock-prepay-aliapp")
    Observable<String>getBerthlockPrepayAliapp(@Query("user_id") String user_id,
                                               @Query("user_token") String user_token,
                                               @Query("pay_no") String pay_no
    );

    /**
     * 获取微信支付sign
     */
    @GET("api-v2/berthlock-prepay-wxapp")
    Observable<String>getBerthlockPrepayWxapp(@Query("user_id") String user_id,
                                              @Query("user_token") String user_token,
                                              @Query("pay_no") String pay_no
    );

}
