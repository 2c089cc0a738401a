/*
 * Lists watch dials under category headers. Header items (type 1) show a category name, and dial
 * items (type 3) show a price or install label, a preview image and an optional HOT or NEW tag.
 * Two values are fixed when the adapter is built: the language code and whether the cached device
 * bean reports a circle. Both steer every later bind. Preview loading differs by that shape flag
 * and by whether the URL is a GIF.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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

public class MyDialDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Captured once at construction. A value of 1 selects getName and the ¥ price; any other value
     * selects getNameEn and the $ price.
     */
    private int mLanguage = Utils.getLanguageht();
    /**
     * True only when the cached device adapter bean exists and reports a circle. It is read once,
     * so a change to the cache after construction is not reflected.
     */
    private final boolean  isCircle;

    public MyDialDataAdapter(List<MultiItemEntity> data) {
        super(data);
        DeviceAdapterBean deviceAdapterBean= BleDataCache.getInstance().getDeviceAdapterBean();
        if(deviceAdapterBean!=null &&deviceAdapterBean.isCircle()){
            isCircle=true;
        }else {
            isCircle=false;
        }
        // Item view type 3 uses the dial card layout and type 1 uses the title layout, so each
        // item's getItemType must return one of these.
        addItemType(3, R.layout.layout_dial_data);
        addItemType(1, R.layout.layout_dial_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = helper.getItemViewType();
        // Every type other than 3 goes to setDialTitle, which casts to DialTitle, so only header
        // items may carry another type.
        if (type == 3) {
            setDialData(item, helper);
        } else {
            setDialTitle(item, helper);
        }
    }

    private void setDialTitle(MultiItemEntity item, BaseViewHolder helper) {

        DialDataSort.DialTitle dialTitle = (DialDataSort.DialTitle) item;
        String name = mLanguage == 1 ? dialTitle.getName() : dialTitle.getNameEn();
        helper.setText(R.id.tv_dial_class, name);
        helper.setVisible(R.id.img_dial_more, false);
    }

    private void setDialData(MultiItemEntity item, BaseViewHolder helper) {
        DialDataSort.DialData dialData = (DialDataSort.DialData) item;
        String price = dialData.getPrice();
        // The image container is made gone while the label and image requests are set up, and made
        // visible again further down.
        helper.setGone(R.id.rl_image, false);
        // A dial counts as paid when its price parses above 0 and its status is 0. Otherwise the
        // label reads install, so a price of "0" or a nonzero status shows install.
        if (Double.parseDouble(price) > 0 && dialData.getStatus() == 0) {
            if (this.mLanguage == 1) {
                if (!TextUtils.isEmpty(dialData.getPrice())) {
                    helper.setText(R.id.tv_dial, getFormatStr2("¥", dialData.getPrice()));
                }
            } else {
                if (!TextUtils.isEmpty(dialData.getUsaPrice())) {
                    helper.setText(R.id.tv_dial, getFormatStr2("$", dialData.getUsaPrice()));
                } else {
                    // Clearing the text keeps a recycled row from showing the previous dial's
                    // price when no dollar price exists.
                    helper.setText(R.id.tv_dial, "");
                }
            }
        } else {
            helper.setText(R.id.tv_dial, R.string.str_install);
        }
        GifImageView gifImageView = (GifImageView) helper.getView(R.id.iv_gif);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_image);
        //圆形
        if (isCircle) {
            //绑定到图片布局
            if (dialData.getIamgeUrl().contains(".gif")) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_riv_dial);
                Glide.with(mContext).asGif()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .load(dialData.getIamgeUrl())
                        .apply(requestOptions)
                        .into(gifImageView);
            } else {
                //绑定到图片布局
                GlideUtils.show(mContext, dialData.getIamgeUrl(), gifImageView, R.drawable.icon_default_riv_dial, R.drawable.icon_default_riv_dial);
            }
        } else {
            // -1 and -2 are match_parent width and wrap_content height, with 5dp side margins
            // around the image container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(Utils.dp2px(mContext, 5), 0, Utils.dp2px(mContext, 5), 0);
            relativeLayout.setLayoutParams(layoutParams);

            if (dialData.getIamgeUrl().contains(".gif")) {
                // FilletTransformation gets 20dp converted by UIUtils.dp2Px. The placeholder is
                // icon_default_riv_dial when DialSortDataImpl.size is 1, and dial_default
                // otherwise.
                FilletTransformation transformation = new FilletTransformation(UIUtils.dp2Px(20), false, false);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(DialSortDataImpl.size == 1 ? R.drawable.icon_default_riv_dial : R.drawable.dial_default)
                        .transform(transformation)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.dial_default);
                Glide.with(mContext).asGif()
                        .placeholder(R.drawable.dial_default)
                        .load(dialData.getIamgeUrl())
                        .apply(requestOptions)
                        .into(gifImageView);
            } else {
                // Static images load with a 15dp radius, and the same size-dependent choice
                // applies to both the placeholder and the error drawable.
                GlideUtils.showRoundImage(mContext, dialData.getIamgeUrl(), gifImageView, Utils.dp2px(mContext, 15)
                        , DialSortDataImpl.size == 1 ? R.drawable.icon_default_riv_dial : R.drawable.dial_default, DialSortDataImpl.size == 1 ? R.drawable.icon_default_riv_dial : R.drawable.dial_default);

            }
        }
        helper.setVisible(R.id.rl_image, true);
        // HOT wins over NEW when both flags are 1; with neither flag set, the tag is hidden.
        if (dialData.getIsHot() == 1) {
            helper.setVisible(R.id.tv_dial_status, true);
            helper.setBackgroundRes(R.id.tv_dial_status, R.mipmap.ic_dial_hot_bg);
            helper.setText(R.id.tv_dial_status, "HOT");
        } else if (dialData.getIsNew() == 1) {
            helper.setVisible(R.id.tv_dial_status, true);
            helper.setBackgroundRes(R.id.tv_dial_status, R.mipmap.ic_dial_new_bg);
            helper.setText(R.id.tv_dial_status, "NEW");
        } else {
            helper.setVisible(R.id.tv_dial_status, false);
        }
    }

    /**
     * Builds a two-part label: the currency symbol at 0.8 relative size, then the amount at full
     * size. So ("$", "2.99") renders a smaller $ before 2.99.
     */
    public SpannableStringBuilder getFormatStr2(String str, String str2) {
        return SpannableStringUtil.create().setText(str).setRelativeSize(0.8f).setText(str2).setRelativeSize(1.0f).build();
    }
}
