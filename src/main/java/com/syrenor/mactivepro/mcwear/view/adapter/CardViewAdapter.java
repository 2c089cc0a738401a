/*
 * Holds the cards on the dashboard board in display order and lets the user reorder them by
 * dragging and remove them by button or swipe. A long press on a row hands its holder to
 * OnStartDragListener to begin a drag. onItemMove and onItemDismiss, declared by
 * IItemTouchHelperAdapter, apply drag moves and swipes to the list. onItemSelected and onItemClear
 * raise and lower the dragged row. Order changes and removals are reported to the
 * CardOrderChangeListener, and the board never drops below one card: removing the last one calls
 * exitAtlastOne instead.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.mcwear.view.recyclerview.IItemTouchHelperAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.IItemTouchHelperViewHolder;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.recyclerview.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardViewAdapter extends RecyclerView.Adapter<CardViewAdapter.ItemViewHolder>
        implements IItemTouchHelperAdapter {
    /**
     * The adapter keeps and mutates the list it was given, so the caller's list reflects every
     * move and removal.
     */
    private List<ItemEntity> mList;
    private CardOrderChangeListener orderChangeListener;

    private final OnStartDragListener mDragListener;

    public CardViewAdapter(List<ItemEntity> list, OnStartDragListener listener) {
        // A null list becomes an empty one, so later swap, remove and addAll calls have a list to
        // work on.
        if (list == null) {
            list = new ArrayList<>();
        }
        mList = list;

        this.mDragListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_card_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.cardName.setText(getStringByType(mList.get(position).getType()));
        holder.ivCardIcon.setImageResource(getIconByType(mList.get(position).getType()));
        holder.clBoardItem.setOnLongClickListener(v -> {
            mDragListener.onStartDrag(holder);
            // Returning false reports the long press as not consumed; the drag itself is started
            // through mDragListener.
            return false;
        });
        holder.ivAddDelete.setOnClickListener(v -> {
            // Uses the same rule as onItemDismiss: the only remaining card is never removed.
            // Instead the listener gets exitAtlastOne and every row is redrawn.
            if (mList.size() == 1) {
                orderChangeListener.exitAtlastOne();
                notifyDataSetChanged();
            } else {
                // The removal paths call orderChangeListener without a null check, so it must be
                // set before any removal. The listener gets the entity while it is still in the
                // list.
                orderChangeListener.removeOneCard(mList.get(position));
                mList.remove(position);
                notifyItemRemoved(position);
                // Uses the position captured at bind time. Rebinding every row after it lets their
                // click lambdas capture their new positions. For example, removing index 1 of 4
                // leaves 3 items and rebinds positions 1 and 2.
                notifyItemRangeChanged(position, mList.size() - position);
            }

        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the item one step at a time with adjacent swaps, which shifts each item in between
        // by one place. Moving 0 to 3 in [A,B,C,D] swaps (0,1), (1,2) and (2,3), giving [B,C,D,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row in the moved span so their click lambdas capture the updated
        // positions. Moving 0 to 3 rebinds 4 rows starting at 0.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition),
                1 + Math.abs(fromPosition - toPosition));
        // A reorder is reported only when a listener is set, and it receives the whole list in its
        // new order.
        if (orderChangeListener != null) {
            orderChangeListener.onCardOrderChange(mList);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe on the only card keeps it in the list and redraws all rows.
        if (mList.size() == 1) {
            orderChangeListener.exitAtlastOne();
            notifyDataSetChanged();
        } else {
            orderChangeListener.removeOneCard(mList.get(position));
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public void setNewData(List<ItemEntity> entities) {
        // The contents are replaced in place rather than by swapping the reference, so the list
        // object given to the constructor is the one that changes. Passing mList itself would
        // clear it and then add nothing back.
        mList.clear();
        mList.addAll(entities);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
        private ImageView ivCardIcon;
        private TextView cardName;
        private ImageView ivAddDelete;
        ConstraintLayout clBoardItem;


        ItemViewHolder(View itemView) {
            super(itemView);
            ivCardIcon = itemView.findViewById(R.id.iv_card_icon);
            cardName = itemView.findViewById(R.id.tv_cardname);
            ivAddDelete = itemView.findViewById(R.id.iv_add_delete);
            clBoardItem = itemView.findViewById(R.id.cl_board_item);

        }


        @Override
        public void onItemSelected() {
            // Lifts the row while it is dragged so it draws above its neighbours. onItemClear sets
            // the elevation back to 0.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }

    public void setOrderChangeListener(CardOrderChangeListener orderChangeListener) {
        this.orderChangeListener = orderChangeListener;
    }

    /**
     * exitAtlastOne is called when a removal would empty the board. removeOneCard is called before
     * the entity leaves the list, so it is still at its old index.
     */
    public interface CardOrderChangeListener {
        void onCardOrderChange(List<ItemEntity> cards);

        void exitAtlastOne();

        void removeOneCard(ItemEntity itemEntity);
    }

    private String getStringByType(int type) {
        // Uses the same type mapping as CardAdapter; an unknown type yields an empty title.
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

    private int getIconByType(int type) {
        // Defaults to the heart icon, matching type 5, for any unknown type.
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
