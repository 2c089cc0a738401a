/*
 * Grid adapter for feedback image attachments backed by a caller-supplied list of strings. The
 * "paizhao" marker stands for an add-image tile with no delete button, and any other entry is
 * loaded as an image path or URL. Tapping delete removes the entry from that same list object and
 * calls the subclass hook deleteImageUpdate, which is responsible for refreshing the grid.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.R;

import java.util.List;

public abstract class FeedBackGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> datas;

    /**
     * Sentinel compared with equals against each entry; it marks the add-image tile.
     */
    private static final String PAIZHAO = "paizhao";

    public FeedBackGridAdapter(Context context, List<String> datas) {
        super();

        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {

        return datas.size();
    }

    @Override
    public Object getItem(int position) {

        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are ignored and
            // the grid supplies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
        }

        // 在布局中找到控件
        String data = datas.get(position);
        ImageView iv_icon = convertView.findViewById(R.id.imageView);
        ImageView iv_delete = convertView.findViewById(R.id.iv_delete);

        if (data.equals(PAIZHAO)) {
            // INVISIBLE rather than GONE keeps the tile the same size as the image tiles.
            iv_delete.setVisibility(View.INVISIBLE);
            Glide.with(context).load(R.mipmap.ic_add_img).apply(getOption()).into(iv_icon);

        } else {
            iv_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(data).apply(getOption()).into(iv_icon);
        }
        /*
         * 为每个删除按钮添加监听器
         */
        iv_delete.setOnClickListener(v -> {
            // Removes by the position captured at bind time and mutates the shared list directly;
            // the adapter does not notify itself, so the refresh is left to deleteImageUpdate.
            datas.remove(position);
            deleteImageUpdate();
        });
        return convertView;
    }

    private RequestOptions getOption() {

        return new RequestOptions()
                .centerCrop();
    }

    /**
     * Called after each removal; subclasses must refresh the grid here, for example by calling
     * notifyDataSetChanged.
     */
    protected abstract void deleteImageUpdate();

}
