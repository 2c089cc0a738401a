/*
 * Shows one of three explanatory texts, chosen by a State passed in the launching intent under
 * KEY_STATE, with the ebook text as the default. onCreate reads the state first and then fills the
 * two TextViews. No presenter is used, so bindPresenter returns null.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;

public class BMRIllustrateActivity extends BaseActivity {
    public static final String KEY_STATE = "KEY_STATE";

    @BindView(R.id.tv_illustrate_1)
    TextView tvIllustrate1;
    @BindView(R.id.tv_illustrate_2)
    TextView tvIllustrate2;

    public enum State {
        ILLUSTRATE_EBOOK,
        ILLUSTRATE_MUSIC,
        ILLUSTRATE_RECORD//录音记录
    }

    /**
     * Kept when the intent carries no KEY_STATE extra.
     */
    private State state = State.ILLUSTRATE_EBOOK;

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bmr_illustrate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // The extra must be a State value; a missing extra gives null and leaves the default in
        // place.
        State state = (State) intent.getSerializableExtra(KEY_STATE);
        if (state != null) {
            this.state = state;
        }
    }

    private void initView() {
        switch (state) {
            case ILLUSTRATE_EBOOK:
                tvIllustrate1.setText(R.string.str_record_ebook);
                tvIllustrate2.setText(R.string.str_ebook_notice);
                break;
            case ILLUSTRATE_MUSIC:
                tvIllustrate1.setText(R.string.str_record_music);
                tvIllustrate2.setText(R.string.str_music_notice);
                break;
            // The record case sets only the first text, so tvIllustrate2 keeps whatever text the
            // layout gives it.
            case ILLUSTRATE_RECORD:
                tvIllustrate1.setText(R.string.str_record_illustrate);
                break;
        }
    }

}
