/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes to its backend for
 * login, user profile, parking devices, parks and doors, shares, rentals, payments, coupons,
 * invoices, addresses and image upload. Each method maps a relative path to a GET with query
 * parameters, a form-encoded POST with fields, or a multipart POST, and returns an RxJava 1
 * Observable that sends the request only when subscribed. Every response except the image upload
 * is wrapped in BaseModel, with a bean for each endpoint as its payload. Most calls carry the same
 * user_id and user_token pair that postLoginAutomatic takes, while door and parking-entry calls
 * identify the caller through visitor fields instead.
 */
package com.syvania.ctp.network.api;

import com.syvania.ctp.base.BaseModel;
import com.syvania.ctp.entity.AutoLoginBean;
import com.syvania.ctp.entity.BindCarBean;
import com.syvania.ctp.entity.BleDoorBean;
import com.syvania.ctp.entity.CaptchaBean;
import com.syvania.ctp.entity.CarBindingBean;
import com.syvania.ctp.entity.CarUnbindingBean;
import com.syvania.ctp.entity.CheckUpBean;
import com.syvania.ctp.entity.CityBean;
import com.syvania.ctp.entity.ConfigGainBean;
import com.syvania.ctp.entity.CouponFirstInfoBean;
import com.syvania.ctp.entity.CouponFirstReceivingBean;
import com.syvania.ctp.entity.CouponGiveSetBean;
import com.syvania.ctp.entity.CouponGivingBean;
import com.syvania.ctp.entity.CouponOrderBean;
import com.syvania.ctp.entity.CouponRuleBean;
import com.syvania.ctp.entity.DeviceBepeakCancelBean;
import com.syvania.ctp.entity.DeviceBespeakBean;
import com.syvania.ctp.entity.DeviceBindBean;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.DeviceFaultReportBean;
import com.syvania.ctp.entity.DeviceHandleReportBean;
import com.syvania.ctp.entity.DeviceInfoOpenBean;
import com.syvania.ctp.entity.DeviceInfoerrReportBean;
import com.syvania.ctp.entity.DeviceInstallApplyBean;
import com.syvania.ctp.entity.DeviceListBean;
import com.syvania.ctp.entity.DeviceListRentBean;
import com.syvania.ctp.entity.DeviceOftenAddBean;
import com.syvania.ctp.entity.DeviceShareSetBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.DeviceStandaloneBean;
import com.syvania.ctp.entity.DeviceUploadBean;
import com.syvania.ctp.entity.DoorInfoBean;
import com.syvania.ctp.entity.DoorSignBean;
import com.syvania.ctp.entity.ErrorFaultBean;
import com.syvania.ctp.entity.FamilyAddBean;
import com.syvania.ctp.entity.FaultOptionBean;
import com.syvania.ctp.entity.FuzzySearchBean;
import com.syvania.ctp.entity.IndexDeviceBean;
import com.syvania.ctp.entity.IndexParkBean;
import com.syvania.ctp.entity.InvoiceApplyBean;
import com.syvania.ctp.entity.LoginInfoBean;
import com.syvania.ctp.entity.MailingAddressBean;
import com.syvania.ctp.entity.MonthlyPaymentApplyBean;
import com.syvania.ctp.entity.MyCouponBean;
import com.syvania.ctp.entity.MyInvoiceBean;
import com.syvania.ctp.entity.MyShareInfoBean;
import com.syvania.ctp.entity.MyShareListBean;
import com.syvania.ctp.entity.NearByOfflineBean;
import com.syvania.ctp.entity.OrderAddDeviceBean;
import com.syvania.ctp.entity.OrderAddParkingBean;
import com.syvania.ctp.entity.OrderInfoBean;
import com.syvania.ctp.entity.OrderQueryingBean;
import com.syvania.ctp.entity.ParkFaultReportBean;
import com.syvania.ctp.entity.ParkInfoPlanBean;
import com.syvania.ctp.entity.ParkPlanInfoBean;
import com.syvania.ctp.entity.ParkingInfoBean;
import com.syvania.ctp.entity.ParkingInfoOutBean;
import com.syvania.ctp.entity.ParkingOrderNewBean;
import com.syvania.ctp.entity.PriceDescBean;
import com.syvania.ctp.entity.PrimaryEditBean;
import com.syvania.ctp.entity.QrcodeEscapeBean;
import com.syvania.ctp.entity.RechargeBillBean;
import com.syvania.ctp.entity.RechargeModelBean;
import com.syvania.ctp.entity.RentOrderBean;
import com.syvania.ctp.entity.RentPaymentBean;
import com.syvania.ctp.entity.SettleBean;
import com.syvania.ctp.entity.ShareEditBean;
import com.syvania.ctp.entity.UnbindBean;
import com.syvania.ctp.entity.UnlockAudoEditBean;
import com.syvania.ctp.entity.UploadImgBean;
import com.syvania.ctp.entity.UserAddressBean;
import com.syvania.ctp.entity.UserEditBean;
import com.syvania.ctp.entity.UserGuideBean;
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.entity.UsualParkingBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL, which Retrofit
 * requires to end in a slash. Every path except img-upload then sits under app-api. Because
 * methods return rx.Observable, the Retrofit instance needs an RxJava 1 call adapter, or Retrofit
 * rejects the methods.
 */
