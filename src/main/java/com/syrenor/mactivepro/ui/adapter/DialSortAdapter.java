/*
 * Binds a mixed list of dial category headings and dial entries, with view type 1 shown as a
 * heading and type 3 as a dial card. The constructor reads the cached device info once to choose
 * between round-device and rectangular image styling, and the language value captured at creation
 * picks Chinese or English names and prices. Each dial card gets a price or install label, a GIF
 * or static preview image, and an optional HOT/NEW badge.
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
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;
import com.syrenor.mactivepro.ui.activity.video.view.FilletTransformation;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class DialSortAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Fixed when the adapter is built, so a later change to the cached device info does not
     * restyle an existing adapter.
     */
    private final boolean isCircle;
    /**
     * Read once when the adapter is created: 1 selects the Chinese name and the ¥ price, and any
     * other value selects the English name and the $ price.
     */
    private int mLanguage = Utils.getLanguageht();
    public DialSortAdapter(List<MultiItemEntity> data) {
        super(data);
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // A missing device info object is treated as a non-circular device.
        if (deviceAdapterBean != null && deviceAdapterBean.isCircle()){
            isCircle = true;
        }else {
            isCircle = false;
        }
        // These numbers must match what the entities return as their item type: 3 for dial entries
        // and 1 for category titles.
        addItemType(3, R.layout.layout_dial_data);
        addItemType(1, R.layout.layout_dial_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 3:
                setDialData(item, holder);
                break;
            case 1:
            // Any type other than 3 is bound as a heading and cast to DialTitle.
            default:
                setDialTitle(item, holder);
                break;
        }
    }

    private void setDialTitle(MultiItemEntity item, BaseViewHolder helper) {
        DialDataSort.DialTitle dialData = (DialDataSort.DialTitle) item;
        helper.setText(R.id.tv_dial_class, mLanguage == 1 ? dialData.getName() : dialData.getNameEn());
    }

    private void setDialData(MultiItemEntity item, BaseViewHolder helper) {
        DialDataSort.DialData dialData = (DialDataSort.DialData) item;

        // In this library setGone(id, false) makes the image container GONE while the price and
        // image are prepared; it is made visible again near the end of this method.
        helper.setGone(R.id.rl_image, false);
        // A dial counts as paid only when its price parses above zero and its status is 0;
        // otherwise the install label is shown. Example: price "12.00", status 0 and language 1
        // show "¥12.00" with the symbol at reduced size. The parsed value always comes from
        // getPrice, even though the English branch displays getUsaPrice.
        if (Double.parseDouble(dialData.getPrice()) > 0 && dialData.getStatus() == 0) {
            if (mLanguage == 1) {
                if (!TextUtils.isEmpty(dialData.getPrice())) {
                    helper.setText(R.id.tv_dial, getFormatStr2("¥", dialData.getPrice()));
                }
            } else {
                if (!TextUtils.isEmpty(dialData.getUsaPrice())) {
                    helper.setText(R.id.tv_dial, getFormatStr2("$", dialData.getUsaPrice()));
                } else {
                    // Clears the label because the holder may be recycled and would otherwise keep
                    // the previous row's price.
                    helper.setText(R.id.tv_dial, "");
                }
            }
        } else {
            helper.setText(R.id.tv_dial, R.string.str_install);
        }
        GifImageView imageView = helper.getView(R.id.iv_gif);
        RelativeLayout rl_image = helper.getView(R.id.rl_image);
        // On round devices the preview is loaded without corner shaping and uses the round-dial
        // placeholder.
        if (isCircle){
            // Any URL containing ".gif" anywhere is decoded as an animation with asGif so the
            // GifImageView can play it.
            if (dialData.getIamgeUrl().contains(".gif")){
                // Skips the memory cache but keeps every variant on disk, so the GIF is decoded
                // again but not downloaded again.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.icon_default_riv_dial);
                Glide.with(mContext)
                        .asGif()
                        .placeholder(R.drawable.icon_default_riv_dial)
                        .load(dialData.getIamgeUrl())
                        .apply(options)
                        .into(imageView);
            }else {
                GlideUtils.show(mContext,dialData.getIamgeUrl(),imageView,R.drawable.icon_default_riv_dial, R.drawable.icon_default_riv_dial);
            }
        }else {
            // On rectangular devices the container fills the width with 5dp side margins; new
            // params are built on every bind.
            FrameLayout.LayoutParams linearParams = new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(Utils.dp2px(mContext, 5), 0, Utils.dp2px(mContext, 5), 0);
            rl_image.setLayoutParams(linearParams);
            if (dialData.getIamgeUrl().contains(".gif")) {
                // Animated previews get 20dp rounded corners through FilletTransformation, while
                // static ones get 15dp corners through GlideUtils.
                FilletTransformation filletTransformation = new FilletTransformation(UIUtils.dp2Px(20), false, false);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.dial_default)
                        .transform(filletTransformation)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.dial_default);
                Glide.with(mContext)
                        .asGif()
                        .placeholder(R.drawable.dial_default)
                        .load(dialData.getIamgeUrl())
                        .apply(options)
                        .into(imageView);
            } else {
                GlideUtils.showRoundImage(mContext, dialData.getIamgeUrl(), imageView, Utils.dp2px(mContext, 15), R.drawable.dial_default, R.drawable.dial_default);
            }
        }
        helper.setVisible(R.id.rl_image, true);
        // HOT takes precedence: if both flags are 1 only HOT shows. The badge is hidden otherwise
        // so a recycled row does not keep an old badge.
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
     * Builds the currency symbol at 80% text size followed by the amount at full size, e.g. ("$",
     * "4.99") gives a small "$" then "4.99".
     */
    public SpannableStringBuilder getFormatStr2(String str1, String str2) {
        return SpannableStringUtil.create().setText(str1).setRelativeSize(0.8f).setText(str2).setRelativeSize(1.0f).build();
    }
}
