/*
 * Binds the settings screen, where ten rows forward clicks to the activity's onClick. Two plain
 * labels, the version text and the memery value, are stored without listeners. Each clickable view
 * is held in this binding so unbind can detach exactly the listeners it added. Unbind does this
 * after nulling the activity's fields and before releasing the base title binding.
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

public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SettingActivity target;

  /**
   * There is one field per listener attached in the constructor. Unbind relies on every one being
   * non-null, which holds because the constructor either sets all ten or throws.
   */
  private View acountView;
  private View addressView;
  private View messageView;
  private View changepassView;
  private View versionView;
  private View contactusView;
  private View llmemeryView;
  private View loginoutView;
  private View abountusView;
  private View setPayPassView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method from this string
    // if the id is absent; castView throws in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.setting_acount, "field 'settingAcount' and method 'onClick'");
    target.settingAcount = Utils.castView(view, R.id.setting_acount, "field 'settingAcount'", TextView.class);
    acountView = view;
    // Every row shares one handler, so onClick must branch on the clicked view's id. The
    // debouncing wrapper discards a click that arrives while another debounced click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_address, "field 'settingAddress' and method 'onClick'");
    target.settingAddress = Utils.castView(view, R.id.setting_address, "field 'settingAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_message, "field 'settingMessage' and method 'onClick'");
    target.settingMessage = Utils.castView(view, R.id.setting_message, "field 'settingMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_changepass, "field 'settingChangepass' and method 'onClick'");
    target.settingChangepass = Utils.castView(view, R.id.setting_changepass, "field 'settingChangepass'", TextView.class);
    changepassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version, "field 'settingVersion' and method 'onClick'");
    // The version row is a container cast to LinearLayout; its text sits in the separately found
    // settingTVVersion.
    target.settingVersion = Utils.castView(view, R.id.setting_version, "field 'settingVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.settingTVVersion = Utils.findRequiredViewAsType(source, R.id.setting_tvversion, "field 'settingTVVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_contactus, "field 'settingContactus' and method 'onClick'");
    target.settingContactus = Utils.castView(view, R.id.setting_contactus, "field 'settingContactus'", TextView.class);
    contactusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The memery value label gets no listener; taps land on its settingLlmemery row, which is
    // bound next.
    target.settingMemeryvalue = Utils.findRequiredViewAsType(source, R.id.setting_memeryvalue, "field 'settingMemeryvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_llmemery, "field 'settingLlmemery' and method 'onClick'");
    target.settingLlmemery = Utils.castView(view, R.id.setting_llmemery, "field 'settingLlmemery'", LinearLayout.class);
    llmemeryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_loginout, "field 'settingLoginout' and method 'onClick'");
    target.settingLoginout = Utils.castView(view, R.id.setting_loginout, "field 'settingLoginout'", TextView.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_abountus, "field 'settingAbountus' and method 'onClick'");
    target.settingAbountus = Utils.castView(view, R.id.setting_abountus, "field 'settingAbountus'", TextView.class);
    abountusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pay-password row is clickable but has no field on the activity, so this binding's field
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.setting_setpaypass, "method 'onClick'");
    setPayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second call fail at the check above instead of
    // hitting the already-nulled view fields below.
    this.target = null;

    // Nulls the eleven view fields on the activity; setPayPassView has no counterpart there and is
    // cleared only below.
    target.settingAcount = null;
    target.settingAddress = null;
    target.settingMessage = null;
    target.settingChangepass = null;
    target.settingVersion = null;
    target.settingTVVersion = null;
    target.settingContactus = null;
    target.settingMemeryvalue = null;
    target.settingLlmemery = null;
    target.settingLoginout = null;
    target.settingAbountus = null;

    // Detaching the listeners ends each anonymous listener's hold on the activity, since each one
    // captured target.
    acountView.setOnClickListener(null);
    acountView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    changepassView.setOnClickListener(null);
    changepassView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    contactusView.setOnClickListener(null);
    contactusView = null;
    llmemeryView.setOnClickListener(null);
    llmemeryView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    abountusView.setOnClickListener(null);
    abountusView = null;
    setPayPassView.setOnClickListener(null);
    setPayPassView = null;

    // Base title bindings are cleared last, the reverse of construction.
    super.unbind();
  }
}
