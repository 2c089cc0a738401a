/*
 * Shows sport types in groups: each group row has a translated title and a nested two-column grid
 * of its children. A tap on a child is passed out through ItemChildClickListener with that child's
 * SportTypeVo. The listener can be given at construction or replaced later through the setter, and
 * the one held at tap time is the one called.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.SportTypeVo;
import com.syrenor.mactivepro.mcwear.view.utils.TsSportLanguageUtils;

import java.util.List;

public class TsSportNetDataAdapter extends BaseQuickAdapter<SportTypeVo, BaseViewHolder> {
    public interface ItemChildClickListener {
        void onItemClick(SportTypeVo data);
    }

    private ItemChildClickListener childClickListener;

    public void setChildClickListener(ItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Context given by the caller, used for name translation and for building the grid layout
     * manager.
     */
    private Context mContext;

    public TsSportNetDataAdapter(List<SportTypeVo> data, Context mContext, ItemChildClickListener childClickListener) {
        super(R.layout.item_ts_sport_title, data);
        this.childClickListener = childClickListener;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportTypeVo item) {
        helper.setText(R.id.tv_ts_item_type_title, TsSportLanguageUtils.getInstance().changeLanByKey(item.getKey(), mContext));
        RecyclerView recyclerView = helper.getView(R.id.rv_ts_item);
        // A new child adapter and layout manager are made on each bind, so a recycled row shows
        // the current group's children and not those of the group it showed before.
        TsSportNetDataChildAdapter childAdapter = new TsSportNetDataChildAdapter(item.childern);
        recyclerView.setAdapter(childAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the group's children list, which is the same list backing
                // the child adapter; childClickListener must be non-null by the time a child is
                // tapped, since it is called directly.
                childClickListener.onItemClick(item.childern.get(position));
            }
        });

    }
}
