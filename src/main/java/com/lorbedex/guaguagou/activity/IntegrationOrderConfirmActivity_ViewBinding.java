/*
 * Connects IntegrationOrderConfirmActivity to its layout: it looks up every annotated view by id,
 * assigns it to the matching activity field, and attaches click listeners to the four clickable
 * views that all call target.Click. unbind reverses this by clearing the fields and listeners and
 * then handing off to BaseTitleActivity_ViewBinding. The constructors run on the UI thread, and
 * unbind may run only once per instance.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class IntegrationOrderConfirmActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private IntegrationOrderConfirmActivity target;

  /**
   * The clickable views are kept separately from the activity fields so that unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View itemIntegrationAddView;

  private View itemIntegrationSubView;

  private View orderconfirmLlAddressView;

  private View orderconfirmConfirmView;

  @UiThread
  public IntegrationOrderConfirmActivity_ViewBinding(IntegrationOrderConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationOrderConfirmActivity_ViewBinding(final IntegrationOrderConfirmActivity target,
      View source) {
    // The base binding runs first and binds the fields that BaseTitleActivity declares.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.itemLlCount = Utils.findRequiredViewAsType(source, R.id.item_ll_count, "field 'itemLlCount'", LinearLayout.class);
    // Clickable views are found and cast in two steps because the plain View is also needed to
    // attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.item_integration_add, "field 'itemIntegrationAdd' and method 'Click'");
    target.itemIntegrationAdd = Utils.castView(view, R.id.item_integration_add, "field 'itemIntegrationAdd'", ImageView.class);
    itemIntegrationAddView = view;
    // Each click goes through ButterKnife's debouncing listener, which drops a click arriving
    // while an earlier one is still pending, and then to target.Click, which dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_integration_sub, "field 'itemIntegrationSub' and method 'Click'");
    target.itemIntegrationSub = Utils.castView(view, R.id.item_integration_sub, "field 'itemIntegrationSub'", ImageView.class);
    itemIntegrationSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The remaining views are only assigned to fields and get no listener.
    target.itemIntegrationCount = Utils.findRequiredViewAsType(source, R.id.item_integration_count, "field 'itemIntegrationCount'", TextView.class);
    target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
    target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
    target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'Click'");
    target.orderconfirmLlAddress = Utils.castView(view, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
    orderconfirmLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm' and method 'Click'");
    target.orderconfirmConfirm = Utils.castView(view, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm'", TextView.class);
    orderconfirmConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.orderitemTotaltitle = Utils.findRequiredViewAsType(source, R.id.orderitem_totaltitle, "field 'orderitemTotaltitle'", TextView.class);
    target.orderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'orderconfirmMoney'", TextView.class);
    target.orderconfirmDikou = Utils.findRequiredViewAsType(source, R.id.orderconfirm_dikou, "field 'orderconfirmDikou'", TextView.class);
    target.orderconfirmReal = Utils.findRequiredViewAsType(source, R.id.orderconfirm_real, "field 'orderconfirmReal'", TextView.class);
    target.orderconfirmBottomview = Utils.findRequiredViewAsType(source, R.id.orderconfirm_bottomview, "field 'orderconfirmBottomview'", RelativeLayout.class);
    target.imgIntegrationconfirm = Utils.findRequiredViewAsType(source, R.id.img_integrationconfirm, "field 'imgIntegrationconfirm'", ImageView.class);
    target.tvIntegrationconfirmName = Utils.findRequiredViewAsType(source, R.id.tv_integrationconfirm_name, "field 'tvIntegrationconfirmName'", TextView.class);
    target.tvIntegrationconfirmScore = Utils.findRequiredViewAsType(source, R.id.tv_integrationconfirm_score, "field 'tvIntegrationconfirmScore'", TextView.class);
    target.tvIntegrationconfirmWowo = Utils.findRequiredViewAsType(source, R.id.tv_integrationconfirm_wowo, "field 'tvIntegrationconfirmWowo'", TextView.class);
    target.edtIntegrationconfirmUseWowo = Utils.findRequiredViewAsType(source, R.id.edt_integrationconfirm_use_wowo, "field 'edtIntegrationconfirmUseWowo'", EditText.class);
    target.tvIntegrationconfirmJf = Utils.findRequiredViewAsType(source, R.id.tv_integrationconfirm_jf, "field 'tvIntegrationconfirmJf'", TextView.class);
    target.tvIntegrationconfirmType = Utils.findRequiredViewAsType(source, R.id.tv_integrationconfirm_type, "field 'tvIntegrationconfirmType'", TextView.class);
    target.llWowo = Utils.findRequiredViewAsType(source, R.id.ll_wowo, "field 'llWowo'", LinearLayout.class);
    target.llToBeWowo = Utils.findRequiredViewAsType(source, R.id.ll_toBe_wowo, "field 'llToBeWowo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegrationOrderConfirmActivity target = this.target;
    // A second unbind call throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; any later use of a field after
    // unbind sees null.
    target.itemLlCount = null;
    target.itemIntegrationAdd = null;
    target.itemIntegrationSub = null;
    target.itemIntegrationCount = null;
    target.orderconfirmAddressContact = null;
    target.orderconfirmAddressPhone = null;
    target.orderconfirmAddressAddress = null;
    target.orderconfirmLlAddress = null;
    target.orderconfirmConfirm = null;
    target.orderitemTotaltitle = null;
    target.orderconfirmMoney = null;
    target.orderconfirmDikou = null;
    target.orderconfirmReal = null;
    target.orderconfirmBottomview = null;
    target.imgIntegrationconfirm = null;
    target.tvIntegrationconfirmName = null;
    target.tvIntegrationconfirmScore = null;
    target.tvIntegrationconfirmWowo = null;
    target.edtIntegrationconfirmUseWowo = null;
    target.tvIntegrationconfirmJf = null;
    target.tvIntegrationconfirmType = null;
    target.llWowo = null;
    target.llToBeWowo = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to target.
    itemIntegrationAddView.setOnClickListener(null);
    itemIntegrationAddView = null;
    itemIntegrationSubView.setOnClickListener(null);
    itemIntegrationSubView = null;
    orderconfirmLlAddressView.setOnClickListener(null);
    orderconfirmLlAddressView = null;
    orderconfirmConfirmView.setOnClickListener(null);
    orderconfirmConfirmView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
