/*
 * Receives push messages from the Umeng SDK, shows them as system notifications and wires each
 * notification's tap to NotificationClickReceiver. onMessage parses the JSON body and reads the
 * extra field i. showNotification splits that field into type and msg_id, which
 * getClickPendingIntent packs into a broadcast intent. After showing the notification it posts
 * refresh_main, and for type 13 with a third field of 1 it also posts msgId tagged
 * intent_park_plane. getClickPendingIntent relies on mContext, which onMessage sets.
 */
package com.syvania.ctp.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.syvania.ctp.receiver.NotificationClickReceiver;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.NotificationShowUtils;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 友盟推送消息处理
 */
public class PushIntentService extends UmengMessageService {

    private Context mContext;
    private String msg_id;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onMessage(Context context, Intent intent) {
        mContext = this;

        try {
            //通过"body"取得消息体
            String message = intent.getStringExtra("body");
            LUtil.d("------" + message);

            // An absent or malformed body throws here, and the catch drops the message without
            // showing a notification.
            UMessage msg = new UMessage(new JSONObject(message));    //收到的友盟Push 的消息

            //该字符串成员由两个数字组成：第一个数字代表消息类型、后面是消息id值(若无则为空)
            String token = msg.extra.get("i");

            //1.有附加消息显示点击后弹出界面
            if (!TextUtils.isEmpty(token)) {
                showNotification(msg, token);

            } else {
                //2.没附加消息，只显示消息内容
                showSystemNotify(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知并设置点击跳转
     * <p>
     * s 格式：类型,消息id[,标记]
     *
     * @param msg 友盟消息
     * @param s   附加字段i的值
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(UMessage msg, String s) {
        try {
            //解析类型和消息id
            String type = "";
            String msgId = "";    //消息id

            if (!TextUtils.isEmpty(s)) {
                // split drops trailing empty fields, so 7, gives type 7 and an empty msgId, while
                // 13,88,1 gives type 13 and msgId 88.
                if (s.split(",").length > 0) {
                    type = s.split(",")[0];
                }

                if (s.split(",").length > 1) {
                    msgId = s.split(",")[1];
                }
            }

            NotificationShowUtils notifyUtils = new NotificationShowUtils(this);
            PendingIntent pendingIntent = getClickPendingIntent(type, msgId);
            // The notification is shown before type is parsed below, so an empty or non-numeric
            // type still yields a notification and refresh_main; only the type 13 check is skipped
            // when Integer.valueOf throws.
            notifyUtils.sendNotification(msg.title, msg.text, msg.ticker, pendingIntent);

            /**
             * 通知主界面刷新状态
             */
            EventBus.getDefault().post("refresh_main");

            /**
             * 类型13且第三项为1时，发送停车相关事件
             */
            if (Integer.valueOf(type) == 13 && s.split(",").length > 2 && s.split(",")[2].equals("1")) {
                // For s of 13,88,1 this posts the string 88 tagged intent_park_plane.
                EventBus.getDefault().post(msgId, "intent_park_plane");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示系统的消息，没附加消息
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showSystemNotify(UMessage msg) {
        try {
            LUtil.d("---" + msg.toString());

            // Only display_type notification reaches showNotification, and it passes an empty
            // field, so the tap carries an empty type and the receiver opens nothing.
            if (msg.display_type.equals("notification")) {
                //Umeng后台发推送默认字段
                showNotification(msg, "");
            } else if (msg.display_type.equals("custom")) {
                //Umeng后台发送自定义消息
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建通知点击的广播跳转、pendingIntent相关
     */
    @Nullable
    private PendingIntent getClickPendingIntent(String type, String msg_id) {
        PendingIntent pendingIntent = null;

        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("type", type);
            bundle.putString("msg_id", msg_id);

            intent.putExtras(bundle);
            intent.setClass(mContext, NotificationClickReceiver.class);

            //PendingIntent设置为PendingIntent.FLAG_UPDATE_CURRENT
            pendingIntent = PendingIntent.getBroadcast(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return pendingIntent;
    }
}
