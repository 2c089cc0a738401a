/*
 * Binds a list of recorded sport sessions (SportDetailData) to RecyclerView rows. Each row shows a
 * type label and icon, a start time, a duration, a distance or calorie figure, a pace or speed,
 * and source and GPS markers. onCreateViewHolder inflates the layout id given to the constructor
 * into a ChildHolder that caches its views. onBindViewHolder turns the item's numeric sport type
 * into a label string and icon through a large switch, then passes them to handle2Data, which
 * fills the row. The item list is shared with the caller and written to during binding:
 * handle2Data stores the label as the item's title, and type 4 also has its distance and step
 * cleared. A row click hands the position and that stored title to the optional ClickListener.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One adapter serves one list, and every row uses the same layout, because onCreateViewHolder
 * ignores viewType. The adapter holds no per-row state of its own; everything a row shows comes
 * from the item and is recomputed on each bind.
 */
public class ChildSportDataAdapter extends RecyclerView.Adapter<ChildSportDataAdapter.ChildHolder> {
    /**
     * Kept by reference from the constructor, not copied, so binding writes (title, and distance
     * and step for type 4) land in the caller's objects. A null list is allowed and reads as zero
     * items in getItemCount.
     */
    private List<SportDetailData> dataList;
    /**
     * Row layout used for every holder. It must contain each id that ChildHolder looks up, or
     * findViewById returns null and the first bind throws a NullPointerException.
     */
    private int mLayoutId;
    /**
     * Used for string lookups, for the compound drawables on the pace view, and for unit text, so
     * it must outlive the adapter's use.
     */
    private Context mContext;
    private boolean more;
    /**
     * May stay null; the row click handler checks it at click time, so clicks before a listener is
     * set do nothing.
     */
    private ClickListener clickListener;

    /**
     * Stores all four arguments as given. Nothing is validated here, so a bad layout id or null
     * context only fails later, when rows are created or bound.
     */
    public ChildSportDataAdapter(List<SportDetailData> dataList, int layoutId, Context context, boolean more) {
        this.dataList = dataList;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.more = more;

    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take layout params from
        // the RecyclerView while leaving the attaching to RecyclerView, which would fail if the
        // view already had a parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutId, parent, false);
        // All view lookups happen once here, in the ChildHolder constructor, so binding a recycled
        // holder does no findViewById work.
        return new ChildHolder(view);
    }


