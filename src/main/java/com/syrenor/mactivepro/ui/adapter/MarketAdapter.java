/*
 * Binds GameDataBean rows into layout_market_item. Each row shows the image loaded through
 * GlideUtils, a name chosen by language and an install label chosen by status. mLanguage is read
 * once when the adapter is created, so later language changes are not picked up by this instance.
 * Taps on the install label and on the whole item reach the owner through BaseQuickAdapter's
 * child-click callback.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.GameDataBean;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;
import java.util.Locale;

public class MarketAdapter extends BaseQuickAdapter<GameDataBean, BaseViewHolder> {

    /**
     * A value of 1 selects getName, and any other value selects getEnName.
     */
    private int mLanguage = Utils.getLanguageht();

    public MarketAdapter(List<GameDataBean> data) {
        super(R.layout.layout_market_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameDataBean bean) {
        GlideUtils.image(mContext,bean.getImage(),(ImageView) holder.getView(R.id.iv_game));
        holder.setText(R.id.tv_game_name, mLanguage == 1 ? bean.getName() : bean.getEnName());
        // Status 0 or 1 shows the install label and status 3 shows installed. Any other status
        // leaves the text a recycled row had before.
        if (bean.getStatus() == 1 || bean.getStatus() == 0) {
            holder.setText(R.id.tv_market_install, R.string.str_install);
        } else if (bean.getStatus() == 3) {
            holder.setText(R.id.tv_market_install, R.string.str_installed);
        }

        holder.addOnClickListener(R.id.tv_market_install);

        holder.addOnClickListener(R.id.ll_game_item);
    }

    /**
     * Returns true when the default locale's language is "zh", whatever the country, and logs both
     * the language and the country.
     */
    private boolean isZhRCN() {

        // 获取当前语言
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        LogUtil.d("判断国家--->language=" + language + " region=" + country);

        if (language.equals("zh")) {
            return true;
        } else {
            return false;
        }

    }


}
