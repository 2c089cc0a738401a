/*
 * Maps numeric sport-type codes to localized titles and converts between plain codes and their GPS
 * variants, where plain codes 1, 3 and 5 pair with GPS codes 140, 141 and 142. getSportType
 * decides the direction of conversion from a static flag that setIsSupportGPSSport computes from
 * the connection state, the watch kind reported by ProtocolUtil and the device's function record.
 * setIsSupportGPSSport therefore has to run before getSportType if the conversion is to reflect
 * the current device. Until it runs, the flag is false and every GPS code is folded back to its
 * plain code. The isXxxSport predicates accept a plain code and its GPS twin alike, and a separate
 * static flag records whether a sport session is running.
 */
package com.syrenor.mactivepro.mcwear.view.utils;

import android.content.Context;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

/**
 * Every member is static, so the two flags below hold one value for the whole process, shared by
 * every caller.
 */
public class SportConvertUtils {
    private static String TAG = "SportConvertUtils";
    /**
     * Written and read only through setSportRunning and isSportRunning. No conversion in this
     * class looks at it.
     */
    private static boolean isSportRunning = false;
    /**
     * Cached result of setIsSupportGPSSport, and false until that method first runs. getSportType
     * reads it to choose between converting to GPS codes or back to plain ones.
     */
    private static boolean isSupportGPSSport = false;

    public static void setSportRunning(boolean isRunning){
        isSportRunning = isRunning;
    }

    public static boolean isSportRunning(){
        return isSportRunning;
    }

    /**
     * Recomputes the flag from scratch on every call rather than combining it with the old value.
     * A call made while disconnected therefore clears support that an earlier call had set, so it
     * should be called again whenever the connection or the device changes.
     */
    public static void setIsSupportGPSSport(BleDeviceFun deviceFunction) {
        boolean connected = ProtocolUtil.getInstance().isConnected();
        boolean njyWatch = ProtocolUtil.getInstance().isNJYWatch();
        boolean isSupportGpsSport = false;
        // A null deviceFunction counts as "no GPS sport" instead of throwing, so the method can be
        // called before the device's functions are known.
        if(deviceFunction != null && deviceFunction.isSupportGpsSport()){
            isSupportGpsSport = true;
        }
        // All three conditions must hold. For example, connected=true and njyWatch=true with a
        // device lacking GPS sport gives false, and getSportType then keeps plain codes.
        SportConvertUtils.isSupportGPSSport = connected && njyWatch && isSupportGpsSport;
        // Logs the three inputs separately. The combined value stored in the flag is not logged.
        NJJLog.i(TAG, "connected:" + connected + " njyWatch:" + njyWatch + " isSupportGpsSport:" + isSupportGpsSport);
        NJJLog.i(TAG, "deviceFunction:" + deviceFunction);
    }

    public static boolean isIsSupportGPSSport(){
        return SportConvertUtils.isSupportGPSSport;
    }