    @Override
    public void onBindViewHolder(final ChildHolder holder, final int position) {

        // dataBean is the item at this position; handle2Data receives both it and the position,
        // and writes the title through the list while reading values through dataBean.
        SportDetailData dataBean = dataList.get(position);
        int sportType = dataBean.getSportType();
        // Each case only chooses a label string resource and an icon for the stored sport type
        // code; all rendering is shared in handle2Data. Adding a type means adding a case with its
        // pair, and an unlisted code falls to the default branch.
        switch (sportType) {
            case 5:
                //骑行
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_ride), R.mipmap.riding, position);
                break;
            case 1:
                //跑步
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_od), R.mipmap.run, position);
                break;
            case 6:
                //登山
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_climb), R.mipmap.mountaineering, position);
                break;
            case 11:
                //跳绳
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_rope_skipping),
                        R.mipmap.rope_skipping, position);
                break;
            case 2:
                //走步机
                handle2Data(holder, dataBean, mContext.getString(R.string.title_innerrun), R.mipmap.treadmill, position);
                break;
            case 8:
                //羽毛球
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_badminton), R.mipmap.badminton, position);
                break;
            case 7:
                //乒乓球
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_ping_pong),
                        R.mipmap.table_tennis, position);
                break;
            case 9:
                //篮球
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_bb),
                        R.mipmap.basketball, position);
                break;
            case 12:
                //游泳
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_swim),
                        R.mipmap.swimming, position);
                break;
            case 4:
                //瑜伽
                dataList.get(position).setDistance(0);
                dataList.get(position).setStep(0);

                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_yoga), R.mipmap.yoga, position);
                break;
            case 10:
                //足球
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_football),
                        R.mipmap.football, position);
                break;
            case 13:
                //网球
                handle2Data(holder, dataBean, mContext.getString(R.string.title_tennis), R.mipmap.tennis, position);
                break;
            case 15:
                //马拉松
                handle2Data(holder, dataBean, mContext.getString(R.string.title_marathon), R.mipmap.icon_sport_marathon, position);
                break;
            case 14:
                //举重
                handle2Data(holder, dataBean, mContext.getString(R.string.title_weightlifting),
                        R.mipmap.weightlifting, position);
                break;
            case 25:
                //自由训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_free_training),
                        R.mipmap.icon_sport_free_training, position);
                break;
            case 18:
                //橄榄球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_rugby),
                        R.mipmap.icon_sport_rugby, position);
                break;
            case 22:
                // 棒球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_baseball),
                        R.mipmap.icon_sport_baseball, position);

                break;
            case 23:
                 // 椭圆机
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_elliptical),
                        R.mipmap.icon_sport_elliptical, position);
                break;
            case 21:
                // 舞蹈
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_dance),
                        R.mipmap.icon_sport_dance, position);
                break;
            case 20:
                // 健身
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_fitness),
                        R.mipmap.icon_sport_fitness, position);
                break;
            case 19:
                // 高尔夫
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_golf),
                        R.mipmap.icon_sport_golf, position);
                break;
            // Codes 17 and 126 fall through to one branch, so both show the same label and icon.
            case 17:
            case 126:
                // 田径
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_track_and_field),
                        R.mipmap.icon_sport_track_and_field, position);
                break;
            case 24:
                // 动感单车
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_indoor_cycle),
                        R.mipmap.icon_sport_indoor_cycle, position);
                break;
            case 27:
                // 帆船
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_sailing),
                        R.mipmap.icon_sport_sailing, position);
                break;
            case 28:
                // 水球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_water_polo),
                        R.mipmap.icon_sport_water_polo, position);
                break;
            case 29:
                // 水上项目
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_water_sports),
                        R.mipmap.icon_sport_water_sports, position);
                break;
            case 30:
                // 桨板
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_paddle_boarding),
                        R.mipmap.icon_sport_paddle_boarding, position);
                break;
            case 31:
                // 滑水
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_water_skiing),
                        R.mipmap.icon_sport_water_skiing, position);
                break;
            case 26:
                // 划船机
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_rower),
                        R.mipmap.icon_sport_rower, position);
                break;
            case 32:
                // 划艇
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_padding),
                        R.mipmap.icon_sport_padding, position);
                break;
            case 33:
                // 漂流
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_rafting),
                        R.mipmap.icon_sport_rafting, position);
                break;
            case 34:
                // 赛艇
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_rowing),
                        R.mipmap.icon_sport_rowing, position);
                break;
            case 35:
                // 摩托艇
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_powerboating),
                        R.mipmap.icon_sport_powerboating, position);
                break;
            case 36:
                // 蹼泳
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_finswimming),
                        R.mipmap.icon_sport_finswimming, position);
                break;
            case 37:
                // 跳水
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_diving),
                        R.mipmap.icon_sport_diving, position);
                break;
            case 38:
                // 花样游泳
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_artistic_swimming),
                        R.mipmap.icon_sport_artistic_swimming, position);
                break;
            case 39:
                // 浮潜
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_snorkeling),
                        R.mipmap.icon_sport_snorkeling, position);
                break;
            case 40:
                // 冲浪
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_surfing),
                        R.mipmap.icon_sport_surfing, position);
                break;
            case 41:
                // 公开水域游泳
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_open_water_swim),
                        R.mipmap.icon_sport_open_water_swim, position);
                break;
            case 42:
                // 攀登
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_climbing),
                        R.mipmap.icon_sport_climbing, position);
                break;
            case 43:
                // 滑板
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_skateboarding),
                        R.mipmap.icon_sport_skateboarding, position);
                break;
            case 44:
                // 轮滑
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_roller_skating),
                        R.mipmap.icon_sport_roller_skating, position);
                break;
            case 45:
                // 跑酷
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_parkour),
                        R.mipmap.icon_sport_parkour, position);
                break;
            case 46:
                // 越野车
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_atv),
                        R.mipmap.icon_sport_atv, position);
                break;
            case 47:
                // 滑翔伞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_paragliding),
                        R.mipmap.icon_sport_paragliding, position);
                break;
            case 48:
                // 铁人三项
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_triathlon),
                        R.mipmap.icon_sport_triathlon, position);
                break;
            case 49:
                // 越野跑步
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_trail_running),
                        R.mipmap.icon_sport_trail_running, position);
                break;
            case 50:
                // 徒步
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_hiking),
                        R.mipmap.icon_sport_hiking, position);
                break;
            case 51:
                //卡巴迪
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_kabaddi),
                        R.mipmap.icon_sport_kabaddi, position);
                break;
            case 52:
                //踏步训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_step_training),
                        R.mipmap.icon_sport_step_training, position);
                break;
            case 53:
                // 楼梯
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_stairs),
                        R.mipmap.icon_sport_stairs, position);
                break;
            case 54:
                // 台阶机
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_stair_stepper),
                        R.mipmap.icon_sport_stair_stepper, position);
                break;
            case 55:
                // 核心训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_core_training),
                        R.mipmap.icon_sport_core_training, position);
                break;
            case 56:
                // 灵活性
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_flexibility),
                        R.mipmap.icon_sport_flexibility, position);
                break;
            case 57:
                // 普拉提
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_pilates),
                        R.mipmap.icon_sport_pilates, position);
                break;
            case 58:
                // 体操
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_gymnastics),
                        R.mipmap.icon_sport_gymnastics, position);
                break;
            case 59:
                // 舒展
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_stretching),
                        R.mipmap.icon_sport_stretching, position);
                break;
            case 60:
                // 力量
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_strength),
                        R.mipmap.icon_sport_strength, position);
                break;
            case 61:
                // 交叉训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_cross_training),
                        R.mipmap.icon_sport_cross_training, position);
                break;
            case 62:
                // 有氧
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_aerobics),
                        R.mipmap.icon_sport_aerobics, position);
                break;
            case 63:
                // 体能训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_physical_training),
                        R.mipmap.icon_sport_physical_training, position);
                break;
            case 64:
                // 墙球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_wall_ball),
                        R.mipmap.icon_sport_wall_ball, position);
                break;
            case 65:
                // 哑铃
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_dumbbells),
                        R.mipmap.icon_sport_dumbbells, position);
                break;
            case 66:
                // 杠铃
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_barbell),
                        R.mipmap.icon_sport_barbell, position);
                break;
            case 67:
                // 硬拉
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_deadlift),
                        R.mipmap.icon_sport_deadlift, position);
                break;
            case 68:
                // 上半身
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_upper_body),
                        R.mipmap.icon_sport_upper_body, position);
                break;
            case 69:
                // 仰卧起坐
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_sit_ups),
                        R.mipmap.icon_sport_sit_ups, position);
                break;
            case 70:
                // 功能性训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_functional_training),
                        R.mipmap.icon_sport_functional_training, position);
                break;
            case 71:
                // 波比运动
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_burpee),
                        R.mipmap.icon_sport_burpee, position);
                break;
            case 72:
                // 背部
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_back),
                        R.mipmap.icon_sport_back, position);
                break;
            case 73:
                // 下半身
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_lower_body),
                        R.mipmap.icon_sport_lower_body, position);
                break;
            case 74:
                // 腹部
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_abs),
                        R.mipmap.icon_sport_abs, position);
                break;
            case 75:
                // 间歇训练
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_hiit),
                        R.mipmap.icon_sport_hiit, position);
                break;
            case 76:
                // 室内步行
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_indoor_walk),
                        R.mipmap.icon_sport_indoor_walk, position);
                break;
            case 77:
                // 赛车
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_auto_racing),
                        R.mipmap.icon_sport_auto_racing, position);
                break;
            case 78:
                //交际舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_social_dance),
                        R.mipmap.icon_sport_social_dance, position);
                break;
            case 79:
                // 肚皮舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_belly_dance),
                        R.mipmap.icon_sport_belly_dance, position);
                break;
            case 80:
                //芭蕾
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_ballet),
                        R.mipmap.icon_sport_ballet, position);
                break;
            case 81:
                // 尊巴
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_zumba),
                        R.mipmap.icon_sport_zumba, position);
                break;
            case 82:
                // 拉丁舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_latin_dance),
                        R.mipmap.icon_sport_latin_dance, position);
                break;
            case 83:
                //街舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_street_dance),
                        R.mipmap.icon_sport_street_dance, position);
                break;
            case 84:
                // 民族舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_folk_dance),
                        R.mipmap.icon_sport_folk_dance, position);
                break;
            case 85:
                // 爵士舞
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_jazz_dance),
                        R.mipmap.icon_sport_jazz_dance, position);
                break;
            case 86:
                // 拳击
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_boxing),
                        R.mipmap.icon_sport_boxing, position);
                break;
            case 87:
                //角力
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_wrestling),
                        R.mipmap.icon_sport_wrestling, position);
                break;
            case 88:
                // 格斗(散打)
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_martial_arts),
                        R.mipmap.icon_sport_martial_arts, position);
                break;
            case 89:
                // 太极拳
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_tai_chi),
                        R.mipmap.icon_sport_tai_chi, position);
                break;
            case 90:
                // 泰拳
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_muay_thai),
                        R.mipmap.icon_sport_muay_thai, position);
                break;
            case 91:
                //柔道
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_judo),
                        R.mipmap.icon_sport_judo, position);
                break;
            case 92:
                // 跆拳道
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_taekwondo),
                        R.mipmap.icon_sport_taekwondo, position);
                break;
            case 93:
                // 空手道
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_karate),
                        R.mipmap.icon_sport_karate, position);
                break;
            case 94:
                // 搏击
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_kickboxing),
                        R.mipmap.icon_sport_kickboxing, position);
                break;
            case 95:
                //击剑
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_fencing),
                        R.mipmap.icon_sport_fencing, position);
                break;
            case 96:
                // 剑道
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_kendo),
                        R.mipmap.icon_sport_kendo, position);
                break;
            case 97:
                // 排球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_volleyball),
                        R.mipmap.icon_sport_volleyball, position);
                break;
            case 98:
                //垒球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_softball),
                        R.mipmap.icon_sport_softball, position);
                break;
            case 99:
                // 曲棍球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_hockey),
                        R.mipmap.icon_sport_hockey, position);
                break;
            case 100:
                // 板球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_cricket),
                        R.mipmap.icon_sport_cricket, position);
                break;
            case 101:
                // 手球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_handball),
                        R.mipmap.icon_sport_handball, position);
                break;
            case 102:
                //壁球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_squash),
                        R.mipmap.icon_sport_squash, position);
                break;
            case 103:
                // 台球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_billiards),
                        R.mipmap.icon_sport_billiards, position);
                break;
            case 104:
                // 毽球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_shuttlecock),
                        R.mipmap.icon_sport_handball, position);
                break;
            case 105:
                // 沙滩足球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_beach_soccer),
                        R.mipmap.icon_sport_beach_soccer, position);
                break;
            case 106:
                // 沙滩排球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_beach_volleyball),
                        R.mipmap.icon_sport_beach_volleyball, position);
                break;
            case 107:
                //藤球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_sepak_takraw),
                        R.mipmap.icon_sport_sepak_takraw, position);
                break;
            case 108:
                //保龄球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_bowling),
                        R.mipmap.icon_sport_bowling, position);
                break;
            case 109:
                // 滑冰
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_skating),
                        R.mipmap.icon_sport_skating, position);
                break;
            case 110:
                // 冰壶
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_curling),
                        R.mipmap.icon_sport_curling, position);
                break;
            case 111:
                //雪上项目
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_snow_sports),
                        R.mipmap.icon_sport_snow_sports, position);
                break;
            case 112:
                // 雪地摩托车
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_snowmobile),
                        R.mipmap.icon_sport_snowmobile, position);
                break;
            case 113:
                // 冰球
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_ice_hockey),
                        R.mipmap.icon_sport_ice_hockey, position);
                break;
            case 114:
                //雪车
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_bobsleigh),
                        R.mipmap.icon_sport_bobsleigh, position);
                break;
            case 115:
                // 雪橇
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_sledding),
                        R.mipmap.icon_sport_sledding, position);
                break;
            case 116:
                // 滑雪
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_skiing),
                        R.mipmap.icon_sport_skiing, position);
                break;
            case 117:
                // 射箭
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_archery),
                        R.mipmap.icon_sport_archery, position);
                break;
            case 118:
                // 飞镖
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_darts),
                        R.mipmap.icon_sport_darts, position);
                break;
            case 119:
                // 拔河
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_tug_of_war),
                        R.mipmap.icon_sport_tug_of_war, position);
                break;
            case 120:
                // 呼啦圈
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_hula_hoop),
                        R.mipmap.icon_sport_hula_hoop, position);
                break;
            case 121:
                // 放风筝
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_kite_flying),
                        R.mipmap.icon_sport_kite_flying, position);
                break;
            case 122:
                // 骑马
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_house_riding),
                        R.mipmap.icon_sport_house_riding, position);
                break;
            case 123:
                //飞盘
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_disc_sports),
                        R.mipmap.icon_sport_disc_sports, position);
                break;
            case 124:
                // 钓鱼
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_fishing),
                        R.mipmap.icon_sport_fishing, position);
                break;
            case 125:
                // 马术
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_equestrian_sports),
                        R.mipmap.icon_sport_equestrian_sports, position);
                break;

            // Code 142 gets the same label and icon as code 5, so the two codes look identical in
            // the list.
            case 142:
                // 骑行
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_ride),
                        R.mipmap.riding, position);
                break;
            // Code 140 gets the same label and icon as code 1.
            case 140:
                // 跑步
                handle2Data(holder, dataBean, mContext.getString(R.string.view_sport_ht_type_od),
                        R.mipmap.run, position);
                break;

            // Codes 3 and 141 share one branch and show the same label and icon.
            case 3:
            case 141:
                //徒步
                handle2Data(holder, dataBean, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot, position);
                break;

            // Any code not matched above is still shown, with the generic "other" label and the
            // same icon as running, so a new type from the data never leaves a row unbound.
            default:
                //其他类型
                handle2Data(holder, dataBean, mContext.getString(R.string.sport_other), R.mipmap.run, position);
                break;
        }

        // A new lambda replaces the one left on a recycled holder, so a click reports this row and
        // not one the holder showed before. The captured position is the one passed to this bind.
        holder.llDataChild.setOnClickListener(v -> {
            if (clickListener != null) {
                // getTitle() is read at click time and returns the label handle2Data stored on
                // this item just above, so the listener gets the same text the row shows.
                clickListener.clickChildDataListener(position, dataBean.getTitle());
            }
        });
    }

    /**
     * Fills every view of the row from one item, with label as its text and iconResId as its icon.
     * Every view state is set on both sides of each branch, because a holder arriving here may
     * have been showing a different row.
     */
    private void handle2Data(ChildHolder holder, SportDetailData dataBean, String label, int iconResId, int position) {
        // Storing the label as the item's title is what gives the click listener a readable sport
        // name; it is written before any view is touched.
        dataList.get(position).setTitle(label);
        holder.ivSportType.setImageResource(iconResId);
        holder.tvSportType.setText(label);
        // The stored start time is multiplied by 1000 to turn seconds into milliseconds. The L
        // suffix keeps the product in long arithmetic: for example, 1,700,000,000 seconds times
        // 1000 is far past the int limit. The result is formatted with a month-day hour:minute
        // pattern.
        String startTime = Utils.long2String(dataBean.getStartTime() * 1000L, "MM-dd HH:mm");
        holder.tvSportStartTime.setText(startTime);
        // Duration is formatted by SportUtils from the raw stored value. The same raw duration
        // also feeds the pace calculation below, so both read one unit.
        holder.tvChildSportTime.setText(SportUtils.timeConsuming(dataBean.getDuration()));
        // A distance of exactly zero selects the calorie layout, both for sessions recorded
        // without distance and for type 4 after its clear above. Any non-zero distance, including
        // a negative one, takes the distance and pace layout.
        if (dataBean.getDistance() == 0) {
            //大卡
            holder.tvChildDistance.setVisibility(View.GONE);
            holder.tvChildTemp.setVisibility(View.VISIBLE);
            // The pace view is reused for calories: its left drawable switches to the kcal icon
            // here and back to the pace icon in the other branch. Both branches set it, so a
            // recycled holder never keeps the wrong icon.
            holder.tvChildPace.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_sport_child_kcal), null, null, null);
            // The calorie value is concatenated directly with the unit string, with no separator
            // or number formatting added here.
            holder.tvChildPace.setText(dataBean.getCalories()+mContext.getString(R.string.text_kcal_one));
        } else {
            // The inverse of the zero-distance branch: distance is shown and tvChildTemp is
            // hidden, so exactly one of the two is visible after each bind.
            holder.tvChildDistance.setVisibility(View.VISIBLE);
            holder.tvChildTemp.setVisibility(View.GONE);
            holder.tvChildPace.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.pace), null, null, null);
            // distance is an int, divided by 1000 for the kilometre text below, so it is taken to
            // be in metres.
            int distance = dataBean.getDistance();
            // The pattern "0.00" always prints two decimals and at least one integer digit, so 500
            // metres shows as "0.50" and not ".5".
            DecimalFormat df = new DecimalFormat("0.00");
            // Pace is computed once from the metric distance and duration; the metric branch uses
            // it as is, and the imperial branch converts it with paceMi before use.
            int pace = SportComUtils.autoPace(distance, dataBean.getDuration());
            // Only the distance and pace text depend on the unit system; the calorie branch above
            // is the same in both.
            if (SportComUtils.isTheMetricSystem()) {
                // The cast to double before dividing avoids integer division. For example, 5234
                // gives 5.234, formatted as "5.23", and then the km unit is appended in the
                // smaller gray style by getStepString; without the cast, 5234 / 1000 would give 5.
                holder.tvChildDistance.setText(getStepString(df.format((double) distance / 1000), mContext.getString(R.string.str_sport_unit_km)));
                // Cycling sports show a speed derived from the pace instead of a per-kilometre
                // pace; other sports show pace.
                if (SportConvertUtils.isCyclingSport(dataBean.getSportType())) {
                    double runSpeed = SportComUtils.paceConvertSpeed(pace).doubleValue();
                    // The speed is appended through ordinary double-to-string concatenation, not
                    // the two-decimal format, so its digits follow Double.toString (25.0 prints as
                    // "25.0").
                    holder.tvChildPace.setText(runSpeed + mContext.getString(R.string.str_sport_unit_speed_h));
                } else {
                    // Non-cycling sports show the formatted pace, a slash, then the km unit, for
                    // example "pace/km".
                    holder.tvChildPace.setText(SportUtils.paceFormat2(pace) + "/" + mContext.getString(R.string.str_sport_unit_km));
                }
            } else {
                // The distance goes to distanctMi as a decimal string (distance + ""), still in
                // metres. It is then formatted and styled with the mile unit, the same way as the
                // metric text.
                holder.tvChildDistance.setText(getStepString(SportUtils.distantFormat(SportUtils.distanctMi(distance+"")), mContext.getString(R.string.str_sport_unit_mi)));

                // Both imperial branches below use this mile-based pace, so speed and pace stay
                // consistent with the mile distance shown.
                int miRunPace = SportComUtils.paceMi(pace);
                // Same cycling check as the metric branch, so a sport shows speed or pace the same
                // way in both unit systems.
                if (SportConvertUtils.isCyclingSport(dataBean.getSportType())) {
                    double runSpeed = SportComUtils.paceConvertSpeed(miRunPace).doubleValue();
                    holder.tvChildPace.setText(runSpeed + mContext.getString(R.string.str_sport_unit_speed_h_mi));
                } else {
                    // Non-cycling sports show the mile-based pace, a slash, then the mile unit.
                    holder.tvChildPace.setText(SportUtils.paceFormat2(miRunPace) + "/" + mContext.getString(R.string.str_sport_unit_mi));
                }
            }
        }
        // A data source of 2 shows the phone icon; every other value shows the watch icon. The GPS
        // check that follows runs last and can override both the source icon and the GPS icon.
        if (dataBean.getDataSource() == 2) {
            holder.ivSportSource.setImageResource(R.mipmap.icon_sport_phone);
        } else {
            holder.ivSportSource.setImageResource(R.mipmap.icon_sport_watch);
            // GPS visibility is set again in both branches of the next check, so the final
            // visibility is decided there, after this value is written.
            holder.ivGps.setVisibility(View.GONE);
        }
        // For GPS sports the watch icon is forced even when the source is 2, so a GPS sport never
        // shows the phone icon. Non-GPS sports keep whichever source icon was chosen above and
        // hide the GPS icon.
        if (SportConvertUtils.isGPSSport(dataBean.getSportType())) {
            holder.ivGps.setVisibility(View.VISIBLE);
            holder.ivSportSource.setImageResource(R.mipmap.icon_sport_watch);
        } else {
            holder.ivGps.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the distance text as the value plus a space at relative size 1.0, followed by the
     * unit at relative size 0.8 in color #5A5B67. Both metric and imperial distance text go
     * through it; for example, "5.23" and the km unit yield "5.23 " in full size with the unit
     * smaller and gray.
     */
    private SpannableStringBuilder getStepString(String step, String stepNum) {
        return SpannableStringUtil.create()
                .setText(step + " ")
                .setRelativeSize(1.0f)
                .setText(stepNum)
                .setRelativeSize(0.8f)
                .setTextColor(Color.parseColor("#5A5B67"))
                .build();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never calls onBindViewHolder and the
        // dataList.get call there is not reached.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Can be called before or after rows are bound, because the row click lambda reads this field
     * at click time. Passing null turns clicks off.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for a tap on a row's data area. It receives the adapter position captured when the
     * row was bound and the title handle2Data stored on that item.
     */
    public interface ClickListener {
        /**
         * sportName is the localized label chosen in the switch, including the generic "other"
         * label for unknown codes.
         */
        void clickChildDataListener(int position, String sportName);
    }

    /**
     * Caches the row's views so binding only sets values. Its fields are written once, in the
     * constructor, and read by handle2Data and the click setup in onBindViewHolder.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        ImageView ivSportType;
        ImageView ivGps;
        ImageView ivSportSource;
        TextView tvSportType;
        TextView tvSportStartTime;

        TextView tvChildDistance;
        TextView tvChildSportTime;
        TextView tvChildPace;
        TextView tvChildTemp;
        LinearLayout llDataChild;

        public ChildHolder(View view) {
            super(view);
            // Each lookup returns null if the layout passed to the adapter lacks that id; nothing
            // here checks for it, so a missing view only fails when binding uses it.
            ivSportType = view.findViewById(R.id.iv_sport_type);
            ivGps = view.findViewById(R.id.iv_gps);
            ivSportSource = view.findViewById(R.id.iv_sport_source);

            tvSportType = view.findViewById(R.id.tv_sport_type);
            tvSportStartTime = view.findViewById(R.id.tv_sport_start_time);

            tvChildDistance = view.findViewById(R.id.tv_child_distance);
            tvChildSportTime = view.findViewById(R.id.tv_child_sport_time);
            tvChildPace = view.findViewById(R.id.tv_child_pace);
            tvChildTemp = view.findViewById(R.id.tv_child_temp);

            // The click target is this container, not the whole row, so taps outside it do not
            // reach the ClickListener.
            llDataChild = view.findViewById(R.id.ll_data_child);
        }
    }
}
