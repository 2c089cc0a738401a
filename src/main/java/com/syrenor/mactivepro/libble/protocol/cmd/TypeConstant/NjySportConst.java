package com.syrenor.mactivepro.libble.protocol.cmd.TypeConstant;

/**
 * Sport type codes as plain ints. Nothing here enforces unique values, so two names sharing a
 * value could not be told apart.
 */
public interface NjySportConst {


    /**
     * Interface fields are always public static final, so these modifiers mean the same as the
     * bare int fields below. RUN through MARATHON take 0 to 14.
     */
    public static final int RUN = 0;
    public static final int RUNINDOOR = 1;
    public static final int WALK = 2;
    public static final int YOGA = 3;
    public static final int BICYCLE = 4;
    public static final int MOUNTAIN = 5;
    public static final int PINGPANG = 6;
    public static final int BADMINTON = 7;
    public static final int BASKETBALL = 8;
    public static final int FOOTBALL = 9;
    public static final int SKIP = 10;
    public static final int SWIM = 11;
    public static final int TENNIS = 12;
    public static final int WEIGHT = 13; //负重
    public static final int MARATHON = 14;//马拉松


    /**
     * 15 to 26 follow on from MARATHON with no gaps.
     */
    int sport_pool_swim = 15;//    游泳池游泳
    int sport_rugby = 16;//    橄榄球（美式 & 英式）
    int sport_golf = 17;//    高尔夫
    int sport_fitness = 18;//    健身 & 健身操
    int sport_dance = 19;//    舞蹈（街舞 & 拉丁舞 & 武道拉伸 & 自由舞步 & 平衡练习）
    int sport_baseball = 20;//    棒球
    int sport_elliptical = 21;//    椭圆机
    int sport_indoor_cycle = 22;//    室内自行车
    int sport_free_training = 23;//    自由训练
    int sport_rower = 24;//    划船机
    int sport_sailing = 25;//    帆船
    int sport_water_polo = 26;//    水球
    int sport_rafting = 31;//     漂流
    int sport_water_skiing = 29;//     水上单/双板滑雪
    int sport_padding = 30;//     桨板
    int sport_water_sports = 27;//     全方位水运动（帆船 & 漂流 & 水上滑雪 & 桨板 & 皮划艇）
    int sport_paddle_boarding = 28;//     皮划艇
    int sport_rowing = 32;//     划船
    int sport_powerboating = 33;//     快艇
    int sport_finswimming = 34;//     蹼泳
    int sport_diving = 35;//     跳水
    int sport_artistic_swimming = 36;//     花样游泳
    int sport_snorkeling = 37;//     浮潜
    int sport_surfing = 38;//     冲浪
    int sport_open_water_swim = 39;//     公开水域游泳
    int sport_climbing = 40;//     攀岩
    int sport_skateboarding = 41;//     滑板
    int sport_roller_skating = 42;//     溜冰
    int sport_parkour = 43;//     跑酷
    int sport_atv = 44;//     全地形车
    int sport_paragliding = 45;//     滑翔伞
    int sport_triathlon = 46;//     铁人三项
    int sport_trail_running = 47;//     越野跑
    int sport_hiking = 48;//     远足
    int sport_kabaddi = 49;//     卡巴迪
    int sport_step_training = 50;//     有氧台阶
    int sport_stairs = 51;//     爬楼梯
    int sport_stair_stepper = 52;//     爬楼梯机
    int sport_core_training = 53;//     核心训练
    int sport_flexibility = 54;//     柔韧练习（瑜伽 & 普拉提 & 太极 & 八段锦）
    int sport_pilates = 55;//     普拉提
    int sport_gymnastics = 56;//     体操（瑜伽 & 拉伸 & 普拉提）
    int sport_stretching = 57;//     伸展运动
    int sport_strength = 58;//     力量训练（核心训练 & 功能训练 & 体操 & 徒手深蹲）
    int sport_cross_training = 59;//     交叉训练
    int sport_aerobics = 60;//     有氧操
    int sport_physical_training = 61;//     体能训练
    int sport_wall_ball = 62;//     实心球
    int sport_dumbbells = 63;//     哑铃
    int sport_barbell = 64;//     杠铃
    int sport_deadlift = 65;//     硬拉
    int sport_upper_body = 66;//     上肢训练
    int sport_sit_ups = 67;//     仰卧起坐
    int sport_functional_training = 68;//     功能训练
    int sport_burpee = 69;//     波比跳
    int sport_back = 70;//     背部训练
    int sport_lower_body = 71;//     下肢训练
    int sport_abs = 72;//     腹肌训练
    int sport_hiit = 73;//     HIIT
    int sport_indoor_walk = 74;//     室内健走
    int sport_auto_racing = 75;//     赛车
    int sport_social_dance = 76;//     交谊舞
    int sport_belly_dance = 77;//     肚皮舞
    int sport_ballet = 78;//     芭蕾舞
    int sport_zumba = 79;//     尊巴
    int sport_latin_dance = 80;//     拉丁舞
    int sport_street_dance = 81;//     街舞
    int sport_folk_dance = 82;//     民族舞
    int sport_jazz_dance = 83;//     爵士舞
    int sport_boxing = 84;//     拳击
    int sport_wrestling = 85;//     摔跤
    int sport_martial_arts = 86;//     武道（综合格斗 & 泰拳 & 搏击 & 跆拳道 & 柔道 & 空手道 & 空手道）
    int sport_tai_chi = 87;//     太极拳
    int sport_muay_thai = 88;//     泰拳
    int sport_judo = 89;//     柔道
    int sport_taekwondo = 90;//     跆拳道
    int sport_karate = 91;//     空手道
    int sport_kickboxing = 92;//     搏击
    int sport_fencing = 93;//     击剑
    int sport_kendo = 94;//     剑道
    int sport_volleyball = 95;//     排球
    int sport_softball = 96;//     垒球
    int sport_hockey = 97;//     曲棍球
    int sport_cricket = 98;//     板球
    int sport_handball = 99;//     手球
    int sport_squash = 100;//     壁球
    int sport_billiards = 101;//     台球
    int sport_shuttlecock = 102;//     毽球
    int sport_beach_soccer = 103;//     沙滩足球
    int sport_beach_volleyball = 104;//     沙滩排球
    int sport_sepak_takraw = 105;//     藤球
    int sport_bowling = 106;//     保龄球
    int sport_skating = 107;//     滑冰
    int sport_curling = 108;//     冰壶
    int sport_snow_sports = 109;//     溜雪
    int sport_snowmobile = 110;//     雪地摩托
    int sport_ice_hockey = 111;//     冰球
    int sport_bobsleigh = 112;//     雪车
    int sport_sledding = 113;//     雪橇
    int sport_skiing = 114;//     激情滑雪（滑雪板 & 单/双板滑雪 & 雪橇 & 雪车）
    int sport_archery = 115;//     射箭
    int sport_darts = 116;//     飞镖
    int sport_tug_of_war = 117;//     拔河
    int sport_hula_hoop = 118;//     呼啦圈
    int sport_kite_flying = 119;//     放风筝
    int sport_house_riding = 120;//     骑马
    int sport_disc_sports = 121;//     飞盘运动（飞盘 & 花式飞碟）
    int sport_fishing = 122;//     钓鱼
    int sport_equestrian_sports = 123;//     马术运动
    int sport_track_and_field = 124;//     田径运动（越野跑 & 跑步 & 竞走 & 障碍跑）
    /**
     * Values 125 to 139 are unused. The GPS variants start at 140.
     */
    int sport_gps_run = 140;//     GPS跑步
    int sport_gps_walk = 141;//     GPS健走
    int sport_gps_bicycle = 142;//     GPS骑行






}
