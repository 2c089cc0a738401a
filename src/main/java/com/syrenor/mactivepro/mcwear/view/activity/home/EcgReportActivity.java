/*
 * Shows an ECG report with the check time, a three-cell grid of high, low and average heart rate,
 * and a four-column grid of the stored user's gender, age, height and weight next to their avatar.
 * The @BindView fields are filled by the matching binding class. initDatas stores the context and
 * fills the person grid, then initView sets up the toolbar and reads the timestamp and the ECG
 * string from the launching intent. showList turns that ECG string into the three rate cells
 * through Utils.getAverageAndMaxValue.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.basic.http.glide.GlideUtils;
import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.entity.User;
import com.syrenor.mactivepro.mcwear.view.adapter.EcgShowAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.PersonAdapter;
import com.syrenor.mactivepro.mcwear.vo.PersonVo;
import com.syrenor.mactivepro.util.BleUtil;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EcgReportActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_checktime)
    TextView tv_checktime;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.recycleViewPerson)
    RecyclerView recyclerViewPerson;

    private Context mContext;
    private EcgShowAdapter mAdapter;
    private PersonAdapter mPersonAdapter;
    private String mEcg = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ecg_report;
    }

    @Override
    protected void initDatas() {
        // mContext must be set first, because showPerson and showList pass it to their
        // GridLayoutManager.
        mContext = this;
        showPerson();
        initView();
    }

    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setTitle(getResources().getString(R.string.str_ecg) + getResources().getString(R.string.str_report));

        // KEY_DATE holds a timestamp in seconds
        int currentTime = getIntent().getIntExtra("KEY_DATE", (int) (System.currentTimeMillis() / 1000L));
        mEcg = getIntent().getStringExtra("KEY_ECG");
        // currentTime is multiplied by the long 1000L, so the product is computed as a long and
        // seconds past the int range of milliseconds don't overflow.
        String mShowDate = Utils.long2String(currentTime * 1000L, "yyyy-MM-dd HH:mm:ss");
        // substring(0, 16) keeps "yyyy-MM-dd HH:mm" from the 19-character pattern and drops the
        // seconds.
        setText(tv_checktime, getString(R.string.str_checkecg_time, mShowDate.substring(0, 16)));

        showList();
    }


    private void showList() {
        // Going by the labels below, index 0 is the average, 1 the high and 2 the low rate, and
        // the cells are laid out in the order high, low, average.
        int[] values = Utils.getAverageAndMaxValue(mEcg);
        List<PaDataVo> mData = new ArrayList<>();
        mData.add(PaDataVo.builder().type(1).range("" + values[1]).name(getResources().getString(R.string.title_hight)
                + getResources().getString(R.string.title_heart_rate)).build());
        mData.add(PaDataVo.builder().type(0).range("" + values[2]).name(getResources().getString(R.string.title_low)
                + getResources().getString(R.string.title_heart_rate)).build());
        mData.add(PaDataVo.builder().type(2).range("" + values[0]).name(getResources().getString(R.string.title_average)
                + getResources().getString(R.string.title_heart_rate)).build());

        // Three columns put the three cells on one row, and vertical scrolling is turned off so
        // the grid stays fixed inside the page.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new EcgShowAdapter(mData);
        recyclerView.setAdapter(mAdapter);

    }

    private void showPerson() {
        // With four columns the eight items form two rows, with the labels at idx 0 to 3 above
        // their values at idx 4 to 7.
        recyclerViewPerson.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<PersonVo> mPersonData = new ArrayList<>();
        PersonVo genderVo = PersonVo.builder().idx(0).build();
        // Both the full-width colon and the ASCII colon are stripped, so the registration form
        // labels read as plain headers.
        genderVo.setText(getResources().getString(R.string.register_gender).replace("：", "").replace(":", ""));
        mPersonData.add(genderVo);
        PersonVo ageVo = PersonVo.builder().idx(1).build();
        ageVo.setText(getResources().getString(R.string.register_age).replace("：", "").replace(":", ""));
        mPersonData.add(ageVo);
        PersonVo heightVo = PersonVo.builder().idx(2).build();
        heightVo.setText(getResources().getString(R.string.register_height).replace("：", "").replace(":", ""));
        mPersonData.add(heightVo);
        PersonVo weightVo = PersonVo.builder().idx(3).build();
        weightVo.setText(getResources().getString(R.string.register_weight).replace("：", "").replace(":", ""));
        mPersonData.add(weightVo);
        User user = BaseData.getUser();
        // Without a stored user the method returns before the adapter is set and before the avatar
        // is loaded, so the person grid shows nothing, not even the labels.
        if (user == null) {
            return;
        }
        PersonVo genderVo2 = PersonVo.builder().idx(4).build();
        genderVo2.setText(getGenderStr(user.getGender()));
        mPersonData.add(genderVo2);

        PersonVo ageVo2 = PersonVo.builder().idx(5).build();
        // The birthday is parsed as yyyy-MM-dd before BleUtil computes the age from it.
        ageVo2.setText("" + BleUtil.getAge(DateUtil.getCustomDate(
                new SimpleDateFormat("yyyy-MM-dd"), user.getBirthday())));
        mPersonData.add(ageVo2);

        PersonVo heightVo2 = PersonVo.builder().idx(6).build();
        heightVo2.setText(user.getHeight() +"cm");
        mPersonData.add(heightVo2);
        PersonVo weightVo2= PersonVo.builder().idx(7).build();
        weightVo2.setText(user.getWeight()+"kg");
        mPersonData.add(weightVo2);

        GlideUtils.show(getActivity(), user.getHeadImage(), cvHead);
        mPersonAdapter = new PersonAdapter(mPersonData);
        recyclerViewPerson.setAdapter(mPersonAdapter);
    }

    private String getGenderStr(int gender) {
        // Only 0 maps to the women label, and any other value shows the man label.
        if (gender == 0) {
            return getResources().getString(R.string.register_women);
        } else {
            return getResources().getString(R.string.register_man);
        }
    }

    private void showChart() {
    }

    List<Entry> mValues = new ArrayList<>();
    private List<String> mData = new ArrayList<>();

    private void initData(int start, float value) {
        long x = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis());
        mValues.clear();
        mData.clear();
        for (float i = x; i < (start + x); i++) {
            float val = (float) (Math.random() * value) + 70;
            mValues.add(new Entry(i, val));
            mData.add(i + "");
        }
    }
}
