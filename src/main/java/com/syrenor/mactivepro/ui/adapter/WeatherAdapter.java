/*
 * Binds each day of a weather forecast to a row showing an icon, the minimum and maximum
 * temperatures and a day label. The first row is labelled with the today string, and the other
 * rows show text derived from their date.
 */
package com.syrenor.mactivepro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDaily;
import com.syrenor.mactivepro.mvp.impl.HomeDataImpl;
import com.syrenor.mactivepro.widget.dialog.TimeUtil;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter<WeatherDaily, BaseViewHolder> {


    public WeatherAdapter(List<WeatherDaily> data) {
        super(R.layout.layout_weather_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherDaily item) {
        // getIconDay is parsed as a decimal int, so non-numeric text throws NumberFormatException
        // before anything in the row is set.
        int iconRes = HomeDataImpl.getWeatherIconRes(Integer.parseInt(item.getIconDay()));
        helper.setImageResource(R.id.iv_weather_type, iconRes);
        helper.setText(R.id.tv_weather_temp_min,item.getTempMin()+"°");
        helper.setText(R.id.tv_weather_temp_max,item.getTempMax()+"°");
        // Rows are labelled by adapter position, so row 0 gets the today string whatever its
        // fxDate holds.
        if(helper.getAdapterPosition()==0){
            helper.setText(R.id.tv_weather_date_item,mContext.getString(R.string.today));
        }else {
            // fxDate is read in yyyy-MM-dd form and turned into the long that TimeUtil maps to the
            // row's label.
            long fxDate = DateUtil.convert2long(item.getFxDate(), "yyyy-MM-dd");
            String weekDay = TimeUtil.getWeekTimeFromMillisecond(fxDate);
            helper.setText(R.id.tv_weather_date_item, weekDay);
        }
    }
}
