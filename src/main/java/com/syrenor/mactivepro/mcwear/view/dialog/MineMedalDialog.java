/*
 * Shows one medal in a dialog styled by R.style.dialog: its interpret text goes into the name view
 * and its reached image is loaded with Picasso into the icon.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.squareup.picasso.Picasso;

public class MineMedalDialog extends Dialog {

    private TextView tvMedalName;
    private Context context;
    private MedalRootBean.Data mDatas;
    private TextView tvMedalDetail;
    private ImageView ivMedal;


    /**
     * data is kept as given and first read in onCreate, so it must be non-null by the time the
     * dialog is shown.
     */
    public MineMedalDialog(Context context, MedalRootBean.Data data) {
        super(context, R.style.dialog);
        this.context = context;
        this.mDatas = data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_medal);
        tvMedalName = findViewById(R.id.tv_medal_name);
        tvMedalDetail = findViewById(R.id.tv_medal_detail);
        ivMedal = findViewById(R.id.iv_medal);
        tvMedalName.setText(mDatas.getMedalInterpret());
        // fit() scales the image to the view's measured size, and dial_default is displayed until
        // the load completes.
        Picasso.with(getContext()).load(mDatas.getReachedImg()).fit().placeholder(R.drawable.dial_default).into(ivMedal);

    }
}
