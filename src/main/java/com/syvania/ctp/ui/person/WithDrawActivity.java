/*
 * Shows a withdrawal request screen: initParams stores the context and initViews shows the back
 * arrow and sets the title.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_input_money)
    EditText mEtInputMoney;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    private Context mContext;

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the back arrow is made visible here. The option controls keep the visibility set in
        // the layout.
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("提现申请");
    }


    /**
     * The option icon is also routed here, but the switch has no case for it, so its taps end
     * without action. Only the back arrow acts, and it closes the screen.
     */
    @OnClick({R.id.iv_header_back, R.id.iv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
        }
    }
}
