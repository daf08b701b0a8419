/*
 * Binds the add-friend screen's QR code, scan and search entries into the activity's fields and
 * sends clicks on all three to its single onClick, which has to tell them apart by the view it
 * receives. Each clickable view is also held in a field of this class, so unbind can remove its
 * listener after the activity's fields are nulled. Construction binds the base title views first,
 * and unbind clears them last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class AddFriendActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddFriendActivity target;

  /**
   * The views are held here instead of being read back from the activity, because the activity's
   * fields are already null by the time the listeners are removed.
   */
  private View addfriendQrcodeView;
  private View addfriendScanView;
  private View addfriendSearchView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addfriend_qrcode, "field 'addfriendQrcode' and method 'onClick'");
    target.addfriendQrcode = Utils.castView(view, R.id.addfriend_qrcode, "field 'addfriendQrcode'", LinearLayout.class);
    addfriendQrcodeView = view;
    // The debouncing wrapper ignores further taps until the main thread has handled the first one,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addfriend_scan, "field 'addfriendScan' and method 'onClick'");
    target.addfriendScan = Utils.castView(view, R.id.addfriend_scan, "field 'addfriendScan'", LinearLayout.class);
    addfriendScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addfriend_search, "field 'addfriendSearch' and method 'onClick'");
    target.addfriendSearch = Utils.castView(view, R.id.addfriend_search, "field 'addfriendSearch'", TextView.class);
    addfriendSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addfriendQrcode = null;
    target.addfriendScan = null;
    target.addfriendSearch = null;

    // Removing the listener drops the view's reference to the anonymous listener, and that
    // listener holds the activity.
    addfriendQrcodeView.setOnClickListener(null);
    addfriendQrcodeView = null;
    addfriendScanView.setOnClickListener(null);
    addfriendScanView = null;
    addfriendSearchView.setOnClickListener(null);
    addfriendSearchView = null;

    super.unbind();
  }
}
