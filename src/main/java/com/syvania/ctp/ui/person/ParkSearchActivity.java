/*
 * Lets the user search parks by name and returns the chosen park's name, id and number of areas as
 * the activity result. Every edit of the search field calls getFuzzySearch, which cancels any
 * pending request before starting a new one, so only the newest query's reply fills the list.
 * doBusiness runs an empty query when the screen starts. Each reply builds a new
 * ParkingTextAdapter from the reply list plus the "type" and "hidePrice" extras. onDestroy cancels
 * whatever request is still pending.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.adapter.ParkingTextAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.FuzzySearchBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkSearchActivity extends BaseActivity{

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.lv_poi)
    ListView mLvPoi;
    private Context mContext;
    /**
     * Replaced by each successful reply, and the adapter is built from the same list, so click
     * positions line up with the rows shown.
     */
    private List<FuzzySearchBean.ListBean> mSearchList = new ArrayList<>();
    private ParkingTextAdapter mMTypeAdapter;
    private int type;
    /**
     * Passed to every new adapter, and false when the extra is missing.
     */
    private boolean hidePrice;
    /**
     * Holds the newest request. It is cancelled before the next search starts and when the screen
     * is destroyed.
     */
    private Subscription mSearchSubscription;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initParams(Bundle pBundle, Bundle pSavedInstanceState) {
        mContext = this;
        type = pBundle.getInt("type",1);
        hidePrice = pBundle.getBoolean("hidePrice",false);
    }

    @Override
    protected void initViews(Bundle pSavedInstanceState) {
        mEtSearch.setHint("请输入停车场名称");
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, deletions included, and sends the whole current text, so
                // each keystroke starts a new request.
                getFuzzySearch(mEtSearch.getText().toString());
            }
        });

        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                // Any exception while reading the row, such as a null area list, is printed and
                // the screen stays open without setting a result.
                try {
                    Intent data = new Intent();
                    data.putExtra("park_name",mSearchList.get(position).getPark_name());
                    data.putExtra("park_id",mSearchList.get(position).getPark_id());
                    // Only the number of areas is returned, not the areas themselves.
                    data.putExtra("park_area_size",mSearchList.get(position).getPark_area_list().size());
                    setResult(RESULT_OK,data);
                    finish();
                }catch (Exception pE) {
                    pE.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context pContext) {
        getFuzzySearch("");
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its reply is not handled after the screen is gone.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    private void getFuzzySearch(String parkName) {
        // When the user types "a" and then "ab" quickly, the "a" request is cancelled here, so a
        // slow reply for "a" cannot replace the results for "ab".
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        mSearchSubscription = RetrofitHelper.jsonApi()
                .getParkFuzzySearch(parkName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<FuzzySearchBean>() {
                    @Override
                    protected void onSuc(String pS, FuzzySearchBean pBean) {
                        mSearchList = pBean.getList();
                        // A null list becomes an empty one, so the new adapter shows no rows
                        // instead of failing.
                        if (mSearchList == null) {
                            mSearchList = new ArrayList<>();
                        }
                        // A fresh adapter is built and set for every reply rather than updating
                        // the old one.
                        mMTypeAdapter = new ParkingTextAdapter(mContext,mSearchList,type,hidePrice);
                        mLvPoi.setAdapter(mMTypeAdapter);
                    }

                    @Override
                    protected void onFail(String pS, String pS1) {
                        // A failure only shows a toast, so the previous results stay on screen.
                        ToastUtil.showShort(mContext,pS1);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable pThrowable) {
                        super.call(pThrowable);
                    }
                });
    }
}
