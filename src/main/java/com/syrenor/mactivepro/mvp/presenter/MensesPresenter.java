/*
 * Drives a month calendar screen in one of three modes, read from the launching Intent. Mode 1
 * shows a pregnancy calendar limited to a date range with pregnancy-stage markers, and other modes
 * show a cycle calendar whose markers are loaded month by month. init must run first, because it
 * stores the mode and language that monthChanged and changeBottomText read later. The header title
 * is formatted by language, and tapping a marker kind fills the bottom legend with a matching
 * colour, title and description.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;
import android.content.res.Resources;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.manager.FetalDateManage;
import com.syrenor.mactivepro.manager.PeriodManage;
import com.syrenor.mactivepro.mvp.view.IMensesView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.Calendar;
import java.util.Map;

public class MensesPresenter extends BasePresenter<IMensesView> {

    /**
     * Screen mode from the Intent extra "key1": 1 for pregnancy, 0 and anything else for the cycle
     * views. It stays 0 until init runs.
     */
    private int type;
    /**
     * Language code cached by init. The value 1 selects the year-suffix and month-suffix title
     * format, and every other value gives "month year".
     */
    private int language;

    public void init(Intent intent) {
        // Nothing is read or shown when no view is attached, so type and language keep their
        // previous values.
        if (!isViewAttached()) return;

        // A missing extra gives 0, which selects the record title below.
        type = intent.getIntExtra("key1", 0);
        if (type == 1) {
            getView().displayPregnantView();
            // Only the pregnancy mode limits the calendar range and loads stage markers here. The
            // other modes get their markers from setData.
            setCalendarRange();
        } else if (type == 0) {
            getView().setData();
            getView().setCommonTopTitle(R.string.str_pregnancy_record);
        } else {
            getView().setData();
            getView().setCommonTopTitle(R.string.str_pregnancy_preparation);

        }

        // The title shows the current month. Calendar.MONTH counts from 0, so March 2024 gives 2 +
        // 1 and the title reads "3 2024" in the default format.
        Calendar calendar = Calendar.getInstance();
        language = Utils.getLanguageht();
        if(language != 1) {
            getView().setTitleDes((calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.YEAR));
        } else {
            getView().setTitleDes(calendar.get(Calendar.YEAR) + BaseApplication.getContext().getString(R.string.str_year_picker) +
                    (calendar.get(Calendar.MONTH) + 1) + BaseApplication.getContext().getString(R.string.scale_month));
        }
        // Selects today in the calendar, with the month passed 1-based.
        getView().setSelectedDate(calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH) + 1 , calendar.get(Calendar.DATE));
    }




    /**
     * Expects a 1-based month, because it is printed as given. For example, (2024, 5) gives "5
     * 2024". The view is told about the month change only outside pregnancy mode.
     */
    public void monthChanged(int year , int month) {
        if (!isViewAttached()) return;

        if (type != 1) getView().MensesMonthChange(year,month);

        // Uses the language cached by init. Before init has run it is 0, so the "month year"
        // format is used.
        if (language != 1) {
            getView().setTitleDes(month + " " + year);
        } else {
            getView().setTitleDes(year + BaseApplication.getContext().getString(R.string.str_year_picker) +
                    month + BaseApplication.getContext().getString(R.string.scale_month));
        }

    }




    /**
     * Both range dates are split on "-" into year, month and day. For example, "2024-03-15" gives
     * 2024, 3, 15. A string with fewer than three parts or with non-numeric parts throws here.
     */
    private void setCalendarRange() {
        String date1 = FetalDateManage.getInstance().getRangDate(1);
        String[] split = date1.split("-");
        int yearStart1 = Integer.parseInt(split[0]);
        int monthStart1 = Integer.parseInt(split[1]);
        int dayStart1 = Integer.parseInt(split[2]);


        String date2 = FetalDateManage.getInstance().getRangDate(0);
        String[] split2 = date2.split("-");
        int yearStart2 = Integer.parseInt(split2[0]);
        int monthStart2 = Integer.parseInt(split2[1]);
        int dayStart2 = Integer.parseInt(split2[2]);

        // The date from getRangDate(0) is passed as the first triple and the one from
        // getRangDate(1) as the second.
        getView().setCalendarRange(yearStart2,monthStart2,dayStart2,yearStart1,monthStart1,dayStart1);

        //设置孕期状态标记
        Map<String, com.haibin.calendarview.Calendar> map = FetalDateManage.getInstance().getSchemeCalendarMap();
        getView().setFetalSchemDate(map);

    }

    /**
     * Loads the cycle markers for one month from PeriodManage. It does not check the view or the
     * mode.
     */
    public void setData(int year , int month) {
        Map<String, com.haibin.calendarview.Calendar> map = PeriodManage.getInstance().getSchemeMap(year,month);
        getView().setPriodSchemData(map);
    }

    /**
     * The key string picks the legend entry, and the set of keys depends on the mode. An unknown
     * key leaves the legend as it was.
     */
    public void changeBottomText(String statue, Resources resources) {
        if (type == 1) {
            switch (statue) {
                case "early_fetal_date":
                    getView().setBottomCircleColor(R.drawable.circle_ff74b6);
                    getView().setBottomTitle(resources.getString(R.string.str_pregnant4));
                    getView().setBottomContentDes(resources.getString(R.string.str_fetal_early));
                    break;
                case "medium_fetal_date":
                    getView().setBottomCircleColor(R.drawable.circle_63c01e);
                    getView().setBottomTitle(resources.getString(R.string.str_pregnant5));
                    getView().setBottomContentDes(resources.getString(R.string.str_fetal_medium));
                    break;
                case "end_fetal_date":
                    getView().setBottomCircleColor(R.drawable.circle_ff00ff);
                    getView().setBottomTitle(resources.getString(R.string.str_pregnant6));
                    getView().setBottomContentDes(resources.getString(R.string.str_fetal_end));
                    break;
                case "baby_birth_date":
                    getView().setBottomCircleColor(R.drawable.circle_cc47ff);
                    getView().setBottomTitle(resources.getString(R.string.str_pregnant7));
                    getView().setBottomContentDes(resources.getString(R.string.str_baby_birth));
                    break;
                default:
                    break;
            }
        } else {
            // Every mode other than 1 uses the cycle keys.
            switch (statue) {
                case "period": //经期
                    getView().setBottomCircleColor(R.drawable.circle_ff74b6);
                    getView().setBottomTitle(resources.getString(R.string.str_woman_period));
                    getView().setBottomContentDes(resources.getString(R.string.str_woman_period_period));
                    break;
                case "security": //安全期
                    getView().setBottomCircleColor(R.drawable.circle_63c01e);
                    getView().setBottomTitle(resources.getString(R.string.str_safety_period));
                    getView().setBottomContentDes(resources.getString(R.string.str_woman_period_security));
                    break;
                case "type_easy_pregnancy": //易孕期
                    getView().setBottomCircleColor(R.drawable.circle_cc47ff);
                    getView().setBottomTitle(resources.getString(R.string.str_woman_period8));
                    getView().setBottomContentDes(resources.getString(R.string.str_woman_period9));
                    break;
                case "ovulation": //排卵日
                    // The ovulation entry passes a mipmap resource where the other entries pass a
                    // circle drawable, and it reuses the easy-pregnancy description.
                    getView().setBottomCircleColor(R.mipmap.ic_menses_day);
                    getView().setBottomTitle(resources.getString(R.string.str_ovulation));
                    getView().setBottomContentDes(resources.getString(R.string.str_woman_period9));
                    break;
                default:
                    break;
            }
        }

    }


}
