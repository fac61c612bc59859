/*
 * Binds rows of the user's shared parking spots and lets each row's switch icon toggle sharing on
 * the server. Binding shows the joined address, the device, the sharing schedule, and either an
 * idle text or the current user's phone and nickname. It then sets the switch icon from
 * share_status and tags the icon with the device id. A click calls updateStatus, whose reply
 * updates the stored item and, if the view still shows that device, the icon.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.MyShareListBean;
import com.syvania.ctp.entity.ShareEditBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareParkingAdapter extends ListBaseAdapter<MyShareListBean.ListBean> {
    public ShareParkingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_parking_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Province, city, area and address are joined with no separator.
        holder.setText(R.id.tv_location, mDataList.get(position).getProvince() + mDataList.get(position).getCity() + mDataList.get(position).getArea() + mDataList.get(position).getAddress());
        holder.setText(R.id.tv_parking, mDataList.get(position).getDevice_show() + "    " + mDataList.get(position).getDevice_sn());
        holder.setText(R.id.tv_time, mDataList.get(position).getShare_days_show() + " " + mDataList.get(position).getShare_time_show());
        // getUser_info must not be null. An empty or null phone means nobody is using the spot.
        if (TextUtils.isEmpty(mDataList.get(position).getUser_info().getPhone())) {
            holder.setText(R.id.tv_people, "车位空闲中");
        } else {
            // Html.fromHtml colours the phone and nickname #333333 and the in-use label #F7962B.
            Spanned spanned = Html.fromHtml("<font color=#333333>" + mDataList.get(position).getUser_info().getPhone() + "  " + mDataList.get(position).getUser_info().getNickname() + "</font>" + "<font color=#F7962B> 使用中</font>");
            TextView textView = holder.getView(R.id.tv_people);
            textView.setText(spanned);
        }

        final ImageView sw = holder.getView(R.id.iv_sw);
        // The tag ties the recycled ImageView to the device it currently shows, and updateStatus
        // checks it before touching the icon.
        sw.setTag(R.id.iv_sw, mDataList.get(position).getDevice_id());
        // share_status 0 shows the unchecked switch; any other value shows it checked.
        if (mDataList.get(position).getShare_status() == 0) {
            sw.setImageResource(R.drawable.img_sw_unchecked);
        } else {
            sw.setImageResource(R.drawable.img_sw_checked);
        }
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at click time from the current position. Nothing is flipped
                // locally, so the icon waits for the reply.
                updateStatus(sw, mDataList.get(position));
            }
        });
    }

    /**
     * The switch icon is set from the share_status in the response (1 means on, anything else
     * off), not by flipping the current icon. The spot keeps that status for its next binding.
     */
    private void updateStatus(final ImageView sw, final MyShareListBean.ListBean spot) {
        RetrofitHelper.jsonApi().postDeviceShareEdit(CApp.getUserId_2(), CApp.getUserToken(), spot.getDevice_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ShareEditBean>() {
                               @Override
                               protected void onSuc(String msg, ShareEditBean bean) {
                                   ToastUtil.showShort(mContext, msg);
                                   // Stored before the tag check, so the item keeps the server
                                   // status even when its view now shows another row.
                                   spot.setShare_status(bean.getShare_status());
                                   // If the ImageView was rebound to another device while the
                                   // request ran, its icon belongs to that device and is left
                                   // alone. Example: a tag of "B" with a reply for "A" returns
                                   // here.
                                   if (!TextUtils.equals(spot.getDevice_id(), (CharSequence) sw.getTag(R.id.iv_sw))) {
                                       return;
                                   }
                                   if (bean.getShare_status() == 1) {
                                       sw.setImageResource(R.drawable.img_sw_checked);
                                   } else {
                                       sw.setImageResource(R.drawable.img_sw_unchecked);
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
                        }
                );
    }
}
