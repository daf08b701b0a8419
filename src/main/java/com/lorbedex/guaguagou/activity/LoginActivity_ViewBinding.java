/*
 * Connects LoginActivity's view fields to the views in its layout, sends taps on eight of those
 * views to the activity's single onClick(View), and undoes all of it in unbind. The constructor
 * fills sixteen fields on the target through ButterKnife's Utils lookups, which throw an exception
 * naming the field when an id is missing or the view has the wrong type. The eight clickable views
 * are also kept in this binding's own fields, so unbind can still detach their listeners after it
 * has nulled the target's fields. The superclass binds the shared title views first and is unbound
 * last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * Raw references to the eight views that get click listeners, kept so unbind can remove those
   * listeners after the target's fields are nulled.
   */
  private View rlquickView;
  private View rlnormalView;
  private View getpinView;
  private View loginView;
  private View wechatView;
  private View qqView;
  private View registerView;
  private View forgetPassView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The superclass binds its title views before this class binds any login views.
    super(target, source);

    this.target = target;

    // Views that are only displayed or read are fetched and cast in one call, with no listener
    // attached.
    target.loginTvquick = Utils.findRequiredViewAsType(source, R.id.login_tvquick, "field 'loginTvquick'", TextView.class);
    View view;
    // A clickable view is first fetched as a plain View so that one reference can be cast into the
    // field, given the listener and stored for unbind; the description names both the field and
    // the method, so an error for a missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.login_rlquick, "field 'loginRlquick' and method 'onClick'");
    target.loginRlquick = Utils.castView(view, R.id.login_rlquick, "field 'loginRlquick'", RelativeLayout.class);
    rlquickView = view;
    // A debounced listener ignores a second tap that comes before the first one's reset, so a
    // quick double tap calls onClick only once; the activity tells the eight views apart by the id
    // of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginTvnormal = Utils.findRequiredViewAsType(source, R.id.login_tvnormal, "field 'loginTvnormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_rlnormal, "field 'loginRlnormal' and method 'onClick'");
    target.loginRlnormal = Utils.castView(view, R.id.login_rlnormal, "field 'loginRlnormal'", RelativeLayout.class);
    rlnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tvgetpin, "field 'loginTvgetpin' and method 'onClick'");
    target.loginTvgetpin = Utils.castView(view, R.id.login_tvgetpin, "field 'loginTvgetpin'", TextView.class);
    getpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tvlogin, "field 'loginTvlogin' and method 'onClick'");
    target.loginTvlogin = Utils.castView(view, R.id.login_tvlogin, "field 'loginTvlogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginTvcopyright = Utils.findRequiredViewAsType(source, R.id.login_tvcopyright, "field 'loginTvcopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_tvwechat, "field 'loginTvwechat' and method 'onClick'");
    target.loginTvwechat = Utils.castView(view, R.id.login_tvwechat, "field 'loginTvwechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tvqq, "field 'loginTvqq' and method 'onClick'");
    target.loginTvqq = Utils.castView(view, R.id.login_tvqq, "field 'loginTvqq'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginLlthird = Utils.findRequiredViewAsType(source, R.id.login_llthird, "field 'loginLlthird'", LinearLayout.class);
    target.loginTvthirdTitle = Utils.findRequiredViewAsType(source, R.id.login_tvthird_title, "field 'loginTvthirdTitle'", TextView.class);
    target.commonTop = Utils.findRequiredViewAsType(source, R.id.common_top, "field 'commonTop'", RelativeLayout.class);
    target.loginEtPass = Utils.findRequiredViewAsType(source, R.id.login_etPass, "field 'loginEtPass'", EditText.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_etPhone, "field 'loginEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", LinearLayout.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpass, "field 'loginForgetPass' and method 'onClick'");
    target.loginForgetPass = Utils.castView(view, R.id.login_forgetpass, "field 'loginForgetPass'", TextView.class);
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time fails here, before the code below can dereference view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity stops holding references to its views once
    // unbind has run.
    target.loginTvquick = null;
    target.loginRlquick = null;
    target.loginTvnormal = null;
    target.loginRlnormal = null;
    target.loginTvgetpin = null;
    target.loginTvlogin = null;
    target.loginTvcopyright = null;
    target.loginTvwechat = null;
    target.loginTvqq = null;
    target.loginLlthird = null;
    target.loginTvthirdTitle = null;
    target.commonTop = null;
    target.loginEtPass = null;
    target.loginEtPhone = null;
    target.loginRegister = null;
    target.loginForgetPass = null;

    // Each listener captures target, so it is detached before the reference is dropped; this
    // relies on the constructor having set all eight fields.
    rlquickView.setOnClickListener(null);
    rlquickView = null;
    rlnormalView.setOnClickListener(null);
    rlnormalView = null;
    getpinView.setOnClickListener(null);
    getpinView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;

    // The base class fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
