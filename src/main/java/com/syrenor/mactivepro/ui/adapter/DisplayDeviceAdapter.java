package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.entity.BLEDevice;

import java.util.List;

/**
 * The watches found by a scan: name and address, with a bind button that the screen listens to.
 */
public class DisplayDeviceAdapter extends BaseQuickAdapter<BLEDevice, BaseViewHolder> {

    public DisplayDeviceAdapter(List<BLEDevice> data) {
        super(R.layout.layout_display_device_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BLEDevice item) {
        helper.setText(R.id.tv_device_name, item.getName());
        helper.setText(R.id.tv_device_mac, item.getMac());
        helper.addOnClickListener(R.id.tv_bind_device_item);
    }
}
