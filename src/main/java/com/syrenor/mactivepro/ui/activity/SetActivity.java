/*
 * Shows a settings screen with target, unit and female-health entries, and sends each tap to the
 * matching activity. initDatas reads the stored woman-health record, or MineDataImpl's default
 * when none is stored. It copies the record's type, open flag and isChange flag into fields and
 * writes the type's label into the female-health item. femaleHealth then picks a page from those
 * copied fields and from a fresh read of the stored record's type, so it relies on initDatas
 * having filled the fields first.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.mvp.impl.MineDataImpl;
import com.syrenor.mactivepro.widget.CommonItem;

public class SetActivity extends BaseActivity {
    @BindView(R.id.female_health)
    CommonItem femaleHealth;//"女性健康"

    /**
     * Type 0, 1 and 2 select the period, fetal and pregnancy-preparation labels and pages; any
     * other value shows no label.
     */
    private int womanType;
    /**
     * When false, the label stays blank and every tap on the female-health item opens the
     * type-setting page.
     */
    private boolean healthStatue;
    private boolean isChange;//绑定手环对象是否为孕妇

    /**
     * 初始化的数据
     */
    protected void initDatas() {
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();

        if (womanHealthData == null) {
            //为null时,进入默认初始化
            womanHealthData = MineDataImpl.getDefaultData();

        }
        // Only initDatas assigns these three fields in this class, so later changes to the stored
        // record are not seen until it runs again.
        isChange = womanHealthData.isChange();
        womanType = womanHealthData.getType();
        healthStatue = womanHealthData.isOpenWomanHealth();
        if (healthStatue) {

            // Example: an open record with type 1 shows the fetal label, while type 5 or a closed
            // record passes -1 and leaves the right text empty.
            if (womanType == 0) {
                setWomanHealthType(R.string.str_woman_period);

            } else if (womanType == 1) {
                setWomanHealthType(R.string.str_woman_fetal);
            } else if (womanType == 2) {
                setWomanHealthType(R.string.str_woman_pregnancy_preparation);
            } else {
                setWomanHealthType(-1);
            }


        } else {
            setWomanHealthType(-1);
        }

    }

    @OnClick({R.id.target_set, R.id.unit_set, R.id.female_health})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.target_set:
                //目标设置
                toTargetActivity(TargetSettingActivity.class);
                break;
            case R.id.unit_set:
                //单位设置
                toTargetActivity(UnitSettingActivity.class);
                break;
            case R.id.female_health:
                //女性健康
                femaleHealth();
                break;
            default:
                break;
        }

    }


    public void femaleHealth() {


        // With the feature off, the type and isChange flag are not looked at.
        if (!healthStatue) {
            toWomanHealthPage();//第一次点击进行默认的初始化
            return;
        }

        // A stored type other than -1 takes priority and opens MensesActivity with that type, so
        // the switch below only runs when the stored type is -1.
        if (BaseData.getWomanHealthData().getType() != -1) {
            toMensesActivity(BaseData.getWomanHealthData().getType());
            return;
        }

        // For 0 and 2, isChange false opens the type-setting page and true opens MensesActivity;
        // for 1, false opens the type-setting page through toWomanFetalDatePage and true opens
        // MensesActivity; unknown types open the type-setting page.
        switch (womanType) {
            case 0:
                if (!isChange) {
                    toWomanHealthPage();//进入默认初始化页面
                } else {
                    toWomanPeriodPage();//进入月经历史记录页面
                }

                break;
            case 1:
                if (!isChange) {
                    toWomanFetalDatePage();//进入孕期天数页面
                } else {
                    toWomanFetalPage();//进入怀孕记录编辑页面
                }
                break;

            case 2:
                if (!isChange) {
                    toWomanHealthPage();//进入预备怀孕
                } else {
                    toWomanPeriodPage();//进入月经历史记录页面
                }
                break;

            default:
                toWomanHealthPage();
                break;
        }


    }

    //进入怀孕类型设置
    public void toWomanHealthPage() {
        toTargetActivity(FemaleHealthTypeActivity.class);


    }

    //进入女性历史记录页面
    public void toWomanPeriodPage() {
        toTargetActivity(MensesActivity.class);
    }

    //进入怀孕记录编辑页面
    public void toWomanFetalPage() {
        // Opens the same activity as toWomanPeriodPage, with no extras, unlike toMensesActivity.
        toTargetActivity(MensesActivity.class);
    }

    //进入月经设置页面,修改此条记录，带回月经type值
    public void toMensesActivity(int type) {

        Intent intent =
                new Intent(getActivity(), MensesActivity.class);

        // The type travels under the extra key key1.
        intent.putExtra("key1", type);
        startActivity(intent);
    }

    //进入孕期天数页面
    public void toWomanFetalDatePage() {

        toTargetActivity(FemaleHealthTypeActivity.class);

    }


    /**
     * 设置文本
     */
    public void setWomanHealthType(int resId) {
        // -1 marks "no label" and sets an empty string instead of looking up a resource.
        femaleHealth.setRightContent(resId == -1 ? "" : getResources()
                .getString(resId));
    }

    protected int getLayoutResID() {
        return R.layout.activity_seting;
    }

}