    /**
     * Resolves a code to display text through mContext, so mContext must be non-null for every
     * input, since each branch including default calls getString. The method never returns the
     * initial empty string because every path assigns title. Unknown codes such as 0, 16,
     * negatives or anything above 126 other than 140–142 yield the sport_other text. For example,
     * 141 gives the title_on_foot text, the same as plain code 3.
     */
    public static String getSportTypeTitle(int sportType,Context mContext){
        String title = "";
        switch (sportType){
            case 1:
                title = mContext.getString(R.string.view_sport_ht_type_od);
                break;
            case 2:
                title = mContext.getString(R.string.title_innerrun);
                break;
            case 3:
                title = mContext.getString(R.string.title_on_foot);
                break;
            case 4:
                title = mContext.getString(R.string.view_sport_ht_type_yoga);
                break;
            case 5:
                title = mContext.getString(R.string.view_sport_ht_type_ride);
                break;
            case 6:
                title = mContext.getString(R.string.view_sport_ht_type_climb);
                break;
            case 7:
                title = mContext.getString(R.string.view_sport_ht_type_ping_pong);
                break;
            case 8:
                title = mContext.getString(R.string.view_sport_ht_type_badminton);
                break;
            case 9:
                title = mContext.getString(R.string.view_sport_ht_type_bb);
                break;
            case 10:
                title = mContext.getString(R.string.view_sport_ht_type_football);
                break;
            case 11:
                title = mContext.getString(R.string.view_sport_ht_type_rope_skipping);
                break;
            case 12:
                title = mContext.getString(R.string.view_sport_ht_type_swim);
                break;
            case 13:
                title = mContext.getString(R.string.title_tennis);
                break;
            case 14:
                title = mContext.getString(R.string.title_weightlifting);
                break;
            case 15:
                title = mContext.getString(R.string.title_marathon);
                break;
            // There is no case 16, so code 16 goes to the default branch and shows the sport_other
            // text.
            case 17:
                title = mContext.getString(R.string.sport_track_and_field);
                break;
            case 18:
                title = mContext.getString(R.string.sport_rugby);
                break;
            case 19:
                title = mContext.getString(R.string.sport_golf);
                break;
            case 20:
                title = mContext.getString(R.string.sport_fitness);
                break;
            case 21:
                title = mContext.getString(R.string.sport_dance);
                break;
            case 22:
                title = mContext.getString(R.string.sport_baseball);
                break;
            case 23:
                title = mContext.getString(R.string.sport_elliptical);
                break;
            case 24:
                title = mContext.getString(R.string.sport_indoor_cycle);
                break;
            case 25:
                title = mContext.getString(R.string.sport_free_training);
                break;
            case 26:
                title = mContext.getString(R.string.sport_rower);
                break;
            case 27:
                title = mContext.getString(R.string.sport_sailing);
                break;
            case 28:
                title = mContext.getString(R.string.sport_water_polo);
                break;
            case 29:
                title = mContext.getString(R.string.sport_water_sports);
                break;
            case 30:
                title = mContext.getString(R.string.sport_paddle_boarding);
                break;
            case 31:
                title = mContext.getString(R.string.sport_water_skiing);
                break;
            case 32:
                title = mContext.getString(R.string.sport_padding);
                break;
            case 33:
                title = mContext.getString(R.string.sport_rafting);
                break;
            case 34:
                title = mContext.getString(R.string.sport_rowing);
                break;
            case 35:
                title = mContext.getString(R.string.sport_powerboating);
                break;
            case 36:
                title = mContext.getString(R.string.sport_finswimming);
                break;
            case 37:
                title = mContext.getString(R.string.sport_diving);
                break;
            case 38:
                title = mContext.getString(R.string.sport_artistic_swimming);
                break;
            case 39:
                title = mContext.getString(R.string.sport_snorkeling);
                break;
            case 40:
                title = mContext.getString(R.string.sport_surfing);
                break;
            case 41:
                title = mContext.getString(R.string.sport_open_water_swim);
                break;
            case 42:
                title = mContext.getString(R.string.sport_climbing);
                break;
            case 43:
                title = mContext.getString(R.string.sport_skateboarding);
                break;
            case 44:
                title = mContext.getString(R.string.sport_roller_skating);
                break;
            case 45:
                title = mContext.getString(R.string.sport_parkour);
                break;
            case 46:
                title = mContext.getString(R.string.sport_atv);
                break;
            case 47:
                title = mContext.getString(R.string.sport_paragliding);
                break;
            case 48:
                title = mContext.getString(R.string.sport_triathlon);
                break;
            case 49:
                title = mContext.getString(R.string.sport_trail_running);
                break;
            case 50:
                title = mContext.getString(R.string.sport_hiking);
                break;
            case 51:
                title = mContext.getString(R.string.sport_kabaddi);
                break;
            case 52:
                title = mContext.getString(R.string.sport_step_training);
                break;
            case 53:
                title = mContext.getString(R.string.sport_stairs);
                break;
            case 54:
                title = mContext.getString(R.string.sport_stair_stepper);
                break;
            case 55:
                title = mContext.getString(R.string.sport_core_training);
                break;
            case 56:
                title = mContext.getString(R.string.sport_flexibility);
                break;
            case 57:
                title = mContext.getString(R.string.sport_pilates);
                break;
            case 58:
                title = mContext.getString(R.string.sport_gymnastics);
                break;
            case 59:
                title = mContext.getString(R.string.sport_stretching);
                break;
            case 60:
                title = mContext.getString(R.string.sport_strength);
                break;
            case 61:
                title = mContext.getString(R.string.sport_cross_training);
                break;
            case 62:
                title = mContext.getString(R.string.sport_aerobics);
                break;
            case 63:
                title = mContext.getString(R.string.sport_physical_training);
                break;
            case 64:
                title = mContext.getString(R.string.sport_wall_ball);
                break;
            case 65:
                title = mContext.getString(R.string.sport_dumbbells);
                break;
            case 66:
                title = mContext.getString(R.string.sport_barbell);
                break;
            case 67:
                title = mContext.getString(R.string.sport_deadlift);
                break;
            case 68:
                title = mContext.getString(R.string.sport_upper_body);
                break;
            case 69:
                title = mContext.getString(R.string.sport_sit_ups);
                break;
            case 70:
                title = mContext.getString(R.string.sport_functional_training);
                break;
            case 71:
                title = mContext.getString(R.string.sport_burpee);
                break;
            case 72:
                title = mContext.getString(R.string.sport_back);
                break;
            case 73:
                title = mContext.getString(R.string.sport_lower_body);
                break;
            case 74:
                title = mContext.getString(R.string.sport_abs);
                break;
            case 75:
                title = mContext.getString(R.string.sport_hiit);
                break;
            case 76:
                title = mContext.getString(R.string.sport_indoor_walk);
                break;
            case 77:
                title = mContext.getString(R.string.sport_auto_racing);
                break;
            case 78:
                title = mContext.getString(R.string.sport_social_dance);
                break;
            case 79:
                title = mContext.getString(R.string.sport_belly_dance);
                break;
            case 80:
                title = mContext.getString(R.string.sport_ballet);
                break;
            case 81:
                title = mContext.getString(R.string.sport_zumba);
                break;
            case 82:
                title = mContext.getString(R.string.sport_latin_dance);
                break;
            case 83:
                title = mContext.getString(R.string.sport_street_dance);
                break;
            case 84:
                title = mContext.getString(R.string.sport_folk_dance);
                break;
            case 85:
                title = mContext.getString(R.string.sport_jazz_dance);
                break;
            case 86:
                title = mContext.getString(R.string.sport_boxing);
                break;
            case 87:
                title = mContext.getString(R.string.sport_wrestling);
                break;
            case 88:
                title = mContext.getString(R.string.sport_martial_arts);
                break;
            case 89:
                title = mContext.getString(R.string.sport_tai_chi);
                break;
            case 90:
                title = mContext.getString(R.string.sport_muay_thai);
                break;
            case 91:
                title = mContext.getString(R.string.sport_judo);
                break;
            case 92:
                title = mContext.getString(R.string.sport_taekwondo);
                break;
            case 93:
                title = mContext.getString(R.string.sport_karate);
                break;
            case 94:
                title = mContext.getString(R.string.sport_kickboxing);
                break;
            case 95:
                title = mContext.getString(R.string.sport_fencing);
                break;
            case 96:
                title = mContext.getString(R.string.sport_kendo);
                break;
            case 97:
                title = mContext.getString(R.string.sport_volleyball);
                break;
            case 98:
                title = mContext.getString(R.string.sport_softball);
                break;
            case 99:
                title = mContext.getString(R.string.sport_hockey);
                break;
            case 100:
                title = mContext.getString(R.string.sport_cricket);
                break;
            case 101:
                title = mContext.getString(R.string.sport_handball);
                break;
            case 102:
                title = mContext.getString(R.string.sport_squash);
                break;
            case 103:
                title = mContext.getString(R.string.sport_billiards);
                break;
            case 104:
                title = mContext.getString(R.string.sport_shuttlecock);
                break;
            case 105:
                title = mContext.getString(R.string.sport_beach_soccer);
                break;
            case 106:
                title = mContext.getString(R.string.sport_beach_volleyball);
                break;
            case 107:
                title = mContext.getString(R.string.sport_sepak_takraw);
                break;
            case 108:
                title = mContext.getString(R.string.sport_bowling);
                break;
            case 109:
                title = mContext.getString(R.string.sport_skating);
                break;
            case 110:
                title = mContext.getString(R.string.sport_curling);
                break;
            case 111:
                title = mContext.getString(R.string.sport_snow_sports);
                break;
            case 112:
                title = mContext.getString(R.string.sport_snowmobile);
                break;
            case 113:
                title = mContext.getString(R.string.sport_ice_hockey);
                break;
            case 114:
                title = mContext.getString(R.string.sport_bobsleigh);
                break;
            case 115:
                title = mContext.getString(R.string.sport_sledding);
                break;
            case 116:
                title = mContext.getString(R.string.sport_skiing);
                break;
            case 117:
                title = mContext.getString(R.string.sport_archery);
                break;
            case 118:
                title = mContext.getString(R.string.sport_darts);
                break;
            case 119:
                title = mContext.getString(R.string.sport_tug_of_war);
                break;
            case 120:
                title = mContext.getString(R.string.sport_hula_hoop);
                break;
            case 121:
                title = mContext.getString(R.string.sport_kite_flying);
                break;
            case 122:
                title = mContext.getString(R.string.sport_house_riding);
                break;
            case 123:
                title = mContext.getString(R.string.sport_disc_sports);
                break;
            case 124:
                title = mContext.getString(R.string.sport_fishing);
                break;
            case 125:
                title = mContext.getString(R.string.sport_equestrian_sports);
                break;
            case 126:
                // Code 126 uses the same string resource as code 17, so both codes display the
                // same title.
                title = mContext.getString(R.string.sport_track_and_field);
                break;
            // Although default is written before cases 140–142, a Java switch matches labels
            // regardless of their order. The GPS codes still reach their own branches, and only
            // unmatched codes land here.
            default:
                title = mContext.getString(R.string.sport_other);
                break;

            // GPS sport
            case 140:
                // The three GPS codes reuse the titles of their plain counterparts 1, 3 and 5, so
                // a session shows the same name whether or not GPS conversion happened.
                title = mContext.getString(R.string.view_sport_ht_type_od);
                break;
            case 141:
                title = mContext.getString(R.string.title_on_foot);
                break;
            case 142:
                title = mContext.getString(R.string.view_sport_ht_type_ride);
                break;
        }
        return title;
    }

