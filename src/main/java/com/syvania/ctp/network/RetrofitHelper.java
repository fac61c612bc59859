/*
 * Builds one OkHttpClient when the class loads and hands out Retrofit proxies for JsonService,
 * V2Service and StringService, all pointed at API_BASE_URL and sharing that client. The public URL
 * constants are plain strings formed by appending a path to the same base. Every request passes
 * first through the interceptor from getInterceptor, which forces a cache lookup when CApp reports
 * no network. It then passes through LoggingInterceptor, which replaces the User-Agent, logs
 * timing, headers, POST form fields and the body, and rebuilds the response around the body it has
 * already read. The two JSON accessors use a Gson that maps JSON null strings to "" and, through
 * SafeTypeAdapterFactory, turns values that fail to parse into null; the string accessor returns
 * raw bodies.
 */
package com.syvania.ctp.network;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.syvania.ctp.CApp;
import com.syvania.ctp.network.api.JsonService;
import com.syvania.ctp.network.api.StringService;
import com.syvania.ctp.network.api.V2Service;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    /**
     * Shared by all three Retrofit instances; it is assigned once by initOkHttpClient from the
     * static initializer and stays null if building it threw.
     */
    private static OkHttpClient mOkHttpClient;

    //服务器域名
    public static final String API_BASE_URL = System.getProperty("ctp.api.base.url", "https://www.parking-api.example/");

    //意见反馈
    public static final String FEEDBACK = API_BASE_URL + "client/feedback";

    //关于我们
    public static final String ABOUT_US = API_BASE_URL + "client/about-us";

    //最新通知
    public static final String NOTICE_DETAIL = API_BASE_URL + "client/notice-detail";

    //消息列表
    public static final String MSG_LIST = API_BASE_URL + "client/msg-list";

    //我的消息
    public static final String MY_MSG = API_BASE_URL + "client/my-msg";

    //分享记录
    public static final String SHARE_PARKING_RECORD = API_BASE_URL+"parking-share-list";

    //优惠券列表
    public static final String COUPON_LIST = API_BASE_URL+"client-wx/voucher-instances";

    //我的邀请记录
    public static final String MY_INVITE = API_BASE_URL+"client/my-invite";

    //我的二维码
    public static final String MY_QRCODE = API_BASE_URL+"client/my-qrcode";
    //开发票列表
    public static final String INVOICE_LIST = API_BASE_URL+"client/invoice-list";
    //收支明细
    public static final String INCOME_DETAIL = API_BASE_URL+"client/money-flow";

    //申请提现
    public static final String WITHDRAW_APPLY = API_BASE_URL+"client/withdraw-apply";

    //我的余额
    public static final String BALANCE_LIST = API_BASE_URL+"client/balance-list";

    //月租信息
    public static final String MONTH_RENT = API_BASE_URL+"client/rent-list";

    //我的月租记录
    public static final String MY_MONTHLD_RENT = API_BASE_URL+"client/my-monthly-rent";

    //服务条款页面
    public static final String USER_RULE = API_BASE_URL+"client/rule";

    //家庭成员列表
    public static final String FAMILY_MEMBER_LIST = API_BASE_URL+"client/member-list";

    //车位列表
    public static final String PARKING_LIST = API_BASE_URL+"client/parking-list";

    //添加车位
    public static final String PARKING_ADD = API_BASE_URL+"client/parking-add";

    //订单详情;
    public static final String ORDER_DETAIL = API_BASE_URL+"client/order-info-device";

    /**
     * Each is built on the first call to jsonApi or jsonV2Api and reused afterwards; the two are
     * configured identically.
     */
    private static Retrofit jsonService;
    private static Retrofit jsonV2Service;

    private static Retrofit stringService;

    /**
     * The Retrofit instance is cached, but create() runs on every invocation, so each call returns
     * a fresh JsonService proxy.
     */
    public static JsonService jsonApi() {
        if (jsonService == null) {
            // GsonBuilder consults factories in reverse order of registration, so
            // SafeTypeAdapterFactory wraps every type first. When it asks for the next adapter for
            // a String, it gets StringNullAdapter.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                    .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                    .create();

            // RxJavaCallAdapterFactory.create() has no scheduler, so a returned Observable
            // performs its HTTP call on whichever thread subscribes to it.
            jsonService = new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return jsonService.create(JsonService.class);
    }

    public static V2Service jsonV2Api() {
        if (jsonV2Service == null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                    .registerTypeAdapterFactory(new SafeTypeAdapterFactory())
                    .create();

            jsonV2Service = new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return jsonV2Service.create(V2Service.class);
    }


    public static StringService stringApi() {
        if (stringService == null) {
            stringService = new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .client(mOkHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return stringService.create(StringService.class);
    }


    static {
        // Static initializers run in textual order, so the URL constants are already set here, and
        // the client exists before any accessor can run.
        initOkHttpClient();
    }


    /**
     * Reads JSON null as "" but writes a null String as JSON null, so a null field that is
     * serialized and read back comes out as "".
     */
    private static class StringNullAdapter extends TypeAdapter<String> {
        // 判断它的类型是否是String
        @Override
        public String read(JsonReader reader) throws IOException {
            // 遇到空值的时候返回一个空字符串
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also returns numbers in string form, so 12 becomes "12". For an object,
            // array or boolean it throws IllegalStateException, which the SafeTypeAdapterFactory
            // wrapper turns into null.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // 遇到null的时候输出null
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.value(value);
        }
    }

    private static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null tells Gson this factory does not handle the type, so every non-String
            // type goes on to the next factory.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }


    private static class LoggingInterceptor implements Interceptor {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public Response intercept(Chain chain) throws IOException {
            String userAgent="Parking-Android"+"/"+ Utils.getVersionName(CApp.getContext())+"("+ Build.MODEL+";"+
                    "Android "+ Utils.getDeviceVersion(Build.VERSION.SDK_INT)+")";

            //此处获取request对象
            Request request = chain.request();
            // addHeader appends rather than replaces, so the old header is removed first;
            // otherwise a request that already had a User-Agent would carry two.
            request = request.newBuilder()
                    .removeHeader("User-Agent")//移除旧的
                    .addHeader("User-Agent", userAgent)//添加真正的头部
                    .build();
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(request);
            long t2 = System.currentTimeMillis();

            if (response != null) {
                //在此处理返回的response
                LUtil.d(String.format(Locale.getDefault(),"Method:%s;url:%s;time:%dms;headers:%s;code:%s",
                        request.method(), response.request().url(), (t2 - t1), response.headers(),response.code()));
                MediaType mediaType=response.body().contentType();
                if (mediaType != null) {
                try {
                    //通过反射把响应的MediaType改为表单类型
                    Class<?> mediaTypeClass = mediaType.getClass();
                    // Overwrites the private field named mediaType on this very MediaType object,
                    // which is reused below for the rebuilt body. Code reading the response
                    // therefore sees application/x-www-form-urlencoded as the type string. If the
                    // field is absent or inaccessible, the exception is printed and the type is
                    // left as it was.
                    Field mediaTypeString = mediaTypeClass.getDeclaredField("mediaType");
                    mediaTypeString.setAccessible(true);
                    mediaTypeString.set(mediaType, "application/x-www-form-urlencoded");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                }

                if ("POST".equals(request.method())){

                    StringBuilder sb = new StringBuilder();
                    // Only form bodies are logged, and names and values appear in their encoded
                    // form. For example, fields a=1 and b=2 give RequestParams:{a=1,b=2}.
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                        }
                        // Drops the trailing comma; the length check keeps an empty form from
                        // deleting anything, which gives RequestParams:{}.
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        LUtil.d("RequestParams:{" + sb.toString() + "}");
                    }
                }

                //再进行输出返回参数
                String s=response.body().string();
                LUtil.d(s);
                // body().string() above read the whole body and closed it, and a ResponseBody can
                // be consumed only once. The response is therefore rebuilt with a new body holding
                // the same text, so Retrofit can still read it.
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, s))
                        .build();
            }else{
                // Builds a response whose JSON body holds only a code field set to "1", with an
                // application/json content-type header.
                String s="{\"code\":\"1\"}";
                response= new Response.Builder()
                        .request(request)
                        .body(ResponseBody.create(MediaType.parse("application/json"),s.getBytes()))
                        .addHeader("content-type","application/json")
                        .build();
            }

            return response;
        }
    }

    private static void initOkHttpClient() {
        try {
            // Double-checked lock on the class; the only caller is the static initializer. Any
            // exception is printed and leaves the client null, and later Retrofit builders then
            // receive that null.
            if (mOkHttpClient == null) {
                synchronized (RetrofitHelper.class) {
                    if (mOkHttpClient == null) {
                        File cacheFile = new File(CApp.getInstance().getCacheDir(), "HttpCache");
                        // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB disk cache in the
                        // HttpCache folder under the app cache directory.
                        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
                        // Timeouts are 30 s to connect, 10 s per read and 20 s per write.
                        // Application interceptors run in the order added, so the offline cache
                        // rule is already applied when LoggingInterceptor logs the request.
                        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                .cache(cache)
                                .retryOnConnectionFailure(true)
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(10, TimeUnit.SECONDS)
                                .writeTimeout(20, TimeUnit.SECONDS)
                                .addInterceptor(getInterceptor())
                                .addInterceptor(new LoggingInterceptor());
                        mOkHttpClient = builder.build();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义Interceptor，无网络时强制使用缓存
     *
     * @return
     */
    private static Interceptor getInterceptor() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // When offline, the request is switched to FORCE_CACHE, so OkHttp answers from the
                // disk cache alone. If nothing cached matches, OkHttp returns a 504 response
                // instead of going to the network.
                if (!CApp.isNetworkConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                return chain.proceed(request);
            }
        };
        return interceptor;
    }
}
