/*
 * An activity that only gives BaseActivity its layout, activity_parking_finish_dialog, and stores
 * itself as mContext. It loads no data, binds no views and handles no clicks.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

public class ParkingFinishDialog extends BaseActivity {


    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_finish_dialog;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext=this;

    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }


}
