/*
 * Binds StudyNewFragment's banner, lists, scroll view, refresh layout and header views from a
 * layout root, and routes six clickable views to the fragment's single onViewClicked. The
 * constructor stores each found view in the fragment field for its id. It keeps the clickable
 * views in its own fields so unbind can clear their listeners. unbind releases the fragment, nulls
 * every bound field and then detaches the listeners; calling it twice throws.
 */
package com.talrivel.leyikao.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.leyikao.R;
import com.talrivel.leyikao.widget.ObservableScrollView;
import com.talrivel.leyikao.widget.VerticalTextview;
import com.youth.banner.Banner;

public class StudyNewFragment_ViewBinding<T extends StudyNewFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind, and is null afterwards, which marks the binding as released.
   */
  protected T target;

  /**
   * The six View fields exist so unbind can detach the listeners set on them; nothing else reads
   * them.
   */
  private View broadMoreView;

  private View publicTitleCheckInView;

  private View publicTitleRightView;

  private View lastHistoryToStudyView;

  private View cancelIconView;

  private View btnSearchView;

  @UiThread
  public StudyNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.iconBroadcast = Utils.findRequiredViewAsType(source, R.id.icon_broadcast, "field 'iconBroadcast'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.titleFra = Utils.findRequiredViewAsType(source, R.id.title_fra, "field 'titleFra'", FrameLayout.class);
    target.recType = Utils.findRequiredViewAsType(source, R.id.rec_type, "field 'recType'", RecyclerView.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'viewMain'", RecyclerView.class);
    // Found as the app's VerticalTextview, so the layout must declare that class at this id or the
    // cast fails.
    target.broadcast_tv = Utils.findRequiredViewAsType(source, R.id.broadcast_tv, "field 'broadcast_tv'", VerticalTextview.class);
    target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", RelativeLayout.class);
    // Each clickable view is looked up once, cast into its field, and then given a listener that
    // hands the clicked view to onViewClicked; the fragment tells the six apart by id.
    view = Utils.findRequiredView(source, R.id.broad_more, "field 'broad_more' and method 'onViewClicked'");
    target.broad_more = Utils.castView(view, R.id.broad_more, "field 'broad_more'", TextView.class);
    broadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check-in entry follows the same pattern: field, kept view, forwarding listener.
    view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
    target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
    publicTitleCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_right, "field 'public_title_right' and method 'onViewClicked'");
    target.public_title_right = Utils.castView(view, R.id.public_title_right, "field 'public_title_right'", ImageView.class);
    publicTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastHistoryImg = Utils.findRequiredViewAsType(source, R.id.last_history_img, "field 'lastHistoryImg'", ImageView.class);
    target.lastHistoryTitle = Utils.findRequiredViewAsType(source, R.id.last_history_title, "field 'lastHistoryTitle'", TextView.class);
    target.lastHistoryName = Utils.findRequiredViewAsType(source, R.id.last_history_name, "field 'lastHistoryName'", TextView.class);
    // The "to study" link of the last-history block is the only clickable view in that block; its
    // image and texts are plain fields.
    view = Utils.findRequiredView(source, R.id.last_history_toStudy, "field 'lastHistoryToStudy' and method 'onViewClicked'");
    target.lastHistoryToStudy = Utils.castView(view, R.id.last_history_toStudy, "field 'lastHistoryToStudy'", TextView.class);
    lastHistoryToStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastHistoryLin = Utils.findRequiredViewAsType(source, R.id.last_history_lin, "field 'lastHistoryLin'", LinearLayout.class);
    // cancel_icon is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancel_icon' and method 'onViewClicked'");
    target.cancel_icon = Utils.castView(view, R.id.cancel_icon, "field 'cancel_icon'", ImageView.class);
    cancelIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.rl_information = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rl_information'", LinearLayout.class);
    // btn_search has no field in the fragment; it is looked up only to receive the click listener,
    // so its message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // Every bound fragment field is nulled, including those without listeners, so the fragment no
    // longer holds the old views.
    target.banner = null;
    target.iconBroadcast = null;
    target.searchIcon = null;
    target.titleFra = null;
    target.recType = null;
    target.viewMain = null;
    target.broadcast_tv = null;
    target.all_lin = null;
    target.broad_more = null;
    target.public_title_checkIn = null;
    target.public_title_right = null;
    target.lastHistoryImg = null;
    target.lastHistoryTitle = null;
    target.lastHistoryName = null;
    target.lastHistoryToStudy = null;
    target.lastHistoryLin = null;
    target.cancel_icon = null;
    target.courseListRefresh = null;
    target.observableScrollView = null;
    target.llTop = null;
    target.fl_banner = null;
    target.rl_information = null;

    // Each kept view loses its listener, so clicks after unbind no longer reach the fragment.
    broadMoreView.setOnClickListener(null);
    broadMoreView = null;
    publicTitleCheckInView.setOnClickListener(null);
    publicTitleCheckInView = null;
    publicTitleRightView.setOnClickListener(null);
    publicTitleRightView = null;
    lastHistoryToStudyView.setOnClickListener(null);
    lastHistoryToStudyView = null;
    cancelIconView.setOnClickListener(null);
    cancelIconView = null;
    // btnSearchView is cleared like the others even though the fragment never held that view.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
