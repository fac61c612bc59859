/*
 * Builds the common dialog with an icon, a message and two buttons, and provides the inflate, show
 * and dismiss helpers that the other dialog classes reuse. Each class keeps its own static dialog:
 * showDialog first dismisses the previous one, show displays the new one and the returned Dialog
 * is stored, and hideLoadingDialog clears it. Button texts come from the type code, and click
 * handling is left entirely to the caller's listener.
 */
package com.syvania.ctp.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.R;

/**
 * 通用提示对话框：图标 + 提示语 + 两个按钮（tv_dialog_option1 取消，tv_dialog_option2 确认），
 * 点击交给调用方的listener处理，由调用方调用hideLoadingDialog关闭。
 */
public class DialogUtil {
    private static Dialog sDialog;

    /**
     * @param type 按钮文字：0 去设置，1 确定，3 开启（蓝牙），5 确认取消（预约），7 重新选择/开锁，8 解绑，9 去绑定
     */
    public static void showDialog(Context context, int iconRes, String msg, int type, View.OnClickListener listener) {
        hideLoadingDialog();
        View view = inflate(context, R.layout.dialog_common);
        ((ImageView) view.findViewById(R.id.iv_dialog_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_dialog_msg)).setText(msg);
        TextView option1 = (TextView) view.findViewById(R.id.tv_dialog_option1);
        TextView option2 = (TextView) view.findViewById(R.id.tv_dialog_option2);
        // Any type without its own case, such as 1 or 2, falls through to the default pair.
        String[] texts = getOptionTexts(type);
        option1.setText(texts[0]);
        option2.setText(texts[1]);
        option1.setOnClickListener(listener);
        option2.setOnClickListener(listener);
        sDialog = show(context, view);
    }

    /**
     * Index 0 is the text for option1 and index 1 the text for option2; for example, type 5 gives
     * 暂不取消 and 确认取消.
     */
    private static String[] getOptionTexts(int type) {
        switch (type) {
            case 0:
                return new String[]{"取消", "去设置"};
            case 3:
                return new String[]{"取消", "开启"};
            case 5:
                return new String[]{"暂不取消", "确认取消"};
            case 7:
                return new String[]{"重新选择", "开锁"};
            case 8:
                return new String[]{"取消", "解绑"};
            case 9:
                return new String[]{"暂不绑定", "去绑定"};
            default:
                return new String[]{"取消", "确定"};
        }
    }

    public static void hideLoadingDialog() {
        sDialog = dismiss(sDialog);
    }

    /**
     * 带父布局inflate对话框布局，保留布局里的宽度（供show使用）
     */
    static View inflate(Context context, int layoutRes) {
        // Passing a parent without attaching lets the inflater build layout params from the root's
        // XML width and height; with a null parent those params would be dropped.
        return LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
    }

    /**
     * 以无标题、透明背景的对话框显示inflate得到的view，按其布局宽度
     */
    static Dialog show(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reusing the inflated params keeps the layout's own width instead of the dialog's default
        // sizing.
        dialog.setContentView(view, view.getLayoutParams());
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the layout's own background and shape
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    /**
     * 关闭对话框（页面已销毁时忽略），返回null
     */
    static Dialog dismiss(Dialog dialog) {
        // Skipping dialogs that are null or already hidden makes repeated hide calls harmless.
        if (dialog != null && dialog.isShowing()) {
            try {
                // IllegalArgumentException is thrown when the window is no longer attached, for
                // example after the owning activity was destroyed; it is printed and ignored.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
