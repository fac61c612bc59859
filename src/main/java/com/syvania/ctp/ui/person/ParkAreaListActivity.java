/*
 * Lists the parking areas of one park, named by the "park_name" extra, and returns the tapped
 * area's name and id as the activity result. initParams reads the extras, initViews sets up the
 * recycler with pull-to-refresh and item clicks, and doBusiness starts the first load.
 * getFuzzySearch queries by park name on the io scheduler, handles the reply on the main thread,
 * and keeps only the first park's area list. The "type" extra picks which price field each row
 * shows.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.FuzzySearchBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkAreaListActivity extends BaseActivity{
    @BindView(R.id.recycler_area)
    LRecyclerView mRecycler_area;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;

    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;

    private ParkAreaAdapter mParkAreaAdapter;
    private String park_name;
    /**
     * Set only by pull-to-refresh and read once by the next successful reply, which clears the old
     * rows and resets it.
     */
    private boolean isRefresh;
    /**
     * Starts as the list handed to the adapter. Each reply may replace the reference, and item
     * clicks read whatever list is current here.
     */
    private List<FuzzySearchBean.ListBean.ParkAreaListBean> mPark_area_list = new ArrayList<>();
    private Context mContext;
    /**
     * Chooses the price field in onBindItemHolder, and defaults to 1 when the extra is missing.
     */
    private int  type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_park_area;
    }

    @Override
    protected void initParams(Bundle pBundle, Bundle pSavedInstanceState) {
        mContext = this;
        // Bundle.getString returns null for a missing key, and that value goes straight into the
        // search query.
        park_name = pBundle.getString("park_name");
        type = pBundle.getInt("type",1);
    }

    @Override
    protected void initViews(Bundle pSavedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("停车区域");

        mParkAreaAdapter = new ParkAreaAdapter(mContext);
        mParkAreaAdapter.setDataList(mPark_area_list);
        // The wrapper adapter is what the recycler shows, and item clicks are registered on it
        // rather than on the inner adapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mParkAreaAdapter);
        mRecycler_area.setAdapter(lRecyclerViewAdapter);
        // The divider is 1dp high, has no padding and is drawn in light gray between rows.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_1dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();

        mRecycler_area.setHasFixedSize(true);
        mRecycler_area.addItemDecoration(divider);
        mRecycler_area.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler_area.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a refresh so the reply clears the rows it replaces.
                isRefresh = true;
                getFuzzySearch();
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                // The position indexes mPark_area_list, and both extras come from that one entry
                // before RESULT_OK is set and the screen closes.
                data.putExtra("park_area_name",mPark_area_list.get(position).getPark_area_name());
                data.putExtra("park_area_id",mPark_area_list.get(position).getPark_area_id());
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    protected void doBusiness(Context pContext) {
        // The first load runs with isRefresh false, so nothing is cleared before the reply is
        // applied.
        getFuzzySearch();
    }

    private void getFuzzySearch() {
        RetrofitHelper.jsonApi()
                .getParkFuzzySearch(park_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<FuzzySearchBean>() {
                    @Override
                    protected void onSuc(String pS, FuzzySearchBean pBean) {
                        // On a refresh, the held list is emptied before the reply is checked, so a
                        // reply with no parks shows an empty list instead of stale rows.
                        if (isRefresh) {
                            mPark_area_list.clear();
                            isRefresh = false;
                        }
                        // Only the first park in the reply is used. With no parks, the current
                        // list is kept, so the first load shows an empty list and a refresh shows
                        // the list it just cleared.
                        if (!pBean.getList().isEmpty()) {
                            mPark_area_list = pBean.getList().get(0).getPark_area_list();
                        }
                        mParkAreaAdapter.setDataList(mPark_area_list);
                        // The refreshing state is ended after every outcome: success, failure or
                        // error.
                        mRecycler_area.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String pS, String pS1) {
                        // A failure shows the message from the second argument and leaves the
                        // current rows in place.
                        ToastUtil.showShort(mContext,pS1);
                        mRecycler_area.refreshComplete(0);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable pThrowable) {
                        super.call(pThrowable);
                        // Resets the flag so a later plain load does not clear rows because of a
                        // refresh that failed.
                        isRefresh = false;
                        mRecycler_area.refreshComplete(0);
                    }
                });
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no extras.
     */
    @OnClick(R.id.iv_header_back)
    void onBackClick() {
        finish();
    }

    /**
     * Fills item_park_area rows from mDataList, reading the outer activity's type field for each
     * row.
     */
    public class ParkAreaAdapter extends ListBaseAdapter<FuzzySearchBean.ListBean.ParkAreaListBean> {

        ParkAreaAdapter(Context pContext) {
            super(pContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_park_area;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder pHolder, int pI) {
            // type 1 shows getPrice(), any other type shows getPrice1(). For example, a price of
            // "300" shows as "300元/月". An empty price clears tv_price.
            if (type == 1) {
                String price = mDataList.get(pI).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    pHolder.setText(R.id.tv_price,String.format("%s元/月",price));
                } else {
                    pHolder.setText(R.id.tv_price,"");
                }
            } else {
                String price1 = mDataList.get(pI).getPrice1();
                if (!TextUtils.isEmpty(price1)) {
                    pHolder.setText(R.id.tv_price,String.format("%s元/月",price1));
                } else {
                    pHolder.setText(R.id.tv_price,"");
                }
            }
            // The area name is set for every row, whichever price field was chosen.
            pHolder.setText(R.id.tv_park_area_name,mDataList.get(pI).getPark_area_name());
        }

    }
}
