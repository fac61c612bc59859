// Stand-in for Umeng push's PushAgent (com.umeng.message): the push server can't be reached here.
// register() answers with a device token made on the device (a random UUID kept in
// SharedPreferences, so it stays the same). The stand-in's own entry point is deliver(String):
// it hands a message (the JSON that UMessage reads) to the service given to
// setPushIntentServiceClass, the way a push from the server would arrive.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    /** The Intent extra that carries the message JSON to the push service. */
    public static final String EXTRA_BODY = "body";
    private static final String PREFS = "umeng_push";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static PushAgent sInstance;

    private final Context mContext;
    private Class<? extends UmengMessageService> mServiceClass;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken);
                }
            }
        });
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        mServiceClass = serviceClass;
    }

    /** Starts the registered push service with the message JSON in the "body" extra. */
    public void deliver(String messageJson) {
        if (mServiceClass == null) {
            Log.w("PushAgent", "no push service class set, message dropped");
            return;
        }
        Intent intent = new Intent(mContext, mServiceClass);
        intent.putExtra(EXTRA_BODY, messageJson);
        mContext.startService(intent);
    }
}
