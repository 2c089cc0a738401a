/*
 * Turns a sport key string into display text for the UI. changeLanByKey matches the key against a
 * fixed list of string literals and reads the matching string resource through the caller's
 * Context, so the text comes back in the language that Context's resources are set to. Keys for
 * single activities (starting with sport_) and group headings (such as water_sports or popular)
 * are both handled. The class keeps no state of its own: the singleton accessor only hands out one
 * shared object, and every call does a fresh resource lookup.
 */
package com.syrenor.mactivepro.mcwear.view.utils;

import android.content.Context;

import com.syrenor.mactivepro.R;

/**
 * Holds only the shared instance and no other fields, so no call depends on an earlier one and any
 * thread sees the same behaviour.
 */
public class TsSportLanguageUtils {
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * object to threads that read it without taking the lock.
     */
    private static volatile TsSportLanguageUtils instance;

    /**
     * Creates the single instance on first use. The outer null check skips the lock once the
     * object exists, and the second check inside the class-level lock stops two threads that both
     * saw null from each creating one. Later calls return the same object without synchronizing.
     */
    public static TsSportLanguageUtils getInstance() {
        if (instance == null) {
            synchronized (TsSportLanguageUtils.class) {
                if (instance == null) {
                    instance = new TsSportLanguageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 翻译运动数据
     */
    public String changeLanByKey(String name, Context mContext) {
        // Every case below and the default assign this variable, so Java's definite-assignment
        // check accepts the final return; a new branch that forgot the assignment would be
        // rejected at compile time.
        String sportTitle;
        // A String switch compares with equals after hashing, so matching is exact and
        // case-sensitive: "sport_run" matches, but "Sport_Run" or " sport_run" falls to the
        // default. A null name throws NullPointerException here, before any resource is read. Java
        // forbids two identical case labels, so adding a key that already appears fails to compile
        // instead of hiding the first one.
        switch (name) {
            // Keys without the sport_ prefix name a group rather than a single activity and read
            // the ts_sport_ family of resources. This is the first of them; winter_sports,
            // ball_sports, water_sports, popular, trainings, recreational_sports, dance and
            // combat_sports follow below.
            case "outdoor_activities"://户外活动
                // Every case reads through getResources() on the passed Context, so mContext must
                // be non-null; a null Context throws NullPointerException in whichever branch the
                // key selects, the default included.
                sportTitle = mContext.getResources().getString(R.string.ts_sport_outdoor);
                // Every case ends in break. Dropping one would let control fall into the next
                // case, whose assignment overwrites this title, so the key would show the next
                // sport's name with no error.
                break;
            // Most sport_ keys read the resource with exactly the same name, as here: the key
            // sport_stairs gives R.string.sport_stairs. The exceptions read title_ or
            // view_sport_ht_type_ resources instead, and those are the ones to look up when
            // renaming strings.
            case "sport_stairs"://爬楼
                sportTitle = mContext.getResources().getString(R.string.sport_stairs);
                break;
            case "sport_kendo"://剑道
                sportTitle = mContext.getResources().getString(R.string.sport_kendo);
                break;
            case "sport_diving"://潜水
                sportTitle = mContext.getResources().getString(R.string.sport_diving);
                break;
            case "sport_rower"://赛艇
                sportTitle = mContext.getResources().getString(R.string.sport_rower);
                break;
            case "sport_belly_dance"://肚皮舞
                sportTitle = mContext.getResources().getString(R.string.sport_belly_dance);
                break;
            case "sport_rugby"://橄榄球
                sportTitle = mContext.getResources().getString(R.string.sport_rugby);
                break;
            case "sport_skating"://滑冰
                sportTitle = mContext.getResources().getString(R.string.sport_skating);
                break;
            case "sport_artistic_swimming"://花样游泳
                sportTitle = mContext.getResources().getString(R.string.sport_artistic_swimming);
                break;
            case "sport_back"://背
                sportTitle = mContext.getResources().getString(R.string.sport_back);
                break;
            case "sport_indoor_cycle"://室内骑行
                sportTitle = mContext.getResources().getString(R.string.sport_indoor_cycle);
                break;
            case "winter_sports"://冬季运动
                sportTitle = mContext.getResources().getString(R.string.ts_sport_winter);
                break;
            // sport_yoga is one of the keys whose resource name differs from the key: it reads
            // title_yoga rather than a resource named sport_yoga.
            case "sport_yoga"://瑜伽
                sportTitle = mContext.getResources().getString(R.string.title_yoga);
                break;
            case "sport_stretching"://拉伸
                sportTitle = mContext.getResources().getString(R.string.sport_stretching);
                break;
            // ball_sports is a group heading that reads ts_sport_ball. It is a separate key from
            // any single ball game, such as sport_volleyball further down.
            case "ball_sports"://球类
                sportTitle = mContext.getResources().getString(R.string.ts_sport_ball);
                break;
            case "sport_boxing"://拳击
                sportTitle = mContext.getResources().getString(R.string.sport_boxing);
                break;
            case "sport_climbing"://攀岩
                sportTitle = mContext.getResources().getString(R.string.sport_climbing);
                break;
            // sport_tennis reads title_tennis. Table tennis uses the separate key sport_pingpang,
            // which reads title_table_tennis, so the two keys never share a title.
            case "sport_tennis"://网球
                sportTitle = mContext.getResources().getString(R.string.title_tennis);
                break;
            case "sport_beach_soccer"://沙滩足球
                sportTitle = mContext.getResources().getString(R.string.sport_beach_soccer);
                break;
            case "sport_bowling"://保龄球
                sportTitle = mContext.getResources().getString(R.string.sport_bowling);
                break;
            case "sport_indoor_walk"://室内行走
                sportTitle = mContext.getResources().getString(R.string.sport_indoor_walk);
                break;
            case "sport_sit_ups"://坐起运动
                sportTitle = mContext.getResources().getString(R.string.sport_sit_ups);
                break;
            case "sport_paddle_boarding"://立式划船
                sportTitle = mContext.getResources().getString(R.string.sport_paddle_boarding);
                break;
            // water_sports (the group heading, read from ts_sport_water) and sport_water_sports
            // further down are distinct keys that read distinct resources. The matching label in
            // both comments does not mean they produce the same text.
            case "water_sports"://水上运动
                sportTitle = mContext.getResources().getString(R.string.ts_sport_water);
                break;
            case "sport_cross_training"://交叉训练
                sportTitle = mContext.getResources().getString(R.string.sport_cross_training);
                break;
            case "sport_gymnastics"://体操
                sportTitle = mContext.getResources().getString(R.string.sport_gymnastics);
                break;
            // The keys are in no particular order. Because each case ends with break, the position
            // of a case has no effect on the result, and a new key can go anywhere in the switch.
            case "sport_free_training"://自由训练
                sportTitle = mContext.getResources().getString(R.string.sport_free_training);
                break;
            // The key popular reads ts_sport_regular; the key text and the resource name differ,
            // so the two cannot be matched by name alone.
            case "popular"://热门运动
                sportTitle = mContext.getResources().getString(R.string.ts_sport_regular);
                break;
            case "sport_kickboxing"://踢拳
                sportTitle = mContext.getResources().getString(R.string.sport_kickboxing);
                break;
            case "sport_track_and_field"://田径
                sportTitle = mContext.getResources().getString(R.string.sport_track_and_field);
                break;
            case "sport_shuttlecock"://毽球
                sportTitle = mContext.getResources().getString(R.string.sport_shuttlecock);
                break;
            case "sport_functional_training"://功能性训练
                sportTitle = mContext.getResources().getString(R.string.sport_functional_training);
                break;
            case "sport_muay_thai"://泰拳
                sportTitle = mContext.getResources().getString(R.string.sport_muay_thai);
                break;
            case "sport_surfing"://冲浪
                sportTitle = mContext.getResources().getString(R.string.sport_surfing);
                break;
            case "sport_beach_volleyball"://沙滩排球
                sportTitle = mContext.getResources().getString(R.string.sport_beach_volleyball);
                break;
            case "sport_hula_hoop"://呼啦圈
                sportTitle = mContext.getResources().getString(R.string.sport_hula_hoop);
                break;
            case "sport_disc_sports"://飞盘运动
                sportTitle = mContext.getResources().getString(R.string.sport_disc_sports);
                break;
            case "sport_tug_of_war"://拔河
                sportTitle = mContext.getResources().getString(R.string.sport_tug_of_war);
                break;
            case "sport_upper_body"://上肢
                sportTitle = mContext.getResources().getString(R.string.sport_upper_body);
                break;
            case "sport_hiit"://HIIT
                sportTitle = mContext.getResources().getString(R.string.sport_hiit);
                break;
            // sport_walk reads title_on_foot, while sport_indoor_walk above reads its own
            // sport_indoor_walk resource, so the outdoor and indoor variants come from different
            // string families.
            case "sport_walk"://步行
                sportTitle = mContext.getResources().getString(R.string.title_on_foot);
                break;
            case "sport_golf"://高尔夫
                sportTitle = mContext.getResources().getString(R.string.sport_golf);
                break;
            case "sport_hiking"://徒步
                sportTitle = mContext.getResources().getString(R.string.sport_hiking);
                break;
            case "sport_social_dance"://交谊舞
                sportTitle = mContext.getResources().getString(R.string.sport_social_dance);
                break;
            // other_sports is the group-style key that reads a sport_ resource, sport_other,
            // rather than one from the ts_sport_ family. Unknown keys never reach this case; they
            // go to the default, which returns the running title.
            case "other_sports"://其它运动
                sportTitle = mContext.getResources().getString(R.string.sport_other);
                break;
            // sport_dance is a single activity and reads sport_dance. The plain key dance further
            // down is the group heading and reads ts_sport_dance.
            case "sport_dance"://跳舞
                sportTitle = mContext.getResources().getString(R.string.sport_dance);
                break;
            case "sport_hockey"://曲棍球
                sportTitle = mContext.getResources().getString(R.string.sport_hockey);
                break;
            case "sport_sledding"://雪橇
                sportTitle = mContext.getResources().getString(R.string.sport_sledding);
                break;
            case "sport_auto_racing"://赛车
                sportTitle = mContext.getResources().getString(R.string.sport_auto_racing);
                break;
            case "sport_fishing"://钓鱼
                sportTitle = mContext.getResources().getString(R.string.sport_fishing);
                break;
            case "sport_physical_training"://体能训练
                sportTitle = mContext.getResources().getString(R.string.sport_physical_training);
                break;
            case "sport_pilates"://普拉提
                sportTitle = mContext.getResources().getString(R.string.sport_pilates);
                break;
            case "sport_rafting"://漂流
                sportTitle = mContext.getResources().getString(R.string.sport_rafting);
                break;
            case "sport_strength"://力量训练
                sportTitle = mContext.getResources().getString(R.string.sport_strength);
                break;
            // The key is trainings, plural. The singular "training" matches no case and falls
            // through to the default running title.
            case "trainings"://训练
                sportTitle = mContext.getResources().getString(R.string.ts_sport_tranining);
                break;
            case "sport_wrestling"://摔跤
                sportTitle = mContext.getResources().getString(R.string.sport_wrestling);
                break;
            case "sport_kite_flying"://放风筝
                sportTitle = mContext.getResources().getString(R.string.sport_kite_flying);
                break;
            case "sport_zumba"://尊巴
                sportTitle = mContext.getResources().getString(R.string.sport_zumba);
                break;
            case "sport_elliptical"://椭圆机
                sportTitle = mContext.getResources().getString(R.string.sport_elliptical);
                break;
            case "sport_lower_body"://下肢
                sportTitle = mContext.getResources().getString(R.string.sport_lower_body);
                break;
            case "recreational_sports"://休闲运动
                sportTitle = mContext.getResources().getString(R.string.ts_sport_leisure);
                break;
            case "sport_badminton"://羽毛球
                sportTitle = mContext.getResources().getString(R.string.title_badminton);
                break;
            case "sport_atv"://越野车
                sportTitle = mContext.getResources().getString(R.string.sport_atv);
                break;
            case "sport_skateboarding"://滑板
                sportTitle = mContext.getResources().getString(R.string.sport_skateboarding);
                break;
            case "sport_core_training"://核心训练
                sportTitle = mContext.getResources().getString(R.string.sport_core_training);
                break;
            case "sport_powerboating"://快艇
                sportTitle = mContext.getResources().getString(R.string.sport_powerboating);
                break;
            // Football, swimming (sport_swim) and rope skipping (sport_skip) read
            // view_sport_ht_type_ resources rather than title_ or sport_ ones, so edits to those
            // labels must be made under the view_sport_ht_type_ names.
            case "sport_football"://足球
                sportTitle = mContext.getResources().getString(R.string.view_sport_ht_type_football);
                break;
            case "dance"://舞蹈
                sportTitle = mContext.getResources().getString(R.string.ts_sport_dance);
                break;
            case "sport_latin_dance"://拉丁舞
                sportTitle = mContext.getResources().getString(R.string.sport_latin_dance);
                break;
            case "sport_padding"://垫上
                sportTitle = mContext.getResources().getString(R.string.sport_padding);
                break;
            case "sport_bobsleigh"://雪车
                sportTitle = mContext.getResources().getString(R.string.sport_bobsleigh);
                break;
            case "sport_handball"://手球
                sportTitle = mContext.getResources().getString(R.string.sport_handball);
                break;
            case "sport_sepak_takraw"://藤球
                sportTitle = mContext.getResources().getString(R.string.sport_sepak_takraw);
                break;
            case "sport_dumbbells"://哑铃
                sportTitle = mContext.getResources().getString(R.string.sport_dumbbells);
                break;
            case "sport_deadlift"://硬拉
                sportTitle = mContext.getResources().getString(R.string.sport_deadlift);
                break;
            case "sport_snorkeling"://浮潜
                sportTitle = mContext.getResources().getString(R.string.sport_snorkeling);
                break;
            case "combat_sports"://搏击运动
                sportTitle = mContext.getResources().getString(R.string.ts_sport_boxing);
                break;
            case "sport_volleyball"://排球
                sportTitle = mContext.getResources().getString(R.string.sport_volleyball);
                break;
            case "sport_snowmobile"://雪地摩托
                sportTitle = mContext.getResources().getString(R.string.sport_snowmobile);
                break;
            case "sport_sailing"://帆船
                sportTitle = mContext.getResources().getString(R.string.sport_sailing);
                break;
            // sport_mountain reads title_mountaineering. It is a separate key from sport_climbing
            // and sport_hiking above, each of which reads its own sport_ resource.
            case "sport_mountain"://登山
                sportTitle = mContext.getResources().getString(R.string.title_mountaineering);
                break;
            case "sport_rowing"://划船
                sportTitle = mContext.getResources().getString(R.string.sport_rowing);
                break;
            case "sport_tai_chi"://太极
                sportTitle = mContext.getResources().getString(R.string.sport_tai_chi);
                break;
            case "sport_karate"://空手道
                sportTitle = mContext.getResources().getString(R.string.sport_karate);
                break;
            case "sport_cricket"://板球
                sportTitle = mContext.getResources().getString(R.string.sport_cricket);
                break;
            case "sport_skiing"://滑雪
                sportTitle = mContext.getResources().getString(R.string.sport_skiing);
                break;
            case "sport_step_training"://踏步训练
                sportTitle = mContext.getResources().getString(R.string.sport_step_training);
                break;
            case "sport_snow_sports"://滑雪运动
                sportTitle = mContext.getResources().getString(R.string.sport_snow_sports);
                break;
            case "sport_water_sports"://水上运动
                sportTitle = mContext.getResources().getString(R.string.sport_water_sports);
                break;
            case "sport_roller_skating"://轮滑
                sportTitle = mContext.getResources().getString(R.string.sport_roller_skating);
                break;
            case "sport_equestrian_sports"://马术运动
                sportTitle = mContext.getResources().getString(R.string.sport_equestrian_sports);
                break;
            // The key is spelled sport_pingpang. A caller passing another spelling, such as
            // sport_table_tennis, gets the default running title instead of table tennis.
            case "sport_pingpang"://乒乓球
                sportTitle = mContext.getResources().getString(R.string.title_table_tennis);
                break;
            case "sport_fitness"://健身
                sportTitle = mContext.getResources().getString(R.string.sport_fitness);
                break;
            case "sport_aerobics"://有氧操
                sportTitle = mContext.getResources().getString(R.string.sport_aerobics);
                break;
            case "sport_skip"://rope_skipping
                sportTitle = mContext.getResources().getString(R.string.view_sport_ht_type_rope_skipping);
                break;
            case "sport_abs"://腹肌
                sportTitle = mContext.getResources().getString(R.string.sport_abs);
                break;
            case "sport_ice_hockey"://冰球
                sportTitle = mContext.getResources().getString(R.string.sport_ice_hockey);
                break;
            case "sport_water_skiing"://滑水
                sportTitle = mContext.getResources().getString(R.string.sport_water_skiing);
                break;
            case "sport_jazz_dance"://爵士舞
                sportTitle = mContext.getResources().getString(R.string.sport_jazz_dance);
                break;
            case "sport_triathlon"://铁人三项
                sportTitle = mContext.getResources().getString(R.string.sport_triathlon);
                break;
            // Apart from sport_barbell and sport_swim, the keys from here to sport_basketball read
            // title_ resources: sport_bicycle gives title_riding, sport_runindoor gives
            // title_innerrun and sport_weight gives title_weightlifting.
            case "sport_bicycle": // 骑行
                sportTitle = mContext.getResources().getString(R.string.title_riding);
                break;
            // title_run is read both here and by the default branch, so changing that string
            // changes the label for sport_run and for every unrecognised key at once.
            case "sport_run": // 跑步
                sportTitle = mContext.getResources().getString(R.string.title_run);
                break;
            // sport_runindoor has no underscore between run and indoor; sport_run_indoor matches
            // nothing and shows the plain running title.
            case "sport_runindoor": // 室内跑步
                sportTitle = mContext.getResources().getString(R.string.title_innerrun);
                break;
            case "sport_barbell": // 杠铃
                sportTitle = mContext.getResources().getString(R.string.sport_barbell);
                break;
            case "sport_weight": // 举重
                sportTitle = mContext.getResources().getString(R.string.title_weightlifting);
                break;
            case "sport_swim": // 游泳
                sportTitle = mContext.getResources().getString(R.string.view_sport_ht_type_swim);
                break;
            case "sport_marathon": // 马拉松
                sportTitle = mContext.getResources().getString(R.string.title_marathon);
                break;
            case "sport_basketball": // 篮球
                sportTitle = mContext.getResources().getString(R.string.title_basketball);
                break;
            case "sport_paragliding"://滑翔伞
                sportTitle = mContext.getResources().getString(R.string.sport_paragliding);
                break;
            case "sport_billiards"://台球
                sportTitle = mContext.getResources().getString(R.string.sport_billiards);
                break;
            case "sport_house_riding"://骑马
                sportTitle = mContext.getResources().getString(R.string.sport_house_riding);
                break;
            case "sport_finswimming"://蹼泳
                sportTitle = mContext.getResources().getString(R.string.sport_finswimming);
                break;
            case "sport_stair_stepper"://踏步机
                sportTitle = mContext.getResources().getString(R.string.sport_stair_stepper);
                break;
            case "sport_folk_dance"://民族舞
                sportTitle = mContext.getResources().getString(R.string.sport_folk_dance);
                break;
            case "sport_baseball"://棒球
                sportTitle = mContext.getResources().getString(R.string.sport_baseball);
                break;
            case "sport_curling"://冰壶
                sportTitle = mContext.getResources().getString(R.string.sport_curling);
                break;
            case "sport_open_water_swim"://公开水域游泳
                sportTitle = mContext.getResources().getString(R.string.sport_open_water_swim);
                break;
            case "sport_ballet"://芭蕾
                sportTitle = mContext.getResources().getString(R.string.sport_ballet);
                break;
            case "sport_trail_running"://越野跑
                sportTitle = mContext.getResources().getString(R.string.sport_trail_running);
                break;
            case "sport_burpee"://波比跳
                sportTitle = mContext.getResources().getString(R.string.sport_burpee);
                break;
            case "sport_darts"://飞镖
                sportTitle = mContext.getResources().getString(R.string.sport_darts);
                break;
            case "sport_water_polo"://水球
                sportTitle = mContext.getResources().getString(R.string.sport_water_polo);
                break;
            case "sport_judo"://柔道
                sportTitle = mContext.getResources().getString(R.string.sport_judo);
                break;
            case "sport_squash"://壁球
                sportTitle = mContext.getResources().getString(R.string.sport_squash);
                break;
            case "sport_street_dance"://街舞
                sportTitle = mContext.getResources().getString(R.string.sport_street_dance);
                break;
            case "sport_taekwondo"://跆拳道
                sportTitle = mContext.getResources().getString(R.string.sport_taekwondo);
                break;
            case "sport_martial_arts"://武术
                sportTitle = mContext.getResources().getString(R.string.sport_martial_arts);
                break;
            case "sport_flexibility"://柔韧训练
                sportTitle = mContext.getResources().getString(R.string.sport_flexibility);
                break;
            case "sport_fencing"://击剑
                sportTitle = mContext.getResources().getString(R.string.sport_fencing);
                break;
            case "sport_kabaddi"://卡巴迪
                sportTitle = mContext.getResources().getString(R.string.sport_kabaddi);
                break;
            case "sport_parkour"://跑酷
                sportTitle = mContext.getResources().getString(R.string.sport_parkour);
                break;
            case "sport_archery"://射箭
                sportTitle = mContext.getResources().getString(R.string.sport_archery);
                break;
            case "sport_softball"://垒球
                sportTitle = mContext.getResources().getString(R.string.sport_softball);
                break;
            case "sport_wall_ball"://墙球
                sportTitle = mContext.getResources().getString(R.string.sport_wall_ball);
                break;
            // Any key not listed above, such as a misspelling or a key with different letter case,
            // returns the running title instead of failing. For example, "sport_unknown" matches
            // no case and gives the same text as "sport_run", so callers cannot tell an unknown
            // key from running by the return value alone.
            default:
                sportTitle = mContext.getResources().getString(R.string.title_run);
                break;
        }

        // The text comes from getString on the Context's Resources, so it follows that Context's
        // language and configuration at the moment of the call, not at the time the singleton was
        // created.
        return sportTitle;
    }
}
