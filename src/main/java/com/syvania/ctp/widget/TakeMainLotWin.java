/*
 * Shows a parking lot in a popup window, with header details and a list of its berth locks, both
 * loaded once by getDetail when the window is built. From the header, a tap opens the plan or
 * detail screen or runs the caller's navigation listener. Each lock row offers unlock, booking and
 * collection. Unlocking asks getberthlockInfo for the lock type, and then berthlockDue or
 * berthlockClosePay picks an unlock or a payment screen. Booking stores the row's device in the
 * window's fields for bookDevice to use when a "book_device" event arrives. The window stays
 * registered with EventBus until it is dismissed or receives "lot_dismiss".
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.entity.DeviceBespeakBean;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.entity.IndexParkDeviceBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.parking.BerthLockBookActivity;
import com.syvania.ctp.ui.parking.FeePay1V2Activity;
import com.syvania.ctp.ui.parking.FeePayV2Activity;
import com.syvania.ctp.ui.parking.ParkingDetailActivty;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.person.RechargeDepositActivity;
import com.syvania.ctp.utils.common.DialogBookUtil;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeMainLotWin extends PopupWindow {

    /**
     * Header views filled by getDetail. The plan-view button copies their current text into its
     * intent, so it sends whatever they show at the moment of the tap.
     */
    private final TextView mTv_lot_name;
    private final TextView mTv_lot_fee;
    private final TextView mTv_lot_count;
    private final TextView mTv_lot_time;
    private final ImageView mIv_empty;
    private final ListView mListView;
    /**
     * mAddress and mDistance come from the fetched park details and are shown on every lock row.
     * Rows can't exist before they are set, because the adapter is created later in the same
     * callback.
     */
    private String mAddress;
    private Context mContext;
    private String mDistance;
    /**
     * Device of the row whose book icon was tapped last. bookDevice reads these fields and returns
     * early while mDevice_id is still null. The unlock button also overwrites mDeviceSn with its
     * own row's serial.
     */
    private String mDeviceName, mDeviceSn, mDevice_id;
    /**
     * Book icon of that same row, hidden after a successful booking.
     */
    private ImageView mImageView;

    /**
     * 停车场弹框
     *
     * @param context
     * @param bean
     * @param clickListener
     */
    @SuppressLint("InflateParams")
    public TakeMainLotWin(final Context context, final IndexBean.ParkListBean bean,
                          View.OnClickListener clickListener) {
        // Registering here lets a post tagged "lot_dismiss" close the window. Every dismissal,
        // a tap outside and the back key included, unregisters it through the listener below.
        EventBus.getDefault().register(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(TakeMainLotWin.this);
            }
        });
        mContext = context;
        // Inflated with no parent, so the layout root's own layout params are not applied. The
        // window sets its width and height itself further down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_lot_pop, null);
        mTv_lot_name = view.findViewById(R.id.tv_lot_name);
        mTv_lot_fee = view.findViewById(R.id.tv_lot_fee);
        mTv_lot_count = view.findViewById(R.id.tv_lot_count);
        mTv_lot_time = view.findViewById(R.id.tv_lot_time);
        mIv_empty = view.findViewById(R.id.iv_empty);
        mListView = view.findViewById(R.id.lv_parking);
        // 切换到平面
        view.findViewById(R.id.layout_switch_pingmian)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // With Bluetooth off, a dialog offers to turn it on and the plan
                            // screen is not opened. Any exception from the check is only printed,
                            // and the plan screen then opens anyway.
                            if (!Utils.isBleOpen(context)) {
                                DialogUtil.showDialog(context, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Option 1 only closes the dialog. Option 2 closes it and
                                        // then asks to turn Bluetooth on. Other ids are ignored.
                                        switch (v.getId()) {
                                            case R.id.tv_dialog_option1:
                                                DialogUtil.hideLoadingDialog();
                                                break;
                                            case R.id.tv_dialog_option2:
                                                DialogUtil.hideLoadingDialog();
                                                Utils.openBle(context);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The plan screen gets the park id, name and coordinates from bean, plus
                        // the four header texts as shown. The fee text may already be cut to three
                        // lines by the layout listener in getDetail.
                        Intent _Intent = new Intent(context, PlaneActivity.class);
                        Bundle data = new Bundle();
                        data.putString("park_id", bean.getPark_id());
                        data.putString("lot_name", mTv_lot_name.getText().toString());
                        data.putString("park_name", bean.getPark_name());
                        data.putString("lot_count", mTv_lot_count.getText().toString());
                        data.putString("lot_time", mTv_lot_time.getText().toString());
                        data.putDouble("park_latitude", bean.getLatitude());
                        data.putDouble("park_longitude", bean.getLongitude());
                        data.putString("lot_fee", mTv_lot_fee.getText().toString());
                        _Intent.putExtras(data);
                        context.startActivity(_Intent);
                        ((MainActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

        // 导航点击事件
        view.findViewById(R.id.tv_lot_navi).setOnClickListener(clickListener);

        // The detail screen gets only the park id, name and coordinates, all taken from bean
        // rather than from the fetched details.
        SuperTextView ll_lot_detail = view.findViewById(R.id.tv_lot_detail);
        ll_lot_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent _Intent = new Intent(context, ParkingDetailActivty.class);
                Bundle data = new Bundle();
                data.putString("park_id", bean.getPark_id());
                data.putString("park_name", bean.getPark_name());
                data.putDouble("park_latitude", bean.getLatitude());
                data.putDouble("park_longitude", bean.getLongitude());
                _Intent.putExtras(data);
                context.startActivity(_Intent);
                ((MainActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The window is closed, and so unregistered, only after the detail screen has
                // been started.
                dismiss();
            }
        });

        // The request starts before the window is shown. Its reply fills the views on the main
        // thread whenever it arrives.
        getDetail(bean.getPark_id());

        // Outside touches, focus and a background drawable, here fully transparent, together let a
        // tap outside or the back key close the window, which then unregisters through the dismiss
        // listener.
        setOutsideTouchable(true);
        setContentView(view);
        // Spans the full width, and its height follows the content.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Handles a "lot_dismiss" post. It closes the window if it is shown, and unregisters in either
     * case so that no further events reach it.
     */
    @Subscriber(tag = "lot_dismiss")
    private void onDismiss(Object object) {
        // A window that was never shown (the plan opened instead) is only unregistered.
        if (isShowing()) {
            dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The plate chosen for the row booked last (CarNoListActivity posts it): confirm, then book.
     */
    @Subscriber(tag = "book_device")
    private void bookDevice(final String car_no) {
        // No row has been booked from this window yet, so there is no device to confirm.
        if (mDevice_id == null) return;
        DialogBookUtil.showDialog(mContext, mDeviceName, mDeviceSn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBookUtil.hideLoadingDialog();
                // Any button closes the dialog first. Only option 2 goes on to send the booking.
                if (v.getId() != R.id.tv_dialog_option2) return;
                // Books mDevice_id for the plate received with the event. The call runs on an io
                // thread, and the reply is handled on the main thread.
                RetrofitHelper.jsonApi().postDeviceBespeak(CApp.getUserId_2(), CApp.getUserToken(), mDevice_id, car_no)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseAction<DeviceBespeakBean>() {
                            @Override
                            protected void onSuc(String msg, DeviceBespeakBean data) {
                                ToastUtil.showShort(mContext, msg);
                                // Hides the book icon of the row tapped last and posts
                                // "refresh_main" for other subscribers. The row's bean is not
                                // changed here.
                                mImageView.setVisibility(View.GONE);
                                EventBus.getDefault().post("refresh_main");
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        }, new BaseThrowableAction());
            }
        });
    }

    /**
     * Fetches the park with its locks by id and fills the header, the empty-state image and the
     * lock list from the reply.
     */
    private void getDetail(final String park_id) {
        RetrofitHelper.jsonV2Api().parkInfo(CApp.getUserId_2(), CApp.getUserToken(), park_id, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<IndexParkDeviceBean>() {
                               @Override
                               protected void onSuc(String msg, IndexParkDeviceBean data) {
                                   // The fee text can be cut only after the next layout, when its
                                   // line count and line ends are known, so the work is deferred
                                   // to a global layout listener.
                                   ViewTreeObserver observer = mTv_lot_fee.getViewTreeObserver();
                                   observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                       @Override
                                       public void onGlobalLayout() {
                                           ViewTreeObserver observer = mTv_lot_fee.getViewTreeObserver();
                                           // The listener removes itself before it calls setText,
                                           // so the relayout caused by the shortened text does not
                                           // run it again.
                                           observer.removeGlobalOnLayoutListener(this);
                                           // Beyond three lines, cuts the fee text at the end of line index 2,
                                           // minus four characters, then appends "...". For
                                           // example, if that offset is 60, characters 0 to 55 are
                                           // kept and "..." follows.
                                           if (mTv_lot_fee.getLineCount() > 3) {
                                               int index = mTv_lot_fee.getLayout().getLineEnd(2);
                                               CharSequence no = mTv_lot_fee.getText().subSequence(0, index - 4) + "...";
                                               mTv_lot_fee.setText(no);
                                           }
                                       }
                                   });

                                   // Stored before the adapter is built, because every row reads
                                   // them.
                                   mAddress = data.getPark().getAddress();
                                   mDistance = data.getPark().getDistance_show();
                                   mTv_lot_name.setText(data.getPark().getPark_name());
                                   // This text change triggers the layout pass that the listener
                                   // added above waits for.
                                   mTv_lot_fee.setText(String.format("收费标准：%s", data.getPark().getPricing_desc()));
                                   // Seats are shown as remaining over total; for example, 3 free
                                   // of 20 reads "车位：3/20".
                                   mTv_lot_count.setText(String.format("车位：%s/%s", data.getPark().getSeat_surplus(), data.getPark().getSeat_all()));
                                   mTv_lot_time.setText(String.format("营业时间：%s", data.getPark().getOpen_time()));
                                   List<IndexParkDeviceBean.ParkBean.BerthlocksBean> berthlocks = data.getPark().getBerthlocks();
                                   String seat_surplus = data.getPark().getSeat_surplus();
                                   // With at least one lock the image is hidden. In the else
                                   // branch the list is null or empty, so size stays 0 and
                                   // seat_surplus alone decides: for example, "5" shows
                                   // img_enough_parking, and "0" shows img_empty_parking.
                                   if (berthlocks != null && berthlocks.size() > 0) {
                                       mIv_empty.setVisibility(View.GONE);
                                   } else {
                                       int size = 0;
                                       if (berthlocks != null) {
                                           size = berthlocks.size();
                                       }
                                       if (Integer.valueOf(seat_surplus) > 0) {
                                           mIv_empty.setVisibility(View.VISIBLE);
                                           mIv_empty.setImageResource(R.drawable.img_enough_parking);
                                       } else if (size < 1 && Integer.valueOf(seat_surplus) < 1) {
                                           mIv_empty.setVisibility(View.VISIBLE);
                                           mIv_empty.setImageResource(R.drawable.img_empty_parking);
                                       }
                                   }
                                   // The adapter reads this list directly, and a null list gives
                                   // it a count of 0.
                                   MainLotAdapter adapter = new MainLotAdapter(mContext, berthlocks);
                                   mListView.setAdapter(adapter);
                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   // On failure the header keeps its layout text and the list gets
                                   // no adapter.
                                   ToastUtil.showShort(mContext, msg);
                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * Adds or removes a device from the user's collection. Only the exact type "add" counts as
     * adding; any other type is treated as removal when the toast, icon, selected state and the
     * row's is_collect are chosen. They change only after the server reports success.
     */
    private void toCollection(final ImageView iv_collection, final IndexParkDeviceBean.ParkBean.BerthlocksBean berthlock, final String type) {
        // Sends the device id and type as given. The row's bean is updated in place, so the row
        // reads the new is_collect the next time getView draws it.
        RetrofitHelper.jsonApi().postDeviceCollectEdit(CApp.getUserId_2(), CApp.getUserToken(), berthlock.getDevice_id(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceCollectEditBean>() {
                               @Override
                               protected void onSuc(String msg, DeviceCollectEditBean data) {
                                   // The view and the bean are updated together: the selected flag
                                   // serves the next tap, and is_collect serves the next redraw.
                                   iv_collection.setSelected(type.equals("add"));
                                   berthlock.setIs_collect(type.equals("add") ? 1 : 0);
                                   if (type.equals("add")) {
                                       ToastUtil.showShort(mContext, "收藏成功");
                                       iv_collection.setImageResource(R.drawable.ic_main_collectioned);
                                   } else {
                                       ToastUtil.showShort(mContext, "取消收藏");
                                       iv_collection.setImageResource(R.drawable.ic_main_collection);
                                   }
                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   ToastUtil.showShort(mContext, msg);
                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * Looks up the lock by serial, without the user's id or token, and routes by its type. Type
     * "1" goes to berthlockDue with the device's name, "2" goes to berthlockClosePay, and any
     * other type does nothing.
     */
    private void getberthlockInfo(final String device_sn) {
        RetrofitHelper.jsonV2Api().berthlockInfo(device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockInfo>() {
                    @Override
                    protected void onSuc(String msg, BerthlockInfo data) {
                        // A reply without info only shows the server message, and no screen is
                        // opened.
                        if (data.getInfo() == null) {
                            ToastUtil.showShort(mContext, msg);
                            return;
                        }
                        String device_type = data.getInfo().getDevice_type(); //车位锁类型：1立即开锁，2关锁支付

                        if ("1".equals(device_type)) { // 1立即开锁
                            berthlockDue(device_sn, data.getInfo().getDevice_name());
                        } else if ("2".equals(device_type)) { // 2关锁支付
                            berthlockClosePay(device_sn);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Asks the server what is owed before opening the lock. With no pay_no the unlock screen opens
     * directly; otherwise the fee screen opens and also gets pay_no and due_id.
     */
    private void berthlockDue(final String device_sn, final String device_name) {
        RetrofitHelper.jsonV2Api().berthlockDue(CApp.getUserId_2(), CApp.getUserToken(), device_sn, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueBean>() {
                               @Override
                               protected void onSuc(String msg, BerthlockDueBean data) {
                                   // isBerthlock false and operate "open" mark the open flow.
                                   // berthlockClosePay sends isBerthlock true and operate "close".
                                   Bundle bundle = new Bundle();
                                   bundle.putString("device_sn", device_sn);
                                   bundle.putString("device_name", device_name);
                                   bundle.putString("pay_money", data.getPay_money());
                                   bundle.putBoolean("isBerthlock", false);
                                   bundle.putString("operate", "open");
                                   // A Bluetooth scan is requested only when CApp.checkExist does
                                   // not recognise the serial.
                                   if (!CApp.checkExist(device_sn)) {
                                       bundle.putBoolean("is_ble_scan", true); // 蓝牙扫描
                                   } else {
                                       bundle.putBoolean("is_ble_scan", false); // 不进行蓝牙扫描
                                   }

                                   Intent intent = new Intent();
                                   if (TextUtils.isEmpty(data.getPay_no())) {
                                       intent.setClass(mContext, UnLockingV2Activity.class);
                                       intent.putExtras(bundle);
                                       mContext.startActivity(intent);
                                   } else {
                                       bundle.putString("pay_no", data.getPay_no());
                                       bundle.putString("due_id", data.getDue_id());
                                       intent.setClass(mContext, FeePayV2Activity.class);
                                       intent.putExtras(bundle);
                                       mContext.startActivity(intent);
                                   }
                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   // Code "4" also opens the deposit screen. The server message is
                                   // shown for every failure.
                                   if ("4".equals(code)) {
                                       // 充值押金
                                       Intent intent = new Intent(mContext, RechargeDepositActivity.class);
                                       mContext.startActivity(intent);
                                   }
                                   ToastUtil.showShort(mContext, msg);

                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * 关锁支付
     *
     * @param device_sn 唯一码
     */
    private void berthlockClosePay(final String device_sn) {

        RetrofitHelper.jsonV2Api().berthlockClosePay(CApp.getUserId_2(), CApp.getUserToken(), device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockClosePayBean>() {
                               @Override
                               protected void onSuc(String msg, BerthlockClosePayBean data) {
                                   Bundle data1 = new Bundle();
                                   data1.putString("device_sn", device_sn);
                                   data1.putBoolean("isBerthlock", true);
                                   Intent intent = new Intent();
                                   // With a pay_no, payment comes first, and FeePay1V2Activity
                                   // gets due_id but not pay_no. Without one, the unlock screen
                                   // runs the "close" operation, with the same Bluetooth scan rule
                                   // as berthlockDue.
                                   if (!TextUtils.isEmpty(data.getPay_no())) {
                                       data1.putString("due_id", data.getDue_id());
                                       intent.setClass(mContext, FeePay1V2Activity.class);
                                       intent.putExtras(data1);
                                       mContext.startActivity(intent);
                                   } else {
                                       if (!CApp.checkExist(device_sn)) {
                                           data1.putBoolean("is_ble_scan", true); // 蓝牙扫描
                                       } else {
                                           data1.putBoolean("is_ble_scan", false); // 不进行蓝牙扫描
                                       }
                                       data1.putString("operate", "close");
                                       intent.setClass(mContext, UnLockingV2Activity.class);
                                       intent.putExtras(data1);
                                       mContext.startActivity(intent);
                                   }
                               }

                               @Override
                               protected void onFail(String code, String msg) {

                                   ToastUtil.showShort(mContext, msg);
                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * Draws one row per berth lock. Its click handlers write the outer window's shared fields,
     * which bookDevice and the lookup methods read later.
     */
    class MainLotAdapter extends BaseAdapter {
        private Context mContext;
        private List<IndexParkDeviceBean.ParkBean.BerthlocksBean> mDeviceListBeans;

        MainLotAdapter(Context context, List<IndexParkDeviceBean.ParkBean.BerthlocksBean> deviceListBeans) {
            mContext = context;
            mDeviceListBeans = deviceListBeans;
        }

        @Override
        public int getCount() {
            return mDeviceListBeans == null ? 0 : mDeviceListBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return mDeviceListBeans.get(i);
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row views are recycled. A new row is inflated and bound once, and its holder is kept
            // in the tag for reuse, so every row-specific state below is set again on each call.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_home_lot_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            String due_user_id = mDeviceListBeans.get(position).getDue_user_id();
            int due_status = mDeviceListBeans.get(position).getDue_status();
            String device_type = mDeviceListBeans.get(position).getDevice_type();
            int allow_book = mDeviceListBeans.get(position).getAllow_book();

            // Unlock shows only for device type "1" whose due_user_id is "0" or whose due_status
            // is nonzero. For example, due_user_id "0", due_status 0 and type "1" shows it, while
            // type "2" never does. The book icon follows the same rule in both branches:
            // allow_book 1 and type "1".
            if (("0".equals(due_user_id) || due_status != 0) && "1".equals(device_type)) {
                holder.mTvParkingUnlock.setVisibility(View.VISIBLE);
                holder.mTvParkingUnlock.setText("开锁");
                if (allow_book == 1 && "1".equals(device_type)) { // 允许预定 并且是车位锁
                    holder.mIvParkingBook.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvParkingBook.setVisibility(View.GONE);
                }
            } else {
                holder.mTvParkingUnlock.setVisibility(View.GONE);
                if (allow_book == 1 && "1".equals(device_type)) { // 允许预定 并且是车位锁
                    holder.mIvParkingBook.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvParkingBook.setVisibility(View.GONE);
                }
            }

            // A final copy lets the click listener keep this row's book icon for bookDevice.
            final ViewHolder bookHolder = holder;
            holder.mIvParkingBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // 预定

                    // Stores this row's device in the window fields before opening the booking
                    // screen. These stored values are what bookDevice confirms and books when
                    // "book_device" arrives.
                    if (CApp.getInstance().isLogin()) {
                        mDeviceName = mDeviceListBeans.get(position).getDevice_name();
                        mDeviceSn = mDeviceListBeans.get(position).getDevice_sn();
                        mImageView = bookHolder.mIvParkingBook;
                        mDevice_id = mDeviceListBeans.get(position).getDevice_id();
                        Intent intent = new Intent(mContext, BerthLockBookActivity.class);
                        intent.putExtra("isEventBus", true);
                        intent.putExtra("device_name", mDeviceName);
                        intent.putExtra("device_sn", mDeviceSn);
                        intent.putExtra("device_id", mDevice_id);
                        mContext.startActivity(intent);
                        ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // 未登录，请登录
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Bundle bundleC = new Bundle();
                        intent.putExtras(bundleC);
                        mContext.startActivity(intent);
                        ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            });
            // 开锁
            holder.mTvParkingUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user is not logged in, only the login screen opens. If logged in with
                    // Bluetooth off, the dialog is shown, nothing is looked up and the window
                    // stays open.
                    if (CApp.getInstance().isLogin()) {
                        if (!Utils.isBleOpen(mContext)) {
                            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_dialog_option1:
                                            DialogUtil.hideLoadingDialog();
                                            break;
                                        case R.id.tv_dialog_option2:
                                            DialogUtil.hideLoadingDialog();
                                            Utils.openBle(mContext);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            return;
                        }
                        // The window closes right after the lookup starts. The reply arrives later
                        // and starts its screens through mContext.
                        mDeviceSn = mDeviceListBeans.get(position).getDevice_sn();
                        getberthlockInfo(mDeviceSn);
                        dismiss();
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        Bundle bundleC = new Bundle();
                        intent.putExtras(bundleC);
                        mContext.startActivity(intent);
                        ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            });
            // The icon shows the collected state; its selected flag holds it, so a tap adds or
            // removes by the state that the last successful toggle left.
            final boolean collected = mDeviceListBeans.get(position).getIs_collect() == 1;
            // Set on every call, because a recycled row may still carry the previous row's state.
            holder.mIvCollection.setSelected(collected);
            holder.mIvCollection.setImageResource(collected ? R.drawable.ic_main_collectioned : R.drawable.ic_main_collection);
            holder.mIvCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured with this listener is used, so the tap acts on the
                    // bean this row was last drawn for.
                    toCollection((ImageView) v, mDeviceListBeans.get(position), v.isSelected() ? "del" : "add");
                }
            });

            // Picks the icon by lock type: two names each for monthly, temporary and free locks,
            // one for shared, none for an empty type, and the booking icon for any other value.
            // For example, "rent" gives ic_parking_month, and an unlisted value gives
            // ic_parking_book.
            switch (mDeviceListBeans.get(position).getBerthlock_type()) {
                case "yuezu":   //月租
                case "rent":   // 月租车位（看车锁icon）
                    holder.mIvParkingType.setImageResource(R.drawable.ic_parking_month);
                    break;
                case "linshi":   //临时车位（看车锁icon）
                case "public":   // 临时停车位（看车锁icon）
                    holder.mIvParkingType.setImageResource(R.drawable.ic_parking_temp);
                    break;
                case "gongxiang":   //共享车位（开车锁icon）
                    holder.mIvParkingType.setImageResource(R.drawable.ic_parking_share);
                    break;
                case "ziyou": //自由车位（开车锁icon）
                case "private": // 私有车位     （开车锁icon）
                    holder.mIvParkingType.setImageResource(R.drawable.ic_parking_ziyou);
                    break;
                case "": // 与泊车设备类型不匹配的车位
                    // Resource id 0 clears the image, so a recycled row keeps no old icon.
                    holder.mIvParkingType.setImageResource(0);
                    break;
                default:    // 预约车位
                    holder.mIvParkingType.setImageResource(R.drawable.ic_parking_book);
                    break;
            }

            holder.mTvParkingName.setText(mDeviceListBeans.get(position).getDevice_name());
            // Price and share time are hidden on every row. This is done on each call because the
            // row view may be recycled.
            holder.mTvParkingPrice.setVisibility(View.GONE);
            holder.mTvShareTime.setVisibility(View.GONE);

            // Address and distance are the park's own, so every row shows the same values.
            holder.mTvParkingAddress.setText(mAddress);
            holder.mTvParkingDistance.setText(mDistance);
            holder.mTvParkingNum.setText(String.format("车位锁编号：%s", mDeviceListBeans.get(position).getDevice_sn()));

            return view;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }


        /**
         * Fields are filled by TakeMainLotWin$MainLotAdapter$ViewHolder_ViewBinding through
         * ButterKnife.bind. The row layout must hold each id with a matching view type, or binding
         * throws when the row is inflated.
         */
        class ViewHolder {
            @BindView(R.id.iv_parking_type)
            ImageView mIvParkingType;
            @BindView(R.id.tv_parking_name)
            TextView mTvParkingName;
            @BindView(R.id.tv_parking_price)
            TextView mTvParkingPrice;
            @BindView(R.id.tv_share_time)
            TextView mTvShareTime;
            @BindView(R.id.tv_parking_address)
            TextView mTvParkingAddress;
            @BindView(R.id.tv_parking_distance)
            TextView mTvParkingDistance;
            @BindView(R.id.tv_parking_num)
            TextView mTvParkingNum;
            @BindView(R.id.iv_collection)
            ImageView mIvCollection;
            @BindView(R.id.tv_parking_unlock)
            SuperTextView mTvParkingUnlock;
            @BindView(R.id.iv_parking_book)
            ImageView mIvParkingBook;


            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
