/*
 * Shows a reorderable list of contact cards in a RecyclerView, where each row's text is found by
 * matching the entity's type against contacts stored as JSON under "top_contacts_list". Pressing a
 * row's rl_change area asks the drag listener to start a drag. onItemMove and onItemDismiss
 * reorder or shrink the shared list and report each change to the ContactOrderChangeListener. Row
 * 0 always gets a distinct SOS icon, so moves and removals also rebind the rows whose
 * position-dependent icon changes. The order listener must be set before any dismiss, since
 * onItemDismiss calls it without a null check.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.example.basic.utils.SpannableStringUtil;
import com.example.blesdk.protocol.ProtocolUtil;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.recyclerview.IItemTouchHelperAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.IItemTouchHelperViewHolder;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.recyclerview.OnStartDragListener;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactViewAdapter extends RecyclerView.Adapter<ContactViewAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {

    /**
     * When the constructor gets a non-null list it keeps that same reference, so the caller and
     * the adapter share every swap and removal.
     */
    private List<ItemEntity> mList;
    private final OnStartDragListener mDragListener;
    private ContactOrderChangeListener orderChangeListener;

    /**
     * Called with the whole list after each swap, with the card about to be removed, and when a
     * dismiss happens while only one card remains.
     */
    public interface ContactOrderChangeListener {
        void onContactOrderChange(List<ItemEntity> orderContacts);
        void removeOneCard(ItemEntity contact);
        void exitAtlastOne();
    }


    /**
     * A null list becomes an empty ArrayList, so getItemCount, setNewData and the bind path can
     * run without null checks.
     */
    public ContactViewAdapter(List<ItemEntity> items, OnStartDragListener dragListenerstart) {

        if (items == null) {
            mList = new ArrayList<>();
        } else {
            mList = items;
        }
        mDragListener = dragListenerstart;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The row text comes from getStringByType, which reads and parses the stored JSON again on
        // every bind.
        holder.personname.setText(getStringByType(mList.get(position).getType()));

        // Position 0 shows sos_d and every other row shows sos, which is why moves and removals
        // must rebind the rows whose position changed.
        if (position == 0) {
            holder.sosphone.setImageDrawable(NJJApp.getContext().getResources().getDrawable(R.mipmap.sos_d));
        } else {
            holder.sosphone.setImageDrawable(NJJApp.getContext().getResources().getDrawable(R.mipmap.sos));
        }
        //如果是H系列  隐藏sos图标
        if (ProtocolUtil.getInstance().isWatchForH()) {
            // INVISIBLE keeps the icon's space in the row, so the text layout matches the non-H
            // layout.
            holder.sosphone.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on each bind and captures this holder, so a drag always starts
        // for the row the holder currently shows; returning false lets the view keep handling the
        // touch.
        holder.rlChange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //按下时，回调开始拖动
                    mDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A swap changes only these two positions; for example, moving 1 to 0 puts the second card
        // first, and that card must now take the sos_d icon.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // The icon follows the position, so both rows are rebound; the payload keeps the dragged
        // row's holder.
        notifyItemChanged(fromPosition, mList);
        notifyItemChanged(toPosition, mList);
        // The listener receives the live list, not a copy, so later edits to it change the
        // adapter's data.
        if (orderChangeListener != null) orderChangeListener.onContactOrderChange(mList);
    }

    @Override
    public void onItemDismiss(int position) {
        // With one card left the card is not removed: the listener is told through exitAtlastOne,
        // and a full refresh redraws the swiped row back into place.
        if (mList.size() == 1) {
            orderChangeListener.exitAtlastOne();
            notifyDataSetChanged();
        } else {
            // The listener is called before the removal so it gets the entity while it is still in
            // the list; get(position) must run before remove(position).
            orderChangeListener.removeOneCard(mList.get(position));
            mList.remove(position);
            notifyItemRemoved(position);
            // A row that moves up to the top takes the position-0 icon.
            if (position == 0) notifyItemChanged(0);
        }
    }

    /**
     * The contents are replaced in place, so the list object shared with the caller stays the
     * same; passing mList itself would clear it before copying, and a null argument makes addAll
     * throw.
     */
    public void setNewData(List<ItemEntity> datas) {
        mList.clear();
        mList.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOrderChangeListener(ContactOrderChangeListener orderChangeListener) {
        this.orderChangeListener = orderChangeListener;
    }

    /**
     * While a row is dragged, onItemSelected raises it by 10 in Z so it draws above the others,
     * and onItemClear puts it back at 0.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
        private ImageView carddel;
        private TextView personname;
        private ImageView cardex;
        private ImageView sosphone;

        RelativeLayout rlChange;

        ItemViewHolder(View itemView) {
            super(itemView);
            carddel = itemView.findViewById(R.id.iv_card_operate);
            personname = itemView.findViewById(R.id.tv_cardname);
            cardex = itemView.findViewById(R.id.iv_cardex);
            sosphone = itemView.findViewById(R.id.iv_sos);
            rlChange = itemView.findViewById(R.id.rl_change);
        }

        @Override
        public void onItemSelected() {
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }

    /**
     * 读取本地的 好友列表
     */
    private List<MyContacts> mContactsList_local = new ArrayList<>();

    /**
     * Returns "" when nothing is stored or no contact matches. Otherwise it stops at the first
     * non-null contact whose idx equals type and returns the name, a newline, then the phone.
     */
    private String getStringByType(int type) {
        String infoStr = "";
        String data = SPUtils.getInstance().getString("top_contacts_list", "");
        if (!TextUtils.isEmpty(data)) {
            mContactsList_local = GsonUtils.parserJsonToArrayBeans(data, MyContacts.class);
            for (MyContacts myContacts : mContactsList_local) {
                if (myContacts != null && Integer.valueOf(myContacts.getIdx()) == type) {
                    infoStr = getInfo(myContacts.getName() + "\n", myContacts.getPhone()).toString();
                    break;
                }
            }
        }

        return infoStr;
    }

    /**
     * A null phone is replaced with "" before it is appended. The name gets relative size 1 and
     * the phone 0.95.
     */
    private SpannableStringBuilder getInfo(String name, String phone) {
        String str = phone;
        if (phone == null) {
            str = "";
        }
        return SpannableStringUtil.create()
                .setText(name).setRelativeSize(1)
                .setText(str).setRelativeSize(0.95f)
                .build();

    }
}
