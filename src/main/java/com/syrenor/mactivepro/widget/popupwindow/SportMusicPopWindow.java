/*
 * Lets the user pick one of four workout music options from a full-width popup, marking the
 * current choice with a check image. Positions are fixed: 0 no music, 1 wild, 2 kinesthetic, 3
 * stage. showAsDropDown shows the window and marks the caller's current position. A row tap moves
 * the mark and reports the new position to the listener registered with setOnChangerListenerMusic.
 * The popup stays open after a tap, since onClick never dismisses it.
 */
package com.syrenor.mactivepro.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syrenor.mactivepro.R;

/**
 * 运动音乐选择小弹框
 */

public class SportMusicPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View view;
    private LayoutInflater inflater;

    /**
     * Tappable rows, one per music option; each has a matching check image on the next line.
     */
    private RelativeLayout rl_no_music, rl_wild, rl_kinesthetic, rl_stage;
    private ImageView iv_no_music, iv_wild, iv_kinesthetic, iv_stage;

    public SportMusicPopWindow(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.sport_music_pop, null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        rl_no_music = view.findViewById(R.id.rl_no_music);
        rl_wild = view.findViewById(R.id.rl_wild);
        rl_kinesthetic = view.findViewById(R.id.rl_kinesthetic);
        rl_stage = view.findViewById(R.id.rl_stage);
        iv_no_music = view.findViewById(R.id.iv_no_music);
        iv_wild = view.findViewById(R.id.iv_wild);
        iv_kinesthetic = view.findViewById(R.id.iv_kinesthetic);
        iv_stage = view.findViewById(R.id.iv_stage);
        // All four rows share this class as their click handler, and onClick tells them apart by
        // view id.
        rl_no_music.setOnClickListener(this);
        rl_wild.setOnClickListener(this);
        rl_kinesthetic.setOnClickListener(this);
        rl_stage.setOnClickListener(this);
        initPopupWindow();
        setFocusable(true);
        // A non-null, transparent background lets outside touches dismiss the focusable popup on
        // older Android versions.
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopupWindow() {
    }

    @Override
    public void onClick(View v) {
        // The listener is called with no null check, so setOnChangerListenerMusic must be called
        // before the first tap. The case order differs from the index order; for example, tapping
        // the kinesthetic row marks and reports 2.
        switch (v.getId()) {
            case R.id.rl_no_music:
                selectCurrentMp3(0);
                onChangerListenerMusic.onChangerListenerPositionMusic(0);
                break;
            case R.id.rl_kinesthetic:
                selectCurrentMp3(2);
                onChangerListenerMusic.onChangerListenerPositionMusic(2);
                break;
            case R.id.rl_wild:
                selectCurrentMp3(1);
                onChangerListenerMusic.onChangerListenerPositionMusic(1);
                break;
            case R.id.rl_stage:
                selectCurrentMp3(3);
                onChangerListenerMusic.onChangerListenerPositionMusic(3);
                break;
        }
    }


    /**
     * Shows exactly one check image and hides the other three; a position outside 0 to 3 leaves
     * all four as they were. Example: 3 hides no music, wild and kinesthetic, and shows stage.
     */
    private void selectCurrentMp3(int position) {
        switch (position) {
            case 0:
                iv_no_music.setVisibility(View.VISIBLE);
                iv_wild.setVisibility(View.GONE);
                iv_kinesthetic.setVisibility(View.GONE);
                iv_stage.setVisibility(View.GONE);
                break;
            case 1:
                iv_no_music.setVisibility(View.GONE);
                iv_wild.setVisibility(View.VISIBLE);
                iv_kinesthetic.setVisibility(View.GONE);
                iv_stage.setVisibility(View.GONE);
                break;
            case 2:
                iv_no_music.setVisibility(View.GONE);
                iv_wild.setVisibility(View.GONE);
                iv_kinesthetic.setVisibility(View.VISIBLE);
                iv_stage.setVisibility(View.GONE);
                break;
            case 3:
                iv_no_music.setVisibility(View.GONE);
                iv_wild.setVisibility(View.GONE);
                iv_kinesthetic.setVisibility(View.GONE);
                iv_stage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void showAsDropDown(ImageView parent, int xoff, int yoff, int gravity, int position) {
        // The mark is set after showing, from the position the caller passes, so for 0 to 3 the
        // reopened popup reflects the caller's state rather than the last tap.
        super.showAsDropDown(parent, xoff, yoff, gravity);
        selectCurrentMp3(position);
    }

    /**
     * Package-private and null until set; read on every row tap.
     */
    OnChangerListenerMusic onChangerListenerMusic;

    public interface OnChangerListenerMusic {
        void onChangerListenerPositionMusic(int position);
    }

    public void setOnChangerListenerMusic(OnChangerListenerMusic onChangerListenerMusic) {
        this.onChangerListenerMusic = onChangerListenerMusic;
    }
}
