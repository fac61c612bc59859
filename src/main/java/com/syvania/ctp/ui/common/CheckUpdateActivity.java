/*
 * Presents an available app update and, when the user accepts, downloads the package through
 * DownloadManager and hands it to installation. onCreate reads the version, description, package
 * url, file name and force flag from the intent and lays out the page. The update button requests
 * permissions on Android 6.0 and later, then callDirectly enqueues the download. Status reaches
 * queryDownloadStatus from two sources, a content observer on the downloads table and a completion
 * receiver registered in onResume, and both rely on the manager and id stored by callDirectly. A
 * forced update hides both close controls, and the back key is not passed on.
 */
package com.syvania.ctp.ui.common;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.utils.common.Utils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DecimalFormat;

import rx.functions.Action1;

/**
 * function:版本更新提示页面.
 */
public class CheckUpdateActivity extends AppCompatActivity implements
        View.OnClickListener {
    // 版本名称
    private TextView mTvVersionName;
    /**
     * Disabled once a download is started so repeated taps cannot enqueue it again; its text
     * becomes the progress label.
     */
    private TextView mTvUpdate;
    private String version_name, desc, apk_url, apk_name;
    /**
     * Only 1 means forced; any other value, including the default 0 when the extra is absent,
     * allows cancelling.
     */
    private int mIs_force;
    private Context mContext;
    private DownloadManager downloadManager;
    /**
     * Registered with descendants included, so a change to any row under this table triggers a
     * status query.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    /**
     * Stays 0 until callDirectly enqueues a request; every status query filters on this id.
     */
    private long lastDownloadId = 0;
    /**
     * A single instance created with the activity, so registering and unregistering refer to the
     * same receiver object.
     */
    private final DownloadCompleteReceiver downLoadReceiver = new DownloadCompleteReceiver();
    /**
     * Stays null until a download starts, which onDestroy checks before unregistering.
     */
    private DownloadChangeObserver downloadChangeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An exception during setup is only printed, so the page stays open with whatever was
        // filled in before it.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_check_update);
            mContext = this;
            getIntentData();
            initView();
            setValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取intent传递过来的参数
    private void getIntentData() {
        Intent intent = getIntent();
        apk_name = intent.getStringExtra("apk_name");
        apk_url = intent.getStringExtra("apk_url");
        // The version name is read from the "version_code" extra.
        version_name = intent.getStringExtra("version_code");
        desc = intent.getStringExtra("desc");
        mIs_force = intent.getIntExtra("is_force", 0);
    }

    private void initView() {
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
        mTvUpdate = (TextView) findViewById(R.id.tv_update);
        TextView mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvDesc.setText(desc);
        mTvUpdate.setOnClickListener(this);
        ImageView mIvUpdateClose = (ImageView) findViewById(R.id.iv_update_close);
        TextView mTvCancelUpdate = (TextView) findViewById(R.id.tv_cancel_update);
        // With is_force 1 the close icon and cancel text are hidden, leaving the update button as
        // the only control.
        if (mIs_force == 1) {
            mIvUpdateClose.setVisibility(View.GONE);
            mTvCancelUpdate.setVisibility(View.GONE);
        } else {
            mIvUpdateClose.setVisibility(View.VISIBLE);
            mTvCancelUpdate.setVisibility(View.VISIBLE);
        }
        mTvCancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 给控件赋值
    private void setValue() {
        // For example, a version of "2.1" is shown as "v2.1".
        mTvVersionName.setText(String.format("v%s", version_name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(DownloadManager
                .ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downLoadReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击更新
            case R.id.tv_update:
                requestPermissions();
                break;
        }
    }

    /**
     * function:请求存储和电话权限.
     */
    private void requestPermissions() {
        // Below 6.0 these permissions are granted at install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            RxPermissions mRxPermissions = new RxPermissions(this);
            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                    .permission.READ_PHONE_STATE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // RxPermissions emits true only when every requested permission is
                            // granted.
                            if (granted) {//申请成功
                                mTvUpdate.setEnabled(false);
                                callDirectly();
                            } else {//申请失败
                                // On refusal the button stays enabled, so the user can try again
                                // after granting access in settings.
                                showTipsDialog();
                            }
                        }
                    });
        } else {//6.0以下直接下载
            callDirectly();
            mTvUpdate.setEnabled(false);
        }
    }

    /**
     * function:显示提示信息对话框.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(CheckUpdateActivity.this).setTitle
                ("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, where permissions can be granted
                        // by hand.
                        Intent intent = new Intent(Settings
                                .ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * function:被动更新状态信息.
     */
    private void queryDownloadStatus() {
        try {
            //通过downloadId查询下载情况,返回一个cursor
            DownloadManager.Query query = new DownloadManager.Query();
            // Restricts the query to the one download this page started.
            query.setFilterById(lastDownloadId);

            Cursor c = downloadManager.query(query);
            //根据lastDownloadId所对应的任务下载情况处理
            if (c != null && c.moveToFirst()) {
                //获取下载状态
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                int total_size = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int sofar_size = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                int downloadTotalSize = c.getInt(total_size);
                int alreadyDownloadSize = c.getInt(sofar_size);

                // Worked example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25, logged as
                // "25.00".
                float percent = (float) alreadyDownloadSize / (float) downloadTotalSize * 100;
                if (percent > 0) {
                    DecimalFormat format = new DecimalFormat("0.00");
                    String percentStr = format.format(percent);
                    Log.d("percent", percentStr);
                }

                // Paused and pending states leave the screen unchanged.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        //正在下载
                        try {
                            // The observer was created with a null handler, so onChange can run
                            // off the main thread; the view update is therefore posted to the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvUpdate.setText("下载中...");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //完成
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //安装
                                    String path = Environment.getExternalStorageDirectory().getPath()
                                            + "/download/" + apk_name;
                                    // The package is handed to Utils.install by file path, and the
                                    // page closes right after.
                                    Utils.install(path, getApplicationContext());
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        //清除已下载的内容
                        downloadManager.remove(lastDownloadId);
                        break;
                }
            }
            // The cursor is closed whether or not it had a row.
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function:根据url开启下载.
     */
    private void callDirectly() {
        try {
            // Kept in a field because queryDownloadStatus queries this same manager later.
            downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(apk_url));
            //设置下载文件保存的路径和文件名
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apk_name);
            //在通知栏中显示，下载完成后仍保留
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Also lists the download in the system downloads app.
            request.setVisibleInDownloadsUi(true);
            //将下载请求加入下载队列
            lastDownloadId = downloadManager.enqueue(request);
            //注册一个用于监听数据变化情况的监听器
            downloadChangeObserver = new DownloadChangeObserver(
                    null);
            //为downloads(所有下载数据)注册数据变化监听器
            getContentResolver().registerContentObserver(CONTENT_URI, true,
                    downloadChangeObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function:监听下载完成广播.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // However it is triggered, the status query is still filtered by lastDownloadId.
            queryDownloadStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer exists only if a download was started, hence the null check.
        unregisterReceiver(downLoadReceiver);
        if (downloadChangeObserver != null) {
            getContentResolver().unregisterContentObserver(downloadChangeObserver);
        }
    }

    /**
     * function:数据库监听器.
     */
    private class DownloadChangeObserver extends ContentObserver {
        DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the back key from closing this page; the
            // close icon and cancel text, when shown, are the ways out.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
