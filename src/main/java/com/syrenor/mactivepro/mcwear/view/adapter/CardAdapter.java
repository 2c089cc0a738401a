package com.syrenor.mactivepro.mcwear.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;

import java.util.List;

/**
 * Lists dashboard cards that are not yet on the board. Each row shows the card's name and icon,
 * looked up from its type code, plus an add button. Tapping the button notifies the
 * ItemAddListener with the entity and then removes that row from the adapter's own data, so the
 * card leaves this list once it is handed to the listener. Type codes 0 to 7 select a title string
 * and an icon, using the same mapping as CardViewAdapter.
 */
public class CardAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {
    private ItemAddListener listener;

    public CardAdapter(@Nullable List<ItemEntity> data) {
        super(R.layout.item_card_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemEntity item) {
        helper.setText(R.id.tv_cardname, getStringByType(item.getType()));
        helper.setImageResource(R.id.iv_card_icon, getIconByType(item.getType()));
        // Every row shows the add icon, because each card in this list is one the user can still
        // add.
        helper.setImageResource(R.id.iv_add_delete, R.mipmap.icon_board_add);
        helper.setOnClickListener(R.id.iv_add_delete,v ->{
            LogUtil.d("-->"+helper.getAdapterPosition());
            // A negative adapter position means the holder is no longer bound to a row, for
            // example after its row has been removed, so the tap is dropped.
            if (helper.getAdapterPosition()<0){
                return;
            }
            // The listener hears about the entity before it leaves the list. It is called without
            // a null check, so setListener must be called first.
            listener.onItemRemove(item);
            // Both the removal and the notification use the holder's current position rather than
            // the bind-time one, so rows that shifted after earlier removals still delete the
            // entity that was tapped.
            getData().remove(helper.getAdapterPosition());
            notifyItemRemoved(helper.getAdapterPosition());
        });

    }

    /**
     * Maps a type code from 0 to 7 to its title string. An unknown code gives an empty title.
     */
    private String getStringByType(int type) {
        String res = "";
        switch (type) {
            case 0:
                res = BaseApplication.getContext().getResources().getString(R.string.title_calorie);
                break;
            case 1:
                res = BaseApplication.getContext().getResources().getString(R.string.str_temp);

                break;
            case 2:
                res = BaseApplication.getContext().getResources().getString(R.string.str_oxg);

                break;
            case 3:
                res = BaseApplication.getContext().getResources().getString(R.string.str_ecg);
                break;
            case 4:
                res = BaseApplication.getContext().getResources().getString(R.string.str_pa);
                break;
            case 5:
                res = BaseApplication.getContext().getResources().getString(R.string.str_new_heart);

                break;
            case 6:
                res = BaseApplication.getContext().getResources().getString(R.string.snapshot_sleep);

                break;
            case 7:
                res = BaseApplication.getContext().getResources().getString(R.string.str_sportrecord);
                break;
        }
        return res;
    }

    public void setListener(ItemAddListener listener) {
        this.listener = listener;
    }

    public interface ItemAddListener {
        void onItemRemove(ItemEntity entity);
    }

    private int getIconByType(int type) {
        // Starts from the heart icon, so an unknown type shows the same icon as type 5.
        int res = R.mipmap.icon_small_heart;
        switch (type) {
            case 0:
                res = R.mipmap.icon_small_calorie;
                break;
            case 1:
                res = R.mipmap.icon_member_temperature;
                break;
            case 2:
                res = R.mipmap.icon_no_ox;
                break;
            case 3:
                res = R.mipmap.ecg;
                break;
            case 4:
                res = R.mipmap.icon_no_pressure;
                break;
            case 5:
                res = R.mipmap.icon_small_heart;
                break;
            case 6:
                res = R.mipmap.icon_sleep;
                break;
            case 7:
                res = R.mipmap.icon_small_sports_record;
                break;
        }
        return res;
    }
}
