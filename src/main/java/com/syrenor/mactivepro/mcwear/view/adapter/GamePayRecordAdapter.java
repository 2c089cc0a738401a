/*
 * Binds game purchase records to the shared game record layout. Each row has the order number, a
 * formatted game id, a currency-prefixed price, a status label and the creation time. The game
 * image loads with 15dp rounded corners.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.GameRecordDetailEntity;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class GamePayRecordAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GameRecordDetailEntity, BaseViewHolder> {
    private Context mContext;
    private static final int PAID_FAIL = 0;//支付失败
    private static final int PAID = 1;//已支付
    private static final int UNPAID = 2;//待支付
    private static final int ORDER_CANCELLED = 3;//订单已取消

    public GamePayRecordAdapter(List<GameRecordDetailEntity> data, Context context) {
        super(R.layout.item_game_pay_record, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordDetailEntity item) {
        setDialPay(helper, item);
    }

    /**
     * 填充游戏支付记录数据
     */
    private void setDialPay(BaseViewHolder helper, GameRecordDetailEntity dialPayDetailEntity) {
        // Same status mapping as the member record adapter: 0 and 2 show to_be_paid, and unknown
        // codes show empty text.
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
        // The language code picks both the symbol and the field, so "¥ " is always paired with
        // getPrice and "$ " with getUsaPrice.
        if (languageht == 1) {
            recharge = "¥ "+dialPayDetailEntity.getPrice();
        } else
            recharge = "$ "+dialPayDetailEntity.getUsaPrice();

        helper.setText(R.id.tv_order_id, String.format(mContext.getString(R.string.order_number), dialPayDetailEntity.getOrderNo()))
                .setText(R.id.tv_dial_game_size, String.format(mContext.getString(R.string.order_game), String.valueOf(dialPayDetailEntity.getGameId())))
                .setText(R.id.tv_dial_game_price, recharge)
                .setText(R.id.tv_dial_pay_state, stateStr);
        helper.setText(R.id.tv_dial_game_time, dialPayDetailEntity.getCreateTime());

        // The corner radius is converted from 15dp to pixels, so the rounding looks the same at
        // every screen density.
        GlideUtils.showRoundImage(mContext, dialPayDetailEntity.getImage(), (ImageView) helper.getView(R.id.img_preview), Utils.dp2px(mContext,15.0F));
    }
}
