/*
 * Lists the vehicles that match a car number at a given door and lets the user pick one.
 * initParams takes car_no and door_id from the caller's bundle, and doBusiness then runs getList.
 * getList queries the server on an IO thread and replaces the shared list field on the main
 * thread. ChooseAdapter reads that field on every call, so swapping the reference and notifying
 * refreshes the ListView. A tap packs the chosen row's ids with the door id, opens
 * DoorOutDetailActivity, and closes this screen along with any open AddCarActivity.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.OrderQueryingBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.network.api.JsonService;
import com.syvania.ctp.ui.parking.DoorOutDetailActivity;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择车牌
 */
public class ChooseCarActivity extends BaseActivity {
    private Context mContext;
    private String door_id;
    private String car_no;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_cars)
    ListView lv_cars;
    private ChooseAdapter chooseAdapter;
    /**
     * Starts empty, so getCount returns 0 before the request answers; onSuc replaces the reference
     * rather than filling this instance.
     */
    private List<OrderQueryingBean.ListBean> list = new ArrayList<>();

    @Override
    protected void initParams(Bundle params, Bundle bundle) {
        mContext = this;
        car_no = params.getString("car_no");
        door_id = params.getString("door_id");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_car;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车牌");
        chooseAdapter = new ChooseAdapter();
        lv_cars.setAdapter(chooseAdapter);
        lv_cars.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("door_id", door_id);
                // position indexes the same list the adapter renders, so the tapped row maps to
                // this entry.
                bundle.putString("visit_id", list.get(position).getVisit_id());
                bundle.putString("visitor_id", list.get(position).getVisitor_id());
                bundle.putString("visitor_type", list.get(position).getVisitor_type());
                startActivity(DoorOutDetailActivity.class, bundle);
                // AddCarActivity.instance is a static reference; finishing it here as well as this
                // activity leaves neither screen behind the detail screen.
                if (AddCarActivity.instance != null) {
                    AddCarActivity.instance.finish();
                }
                finish();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        getList();
    }

    /**
     * 获取车辆列表
     */
    private void getList() {
        JsonService service = RetrofitHelper.jsonApi();
        // car_no fills both the first and the third argument, with the fixed value "2" between
        // them.
        service.getOrderQuerying(car_no, "2", car_no, door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderQueryingBean>() {
                    @Override
                    protected void onSuc(String msg, OrderQueryingBean o) {
                        // A null list from the server becomes an empty one, so the adapter's
                        // list.size() and list.get() never run on null.
                        list = o.getList() != null ? o.getList() : new ArrayList<OrderQueryingBean.ListBean>();
                        if (list != null && list.size() > 0) {
                            chooseAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String msg, String failMsg) {
                        ToastUtil.showShort(mContext, failMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Delegates to BaseThrowableAction's default handling without adding
                        // anything.
                        super.call(throwable);
                    }
                });
    }

    class ChooseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated and tagged with its holder only the first
            // time, and reused views carry that holder in their tag.
            if (view == null) {
                // A null parent means the row layout's root layout params are not applied, which
                // is why the InflateParams lint warning is suppressed above.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_car_list, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The car number view shows the visitor id. The count is turned into a String first,
            // because setText with a raw int would be read as a resource id.
            holder.mTvCarNo.setText(list.get(i).getVisitor_id());
            holder.mTvSameNum.setText(String.valueOf(list.get(i).getSimilar_num()));
            holder.mTvTime.setText(list.get(i).getEnter_time());
            return view;
        }


        class ViewHolder {
            @BindView(R.id.tv_car_no)
            TextView mTvCarNo;
            @BindView(R.id.tv_same_num)
            TextView mTvSameNum;
            @BindView(R.id.tv_time)
            TextView mTvTime;

            /**
             * Fills the three row TextViews from the inflated row through
             * ChooseCarActivity$ChooseAdapter$ViewHolder_ViewBinding.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
