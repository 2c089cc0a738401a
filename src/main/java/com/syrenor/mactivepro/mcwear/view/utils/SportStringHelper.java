/*
 * Turns sport codes from different numbering schemes into localized names, maps app sport codes to
 * a three-value command code, and builds styled "number + unit" text. The three name lookups each
 * use their own numbering, and each returns an empty string for a code it does not list instead of
 * a fallback title. The span builders take their colors and strings from BaseApplication's context
 * rather than from a caller-supplied one.
 */
package com.syrenor.mactivepro.mcwear.view.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

public class SportStringHelper {

    /**
     * Listed codes step by 4 from 1 to 49, plus 69 and 85. Any other code, such as 2 or 3, gives
     * "". This numbering differs from getSportNameForNJY: here 1 gives view_sport_ht_type_ride and
     * 5 gives view_sport_ht_type_od, while the NJY lookup maps 1 to view_sport_ht_type_od.
     */
    public static String getSportNameht(int type, Context mContext){
        String name ="";
        switch (type){
            case 1:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_ride);
                break;
            case 5:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_od);
                break;
            case 9:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_id);
                break;

            case 13:
                name = mContext.getResources().getString(R.string.title_on_foot);
                break;
            case 17:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_climb);
                break;
            case 21:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_bb);
                break;
            case 25:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_swim);
                break;
            case 29:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_badminton);
                break;
            case 33:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_football);
                break;
            case 37:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_elliptical_trainer);
                break;
            case 41:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_yoga);
                break;
            case 45:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_ping_pong);
                break;
            case 49:
                name = mContext.getResources().getString(R.string.view_sport_ht_type_rope_skipping);
                break;
            case 69:
                name = mContext.getResources().getString(R.string.title_tennis);
                break;
            case 85:
                name = mContext.getResources().getString(R.string.title_weightlifting);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Uses a dense numbering from 0 to 12. For example, 6 gives view_sport_ht_type_od and 10 gives
     * title_on_foot. Negative codes and codes above 12 give "".
     */
    public static String getSportNameForHD(int runType, Context mContext){
        String mode_name = "";
        switch (runType) {
            case 0:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_badminton);
                break;
            case 1:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_bb);
                break;
            case 2:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_climb);
                break;
            case 3:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_ride);
                break;
            case 4:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_football);
                break;
            case 5:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_ping_pong);
                break;
            case 6:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_od);
                break;
            case 7:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_rope_skipping);
                break;
            case 8:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_swim);
                break;
            case 9:
                mode_name = mContext.getResources().getString(R.string.title_tennis);
                break;
            case 10:
                mode_name = mContext.getResources().getString(R.string.title_on_foot);
                break;
            case 11:
                mode_name = mContext.getResources().getString(R.string.title_weightlifting);
                break;
            case 12:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_yoga);
                break;
            default:
                mode_name = "";
                break;
        }
        return mode_name;
    }

    /**
     * Covers codes 1 through 14 and returns the same strings getSportTypeTitle gives for those
     * codes. Case order does not affect matching. Unlike getSportTypeTitle, any other code,
     * including GPS codes 140–142, gives "" rather than the sport_other text.
     */
    public static String getSportNameForNJY(int runType, Context mContext){
        String mode_name = "";
        switch (runType) {
            case 1:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_od);
                break;
            case 2:
                mode_name = mContext.getResources().getString(R.string.title_innerrun);
                break;
            case 5:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_ride);
                break;
            case 12:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_swim);
                break;
            case 8:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_badminton);
                break;
            case 10:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_football);
                break;
            case 4:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_yoga);
                break;
            case 9:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_bb);
                break;
            case 3:
                mode_name = mContext.getResources().getString(R.string.title_on_foot);
                break;
            case 6:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_climb);
                break;
            case 7:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_ping_pong);
                break;
            case 14:
                mode_name = mContext.getResources().getString(R.string.title_weightlifting);
                break;
            case 13:
                mode_name = mContext.getResources().getString(R.string.title_tennis);
                break;
            case 11:
                mode_name = mContext.getResources().getString(R.string.view_sport_ht_type_rope_skipping);
                break;
            default:
                mode_name = "";
                break;
        }
        return mode_name;
    }

    /**
     * Maps 1 → 1, 3 → 2 and 5 → 3, and every other input falls back to 1. For example, GPS code
     * 140 or indoor code 2 both yield 1, so callers holding GPS codes would need
     * getGPSTypeConvertType first to reach 2 or 3.
     */
    public static int getCmd2SportType(int sportType){
        int psSportType=1;


        /*mode
        1: 户外跑步
        2：室内
        3: 骑行 */
        switch (sportType) {
            case 1:
                psSportType= 1;
                break;

            case 3:
                psSportType=2;
                break;

            case 5:
                psSportType=3;
                break;
            default:
                psSportType=1;
                break;
        }
        // Logs every result, including the fallback value 1.
        LogUtil.d("getCmd2SportType--->"+psSportType);
        return psSportType;
    }

    /**
     * Appends distance and then unit with no separator, so any spacing must already be in the
     * arguments. Both parts use colorTitle, and the unit is drawn at 0.43 of the normal text size
     * so it reads as a suffix.
     */
    public static SpannableStringBuilder getDistance(String distance,String unit){
        return SpannableStringUtil.create()
                .setText(distance)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1f)
                .setText(unit)
                .setTextColor(BaseApplication.getContext().getColor(R.color.colorTitle))
                .setRelativeSize(0.43f)
                .build();
    }

    /**
     * The string concatenation turns a null kcal into the text "null" rather than throwing. The
     * suffix comes from text_kcal_one and uses the same colorTitle color and 0.43 size ratio as
     * the unit in getDistance.
     */
    public static SpannableStringBuilder getKcal(Integer kcal){
        return   SpannableStringUtil.create()
                .setText(""+kcal)
                .setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorTitle))
                .setRelativeSize(1.0f)
                .setText(BaseApplication.getContext().getResources().getString(R.string.text_kcal_one))
                .setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorTitle))
                .setRelativeSize(0.43f)
                .build();
    }
}
