/*
 * Shows the watch's unit settings: temperature scale, 12- or 24-hour clock, and metric or British
 * distance. The current choice is kept in three fields, and the top bar's right button sends those
 * fields to the presenter and then closes the page. A tap on a row calls the matching presenter
 * method and also sets the field directly. The presenter reports back through the six boolean
 * callbacks, which set the radio button with setInVisible and write the field as well. After
 * mPresenter.init, some cards are hidden depending on the watch type.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.UnitSettingPresenter;
import com.syrenor.mactivepro.mvp.view.IUnitSettingView;

public class UnitSettingActivity extends MvpBaseActivity<IUnitSettingView, UnitSettingPresenter> implements IUnitSettingView {
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.rb_centigrade)
    RadioButton rbCentigrade;
    @BindView(R.id.rb_fahrenheit)
    RadioButton rbFahrenheit;
    @BindView(R.id.rb_twelve)
    RadioButton rbTwelve;
    @BindView(R.id.rb_twenty)
    RadioButton rbTwenty;
    @BindView(R.id.rb_metric)
    RadioButton rbMetric;
    @BindView(R.id.rb_british)
    RadioButton rbBritish;
    @BindView(R.id.cv_temp)
     CardView cv_temp;
    @BindView(R.id.con_measure_unit)
     CardView conMeasureUnit;

    /**
     * 1 means metric and 0 means British, matching the rl_metric and rl_british cases in onClick.
     */
    private int mDistanceUnit=1;
    /**
     * 0 means centigrade and 1 means fahrenheit.
     */
    private int mTemperatureUnit=0;
    /**
     * true selects the 24-hour clock and false selects the 12-hour clock.
     */
    private boolean mTwenty_four=true;





    @Override
    protected UnitSettingPresenter createPresenter() {
        return new UnitSettingPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_unit_setting;
    }

    @Override
    protected void initDatas() {
        topView.setIvRightImage(R.mipmap.ic_right_compile);
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View mImageView) {
              // Saves whatever the three fields hold at this moment, including the defaults for
              // any group the user never touched, and then closes the page without waiting for a
              // result.
              mPresenter.saveTTUset(mDistanceUnit,mTemperatureUnit,mTwenty_four);
                finish();
            }
        });

        mPresenter.init();


        // Hiding a card only removes it from view, so mTemperatureUnit keeps its value and is
        // still passed to saveTTUset.
        if(ProtocolUtil.getInstance().isTJDWatch()){
            cv_temp.setVisibility(View.GONE);
        }
        if(ProtocolUtil.getInstance().isHuiDingWatch()){
            conMeasureUnit.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.rl_centigrade, R.id.rl_fahrenheit,R.id.rl_twelve,R.id.rl_twenty,R.id.rl_metric,R.id.rl_british
    })
    public void onClick(View view) {
        // Each field is assigned after the presenter call, so the tapped row's value wins over
        // anything a callback wrote during that call.
        switch (view.getId()) {
            // 温度切换选项
            case R.id.rl_centigrade:
                mPresenter.centigradeChecked();
                mTemperatureUnit=0;
                break;
            case R.id.rl_fahrenheit:
                mPresenter.fahrenheitChecked();
                mTemperatureUnit=1;
                break;

            // 12小时制/24小时制
            case R.id.rl_twelve:
                mPresenter.twelveChecked();
                mTwenty_four=false;
                break;
            case R.id.rl_twenty:
                mPresenter.twentyChecked();
                mTwenty_four=true;
                break;
            // 公制/英制
            case R.id.rl_metric:
                mPresenter.metricChecked();
                mDistanceUnit=1;
                break;
            case R.id.rl_british:
                mPresenter.britishChecked();
                mDistanceUnit=0;
                break;
        }
    }



    @Override
    public void centigradeChecked(boolean isChecked) {
        setInVisible(rbCentigrade, isChecked);
        // A false callback selects the opposite unit, so centigradeChecked(false) leaves
        // mTemperatureUnit at 1, the same as fahrenheitChecked(true).
        mTemperatureUnit=isChecked ? 0: 1;
    }

    @Override
    public void fahrenheitChecked(boolean isChecked) {
        setInVisible(rbFahrenheit, isChecked);
        mTemperatureUnit=isChecked ? 1:0;
    }

    @Override
    public void twelveChecked(boolean isChecked) {
        setInVisible(rbTwelve, isChecked);
        // twelveChecked(true) stores false, meaning 12-hour, and twelveChecked(false) falls back
        // to 24-hour.
        mTwenty_four=isChecked ? false: true;
    }

    @Override
    public void twentyChecked(boolean isChecked) {
        setInVisible(rbTwenty, isChecked);
        mTwenty_four=isChecked ? true : false;
    }

    @Override
    public void metricChecked(boolean isChecked) {
        setInVisible(rbMetric, isChecked);
        // metricChecked(false) gives 0 (British), the same value that britishChecked(true) would
        // give.
        mDistanceUnit=isChecked ? 1:0;
    }

    @Override
    public void britishChecked(boolean isChecked) {
        setInVisible(rbBritish, isChecked);
        mDistanceUnit=isChecked ? 0:1;
    }

}
