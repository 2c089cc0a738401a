/*
 * Binds person-info titles from each item's text and sets a fixed title colour on the first four
 * rows.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.vo.PersonVo;

import java.util.List;

/**
 * Description : 个人信息
 */
public class PersonAdapter extends BaseQuickAdapter<PersonVo,BaseViewHolder>{

    public PersonAdapter(List<PersonVo> data) {
        super(R.layout.item_layout_person_info,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonVo item) {
        // Only absolute positions 0 to 3 get this colour. Later rows keep whatever colour the
        // holder already has.
        if(helper.getAbsoluteAdapterPosition()<4){
            helper.setTextColor(R.id.tv_title, Color.parseColor("#6E6F79"));
        }
        helper.setText(R.id.tv_title,item.getText());
    }
}
