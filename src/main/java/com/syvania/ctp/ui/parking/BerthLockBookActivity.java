/*
 * Shows a device's name and serial taken from the bundle. The book button opens CarNoListActivity
 * and passes on the isEventBus flag this page received. The page sends no booking request of its
 * own. It subscribes to the "book_device" tag and closes when an event with that tag arrives.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.ui.person.CarNoListActivity;

import org.simple.eventbus.Subscriber;

/**
 * comment: 预约车位锁：显示 device_name / device_sn，选择车牌后由 CarNoListActivity 以 "book_device"
 * 事件把车牌交回打开本页的界面（TakeMainParkingWin、PlaneActivity），由它确认并预约
 */
public class BerthLockBookActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_sn)
    TextView mTvDeviceSn;

    private String device_name;
    private String device_sn;
    /**
     * Only read from the bundle and forwarded to CarNoListActivity; this page takes no other
     * action on it.
     */
    private boolean isEventBus;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_berth_lock_book;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        // Missing extras default to "", so the text views show blank rather than the word null.
        device_name = parms.getString("device_name", "");
        device_sn = parms.getString("device_sn", "");
        isEventBus = parms.getBoolean("isEventBus", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("预约车位");
        mTvDeviceName.setText(device_name);
        mTvDeviceSn.setText(device_sn);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    /**
     * Both ids share one handler, and the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_book:
                Bundle bundle = new Bundle();
                // The new bundle carries only the flag; the device name and serial are not
                // forwarded.
                bundle.putBoolean("isEventBus", isEventBus);
                startActivity(CarNoListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen plate has been handed back to the screen that opened this one, which confirms
     * and books; this page is done.
     */
    @Subscriber(tag = "book_device")
    private void onCarChosen(String car_no) {
        // car_no is not read here; any event posted with this tag closes the page.
        finish();
    }
}
