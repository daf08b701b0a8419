/*
 * Binds IntegrationMallDetailActivity's six annotated view fields (image, name, cost, exchange
 * button, content text and web view) by resource id, after the base class binds its own views.
 * unbind clears the same six fields and then lets the base class clear its views. The binding
 * holds the activity only until unbind, which may run just once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class IntegrationMallDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private IntegrationMallDetailActivity target;

  @UiThread
  public IntegrationMallDetailActivity_ViewBinding(IntegrationMallDetailActivity target) {
    // The decor view is the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationMallDetailActivity_ViewBinding(IntegrationMallDetailActivity target,
      View source) {
    // The base class binds its views first, so they are already assigned before this class's
    // fields.
    super(target, source);

    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException when the id is absent or the view
    // is not the named type; the quoted field name appears in that message.
    target.imgIntegrationMallDetail = Utils.findRequiredViewAsType(source, R.id.img_integration_mall_detail, "field 'imgIntegrationMallDetail'", ImageView.class);
    target.tvIntegrationMallDetailName = Utils.findRequiredViewAsType(source, R.id.tv_integration_mall_detail_name, "field 'tvIntegrationMallDetailName'", TextView.class);
    target.tvIntegrationMallDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_integration_mall_detail_score, "field 'tvIntegrationMallDetailScore'", TextView.class);
    target.tvIntegrationMallDetailExchange = Utils.findRequiredViewAsType(source, R.id.tv_integration_mall_detail_exchange, "field 'tvIntegrationMallDetailExchange'", TextView.class);
    target.tvIntegrationMallDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_integration_mall_detail_content, "field 'tvIntegrationMallDetailContent'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_Content, "field 'webContent'", WebView.class);
  }

  @Override
  public void unbind() {
    IntegrationMallDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    this.target = null;

    target.imgIntegrationMallDetail = null;
    target.tvIntegrationMallDetailName = null;
    target.tvIntegrationMallDetailScore = null;
    target.tvIntegrationMallDetailExchange = null;
    target.tvIntegrationMallDetailContent = null;
    target.webContent = null;

    // The base class clears its views only after this class's own fields are cleared.
    super.unbind();
  }
}