    /**
     * 按运动类型类型换算运动
     * @param type 运动类型
     * @return
     */
    public static int getSportType(int type){
        // Both branches below overwrite this value. The assignment only gives the variable a
        // definite value.
        int sportType = type;
        // Trace: with the flag true, 1 becomes 140 and 140 stays 140. With the flag false, 140
        // becomes 1 and 1 stays 1. Codes outside 1, 3, 5 and 140–142 pass through unchanged in
        // both directions.
        if(isSupportGPSSport){
            sportType = getTypeConvertGPSType(type);
        }else{
            sportType = getGPSTypeConvertType(type);
        }
        return sportType;
    }

    /**
     * 按运动类型转换不支持GPS运动的类型
     * @param gpsType GPS运动类型
     * @return
     */
    public static int getGPSTypeConvertType(int gpsType){
        // Only 140, 141 and 142 are rewritten, to 1, 3 and 5. Any other value, such as 2 or 12, is
        // returned as given because no case matches.
        switch (gpsType) {
            case 140:
                gpsType = 1;
                break;
            case 141:
                gpsType = 3;
                break;
            case 142:
                gpsType = 5;
                break;
        }
        return gpsType;
    }


    /**
     * Returns a string resource id rather than text, and uses different resources from
     * getSportTypeTitle for some codes: 1 and 140 give title_outrun, 5 and 142 give title_riding.
     * Every code outside 1, 2, 3, 5 and 140–142 gives sport_other, including codes that
     * getSportTypeTitle names individually.
     */
    public static int getSportTitle(int type) {
        switch (type) {
            case 3:
                return R.string.title_on_foot;
            case 2:
                return R.string.title_innerrun;
            case 5:
            case 142:
                return R.string.title_riding;
            case 1:
            case 140:
            return R.string.title_outrun;
            case 141:
                return R.string.title_on_foot;
        }

        return R.string.sport_other;
    }

