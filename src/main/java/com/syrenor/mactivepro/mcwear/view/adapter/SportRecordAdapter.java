/*
 * Binds each SportVo in a list to one item_layout_sport row: it picks a label and an icon from the
 * record's numeric type, then fills in the end time, steps, duration, pace or heart rate, calories
 * and distance. Records that are not app records are decoded with a type table chosen by the watch
 * family that ProtocolUtil reports (H, HuiDing, NJY, or any other). App records use their own
 * small table, and the same number can mean different sports across these tables. convert only
 * chooses the label and the icon, and handle2Data fills every field, using the chosen icon to
 * decide between pace and heart rate. Some branches zero the step or distance fields on the
 * SportVo itself before binding, so the objects in the list are changed in place.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportVo;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds no fields of its own; the list given to the constructor is the data source, and mContext
 * is inherited from BaseQuickAdapter and used for every string lookup in convert and handle2Data.
 */
public class SportRecordAdapter extends BaseQuickAdapter<SportVo, BaseViewHolder> {
    /**
     * Every row inflates R.layout.item_layout_sport. The list reference goes straight to the base
     * class, so the SportVo objects that convert later changes in place are the same ones the
     * adapter keeps.
     */
    public SportRecordAdapter(List<SportVo> list) {
        super(R.layout.item_layout_sport, list);
    }

