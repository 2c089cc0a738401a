/*
 * Shows the contacts that make up an ordered, draggable card list and keeps that order in step
 * with a CardOrderChangeListener. Each ItemEntity carries a type and a collect flag. The name and
 * phone shown in a row come from the contact list stored as JSON under top_contacts_list, matched
 * by idx. Touching a row's handle asks the OnStartDragListener to begin a drag, and onItemMove and
 * onItemDismiss from IItemTouchHelperAdapter change mList and report to the order listener.
 * Tapping the collect icon hands the row position and the live list to the CollectAttnListener.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.mcwear.view.recyclerview.IItemTouchHelperAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.recyclerview.OnStartDragListener;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactSettingAdapter extends RecyclerView.Adapter<ContactSettingAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {

    /**
     * Never null and only refilled in place by setNewData, so a listener that was handed this list
     * keeps seeing the current rows.
     */
    private List<ItemEntity> mList = new ArrayList<>();
    private OnStartDragListener mDragListener;
    /**
     * Fixed per adapter; decides whether the collect icon appears in every row or in none.
     */
    private final boolean isCollectAttn;

    public ContactSettingAdapter(boolean isCollectAttn) {
        this.isCollectAttn = isCollectAttn;
    }

    /**
     * 刷新数据
     */
    public void setNewData(List<ItemEntity> list) {
        // Copies the caller's items rather than keeping their list, so later changes to that list
        // reach the adapter only through another setNewData call.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnStartDragListener(OnStartDragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    public int getItemCount() {
        return (null != mList ? mList.size() : 0);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_list, parent, false));
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        // Each getContact call reads and parses the stored JSON again, here twice per bind, and
        // looks for the contact whose idx equals this item's type.
        holder.personname.setText(getContact(mList.get(position).getType()).getName());
        holder.personPhone.setText(getContact(mList.get(position).getType()).getPhone());
        holder.iv_collectAttn.setVisibility(isCollectAttn ? View.VISIBLE : View.GONE);
        holder.iv_collectAttn.setImageResource(mList.get(position).isCollectAttn()
                ? R.mipmap.ic_collection_d : R.mipmap.ic_collection);
        // Rows at positions 0 to 4, the first five, get the sos_d icon; later rows get sos.
        if (position <= 4) {
            holder.sosphone.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.mipmap.sos_d));
        } else {
            holder.sosphone.setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.mipmap.sos));
        }
        // When any of the three watch checks from ProtocolUtil returns true, the SOS icon is made
        // INVISIBLE, so it still keeps its space in the row.
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isTJDWatch()) {
            holder.sosphone.setVisibility(View.INVISIBLE);
        }
        holder.iv_collectAttn.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after drags; NO_POSITION means the holder has no settled position and the tap is
            // ignored.
            int currentPosition = holder.getAdapterPosition();
            if (collectAttnListener != null && currentPosition != RecyclerView.NO_POSITION) {
                // The listener receives the current adapter position and the adapter's live list, so
                // changes it makes to that list change the rows.
                collectAttnListener.onCollectAttn(currentPosition, mList);
            }
        });
        // Only ACTION_DOWN on the handle starts the drag; returning false leaves the event to the
        // view's normal handling.
        holder.cardex.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDragListener.onStartDrag(holder);
            }
            return false;
        });

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two slots for one step of a drag, e.g. moving from 2 to 3 swaps items 2
        // and 3, and then hands the whole reordered list to the order listener.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (null != orderChangeListener) {
            orderChangeListener.onCardOrderChange(mList);
        }
    }

    @Override
    public void onItemDismiss(final int position) {
        // The listener is told before removal because it receives mList.get(position), which would
        // be a different item or out of range afterwards.
        if (null != orderChangeListener) {
            orderChangeListener.removeOneCard(mList.get(position));
        }
        mList.remove(position);
        notifyItemRemoved(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView cardex;
        private ImageView carddel;
        private ImageView sosphone;
        private ImageView iv_collectAttn;
        private TextView personname;
        private TextView personPhone;

        ItemViewHolder(View v) {
            super(v);
            carddel = v.findViewById(R.id.iv_card_operate);
            personname = v.findViewById(R.id.tv_cardname);
            iv_collectAttn = v.findViewById(R.id.iv_collectAttn);
            cardex = v.findViewById(R.id.iv_cardex);
            sosphone = v.findViewById(R.id.iv_sos);
            personPhone = v.findViewById(R.id.tv_card_phone);
        }
    }

    /**
     * Returns the first stored contact whose idx, parsed as an int, equals data. An empty stored
     * string or no match gives null, and a non-numeric idx makes Integer.parseInt throw
     * NumberFormatException.
     */
    private MyContacts getContact(int data) {
        String contactStr = SPUtils.getInstance().getString("top_contacts_list", "");
        if (!TextUtils.isEmpty(contactStr)) {
            List<MyContacts> phoneNumList = GsonUtils.parserJsonToArrayBeans(contactStr, MyContacts.class);
            for (MyContacts myContacts : phoneNumList) {
                if (null != myContacts && Integer.parseInt(myContacts.getIdx()) == data) {
                    return myContacts;
                }
            }
        }
        return null;
    }

    private CardOrderChangeListener orderChangeListener;

    public interface CardOrderChangeListener {
        void onCardOrderChange(List<ItemEntity> dataList);

        void removeOneCard(ItemEntity card);

        void exitAtlastOne();
    }

    public void setOrderChangeListener(CardOrderChangeListener listener) {
        orderChangeListener = listener;
    }

    private CollectAttnListener collectAttnListener;

    public interface CollectAttnListener {
        void onCollectAttn(int position, List<ItemEntity> data);
    }

    public void setCollectAttnListener(CollectAttnListener listener) {
        collectAttnListener = listener;
    }
}
