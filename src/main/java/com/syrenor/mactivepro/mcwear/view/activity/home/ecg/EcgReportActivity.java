/*
 * Shows a single ECG report: the stored user's profile, the check time, the average, highest and
 * lowest values from a comma-separated string, and an animation that stops after 31 seconds.
 * initDatas runs showPerson and then initView. initView reads the KEY_DATE seconds and the KEY_ECG
 * string that EcgHisActivity puts in the bundle. showList turns that string into three items for a
 * three-column grid, using getMaxData, getMinData and getAvgData, which compare and sum the values
 * as integers. onDestroy cancels the pending stop and releases the GIF.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ecg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgShowAdapter;
import com.syrenor.mactivepro.util.BleUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.dp.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EcgReportActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_ecg_user_gender)
    TextView tvEcgUserGender;
    @BindView(R.id.tv_ecg_user_age)
    TextView tvEcgUserAge;
    @BindView(R.id.tv_ecg_user_height)
    TextView tvEcgUserHeight;
    @BindView(R.id.tv_ecg_user_weight)
    TextView tvEcgUserWeight;

    private EcgShowAdapter mAdapter;

    @BindView(R.id.tv_checktime)
    TextView tv_checktime;
    private Context mContext;

    @BindView(R.id.gifImv_ecg)
    GifImageView mGifImageView;

    /**
     * Null until initView loads it, and it stays null if loading throws IOException.
     */
    GifDrawable mGifDrawable;

    /**
     * Holds comma-separated integer values from the KEY_ECG extra; an empty value closes the
     * screen in showList.
     */
    private String mEcg = "";
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setTitle(getResources().getString(R.string.str_ecg) + getResources().getString(R.string.str_report));
        tools_Bar.setRightIsVisiable(View.GONE);
        // KEY_DATE holds whole seconds and defaults to the current time in seconds when absent. It
        // is scaled by 1000L below, so the multiplication is done in long.
        int currTime = getIntent().getIntExtra("KEY_DATE", (int) (System.currentTimeMillis() / 1000));
        mEcg = getIntent().getStringExtra("KEY_ECG");
        String timeStamp = Utils.long2String(currTime * 1000L, "yyyy-MM-dd HH:mm:ss");
        // The first 16 characters of yyyy-MM-dd HH:mm:ss keep the time down to minutes and drop
        // the seconds.
        setText(tv_checktime, String.format(getResources().getString(R.string.str_checkecg_time), timeStamp.substring(0, 16)));

        showList();

        // GIF图片
        try {
            mGifDrawable =
                    new GifDrawable(getResources(), R.drawable.ecg);
            mGifImageView.setImageDrawable(mGifDrawable);

            mGifDrawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /**
         * 31S后停止
         */
        mGifImageView.postDelayed(mStartECGStop, (31 * 1000));
    }

    /**
     * 展示数据
     */
    private void showList() {
        if (TextUtils.isEmpty(mEcg)) {
            finish();
            return;
        }
        String[] results = mEcg.split(",");
        // A single value fills all three slots; for example, 72 gives an average, high and low of
        // 72. A non-numeric value throws NumberFormatException.
        if (results.length <= 1) {
            int ecg = Integer.parseInt(results[0]);
            results = new String[3];
            results[0] = String.valueOf(ecg);
            results[1] = String.valueOf(ecg);
            results[2] = String.valueOf(ecg);
        } else {
            if (results.length <= 2) {
                String ecg1 = results[0];
                String ecg2 = results[1];
                results = new String[3];
                // With two values the mean uses integer division, e.g. 71 and 74 give 72. The
                // higher value goes in the high slot and the lower in the low slot.
                results[0] = ((Integer.parseInt(ecg1) + Integer.parseInt(ecg2)) / 2) + "";
                results[1] = getMaxData(new String[]{ecg1, ecg2});
                results[2] = getMinData(new String[]{ecg1, ecg2});
            } else {
                // Max, min and average are all computed before slots 0 to 2 are overwritten;
                // overwriting first would feed the new values into the later statistics. For
                // example, 70,80,90 gives average 80, high 90 and low 70.
                String maxEcg = getMaxData(results);
                String minEcg = getMinData(results);
                String avgEcg = getAvgData(results) + "";
                results[0] = avgEcg;//平均心率
                results[1] = maxEcg;//最大心率
                results[2] = minEcg;   //最小心率


            }
        }

        // Items are added in the order high (type 1), low (type 0), average (type 2), so the grid
        // shows them in that order across its columns.
        List<PaDataVo> list = new ArrayList<>();
        list.add(PaDataVo.builder().type(1)
                .range(results[1] + "")
                .name(getResources().getString(R.string.title_hight) + getResources().getString(R.string.title_heart_rate))
                .build());
        list.add(PaDataVo.builder().type(0)
                .range(results[2] + "")
                .name(getResources().getString(R.string.title_low) + getResources().getString(R.string.title_heart_rate))
                .build());
        list.add(PaDataVo.builder().type(2)
                .range(results[0] + "")
                .name(getResources().getString(R.string.title_average) + getResources().getString(R.string.title_heart_rate))
                .build());
        // Three columns fit the three items in one row, and vertical scrolling is turned off.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new EcgShowAdapter(list);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * A linear scan that compares parsed integers and returns the original string of the largest
     * value, keeping the first on ties. result must hold at least one element.
     */
    String getMaxData(String[] result) {
        String temp = result[0];
        for (int i = 0; i < result.length; i++) {
            if (Integer.valueOf(temp) < Integer.valueOf(result[i])) {
                temp = result[i];
            }
        }
        return temp;
    }

    /**
     * The same scan as getMaxData with the comparison reversed, returning the first smallest
     * value.
     */
    String getMinData(String[] result) {
        String temp = result[0];
        for (int i = 0; i < result.length; i++) {
            if (Integer.valueOf(temp) > Integer.valueOf(result[i])) {
                temp = result[i];
            }
        }
        return temp;
    }

    /**
     * Sums the parsed values and divides by the count using integer division; for example,
     * 70,75,78 sums to 223 and gives 74. An empty array would divide by zero, but showList only
     * calls this with three or more values.
     */
    int getAvgData(String[] result) {
        int count = 0;
        for (int i = 0; i < result.length; i++) {
            count += Integer.valueOf(result[i]);
        }
        return count / result.length;
    }


    private void showPerson() {
        User user = BaseData.getUser();
        // With no stored user, the profile views keep whatever the layout defines.
        if (user == null) {
            return;
        }
        tvEcgUserGender.setText(getGenderStr(user.getGender()));
        // The birthday is parsed as yyyy-MM-dd before BleUtil turns it into an age.
        Date baseDate = DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), user.getBirthday());

        int age = BleUtil.getAge(baseDate);
        tvEcgUserAge.setText(age + "");
        tvEcgUserHeight.setText(user.getHeight() + "cm");
        tvEcgUserWeight.setText(user.getWeight() + "kg");
        GlideUtils.show(getActivity(), user.getHeadImage(), cvHead);

    }

    private String getGenderStr(int genderInt) {
        // Only 0 maps to the women string; any other value shows the men string.
        if (genderInt == 0) {
            return getResources().getString(R.string.register_women);
        }
        return getResources().getString(R.string.register_man);
    }

    /**
     * Posted from initView with a 31-second delay to stop the animation.
     */
    private Runnable mStartECGStop = new Runnable() {
        @Override
        public void run() {
            mGifDrawable.stop();
        }
    };

    @Override
    protected void initDatas() {
        // mContext must be set before initView, because showList builds its layout manager from
        // it.
        mContext = this;
        showPerson();
        initView();
    }


    List<Entry> mValues = new ArrayList<>();

    private List<String> mData = new ArrayList<>();

    /**
     * Fills mValues and mData with count points at consecutive hour indices, starting from the
     * current hour since the epoch. Each y value is 70 plus a random amount below range. For
     * example, count 3 with range 20 gives three points with y between 70 and 90, and mData holds
     * the x values as float strings ending in .0.
     */
    private void initData(int count, float range) {
        long hour = TimeUnit.MILLISECONDS.toHours(
                System.currentTimeMillis());
        mValues.clear();
        mData.clear();

        long countHour = hour + count;
        for (float i = hour; i < countHour; i++) {
            float input = (float) (range * Math.random()) + 70;
            mValues.add(new Entry(i, input));
            mData.add(i + "");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_report;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending stop first keeps it from running against a recycled drawable after
        // the screen is gone.
        mGifImageView.removeCallbacks(mStartECGStop);
        if (mGifDrawable != null) {
            // Recycling frees the GIF's native memory, and the null check covers a failed load.
            mGifDrawable.recycle();
        }
        super.onDestroy();
    }


}
