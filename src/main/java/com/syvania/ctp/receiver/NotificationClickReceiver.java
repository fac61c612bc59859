/*
 * Handles the broadcast fired when a push notification is tapped. It reads the type and msg_id
 * extras, maps the numeric type to a screen and starts that screen in a new task. Web-backed types
 * open WebViewActivity with a page address built from the current user id and token held by CApp,
 * appending msg_id where one item is shown; the other types open native activities. Any failure,
 * including a non-numeric type, is caught and printed, so a bad tap opens nothing.
 */
package com.syvania.ctp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvania.ctp.CApp;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.ui.person.MonthRentActivity;
import com.syvania.ctp.ui.person.MyDepositActivity;
import com.syvania.ctp.ui.person.MyShareActivity;

import org.simple.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getExtras() != null) {
                // Missing extras default to empty strings; an empty type makes Integer.valueOf
                // below throw NumberFormatException, which the outer catch absorbs.
                String type = intent.getExtras().getString("type", "");
                String msgId = intent.getExtras().getString("msg_id", "");
                Intent intent_next = new Intent();
                Bundle bundle = new Bundle();

                // Types outside 1 to 9 match no case, so the tap is ignored; for example a type of
                // 13 opens nothing here.
                switch (Integer.valueOf(type)) {
                    case 1:
                        //消息列表
                        intent_next.setClass(context, WebViewActivity.class);
                        bundle.putString("param_url", "https://www.parking.example/client/msg-list?user_id=" + CApp.getUserId_2() + "&user_token=" + CApp.getUserToken());
                        intent_next.putExtras(bundle);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // Activity, and starting an activity from it without this flag throws.
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;

                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        //订单
                        EventBus.getDefault().post("refresh_main");
                        intent_next.setClass(context, WebViewActivity.class);
                        bundle.putString("param_url", "https://www.parking.example/client/order-info-device?user_id=" + CApp.getUserId_2() + "&user_token=" + CApp.getUserToken() + "&order_id=" + msgId);
                        intent_next.putExtras(bundle);
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;

                    case 6:
                        //我的推广
                        intent_next.setClass(context, MyShareActivity.class);
                        intent_next.putExtras(bundle);
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;

                    case 7:
                        //通知详情
                        intent_next.setClass(context, WebViewActivity.class);
                        bundle.putString("param_url", "https://www.parking.example/client/notice-detail?user_id=" + CApp.getUserId_2() + "&user_token=" + CApp.getUserToken() + "&order_id=" + msgId);
                        intent_next.putExtras(bundle);
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;

                    case 8:
                        //月租
                        intent_next.setClass(context, MonthRentActivity.class);
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;

                    case 9:
                        //我的押金
                        intent_next.setClass(context, MyDepositActivity.class);
                        intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent_next);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
