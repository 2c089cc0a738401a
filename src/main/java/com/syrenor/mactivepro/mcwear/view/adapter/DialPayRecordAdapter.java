/*
 * Renders purchase-order rows for two kinds of order, dial orders and member orders, in one list
 * using the library's multi-item adapter. Each entity's item type selects a layout, and convert
 * sends the row to the matching filler. Both fillers map the integer status to a localized label
 * and decide whether the pay-action group shows. They pick one of two price fields from
 * Utils.getLanguageht(), fill the text views through string-resource format patterns, and register
 * the pay and cancel buttons as child-click targets so the adapter's item-child click listener
 * receives those taps.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.DialPayDetailEntity;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class DialPayRecordAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<DialPayDetailEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Status codes compared with getStatus(). Codes 0 and 2 both render the to_be_paid label, so
     * the list cannot tell them apart.
     */
    private static final int PAID_FAIL = 0;//支付失败
    private static final int PAID = 1;//已支付
    private static final int UNPAID = 2;//待支付
    private static final int ORDER_CANCELLED = 3;//订单已取消

    public DialPayRecordAdapter(List<DialPayDetailEntity> data, Context context) {
        super(data);
        this.mContext = context;
        //按条目类型选择布局（0是表盘充值，1是会员充值）
        addItemType(0, R.layout.item_dial_pay_record);
        addItemType(1, R.layout.item_member_pay_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialPayDetailEntity item) {
        // The holder's view type is the one registered in the constructor, so it agrees with the
        // layout that was inflated; any type other than 0 falls to the member branch.
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 0) {
            //表盘充值订单
            setDialPay(helper, item);
        } else {
            //会员充值订单
            setMemberPay(helper, item);
        }
    }

    /**
     * 填充会员数据支付页面数据
     */
    private void setMemberPay(BaseViewHolder helper, DialPayDetailEntity dialPayDetailEntity) {
        // A status outside 0..3 matches no case, leaves the label empty and never calls setGone,
        // so gourp_pay keeps whatever state the reused view had.
        String stateStr = "";
        int status = dialPayDetailEntity.getStatus();
        switch (status) {
            case PAID_FAIL://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                // Statuses 0 and 2 pass true to setGone for the pay group, and statuses 1 and 3
                // pass false. For example, status 2 gives the to_be_paid label and true.
                helper.setGone(R.id.gourp_pay, true);
                break;
            case PAID://已支付
                stateStr = mContext.getString(R.string.paid);
                helper.setGone(R.id.gourp_pay, false);
                break;
            case UNPAID://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                helper.setGone(R.id.gourp_pay, true);
                break;
            case ORDER_CANCELLED://已取消
                stateStr = mContext.getString(R.string.cancelled);
                helper.setGone(R.id.gourp_pay, false);
                break;
        }
        String price;
        // When getLanguageht() returns 1 the plain price is shown, otherwise the member USA price.
        // The chosen string is inserted into order_amount with no currency symbol added here.
        int languageht = Utils.getLanguageht();
        if (languageht == 1) {
            price = dialPayDetailEntity.getPrice();
        } else
            price = dialPayDetailEntity.getUsaMemberPrice();
        // Each value is substituted into its resource pattern by String.format. The two
        // child-click registrations let the item-child listener tell a pay tap from a cancel tap
        // on the same row.
        helper.setText(R.id.tv_member_order_id,
                        String.format(mContext.getString(R.string.order_number), dialPayDetailEntity.getOrderId()))
                .setText(R.id.tv_member_pay_price,
                        String.format(mContext.getString(R.string.order_amount), price))
                .setText(R.id.tv_member_pay_state,
                        String.format(mContext.getString(R.string.order_status), stateStr))
                .addOnClickListener(R.id.tv_goto_member_pay)
                .addOnClickListener(R.id.tv_cancel_member_pay);
    }

    /**
     * 填充表盘数据支付页面数据
     */
    private void setDialPay(BaseViewHolder helper, DialPayDetailEntity dialPayDetailEntity) {
        // Uses the same status-to-label and pay-group mapping as the member filler, including the
        // empty label for unknown codes.
        String stateStr = "";
        int status = dialPayDetailEntity.getStatus();
        switch (status) {
            case PAID_FAIL://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                helper.setGone(R.id.gourp_pay, true);
                break;
            case PAID://已支付
                stateStr = mContext.getString(R.string.paid);
                helper.setGone(R.id.gourp_pay, false);
                break;
            case UNPAID://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                helper.setGone(R.id.gourp_pay, true);
                break;
            case ORDER_CANCELLED://已取消
                stateStr = mContext.getString(R.string.cancelled);
                helper.setGone(R.id.gourp_pay, false);
                break;
        }
        // The dial row falls back to getUsaPrice, not the member USA price used above.
        int languageht = Utils.getLanguageht();
        String str;
        if (languageht == 1) {
            str = dialPayDetailEntity.getPrice();
        } else
            str = dialPayDetailEntity.getUsaPrice();

        // The numeric id is turned into text before it is formatted into dial_number. The goto and
        // cancel ids differ from the member layout's, so a click handler has to check both sets.
        helper.setText(R.id.tv_order_id, String.format(mContext.getString(R.string.order_number), dialPayDetailEntity.getOrderId()))
                .setText(R.id.tv_dial_game_size, String.format(mContext.getString(R.string.dial_number), String.valueOf(dialPayDetailEntity.getId())))
                .setText(R.id.tv_dial_game_price, String.format(mContext.getString(R.string.order_amount), str))
                .setText(R.id.tv_dial_pay_state, String.format(mContext.getString(R.string.payment_status), stateStr))
                .addOnClickListener(R.id.tv_goto_pay).addOnClickListener(R.id.tv_cancel_pay);

        // Loads the preview image asynchronously into img_preview, which the dial layout must
        // contain.
        GlideUtils.show(mContext, dialPayDetailEntity.getImageUrl(), (ImageView) helper.getView(R.id.img_preview));
    }
}
