/*
 * A date navigator header for day, week and month ranges: setSelType picks the mode and seeds the
 * range from today, and the back and next arrows step that range and then pass its start and end
 * to the registered listeners. Week and month steps read the current position back out of the
 * title text, so the title acts as state next to mStartDate and mEndDate. Forward day steps are
 * capped by the mDay counter, forward weeks by the week end seeded in setSelType, and months by
 * mMinMonth and the month of mNowDate. Date strings are compared as text, which relies on them
 * sharing one fixed-width year-month-day layout.
 */
package com.syrenor.mactivepro.mcwear.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonDateGrayView extends RelativeLayout implements View.OnClickListener {

    TextView tvTitle;
    View flBack;
    View flNext;

    private OnNextClickListener nextClickListener;
    private OnBackListener backListener;

    //1 日 2 周 3 月
    private int mSelType = 1;

    /**
     * 开始日期
     */
    private String mStartDate;

    /**
     * 结束日期
     */
    private String mEndDate;

    /**
     * 现在的日期
     */
    private String mNowDate = Utils.date2String(new Date());
    /**
     * 最小月
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), 12);

    /**
     * 最大周的日期
     */
    private String mMaxWeekDate = "";
    /**
     * 最小周的日期
     */
    private String mMinWeekDate = "";

    /**
     * 选择的天
     */
    private int mDay = 1;
    /**
     * 选中的最大日
     */
    private int mMaxDay = 7;

    /**
     * 月的开始日期和结束日期
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    /**
     * 周的开始日期和结束日期
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());


    public CommonDateGrayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDateGrayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_dwm_backnext_gray, this);
        tvTitle = findViewById(R.id.tv_date);
        flBack = findViewById(R.id.fl_img_back);
        flNext = findViewById(R.id.fl_img_next);

        flBack.setOnClickListener(this);
        flNext.setOnClickListener(this);

        // Index 0 of the CommonDateView styleable supplies the initial title; the TypedArray has
        // to be recycled once read, as Android requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonDateView);
        String title = typedArray.getString(0);
        tvTitle.setText(title);
        typedArray.recycle();
    }

    /**
     * @param selType 1 日 2 周 3 月
     */
    public void setSelType(int selType) {
        // Call this before the arrows are used: it resets mNowDate to today and seeds the range
        // and title for the mode, and later week and month steps parse that title. A value other
        // than 1, 2 or 3 only stores the mode and leaves the range unset.
        mSelType = selType;
        //1 日 2 周 3 月
        mNowDate = Utils.date2String(new Date());

        if (mSelType == 1) {
            //日
            mStartDate = mNowDate;
            mEndDate = mNowDate;
            setTitle(mNowDate);
            // mDay restarts at 1, so nextDate refuses to go forward until backDate has lowered it.
            mDay = 1;

        } else if (mSelType == 2) {
            //周
            mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate));
            // The end of today's week becomes the forward limit that setWeekParm checks on next
            // steps.
            mMaxWeekDate = mWeekStartAndLastDay[1];
            // Interval 0 skips both limit checks in setWeekParm, so the seeded week is always
            // applied.
            setWeekParm(mNowDate.substring(0, 10), 0);

        } else if (mSelType == 3) {
            //月
            setMonthParm(mNowDate, 0);
        }
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(getResources().getString(resId));
    }


    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.nextClickListener = onNextClickListener;
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.backListener = onBackListener;
    }

    @Override
    public void onClick(View v) {
        // The range is stepped first and the listener then gets the fields as they stand, so a
        // refused step still notifies with the unchanged range.
        if (v.getId() == R.id.fl_img_back) {
            backDate();
            if (backListener != null) {
                backListener.onBackClick(mStartDate, mEndDate);
            }
        } else if (v.getId() == R.id.fl_img_next) {
            nextDate();
            if (nextClickListener != null) {
                nextClickListener.onNextClick(mStartDate, mEndDate);
            }
        }
    }

    private void backDate() {
        if (mSelType == 1) {
            //日
            mDay = mDay - 1;
            mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
            setTitle(mNowDate);
            mStartDate = mNowDate;
            mEndDate = mNowDate;
        } else if (mSelType == 2) {
            //周
            String title = tvTitle.getText().toString();
            // A week title begins with its start date, so its first ten characters recover it; a
            // shorter title would make substring throw.
            String s = title.substring(0, 10);
            setWeekParm(s, 7);
        } else if (mSelType == 3) {
            //月
            String title = tvTitle.getText().toString();
            // Back steps stop at the month of mMinMonth, compared by its year-month prefix against
            // the month title.
            if (title.equals(mMinMonth.substring(0, 7))) {
                return;
            }
            setMonthParm(title, 1);
        }
    }


    private void setWeekParm(String time, int interval) {
        // Interval is 7 from back, -7 from next and 0 from setSelType; the shifted date is turned
        // into the week bounds kept in mWeekStartAndLastDay.
        String lastWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), time), interval);
        mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastWeek));
        if (interval < 0) {
            //加
            if (mMaxWeekDate.compareTo(mWeekStartAndLastDay[0]) < 0) {
                return;
            }
        } else if (interval > 0) {
            //减
            if (mMinWeekDate.compareTo(mWeekStartAndLastDay[0]) > 0) {
                return;
            }
        }
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        setTitle(mStartDate + getResources().getString(R.string.str_to) + mEndDate);

    }

    private void setMonthParm(String time, int interval) {
        // The title holds only year and month, so "-01" is appended to parse it as a first day;
        // back passes 1 and next passes -1.
        String lastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), time + "-01"), interval);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        setTitle(mStartDate.substring(0, 7));
        // The day part of the month's end date gives the month's length, e.g. an end date ending
        // in 30 yields 30.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }


    private void nextDate() {
        // Day mode moves forward only while mDay is below 1, that is after earlier back steps;
        // otherwise the click changes nothing.
        if (mSelType == 1 && mDay < 1) {
            //日
            mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
            setTitle(mNowDate);
            mStartDate = mNowDate;
            mEndDate = mNowDate;
            mDay = mDay + 1;
        } else if (mSelType == 2) {
            //周
            String title = tvTitle.getText().toString();
            String s = title.substring(0, 10);
            setWeekParm(s, -7);
        } else if (mSelType == 3) {
            //月
            String title = tvTitle.getText().toString();
            // Forward month steps stop once the title equals the year-month prefix of mNowDate.
            if (title.equals(mNowDate.substring(0, 7))) {
                return;
            }
            setMonthParm(title, -1);

        }
    }


    public interface OnBackListener {
        void onBackClick(String startDate, String endDate);
    }

    public interface OnNextClickListener {
        void onNextClick(String startDate, String endDate);
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getEndDate() {
        return mEndDate;
    }



}
