// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions), which no package registry
// serves here. It asks Android for the permissions through a headless support Fragment.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        // Unlike the library, which works with any Activity through the platform fragment manager,
        // this stub throws unless it is given a FragmentActivity.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("RxPermissions needs a FragmentActivity");
        }
        mActivity = (FragmentActivity) activity;
    }

    /** Emits true once if all the permissions are granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        // The system dialog is asked for here, when request is called, not when the Observable is
        // subscribed to as in the library.
        return fragment().request(permissions);
    }

    private boolean allGranted(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
