/*
 * Lists family requests with avatar, name and time, and shows either handling buttons or a status
 * text. The mode passed at construction decides which: mode 1 offers handling for pending
 * requests, and any other mode only reports status.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.FamilyMsgItemData;

import java.util.List;

public class MyFamilyMsgAdapter extends BaseQuickAdapter<FamilyMsgItemData, BaseViewHolder> {

    /**
     * Fixed per adapter instance; only the value 1 enables the handling buttons.
     */
    private int mType;

    public MyFamilyMsgAdapter(List<FamilyMsgItemData> data, int type) {
        super(R.layout.item_family_msg, data);
        this.mType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, FamilyMsgItemData item) {
        GlideUtils.loadCircularImg(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_msg_user));
        helper.setText(R.id.tv_msg_name, item.getName());
        helper.setText(R.id.tv_msg_time, item.getCreateTime());

        // Both child click listeners are registered on every bind, even when the handling row is
        // hidden.
        helper.addOnClickListener(R.id.tv_msg_reject);
        helper.addOnClickListener(R.id.tv_msg_aggre);

        if (mType == 1) {
            //status 0.待处理 1.已同意 2.已拒绝 其他.已解除
            if (item.getStatus() == 0) {
                // setGone with true makes a view visible and with false makes it gone. So a
                // pending request shows the button row and hides the status text.
                helper.setGone(R.id.ll_msg_handle, true);
                helper.setGone(R.id.tv_msg_show_data, false);
            } else {
                helper.setGone(R.id.ll_msg_handle, false);
                helper.setGone(R.id.tv_msg_show_data, true);
                if (item.getStatus() == 1) {
                    helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_agree1));
                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_reject1));
                }else {
                    helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_resove));
                }
            }
        } else {
            // In other modes the button row is always gone, and status 0 gets family_msg_handle.
            // Statuses 1, 2 and any other value use the same texts as mode 1.
            helper.setGone(R.id.ll_msg_handle, false);
            helper.setGone(R.id.tv_msg_show_data, true);
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_handle));
            } else if (item.getStatus() == 1) {
                helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_agree1));
            } else if (item.getStatus() == 2) {
                helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_reject1));
            }else {
                helper.setText(R.id.tv_msg_show_data, mContext.getResources().getString(R.string.family_msg_resove));
            }
        }
    }

}
