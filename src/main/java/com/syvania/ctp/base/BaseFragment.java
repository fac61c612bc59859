/*
 * Base for the app's fragments. onCreateView inflates getLayoutResId without attaching it, binds
 * ButterKnife and registers with EventBus. onViewCreated then runs finishCreateView and
 * doBusiness. onDestroyView runs destroyBusiness first, then unregisters and unbinds. The three
 * hooks are empty, so subclasses override only the ones they need.
 */
package com.syvania.ctp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvania.ctp.R;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        // destroyBusiness runs before unbind, so subclasses can still reach their bound views
        // while they clean up.
        destroyBusiness();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutResId();

    /**
     * 视图绑定完成后初始化控件
     */
    public void finishCreateView(Bundle state) {
    }

    protected void doBusiness() {
    }

    protected void destroyBusiness() {
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // getActivity is null once the fragment is detached, and the slide transition is skipped
        // in that case.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
