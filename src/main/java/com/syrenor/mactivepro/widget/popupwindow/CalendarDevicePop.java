/*
 * Shows a month calendar popup covering the last three years up to today, marks the days that have
 * stored records of the kind chosen by dpType, and hands a tapped day back through
 * ItemClickListener. The constructor inflates the views, then initClick wires the arrow buttons,
 * the month title and the selection callback, and calls setCalendarRange, which starts
 * setSchemeDate. setSchemeDate reads the current user's records on a background scheduler and
 * turns each timestamp into a year-month-day Calendar keyed by its string form. It then applies
 * that map on the main thread, and the subscription is kept so that dismiss can cancel it.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧 睡眠 血压~  的日历
 */
public class CalendarDevicePop extends PopupWindow implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, View.OnClickListener {

    private Context mContext;
    private ItemClickListener clickListener;
    CalendarView mCalendarView;// 日历控件
    TextView tvDateDes;//  日期的控件
    ImageView ivPreviousMonth;
    ImageView ivNextMonth;
    /**
     * Read from Utils.getLanguageht in initClick; 1 selects the title built from year and month
     * string resources, any other value selects the plain "month year" form.
     */
    private int language;
    /**
     * Also passed to getSportDataByType as the query type, so it decides which record list is
     * loaded.
     */
    private int dpType;//传进来类型 血氧 睡眠 血压特殊处理
    /**
     * Holds the subscription made by setSchemeDate; it is overwritten on each call and disposed in
     * dismiss.
     */
    private Disposable disposable;


    public CalendarDevicePop(Context mContext, int dpType, ItemClickListener clickListener) {
        this.mContext = mContext;
        this.dpType = dpType;
        this.clickListener = clickListener;
        initPopupWindow();
        // Order matters: initPopupWindow assigns the views that initClick uses.
        initClick();
    }

    private void initClick() {
        ivPreviousMonth.setOnClickListener(this);
        ivNextMonth.setOnClickListener(this);
        // A second setOnCalendarSelectListener call further down registers the anonymous listener
        // that reports taps.
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        Calendar calendar = Calendar.getInstance();
        language = Utils.getLanguageht();
        String month;
        if (language != 1) {
            // java.util.Calendar.MONTH is zero-based, hence the +1: month index 2 is shown as "3 "
            // followed by the year, the same format onMonthChange uses.
            tvDateDes.setText((calendar.get(Calendar.MONTH) + 1) + " " + (calendar.get(Calendar.YEAR)));
        } else {
            month = (calendar.get(Calendar.MONTH) + 1) + BaseApplication.getContext().getString(R.string.scale_month);
            tvDateDes.setText((calendar.get(Calendar.YEAR)) + BaseApplication.getContext().getString(R.string.str_year_picker)
                    + month);
        }

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only user taps report a day and close the popup; a selection with isClick false
                // is ignored and the popup stays open.
                if (isClick) {
                    if (clickListener != null) clickListener.onItemClick(calendar);
                    dismiss();
                }
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
        setCalendarRange();
    }

