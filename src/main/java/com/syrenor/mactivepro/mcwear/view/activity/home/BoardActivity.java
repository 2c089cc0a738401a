/*
 * Lets the user edit the home cards in two grids. The top two-column grid holds the active cards,
 * and they can be reordered by dragging. The lower two-column grid, which does not scroll, holds
 * removed cards that can be tapped to add back. Each change goes to BoardPresenter, which sends
 * fresh lists back through updateCardItem and updateCardDelItem. Leaving the screen clears the
 * "auto_refresh" preference flag.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mcwear.view.adapter.CardAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.CardViewAdapter;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.recyclerview.MyItemTouchHelperCallback;
import com.syrenor.mactivepro.mcwear.view.recyclerview.OnStartDragListener;
import com.syrenor.mactivepro.mvp.presenter.BoardPresenter;
import com.syrenor.mactivepro.mvp.view.IBoardView;

import java.util.List;

/**
 * 界面编辑
 */
public class BoardActivity extends MvpBaseActivity<IBoardView, BoardPresenter> implements IBoardView, OnStartDragListener {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.recycleViewDel)
    RecyclerView recycleViewDel;
    /**
     * Adapter for the active-card grid; it reports reorders, removals and the last-card case
     * through the CardOrderChangeListener set in initView.
     */
    private CardViewAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private CardAdapter mAdapter_del ;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_board;
    }

    @Override
    protected void initDatas() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setTitle(getResources().getString(R.string.card_edit));
        initView();
    }

    /**
     * Builds both grids and their listeners, then calls mPresenter.init() last. updateCardItem and
     * updateCardDelItem dereference mAdapter and mAdapter_del, so both must exist before the
     * presenter can push data.
     */
    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no data; the list arrives later through updateCardItem. The activity is
        // passed in as the OnStartDragListener, so the adapter can call onStartDrag.
        mAdapter = new CardViewAdapter(null,this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOrderChangeListener(new CardViewAdapter.CardOrderChangeListener() {
            @Override
            public void onCardOrderChange(List<ItemEntity> list) {
                // The whole reordered list goes to the presenter, not just the card that moved.
                mPresenter.changeCardOrder(list);
            }

            @Override
            public void exitAtlastOne() {
                showToastShort(getResources().getString(R.string.card_onlyone));
            }

            @Override
            public void removeOneCard(ItemEntity itemEntity) {
                mPresenter.changeCardOrderDel(itemEntity);
            }
        });
        // The callback is tied to mAdapter, so gestures in the top grid act on that adapter. The
        // helper must be attached before onStartDrag can begin a drag.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(mAdapter,0);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Vertical scrolling is turned off for the removed-card grid only; the top grid keeps the
        // default layout manager behaviour.
        recycleViewDel.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter_del = new CardAdapter(null);
        // The placeholder is inflated with no parent and shown by the adapter whenever the
        // removed-card list is empty.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_card_item, null);
        mAdapter_del.setEmptyView(view);
        recycleViewDel.setAdapter(mAdapter_del);
        // Tapping a removed card asks the presenter to put it back among the active cards.
        mAdapter_del.setListener(itemEntity -> {
            mPresenter.changeCardOrderAdd(itemEntity);
        });
        mPresenter.init();
    }

    @Override
    protected BoardPresenter createPresenter() {
        return new BoardPresenter();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void updateCardItem(List<ItemEntity> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void updateCardDelItem(List<ItemEntity> data) {
        mAdapter_del.setNewData(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "auto_refresh" flag in shared preferences every time this screen is
        // destroyed.
        SPUtils.getInstance().putBoolean("auto_refresh",false);
    }
}
