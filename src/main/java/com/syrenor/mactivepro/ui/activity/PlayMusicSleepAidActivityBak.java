/*
 * Plays one music track with a spinning cover and an optional sleep timer. onCreate reads the
 * track id, name, cover, free flag and tags from the Intent, builds the MediaPlayer and the views,
 * then loads the VIP state; that result decides whether the full stream (free track or VIP user)
 * or the trial stream is fetched through HFOpenApi and prepared asynchronously. Tapping the cover
 * toggles play and pause, but only after preparation succeeded. Outside trial mode, playing also
 * runs a CountDownTimer whose remaining time survives pauses, and the track loops while that timer
 * runs. Returning from the membership screen reloads the VIP state and rebuilds the player if it
 * changed.
 */
package com.syrenor.mactivepro.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hfopen.sdk.entity.HQListen;
import com.hfopen.sdk.entity.Tag;
import com.hfopen.sdk.entity.TrialMusic;
import com.hfopen.sdk.hInterface.DataResponse;
import com.hfopen.sdk.manager.HFOpenApi;
import com.hfopen.sdk.rx.BaseException;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.VipStateData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.view.activity.device.MemberOpenActivity;
import com.syrenor.mactivepro.mcwear.view.activity.sport.indoor.Utils;
import com.syrenor.mactivepro.mvp.model.VipStateModel;
import com.syrenor.mactivepro.widget.pickerdialog.TimerPickerDialog;
import com.trello.rxlifecycle2.navi.NaviLifecycle;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//旧版播放音乐界面
public class PlayMusicSleepAidActivityBak extends BaseActivity {


