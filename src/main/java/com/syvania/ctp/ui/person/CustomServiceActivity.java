/*
 * Shows the customer service screen: a header with a back button, four action rows and a list of
 * user guide sections, each holding nested child entries. On start, doBusiness fires two
 * independent background requests, one for the configured service phone number and one for the
 * guide list, and both deliver results on the main thread. The guide result is stored in mList and
 * drives GuideFirstAdapter, whose rows each build a GuideSecondAdapter over that section's
 * children; tapping a child opens a web page. Fault report, device application and feedback need a
 * logged-in user and otherwise open the login screen, while the hotline row dials the number once
 * it has loaded.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.ConfigGainBean;
import com.syvania.ctp.entity.UserGuideBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.ui.parking.FaultReportActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.ListViewForScrollView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:客服中心页，服务电话打电话页面
 */

public class CustomServiceActivity extends BaseActivity {


    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.failure_report)
    LinearLayout mFailureReport;
    @BindView(R.id.service_hotline)
    LinearLayout mServiceHotline;
    @BindView(R.id.apply_device)
    LinearLayout mApplyDevice;
    @BindView(R.id.feedback)
    LinearLayout mFeedback;
    @BindView(R.id.lv_guides)
    ListViewForScrollView mLvGuides;
    /**
     * Set in initParams and used by the toasts, the inflaters, Glide and dip2px.
     */
    private Context mContext;
    /**
     * Stays null until the guide request succeeds; both adapters read it directly, so it must be
     * assigned before any adapter is attached.
     */
    private List<UserGuideBean.ListBean> mList;
    /**
     * Null until the config request succeeds, so hotline taps before then do nothing.
     */
    private String mService_phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custome_service;
    }

    @Override
    protected void initParams(Bundle savedInstanceState, Bundle persistentState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("客服中心");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The two requests run independently and may finish in either order; neither depends on
        // the other's result.
        getConfig();
        getUserGuide();
    }

    /**
     * Loads the guide sections on an IO thread and, on the main thread, stores them and attaches a
     * fresh top-level adapter; server failures are shown as a toast, and thrown errors go to the
     * shared BaseThrowableAction handling.
     */
    private void getUserGuide() {
        RetrofitHelper.jsonApi().getUserGuide().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserGuideBean>() {
                               @Override
                               protected void onSuc(String code, UserGuideBean bean) {
                                   // Assigned before the adapter is created because getCount and
                                   // getView read mList on every call.
                                   mList = bean.getList();
                                   GuideFirstAdapter adapter = new GuideFirstAdapter();
                                   mLvGuides.setAdapter(adapter);
                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   ToastUtil.showShort(mContext, msg);
                               }
                           },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * Fetches the app configuration in the background and keeps only the service phone number from
     * it.
     */
    private void getConfig() {
        RetrofitHelper.jsonApi().getConfigGain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ConfigGainBean>() {
                               @Override
                               protected void onSuc(String code, ConfigGainBean bean) {

                                   mService_phone = bean.getConfig().getService_phone();

                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   ToastUtil.showShort(mContext, msg);
                               }
                           },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
    }

    /**
     * One handler serves the back icon and the four action rows, told apart by view id.
     */
    @OnClick({R.id.iv_header_back, R.id.failure_report, R.id.service_hotline, R.id.apply_device, R.id.feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.failure_report:
                if (CApp.getInstance().isLogin()) {
                    startActivity(FaultReportActivity.class);
                } else {
                    startActivity(LoginActivity.class, new Bundle());
                }

                break;
            case R.id.service_hotline:
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                // An empty or not-yet-loaded number leaves the tap without effect rather than
                // opening the dialer with a blank "tel:" URI.
                if (!TextUtils.isEmpty(mService_phone)) {
                    dialIntent.setData(Uri.parse("tel:" + mService_phone));
                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                }

                break;
            case R.id.apply_device:
                if (CApp.getInstance().isLogin()) {
                    startActivity(ApplyDeiceActivity.class);
                } else {
                    startActivity(LoginActivity.class, new Bundle());
                }

                break;
            case R.id.feedback:
                if (CApp.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    // The feedback page is opened with the current user's id and token appended as
                    // query parameters, so this branch is reached only when logged in.
                    bundle.putString("param_url", "https://www.parking-help.example/client/feedback?user_id=" + user_id + "&user_token=" + user_token);
                    bundle.putString("param_title", "意见反馈");
                    startActivity(WebViewActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class, new Bundle());
                }

                break;
        }
    }

    /**
     * Top-level adapter with one row per guide section, indexed straight into mList; row ids are
     * simply positions.
     */
    class GuideFirstAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the row's root layout params from XML are not
                // applied.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_first_guide, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The nested list's height is set to 40 dp per child, e.g. 3 children give 40 * 3 =
            // 120 dp, which dip2px converts to pixels; a section with no children gets height 0.
            int size = mList.get(position).getChild().size();
            int i = 40 * size;
            int px = Utils.dip2px(mContext, i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
            holder.mLvChildGuide.setLayoutParams(layoutParams);
            holder.mTvFirstTitle.setText(mList.get(position).getTitle());
            // A new child adapter is attached on every bind, because recycled rows would otherwise
            // keep showing the previous section's children.
            GuideSecondAdapter adapter = new GuideSecondAdapter(mList.get(position).getChild());
            holder.mLvChildGuide.setAdapter(adapter);
            // The logo value from the bean is appended to a fixed image path on the guide site and
            // loaded into the row icon.
            Glide.with(mContext).load("https://www.parking-help.example/img/" + mList.get(position).getLogo()).into(holder.mIvImg);
            return convertView;
        }

        /**
         * Caches the row's views in the convertView tag so recycled rows skip the lookup.
         */
        class ViewHolder {
            @BindView(R.id.iv_img)
            ImageView mIvImg;
            @BindView(R.id.tv_first_title)
            TextView mTvFirstTitle;
            @BindView(R.id.lv_child_guide)
            ListView mLvChildGuide;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Adapter for one section's children; it keeps the list it is given and reads from it on each
     * call.
     */
    class GuideSecondAdapter extends BaseAdapter {
        private List<UserGuideBean.ListBean.ChildBean> mChildBeans;

        GuideSecondAdapter(List<UserGuideBean.ListBean.ChildBean> childBeans) {
            mChildBeans = childBeans;
        }

        @Override
        public int getCount() {
            return mChildBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mChildBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_second_guide, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvChildTitle.setText(mChildBeans.get(position).getTitle());

            // The listener is replaced on every bind and captures this position, so a recycled row
            // opens the entry it now shows.
            holder.mTvChildTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // A non-empty child url is appended to the site root, e.g. "a/b" gives root +
                    // "a/b"; otherwise the guide info page is built from user_guide_id.
                    if (!TextUtils.isEmpty(mChildBeans.get(position).getUrl())) {
                        bundle.putString("param_url", "https://www.parking-help.example/" + mChildBeans.get(position).getUrl());
                    } else {
                        bundle.putString("param_url", "https://www.parking-help.example/client/user-guide-info?user_guide_id=" + mChildBeans.get(position).getUser_guide_id());
                    }
                    startActivity(WebViewActivity.class, bundle);
                }
            });


            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_child_title)
            TextView mTvChildTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
