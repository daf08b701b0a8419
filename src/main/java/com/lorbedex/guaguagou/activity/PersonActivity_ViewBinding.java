/*
 * Connects PersonActivity's view fields to the views in its layout and sends taps on the editable
 * profile rows to the activity's onClick. The constructor first lets BaseTitleActivity_ViewBinding
 * bind the shared title views. It then finds each view by id under the given root, casts it to the
 * field's declared type and stores it on the activity. Clickable rows also get a debounced
 * listener and are kept in a private field here. unbind may run once: it clears the activity's
 * fields, then every listener set here, and releases the base binding last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * The activity being bound, set in the constructor and nulled by unbind; unbind uses the null
   * value to detect a second call.
   */
  private PersonActivity target;

  /**
   * Each *View field keeps the clickable row itself, so unbind can still remove that row's
   * listener after the matching activity field has been nulled.
   */
  private View personRlHeaderView;

  private View personLlNickView;

  private View personLlSexView;

  private View personLlPhoneView;

  private View personLlAreaView;

  private View personLlSignView;

  private View llQrcodeView;

  private View personLlBirthView;

  private View personLlIncomeView;

  private View personLlWorkTypeView;

  private View personLlInterestView;

  private View personLlEmotionView;

  private View personLlConstellationView;

  /**
   * Binds against the whole window through the decor view. findRequiredView fails for any id not
   * yet in the tree, so call this only after the activity has set its content view.
   */
  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes Utils throw with the quoted field name in
   * the message, so the layout ids and these field types must stay in step.
   */
  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for every clickable row: found once, cast for the activity field, remembered
    // for unbind, then given a listener.
    View view;
    // The description names both the field and the onClick method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.person_rlHeader, "field 'personRlHeader' and method 'onClick'");
    target.personRlHeader = Utils.castView(view, R.id.person_rlHeader, "field 'personRlHeader'", RelativeLayout.class);
    personRlHeaderView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row shares the activity's single onClick, which has to tell the rows apart by the
        // id of p0.
        target.onClick(p0);
      }
    });
    // The header image and its container are bound without listeners; only personRlHeader reacts
    // to taps.
    target.personIvHeader = Utils.findRequiredViewAsType(source, R.id.person_ivHeader, "field 'personIvHeader'", CircleImageView.class);
    target.personLlHeader = Utils.findRequiredViewAsType(source, R.id.person_llHeader, "field 'personLlHeader'", LinearLayout.class);
    // Each profile entry pairs a TextView that shows the value with a LinearLayout row that is
    // tapped to change it; only the row gets a listener.
    target.personTvNick = Utils.findRequiredViewAsType(source, R.id.person_tvNick, "field 'personTvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llNick, "field 'personLlNick' and method 'onClick'");
    target.personLlNick = Utils.castView(view, R.id.person_llNick, "field 'personLlNick'", LinearLayout.class);
    personLlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvSex = Utils.findRequiredViewAsType(source, R.id.person_tvSex, "field 'personTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llSex, "field 'personLlSex' and method 'onClick'");
    target.personLlSex = Utils.castView(view, R.id.person_llSex, "field 'personLlSex'", LinearLayout.class);
    personLlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvPhone = Utils.findRequiredViewAsType(source, R.id.person_tvPhone, "field 'personTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llPhone, "field 'personLlPhone' and method 'onClick'");
    target.personLlPhone = Utils.castView(view, R.id.person_llPhone, "field 'personLlPhone'", LinearLayout.class);
    personLlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvArea = Utils.findRequiredViewAsType(source, R.id.person_tvArea, "field 'personTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llArea, "field 'personLlArea' and method 'onClick'");
    target.personLlArea = Utils.castView(view, R.id.person_llArea, "field 'personLlArea'", LinearLayout.class);
    personLlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // personLlSign and llQrcode are bound only as clickable rows, with no value TextView bound
    // beside them.
    view = Utils.findRequiredView(source, R.id.person_llSign, "field 'personLlSign' and method 'onClick'");
    target.personLlSign = Utils.castView(view, R.id.person_llSign, "field 'personLlSign'", LinearLayout.class);
    personLlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onClick'");
    target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    llQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvBirth = Utils.findRequiredViewAsType(source, R.id.person_tvBirth, "field 'personTvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llBirth, "field 'personLlBirth' and method 'onClick'");
    target.personLlBirth = Utils.castView(view, R.id.person_llBirth, "field 'personLlBirth'", LinearLayout.class);
    personLlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvIncome = Utils.findRequiredViewAsType(source, R.id.person_tvIncome, "field 'personTvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llIncome, "field 'personLlIncome' and method 'onClick'");
    target.personLlIncome = Utils.castView(view, R.id.person_llIncome, "field 'personLlIncome'", LinearLayout.class);
    personLlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvWorkType = Utils.findRequiredViewAsType(source, R.id.person_tvWorkType, "field 'personTvWorkType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llWorkType, "field 'personLlWorkType' and method 'onClick'");
    target.personLlWorkType = Utils.castView(view, R.id.person_llWorkType, "field 'personLlWorkType'", LinearLayout.class);
    personLlWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvInterest = Utils.findRequiredViewAsType(source, R.id.person_tvInterest, "field 'personTvInterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llInterest, "field 'personLlInterest' and method 'onClick'");
    target.personLlInterest = Utils.castView(view, R.id.person_llInterest, "field 'personLlInterest'", LinearLayout.class);
    personLlInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personTvEmotion = Utils.findRequiredViewAsType(source, R.id.person_tvEmotion, "field 'personTvEmotion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llEmotion, "field 'personLlEmotion' and method 'onClick'");
    target.personLlEmotion = Utils.castView(view, R.id.person_llEmotion, "field 'personLlEmotion'", LinearLayout.class);
    personLlEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The constellation row ends the list; a row added here also needs a *View field and matching
    // lines in unbind.
    target.personTvConstellation = Utils.findRequiredViewAsType(source, R.id.person_tvConstellation, "field 'personTvConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_llConstellation, "field 'personLlConstellation' and method 'onClick'");
    target.personLlConstellation = Utils.castView(view, R.id.person_llConstellation, "field 'personLlConstellation'", LinearLayout.class);
    personLlConstellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then.
   */
  @Override
  public void unbind() {
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call stops at the check above.
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still alive.
    target.personRlHeader = null;
    target.personIvHeader = null;
    target.personLlHeader = null;
    target.personTvNick = null;
    target.personLlNick = null;
    target.personTvSex = null;
    target.personLlSex = null;
    target.personTvPhone = null;
    target.personLlPhone = null;
    target.personTvArea = null;
    target.personLlArea = null;
    target.personLlSign = null;
    target.llQrcode = null;
    target.personTvBirth = null;
    target.personLlBirth = null;
    target.personTvIncome = null;
    target.personLlIncome = null;
    target.personTvWorkType = null;
    target.personLlWorkType = null;
    target.personTvInterest = null;
    target.personLlInterest = null;
    target.personTvEmotion = null;
    target.personLlEmotion = null;
    target.personTvConstellation = null;
    target.personLlConstellation = null;

    // Listeners are removed through the kept views because the activity fields were just cleared.
    // Each anonymous listener holds the activity, so a listener left in place would keep the
    // activity reachable from its view.
    personRlHeaderView.setOnClickListener(null);
    personRlHeaderView = null;
    personLlNickView.setOnClickListener(null);
    personLlNickView = null;
    personLlSexView.setOnClickListener(null);
    personLlSexView = null;
    personLlPhoneView.setOnClickListener(null);
    personLlPhoneView = null;
    personLlAreaView.setOnClickListener(null);
    personLlAreaView = null;
    personLlSignView.setOnClickListener(null);
    personLlSignView = null;
    llQrcodeView.setOnClickListener(null);
    llQrcodeView = null;
    personLlBirthView.setOnClickListener(null);
    personLlBirthView = null;
    personLlIncomeView.setOnClickListener(null);
    personLlIncomeView = null;
    personLlWorkTypeView.setOnClickListener(null);
    personLlWorkTypeView = null;
    personLlInterestView.setOnClickListener(null);
    personLlInterestView = null;
    personLlEmotionView.setOnClickListener(null);
    personLlEmotionView = null;
    personLlConstellationView.setOnClickListener(null);
    personLlConstellationView = null;

    // Runs last, so the title views bound by the base class are released after this class's own
    // views.
    super.unbind();
  }
}