    private String musicId;
    private String musicName;
    private String coverUrl;
    private boolean vip;
    /**
     * Only the values 1 (free) and 0 (VIP-only) are tested; read from KEY_FREE with 0 as the
     * default.
     */
    private int free;
    /**
     * True when the track is VIP-only and the user is not VIP; it hides the timer, shows the
     * upgrade button and stops playback at the end instead of looping.
     */
    private boolean isTrial;
    /**
     * Chosen timer length; 30 * 60 * 1000 = 1,800,000 ms, the same 30 minutes as DEFAULT_TIME.
     */
    private long selectTime = 30 * 60 * 1000;
    /**
     * Remaining timer time, updated on every tick so a paused session resumes from where it
     * stopped rather than from selectTime.
     */
    private long millisUntilFinished = 30 * 60 * 1000;
    private static final int DEFAULT_TIME = 30;
    private ObjectAnimator rotationAnimator;
    private MediaPlayer mediaPlayer;
    private CountDownTimer countDownTimer;
    /**
     * Set only while a countdown is running; the completion listener loops the track only when
     * this is true.
     */
    private boolean isRePlayer;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_music_cd)
    View llMusicCD;
    @BindView(R.id.iv_music_pic)
    ImageView ivMusicPic;
    @BindView(R.id.iv_music_play)
    ImageView ivMusicPlay;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tfl_tag_flow)
    TagFlowLayout tflTagFlow;
    @BindView(R.id.tv_trial)
    TextView tvTrial;
    @BindView(R.id.fb_free)
    FilletButton fbFree;
    @BindView(R.id.ll_timer)
    View llTimer;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private static final int MAX_TAG_SIZE = 3;
    public static final String KEY_MUSIC_ID = "KEY_MUSIC_ID";
    public static final String KEY_COVER_URL = "KEY_COVER_URL";
    public static final String KEY_MUSIC_NAME = "KEY_MUSIC_NAME";
    public static final String KEY_FREE = "KEY_FREE";
    public static final String KEY_TAG = "KEY_TAG";
    private List<Tag> tag;
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    /**
     * Request code for the membership screen; any result with this code triggers a VIP re-check.
     */
    private static final int PAY_REFRESH = 100;
    /**
     * Set once the player reports prepared; taps on the cover are ignored until then.
     */
    private boolean isMusicLoaded;
    /**
     * Set when setting the source throws or the player reports an error; taps then only show the
     * error toast.
     */
    private boolean isMusicError;

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_music_sleep_aid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data must be read before initView, which shows the name, cover and tags, and the
        // player must exist before initData's callbacks load a source into it.
        getIntentData();
        initMediaPlayer();
        initView();
        initData(true);

    }

    private void getIntentData() {
        musicId = getIntent().getStringExtra(KEY_MUSIC_ID);
        musicName = getIntent().getStringExtra(KEY_MUSIC_NAME);
        coverUrl = getIntent().getStringExtra(KEY_COVER_URL);
        free = getIntent().getIntExtra(KEY_FREE, 0);
        // Null when open was called without tags, because the extra is then never put.
        tag = (List<Tag>) getIntent().getSerializableExtra(KEY_TAG);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    private void initView() {
        tvName.setText(musicName);
        // free == 0 marks the track VIP-only, so the label, its color and background switch
        // between the VIP and free styles.
        tvLabel.setText(getString(free == 0 ? R.string.str_music_vip : R.string.str_label_free));
        tvLabel.setTextColor(getColor(free == 0 ? R.color.color_45 : R.color.white));
        tvLabel.setBackground(getDrawable(free == 0 ? R.drawable.shape_bg_color_eb_4dp : R.drawable.shape_bg_color_main_4dp));
        Glide.with((Activity) context)
                .load(coverUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivMusicPic);
        String s = DateUtil.formatMillisecondsToMMSS(selectTime);
        tvTimer.setText(s);
        // The cover picture, not the play icon, carries the play/pause listener; the icon only
        // mirrors the state.
        showTagView(tflTagFlow, tag);
        //播放按钮
        ivMusicPic.setOnClickListener(recordingStateOnClickListener);
    }

    private void showTagView(TagFlowLayout tflTag, List<Tag> tag) {
        // Shows at most the first MAX_TAG_SIZE tags; with 5 tags, subList(0, 3) keeps indices 0 to
        // 2.
        if (tag != null && tag.size() > MAX_TAG_SIZE) {
            tag = tag.subList(0, MAX_TAG_SIZE);
        }
        tflTag.setAdapter(new TagAdapter<Tag>(tag) {

            @Override
            public View getView(FlowLayout parent, int position, Tag tag) {

                TextView view = getTextView();
                // Tag names are parsed as HTML, so markup in them is rendered, not shown as text.
                view.setText(Html.fromHtml(tag.getTagName()));
                return view;
            }
        });
    }

    /**
     * Builds one single-line, centered chip for a tag, with 15dp side margins and a 5dp top
     * margin.
     */
    private TextView getTextView() {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(mLayoutParams);
        tv.setTextSize(14f);
        tv.setTextColor(getColor(R.color.color_grey_91));
        tv.setMaxLines(1);
        int dip5 = Utils.dip2px(getBaseContext(), 5);
        int dip15 = Utils.dip2px(getBaseContext(), 15);
        tv.setBackgroundResource(R.drawable.shape_bg_color_f3_15dp_pad_left_15);
        tv.setGravity(Gravity.CENTER);
        mLayoutParams.setMargins(dip15, dip5, dip15, 0);

        return tv;
    }

    @OnClick({R.id.fb_free, R.id.ll_timer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_free:
                // The result is handled in onActivityResult whatever the result code is.
                startActivityForResult(new Intent(context, MemberOpenActivity.class), PAY_REFRESH);
                break;
            case R.id.ll_timer:
                picker();
                break;
        }
    }

    /**
     * Offers 15, 30, 60, 90 and 120 minutes and preselects the current choice.
     */
    private void picker() {
        List<Integer> mDataList = new ArrayList<>();
        mDataList.add(15);
        mDataList.add(DEFAULT_TIME);
        mDataList.add(60);
        mDataList.add(90);
        mDataList.add(120);
        TimerPickerDialog timerPickerDialog = new TimerPickerDialog<Integer>(this) {
            @Override
            public void onItemSelected(Integer bean) {
                NJJLog.i(TAG, "TimerPickerDialog onItemSelected: " + bean);
                if (bean == null) {
                    return;
                }
                // Minutes to milliseconds, e.g. 60 gives 3,600,000 ms; the remaining time is reset
                // too, so a new choice always starts a full countdown.
                selectTime = bean * 60 * 1000L;
                millisUntilFinished = selectTime;
                String s = DateUtil.formatMillisecondsToMMSS(selectTime);
                tvTimer.setText(s);
                // While playing, the new timer starts at once; otherwise it is only built, and the
                // next play tap starts one from millisUntilFinished.
                if (mediaPlayer.isPlaying()) {
                    startCountDownTimer(selectTime);
                } else {
                    initCountDownTimer(selectTime);
                }
            }
        };
        timerPickerDialog.show();
        timerPickerDialog.setDataList(mDataList);
        int currentPosition;
        // E.g. 1,800,000 / 60 / 1000 = 30, found at index 1; a value not in the list falls back to
        // index 0.
        int selectMin = (int) (selectTime / 60 / 1000);
        currentPosition = mDataList.contains(selectMin) ? mDataList.indexOf(selectMin) : 0;
        timerPickerDialog.setCurrentPosition(currentPosition);
    }

    private void initData(boolean isFirstLoad) {
        VipStateModel vipStateModel = new VipStateModel();
        vipStateModel.getVipState(NaviLifecycle.createActivityLifecycleProvider(this), new OnResponseCallBack<VipStateData>() {
            @Override
            public void onSucceed(VipStateData vipState) {
                NJJLog.i(TAG, "vip:" + vipState.vip);
                // vip starts false, so on first load a non-VIP user counts as unchanged and a VIP
                // user as changed.
                boolean isChanged = vip != vipState.vip;
                //首次加载或会员状态变化时刷新界面和音乐
                if (isFirstLoad || isChanged) {
                    vip = vipState.vip;
                    isTrial = free == 0 && !vip;
                    tvTrial.setVisibility(isTrial ? View.VISIBLE : View.GONE);
                    fbFree.setVisibility(isTrial ? View.VISIBLE : View.GONE);
                    llTimer.setVisibility(isTrial ? View.GONE : View.VISIBLE);
                    // A changed VIP state means the loaded source may be the wrong stream (trial
                    // or full), so the old player is discarded before loading again.
                    if (isChanged) {
                        reNewPlayer();
                    }
                    initMusic();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    private void initMusic() {
        // Free tracks and VIP users get the full stream; everyone else gets the trial stream.
        if (free == 1 || (free == 0 && vip)) {
            HFOpenApi.getInstance().trafficHQListen(musicId, null, null, new DataResponse<HQListen>() {
                @Override
                public void onSuccess(HQListen hqListen, String msg) {
                    NJJLog.i(TAG, "trafficHQListen onSuccess:" + hqListen);
                    if (hqListen == null) {
                        return;
                    }
                    setDataSource(hqListen.getFileUrl());
                    // Listeners are attached after each load because reNewPlayer replaces the
                    // MediaPlayer with a fresh instance that has none.
                    setMediaPlayerListener();
                }

                @Override
                public void onError(BaseException e) {
                }
            });
        } else {
            HFOpenApi.getInstance().trafficTrial(musicId, new DataResponse<TrialMusic>() {
                @Override
                public void onSuccess(TrialMusic trialMusic, String msg) {
                    NJJLog.i(TAG, "trafficTrial onSuccess:" + trialMusic);
                    if (trialMusic == null) {
                        return;
                    }
                    setDataSource(trialMusic.getFileUrl());
                    setMediaPlayerListener();
                }

                @Override
                public void onError(BaseException e) {
                }
            });
        }
    }

    private void setDataSource(String url) {
        try {
            // reset returns a reused player to the idle state, where setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Preparation runs in the background; the prepared listener sets isMusicLoaded when it
            // finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, e.getMessage());
            isMusicError = true;
        }

    }

    private void setMediaPlayerListener() {
        mediaPlayer.setOnCompletionListener(mp -> {
            // A trial stops and rewinds at its end; a full track restarts only while the sleep
            // timer is running.
            if (isTrial) {
                stopPlayer();
            } else {
                if (isRePlayer) {
                    rePlayer();
                }
            }

        });

        mediaPlayer.setOnPreparedListener(mp -> {
            NJJLog.i(TAG, "Prepared");
            isMusicLoaded = true;
        });

        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            NJJLog.e(TAG, "onError what: " + what + "  extra: " + extra);
            isMusicError = true;
            ToastUtil.show(context, R.string.str_music_loaded_err);
            // Returning false makes MediaPlayer also call the completion listener after the error.
            return false;
        });
    }

    private void startPlayer() {
        mediaPlayer.start();
        ivMusicPlay.setImageResource(R.mipmap.ic_music_stop);
        startPlayAnimation();
    }

    /**
     * 暂停播放。
     */
    private void pausePlayer() {
        mediaPlayer.pause();
        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);
        stopPlayAnimation();
    }

    /**
     * 停止播放。
     */
    private void stopPlayer() {
        // Pause plus rewind instead of MediaPlayer.stop keeps the player prepared, so startPlayer
        // can play it again without preparing.
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);
        stopPlayAnimation();
    }

    private void rePlayer() {
        stopPlayer();
        startPlayer();

    }

    /**
     * Releases the current player and creates a new one, resetting the play icon and cover
     * rotation.
     */
    private void reNewPlayer() {
        mediaPlayer.reset();
        mediaPlayer.seekTo(0);
        mediaPlayer.release();
        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);
        stopPlayAnimation();
        initMediaPlayer();
    }

    private View.OnClickListener recordingStateOnClickListener = v -> {
        // Taps before preparation finished are ignored silently.
        if (!isMusicLoaded) {
            return;
        }
        if (isMusicError) {
            ToastUtil.show(context, R.string.str_music_loaded_err);
            return;
        }
        // Pausing also cancels the countdown; millisUntilFinished keeps the last tick's value for
        // the next resume.
        if (mediaPlayer.isPlaying()) {
            pausePlayer();
            cancelCountDownTimer();
        } else {
            startPlayer();
            // Trial playback runs without a countdown.
            if (!isTrial) {
                startCountDownTimer(millisUntilFinished);
            }
        }
    };

    /**
     * 开始转动动画。
     */
    private void startPlayAnimation() {
        // Built once and reused: one full turn every 3000 ms, repeating without end.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(llMusicCD, "rotation", 0, 360f);
            rotationAnimator.setDuration(3000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        rotationAnimator.start();
    }

    /**
     * 停止旋转动画。
     */
    private void stopPlayAnimation() {
        if (rotationAnimator != null) {
            // Pausing keeps the cover at its current angle.
            rotationAnimator.pause();
        }
    }

    private void startCountDownTimer(long time) {
        NJJLog.i(TAG, "timer start:" + System.currentTimeMillis());
        // The old timer is cancelled first so two timers never tick and update the display
        // together.
        cancelCountDownTimer();
        initCountDownTimer(time);
        isRePlayer = true;
        countDownTimer.start();
    }

    private void initCountDownTimer(long time) {
        countDownTimer = new CountDownTimer(time, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisLeft) {
                NJJLog.i(TAG, "CountDownTimer onTick:" + millisLeft);
                // Kept so a pause and resume continue from this value.
                millisUntilFinished = millisLeft;
                String s = DateUtil.formatMillisecondsToMMSS(millisLeft);
                tvTimer.setText(s);
            }

            @Override
            public void onFinish() {
                NJJLog.i(TAG, "timer end:" + System.currentTimeMillis());
                // Ends the loop so a completion no longer restarts the track, stops playback and
                // shows the full chosen time again.
                isRePlayer = false;
                stopPlayer();
                millisUntilFinished = selectTime;
                String s = DateUtil.formatMillisecondsToMMSS(millisUntilFinished);
                tvTimer.setText(s);
            }
        };
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PAY_REFRESH:
                NJJLog.i(TAG, "onActivityResult");
                // false makes initData refresh the views and music only if the VIP state changed.
                initData(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releasing and clearing the player, then cancelling the timer, means no later tick or
            // finish reaches the released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        cancelCountDownTimer();
    }

    /**
     * Starts this screen with the extras getIntentData reads; the tag list must be a Serializable
     * implementation such as ArrayList or the cast fails.
     */
    public static void open(Context cxt, String musicId, String musicName, String coverUrl, int free, List<Tag> tag) {
        Intent intent = new Intent(cxt, PlayMusicSleepAidActivityBak.class);
        intent.putExtra(KEY_MUSIC_ID, musicId);
        intent.putExtra(KEY_MUSIC_NAME, musicName);
        intent.putExtra(KEY_COVER_URL, coverUrl);
        intent.putExtra(KEY_FREE, free);
        if (tag != null) {
            intent.putExtra(KEY_TAG, (Serializable) tag);
        }
        cxt.startActivity(intent);
    }
}
