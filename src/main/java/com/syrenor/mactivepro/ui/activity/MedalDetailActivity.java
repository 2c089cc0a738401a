/*
 * Shows one earned medal: the time it was reached, its description, name and image, all read from
 * string extras in initDatas, under a title bar. Utils.getLanguageht() picks the plain name and
 * description when it returns 1 and the US versions otherwise. Picasso loads the reachedImg URL
 * into the image view.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.util.dp.Utils;
import com.squareup.picasso.Picasso;

public class MedalDetailActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.tv_medal_detail_time)
    TextView tvMedalDetailTime;
    @BindView(R.id.tv_medal_detail_interpret)
    TextView tvMedalDetailInterpret;
    @BindView(R.id.tv_medal_detail_name)
    TextView tvMedalDetailName;
    @BindView(R.id.iv_medal_detail)
    ImageView ivMedalDetail;

    private String time;
    private String medalInterpret;
    private String medalInterpretUS;
    private String medalName;
    private String medalNameUS;
    private String reachedImg;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_medal_detail;
    }

    @Override
    protected void initDatas() {
        tools_Bar.setTitle(getResources().getString(R.string.medal_detail));
        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        medalInterpret = intent.getStringExtra("medalInterpret");
        medalInterpretUS = intent.getStringExtra("medalInterpretUS");
        medalName = intent.getStringExtra("medalName");
        medalNameUS = intent.getStringExtra("medalNameUS");
        reachedImg = intent.getStringExtra("reachedImg");

        // The time extra and the medal_to_get text are joined into one string.
        tvMedalDetailTime.setText(time + getResources().getString(R.string.medal_to_get));
        // getLanguageht is called once per field, and both fields use the same rule, so a return
        // of 1 shows both plain strings.
        tvMedalDetailInterpret.setText(Utils.getLanguageht() == 1 ? medalInterpret : medalInterpretUS);
        tvMedalDetailName.setText(Utils.getLanguageht() == 1 ? medalName : medalNameUS);

        // fit() scales the image to the view's size, and dial_default is shown while it loads.
        Picasso.with(this).load(reachedImg).fit().placeholder(R.drawable.dial_default).into(ivMedalDetail);
    }
}
