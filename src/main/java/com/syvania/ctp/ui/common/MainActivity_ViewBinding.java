/*
 * Wires the main screen's map, drawer, header, menu and status views into MainActivity fields and
 * connects its clickable views to two handlers: eleven views go to onClick and twelve to
 * onLeftClick, and no view goes to both. Each clickable view is also held in a view* field here,
 * so unbind can detach its listener after the activity's field is gone. unbind clears all 31
 * activity fields, then removes all 23 listeners, and throws if called a second time. Every lookup
 * is required, so a missing id or wrong widget type fails at bind time rather than later.
 */
package com.syvania.ctp.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.maps.MapView;
import com.syvania.ctp.widget.SuperTextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

/**
 * Binds MainActivity's views and clicks, in the form ButterKnife 8.8.1 generates.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as already
   * released.
   */
  private MainActivity target;

  /**
   * Like every view* field below, holds a clickable view only so unbind can remove its listener
   * even after the activity's own field is nulled.
   */
  private View viewIvHomeUnlock;

  private View viewIvHeaderBack;

  private View viewIvHeaderOption;

  private View viewImgHeader;

  private View viewTvExit;

  private View viewIvHeaderTitle;

  private View viewIvLeftMsg;

  /**
   * The two zoom views are kept as plain View, with no cast, both here and in the activity.
   */
  private View viewViewZoomLow;

  private View viewViewZoomHigh;

  private View viewIvHomeRefresh;

  private View viewIvHomeOnline;

  private View viewTvMainSearch;

  private View viewTvMainTips;

  private View viewLayoutRecord;

  private View viewLayoutInvite;

  private View viewLayoutMoney;

  private View viewLayoutOfflineLock;

  /**
   * The only clickable view with no activity field; this reference is the sole handle unbind has
   * for it.
   */
  private View viewLayoutOpenGate;

  private View viewLayoutBinding;

  private View viewLayoutKefu;

  private View viewLayoutAbout;

  private View viewLayoutSetting;

  private View viewIvCutOff;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so MainActivity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a wrong widget type
    // throws IllegalStateException naming mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Finding and casting are split here because the same found view is both assigned to the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_home_unlock, "field 'mIvHomeUnlock' and method 'onClick'");
    target.mIvHomeUnlock = Utils.castView(view, R.id.iv_home_unlock, "field 'mIvHomeUnlock'", ImageView.class);
    viewIvHomeUnlock = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances, so after
    // a click on any of these views further clicks on any of them are ignored until the main
    // thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven onClick views share this one handler and pass the tapped view to it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvHeaderBack' and method 'onClick'");
    target.mIvHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'mIvHeaderBack'", ImageView.class);
    viewIvHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_option, "field 'mIvHeaderOption' and method 'onClick'");
    target.mIvHeaderOption = Utils.castView(view, R.id.iv_header_option, "field 'mIvHeaderOption'", ImageView.class);
    viewIvHeaderOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, views whose description names 'onLeftClick' go to the second handler instead of
    // onClick.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'mImgHeader' and method 'onLeftClick'");
    target.mImgHeader = Utils.castView(view, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    viewImgHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // Display-only views: bound to fields but given no listener, so unbind has nothing to detach
    // for them.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    // Cast to the app's SuperTextView, like mTvMainTips; a layout declaring another widget type
    // here throws at bind time.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onLeftClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", SuperTextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // mTvUnLogin gets no listener, so taps on it reach no handler bound here.
    target.mTvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'mTvUnLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_title, "field 'mIvHeaderTitle' and method 'onClick'");
    target.mIvHeaderTitle = Utils.castView(view, R.id.iv_header_title, "field 'mIvHeaderTitle'", ImageView.class);
    viewIvHeaderTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'mTvUserBalance'", TextView.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
    // The DrawerLayout is bound like any other view; nothing here opens or closes it.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_msg, "field 'mIvLeftMsg' and method 'onLeftClick'");
    target.mIvLeftMsg = Utils.castView(view, R.id.iv_left_msg, "field 'mIvLeftMsg'", ImageView.class);
    viewIvLeftMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // Display-only, separate from the clickable iv_left_msg bound just above.
    target.mTvUnreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'mTvUnreadMsg'", TextView.class);
    // Stored as a plain View, so the layout may use any widget type for this view without a cast
    // failing.
    view = Utils.findRequiredView(source, R.id.view_zoom_low, "field 'mViewZoomLow' and method 'onClick'");
    target.mViewZoomLow = view;
    viewViewZoomLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zoom_high, "field 'mViewZoomHigh' and method 'onClick'");
    target.mViewZoomHigh = view;
    viewViewZoomHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_refresh, "field 'mIvHomeRefresh' and method 'onClick'");
    target.mIvHomeRefresh = Utils.castView(view, R.id.iv_home_refresh, "field 'mIvHomeRefresh'", ImageView.class);
    viewIvHomeRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_online, "field 'mIvHomeOnline' and method 'onClick'");
    target.mIvHomeOnline = Utils.castView(view, R.id.iv_home_online, "field 'mIvHomeOnline'", ImageView.class);
    viewIvHomeOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_search, "field 'mTvMainSearch' and method 'onClick'");
    target.mTvMainSearch = Utils.castView(view, R.id.tv_main_search, "field 'mTvMainSearch'", TextView.class);
    viewTvMainSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to SuperTextView, so the layout must declare that class or a subclass, else castView
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_main_tips, "field 'mTvMainTips' and method 'onClick'");
    target.mTvMainTips = Utils.castView(view, R.id.tv_main_tips, "field 'mTvMainTips'", SuperTextView.class);
    viewTvMainTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows are cast to LinearLayout; changing a row's type in the layout requires changing
    // this cast and the activity field together.
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onLeftClick'");
    target.mLayoutRecord = Utils.castView(view, R.id.layout_record, "field 'mLayoutRecord'", LinearLayout.class);
    viewLayoutRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'mLayoutInvite' and method 'onLeftClick'");
    target.mLayoutInvite = Utils.castView(view, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
    viewLayoutInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money, "field 'mLayoutMoney' and method 'onLeftClick'");
    target.mLayoutMoney = Utils.castView(view, R.id.layout_money, "field 'mLayoutMoney'", LinearLayout.class);
    viewLayoutMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // All eight LinearLayout fields bound here share the onLeftClick handler.
    view = Utils.findRequiredView(source, R.id.layout_offline_lock, "field 'mLayoutOfflineLock' and method 'onLeftClick'");
    target.mLayoutOfflineLock = Utils.castView(view, R.id.layout_offline_lock, "field 'mLayoutOfflineLock'", LinearLayout.class);
    viewLayoutOfflineLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // Only a listener is attached; the description names just the method, and the view is
    // remembered solely in viewLayoutOpenGate.
    view = Utils.findRequiredView(source, R.id.layout_open_gate, "method 'onLeftClick'");
    viewLayoutOpenGate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_binding, "field 'mLayoutBinding' and method 'onLeftClick'");
    target.mLayoutBinding = Utils.castView(view, R.id.layout_binding, "field 'mLayoutBinding'", LinearLayout.class);
    viewLayoutBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kefu, "field 'mLayoutKefu' and method 'onLeftClick'");
    target.mLayoutKefu = Utils.castView(view, R.id.layout_kefu, "field 'mLayoutKefu'", LinearLayout.class);
    viewLayoutKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'mLayoutAbout' and method 'onLeftClick'");
    target.mLayoutAbout = Utils.castView(view, R.id.layout_about, "field 'mLayoutAbout'", LinearLayout.class);
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting' and method 'onLeftClick'");
    target.mLayoutSetting = Utils.castView(view, R.id.layout_setting, "field 'mLayoutSetting'", LinearLayout.class);
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cut_off, "field 'mIvCutOff' and method 'onClick'");
    target.mIvCutOff = Utils.castView(view, R.id.iv_cut_off, "field 'mIvCutOff'", ImageView.class);
    viewIvCutOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup; if layout_is_login is missing, the throw comes after all the listeners
    // above are already attached.
    target.mLayoutIsLogin = Utils.findRequiredViewAsType(source, R.id.layout_is_login, "field 'mLayoutIsLogin'", RelativeLayout.class);
  }

  /**
   * Reads this.target and clears it before touching anything else, so a second call fails at the
   * check below instead of dereferencing already-nulled fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; any activity code reading
    // them afterwards sees null.
    target.mMapView = null;
    target.mIvHomeUnlock = null;
    target.mIvHeaderBack = null;
    target.mIvHeaderOption = null;
    target.mImgHeader = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvExit = null;
    target.mTvUnLogin = null;
    target.mIvHeaderTitle = null;
    target.mTvUserBalance = null;
    target.mTvCurrentVersion = null;
    target.mDrawerLayout = null;
    target.mIvLeftMsg = null;
    target.mTvUnreadMsg = null;
    target.mViewZoomLow = null;
    target.mViewZoomHigh = null;
    target.mIvHomeRefresh = null;
    target.mIvHomeOnline = null;
    target.mTvMainSearch = null;
    target.mTvMainTips = null;
    target.mLayoutRecord = null;
    target.mLayoutInvite = null;
    target.mLayoutMoney = null;
    target.mLayoutOfflineLock = null;
    target.mLayoutBinding = null;
    target.mLayoutKefu = null;
    target.mLayoutAbout = null;
    target.mLayoutSetting = null;
    target.mIvCutOff = null;
    target.mLayoutIsLogin = null;

    // Listeners are removed through the saved references, not the activity fields, which are
    // already null here; each removal also drops the listener's reference to the activity.
    viewIvHomeUnlock.setOnClickListener(null);
    viewIvHomeUnlock = null;
    viewIvHeaderBack.setOnClickListener(null);
    viewIvHeaderBack = null;
    viewIvHeaderOption.setOnClickListener(null);
    viewIvHeaderOption = null;
    viewImgHeader.setOnClickListener(null);
    viewImgHeader = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewIvHeaderTitle.setOnClickListener(null);
    viewIvHeaderTitle = null;
    viewIvLeftMsg.setOnClickListener(null);
    viewIvLeftMsg = null;
    viewViewZoomLow.setOnClickListener(null);
    viewViewZoomLow = null;
    viewViewZoomHigh.setOnClickListener(null);
    viewViewZoomHigh = null;
    viewIvHomeRefresh.setOnClickListener(null);
    viewIvHomeRefresh = null;
    viewIvHomeOnline.setOnClickListener(null);
    viewIvHomeOnline = null;
    viewTvMainSearch.setOnClickListener(null);
    viewTvMainSearch = null;
    viewTvMainTips.setOnClickListener(null);
    viewTvMainTips = null;
    viewLayoutRecord.setOnClickListener(null);
    viewLayoutRecord = null;
    viewLayoutInvite.setOnClickListener(null);
    viewLayoutInvite = null;
    viewLayoutMoney.setOnClickListener(null);
    viewLayoutMoney = null;
    viewLayoutOfflineLock.setOnClickListener(null);
    viewLayoutOfflineLock = null;
    // Cleared here too although the activity never had a field for this view.
    viewLayoutOpenGate.setOnClickListener(null);
    viewLayoutOpenGate = null;
    viewLayoutBinding.setOnClickListener(null);
    viewLayoutBinding = null;
    viewLayoutKefu.setOnClickListener(null);
    viewLayoutKefu = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    // After this line the binding holds no view or activity, so keeping it alive keeps nothing
    // else alive.
    viewIvCutOff.setOnClickListener(null);
    viewIvCutOff = null;
  }
}
