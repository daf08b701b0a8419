/*
 * Binds RedPackageFragment's code-package row and packet list, and sends clicks on the row to the
 * fragment's onClick through a debounced listener. The row's View is kept in a field so that
 * unbind can remove its listener after it has cleared the fragment's fields. The constructor needs
 * the UI thread, and unbind may run only once.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class RedPackageFragment_ViewBinding implements Unbinder {
  private RedPackageFragment target;

  /**
   * Kept only so unbind can detach the click listener; it is null after unbind.
   */
  private View redpackagefragmentCodepackageView;

  @UiThread
  public RedPackageFragment_ViewBinding(final RedPackageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.redpackagefragment_codepackage, "field 'llCodeRedPackage' and method 'onClick'");
    target.llCodeRedPackage = Utils.castView(view, R.id.redpackagefragment_codepackage, "field 'llCodeRedPackage'", LinearLayout.class);
    redpackagefragmentCodepackageView = view;
    // The debounced listener ignores a repeat click until the main thread turns clicks back on, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.redpackageList = Utils.findRequiredViewAsType(source, R.id.redpackage_list, "field 'redpackageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCodeRedPackage = null;
    target.redpackageList = null;

    // Detaching the listener drops the row's reference to the anonymous listener, and that
    // listener holds the fragment.
    redpackagefragmentCodepackageView.setOnClickListener(null);
    redpackagefragmentCodepackageView = null;
  }
}
