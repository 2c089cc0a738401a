/*
 * Lists the device's function entries as icon-and-title cells. When mDeviceDataBeans is empty, the
 * adapter draws one placeholder cell per entry of OtherConstant.image, titled and drawn from the
 * OtherConstant arrays, dimmed to half opacity and made unclickable. When the list has data, each
 * bean supplies the title, its item type picks the icon in HandHaveData, and a tap reports the
 * cell's position to the DeviceClickListener. The list is held by reference, so changes made to it
 * show after a notify call.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.constant.OtherConstant;
import com.syrenor.mactivepro.entity.DeviceDataBean;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

import java.util.List;

public class DeviceFunctionAdapter extends RecyclerView.Adapter<DeviceFunctionAdapter.MyViewHolder> {
    /**
     * Shared with the caller, not copied; its size alone switches the adapter between placeholder
     * mode (size 0) and data mode.
     */
    private List<DeviceDataBean> mDeviceDataBeans;
    private Context mContext;

    public DeviceFunctionAdapter(Context context, List<DeviceDataBean> deviceDataBeans) {
        mDeviceDataBeans = deviceDataBeans;
        mContext = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_device_function_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Placeholder mode: position runs over OtherConstant.image, so OtherConstant.title must
        // have at least as many entries for this index to hold.
        if (mDeviceDataBeans.size() == 0) {
            holder.tvTitle.setText(OtherConstant.title[position]);
            holder.ivType.setImageResource(OtherConstant.image[position]);
            holder.llDeviceFunctionItem.setClickable(false);
            holder.llDeviceFunctionItem.setAlpha(0.5f);
        } else {
            // Clickability and alpha are reset on every bind because holders are recycled; a
            // holder dimmed during placeholder mode would otherwise stay at 0.5 after data
            // arrives.
            holder.llDeviceFunctionItem.setClickable(true);
            holder.llDeviceFunctionItem.setAlpha(1f);
            DeviceDataBean deviceDataBean = mDeviceDataBeans.get(position);
            holder.tvTitle.setText(deviceDataBean.getData());
            HandHaveData(holder, deviceDataBean);
            // The listener keeps the position this cell was bound at; deviceClickListener is read
            // when tapped, so it must be set before a data cell is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deviceClickListener.onItemClickListener(position);
                }
            });
        }

    }


    /**
     * Maps the bean's numeric item type to an icon, e.g. type 8 shows icon_device_alarm and type
     * 10000 shows ic_womens_health. The numbering has gaps (3, 4 and 26 to 49 have no case) plus
     * the outliers 50 and 10000; a type matching no case leaves ivType untouched.
     */
    private void HandHaveData(@NonNull MyViewHolder holder, DeviceDataBean deviceDataBean) {
        switch (deviceDataBean.getItemType()) {
            case 0:
                holder.ivType.setImageResource(R.mipmap.icon_device_notification);
                break;
            case 1:
                holder.ivType.setImageResource(R.mipmap.icon_device_heart);
                break;
            case 2:
                holder.ivType.setImageResource(R.mipmap.icon_device_drinking);
                break;
            case 5:
                holder.ivType.setImageResource(R.mipmap.icon_device_nucleic);
                break;
            case 6:
                holder.ivType.setImageResource(R.mipmap.icon_device_find);
                break;
            case 7:
                holder.ivType.setImageResource(R.mipmap.icon_device_photo);
                break;
            case 8:
                holder.ivType.setImageResource(R.mipmap.icon_device_alarm);
                break;
            case 9:
                holder.ivType.setImageResource(R.mipmap.icon_device_light);
                break;
            case 10:
                holder.ivType.setImageResource(R.mipmap.icon_device_weather);
                break;
            case 11:
                holder.ivType.setImageResource(R.mipmap.icon_device_card);
                break;
            case 12:
                holder.ivType.setImageResource(R.mipmap.icon_device_code);
                break;
            case 13:
                holder.ivType.setImageResource(R.mipmap.icon_device_contacts);
                break;
            case 14:
                holder.ivType.setImageResource(R.mipmap.icon_device_upgrade);
                break;
            case 15:
                holder.ivType.setImageResource(R.mipmap.ic_somatosensory_game);
                break;
            case 16:
                holder.ivType.setImageResource(R.mipmap.icon_device_music);
                break;
            case 17:
                holder.ivType.setImageResource(R.mipmap.icon_device_ebook);
                break;
            case 18:
                holder.ivType.setImageResource(R.mipmap.icon_device_recorder);
                break;
            case 19:
                holder.ivType.setImageResource(R.mipmap.icon_device_theme);
                break;
            case 20:
                holder.ivType.setImageResource(R.mipmap.icon_dev_album);
                break;
            case 21:
                holder.ivType.setImageResource(R.mipmap.icon_device_map);
                break;
            case 22:
                holder.ivType.setImageResource(R.mipmap.ic_device_voice);
                break;
            case 23:
                holder.ivType.setImageResource(R.mipmap.ic_device_worship);
                break;
            case 24:
                holder.ivType.setImageResource(R.mipmap.ic_device_mood);
                break;
            case 25:
                holder.ivType.setImageResource(R.mipmap.ic_device_stock);
                break;
            case 50:
                holder.ivType.setImageResource(R.mipmap.icon_device_market);
                break;
            case 10000:
                holder.ivType.setImageResource(R.mipmap.ic_womens_health);
                break;

        }

    }

    @Override
    public int getItemCount() {

        // Empty data falls back to the placeholder count, so an empty list with a five-entry image
        // array still yields five dimmed cells.
        if (mDeviceDataBeans.size() == 0) return OtherConstant.image.length;

        return mDeviceDataBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivType;
        LinearLayout llDeviceFunctionItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivType = itemView.findViewById(R.id.iv_type);
            // The id rl_device_function_item is held as a LinearLayout, so the layout must declare
            // that id on a LinearLayout or this assignment throws ClassCastException.
            llDeviceFunctionItem = itemView.findViewById(R.id.rl_device_function_item);

        }
    }

    /**
     * Package-private and null until setDeviceClickListener is called.
     */
    DeviceClickListener deviceClickListener;

    public interface DeviceClickListener {
        void onItemClickListener(int position);
    }

    public void setDeviceClickListener(DeviceClickListener deviceClickListener) {
        this.deviceClickListener = deviceClickListener;
    }


    /**
     * Builds a value-plus-unit span in color_303030, the value at 1.1x and the unit at 0.7x the
     * base text size; e.g. ("72", "bpm") draws the number larger than its unit.
     */
    private SpannableStringBuilder getBuild(String value, String unit) {
        return SpannableStringUtil.create()
                .setText(value)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(unit)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .build();
    }

    /**
     * Four-part variant: start and value at 1.1x, end and unit at 0.7x, all in color_303030, so
     * large and small pieces alternate in that order.
     */
    private SpannableStringBuilder getBuild(String start, String end, String value, String unit) {
        return SpannableStringUtil.create()
                .setText(start)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(end)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .setText(value)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(unit)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .build();


    }


    /**
     * Same two-piece layout as getBuild, scaled down to 0.7x for the value and 0.4x for the unit.
     */
    private SpannableStringBuilder getSportBuild(String value, String unit) {
        return SpannableStringUtil.create()
                .setText(value)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .setText(unit)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.4f)
                .build();
    }
}
