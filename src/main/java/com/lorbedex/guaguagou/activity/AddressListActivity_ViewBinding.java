/*
 * Binds the address list, its empty-state layout and the add button into the activity, and sends
 * add-button clicks to the activity's onClick. Only the add button gets a listener, so it is the
 * only view this class keeps for later removal. The list and the empty view are bound separately,
 * and the activity decides how they are paired.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class AddressListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddressListActivity target;

  private View addressAddView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both the list and the empty view are required: if the layout lacks either one, the
    // constructor throws here with the field name in the message.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.address_add, "field 'addressAdd' and method 'onClick'");
    target.addressAdd = Utils.castView(view, R.id.address_add, "field 'addressAdd'", TextView.class);
    addressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;
    target.emptyview = null;
    target.addressAdd = null;

    // This runs after the activity's fields are nulled, because the view is reached through this
    // class's own field and not through the activity.
    addressAddView.setOnClickListener(null);
    addressAddView = null;

    super.unbind();
  }
}
