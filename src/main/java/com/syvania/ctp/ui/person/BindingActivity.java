/*
 * Screen with a titled header, a back arrow that closes it, and three rows that each open another
 * screen. The view fields are annotated for ButterKnife, and clicks on the four listed ids all
 * arrive at onClick.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

/**
 * 绑定
 */
public class BindingActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_parking)
    RelativeLayout mLayoutParking;
    @BindView(R.id.layout_binding)
    RelativeLayout mLayoutBinding;
    @BindView(R.id.layout_members)
    RelativeLayout mLayoutMembers;
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the back arrow and the title are set here, so the header option icon and text keep
        // whatever state the layout gives them.
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("绑定");
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_header_back,
            R.id.layout_binding,
            R.id.layout_members,
            R.id.layout_parking})
    public void onClick(View v) {
        // A bundle is created on every click, but only the members branch fills it and passes it
        // on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_binding://绑定车牌
                startActivity(CarListActivity.class);
                break;
            case R.id.layout_members://亲朋成员
                bundle.putString("param_title", "亲朋成员");
                // The member page address carries the user id and token as query parameters, taken
                // from fields not declared in this class. MembersActivity receives the title and
                // address under the keys param_title and param_url.
                bundle.putString("param_url", "https://www.parking-service.example/client/member-list?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(MembersActivity.class, bundle);
                break;
            case R.id.layout_parking://常停车场
                startActivity(UsualParkingActivity.class);
                break;
        }
    }
}
