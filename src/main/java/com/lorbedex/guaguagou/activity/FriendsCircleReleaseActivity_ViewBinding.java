/*
 * Binds the friends-circle posting screen into the activity: the text input, picture list, emoji
 * menu, bottom bar, and the location row with its address text and delete icon. The topic,
 * address, emoji and location-delete views send their clicks to the activity's onViewClicked. Each
 * of these is also held here, so unbind can detach its listener after the activity's fields are
 * cleared. Construction binds the base title views first, and unbind clears them last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class FriendsCircleReleaseActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FriendsCircleReleaseActivity target;

  /**
   * These fields are named after the layout ids and not the activity's fields; for example,
   * locationDeleteView holds the view for the field locationDel.
   */
  private View llTopicView;
  private View llAddressView;
  private View llPhizView;
  private View locationDeleteView;

  @UiThread
  public FriendsCircleReleaseActivity_ViewBinding(FriendsCircleReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsCircleReleaseActivity_ViewBinding(final FriendsCircleReleaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onViewClicked'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMyPoint = Utils.findRequiredViewAsType(source, R.id.et_myPoint, "field 'etMyPoint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The emoji menu comes from the EaseUI widget set; like every required view, it must exist in
    // the layout or the constructor throws.
    target.easeEmojiconMenu = Utils.findRequiredViewAsType(source, R.id.easeemojiconmenu, "field 'easeEmojiconMenu'", EaseEmojiconMenu.class);
    view = Utils.findRequiredView(source, R.id.ll_phiz, "field 'llPhiz' and method 'onViewClicked'");
    target.llPhiz = Utils.castView(view, R.id.ll_phiz, "field 'llPhiz'", LinearLayout.class);
    llPhizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The id location_delete differs from the field name locationDel, and the description string
    // carries the field name into any error message.
    view = Utils.findRequiredView(source, R.id.location_delete, "field 'locationDel' and method 'onViewClicked'");
    target.locationDel = Utils.castView(view, R.id.location_delete, "field 'locationDel'", ImageView.class);
    locationDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location address text and its container are not clickable, so only their fields are set.
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'locationView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendsCircleReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.llTopic = null;
    target.etMyPoint = null;
    target.llAddress = null;
    target.recyclerView = null;
    target.easeEmojiconMenu = null;
    target.llPhiz = null;
    target.llBottom = null;
    target.locationDel = null;
    target.locationAddress = null;
    target.locationView = null;

    // Listeners are removed in a different order from the one they were attached in; each view is
    // independent, so the order has no effect.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPhizView.setOnClickListener(null);
    llPhizView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    locationDeleteView.setOnClickListener(null);
    locationDeleteView = null;

    // This is called last, so the base binding clears the title views after this class has
    // finished its own cleanup.
    super.unbind();
  }
}
