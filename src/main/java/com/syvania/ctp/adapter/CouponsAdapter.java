/*
 * BaseAdapter that fills the coupon list rows from a list of coupon beans, reusing each row view
 * through a ViewHolder kept in its tag. Each row shows the expiry text, amount, count and park
 * range, a give button shown only when is_give is 1, and a bought or given badge. The give button
 * opens GiveCouponActivity with the coupon batch and amount, so the context passed in must be a
 * CouponActivity.
 */
package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.R;
import com.syvania.ctp.entity.MyCouponBean;
import com.syvania.ctp.ui.person.CouponActivity;
import com.syvania.ctp.ui.person.GiveCouponActivity;
import com.syvania.ctp.widget.SuperTextView;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyCouponBean.ListBean> mDataList;

    public CouponsAdapter(Context context, List<MyCouponBean.ListBean> dataList) {
        // The list is kept by reference, so changes made by the caller show up after
        // notifyDataSetChanged.
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout params are dropped, which
            // the SuppressLint above acknowledges.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupons_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvTitle.setText("优惠券");
        holder.mTvDate.setText(mDataList.get(position).getExpire_show());
        holder.mTvCouponMoney.setText(String.format("¥%s", mDataList.get(position).getMoney()));
        // Amount and count are formatted as text, for example money 5 and num 2 show "¥5" and
        // "x2".
        holder.mTvCount.setText(String.format("x%s", mDataList.get(position).getNum()));

        holder.mTvToSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiveCouponActivity.class);
                intent.putExtra("coupon_batch", mDataList.get(position).getCoupon_batch());
                intent.putExtra("money", mDataList.get(position).getMoney());
                mContext.startActivity(intent);
                ((CouponActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Only an is_give value of exactly 1 shows the give button; every other value hides it.
        if (mDataList.get(position).getIs_give() == 1) {
            holder.mTvToSend.setVisibility(View.VISIBLE);
            //0表示没有点击赠送，1为点击了赠送
        } else {
            holder.mTvToSend.setVisibility(View.GONE);
        }
        //购买者与领取者相同表示自购，否则为他人赠送
        if (mDataList.get(position).getBuyer().equals(mDataList.get(position).getCollector())) {
            holder.mIvIsBuy.setImageResource(R.drawable.img_coupon_buy);
        } else {
            holder.mIvIsBuy.setImageResource(R.drawable.img_coupon_give);
        }
        holder.mTvParkShow.setText(String.format("停车范围：%s", mDataList.get(position).getPark_show()));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids are not stable when the list changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_coupon_money)
        TextView mTvCouponMoney;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_to_send)
        SuperTextView mTvToSend;
        @BindView(R.id.tv_park_show)
        TextView mTvParkShow;
        @BindView(R.id.iv_is_buy)
        ImageView mIvIsBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
