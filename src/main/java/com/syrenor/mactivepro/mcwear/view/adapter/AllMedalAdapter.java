/*
 * Lists medal groups, each row holding a group title and a nested four-column grid of that group's
 * medals. On every bind the row gets a fresh GridLayoutManager and a ChildMedalAdapter over the
 * group's data. Taps in the child grid are reported to the AllClickListener as a pair of group
 * position and child position. The language flag from Utils picks the Chinese or English group
 * name and is also passed to the child adapter.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class AllMedalAdapter extends RecyclerView.Adapter<AllMedalAdapter.ViewHolder> {
    private ArrayList<MedalRootBean> medalData;
    private Context mContext;
    private AllClickListener allClickListener;

    public AllMedalAdapter(ArrayList<MedalRootBean> medalData, Context mContext) {
        this.medalData = medalData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_medal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MedalRootBean data = medalData.get(position);
        int languageht = Utils.getLanguageht();
        // A flag of 1 selects getName; any other value uses getNameEn.
        holder.tvMedalName.setText(languageht == 1 ? data.getName() : data.getNameEn());
        // A new manager and child adapter are built on each bind because rows are recycled across
        // groups, so a reused row shows only the current group's medals.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 4);
        holder.rvMedal.setLayoutManager(linearLayoutManager);
        ChildMedalAdapter allMedalAdapter = new ChildMedalAdapter(data.getData(), R.layout.layout_medal_data, mContext, languageht);
        // The lambda captures this bind's position. A tap on child 2 in group 1 therefore reports
        // (1, 2). The listener is called without a null check, so setAllClickListener must be
        // called before any tap.
        allMedalAdapter.setClickListener(position1 -> allClickListener.ClickItemListener(position, position1));
        holder.rvMedal.setAdapter(allMedalAdapter);
    }

    @Override
    public int getItemCount() {
        return medalData == null ? 0 : medalData.size();
    }

    public void setAllClickListener(AllClickListener allClickListener) {
        this.allClickListener = allClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMedalName;
        RecyclerView rvMedal;

        public ViewHolder(View view) {
            super(view);
            tvMedalName = view.findViewById(R.id.tv_medal_name);
            rvMedal = view.findViewById(R.id.rv_child_medal);

        }
    }

    public interface AllClickListener {
        void ClickItemListener(int groupPosition, int childPosition);
    }

    /**
     * Checks whether the default locale's language code is zh. Binding relies on
     * Utils.getLanguageht instead.
     */
    private boolean isZhRCN() {
        String language = Locale.getDefault().getLanguage();
        return language.equals("zh");
    }
}
