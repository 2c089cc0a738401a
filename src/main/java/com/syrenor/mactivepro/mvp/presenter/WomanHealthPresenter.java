/*
 * Backs the menstrual health settings screen. onCreate loads the saved WomanHealthData into string
 * fields and shows them; with no saved record it uses durationLat 28, menstruationLast 7,
 * notifyTime 21:00, startNotifyTime 3, reminder on and today as the begin date. The pickers for
 * the reminder hour and the three day counts update those fields and the view, while the date
 * picker also saves the stored record at once. saveWomanHeathData copies the fields into the
 * stored record, saves it, sends it to the device through one of two protocol paths and opens the
 * menses screen. getNumbers pulls the bare count out of display text before any integer parse.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.mvp.view.IWomanHealthView;
import com.syrenor.mactivepro.widget.pickerdialog.NotifyDialog;
import com.syrenor.mactivepro.widget.pickerdialog.UserBirthDialog;
import com.syrenor.mactivepro.widget.pickerdialog.WomanRangeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WomanHealthPresenter extends BasePresenter<IWomanHealthView> {

    private String durationLat; //月经周期
    private String menstruationLast; //月经持续时间
    private String notifyTime; //月经提醒时间
    private String startNotifyTime;//提前开启提醒时间：经期提前几天提
    private boolean isOpen; //是否打开月经提醒
    private String beginTime; //月经开始时间



    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();
        if (womanHealthData == null) {
            durationLat = String.valueOf(28);
            menstruationLast = String.valueOf(7);
            notifyTime = "21:00";
            startNotifyTime = String.valueOf(3);
            isOpen = true;
            beginTime = TimeUtil.getNowTime("yyyy-MM-dd");
        } else {
            // Stored counts may carry text around the number, so only the first run of digits is
            // kept, e.g. "28天" gives "28".
            durationLat = getNumbers(womanHealthData.getDurationLat());
            menstruationLast = getNumbers(womanHealthData.getMenstruationLast());
            startNotifyTime = getNumbers(womanHealthData.getStartNotifyTime());
            notifyTime = womanHealthData.getNotifyTime();
            isOpen = womanHealthData.isOpenNotify();
            beginTime = womanHealthData.getBeginTime();
        }

        // The advance-day count is shown after a localized prefix; showSelectedDialog later
        // recovers the number from this text with getNumbers.
        getView().setBeforeDuration(BaseApplication.getContext().getString(R.string.str_advance_day) + startNotifyTime);
        getView().setMenstruationDuration(menstruationLast);
        getView().setSpaceDuration(durationLat);
        getView().setNotifyTime(notifyTime);
        getView().setEndMensDate(beginTime);
        getView().setIsOpenNotify(isOpen);

        // Type 2 switches the title and button to the pregnancy preparation texts; any other type,
        // or no record, uses the record texts.
        if (womanHealthData != null && womanHealthData.getType() == 2) {
            getView().setCommonTitle(R.string.str_pregnancy_preparation);
            getView().setButtonTxt(R.string.str_begin_prepare_pregnancy);
        } else {
            getView().setCommonTitle(R.string.str_pregnancy_record);
            getView().setButtonTxt(R.string.str_woman_period6);
        }
    }


    /**
     * 切换开关
     */
    public void setOpen(boolean isChecked) {
        // Only the field changes; nothing is saved or sent until saveWomanHeathData.
        isOpen = isChecked;
    }


    /**
     * 保存数据
     */
    public void saveWomanHeathData() {
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();
        // The current picker values overwrite the stored record, and the feature is marked as
        // enabled.
        womanHealthData.setMenstruationLast(menstruationLast); //月经经期时间
        womanHealthData.setDurationLat(durationLat); //月经周期
        womanHealthData.setNotifyTime(notifyTime); //月经提醒时间
        womanHealthData.setStartNotifyTime(startNotifyTime);//提前几天提醒
        womanHealthData.setOpenNotify(isOpen);
        womanHealthData.setOpenWomanHealth(true);
        // The begin date is set to today only when no record is stored; otherwise the stored
        // beginTime is kept.
        if (BaseData.getWomanHealthData() == null) {
            womanHealthData.setBeginTime(TimeUtil.getNowTime("yyyy-MM-dd"));
        }
        //保存本地数据
        BaseData.saveWomanHealthData(womanHealthData);

        //设置到设备端
        setWomanHeathDataToDevice(womanHealthData, womanHealthData.getType());
        // Navigation follows the save and the device send, and uses the type of the stored record.
        getView().toMensesActivity();
    }


    /**
     * 设置到设备
     */
    private void setWomanHeathDataToDevice(WomanHealthData womanHealthData, int type) {
        // When isWatchForH is true, values come from the presenter fields and go through the SDK
        // manager. Otherwise they are re-read from the saved record and go through ProtocolUtil.
        if (ProtocolUtil.getInstance().isWatchForH()) {

            // notifyTime must hold a colon, e.g. "21:00" gives hour 21 and minute 0.
            String[] time = notifyTime.split(":");
            int hour = Integer.parseInt(time[0]);
            int minute = Integer.parseInt(time[1]);

            // Type 0 is sent as 1; other types pass through unchanged.
            if (type == 0) {
                type+=1;
            }
            String durationTime = getNumbers(durationLat);
            String menstrualTime = getNumbers(menstruationLast);
            String remindTime = getNumbers(startNotifyTime);

            // The SimpleDateFormat below uses the US locale.
            // The reminder is sent as minutes since midnight, so "21:00" becomes 21*60+0 = 1260.
            // The on/off flag is 1 or 2 here.
            HeTangSDKManage.getInstance().setWomenHealthyConfig(type,
                    Integer.valueOf(remindTime),
                    Integer.valueOf(durationTime),
                    Integer.valueOf(menstrualTime),
                    3,
                    DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US),beginTime),
                    isOpen ? 1 : 2,
                    hour * 60 + minute);

        } else {
            // This local isOpen hides the field and holds the feature-enabled flag as 1 or 0, not
            // the reminder switch.
            int isOpen = womanHealthData.isOpenWomanHealth() ? 1 : 0;
            // The begin date and reminder time are passed as longs, parsed with yyyy-MM-dd and
            // HH:mm, together with the current date.
            ProtocolUtil.getInstance().syncFemaleHealth(
                    1,
                    Integer.valueOf(getNumbers(womanHealthData.getStartNotifyTime())),
                    Integer.valueOf(getNumbers(womanHealthData.getDurationLat())),
                    Integer.valueOf(getNumbers(womanHealthData.getMenstruationLast())),
                    DateUtil.String2long(womanHealthData.getBeginTime(),"yyyy-MM-dd"),
                    new Date(),
                    isOpen,
                    DateUtil.String2long(womanHealthData.getNotifyTime(),"HH:mm"));
        }
    }


    /**
     * 显示选择提醒时间对话框
     */
    public void showNotifyTimeDialog(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        // Re-reads the view text so the picker opens on the hour that is shown.
        notifyTime = getView().getNotifyTime();

        NotifyDialog dialog = new NotifyDialog(activity) {
            @Override
            public void itemSelect(int pos) {
                // pos is the hour. Values above 9 use %02d, which adds no padding to two digits,
                // and 0 to 9 stay single-digit, so pos 7 gives "7:00" and pos 21 gives "21:00".
                String time = pos > 9 ? String.format("%02d", pos) : pos+"";
                time += ":00";
                getView().setNotifyTime(time);
                notifyTime = time;
            }
        };
        dialog.show();
        // The hour before the colon preselects the dialog, e.g. "21:00" selects position 21.
        String[] times = notifyTime.split(":");
        dialog.setSelectPos(Integer.parseInt(times[0]));
    }

    /**
     * 显示附加选择项对话框
     * @param type 0 提前几天开启提醒  1经期持续时间 2月经周期时间
     */
    public void showSelectedDialog(Activity activity,int type) {
        if (!isViewAttached()) {
            return;
        }

        // defData stays empty for a type outside 0 to 2, so the parseInt at the end needs type to
        // be 0, 1 or 2.
        String defData = "";
        if (type == 0) {//提前几天开始提醒
            // The view text for advance days includes the localized prefix, so getNumbers is
            // needed to get the bare count.
            startNotifyTime = getView().getBeforeDuration();
            defData = getNumbers(startNotifyTime);
        } else if (type == 1) {//经期持续时间
            menstruationLast = getView().getMenstruationDuration();
            defData = getNumbers(menstruationLast);
        } else if (type == 2) {
            durationLat = getView().getSpaceDuration();
            defData = getNumbers(durationLat);
        }

        WomanRangeDialog dialog = new WomanRangeDialog(activity,type) {
            @Override
            public void itemSelect(int pos) {
                // The picked position is stored directly as the count, e.g. pos 5 with type 1 sets
                // menstruationLast to "5".
                setSelectData(type, pos);
            }
        };
        dialog.show();
        dialog.setSelectPos(Integer.parseInt(defData));
    }


    /**
     * 保存用户选择
     */
    private void setSelectData(int type, int pos) {
        if (!isViewAttached()) {
            return;
        }
        // Uses the same type codes as showSelectedDialog; any other type changes nothing.
        if (type == 0) {
            startNotifyTime = String.valueOf(pos);
            getView().setBeforeDuration(BaseApplication.getContext().getString(R.string.str_advance_day) + startNotifyTime);
        } else if (type == 1) {
            menstruationLast = String.valueOf(pos);
            getView().setMenstruationDuration(menstruationLast);
        } else if (type == 2) {
            durationLat = String.valueOf(pos);
            getView().setSpaceDuration(durationLat);
        }
    }


    /**
     * 从字符串中提取第一段数字，没有则返回"0"
     */
    private String getNumbers(String regex) {
        // Returns the first run of digits, e.g. "advance 3 days" gives "3". A string without
        // digits gives "0", so the integer parses that follow still get a number.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(regex);
        if (m.find()) {
            return m.group(0);
        }
        return "0";
    }

    /**
     * save生理结束日期
     */
    public void saveEndMensDateDialog(Activity activity) {
        UserBirthDialog dialog = new UserBirthDialog(activity, true) {
            @Override
            public void dateSelected(String date) {
                getView().setEndMensDate(date);
                // Unlike the other pickers, the chosen date is written to the stored record
                // immediately rather than waiting for saveWomanHeathData.
                WomanHealthData womanHealthData = BaseData.getWomanHealthData();
                womanHealthData.setBeginTime(date);
                beginTime = date;
                BaseData.saveWomanHealthData(womanHealthData);
            }
        };
        // The dialog is preselected with the date currently shown in the view.
        String beginDate= getView().getEndMensDate();
        dialog.show();
        dialog.setSelectDate(beginDate);
    }
}
