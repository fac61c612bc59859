/*
 * Base for the app's activities. onCreate sets the layout from setLayoutId, binds ButterKnife
 * views, and registers with EventBus and AppManager. It then loads the stored user id and token,
 * and calls initParams, initViews and doBusiness in that order. onDestroy undoes the binding and
 * both registrations. The class also adds start helpers with slide transitions, a finish helper,
 * and a dialog that opens this app's settings page after a permission refusal.
 */
package com.syvania.ctp.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.syvania.ctp.R;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.SPUtil;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Filled by loadUser in onCreate and again on every resume, so subclasses read the latest
     * stored login.
     */
    protected String user_id;
    protected String user_token;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because binding looks up views in
        // it.
        setContentView(setLayoutId());
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        // The user is loaded before the subclass hooks, so initParams, initViews and doBusiness
        // can already use user_id and user_token.
        loadUser();
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras an empty Bundle is passed, so subclasses can read keys
        // without a null check.
        initParams(extras != null ? extras : new Bundle(), savedInstanceState);
        initViews(savedInstanceState);
        doBusiness(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 其他页面登录或退出后，回到本页时取最新的登录信息
        loadUser();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after unbinding prevents a second unbind on the same binder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Unregistering stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    private void loadUser() {
        // Both values come from SPUtil under fixed keys, with "" as the fallback, and are cast to
        // String.
        user_id = (String) SPUtil.get(this, "sp_user_id", "");
        user_token = (String) SPUtil.get(this, "sp_user_token", "");
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    /**
     * 页面参数，extras不为null
     */
    protected abstract void initParams(Bundle extras, Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void doBusiness(Context mContext);

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // The transition is applied right after the start call, so the new screen slides in from
        // the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 关闭页面
     *
     * @param isAnim true：播放返回动画  false：不播放
     */
    public void finish(boolean isAnim) {
        finish();
        if (isAnim) {
            // The back direction reverses the forward slide. With isAnim false, the system default
            // exit animation is kept.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * 权限被拒绝时的提示对话框，确定后前往应用设置页授权
     */
    protected void showTipsDialog() {
        // "取消" only dismisses the dialog; "确定" opens the system page for this app so the user can
        // grant the permission there.
        new AlertDialog.Builder(this).setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI names this app, so settings opens on its own detail
                        // page.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }
}
