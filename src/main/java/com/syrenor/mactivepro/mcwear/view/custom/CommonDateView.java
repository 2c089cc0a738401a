/*
 * A date navigator header for day, week and month ranges: setSelType seeds the range from today,
 * the back and next arrows step it and pass the new start and end to the listeners, and setDate
 * places a range chosen elsewhere into the view. Forward steps are bounded: days against today's
 * date, read again on each step, weeks against the week end seeded by setSelType, and months
 * against the month of mNowDate, with a toast when a step is refused. Week and month steps parse
 * the current position from the title text, so the title and the date fields must stay in step.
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
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonDateView extends RelativeLayout implements View.OnClickListener {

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
     * 现在的日期
     */
    private String mMaxDate = Utils.date2String(new Date());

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


    public CommonDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_dwm_backnext, this);
        tvTitle = findViewById(R.id.tv_date);
        flBack = findViewById(R.id.fl_img_back);
        flNext = findViewById(R.id.fl_img_next);

        flBack.setOnClickListener(this);
        flNext.setOnClickListener(this);

        // Index 0 of the CommonDateView styleable gives the initial title; the TypedArray must be
        // recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonDateView);
        String title = typedArray.getString(0);
        tvTitle.setText(title);
        typedArray.recycle();
    }

    /**
     * @param selType 1 日 2 周 3 月
     */
    public void setSelType(int selType) {
        // Call this before the arrows or setDate are used: it resets mNowDate to today and seeds
        // the range and title for the mode that later steps parse.
        mSelType = selType;
        //1 日 2 周 3 月
        mNowDate = Utils.date2String(new Date());

        if (mSelType == 1) {
            //日
            mStartDate = mNowDate;
            mEndDate = mNowDate;
            setTitle(mNowDate);
        } else if (mSelType == 2) {
            //周
            mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate));
            // The end of today's week is the forward limit setWeekParm checks; interval 0 on the
            // next line skips both checks.
            mMaxWeekDate = mWeekStartAndLastDay[1];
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
        // The range is stepped before the listener runs, so a refused step still reports the
        // unchanged range.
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
            mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
            setTitle(mNowDate);
            mStartDate = mNowDate;
            mEndDate = mNowDate;
        } else if (mSelType == 2) {
            //周
            String title = tvTitle.getText().toString();
            // A week title begins with its ten-character start date, which is recovered here; a
            // shorter title would make substring throw.
            String s = title.substring(0, 10);
            setWeekParm(s, 7);
        } else if (mSelType == 3) {
            //月
            String title = tvTitle.getText().toString();
            // Back steps stop at the month of mMinMonth, matched by its year-month prefix.
            if (title.equals(mMinMonth.substring(0, 7))) {
                return;
            }
            setMonthParm(title, 1);
        }
    }


    private void setWeekParm(String time, int interval) {
        // Interval is 7 from back, -7 from next and 0 from setSelType; the shifted date becomes
        // the week bounds held in mWeekStartAndLastDay.
        String lastWeek = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), time), interval);
        mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastWeek));
        if (interval < 0) {
            //加
            if (mMaxWeekDate.compareTo(mWeekStartAndLastDay[0]) < 0) {
                // A forward week that would start after mMaxWeekDate shows a toast and leaves the
                // range and title unchanged.
                ToastUtil.show(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.family_data_select) );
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
        // The month title lacks a day, so "-01" is appended to parse it; back passes 1 and next
        // passes -1.
        String lastMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), time + "-01"), interval);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        setTitle(mStartDate.substring(0, 7));
        // The day part of the month's end date is its length, e.g. an end date ending in 31 gives
        // 31.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }


    private void nextDate() {
        // The day cannot go past mMaxDate. It is refreshed to the current date on each forward
        // day step.
        if (mSelType == 1) {
            //日
            mMaxDate = Utils.date2String(new Date());
            // Text comparison relies on both strings sharing one fixed-width date layout, so a
            // next day later than today compares greater and is refused.
            String afterIndexDateString = DateUtil.getAfterIndexDateString(mNowDate, 1);
            if (afterIndexDateString.compareTo(mMaxDate) > 0) {
                ToastUtil.show(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.family_data_select) );
                return;
            }

            mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
            setTitle(mNowDate);
            mStartDate = mNowDate;
            mEndDate = mNowDate;
        } else if (mSelType == 2) {
            //周
            String title = tvTitle.getText().toString();
            String s = title.substring(0, 10);
            setWeekParm(s, -7);
        } else if (mSelType == 3) {
            //月
            String title = tvTitle.getText().toString();
            // Forward month steps stop, with a toast, once the title equals the year-month prefix
            // of mNowDate.
            if (title.equals(mNowDate.substring(0, 7))) {
                ToastUtil.show(BaseApplication.getContext(),BaseApplication.getContext().getString(R.string.family_data_select) );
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

    /**
     * Shows an outside range in the current mode, so mSelType should already match it. Day and
     * week modes also move mNowDate to the start date; month mode leaves mNowDate alone, so the
     * forward month limit stays where setSelType put it.
     */
    public void setDate(String startDate, String endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        if (mSelType == 1) {
            //日
            mNowDate = mStartDate;
            setTitle(mStartDate);

        } else if (mSelType == 2) {
            //周
            mNowDate = mStartDate;
            // The week title keeps the start date first, so later back and next steps can read it
            // from the first ten characters.
            setTitle(mStartDate+ getResources().getString(R.string.str_to)+ mEndDate);
        } else {
            //月
            setTitle(mStartDate.substring(0, 7));
        }
    }


}