public interface JsonService {

    /**
     * device_type and app_version are ints, so they are always sent. Retrofit drops any String
     * field passed as null, so a null device_token or device_info simply vanishes from the form
     * body instead of being sent as empty.
     */
    @FormUrlEncoded
    @POST("app-api/login")
    Observable<BaseModel<LoginInfoBean>> postLogin(@Field("phone") String phone, @Field("captcha") String captcha, @Field("device_type") int device_type, @Field("device_token") String device_token, @Field("device_model") String device_model, @Field("device_system") String device_system, @Field("app_version") int app_version, @Field("device_info") String device_info);

    /**
     * Sends the same device fields as postLogin, but replaces phone and captcha with the stored
     * user_id and user_token. When device fields are added or renamed, both login methods need the
     * same change.
     */
    @FormUrlEncoded
    @POST("app-api/login-automatic")
    Observable<BaseModel<AutoLoginBean>> postLoginAutomatic(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_type") int device_type, @Field("device_token") String device_token, @Field("device_model") String device_model, @Field("device_system") String device_system, @Field("app_version") int app_version, @Field("device_info") String device_info);

    /**
     * The installed build's int code is appended to the query string, for example
     * old_version_code=12, and the reply is parsed into CheckUpBean.
     */
    @GET("app-api/android-version")
    Observable<BaseModel<CheckUpBean>> getAndroidVersion(@Query("old_version_code") int old_version_code);

    /**
     * The int type is passed through unchanged, and nothing here restricts its range, so callers
     * decide which values are valid.
     */
    @GET("app-api/captcha-phone-get")
    Observable<BaseModel<CaptchaBean>> getCaptchaPhone(@Query("phone") String phone, @Query("type") int type);


    /**
     * Retrofit URL-encodes query values, so a token containing characters such as + or & reaches
     * the server intact.
     */
    @GET("app-api/user-info")
    Observable<BaseModel<UserInfoBean>> getUserInfo(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * avatar is a plain string field, not file content. Image bytes travel only through the
     * multipart uploadHeadPic call.
     */
    @FormUrlEncoded
    @POST("app-api/user-edit")
    Observable<BaseModel<UserEditBean>> postUserEdit(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("nickname") String nickname, @Field("avatar") String avatar);


    /**
     * Like the fault models, the infoerr model, the user guide and the recharge model, this GET
     * takes no parameters and sends no session pair.
     */
    @GET("app-api/config-gain")
    Observable<BaseModel<ConfigGainBean>> getConfigGain();

    /**
     * bles is a single String, so any set of Bluetooth names has to be joined into one value by
     * the caller before this call.
     */
    @GET("app-api/ble-door")
    Observable<BaseModel<BleDoorBean>> getBleDoor(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("bles") String bles);

    @GET("app-api/device-standalone")
    Observable<BaseModel<DeviceStandaloneBean>> getDeviceStandalone(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * Takes the same bles string as getBleDoor, but its reply parses into NearByOfflineBean, not
     * the DeviceStandaloneBean that the similarly named device-standalone call returns.
     */
    @GET("app-api/ble-device-standalone")
    Observable<BaseModel<NearByOfflineBean>> getBleDeviceStandalon(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("bles") String bles);

    /**
     * The device is named here by device_id. Other calls use device_sn or device_qrcode, and
     * device-open and device-info-open accept all of them at once, so callers must pass the
     * identifier each endpoint expects.
     */
    @GET("app-api/device-info-index")
    Observable<BaseModel<IndexDeviceBean>> getDeviceInfoIndex(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("device_id") String device_id);

    /**
     * Names the device by serial number and password together with a status_str. The reply is
     * parsed into DeviceBindBean.
     */
    @FormUrlEncoded
    @POST("app-api/device-standalone-update")
    Observable<BaseModel<DeviceBindBean>> postDeviceStandaloneUpdate(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_sn") String device_sn, @Field("device_psw") String device_psw, @Field("status_str") String status_str, @Field("device_memo") String device_memo);

    @FormUrlEncoded
    @POST("app-api/device-standalone-unbind")
    Observable<BaseModel<UnbindBean>> postDeviceStandalonUnbind(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_id") String device_id);

    /**
     * type is a String here, while similar flags such as the captcha and recharge types are ints.
     * Retrofit writes both as text in the form body, so type=1 looks the same on the wire either
     * way.
     */
    @FormUrlEncoded
    @POST("app-api/device-collect-edit")
    Observable<BaseModel<DeviceCollectEditBean>> postDeviceCollectEdit(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_id") String device_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("app-api/device-share-edit")
    Observable<BaseModel<ShareEditBean>> postDeviceShareEdit(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_id") String device_id);

    /**
     * Every value is a String, including share_days, free_time and money_hour, so the caller
     * formats numbers and times itself. Nothing in this declaration checks that share_begin_time
     * precedes share_end_time.
     */
    @FormUrlEncoded
    @POST("app-api/device-share-set")
    Observable<BaseModel<DeviceShareSetBean>> postDeviceShareSet(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_id") String device_id, @Field("share_days") String share_days, @Field("share_begin_time") String share_begin_time, @Field("share_end_time") String share_end_time, @Field("free_time") String free_time, @Field("money_hour") String money_hour);

    @GET("app-api/my-share-info")
    Observable<BaseModel<MyShareInfoBean>> getMyShareInfo(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("rent_id") String rent_id);

    /**
     * photo is a plain form string, not a file part. The same holds for park-fault-report and
     * device-infoerr-report.
     */
    @FormUrlEncoded
    @POST("app-api/device-fault-report")
    Observable<BaseModel<DeviceFaultReportBean>> postDeviceFaultReport(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_sn") String device_sn, @Field("device_qrcode") String device_qrcode, @Field("short_desc") String short_desc, @Field("desc") String desc, @Field("photo") String photo);

    @GET("app-api/device-fault-model")
    Observable<BaseModel<FaultOptionBean>> getDeviceFaultModel();

    /**
     * Both this model and getDeviceInfoerrModel parse into ErrorFaultBean, so changing that bean
     * affects both screens that read these lists.
     */
    @GET("app-api/park-fault-model")
    Observable<BaseModel<ErrorFaultBean>> getParkFaultModel();

    @FormUrlEncoded
    @POST("app-api/park-fault-report")
    Observable<BaseModel<ParkFaultReportBean>> postParkFaultReport(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("park_id") String park_id, @Field("short_desc") String short_desc, @Field("desc") String desc, @Field("photo") String photo);

    @GET("app-api/user-guide")
    Observable<BaseModel<UserGuideBean>> getUserGuide();

    @GET("app-api/my-share-list")
    Observable<BaseModel<MyShareListBean>> getMyShareList(@Query("user_id") String user_id, @Query("user_token") String user_token);

    @GET("app-api/device-infoerr-model")
    Observable<BaseModel<ErrorFaultBean>> getDeviceInfoerrModel();

    @FormUrlEncoded
    @POST("app-api/device-infoerr-report")
    Observable<BaseModel<DeviceInfoerrReportBean>> postDeviceInfoerrReport(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("device_sn") String device_sn, @Field("short_desc") String short_desc, @Field("desc") String desc, @Field("photo") String photo);

    @GET("app-api/recharge-model")
    Observable<BaseModel<RechargeModelBean>> getRechargeModel();


    /**
     * Sends no user_id or user_token. The caller is identified by visit_id together with the
     * visitor id, type and token, and door_id selects the exit.
     */
    @GET("app-api/parking-info-out-query")
    Observable<BaseModel<ParkingInfoOutBean>> getParkingInfoOutQuery(@Query("visit_id") String visit_id, @Query("visitor_id") String visitor_id, @Query("visitor_type") String visitor_type, @Query("visitor_token") String visitor_token, @Query("door_id") String door_id);

    /**
     * months is an int and is always sent. If rent_apply_id or rent_id is null, Retrofit omits
     * that parameter from the query.
     */
    @GET("app-api/rent-payment")
    Observable<BaseModel<RentPaymentBean>> getRentPayment(@Query("user_id") String user_id, @Query("user_token") String user_token,@Query("rent_apply_id") String rent_apply_id,@Query("rent_id") String rent_id,@Query("months") int months);

    /**
     * money stays a String, so decimal text such as 10.50 reaches the server exactly as formatted,
     * without float rounding. type is an int that is always present.
     */
    @FormUrlEncoded
    @POST("app-api/recharge")
    Observable<BaseModel<RechargeBillBean>> postRecharge(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("type") int type, @Field("money") String money);

    /**
     * Takes the same rent_apply_id, rent_id and months as getRentPayment, plus an int pay_way. The
     * amount a user was shown and the order they place therefore depend on the same three values.
     */
    @FormUrlEncoded
    @POST("app-api/rent-order")
    Observable<BaseModel<RentOrderBean>> postRentOrder(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("rent_apply_id") String rent_apply_id,@Field("rent_id") String rent_id,@Field("months") int months,@Field("pay_way") int pay_way);

    @GET("app-api/device-search")
    Observable<BaseModel<DeviceListBean>> getDeviceSearch(@Query("user_id") String user_id, @Query("user_token") String user_token,@Query("park_id") String park_id,@Query("park_area_id") String park_area_id);

    /**
     * Mixes a device serial, park and area ids, and a car plate with an int type. Only type is
     * guaranteed to be in the body, because null strings are dropped.
     */
    @FormUrlEncoded
    @POST("app-api/monthly-payment-apply")
    Observable<BaseModel<MonthlyPaymentApplyBean>> postMonthlyPaymentApply(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("device_sn") String device_sn,@Field("type") int type,@Field("park_id") String park_id,@Field("park_area_id") String park_area_id,@Field("car_no") String car_no);

    @FormUrlEncoded
    @POST("app-api/order-add-device")
    Observable<BaseModel<OrderAddDeviceBean>> postOrderAddDevice(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("device_sn") String device_sn);

    @GET("app-api/order-settle")
    Observable<BaseModel<SettleBean>> getOrderSettle(@Query("user_id") String user_id,@Query("user_token") String user_token,@Query("device_id") String device_id);

    @GET("app-api/my-car-list")
    Observable<BaseModel<BindCarBean>> getMyCarList(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * The car is named only by the car_no string. postCarUnbinding and postPrimaryEdit use the
     * same key, so the plate text must match exactly between calls.
     */
    @FormUrlEncoded
    @POST("app-api/car-binding")
    Observable<BaseModel<CarBindingBean>> postCarBinding(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("car_no") String car_no);

    @FormUrlEncoded
    @POST("app-api/car-unbinding")
    Observable<BaseModel<CarUnbindingBean>> postCarUnbinding(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("car_no") String car_no);

    @FormUrlEncoded
    @POST("app-api/family-add")
    Observable<BaseModel<FamilyAddBean>> postFamilyAdd(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("alias") String alias,@Field("phone") String phone);

    /**
     * primary_status is an int and is always sent, unlike the String fields around it.
     */
    @FormUrlEncoded
    @POST("app-api/primary-edit")
    Observable<BaseModel<PrimaryEditBean>> postPrimaryEdit(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("car_no") String car_no, @Field("primary_status") int primary_status);

    /**
     * Retrofit rejects a null map, a null key or a null value. It turns each entry into one part,
     * whose Content-Disposition name is the key and whose content type comes from the RequestBody,
     * so any filename the server needs has to be carried in the key text or in another part. The
     * reply is read straight into UploadImgBean, without the BaseModel wrapper.
     */
    @Multipart
    @POST("img-upload")
    Observable<UploadImgBean> uploadHeadPic(@PartMap Map<String, RequestBody> params);

    /**
     * A POST carrying only the session pair. Retrofit accepts it because a form-encoded method
     * needs at least one field.
     */
    @FormUrlEncoded
    @POST("app-api/coupon-first-receiving")
    Observable<BaseModel<CouponFirstReceivingBean>> postCouponFirstReceiving(@Field("user_id") String user_id, @Field("user_token") String user_token);

    /**
     * Sends no session. The scanned qrcode text is URL-encoded into the query, so URL-like
     * contents arrive unchanged.
     */
    @GET("app-api/qrcode-escape")
    Observable<BaseModel<QrcodeEscapeBean>> getQrcodeEscape(@Query("device_qrcode") String device_qrcode);


    @GET("app-api/device-order-info")
    Observable<BaseModel<OrderInfoBean>> getDeviceOrderInfo(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("order_id") String order_id);

    /**
     * Accepts device_id, device_sn and device_qrcode together. Any that are null are left out, so
     * a caller can supply just the one it has. The reply shares DeviceSignBean with
     * getDeviceSignGain.
     */
    @FormUrlEncoded
    @POST("app-api/device-open")
    Observable<BaseModel<DeviceSignBean>> postDeviceOpen(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("device_id") String device_id,@Field("device_sn") String device_sn,@Field("device_qrcode") String device_qrcode);


    /**
     * command is forwarded as-is alongside the serial number, and the reply uses the same
     * DeviceSignBean as postDeviceOpen.
     */
    @GET("app-api/device-sign-gain")
    Observable<BaseModel<DeviceSignBean>> getDeviceSignGain(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("device_sn") String device_sn,@Query("command")String command);

    @GET("app-api/device-info-open")
    Observable<BaseModel<DeviceInfoOpenBean>> getDeviceInfoOpen(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("device_id") String device_id, @Query("device_sn") String device_sn, @Query("qrcode") String qrcode);


    /**
     * Uses visitor_id and visitor_type without a visitor token, plus car_no and door_id.
     */
    @GET("app-api/order-querying")
    Observable<BaseModel<OrderQueryingBean>> getOrderQuerying(@Query("visitor_id") String visitor_id, @Query("visitor_type") String visitor_type, @Query("car_no") String car_no, @Query("door_id") String door_id);

    /**
     * Sends no session. parent and gain_type are passed through unchanged and the result is parsed
     * into CityBean.
     */
    @GET("app-api/get-address")
    Observable<BaseModel<CityBean>> getGetAddress(@Query("parent") String parent, @Query("gain_type") String gain_type);

    @GET("app-api/mailing-address-gain")
    Observable<BaseModel<UserAddressBean>> getMailingAddressGain(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * Uses the same name, phone, province, city, area and address field names as
     * postDeviceInstallApply and postInvoiceApply. address_id is sent only when not null.
     */
    @FormUrlEncoded
    @POST("app-api/mailing-address-edit")
    Observable<BaseModel<MailingAddressBean>> postMailingAddressEdit(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("address_id") String address_id, @Field("name") String name, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address);

    /**
     * Carries user_id but no user_token, and sends device_sn, action, result and trace as
     * free-form strings.
     */
    @FormUrlEncoded
    @POST("app-api/device-handle-report")
    Observable<BaseModel<DeviceHandleReportBean>> postDeviceHandleReport(@Field("device_sn") String device_sn, @Field("user_id") String user_id, @Field("action") String action, @Field("result") String result, @Field("trace") String trace);


    /**
     * Parallels getDeviceSignGain, but names a door by its Bluetooth ble_name instead of a device
     * serial, and parses the reply into DoorSignBean.
     */
    @GET("app-api/door-sign-gain")
    Observable<BaseModel<DoorSignBean>> getDoorSignGain(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("ble_name") String ble_name,@Query("command")String command);

    @GET("app-api/coupon-first-info")
    Observable<BaseModel<CouponFirstInfoBean>> getCouponFirstInfo(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * coupon_batch is the key shared with postCouponGiving and postCouponGiveSet, so all three
     * calls must use the same batch string.
     */
    @GET("app-api/coupon-give")
    Observable<BaseModel<CouponRuleBean>> getCouponGive(@Query("user_id") String user_id, @Query("user_token") String user_token,@Query("coupon_batch") String coupon_batch);

    /**
     * num is an int and is always sent, whereas postCouponOrder sends its num as a String.
     */
    @FormUrlEncoded
    @POST("app-api/coupon-giving")
    Observable<BaseModel<CouponGivingBean>> postCouponGiving(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("coupon_batch") String coupon_batch,@Field("phone") String phone,@Field("num") int num);

    /**
     * park_ids is one String, so several parks must be joined by the caller. expire is an int that
     * is always included.
     */
    @FormUrlEncoded
    @POST("app-api/coupon-give-set")
    Observable<BaseModel<CouponGiveSetBean>> postCouponGiveSet(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("coupon_batch") String coupon_batch,@Field("park_ids") String park_ids,@Field("expire") int expire);

    /**
     * money and num are Strings and pay_way is an int. postCouponOrderBalance posts the identical
     * field set to the same path, so any change to this form must be made in both methods.
     */
    @FormUrlEncoded
    @POST("app-api/coupon-order")
    Observable<BaseModel<CouponOrderBean>> postCouponOrder(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("money") String money,@Field("num") String num,@Field("pay_way") int pay_way);

    // Same endpoint as postCouponOrder, for balance payments whose response body is not parsed into a bean
    @FormUrlEncoded
    @POST("app-api/coupon-order")
    Observable<BaseModel<Object>> postCouponOrderBalance(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("money") String money,@Field("num") String num,@Field("pay_way") int pay_way);

    @GET("app-api/my-coupon")
    Observable<BaseModel<MyCouponBean>> getMyCoupon(@Query("user_id") String user_id, @Query("user_token") String user_token);

    @GET("app-api/park-info-plan")
    Observable<BaseModel<ParkInfoPlanBean>> getParkInfoPlan(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("park_id") String park_id);

    @GET("app-api/park-plan-info")
    Observable<BaseModel<ParkPlanInfoBean>> getParkPlanInfo(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("park_id") String park_id, @Query("park_area_id") String park_area_id);

    /**
     * Reserves a device for a car by device_id and car_no. postDeviceBespeakCancel later names the
     * same reservation only by device_id.
     */
    @FormUrlEncoded
    @POST("app-api/device-bespeak")
    Observable<BaseModel<DeviceBespeakBean>> postDeviceBespeak(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("device_id") String device_id,@Field("car_no") String car_no);

    @GET("app-api/device-list-rent")
    Observable<BaseModel<DeviceListRentBean>> getDeviceListRent(@Query("user_id") String user_id, @Query("user_token") String user_token);

    @GET("app-api/park-info-index")
    Observable<BaseModel<IndexParkBean>> getParkInfoIndex(@Query("user_id") String user_id, @Query("user_token") String user_token, @Query("park_id") String park_id);


    /**
     * Sends no session. The device, area, park and rent_type strings are passed as given, and
     * nulls are dropped from the query.
     */
    @GET("app-api/rent-price-desc")
    Observable<BaseModel<PriceDescBean>> getRentPriceDesc(@Query("device_sn") String device_sn, @Query("park_area_id") String park_area_id, @Query("park_id") String park_id, @Query("rent_type") String rent_type);

    @FormUrlEncoded
    @POST("app-api/device-bespeak-cancel")
    Observable<BaseModel<DeviceBepeakCancelBean>> postDeviceBespeakCancel(@Field("user_id") String user_id, @Field("user_token") String user_token,@Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("app-api/device-install-apply")
    Observable<BaseModel<DeviceInstallApplyBean>> postDeviceInstallApply(@Field("user_id") String user_id, @Field("user_token") String user_token, @Field("name") String name,@Field("phone") String phone,@Field("device_num") String device_num,@Field("province") String province,@Field("city") String city,@Field("area") String area,@Field("address") String address);

    /**
     * The only call that sends both the visitor id, type and token and the user_id and user_token
     * pair. Either group may be null and is then left out of the body.
     */
    @FormUrlEncoded
    @POST("app-api/parking-order-new")
    Observable<BaseModel<ParkingOrderNewBean>> postParkingOrderNew(@Field("visit_id") String visit_id,@Field("visitor_id") String visitor_id,@Field("visitor_type") String visitor_type,@Field("visitor_token") String visitor_token,@Field("door_id") String door_id,@Field("user_id") String user_id,@Field("user_token") String user_token);

    /**
     * All twelve values are Strings. Leaving invoice_title or taxes_no null removes that field
     * from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("app-api/invoice-apply")
    Observable<BaseModel<InvoiceApplyBean>> postInvoiceApply(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("money") String money,@Field("name") String name,@Field("phone") String phone,@Field("province") String province,@Field("city") String city,@Field("area") String area,@Field("address") String address,@Field("type") String type,@Field("invoice_title") String invoice_title,@Field("taxes_no") String taxes_no);

    @GET("app-api/parking-info-in")
    Observable<BaseModel<ParkingInfoBean>> getParkinginfoIn(@Query("door_id") String door_id);

    /**
     * Looks a door up by its scanned door_qrcode, while getParkinginfoIn and postParkEnter take
     * the door_id.
     */
    @GET("app-api/door-info")
    Observable<BaseModel<DoorInfoBean>> getDoorInfo(@Query("door_qrcode") String door_qrcode);

    @GET("app-api/my-invoice")
    Observable<BaseModel<MyInvoiceBean>> getMyInvoice(@Query("user_id") String user_id, @Query("user_token") String user_token);

    /**
     * park_name is URL-encoded as UTF-8, so non-ASCII park names survive in the query string.
     */
    @GET("app-api/park-fuzzy-search")
    Observable<BaseModel<FuzzySearchBean>> getParkFuzzySearch(@Query("park_name") String park_name);

    /**
     * Enters a park as a visitor, and the reply is parsed into OrderAddParkingBean.
     */
    @FormUrlEncoded
    @POST("app-api/park-enter")
    Observable<BaseModel<OrderAddParkingBean>> postParkEnter(@Field("visitor_id") String visitor_id,@Field("visitor_type") String visitor_type,@Field("visitor_token") String visitor_token,@Field("door_id") String door_id);

    @FormUrlEncoded
    @POST("app-api/device-often-add")
    Observable<BaseModel<DeviceOftenAddBean>> postDeviceOftenAdd(@Field("user_id") String user_id,@Field("user_token") String user_token,@Field("device_sn") String device_sn);

    /**
     * Sends only the serial number and status_str, with no user or visitor identity.
     */
    @FormUrlEncoded
    @POST("app-api/device-upload")
    Observable<BaseModel<DeviceUploadBean>> postDeviceUpload(@Field("device_sn") String device_sn,@Field("status_str") String status_str);

    /**
     * A POST with only the session pair; the endpoint name and bean name are kept as they stand.
     */
    @FormUrlEncoded
    @POST("app-api/unlock-auto-edit")
    Observable<BaseModel<UnlockAudoEditBean>> postUnlockAudoEdit(@Field("user_id") String user_id,@Field("user_token") String user_token);

    /**
     * Parallels postDeviceOftenAdd, listing with the same session pair. The result is parsed into
     * UsualParkingBean.
     */
    @GET("app-api/device-list-often")
    Observable<BaseModel<UsualParkingBean>> getDeviceListOften(@Query("user_id") String user_id, @Query("user_token") String user_token);
}