    /**
     * Called by BaseQuickAdapter for each bound row. The watch checks run in the order H, HuiDing,
     * NJY, so a device that matches more than one uses the first table. Every switch has a
     * default, so exactly one handle2Data call is made for each row whatever the type number is.
     */
    @Override
    protected void convert(BaseViewHolder helper, SportVo item) {
        // App records and the rest use unrelated numbering. For example, type 5 is running on an
        // H-family watch but cycling in both the NJY and the app tables, so this check must come
        // before any switch on getType.
        if (!item.isApp()) {
            // H-family codes step by 4 from 1 up to 49, plus 69 and 85. Every other value,
            // including the gaps between them such as 2 or 50, falls through to the default label.
            if (ProtocolUtil.getInstance().isWatchForH()) {
                switch (item.getType()) {
                    case 1://骑车
                        // Type 1 is cycling in this table, but running in the NJY and app tables;
                        // only the branch taken above keeps the two apart.
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ride), R.mipmap.riding);
                        break;
                    case 5://跑步
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_od), R.mipmap.run);
                        break;
                    case 9://户内跑步
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_id), R.mipmap.treadmill);
                        break;
                    // Types 5 (running) and 13 (walking) matter again at the end of handle2Data,
                    // where they are the only H-family types for which hideNoStep is true.
                    case 13://步行
                        handle2Data(helper, item, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot);
                        break;
                    case 17://登山
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_climb), R.mipmap.mountaineering);
                        break;
                    case 21://篮球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_bb), R.mipmap.basketball);
                        break;
                    case 25://游泳
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_swim), R.mipmap.swimming);
                        break;
                    case 29://羽毛球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_badminton), R.mipmap.badminton);
                        break;
                    case 33://足球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_football), R.mipmap.football);
                        break;
                    case 37://椭圆机
                        // The elliptical trainer reuses the treadmill icon. Because handle2Data
                        // treats the treadmill icon as a pace sport, this row shows a pace value
                        // rather than heart rate.
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_elliptical_trainer), R.mipmap.treadmill);
                        break;
                    // Yoga records have their distance string and step count zeroed on the shared
                    // list object before binding. The zeroed values stay on the object, so every
                    // later bind of this row shows 0 steps too.
                    case 41://瑜伽
                        item.setDistance("0");//设置距离为0
                        item.setStep(0);//设置步数为0
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_yoga), R.mipmap.yoga);
                        break;
                    case 45://乒乓球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ping_pong), R.mipmap.table_tennis);
                        break;
                    case 49://跳绳
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_rope_skipping), R.mipmap.rope_skipping);
                        break;
                    case 69://网球
                        handle2Data(helper, item, mContext.getString(R.string.title_tennis), R.mipmap.tennis);
                        break;
                    case 85://举重
                        handle2Data(helper, item, mContext.getString(R.string.title_weightlifting), R.mipmap.weightlifting);
                        break;

                    // Unknown H codes get the generic label with the run icon. The run icon also
                    // sends them into the pace branch of handle2Data, not the heart-rate branch.
                    default:
                        handle2Data(helper, item, mContext.getString(R.string.sport_other), R.mipmap.run);
                        break;
                }
            } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                // HuiDing codes are zero-based and run without gaps from 0x00 to 0x0c, so 0x00 is
                // badminton and 0x06 is running here, unlike in either of the other watch tables.
                switch (item.getType()) {
                    //0x00 羽毛球, 0x01 篮球, 0x02 登山, 0x03 骑车,0x04 足球,0x05 乒乓球,0x06 跑步,
                    //0x07 跳绳,0x08 游泳,0x09 网球, 0xa 步行, 0xb 举重，0xc 瑜伽；
                    case 0x00://羽毛球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_badminton), R.mipmap.badminton);
                        break;
                    case 0x01://篮球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_bb), R.mipmap.basketball);
                        break;
                    case 0x02://登山
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_climb), R.mipmap.mountaineering);
                        break;
                    case 0x03://骑车
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ride), R.mipmap.riding);
                        break;
                    case 0x04://足球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_football), R.mipmap.football);
                        break;
                    case 0x05://乒乓球
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ping_pong), R.mipmap.table_tennis);
                        break;
                    // Of the HuiDing codes, only 0x03, 0x06 and 0x0a carry an icon that
                    // handle2Data treats as a pace sport. The rest, yoga included, show heart
                    // rate; the default also shows pace because it uses the run icon.
                    case 0x06://跑步
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_od), R.mipmap.run);
                        break;
                    case 0x07://跳绳
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_rope_skipping), R.mipmap.rope_skipping);
                        break;
                    case 0x08://游泳
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_swim), R.mipmap.swimming);
                        break;
                    case 0x09://网球
                        handle2Data(helper, item, mContext.getString(R.string.title_tennis), R.mipmap.tennis);
                        break;
                    case 0x0a://步行
                        handle2Data(helper, item, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot);
                        break;
                    case 0x0b://举重
                        handle2Data(helper, item, mContext.getString(R.string.title_weightlifting), R.mipmap.weightlifting);
                        break;
                    // Same in-place zeroing as the H-family yoga case, done before handle2Data
                    // reads getStep for the step label.
                    case 0x0c://瑜伽
                        item.setDistance("0");//设置距离为0
                        item.setStep(0);//设置步数为0
                        handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_yoga), R.mipmap.yoga);
                        break;
                    // Any HuiDing value above 0x0c lands here and is shown with the generic label
                    // and the run icon.
                    default:
                        handle2Data(helper, item, mContext.getString(R.string.sport_other), R.mipmap.run);
                        break;
                }
            } else {
                // NJY codes run from 1 to 126 with no case for 16. So 16, 0, negative values and
                // anything above 126 all reach the default label.
                if (ProtocolUtil.getInstance().isNJYWatch()) {
                    switch (item.getType()) {
                        case 1://跑步
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_od), R.mipmap.run);
                            break;
                        // Indoor running uses the treadmill icon and so shows pace. In this table
                        // only codes 1, 2, 3 and 5 (and the default) reach the pace branch of
                        // handle2Data.
                        case 2://户内跑步
                            handle2Data(helper, item, mContext.getString(R.string.title_innerrun), R.mipmap.treadmill);
                            break;
                        case 3://步行
                            handle2Data(helper, item, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot);
                            break;
                        case 4://瑜伽
                            item.setDistance("0");//设置距离为0
                            item.setStep(0);//设置步数为0
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_yoga), R.mipmap.yoga);
                            break;
                        case 5://骑车
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ride), R.mipmap.riding);
                            break;
                        case 6://登山
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_climb), R.mipmap.mountaineering);
                            break;
                        case 7://乒乓球
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_ping_pong), R.mipmap.table_tennis);
                            break;
                        case 8://羽毛球
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_badminton), R.mipmap.badminton);
                            break;
                        case 9://篮球
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_bb), R.mipmap.basketball);
                            break;
                        case 10://足球
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_football), R.mipmap.football);
                            break;

                        case 11://跳绳
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_rope_skipping), R.mipmap.rope_skipping);
                            break;
                        case 12://游泳
                            handle2Data(helper, item, mContext.getString(R.string.view_sport_ht_type_swim), R.mipmap.swimming);
                            break;
                        case 13://网球
                            handle2Data(helper, item, mContext.getString(R.string.title_tennis), R.mipmap.tennis);
                            break;
                        case 14://举重
                            handle2Data(helper, item, mContext.getString(R.string.title_weightlifting), R.mipmap.weightlifting);
                            break;
                        // Marathon uses its own icon instead of R.mipmap.run, so its row shows
                        // heart rate rather than pace, as do trail running, hiking and indoor walk
                        // further down.
                        case 15://马拉松
                            handle2Data(helper, item, mContext.getString(R.string.title_marathon), R.mipmap.icon_sport_marathon);
                            break;
                        case 17://田径
                            handle2Data(helper, item, mContext.getString(R.string.sport_track_and_field), R.mipmap.icon_sport_track_and_field);
                            break;
                        case 18://橄榄球
                            handle2Data(helper, item, mContext.getString(R.string.sport_rugby), R.mipmap.icon_sport_rugby);
                            break;
                        case 19://高尔夫球
                            handle2Data(helper, item, mContext.getString(R.string.sport_golf), R.mipmap.icon_sport_golf);
                            break;
                        case 20://健身
                            handle2Data(helper, item, mContext.getString(R.string.sport_fitness), R.mipmap.icon_sport_finswimming);
                            break;
                        case 21://舞蹈
                            handle2Data(helper, item, mContext.getString(R.string.sport_dance), R.mipmap.icon_sport_dance);
                            break;
                        case 22://棒球
                            handle2Data(helper, item, mContext.getString(R.string.sport_baseball), R.mipmap.icon_sport_baseball);
                            break;
                        case 23://椭圆机
                            handle2Data(helper, item, mContext.getString(R.string.sport_elliptical), R.mipmap.icon_sport_elliptical);
                            break;
                        case 24://动感单车
                            handle2Data(helper, item, mContext.getString(R.string.sport_indoor_cycle), R.mipmap.icon_sport_indoor_cycle);
                            break;
                        case 25://自由训练
                            handle2Data(helper, item, mContext.getString(R.string.sport_free_training), R.mipmap.icon_sport_free_training);
                            break;
                        case 26://划船机
                            handle2Data(helper, item, mContext.getString(R.string.sport_rower), R.mipmap.icon_sport_rower);
                            break;
                        case 27://帆船
                            handle2Data(helper, item, mContext.getString(R.string.sport_sailing), R.mipmap.icon_sport_sailing);
                            break;
                        case 28://水球
                            handle2Data(helper, item, mContext.getString(R.string.sport_water_polo), R.mipmap.icon_sport_water_polo);
                            break;
                        case 29://水上运动
                            handle2Data(helper, item, mContext.getString(R.string.sport_water_sports), R.mipmap.icon_sport_water_sports);
                            break;
                        case 30://桨板运动
                            handle2Data(helper, item, mContext.getString(R.string.sport_paddle_boarding), R.mipmap.icon_sport_paddle_boarding);
                            break;
                        case 31://滑水
                            handle2Data(helper, item, mContext.getString(R.string.sport_water_skiing), R.mipmap.icon_sport_water_skiing);
                            break;
                        case 32://划桨运动
                            handle2Data(helper, item, mContext.getString(R.string.sport_padding), R.mipmap.icon_sport_padding);
                            break;
                        case 33://漂流
                            handle2Data(helper, item, mContext.getString(R.string.sport_rafting), R.mipmap.icon_sport_rafting);
                            break;
                        case 34://赛艇
                            handle2Data(helper, item, mContext.getString(R.string.sport_rowing), R.mipmap.icon_sport_rowing);
                            break;
                        case 35://摩托艇
                            handle2Data(helper, item, mContext.getString(R.string.sport_powerboating), R.mipmap.icon_sport_powerboating);
                            break;
                        case 36://蹼泳
                            handle2Data(helper, item, mContext.getString(R.string.sport_finswimming), R.mipmap.icon_sport_finswimming);
                            break;
                        case 37://潜水
                            handle2Data(helper, item, mContext.getString(R.string.sport_diving), R.mipmap.icon_sport_diving);
                            break;
                        case 38://花样游泳
                            handle2Data(helper, item, mContext.getString(R.string.sport_artistic_swimming), R.mipmap.icon_sport_artistic_swimming);
                            break;
                        case 39://浮潜
                            handle2Data(helper, item, mContext.getString(R.string.sport_snorkeling), R.mipmap.icon_sport_snorkeling);
                            break;
                        case 40://冲浪
                            handle2Data(helper, item, mContext.getString(R.string.sport_surfing), R.mipmap.icon_sport_surfing);
                            break;
                        case 41://公开水域游泳
                            handle2Data(helper, item, mContext.getString(R.string.sport_open_water_swim), R.mipmap.icon_sport_open_water_swim);
                            break;
                        case 42://攀岩
                            handle2Data(helper, item, mContext.getString(R.string.sport_climbing), R.mipmap.icon_sport_climbing);
                            break;
                        case 43://滑板运动
                            handle2Data(helper, item, mContext.getString(R.string.sport_skateboarding), R.mipmap.icon_sport_skateboarding);
                            break;
                        case 44://轮滑运动
                            handle2Data(helper, item, mContext.getString(R.string.sport_roller_skating), R.mipmap.icon_sport_roller_skating);
                            break;
                        case 45:
                            handle2Data(helper, item, mContext.getString(R.string.sport_parkour), R.mipmap.icon_sport_parkour);
                            break;
                        case 46:
                            handle2Data(helper, item, mContext.getString(R.string.sport_atv), R.mipmap.icon_sport_atv);
                            break;
                        case 47:
                            handle2Data(helper, item, mContext.getString(R.string.sport_paragliding), R.mipmap.icon_sport_paragliding);
                            break;
                        case 48:
                            handle2Data(helper, item, mContext.getString(R.string.sport_trail_running), R.mipmap.icon_sport_trail_running);
                            break;
                        // Codes 48 and 49 bind the same label and icon, so these two types look
                        // identical in the list.
                        case 49:
                            handle2Data(helper, item, mContext.getString(R.string.sport_trail_running), R.mipmap.icon_sport_trail_running);
                            break;
                        case 50:
                            handle2Data(helper, item, mContext.getString(R.string.sport_hiking), R.mipmap.icon_sport_hiking);
                            break;
                        case 51:
                            handle2Data(helper, item, mContext.getString(R.string.sport_kabaddi), R.mipmap.icon_sport_kabaddi);
                            break;
                        case 52:
                            handle2Data(helper, item, mContext.getString(R.string.sport_step_training), R.mipmap.icon_sport_step_training);
                            break;
                        case 53:
                            handle2Data(helper, item, mContext.getString(R.string.sport_stairs), R.mipmap.icon_sport_stairs);
                            break;
                        case 54:
                            handle2Data(helper, item, mContext.getString(R.string.sport_stair_stepper), R.mipmap.icon_sport_stair_stepper);
                            break;
                        case 55:
                            handle2Data(helper, item, mContext.getString(R.string.sport_core_training), R.mipmap.icon_sport_core_training);
                            break;
                        case 56:
                            handle2Data(helper, item, mContext.getString(R.string.sport_flexibility), R.mipmap.icon_sport_flexibility);
                            break;
                        case 57:
                            handle2Data(helper, item, mContext.getString(R.string.sport_pilates), R.mipmap.icon_sport_pilates);
                            break;
                        case 58:
                            handle2Data(helper, item, mContext.getString(R.string.sport_gymnastics), R.mipmap.icon_sport_gymnastics);
                            break;
                        case 59:
                            handle2Data(helper, item, mContext.getString(R.string.sport_stretching), R.mipmap.icon_sport_stretching);
                            break;
                        case 60:
                            handle2Data(helper, item, mContext.getString(R.string.sport_strength), R.mipmap.icon_sport_strength);
                            break;
                        case 61:
                            handle2Data(helper, item, mContext.getString(R.string.sport_cross_training), R.mipmap.icon_sport_cross_training);
                            break;
                        case 62:
                            handle2Data(helper, item, mContext.getString(R.string.sport_aerobics), R.mipmap.icon_sport_aerobics);
                            break;
                        case 63:
                            handle2Data(helper, item, mContext.getString(R.string.sport_physical_training), R.mipmap.icon_sport_physical_training);
                            break;
                        case 64:
                            handle2Data(helper, item, mContext.getString(R.string.sport_wall_ball), R.mipmap.icon_sport_wall_ball);
                            break;
                        case 65:
                            handle2Data(helper, item, mContext.getString(R.string.sport_dumbbells), R.mipmap.icon_sport_dumbbells);
                            break;
                        case 66:
                            handle2Data(helper, item, mContext.getString(R.string.sport_barbell), R.mipmap.icon_sport_barbell);
                            break;
                        case 67:
                            handle2Data(helper, item, mContext.getString(R.string.sport_deadlift), R.mipmap.icon_sport_deadlift);
                            break;
                        case 68:
                            handle2Data(helper, item, mContext.getString(R.string.sport_upper_body), R.mipmap.icon_sport_upper_body);
                            break;
                        case 69:
                            handle2Data(helper, item, mContext.getString(R.string.sport_sit_ups), R.mipmap.icon_sport_sit_ups);
                            break;
                        case 70:
                            handle2Data(helper, item, mContext.getString(R.string.sport_functional_training), R.mipmap.icon_sport_functional_training);
                            break;
                        case 71:
                            handle2Data(helper, item, mContext.getString(R.string.sport_burpee), R.mipmap.icon_sport_burpee);
                            break;
                        case 72:
                            handle2Data(helper, item, mContext.getString(R.string.sport_back), R.mipmap.icon_sport_back);
                            break;
                        case 73:
                            handle2Data(helper, item, mContext.getString(R.string.sport_lower_body), R.mipmap.icon_sport_lower_body);
                            break;
                        case 74:
                            handle2Data(helper, item, mContext.getString(R.string.sport_abs), R.mipmap.icon_sport_abs);
                            break;
                        case 75:
                            handle2Data(helper, item, mContext.getString(R.string.sport_hiit), R.mipmap.icon_sport_hiit);
                            break;
                        case 76:
                            handle2Data(helper, item, mContext.getString(R.string.sport_indoor_walk), R.mipmap.icon_sport_indoor_walk);
                            break;
                        case 77:
                            handle2Data(helper, item, mContext.getString(R.string.sport_auto_racing), R.mipmap.icon_sport_auto_racing);
                            break;
                        case 78:
                            handle2Data(helper, item, mContext.getString(R.string.sport_social_dance), R.mipmap.icon_sport_social_dance);
                            break;
                        case 79:
                            handle2Data(helper, item, mContext.getString(R.string.sport_belly_dance), R.mipmap.icon_sport_belly_dance);
                            break;
                        case 80:
                            handle2Data(helper, item, mContext.getString(R.string.sport_ballet), R.mipmap.icon_sport_ballet);
                            break;
                        case 81:
                            handle2Data(helper, item, mContext.getString(R.string.sport_zumba), R.mipmap.icon_sport_zumba);
                            break;
                        case 82:
                            handle2Data(helper, item, mContext.getString(R.string.sport_latin_dance), R.mipmap.icon_sport_latin_dance);
                            break;
                        case 83:
                            handle2Data(helper, item, mContext.getString(R.string.sport_street_dance), R.mipmap.icon_sport_street_dance);
                            break;
                        case 84:
                            handle2Data(helper, item, mContext.getString(R.string.sport_folk_dance), R.mipmap.icon_sport_folk_dance);
                            break;
                        case 85:
                            handle2Data(helper, item, mContext.getString(R.string.sport_jazz_dance), R.mipmap.icon_sport_jazz_dance);
                            break;
                        case 86:
                            handle2Data(helper, item, mContext.getString(R.string.sport_boxing), R.mipmap.icon_sport_boxing);
                            break;
                        case 87:
                            handle2Data(helper, item, mContext.getString(R.string.sport_wrestling), R.mipmap.icon_sport_wrestling);
                            break;
                        case 88:
                            handle2Data(helper, item, mContext.getString(R.string.sport_martial_arts), R.mipmap.icon_sport_martial_arts);
                            break;
                        case 89:
                            handle2Data(helper, item, mContext.getString(R.string.sport_tai_chi), R.mipmap.icon_sport_tai_chi);
                            break;
                        case 90:
                            handle2Data(helper, item, mContext.getString(R.string.sport_muay_thai), R.mipmap.icon_sport_muay_thai);
                            break;
                        case 91:
                            handle2Data(helper, item, mContext.getString(R.string.sport_judo), R.mipmap.icon_sport_judo);
                            break;
                        case 92:
                            handle2Data(helper, item, mContext.getString(R.string.sport_taekwondo), R.mipmap.icon_sport_taekwondo);
                            break;
                        case 93:
                            handle2Data(helper, item, mContext.getString(R.string.sport_karate), R.mipmap.icon_sport_karate);
                            break;
                        case 94:
                            handle2Data(helper, item, mContext.getString(R.string.sport_kickboxing), R.mipmap.icon_sport_kickboxing);
                            break;
                        case 95:
                            handle2Data(helper, item, mContext.getString(R.string.sport_fencing), R.mipmap.icon_sport_fencing);
                            break;
                        case 96:
                            handle2Data(helper, item, mContext.getString(R.string.sport_kendo), R.mipmap.icon_sport_kendo);
                            break;
                        case 97:
                            handle2Data(helper, item, mContext.getString(R.string.sport_volleyball), R.mipmap.icon_sport_volleyball);
                            break;
                        case 98:
                            handle2Data(helper, item, mContext.getString(R.string.sport_softball), R.mipmap.icon_sport_softball);
                            break;
                        case 99:
                            handle2Data(helper, item, mContext.getString(R.string.sport_hockey), R.mipmap.icon_sport_hockey);
                            break;
                        case 100:
                            handle2Data(helper, item, mContext.getString(R.string.sport_cricket), R.mipmap.icon_sport_cricket);
                            break;
                        case 101:
                            handle2Data(helper, item, mContext.getString(R.string.sport_handball), R.mipmap.icon_sport_handball);
                            break;
                        case 102:
                            handle2Data(helper, item, mContext.getString(R.string.sport_squash), R.mipmap.icon_sport_squash);
                            break;
                        case 103:
                            handle2Data(helper, item, mContext.getString(R.string.sport_billiards), R.mipmap.icon_sport_billiards);
                            break;
                        case 104:
                            handle2Data(helper, item, mContext.getString(R.string.sport_shuttlecock), R.mipmap.icon_sport_handball);
                            break;
                        case 105:
                            handle2Data(helper, item, mContext.getString(R.string.sport_beach_soccer), R.mipmap.icon_sport_beach_soccer);
                            break;
                        case 106:
                            handle2Data(helper, item, mContext.getString(R.string.sport_beach_volleyball), R.mipmap.icon_sport_beach_volleyball);
                            break;
                        case 107:
                            handle2Data(helper, item, mContext.getString(R.string.sport_sepak_takraw), R.mipmap.icon_sport_sepak_takraw);
                            break;
                        case 108:
                            handle2Data(helper, item, mContext.getString(R.string.sport_bowling), R.mipmap.icon_sport_bowling);
                            break;
                        case 109:
                            handle2Data(helper, item, mContext.getString(R.string.sport_skating), R.mipmap.icon_sport_skating);
                            break;
                        case 110:
                            handle2Data(helper, item, mContext.getString(R.string.sport_curling), R.mipmap.icon_sport_curling);
                            break;
                        case 111:
                            handle2Data(helper, item, mContext.getString(R.string.sport_snow_sports), R.mipmap.icon_sport_snow_sports);
                            break;
                        case 112:
                            handle2Data(helper, item, mContext.getString(R.string.sport_snowmobile), R.mipmap.icon_sport_snowmobile);
                            break;
                        case 113:
                            handle2Data(helper, item, mContext.getString(R.string.sport_ice_hockey), R.mipmap.icon_sport_ice_hockey);
                            break;
                        case 114:
                            handle2Data(helper, item, mContext.getString(R.string.sport_bobsleigh), R.mipmap.icon_sport_bobsleigh);
                            break;
                        case 115:
                            handle2Data(helper, item, mContext.getString(R.string.sport_sledding), R.mipmap.icon_sport_sledding);
                            break;
                        case 116:
                            handle2Data(helper, item, mContext.getString(R.string.sport_skiing), R.mipmap.icon_sport_skiing);
                            break;
                        case 117:
                            handle2Data(helper, item, mContext.getString(R.string.sport_archery), R.mipmap.icon_sport_archery);
                            break;
                        case 118:
                            handle2Data(helper, item, mContext.getString(R.string.sport_darts), R.mipmap.icon_sport_darts);
                            break;
                        case 119:
                            handle2Data(helper, item, mContext.getString(R.string.sport_tug_of_war), R.mipmap.icon_sport_tug_of_war);
                            break;
                        case 120:
                            handle2Data(helper, item, mContext.getString(R.string.sport_hula_hoop), R.mipmap.icon_sport_hula_hoop);
                            break;
                        case 121:
                            handle2Data(helper, item, mContext.getString(R.string.sport_kite_flying), R.mipmap.icon_sport_kite_flying);
                            break;
                        case 122:
                            handle2Data(helper, item, mContext.getString(R.string.sport_house_riding), R.mipmap.icon_sport_house_riding);
                            break;
                        case 123:
                            handle2Data(helper, item, mContext.getString(R.string.sport_disc_sports), R.mipmap.icon_sport_disc_sports);
                            break;
                        case 124:
                            handle2Data(helper, item, mContext.getString(R.string.sport_fishing), R.mipmap.icon_sport_fishing);
                            break;
                        case 125:
                            handle2Data(helper, item, mContext.getString(R.string.sport_equestrian_sports), R.mipmap.icon_sport_equestrian_sports);
                            break;
                        case 126:
                            // Code 126 binds the same label and icon as code 17, so the two look
                            // identical in the list.
                            handle2Data(helper, item, mContext.getString(R.string.sport_track_and_field), R.mipmap.icon_sport_track_and_field);
                            break;

                        // The fallback for NJY codes outside 1 to 126 and for 16: the generic
                        // label with the run icon, and therefore the pace branch.
                        default:
                            handle2Data(helper, item, mContext.getString(R.string.sport_other), R.mipmap.run);
                            break;
                    }
                } else {
                    // Watches outside the three named families have only one known type. Type 1 is
                    // labeled with title_run, and every other value gets the generic label; both
                    // use the run icon and therefore show pace.
                    switch (item.getType()) {
                        case 1://跑步
                            handle2Data(helper, item, mContext.getResources().getString(R.string.title_run), R.mipmap.run);
                            break;
                        default:
                            handle2Data(helper, item, mContext.getResources().getString(R.string.sport_other), R.mipmap.run);
                            break;
                    }
                }

            }

        } else {
            // App records use codes 1 to 5 and 140 to 142. Codes 140, 141 and 142 repeat the label
            // and icon of 1, 3 and 5, including the step reset for cycling.
            switch (item.getType()) {
                case 1://跑步
                    handle2Data(helper, item, mContext.getString(R.string.title_outrun), R.mipmap.run);
                    break;
                case 2://户内跑步
                    handle2Data(helper, item, mContext.getString(R.string.title_innerrun), R.mipmap.treadmill);
                    break;
                case 3://步行
                    handle2Data(helper, item, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot);
                    break;
                // App yoga, unlike watch yoga, keeps its recorded steps and distance. Its yoga
                // icon still sends it to the heart-rate branch of handle2Data.
                case 4://瑜伽
                    handle2Data(helper, item, mContext.getString(R.string.title_yoga), R.mipmap.yoga);
                    break;
                // Cycling steps are cleared on the item before binding, so the row reads 0 steps;
                // the distance is left as recorded.
                case 5://骑车
                    item.setStep(0);//设置步数为0
                    handle2Data(helper, item, mContext.getString(R.string.title_riding), R.mipmap.riding);
                    break;
                case 140://跑步
                    handle2Data(helper, item, mContext.getString(R.string.title_outrun), R.mipmap.run);
                    break;
                case 141://步行
                    handle2Data(helper, item, mContext.getString(R.string.title_on_foot), R.mipmap.onfoot);
                    break;
                case 142://骑车
                    item.setStep(0);//设置步数为0
                    handle2Data(helper, item, mContext.getString(R.string.title_riding), R.mipmap.riding);
                    break;
                // Unrecognized app types are shown as outdoor running with the run icon, not with
                // the generic label that watch records fall back to.
                default:
                    handle2Data(helper, item, mContext.getString(R.string.title_outrun), R.mipmap.run);
                    break;
            }
        }
    }


    private void handleData(BaseViewHolder helper, SportVo item, String type, int resId) {
        helper.setText(R.id.tv_sporttype, type);
        helper.setImageResource(R.id.iv_sporttype, resId);

    }

    /**
     * Fills every view of one row from item, with type and resId already chosen by convert. resId
     * decides pace against heart rate, so an icon change in convert also changes which figure the
     * row shows. The duration and distribution strings are parsed as numbers, so a null or
     * non-numeric value throws NumberFormatException and aborts the bind.
     */
    private void handle2Data(BaseViewHolder helper, SportVo item, String type, int resId) {
        helper.setText(R.id.tv_sporttype, type);
        helper.setImageResource(R.id.iv_sporttype, resId);
        // The time label is the end of the session, not the start. The duration string is parsed
        // as a long, multiplied by 1000 and added to the start stamp from dateToStamp; with a
        // duration of "2700" the stamp grows by 2,700,000 before it is formatted as yyyy-MM-dd
        // HH:mm.
        helper.setText(R.id.tv_sport_time, Utils.long2String(Utils.dateToStamp(item.getStartTime()) + (Long.parseLong(item.getDuration()) * 1000), "yyyy-MM-dd HH:mm"));
        // Shown as a plain integer. For watch yoga records and app cycling records, convert has
        // already set this to 0.
        helper.setText(R.id.tv_item_step, item.getStep() + "");
        // The same duration string is parsed again, this time as an int, and passed to
        // timeConsuming for the elapsed-time label.
        helper.setText(R.id.tv_sporttime, SportUtils.timeConsuming(Integer.valueOf(item.getDuration())));
        // GPS icon visibility depends only on the raw type number. Whether the record is from the
        // app, or which watch table decoded it, plays no part here.
        helper.setVisible(R.id.iv_gps, SportConvertUtils.isGPSSport(item.getType()));

        // This runs before both Integer parses of distribution below. Together with the next check
        // it turns empty and null into "0" on the item itself, but any other non-numeric text
        // would still throw.
        if (item.getDistribution() != null && item.getDistribution().equals("")) {//空值按0处理
            item.setDistribution("0");
        }
        if (item.getDistribution() == null) {
            item.setDistribution("0");
        }
        //跑步/步行/骑行类显示配速或速度,其余运动显示心率
        if (resId == R.mipmap.run || resId == R.mipmap.treadmill || resId == R.mipmap.onfoot || resId == R.mipmap.riding) {
            // Only app records whose type SportConvertUtils reports as cycling show a speed,
            // converted from distribution by paceConvertSpeed. It is printed through
            // String.valueOf of a double, so it keeps whatever decimals that value has.
            if (item.isApp() && SportConvertUtils.isCyclingSport(item.getType())) {
                helper.setText(R.id.tv_pace, String.valueOf(SportComUtils.paceConvertSpeed(Integer.parseInt(item.getDistribution())).doubleValue()));
            } else {
                // Watch records, and app records that are not cycling, show distribution formatted
                // as a pace by paceFormat2.
                helper.setText(R.id.tv_pace, SportUtils.paceFormat2(Integer.valueOf(item.getDistribution())));
            }
        } else {
            // Sports without a pace icon swap the pace icon for the ECG icon and show heart rate
            // with a bpm suffix directly after the number.
            helper.setImageResource(R.id.iv_pace, R.mipmap.icon_ecg);
            helper.setText(R.id.tv_pace, item.getHeartrate() + "bpm");
        }
        // Calories pass through Integer.valueOf and are followed directly by the localized kcal
        // string, with no space in between.
        helper.setText(R.id.tv_calorie, Integer.valueOf(item.getCalorie()) + mContext.getResources().getString(R.string.text_kcal_one));


        // The metre count from getDistanceUnitM feeds both unit branches below.
        int distanceUnitM = item.getDistanceUnitM();
        // The pattern "0.00" always prints two decimals and at least one integer digit: 5234 m
        // becomes 5.234 and prints as 5.23km, and 0 m prints as 0.00km.
        DecimalFormat df = new DecimalFormat("0.00");
        // The unit system is read at bind time, so a change of that setting shows up on rows as
        // they are rebound.
        if (SportComUtils.isTheMetricSystem()) {
            helper.setText(R.id.tv_distance, df.format(distanceUnitM / 1000d) + "km");
        } else {
            // Imperial distance goes through distantFormat and then distanctMi before the same
            // two-decimal format is applied, followed by an mi suffix.
            helper.setText(R.id.tv_distance, df.format(SportUtils.distanctMi(SportUtils.distantFormat(distanceUnitM))) + "mi");
        }

        if (!item.isApp()) {
            // hideNoStep is true for every watch that is not in the H family, and for H-family
            // types 5 and 13; it is false for all other H-family types. The flag is passed as the
            // boolean of setGone, which sets lin_no_step's visibility.
            boolean hideNoStep = !ProtocolUtil.getInstance().isWatchForH() || item.getType() == 5 || item.getType() == 13;
            helper.setGone(R.id.lin_no_step, hideNoStep);
        }
    }

    /**
     * Position 0 maps to -2, position 1 to -3, and so on, so every valid position gives a negative
     * value.
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same row.
        // iv_pace is set only in the heart-rate branch, and lin_no_step only for watch records.
        // With shared view types, those values would carry over into other rows. The value is kept
        // below -1 so it never equals the header, loading, footer or empty view types.
        return -position - 2;
    }
}
