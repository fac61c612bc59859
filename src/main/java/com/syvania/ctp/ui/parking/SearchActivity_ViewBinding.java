/*
 * Wires SearchActivity's views and handlers. It finds each required view by id, stores it in the
 * matching activity field, adds a TextWatcher that calls onSearchChanged on every text change, and
 * routes debounced clicks on the cancel and city labels to onClick. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.syvania.ctp.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvania.ctp.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View tvCancelView;
  private View tvCityView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearchChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards to the activity, so onSearchChanged runs once for each text
    // change, including each single keystroke.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no listener here; its item clicks are set up in initViews.
    target.mLvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'mLvPoi'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are also kept in this object's own fields so their listeners can still be detached
    // after the activity's fields are nulled.
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mLvPoi = null;
    target.mTvCity = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
