/*
 * Binds game-member payment records to the shared game record layout. Each row shows the order
 * number, a fixed payment-type label, a currency-prefixed price, a status label and the creation
 * time. It has no image and no click targets.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.GameMemberRecordDetailEntity;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class GameMemberRecordAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GameMemberRecordDetailEntity, BaseViewHolder> {
    private Context mContext;
    private static final int PAID_FAIL = 0;//支付失败
    private static final int PAID = 1;//已支付
    private static final int UNPAID = 2;//待支付
    private static final int ORDER_CANCELLED = 3;//订单已取消

    public GameMemberRecordAdapter(List<GameMemberRecordDetailEntity> data, Context context) {
        super(R.layout.item_game_pay_record, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameMemberRecordDetailEntity item) {
        setDialPay(helper, item);
    }

    /**
     * 填充游戏会员支付记录数据
     */
    private void setDialPay(BaseViewHolder helper, GameMemberRecordDetailEntity dialPayDetailEntity) {
        // Statuses 0 and 2 both show to_be_paid, and any code outside 0..3 leaves the status text
        // empty.
        String stateStr = "";
        int status = dialPayDetailEntity.getStatus();
        switch (status) {
            case PAID_FAIL://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                break;
            case PAID://已支付
                stateStr = mContext.getString(R.string.paid);
                break;
            case UNPAID://待支付
                stateStr = mContext.getString(R.string.to_be_paid);
                break;
            case ORDER_CANCELLED://已取消
                stateStr = mContext.getString(R.string.cancelled);
                break;
        }
        String recharge="";
        int languageht = Utils.getLanguageht();
        // A getLanguageht() result of 1 gives "¥ " plus the price; anything else gives "$ " plus
        // the USA price, e.g. "$ 4.99".
        if (languageht == 1) {
            recharge = "¥ "+dialPayDetailEntity.getPrice();
        } else
            recharge = "$ "+dialPayDetailEntity.getUsaPrice();

        helper.setText(R.id.tv_order_id, String.format(mContext.getString(R.string.order_number), dialPayDetailEntity.getOrderNo()))
                .setText(R.id.tv_dial_game_size, R.string.str_payment_type)
                .setText(R.id.tv_dial_game_price, recharge)
                .setText(R.id.tv_dial_pay_state, stateStr);
        // Shows the creation time exactly as the entity returns it, without formatting.
        helper.setText(R.id.tv_dial_game_time, dialPayDetailEntity.getCreateTime());

    }
}
