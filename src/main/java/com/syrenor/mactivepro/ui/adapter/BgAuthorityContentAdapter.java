/*
 * ListView adapter over a list of strings that draws one entry as selected and the rest as plain,
 * each with its own background and text colour. setSlectPos moves the selection and redraws the
 * list.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

import java.util.List;

public class BgAuthorityContentAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes to the caller's list show after the next redraw.
     */
    private List<String> dataList;
    private Context context;

    /**
     * Index of the highlighted entry; it starts at 0, so the first entry is selected until
     * setSlectPos is called.
     */
    private int slectPos;

    public BgAuthorityContentAdapter(List<String> pictures, Context context) {
        this.dataList = pictures;
        this.context = context;
        slectPos = 0;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; both branches below set the style, so a
        // reused view never keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_bg_authority_content_item, null);
        }
        TextView tvText = convertView.findViewById(R.id.text);
        tvText.setText(dataList.get(position));
        if (slectPos == position) {
            tvText.setBackgroundResource(R.drawable.selector_feedback);
            tvText.setTextColor(context.getResources().getColor(R.color.color_ffffff));

        } else {
            tvText.setBackgroundResource(R.drawable.rec_bg_content_item);
            tvText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        return convertView;
    }


    /**
     * notifyDataSetChanged makes the ListView call getView again, which moves the highlight to the
     * new position.
     */
    public void setSlectPos(int slectPos) {
        this.slectPos = slectPos;
        notifyDataSetChanged();
    }


}
