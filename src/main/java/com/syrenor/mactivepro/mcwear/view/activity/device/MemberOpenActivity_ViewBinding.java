/*
 * Connects the activity's annotated view fields to views in its layout. A constructor looks up
 * each id in a source view, which defaults to the window's decor view, and casts it to the field's
 * type. unbind later clears every field, and it can be called only once per binding.
 */
package com.syrenor.mactivepro.mcwear.view.activity.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;

public class MemberOpenActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private MemberOpenActivity target;

  /**
   * Uses the whole window content as the search root, so the layout must already be set.
   */
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field at construction. A missing id, or a view of the wrong type, makes the
   * library lookup throw, and the quoted field name appears in the error message.
   */
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target, View source) {
    this.target = target;

    target.tools_Bar = Utils.findRequiredViewAsType(source, R.id.tools_Bar, "field 'tools_Bar'", CommonTopView.class);
    target.ivMemberAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'ivMemberAvatar'", ImageView.class);
    target.ivVipIc = Utils.findRequiredViewAsType(source, R.id.iv_vip_ic, "field 'ivVipIc'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.llMemberGameTip = Utils.findRequiredViewAsType(source, R.id.ll_member_game_tip, "field 'llMemberGameTip'", LinearLayout.class);
    target.rvMemberPay = Utils.findRequiredViewAsType(source, R.id.rv_member_pay, "field 'rvMemberPay'", RecyclerView.class);
    target.llMemberGame = Utils.findRequiredViewAsType(source, R.id.ll_member_game, "field 'llMemberGame'", ViewGroup.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", ViewGroup.class);
    // Both of these fields are typed as plain View, so no cast is needed.
    target.rlRecharge = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge'");
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    target.tvMemberGameTip1 = Utils.findRequiredViewAsType(source, R.id.tv_member_game_tip1, "field 'tvMemberGameTip1'", TextView.class);
    target.tvMemberGameTip2 = Utils.findRequiredViewAsType(source, R.id.tv_member_game_tip2, "field 'tvMemberGameTip2'", TextView.class);
    target.tvMemberGameTip3 = Utils.findRequiredViewAsType(source, R.id.tv_member_game_tip3, "field 'tvMemberGameTip3'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", ViewGroup.class);
    target.ivMembershipServiceAgreement = Utils.findRequiredViewAsType(source, R.id.iv_membership_service_agreement, "field 'ivMembershipServiceAgreement'", ImageView.class);
    target.tvMembershipServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_membership_service_agreement, "field 'tvMembershipServiceAgreement'", TextView.class);
    target.view_redemption_code = Utils.findRequiredView(source, R.id.view_redemption_code, "field 'view_redemption_code'");
    target.ll_redemption_code = Utils.findRequiredView(source, R.id.ll_redemption_code, "field 'll_redemption_code'");
  }

  /**
   * Nulls each view field so the activity no longer holds its views after teardown.
   */
  @Override
  public void unbind() {
    MemberOpenActivity target = this.target;
    // A second call fails fast, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind counts as done.
    this.target = null;

    target.tools_Bar = null;
    target.ivMemberAvatar = null;
    target.ivVipIc = null;
    target.tvMemberName = null;
    target.llMemberGameTip = null;
    target.rvMemberPay = null;
    target.llMemberGame = null;
    target.llMember = null;
    target.rlRecharge = null;
    target.tvRecharge = null;
    target.tvMemberTime = null;
    target.tvMemberGameTip1 = null;
    target.tvMemberGameTip2 = null;
    target.tvMemberGameTip3 = null;
    target.llAgreement = null;
    target.ivMembershipServiceAgreement = null;
    target.tvMembershipServiceAgreement = null;
    target.view_redemption_code = null;
    target.ll_redemption_code = null;
  }
}