    /**
     * 按运动类型转换为GPS运动的类型
     * @param type 运动类型
     * @return
     */
    public static int getTypeConvertGPSType(int type){
        // The inverse of getGPSTypeConvertType for codes 1, 3 and 5, so a round trip 1 → 140 → 1
        // is lossless. Other codes, including ones already in GPS form, come back unchanged.
        switch (type) {
            case 1:
                return 140;
            case 3:
                return 141;
            case 5:
                return 142;
        }
        return type;
    }

    /**
     * 是否为骑行类的运动类型
     * @param sportType 运动类型
     * @return
     */
    public static boolean isCyclingSport(int sportType){
        // Matches both the plain cycling code 5 and its GPS twin 142, so callers need not convert
        // first.
        return sportType == 5 || sportType == 142;
    }

    /**
     * 是否为GPS运动类型
     * @param type
     * @return
     */
    public static boolean isGPSSport(int type){
        // True only for the three GPS codes. A plain code such as 1 is false even though
        // getTypeConvertGPSType would turn it into 140.
        switch (type) {
            case 142:
            case 141:
            case 140:
                return true;
        }
        return false;
    }

    /**
     * 是否为室内跑步运动
     * @param sportType 运动类型
     * @return
     */
    public static boolean isRunIndoorSport(int sportType){
        // Code 2 has no GPS counterpart in the conversions above, so only the plain value is
        // checked.
        return sportType == 2;
    }

    /**
     * 是否为室外跑步运动
     * @param sportType 运动类型
     * @return
     */
    public static boolean isRunOutdoorSport(int sportType){
        // Accepts the plain code 1 and its GPS twin 140 alike.
        return sportType == 1 || sportType == 140;
    }

    /**
     * 是否为步行类运动
     * @param sportType 运动类型
     * @return
     */
    public static boolean isWalkSport(int sportType){
        // Accepts the plain code 3 and its GPS twin 141 alike.
        return sportType == 3 || sportType == 141;
    }
}
