/*
 * Shows a bottom popup with one parking lock's details, fetched by device id when the popup is
 * built, and lets the user favourite it, book it or cancel a booking. The constructor inflates the
 * views and starts getDetail. Its success callback fills the text, sets the unlock label and the
 * book button state, and wires the favourite and book clicks to toCollection, toCancelBookDevice
 * or the booking screen. A booking is completed by bookDevice, which the event bus calls with
 * car_no; it reads the device id, name and serial that the book click stored in fields.
 * mCollection is shared by the detail result and toCollection, so each tap sends the request
 * opposite to the current state.
 */
package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceBepeakCancelBean;
import com.syvania.ctp.entity.DeviceBespeakBean;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.entity.IndexDeviceBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.parking.BerthLockBookActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.utils.common.DialogBookUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeMainParkingWin extends PopupWindow {
    private final TextView mTv_parking_name;

    private final TextView mTv_parking_unlock;
    private final TextView mTv_parking_num;
    private final TextView mTv_parking_fee;
    private final TextView mTv_parking_address;
    private final SuperTextView mTv_parking_book;
    private Context mContext;
    /**
     * 0 means not favourited and any other value means favourited. It is set from the detail
     * result and flipped by toCollection after each successful add or del.
     */
    private int mCollection;
    /**
     * mDevice_id, mDeviceSn and mDeviceName stay null until a logged-in user taps the book button.
     * bookDevice depends on that tap having happened first, since it shows and sends these values.
     */
    private String mDevice_id;
    private String mDeviceSn;
    private String mDeviceName;
    private final ImageView mIv_collection;
    private final TextView tv_parking_distance;

    @SuppressLint("InflateParams")
    public TakeMainParkingWin(Context context, IndexBean.DeviceListBean mDeviceInfoBean, View.OnClickListener inspectClick) {
        // Registered so bookDevice receives "book_device" events while the popup is up. Every
        // dismissal, a tap outside and the back key included, unregisters it.
        EventBus.getDefault().register(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(TakeMainParkingWin.this);
            }
        });
        mContext=context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_main_parking_pop, null);
        // The request starts before the views are looked up. Its result arrives through the main
        // thread's queue, so onSuc runs only after this constructor, running on the main thread,
        // has assigned every view field.
        getDetail(mDeviceInfoBean.getDevice_id());
        mIv_collection = (ImageView) view.findViewById(R.id.iv_collection);
        mTv_parking_name = (TextView) view.findViewById(R.id.tv_parking_name);
        tv_parking_distance = (TextView) view.findViewById(R.id.tv_parking_distance);
        mTv_parking_unlock = (TextView) view.findViewById(R.id.tv_parking_unlock);
        // The unlock label and iv_info_error share the caller's listener, which can tell them
        // apart by view id.
        mTv_parking_unlock.setOnClickListener(inspectClick);
        view.findViewById(R.id.iv_info_error).setOnClickListener(inspectClick);
        mTv_parking_num = (TextView) view.findViewById(R.id.tv_parking_num);
        mTv_parking_fee = (TextView) view.findViewById(R.id.tv_parking_fee);
        mTv_parking_address = (TextView) view.findViewById(R.id.tv_parking_address);
        mTv_parking_book = (SuperTextView) view.findViewById(R.id.tv_parking_book);
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A fully transparent background is set so the window still has a background drawable,
        // which taps outside and the back key rely on to dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);

    }

    /**
     * Requests the device's details with the current user id and token. The response is handled on
     * the main thread: onSuc fills the views and installs the favourite and book click handlers,
     * and onFail only shows the server message as a toast, so the views keep their layout text.
     */
    private void getDetail(String device_id) {
        RetrofitHelper
                .jsonApi()
                .getDeviceInfoIndex(CApp.getUserId_2(),CApp.getUserToken(),device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<IndexDeviceBean>() {
                    @Override
                    protected void onSuc(String msg, final IndexDeviceBean indexDeviceBean) {
                        mTv_parking_name.setText(indexDeviceBean.getDevice_info().getDevice_name());
                        String pricing_desc = indexDeviceBean.getDevice_info().getPricing_desc();
                        // TextUtils.isEmpty covers both null and "", so either one shows the fixed
                        // placeholder in place of the pricing text.
                        mTv_parking_fee.setText(String.format("收费标准：%s", TextUtils.isEmpty(pricing_desc)?"收费细节即将公布":pricing_desc));
                        // Province, city, area and address are joined with no separator, e.g. "A",
                        // "B", "C" and "12 Road" give "ABC12 Road".
                        mTv_parking_address.setText(String.format("%s%s%s%s", indexDeviceBean.getDevice_info().getProvince(),indexDeviceBean.getDevice_info().getCity(),indexDeviceBean.getDevice_info().getArea(),indexDeviceBean.getDevice_info().getAddress()));
                        mTv_parking_num.setText(String.format("车位锁编号：%s", indexDeviceBean.getDevice_info().getDevice_sn()));
                        mCollection = indexDeviceBean.getDevice_info().getIs_collect();//是否收藏
                        tv_parking_distance.setText(indexDeviceBean.getDevice_info().getDistance_show());
                        if(mCollection==0){
                            mIv_collection.setImageResource(R.drawable.ic_main_collection);
                        }else{
                            mIv_collection.setImageResource(R.drawable.ic_main_collectioned);
                        }
                        String device_user_id = indexDeviceBean.getDevice_info().getDevice_user_id();//使用人id

                        int allow_use = indexDeviceBean.getDevice_info().getAllow_use();//是否允许使用 0不允许 1允许
                        int allow_book = indexDeviceBean.getDevice_info().getAllow_book();//是否允许接受预约 0不允许 1允许
                        // Three cases decide the labels. If the device's user is the current user,
                        // the label reads unlock. If the user id is "0", the label and book button
                        // follow allow_use and allow_book. For any other user the label reads not
                        // usable.
                        if(device_user_id.equals(CApp.getUserId_2())) {
                            mTv_parking_unlock.setText("开锁");
                            // The user's own booking, not yet opened, can be cancelled from the book button.
                            if(indexDeviceBean.getDevice_info().getBespeak_status()==1){
                                mTv_parking_book.setText("取消预约");
                                mTv_parking_book.setVisibility(View.VISIBLE);
                            }
                        }else if (device_user_id.equals("0")) {
                            if(allow_use==1){
                                mTv_parking_unlock.setText("开锁");
                                // Book visibility is changed only on this branch and on the
                                // user's own booking above. Every other branch leaves the button
                                // as the layout or an earlier call set it.
                                if(allow_book==1){
                                    mTv_parking_book.setVisibility(View.VISIBLE);
                                }else{
                                    mTv_parking_book.setVisibility(View.GONE);
                                }
                            }else{
                                // allow_book is not looked at when allow_use is not 1, so the book
                                // button keeps whatever visibility it had.
                                mTv_parking_unlock.setText("不能使用");
                            }
                        }else{
                            mTv_parking_unlock.setText("不能使用");
                        }


                        // The handler reads mCollection at tap time, so after a successful add the
                        // next tap sends del. A user who is not logged in is sent to the login
                        // screen instead.
                        mIv_collection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(CApp.getInstance().isLogin()){
                                    if(mCollection==0){//收藏
                                        toCollection(mIv_collection,indexDeviceBean.getDevice_info().getDevice_id(),"add");
                                    }else{//取消
                                        toCollection(mIv_collection,indexDeviceBean.getDevice_info().getDevice_id(),"del");
                                    }

                                }else{
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtras(new Bundle());
                                    mContext.startActivity(intent);
                                    ((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        });

                        mTv_parking_book.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button's own text holds the booking state: "取消预约" means
                                // cancel, and any other text starts a booking. The cancel path
                                // runs without checking login.
                                if("取消预约".equals(mTv_parking_book.getText().toString())){
                                    toCancelBookDevice(indexDeviceBean.getDevice_info().getDevice_id());
                                    return;
                                }
                                if(CApp.getInstance().isLogin()){
                                    Intent intent = new Intent(mContext, BerthLockBookActivity.class);
                                    // These are kept in fields rather than only passed as extras
                                    // because bookDevice, called later by the event bus, needs
                                    // them for the dialog and the booking request.
                                    mDevice_id = indexDeviceBean.getDevice_info().getDevice_id();
                                    mDeviceName = indexDeviceBean.getDevice_info().getDevice_name();
                                    mDeviceSn = indexDeviceBean.getDevice_info().getDevice_sn();
                                    intent.putExtra("isEventBus",true);
                                    intent.putExtra("device_id",mDevice_id);
                                    intent.putExtra("device_sn",mDeviceSn);
                                    intent.putExtra("device_name",mDeviceName);
                                    mContext.startActivity(intent);
                                    ((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }else{
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtras(new Bundle());
                                    mContext.startActivity(intent);
                                    ((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                },new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Runs when a "book_device" event with car_no is posted while this popup is registered. It
     * shows a confirm dialog with the stored device name and serial. option1 only closes the
     * dialog; option2 closes it and posts the booking for mDevice_id and car_no.
     */
    @Subscriber(tag = "book_device")
    private void bookDevice( String car_no) {
        View.OnClickListener dialogListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_option1:
                        DialogBookUtil.hideLoadingDialog();
                        break;
                    case R.id.tv_dialog_option2:
                        DialogBookUtil.hideLoadingDialog();

                            RetrofitHelper.jsonApi().postDeviceBespeak(CApp.getUserId_2(),CApp.getUserToken(),mDevice_id,car_no)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseAction<DeviceBespeakBean>() {
                                        @Override
                                        protected void onSuc(String msg, DeviceBespeakBean bespeakBean) {
                                            ToastUtil.showShort(mContext,msg);
                                            // On success the button text switches to "取消预约". Other
                                            // screens are told to refresh, and the order screen
                                            // opens with isBack set.
                                            mTv_parking_book.setText("取消预约");
                                            EventBus.getDefault().post("refresh_main");
                                            Intent intent = new Intent(mContext, CurrentOrderActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("isBack",true);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                            ((MainActivity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                            // Dismissing unregisters the popup, so later
                                            // "book_device" events no longer reach this instance.
                                            dismiss();
                                        }

                                        @Override
                                        protected void onFail(String code, String msg) {
                                            ToastUtil.showShort(mContext,msg);
                                        }
                                    }, new BaseThrowableAction() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            super.call(throwable);
                                        }
                                    });
                        break;
                }
            }
        };
        DialogBookUtil.showDialog(mContext, mDeviceName, mDeviceSn, dialogListener);
    }

    /**
     * Cancels the booking on the given device. On success the text goes back to "预约", so the next
     * tap of the button takes the booking path, and the button's visibility is left as it was. On
     * failure only a toast is shown.
     */
    private void toCancelBookDevice(String device_id) {
        RetrofitHelper.jsonApi().postDeviceBespeakCancel(CApp.getUserId_2(),CApp.getUserToken(),device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceBepeakCancelBean>() {
                    @Override
                    protected void onSuc(String msg, DeviceBepeakCancelBean indexDeviceBean) {
                        ToastUtil.showShort(mContext,msg);
                        mTv_parking_book.setText("预约");
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Sends add or del for the device. Only onSuc changes state: it sets mCollection to 1 or 0 and
     * swaps the icon to match. A failed request therefore leaves both unchanged, and the next tap
     * sends the same type again.
     */
    private void toCollection(final ImageView iv_collection, String device_id, final String type) {
        RetrofitHelper.jsonApi().postDeviceCollectEdit(CApp.getUserId_2(),CApp.getUserToken(),device_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceCollectEditBean>() {
                    @Override
                    protected void onSuc(String msg, DeviceCollectEditBean indexDeviceBean) {
                        if(type.equals("add")){
                            ToastUtil.showShort(mContext,"收藏成功");
                            mCollection=1;
                            iv_collection.setImageResource(R.drawable.ic_main_collectioned);
                        }else{
                            ToastUtil.showShort(mContext,"取消收藏");
                            mCollection=0;
                            iv_collection.setImageResource(R.drawable.ic_main_collection);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
