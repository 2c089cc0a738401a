/*
 * Shows one day's prayer times from a RespChurchData passed in the fragment arguments, with a live
 * countdown to the next one, and sends those times to a device. lazyData builds one WorshipItem
 * per non-empty time, and updateList applies minute offsets and check flags saved as JSON under
 * KEY_WORSHIP_DIFF. A one-second CountDownTimer then calls setTopText repeatedly to find the
 * latest passed entry and the two after it. Toggling an entry or picking an offset rewrites the
 * saved JSON, refreshes the rows and calls exWorshipProtocol, which sends the direction and
 * today's timestamps with the same offsets applied. Saved entries are matched to current ones by
 * list position only.
 */
package com.syrenor.mactivepro.ui.fragment;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WorshipItem;
import com.syrenor.mactivepro.libble.entity.WorshipData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libmvp.BaseLazyFragment;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChurchData;
import com.syrenor.mactivepro.ui.adapter.ChurchAdapter;
import com.syrenor.mactivepro.widget.pickerdialog.TimerPickerDialog;

import java.lang.reflect.Type;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class ChurchFragment extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores the RespChurchData and getArgument reads it back.
     */
    private static final String KEY_RESP_CHURCH_DATA = "KEY_RESP_CHURCH_DATA";
    @BindView(R.id.tv_islamic_calendar)
    TextView tv_islamic_calendar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_now_value)
    TextView tv_now_value;
    @BindView(R.id.tv_next_prayer)
    TextView tv_next_prayer;
    @BindView(R.id.tv_next_prayer_dhuhr_value)
    TextView tv_next_prayer_dhuhr_value;
    @BindView(R.id.tv_node1)
    TextView tv_node1;
    @BindView(R.id.tv_node2)
    TextView tv_node2;
    @BindView(R.id.tv_node3)
    TextView tv_node3;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;

    /**
     * Set in onCreate from the arguments; initView reads data.date without a null check, so it
     * depends on newInstance having supplied the argument.
     */
    private RespChurchData data;
    /**
     * Field list shared by the adapter, the timer and both click handlers. lazyData appends in the
     * fixed order fajr, sunrise, dhuhr, asr, maghrib, isha, skipping empty times, and getNextTime,
     * getNextNextTime and the saved offsets all rely on this positional order.
     */
    private List<WorshipItem> list = new ArrayList<>();

    private ChurchAdapter adapter;
    /**
     * Instant sampled by setTopText and reused in calculateCountdown, so the passed-entry search
     * and the countdown come from the same moment.
     */
    private LocalDateTime currentTime;
    private CountDownTimer countDownTimer;
    private static final long COUNTDOWN_INTERVAL = 1000; // 1秒

    /**
     * Passes data through the arguments Bundle rather than a constructor, so Android can restore
     * it when it recreates the fragment.
     */
    public static ChurchFragment newInstance(RespChurchData data) {
        ChurchFragment fragment = new ChurchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESP_CHURCH_DATA,data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArgument();
    }

    private void getArgument() {
        if (getArguments() == null) {
            return;
        }
        data = (RespChurchData) getArguments().getSerializable(KEY_RESP_CHURCH_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs only after super.onCreateView returns, because initView writes to the view fields.
        initView();
        return view;
    }

    private void initView() {
        // The resource is a format string with one placeholder, which is filled with data.date.
        tv_islamic_calendar.setText(String.format(getString(R.string.str_islamic_calendar),data.date));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; lazyData later fills it through setNewData.
        adapter = new ChurchAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Handles clicks on views inside a row; i is the adapter position and the item is fetched from
     * the adapter that raised the event.
     */
    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, i) -> {
        WorshipItem item = (WorshipItem) adapter.getItem(i);
        if (item == null){
            return;
        }
        switch (view.getId()){
            case R.id.iv_shock:
                // Flips the alert flag, then saves the whole list so updateProtocolList can read
                // the new flag back by position before exWorshipProtocol sends it.
                item.isChecked = !item.isChecked;
                // Passing the same list object again makes the adapter redraw the rows with the
                // changed flag.
                ChurchFragment.this.adapter.setNewData(list);
                DeviceSPUtils.getInstance().putString("KEY_WORSHIP_DIFF",new Gson().toJson(list));
                exWorshipProtocol(data);
                break;
            case R.id.tv_time_edit:
            case R.id.iv_time_edit:
                picker(item);
                break;
        }
    };

    /**
     * Offers minute offsets from -5 to +5, eleven values, for a single entry; the chosen value
     * updates that item, the saved JSON, the shifted times and the device.
     */
    private void picker(WorshipItem item) {
        // This local list shadows the field, so the dialog callbacks use ChurchFragment.this.list
        // to reach the shared entries.
        List<Integer> list = new ArrayList();
        for (int i = -5; i < 6; i++) {
            list.add(i);
        }

        TimerPickerDialog<Integer> dialog = new TimerPickerDialog<Integer>(context) {
            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                tvTitle.setText(item.getName());
            }

            @Override
            public void onItemSelected(Integer integer) {
                NJJLog.i(ChurchFragment.this.TAG,"TimerPickerDialog onItemSelected: "+integer);
                if (integer == null){
                    return;
                }
                // The offset must be saved before updateList runs, because updateList reads
                // offsets back from storage rather than from the items.
                item.setTimeDiff(integer);
                DeviceSPUtils.getInstance().putString("KEY_WORSHIP_DIFF",new Gson().toJson(ChurchFragment.this.list));
                updateList(ChurchFragment.this.list);
                ChurchFragment.this.adapter.setNewData(ChurchFragment.this.list);
                exWorshipProtocol(ChurchFragment.this.data);
            }
        };
        dialog.show();
        dialog.setDataList(list);
        // An offset missing from -5..5 falls back to position 0, which is -5; a stored 0 selects
        // position 5.
        dialog.setCurrentPosition(
                list.contains(item.getTimeDiff())?list.indexOf(item.getTimeDiff()):0
        );
    }

    /**
     * Builds each item from its name, its HH:mm time and the same time with ":00" appended, e.g.
     * "05:12" also becomes "05:12:00" for the seconds-based parsing.
     */
    @Override
    protected void lazyData() {
        if (data == null){
            return;
        }

        if (!TextUtils.isEmpty(data.fajr)){
            list.add(new WorshipItem(R.mipmap.ic_fajr, getString(R.string.str_fajr), data.fajr,data.fajr+":00"));
        }
        if (!TextUtils.isEmpty(data.sunrise)){
            list.add(new WorshipItem(R.mipmap.ic_sunrise, getString(R.string.str_sunrise), data.sunrise,data.sunrise+":00"));
        }
        if (!TextUtils.isEmpty(data.dhuhr)){
            list.add(new WorshipItem(R.mipmap.ic_dhuhr, getString(R.string.str_dhuhr), data.dhuhr,data.dhuhr+":00"));
        }
        if (!TextUtils.isEmpty(data.asr)){
            list.add(new WorshipItem(R.mipmap.ic_asr, getString(R.string.str_asr), data.asr,data.asr+":00"));
        }
        if (!TextUtils.isEmpty(data.maghrib)){
            list.add(new WorshipItem(R.mipmap.ic_maghrib, getString(R.string.str_maghrib), data.maghrib,data.maghrib+":00"));
        }
        if (!TextUtils.isEmpty(data.isha)){
            list.add(new WorshipItem(R.mipmap.ic_isha, getString(R.string.str_isha), data.isha,data.isha+":00"));
        }
        // Offsets are applied before setTopText, since setTopText reads the shifted times rather
        // than the base times.
        updateList(list);
        setTopText(list);
        // 启动倒计时
        startCountdownTimer(Long.MAX_VALUE);
        adapter.setNewData(list);
    }

    /**
     * Without saved offsets, the shifted times equal the base times. Otherwise entries pair by
     * index up to the shorter list, and the shifted times are the current entry's base times plus
     * the stored offset.
     */
    public void updateList(List<WorshipItem> list) {
        // Reads the saved list again on every call, so it reflects the latest save; when nothing
        // is stored, Gson yields null and the branch below copies the base times unchanged.
        String json = DeviceSPUtils.getInstance().getString("KEY_WORSHIP_DIFF");
        Type listType = new TypeToken<ArrayList<WorshipItem>>() {}.getType();
        List<WorshipItem> list2 = new Gson().fromJson(json, listType);

        if (list == null){
            return;
        }

        if (list2 == null){
            list.stream().forEach(item->{
                item.setTimeSecondsDiff(item.getTimeSeconds());
                item.setTimeMinutesDiff(item.getTimeMinutes());
            });
            return;
        }

        // Entries past the shorter length keep whatever shifted times they already had.
        IntStream.range(0, Math.min(list2.size(), list.size())).forEach(i -> {
            WorshipItem item1 = list2.get(i);
            WorshipItem item2 = list.get(i);
            item2.setTimeDiff(item1.getTimeDiff());
            item2.setChecked(item1.isChecked());
            // Example: a base time of 23:58:00 with an offset of +5 gives 00:03:00, because
            // LocalTime wraps at midnight without changing the day.
            item2.setTimeSecondsDiff( addMinutesToTimeWithSeconds(item2.getTimeSeconds(),item1.getTimeDiff()) );
            item2.setTimeMinutesDiff( addMinutesToTimeWithoutSeconds(item2.getTimeMinutes(),item1.getTimeDiff()) );
        });
    }

    /**
     * The pattern is strict HH:mm:ss, so input without seconds throws DateTimeParseException;
     * addition wraps around midnight.
     */
    public String addMinutesToTimeWithSeconds(String time, int minutesToAdd) {
        // 将时间字符串转换为 LocalTime 对象
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        LocalTime localTime = LocalTime.parse(time, formatter);

        // 增加指定的分钟数
        LocalTime updatedTime = localTime.plus(minutesToAdd, ChronoUnit.MINUTES);

        // 将更新后的时间转换回字符串并返回
        return updatedTime.format(formatter);
    }

    /**
     * Same as the seconds variant but with HH:mm on both sides; e.g. "05:12" with -5 gives
     * "05:07".
     */
    public String addMinutesToTimeWithoutSeconds(String time, int minutesToAdd) {
        // 将时间字符串转换为 LocalTime 对象
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime localTime = LocalTime.parse(time, formatter);

        // 增加指定的分钟数
        LocalTime updatedTime = localTime.plus(minutesToAdd, ChronoUnit.MINUTES);

        // 将更新后的时间转换回字符串并返回
        return updatedTime.format(formatter);
    }

    /**
     * The argument is the timer's total run time, not its tick; with Long.MAX_VALUE onFinish is
     * never reached in practice, and each one-second tick redraws the header from the field list.
     * The timer is kept in a field so onDestroy can cancel it.
     */
    private void startCountdownTimer(long countdownInterval) {
        countDownTimer = new CountDownTimer(countdownInterval, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTopText(list);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Shows the entry whose shifted time passed most recently as current, the following entry as
     * next with its shifted HH:mm time, the one after that, and a countdown to the next entry.
     * Before the day's earliest shifted time passes nothing is found, and the views keep their
     * previous text.
     */
    private void setTopText(List<WorshipItem> list) {
        // 当前时间
        currentTime = LocalDateTime.now();
        // 创建一个 DateTimeFormatter
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        // 格式化时间
        String formattedCurrentTime = currentTime.format(formatter);

        // 当前时间已过去的时间
        WorshipItem latestPassedTime = findLatestPassedTime(formattedCurrentTime, list);

        if (latestPassedTime != null){
            tv_now_value.setText(latestPassedTime.getName());
            // 下次礼拜时间
            WorshipItem nextTime = getNextTime(latestPassedTime, list);
            // 再下次礼拜时间
            WorshipItem nextNextTime = getNextNextTime(latestPassedTime, list);
            tv_next_prayer.setText(
                    String.format(getString(R.string.str_next_prayer_dhuhr),
                            nextTime.getName())+" "
            );
            String nextTimeMinutesDiff = nextTime.getTimeMinutesDiff();
            tv_next_prayer_dhuhr_value.setText(nextTimeMinutesDiff);
            tv_node1.setText(latestPassedTime.getName());
            tv_node2.setText(nextTime.getName());
            tv_node3.setText(nextNextTime.getName());

            String nextTimeSecondsDiff = nextTime.getTimeSecondsDiff();
            // The seconds form is used so the countdown ticks to the exact shifted second.
            Duration duration = calculateCountdown(currentTime, nextTimeSecondsDiff);
            // 格式化显示倒计时
            tv_countdown.setText(formatDuration(duration));
        }
    }

    /**
     * Places the target on the current date and moves it one day ahead if it already passed,
     * keeping the result within 24 hours. Example: now 21:30:00 with target 05:10:00 becomes
     * tomorrow 05:10:00, giving 7h40m.
     */
    private Duration calculateCountdown(LocalDateTime currentTime, String targetTimeStr) {
        // ISO parsing accepts both "HH:mm" and "HH:mm:ss".
        LocalTime targetTime = LocalTime.parse(targetTimeStr);
        // 创建下次礼拜时间对象，假设时间是当天
        LocalDateTime targetDateTime = currentTime.with(targetTime);
        // 如果目标时间在当前时间之后，则保持目标时间不变；否则，将目标时间加上一天
        if (!compareLocalDateTimes(targetDateTime, currentTime) && targetDateTime.isBefore(currentTime)) {
            // When hour, minute and second match, the target stays today even though now carries
            // sub-second nanos; this yields a near-zero duration instead of almost 24 hours.
            targetDateTime = targetDateTime.plusHours(24);
        }
        // 计算当前时间到下次礼拜时间的时间差
        return Duration.between(currentTime, targetDateTime);
    }

    /**
     * Compares only the time-of-day fields to the second, ignoring the date and nanoseconds.
     */
    private static boolean compareLocalDateTimes(LocalDateTime dateTime1, LocalDateTime dateTime2) {
        // 比较时、分、秒
        return dateTime1.getHour() == dateTime2.getHour() &&
                dateTime1.getMinute() == dateTime2.getMinute() &&
                dateTime1.getSecond() == dateTime2.getSecond();
    }

    /**
     * Example: 7h40m5.3s gives hours 7, minutes 40, seconds 5 and the text "-07:40:05"; the minus
     * sign is part of the display text.
     */
    private String formatDuration(Duration duration) {
        // 分别获取小时、分钟和秒
        long hours = duration.toHours();
        long minutes = duration.minusHours(hours).toMinutes();
        // Dividing milliseconds by 1000 drops the fractional second.
        long seconds = duration.minusHours(hours).minusMinutes(minutes).toMillis() / 1000;

        Log.i(TAG, "formatDuration: "+hours);

        // 格式化输出
        return String.format("-%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Picks the item with the latest shifted time strictly before now, whatever its list position;
     * an item equal to now does not count as passed. Example: at 13:00:00, with fajr 05:10:00 and
     * dhuhr 12:30:00, dhuhr is returned. Returns null for an empty list or when nothing has
     * passed.
     */
    private static WorshipItem findLatestPassedTime(String currentTime, List<WorshipItem> worshipItems) {
        WorshipItem latestPassedItem = null;
        String latestPassedTime = null;

        int currentTimeSeconds = convertToSeconds(currentTime);

        for (WorshipItem worshipItem : worshipItems) {
            String worshipTimeSeconds = worshipItem.getTimeSecondsDiff();
            int worshipTimeSecondsInt = convertToSeconds(worshipTimeSeconds);

            // 如果当前时间比该时间更晚，并且该时间比之前找到的已过的时间更晚，则更新最晚已过的时间
            if (currentTimeSeconds > worshipTimeSecondsInt &&
                    (latestPassedTime == null || worshipTimeSecondsInt > convertToSeconds(latestPassedTime))) {
                latestPassedTime = worshipItem.getTimeSecondsDiff();
                latestPassedItem = worshipItem;
            }
        }

        return latestPassedItem;
    }

    /**
     * Needs three colon-separated numbers; e.g. "12:30:15" gives 43200 + 1800 + 15 = 45015.
     */
    private static int convertToSeconds(String timeString) {
        String[] timeComponents = timeString.split(":");
        return Integer.parseInt(timeComponents[0]) * 3600 +
                Integer.parseInt(timeComponents[1]) * 60 +
                Integer.parseInt(timeComponents[2]);
    }

    /**
     * Steps one position ahead and wraps from the last entry to the first; an item not found by
     * indexOf also maps to the first entry.
     */
    private static WorshipItem getNextTime(WorshipItem worshipItem,List<WorshipItem> worshipItems) {
        int index = worshipItems.indexOf(worshipItem);
        if (index == -1|| index == worshipItems.size()-1){
            return  worshipItems.get(0);
        }else {
            return worshipItems.get(index+1);
        }
    }

    /**
     * Steps two positions ahead with wrap-around: the second-to-last entry maps to index 0 and the
     * last to index 1; with six entries, index 2 gives index 4.
     */
    private static WorshipItem getNextNextTime(WorshipItem worshipItem, List<WorshipItem> worshipItems) {
        int index = worshipItems.indexOf(worshipItem);
        if (index == -1){
            return  worshipItems.get(0);
        }else if(index == worshipItems.size()-2){
            return  worshipItems.get(0);
        }else if(index == worshipItems.size()-1){
            return  worshipItems.get(1);
        }else {
            return  worshipItems.get(index+2);
        }
    }

    @Nullable
    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_church;
    }

    /**
     * Sends the direction first, then the day's timestamps. A null or non-numeric direction is
     * caught and logged, and 0 is sent instead.
     */
    private void exWorshipProtocol(RespChurchData data) {
        String direction = data.direction;
        double roundedNumber = 0;
        try {
            roundedNumber = Double.parseDouble(direction);
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, "roundedNumber:" + e.getMessage());
        }
        ProtocolUtil.getInstance().sendWorshipDirection((float)(roundedNumber));

        // Empty times are skipped here just as in lazyData, so positions in this list line up with
        // the saved items that updateProtocolList pairs them with.
        ArrayList<WorshipData> worshipDataList = new ArrayList<>();
        LocalDateTime currentDateTime = LocalDateTime.now();
        addWorshipList(worshipDataList,0, currentDateTime, data.fajr);
        addWorshipList(worshipDataList,1, currentDateTime, data.sunrise);
        addWorshipList(worshipDataList,2, currentDateTime, data.dhuhr);
        addWorshipList(worshipDataList,3, currentDateTime, data.asr);
        addWorshipList(worshipDataList,5, currentDateTime, data.maghrib);
        addWorshipList(worshipDataList,6, currentDateTime, data.isha);

        // Offsets and flags are copied onto the data before sending, so the device receives the
        // shifted timestamps.
        updateProtocolList(worshipDataList);

        ProtocolUtil.getInstance().sendWorshipTime(worshipDataList);
    }

    /**
     * Copies each saved offset and flag by position and shifts the timestamp by offset × 60
     * seconds; e.g. -5 subtracts 300. Without saved JSON the list is sent unchanged.
     */
    public void updateProtocolList(List<WorshipData> worshipDataList) {
        String json = DeviceSPUtils.getInstance().getString("KEY_WORSHIP_DIFF");
        Type listType = new TypeToken<ArrayList<WorshipItem>>() {}.getType();
        List<WorshipItem> list = new Gson().fromJson(json, listType);

        if (list == null||worshipDataList == null){
            return;
        }
        IntStream.range(0, Math.min(list.size(), worshipDataList.size())).forEach(i -> {
            WorshipItem worshipItem = list.get(i);
            WorshipData worshipData = worshipDataList.get(i);
            worshipData.timeDiff = worshipItem.getTimeDiff();
            worshipData.isChecked = worshipItem.isChecked;
            worshipData.timestamp += worshipItem.getTimeDiff() * 60;
        });

    }

    /**
     * Puts the HH:mm time on today's date, converts it to epoch milliseconds, adds the zone's UTC
     * offset at the current instant, and truncates to int seconds. The result counts local
     * wall-clock time as if it were UTC; e.g. 05:00 in a UTC+3 zone yields the epoch seconds of
     * 05:00 UTC that day.
     */
    private void addWorshipList(ArrayList<WorshipData> worshipDataList , int i, LocalDateTime currentDateTime, String time) {
        if (!TextUtils.isEmpty(time)){
            LocalDateTime fajrDateTime = currentDateTime.with(LocalTime.parse(time+":00"));
            // 获取系统默认时区
            ZoneId systemDefaultZone = ZoneId.systemDefault();
            TimeZone defaultTimeZone = TimeZone.getDefault();
            Calendar calendarInstance = GregorianCalendar.getInstance(defaultTimeZone);
            int timeZoneOffset = defaultTimeZone.getOffset(calendarInstance.getTimeInMillis());
            int fajrTimestamp = (int) ((fajrDateTime.atZone(systemDefaultZone).toInstant().toEpochMilli() + timeZoneOffset) / 1000);
            worshipDataList.add(new WorshipData(i, fajrTimestamp));
        }
    }

    // 在Fragment销毁时取消倒计时器
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when lazyData returned early because data was missing, or never ran.
        if (countDownTimer != null) {
            // Cancelling stops the ticks, which would otherwise keep writing to the views after
            // the fragment is gone.
            countDownTimer.cancel();
        }
    }
}
