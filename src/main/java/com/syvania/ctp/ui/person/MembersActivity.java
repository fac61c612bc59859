/*
 * Shows a members screen: a header with back and add buttons, a pull-to-refresh list holding three
 * fixed entries, and a web page over the content area. The web page comes from the url passed in
 * the launch bundle. initParams reads the title and url, and initViews sets up the header and list
 * and then calls initWebView, which builds the web view and its clients. onResume reloads the same
 * url each time the screen comes back. onDestroy tears the web view down and nulls it, which the
 * null checks in the error callback and in onResume rely on.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.MembersAdapter;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.widget.CWebView;

import java.util.Arrays;

/**
 * 成员
 */
public class MembersActivity extends BaseActivity {

    /**
     * Set to this activity in initParams and used as the context for the adapter, the divider and
     * the layout manager.
     */
    private Context mContext;

    /**
     * Bundle keys that initParams reads: a caller puts the header text under PARAM_TITLE and the
     * page address under PARAM_URL.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_URL = "param_url";
    private String title, url;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.recycler_members)
    LRecyclerView mRecyclerMembers;
    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;

    /**
     * Created in code by initWebView rather than bound from the layout, and set back to null in
     * onDestroy.
     */
    CWebView mWebView;

    private MembersAdapter mMembersAdapter;
    /**
     * Set to true when the user pulls to refresh; nothing in this class reads it.
     */
    private boolean isRefresh;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_members;
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        // Both values default to an empty string when the bundle lacks the key, so the header can
        // start blank and loadUrl can receive an empty address.
        url = params.getString(PARAM_URL, "");
        title = params.getString(PARAM_TITLE, "");
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(title);
        mIvHeaderOption.setVisibility(View.VISIBLE);
        mIvHeaderOption.setImageResource(R.drawable.ic_member_add);

        //RecyclerView
        mMembersAdapter = new MembersAdapter(mContext);
        // The list always starts with these three string items, and no request in this class
        // replaces them.
        mMembersAdapter.setDataList(Arrays.asList("1", "2", "3"));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mMembersAdapter);
        mRecyclerMembers.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_1dp)
                .setPadding(R.dimen.recyclerview_divider_padding_15dp)
                .setColorResource(R.color.colorDefaultBg)
                .build();
        mRecyclerMembers.setHasFixedSize(true);
        mRecyclerMembers.addItemDecoration(divider);
        mRecyclerMembers.setLayoutManager(new LinearLayoutManager(mContext));
        // A pull-to-refresh loads nothing here: it records the refresh and ends the spinner at
        // once through refreshComplete(0).
        mRecyclerMembers.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mRecyclerMembers.refreshComplete(0);
            }
        });

        initWebView();
    }

    private void initWebView() {
        // Built with the application context and added to layout_content with both dimensions set
        // to MATCH_PARENT, so it fills that layout and, as the last child added, draws above the
        // other children.
        mWebView = new CWebView(getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mLayoutContent.addView(mWebView);

        mWebView.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network instead of the cache, including the
        // reload in onResume.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.loadUrl(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and above, the activity is exposed to page scripts under the name
            // nativeApp. On older versions no bridge is added.
            mWebView.addJavascriptInterface(this, "nativeApp");
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the web view when a load fails. The null check covers a callback that
                // arrives after onDestroy has cleared the field.
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same view and reported as handled, so links
                // stay inside the screen.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title replaces the header text that came from PARAM_TITLE; an
                // empty title leaves the header unchanged.
                if (!TextUtils.isEmpty(title)) {
                    mTvHeaderTitle.setText(title);
                }
            }
        };
        mWebView.setWebChromeClient(wvcc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mWebView != null) {
                // Posts the reload onto the web view's message queue and checks the field again
                // when it runs, because onDestroy may have nulled it in between. On the first
                // display this requests the page again after the loadUrl in initWebView.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl(url);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_header_option:
                startActivity(MemberAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. If mWebView is already null, the exception is caught and
        // printed. Nulling the field afterwards makes a pending onResume runnable or error
        // callback skip the destroyed view.
        try {
            super.onDestroy();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