    private void initPopupWindow() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_calendar, null);
        mCalendarView = popView.findViewById(R.id.calendar);
        ivPreviousMonth = popView.findViewById(R.id.iv_previous_month);
        ivNextMonth = popView.findViewById(R.id.iv_next_month);
        tvDateDes = popView.findViewById(R.id.tv_date_des);
        DisplayMetrics mDisplay = UIUtils.getResources().getDisplayMetrics();
        setContentView(popView);
        // The division is done first in integers: a 1080-pixel-wide screen gives 1080 / 11 = 98,
        // times 10 = 980 pixels, slightly under the exact ten elevenths.
        setWidth((mDisplay.widthPixels / 11) * 10);//屏幕宽的十一分之十
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        setFocusable(true);
        //设置popupWindow的进出效果
        setAnimationStyle(R.style.Animation_AppCompat_DropDownUp);
    }

    private void setCalendarRange() {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();
        //获取有数据的日期
        setSchemeDate();
        // The range runs from the same month and day three years back up to today. setSchemeDate
        // is asynchronous, so the day marks may arrive after the range is already set.
        mCalendarView.setRange(year - 3, month, day, year, month, day);
    }

    /**
     * 根据type获取不同的数据
     */

    public void setSchemeDate() {
        // The database reads run on Schedulers.computation and the result is delivered on the
        // Android main thread, where the CalendarView can be updated.
        Observable.create((ObservableEmitter<Map<String, com.haibin.calendarview.Calendar>> emitter) -> {
            Map<String, com.haibin.calendarview.Calendar> calendar = new HashMap<>();
            // A dpType not listed here keeps the empty map, so no day is marked.
            switch (dpType) {
                case 200:
                    // 步数
                    calendar = getStepMap();
                    break;
                case 201:
                    // 心率
                    calendar = getHeartMap();
                    break;
                case 202:
                    // 睡眠
                    calendar = getSleepMap();
                    break;
                case 62:
                    // 血氧
                    calendar = getBOMap();
                    break;
                case 63:
                    // 血压
                    calendar = getBPMap();
                    break;
            }
            // Only onNext is emitted. An exception thrown by one of the queries goes to onError,
            // and the calendar is then left unmarked.
            emitter.onNext(calendar);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, com.haibin.calendarview.Calendar>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that dismiss can dispose it, stopping a late result from being
                        // applied after the popup is closed.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Map<String, com.haibin.calendarview.Calendar> calendar) {
                        mCalendarView.setSchemeDate(calendar);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void showAsDropDown(View parent) {
        backgroundAlpha(0.5f);//设置背景颜色半透明
        // Anchors below parent with no offset, after first dimming the host window.
        super.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
    }

    public void showAtLocation(View parent) {
        backgroundAlpha(0.5f);//设置背景颜色半透明
        // Centers the popup in the parent's window instead of anchoring it to the view.
        super.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置背景颜色
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

    }

    @Override
    public void onMonthChange(int year, int month) {
        String monthStr;
        if (language != 1) {
            tvDateDes.setText(month + " " + (year));
        } else {
            monthStr = month + BaseApplication.getContext().getString(R.string.scale_month);
            tvDateDes.setText(year + BaseApplication.getContext().getString(R.string.str_year_picker)
                    + monthStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Each arrow scrolls one month with animation, and the title then updates through
        // onMonthChange.
        switch (v.getId()) {
            case R.id.iv_previous_month:
                mCalendarView.scrollToPre(true);
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext(true);
                break;
        }
    }

    public void setData(String date) {
        // 格式: 年-月-日
        String[] strings = date.split("-");
        // The date must have at least three dash-separated numeric parts, as in Y-M-D. Fewer parts
        // throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        int year = Integer.parseInt(strings[0]);
        int month = Integer.parseInt(strings[1]);
        int day = Integer.parseInt(strings[2]);
        mCalendarView.scrollToCalendar(year, month, day);
    }

    @Override
    public void dismiss() {
        // Disposing after super.dismiss cancels a load that is still pending, so its map is never
        // applied. Disposing one that has already delivered has no further effect.
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }


    public interface ItemClickListener {
        void onItemClick(com.haibin.calendarview.Calendar calendar);
    }

    /**
     * Queries the records for dpType and the current user's uid, then turns each timestamp into a
     * year, month and day. Keying the map by Calendar.toString() makes several records on the same
     * day collapse into one marked day.
     */
    private Map<String, com.haibin.calendarview.Calendar> getSleepMap() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        DbHelper instance = DbHelper.getInstance();
        // The unchecked cast is only checked when elements are read, so if the list does not hold
        // SleepInfo for this dpType, the loop throws ClassCastException on the background thread.
        List<SleepInfo> mSleepList = (List<SleepInfo>) instance.getSportDataByType(dpType, BaseData.getUser().getUid());
        for (SleepInfo mSleep : mSleepList) {
            // Multiplying by 1000L treats the stored value as seconds and converts it to
            // milliseconds in long arithmetic, so large values do not overflow int. The split then
            // expects a dash-separated year, month and day.
            String dateShort = DateUtil.getLongDateShort(mSleep.getTimeMill() * 1000L);
            String[] date = dateShort.split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(day);
            map.put(mCalendar.toString(), mCalendar);
        }
        return map;
    }

    /**
     * Same steps as getSleepMap, applied to BloodOxyData records.
     */
    private Map<String, com.haibin.calendarview.Calendar> getBOMap() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        DbHelper instance = DbHelper.getInstance();
        List<BloodOxyData> mBloodOxyDataList = (List<BloodOxyData>) instance.getSportDataByType(dpType, BaseData.getUser().getUid());
        for (BloodOxyData mBloodOxy : mBloodOxyDataList) {
            String dateShort = DateUtil.getLongDateShort(mBloodOxy.getTimeMill() * 1000L);
            String[] date = dateShort.split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(day);
            map.put(mCalendar.toString(), mCalendar);
        }
        return map;
    }

    /**
     * Same steps as getSleepMap, applied to HeartData records.
     */
    private Map<String, com.haibin.calendarview.Calendar> getHeartMap() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        DbHelper instance = DbHelper.getInstance();
        List<HeartData> mHeartDataList = (List<HeartData>) instance.getSportDataByType(dpType, BaseData.getUser().getUid());

        for (HeartData mHeart : mHeartDataList) {
            String dateShort = DateUtil.getLongDateShort(mHeart.getTimeMill() * 1000L);
            String[] date = dateShort.split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(day);
            map.put(mCalendar.toString(), mCalendar);
        }
        return map;
    }

    /**
     * Same steps as getSleepMap, applied to BloodPressure records.
     */
    private Map<String, com.haibin.calendarview.Calendar> getBPMap() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        DbHelper instance = DbHelper.getInstance();
        List<BloodPressure> mBloodPressureList = (List<BloodPressure>) instance.getSportDataByType(dpType, BaseData.getUser().getUid());

        for (BloodPressure mBloodPressure : mBloodPressureList) {
            String dateShort = DateUtil.getLongDateShort(mBloodPressure.getTimeMill() * 1000L);
            String[] date = dateShort.split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(day);
            map.put(mCalendar.toString(), mCalendar);
        }
        return map;
    }

    /**
     * Same steps as getSleepMap, applied to StepData records.
     */
    private Map<String, com.haibin.calendarview.Calendar> getStepMap() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        DbHelper instance = DbHelper.getInstance();
        List<StepData> mStepDataList = (List<StepData>) instance.getSportDataByType(dpType, BaseData.getUser().getUid());
        for (StepData mStepData : mStepDataList) {
            String dateShort = DateUtil.getLongDateShort(mStepData.getTimeMill() * 1000L);
            String[] date = dateShort.split("-");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            com.haibin.calendarview.Calendar mCalendar = new com.haibin.calendarview.Calendar();
            mCalendar.setYear(year);
            mCalendar.setMonth(month);
            mCalendar.setDay(day);
            map.put(mCalendar.toString(), mCalendar);
        }
        return map;
    }
}
