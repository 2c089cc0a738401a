/*
 * Renders store dial items with a preview, a price or install label and a HOT/NEW badge. The
 * device shape and the app language are read once when the adapter is built, so a later device
 * switch or language change needs a new adapter. Circle devices show the preview as loaded; others
 * get 5 dp side margins and rounded corners. GIF URLs go through Glide's GIF loader, other URLs
 * through GlideUtils.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mvp.impl.DialSortDataImpl;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;
import com.syrenor.mactivepro.ui.activity.video.view.FilletTransformation;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DialDataByIdAdapter extends BaseQuickAdapter<DialDataSort.DialData, BaseViewHolder> {


    /**
     * False when no device is cached, which sends every item down the rectangular path.
     */
    private final boolean isCircle;
    /**
     * Read once per adapter; the value 1 selects the ¥ price, any other value the $ price.
     */
    private int mLanguage = Utils.getLanguageht();

    public DialDataByIdAdapter(List<DialDataSort.DialData> list) {
        super(R.layout.layout_dial_data, list);
        DeviceAdapterBean device = BleDataCache.getInstance().getDeviceAdapterBean();
        if (device != null && device.isCircle()) {
            isCircle = true;
        } else {
            isCircle = false;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, DialDataSort.DialData dialDataBean) {
        setDialData(dialDataBean, helper);
    }

    private void setDialData(DialDataSort.DialData dialDataBean, BaseViewHolder holder) {
        // The image block is hidden first and set visible again after the load below is started,
        // whichever branch runs.
        holder.setGone(R.id.rl_image, false);
        GifImageView ivGif = holder.getView(R.id.iv_gif);
        RelativeLayout rlImage = holder.getView(R.id.rl_image);

        if (isCircle) {
            // A substring test, so any URL containing .gif anywhere, such as x.gif?v=2, is loaded
            // as an animated GIF.
            if (dialDataBean.getIamgeUrl().contains(".gif")) {


                // Memory cache is skipped while the full disk cache is kept, so an animated dial
                // is read back from disk on each bind rather than from memory.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_riv_dial);

                Glide.with(mContext).asGif()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .load(dialDataBean.getIamgeUrl())
                        .apply(requestOptions)
                        .into(ivGif);

            } else {
                GlideUtils.show(mContext, dialDataBean.getIamgeUrl(), ivGif,
                        R.drawable.icon_default_riv_dial, R.drawable.icon_default_riv_dial);

            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dp2px(mContext, 5), 0, Utils.dp2px(mContext, 5), 0);
            rlImage.setLayoutParams(layoutParams);
            if (dialDataBean.getIamgeUrl().contains(".gif")) {


                // Rounds GIF corners by 20 dp; the placeholder is dial_default unless
                // DialSortDataImpl.size equals 1.
                FilletTransformation filletTransformation = new FilletTransformation(UIUtils.dp2Px(20), false, false);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(DialSortDataImpl.size != 1 ? R.drawable.dial_default : R.drawable.icon_default_riv_dial)
                        .transform(filletTransformation)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.dial_default);

                Glide.with(mContext).asGif()
                        .placeholder(R.drawable.dial_default)
                        .load(dialDataBean.getIamgeUrl())
                        .apply(requestOptions)
                        .into(ivGif);
            } else {
                // Static images on rectangular screens get 15 dp corners, with the same
                // size-dependent choice for both fallback drawables.
                GlideUtils.showRoundImage(mContext, dialDataBean.getIamgeUrl(), ivGif,
                        Utils.dp2px(mContext, 15), DialSortDataImpl.size != 1 ? R.drawable.dial_default : R.drawable.icon_default_riv_dial, DialSortDataImpl.size != 1 ? R.drawable.dial_default : R.drawable.icon_default_riv_dial);


            }
        }
        holder.setVisible(R.id.rl_image, true);


        // A price shows only for a paid dial (price above 0) with status 0; e.g. price "12.5",
        // status 0, a non-1 language and usaPrice "1.99" show $1.99, while price "0" or any other
        // status shows the install label.
        if (Double.parseDouble(dialDataBean.getPrice()) > 0 && dialDataBean.getStatus() == 0) {
            if (mLanguage == 1) {
                // An empty price string for the chosen currency shows no price.
                if (!TextUtils.isEmpty(dialDataBean.getPrice())) {
                    holder.setText(R.id.tv_dial, getFormatStr2("¥", dialDataBean.getPrice()));
                }
            } else {
                // Without a dollar price the label is cleared so a recycled holder does not keep
                // another item's text.
                if (!TextUtils.isEmpty(dialDataBean.getUsaPrice())) {
                    holder.setText(R.id.tv_dial, getFormatStr2("$", dialDataBean.getUsaPrice()));
                } else {
                    holder.setText(R.id.tv_dial, "");
                }
            }
        } else {
            holder.setText(R.id.tv_dial, R.string.str_install);
        }

        // HOT wins over NEW when both flags are 1; with neither, the badge is hidden.
        if (dialDataBean.getIsHot() == 1) {
            holder.setVisible(R.id.tv_dial_status, true);
            holder.setBackgroundRes(R.id.tv_dial_status, R.mipmap.ic_dial_hot_bg);
            holder.setText(R.id.tv_dial_status, "HOT");
        } else if (dialDataBean.getIsNew() == 1) {
            holder.setVisible(R.id.tv_dial_status, true);
            holder.setBackgroundRes(R.id.tv_dial_status, R.mipmap.ic_dial_new_bg);
            holder.setText(R.id.tv_dial_status, "NEW");
        } else {
            holder.setVisible(R.id.tv_dial_status, false);
        }


    }


    /**
     * Builds the price span with the currency symbol at 0.8x the base size and the number at full
     * size; e.g. ("$", "1.99") draws a smaller $ before 1.99.
     */
    public SpannableStringBuilder getFormatStr2(String symbol, String price) {

        return SpannableStringUtil.create()
                .setText(symbol)
                .setRelativeSize(0.8f)
                .setText(price)
                .setRelativeSize(1f)
                .build();
    }


}
