/*
 * Renders the home screen's list of health metric cards from a list of HomeDataBean.
 * getItemViewType picks one of three layouts for each row from the row's data string and its
 * position. onCreateViewHolder inflates that layout, and MyViewHolder looks up only the views that
 * layout contains. onBindViewHolder then dispatches on the bean's item type to one handler per
 * metric, which sets the title, the icon or background and the styled value text built by
 * getBuild. Row taps go to the HomeClickListener passed to setHomeClickListener, so it must be set
 * before the list can be tapped.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    /**
     * This is the caller's list itself, read by position on every bind and count, so changes to it
     * must be followed by a notify call on the adapter.
     */
    private List<HomeDataBean> mHomeDataBeans;
    private Context mContext;

    /**
     * getItemViewType returns these values, and both MyViewHolder and every handler branch on
     * them. HAVE_NO_DATA_BG is the big empty card used for the first four rows, and
     * HAVE_NO_DATA_SMALL is the compact empty card used after that.
     */
    private static final int HAVE_DATA=0;//有数据
    private static final int HAVE_NO_DATA_BG=1;//无数据
    private static final int HAVE_NO_DATA_SMALL=2;//无数据
    public HomeAdapter(Context context,List<HomeDataBean> homeDataBeans) {
        mHomeDataBeans = homeDataBeans;
        mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // The view type is passed on to the holder so that it binds only the ids that exist in the
       // layout just inflated.
       if(viewType==HAVE_DATA){
           View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_item, parent, false);
           return new MyViewHolder(view,viewType);
       }else if(viewType==HAVE_NO_DATA_BG){
           View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_no_big_item, parent, false);
           return new MyViewHolder(view,viewType);
       }else {
           View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_no_small_item, parent, false);
           return new MyViewHolder(view,viewType);
       }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This recomputes the type from the same position that was used at creation, so it matches
        // the layout this holder was built with.
        int viewType=getItemViewType(position);
        HomeDataBean homeDataBean = mHomeDataBeans.get(position);
        HandHaveData(holder,position,homeDataBean,viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. homeClickListener is called without
                // a null check, so it has to be set before a tap.
                homeClickListener.onItemClickListener(position);
            }
        });

    }
    /**
     * The switch reads the item type again from the list rather than from homeDataBean, which is
     * the same element. A type outside 0 to 7 matches no case, so a recycled row keeps the title
     * and values it last showed.
     */
    private void HandHaveData(MyViewHolder holder,int position,HomeDataBean homeDataBean,int viewType){
        switch (mHomeDataBeans.get(position).getItemType()) {
            case 0: //卡路里
                handleCalData(holder,homeDataBean,viewType);
                break;
            case 1://体温
                handleTempData(holder,homeDataBean,viewType);
                break;
            case 2: //氧气
                handleOxData(holder,homeDataBean,viewType);
                break;
            case 3: //心电
                handleEcgData(holder,homeDataBean,viewType);
                break;
            case 4://　血压
                handleBloodPressData(holder,homeDataBean,viewType);
                break;
            case 5: //心率
                handleHeartRateData(holder,homeDataBean,viewType);
                break;
            case 6: //睡觉
                handleSleepData(holder,homeDataBean,viewType);
                break;
            case 7: //运动
                handleSportData(holder,homeDataBean,viewType);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mHomeDataBeans.size();
    }

    /**
     * A row counts as empty when its data is null or empty, "0", or "0/0". Empty rows at positions
     * 0 to 3 get the big card and later ones the small card. For example, "0" at position 5 gives
     * HAVE_NO_DATA_SMALL, "0/0" at position 2 gives HAVE_NO_DATA_BG and "72" at any position gives
     * HAVE_DATA.
     */
    @Override
    public int getItemViewType(int position) {
        String data = mHomeDataBeans.get(position).getData();
        if (TextUtils.isEmpty(data)) {   //隐藏数据
            if(position<4){
                return HAVE_NO_DATA_BG;
            }else {
                return HAVE_NO_DATA_SMALL;
            }
        } else if (data.equals("0")) {
            if(position<4){
                return HAVE_NO_DATA_BG;
            }else {
                return HAVE_NO_DATA_SMALL;
            }
        } else if (data.equals("0/0")) {
            if(position<4){
                return HAVE_NO_DATA_BG;
            }else {
                return HAVE_NO_DATA_SMALL;
            }
        } else {
            return HAVE_DATA;//显示数据
        }
    }

    public void setHomeClickListener(HomeClickListener homeClickListener) {
        this.homeClickListener = homeClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTitleDesc;
        ImageView ivType; //有数据
        TextView tvDes;
        LinearLayout llBigBg;

        /**
         * tvTitle and tvTitleDesc are looked up for every type. The other fields stay null when
         * their layout lacks them, so handlers may use ivType and tvDes only for data rows,
         * llBigBg only for big empty rows and ivType only for small empty rows.
         */
        public MyViewHolder(View view,int viewType) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitleDesc = view.findViewById(R.id.tv_title_desc);
            if(viewType==HAVE_DATA){
                ivType = view.findViewById(R.id.iv_type);
                tvDes = view.findViewById(R.id.tv_des);
            }else if(viewType==HAVE_NO_DATA_BG){
                llBigBg=view.findViewById(R.id.ll_big_bg);
            }else {
                ivType = view.findViewById(R.id.iv_type);
            }
        }
    }

    /**
     * This is null until setHomeClickListener is called.
     */
    HomeAdapter.HomeClickListener homeClickListener;


    public interface HomeClickListener {
        void onItemClickListener(int position);
    }

    private void handleCalData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.title_calorie);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.cal);
            // parseDouble throws NumberFormatException on non-numeric text. The %.0f format rounds
            // to a whole number, so "123.6" is shown as 124 followed by kcal.
            double v = Double.parseDouble(homeDataBean.getData());
            String doubleTen = String.format("%.0f",v);
            holder.tvDes.setText(getBuild(doubleTen,"kcal"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.icon_no_cal_bg);
            holder.tvTitleDesc.setText(R.string.str_home_cal_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_small_calorie);
            holder.tvTitleDesc.setText(R.string.str_home_cal_tip);

        }
    }
    private void handleTempData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_temp);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.temp);
            // The temperature string is shown as stored, with no rounding, followed by the °C
            // unit.
            holder.tvDes.setText(getBuild(homeDataBean.getData(), "°C"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.drawable.rec_bg_content_item);
            holder.tvTitleDesc.setText(R.string.str_home_temp_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.temp);
            holder.tvTitleDesc.setText(R.string.str_home_temp_tip);
        }
    }
    private void handleOxData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_oxg);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.oxg);
            // The data string is shown unchanged, with a percent sign after it.
            holder.tvDes.setText(getBuild(homeDataBean.getData(), "%"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.blood_oxygen_bg);
            holder.tvTitleDesc.setText(R.string.str_home_ox_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_no_ox);
            holder.tvTitleDesc.setText(R.string.str_home_ox_tip);
        }
    }
    private void handleEcgData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_ecg);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.ecg);
            holder.tvDes.setText(getBuild(homeDataBean.getData(), "bpm"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.electrocardiogram_bg);
            holder.tvTitleDesc.setText(R.string.str_home_ecg_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.ecg);
            holder.tvTitleDesc.setText(R.string.str_home_ecg_tip);
        }
    }
    private void handleBloodPressData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_pa);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.press);
            // The stored text is shown as is, such as "120/80", with a leading space before the
            // unit. "0/0" never reaches this branch because getItemViewType treats it as empty.
            holder.tvDes.setText(getBuild(homeDataBean.getData(), " mmHg"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.blood_pressure_bg);
            holder.tvTitleDesc.setText(R.string.str_home_pa_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_no_pressure);
            holder.tvTitleDesc.setText(R.string.str_home_pa_tip);

        }
    }
    private void handleHeartRateData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_new_heart);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.h_heart);
            holder.tvDes.setText(getBuild(homeDataBean.getData(), "bpm"));
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.icon_no_heart_bg);
            holder.tvTitleDesc.setText(R.string.str_home_heart_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_small_heart);
            holder.tvTitleDesc.setText(R.string.str_home_heart_tip);

        }
    }
    private void handleSleepData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.snapshot_sleep);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.sleep);
            // The data is a whole number of minutes, and a non-integer string throws
            // NumberFormatException. For example, 451 gives hour 7 and min 31, which are
            // zero-padded and shown as "07h31m" with the letters at the smaller size.
            int parseInt = Integer.parseInt(homeDataBean.getData());
            int hour=parseInt/60;
            int min=parseInt%60;
            holder.tvTitleDesc.setText(DateUtil.getMMDDTime());
            holder.tvDes.setText(getBuild(String.format("%02d",hour),"h",String.format("%02d",min),"m"));

        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.icon_no_sleep_bg);
            holder.tvTitleDesc.setText(R.string.str_home_sleep_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_sleep);
            holder.tvTitleDesc.setText(R.string.str_home_sleep_tip);
        }
    }
    private void handleSportData(MyViewHolder holder,HomeDataBean homeDataBean,int viewType){
        holder.tvTitle.setText(R.string.str_sportrecord);
        if(viewType==HAVE_DATA){//有数据
            holder.ivType.setImageResource(R.mipmap.sports_record);
            String result=homeDataBean.getData();
            // Only data that contains '#' after its first character is split. Such data is
            // expected as three '#'-separated parts: a text whose characters 5 to 9 become the
            // title line with '-' turned into '/', then the distance, then the day text appended
            // after a space.
            if (result !=null && result.indexOf("#") >0) {
                // Any failure, such as fewer than three parts or a first part shorter than 10
                // characters, is swallowed and tvTitleDesc keeps its previous text. If the second
                // part is missing, result still holds the whole unsplit string.
                try {
                    String[] results = result.split("#");
                    String dis = results[1];
                    result=dis;
                    String time = results[0].substring(5, 10).replace("-", "/");
                    String day = results[2];
                    holder.tvTitleDesc.setText(time + " " + day);
                } catch (Exception e) {
                }
            }else {
                holder.tvTitleDesc.setText("");
            }
            if(TextUtils.isEmpty(homeDataBean.getData())){
                if (SportComUtils.isTheMetricSystem()) {
                    holder.tvDes.setText(getBuild("0.00", "KM"));
                } else {
                    holder.tvDes.setText(getBuild("0.00", "MI"));
                }
            }else {
                // A distance of exactly "0.00" clears the value text. Otherwise the string is
                // shown as kilometres, or converted by SportUtils.distanctMi and shown as miles
                // when the metric system is off.
                if(result.equals("0.00")){
                    holder.tvDes.setText("");
                }else {
                    if (SportComUtils.isTheMetricSystem()) {
                        holder.tvDes.setText(getBuild(result, "KM"));
                    } else {
                        double distance = SportUtils.distanctMi(result);
                        holder.tvDes.setText(getBuild(""+distance, "MI"));
                    }
                }
            }
        }else if(viewType==HAVE_NO_DATA_BG){//无数据
            holder.llBigBg.setBackgroundResource(R.mipmap.icon_no_sports_record_bg);
            holder.tvTitleDesc.setText(R.string.str_home_sport_tip);
        }else {
            holder.ivType.setImageResource(R.mipmap.icon_small_sports_record);
            holder.tvTitleDesc.setText(R.string.str_home_sport_tip);
        }
    }

    /**
     * Produces the value at 1.1 times relative size followed by the unit at 0.7 times, both in
     * color_303030. For example, ("72", "bpm") becomes "72bpm" with a smaller unit.
     */
    private SpannableStringBuilder getBuild(String s, String b) {
        return SpannableStringUtil.create()
                .setText(s)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(b)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .build();

    }
    /**
     * Uses the same value and unit styling as the two-part version, repeated for two pairs, which
     * is how the sleep row shows hours and minutes in one line.
     */
    private SpannableStringBuilder getBuild(String s, String b, String ss, String bb) {
        return SpannableStringUtil.create()
                .setText(s)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(b)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .setText(ss)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(1.1f)
                .setText(bb)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .build();
    }
    /**
     * Uses the same two-part pattern as getBuild, at the smaller sizes 0.7 and 0.4.
     */
    private SpannableStringBuilder getSportBuild(String s, String b) {
        return SpannableStringUtil.create()
                .setText(s)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.7f)
                .setText(b)
                .setTextColor(mContext.getResources().getColor(R.color.color_303030))
                .setRelativeSize(0.4f)
                .build();

    }
}
