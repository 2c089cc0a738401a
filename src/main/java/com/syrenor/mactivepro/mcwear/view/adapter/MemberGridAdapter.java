/*
 * Renders membership price cards from MemberPriceInfo items. The currency and list price depend on
 * Utils.getLanguageht and on a state that the owner sets through setState, which defaults to
 * MEMBER. getFormatStr2 formats the special price with a smaller currency sign, and the card
 * background follows the item's isSelect flag. The state is read only during binding, so rows
 * already shown keep their text until they are bound again.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.db.vo.MemberPriceInfo;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class MemberGridAdapter extends BaseQuickAdapter<MemberPriceInfo, BaseViewHolder> {
    private MemberOpenActivity.State state = MemberOpenActivity.State.MEMBER;
    public MemberGridAdapter(List<MemberPriceInfo> data) {
        super(R.layout.item_member, data);
    }

    public void setState(MemberOpenActivity.State state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPriceInfo item) {
        handleData(helper,item);
    }

    private void handleData(BaseViewHolder helper, MemberPriceInfo item) {
        int language = Utils.getLanguageht();
        helper.setText(R.id.tv_member_item_name, item.getName());


        // When getLanguageht returns 1, both prices come from the item with a yuan sign. Any other
        // value uses the item's USD price for the special price.
        if (language==1) {
            helper.setText(R.id.tv_member_price_special, getFormatStr2("¥",item.getPriceSpecial() + ""));
            helper.setText(R.id.tv_member_price, "¥" + item.getPrice());

        }else{
            helper.setText(R.id.tv_member_price_special, getFormatStr2("$",item.getPriceUsa() + ""));
            // In MEMBER state the list price is a fixed string chosen by adapter position, and
            // positions 3 and beyond share the last one. In any other state it is twice the USD
            // price, so a USD price of 5 shows as "$10.0".
            if (helper.getAbsoluteAdapterPosition()==0){
                helper.setText(R.id.tv_member_price, state == MemberOpenActivity.State.MEMBER?"$3.99":"$" + item.getPriceUsa()*2.0 );

            }else if (helper.getAbsoluteAdapterPosition()==1){
                helper.setText(R.id.tv_member_price, state == MemberOpenActivity.State.MEMBER?"$8.99":"$" + item.getPriceUsa()*2.0 );

            }else if (helper.getAbsoluteAdapterPosition()==2){
                helper.setText(R.id.tv_member_price, state == MemberOpenActivity.State.MEMBER?"$35.99":"$" + item.getPriceUsa()*2.0 );

            }else{
                helper.setText(R.id.tv_member_price, state == MemberOpenActivity.State.MEMBER?"$37.99": "$" + item.getPriceUsa()*2.0 );

            }

        }
        if (item.isSelect()){
            helper.setBackgroundRes(R.id.ll_member_bg,R.drawable.item_selected_member_bg);
        }else{
            helper.setBackgroundRes(R.id.ll_member_bg,R.drawable.item_member_bg);

        }
    }

    /**
     * The currency sign is drawn at 0.6 of normal size ahead of the full-size amount.
     */
    public SpannableStringBuilder getFormatStr2(String title, String desStr) {

        SpannableStringBuilder ssb = SpannableStringUtil.create()
                .setText(title)
                .setRelativeSize(0.6f)
                .setText(desStr)
                .setRelativeSize(1.00f)
                .build();
        return ssb;
    }
}
