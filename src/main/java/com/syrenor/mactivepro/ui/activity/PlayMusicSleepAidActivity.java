/*
 * Screen that plays one sleep-aid music track, passed in as a serialized MusicInfoData, with a
 * spinning cover and a countdown that stops playback. onCreate reads the track fields from the
 * intent, creates a MediaPlayer and fills the views. It then asks VipStateModel whether the user
 * is a member; that answer decides trial mode (paid track, non-member), and only after it arrives
 * is the URL loaded with prepareAsync. Tapping the cover toggles play and pause once the prepared
 * listener has set the loaded flag, and each start runs a CountDownTimer whose finish stops the
 * track. Coming back from the membership screen asks for the VIP state again and rebuilds the
 * player if it changed.
 */
package com.syrenor.mactivepro.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.MusicInfoData;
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

import java.util.ArrayList;
import java.util.List;

/**
 * description ： 音乐助眠
 */
public class PlayMusicSleepAidActivity extends BaseActivity {

    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.iv_music_pic)
    ImageView ivMusicPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tfl_tag_flow)
    TagFlowLayout tflTagFlow;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.fb_free)
    FilletButton fbFree;
    @BindView(R.id.iv_music_play)
    ImageView ivMusicPlay;
    @BindView(R.id.ll_music_cd)
    View llMusicCD;
    @BindView(R.id.ll_timer)
    View llTimer;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_trial)
    TextView tvTrial;

    private List<String> tag;
    /**
     * Value 1 marks a paid track; initView and isTrial test for 1, and initMusic tests for 0.
     */
    private int free;
    private String musicUrl;
    private String musicName;
    private String coverUrl;

    /**
     * Intent key under which open() stores the MusicInfoData that getIntentData reads back.
     */
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_TAG = "KEY_TAG";
    public static final String KEY_FREE = "KEY_FREE";
    public static final String KEY_COVER_URL = "KEY_COVER_URL";
    public static final String KEY_MUSIC_NAME = "KEY_MUSIC_NAME";

    private MediaPlayer mediaPlayer;
    private ObjectAnimator rotationAnimator;
    private CountDownTimer countDownTimer;
    /**
     * Chosen timer length in milliseconds; the picker rewrites it as minutes × 60,000, e.g. 90
     * becomes 5,400,000.
     */
    private long selectTime = 30 * 60 * 1000;//默认30分钟
    private long TRIAL_TIME = 15 * 1000;//试听，15秒
    /**
     * Time left on the countdown. Each tick updates it, so pausing and playing again resumes from
     * the remaining time. It is reset to selectTime when the timer finishes or a new length is
     * picked.
     */
    private long millisUntilFinished = selectTime;//总时长
    private static final long COUNT_DOWN_INTERVAL = 1000;

    private static final int DEFAULT_TIME = 30;

    /**
     * Set when a countdown starts and cleared when it finishes; while it is true and not in trial
     * mode, the completion listener restarts the track so it loops until the timer ends.
     */
    private boolean isRePlayer;
    /**
     * Set only by the prepared listener; the cover tap refuses to play until then.
     */
    private boolean isMusicLoaded;
    private boolean isMusicError;

    /**
     * True for a paid track when the user is not a member: a 15-second timer replaces the chosen
     * one, and the timer row is hidden in favour of the trial text and the membership button.
     */
    private boolean isTrial;

    /**
     * Starts false and is compared with each server answer to detect a membership change.
     */
    private boolean vip;

    private MusicInfoData musicData;

    /**
     * Request code for the membership screen; any return with this code triggers a VIP refresh,
     * whatever the result code.
     */
    private static final int PAY_REFRESH = 100;

    private static final int MAX_TAG_SIZE = 3;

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

        getIntentData();

        initMediaPlayer();

        initView();

        initData(true);

    }

    private void getIntentData() {
        // If the extra is missing, every field keeps its default: free is 0 and musicUrl is null,
        // so initMusic later returns without loading anything.
        musicData = (MusicInfoData) getIntent().getSerializableExtra(KEY_DATA);
        if (musicData == null) return;

        tag = musicData.getTags();
        free = musicData.getIsCost();
        coverUrl = musicData.getImage();
        musicName = musicData.getName();
        musicUrl = musicData.getFile();

    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    private void initView() {

        tvName.setText(musicName);
        // Label text, colour and background all switch on the same free == 1 test.
        tvLabel.setText(getString(free == 1 ? R.string.str_music_vip : R.string.str_label_free));
        tvLabel.setTextColor(getColor(free == 1 ? R.color.color_45 : R.color.white));
        tvLabel.setBackground(getDrawable(free == 1 ? R.drawable.shape_bg_color_eb_4dp : R.drawable.shape_bg_color_main_4dp));
        Glide.with(context).load(coverUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMusicPic);

        String mmss = DateUtil.formatMillisecondsToMMSS(selectTime);
        tvTimer.setText(mmss);

        showTagView(tflTagFlow, tag);

        // Playback is toggled by tapping the cover image, not the play icon.
        ivMusicPic.setOnClickListener(recordingStateOnClickListener);
    }

    /**
     * 显示标签，最多显示MAX_TAG_SIZE个
     */
    private void showTagView(TagFlowLayout tfl_mac, List<String> display_tag) {

        // The list is trimmed to its first MAX_TAG_SIZE entries, e.g. five tags show as three.
        // subList is a view of the track's own list.
        if (display_tag != null && display_tag.size() > MAX_TAG_SIZE) {
            display_tag = display_tag.subList(0, MAX_TAG_SIZE);
        }

        List<String> finalDisplay_tag = display_tag;
        tfl_mac.setAdapter(new TagAdapter<String>(finalDisplay_tag) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = getTextView();
                // Each tag is rendered through Html.fromHtml, so markup in a tag is interpreted
                // rather than shown as text.
                tv.setText(Html.fromHtml(o));
                return tv;
            }
        });
    }

    private TextView getTextView() {
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setTextSize(14f);
        tv.setTextColor(getColor(R.color.color_grey_91));
        tv.setMaxLines(1);//单行显示
        int top = Utils.dip2px(getBaseContext(), 5f);
        int left = Utils.dip2px(getBaseContext(), 15f);
        tv.setBackgroundResource(R.drawable.shape_bg_color_f3_15dp_pad_left_15);
        tv.setGravity(Gravity.CENTER);
        // These margins still take effect after setLayoutParams because the view holds this same
        // params object.
        layoutParams.setMargins(left, top, left, 0);
        return tv;
    }

    @OnClick({R.id.ll_timer, R.id.fb_free})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_timer:
                picker();
                break;
            case R.id.fb_free:
                startActivityForResult(new Intent(context, MemberOpenActivity.class), PAY_REFRESH);
                break;
        }

    }

    private void picker() {

        List<Integer> list = new ArrayList<>();
        // Timer choices in minutes.
        list.add(15);
        list.add(30);
        list.add(60);
        list.add(90);
        list.add(120);

        TimerPickerDialog<Integer> dialog = new TimerPickerDialog<Integer>(PlayMusicSleepAidActivity.this) {
            @Override
            public void onItemSelected(Integer selectItem) {
                NJJLog.i(PlayMusicSleepAidActivity.this.TAG, "TimerPickerDialog onItemSelected: " + selectItem);

                if (selectItem == null) return;

                selectTime = selectItem * 60 * 1000L;//设置选中的时间
                millisUntilFinished = selectTime;//倒数的时间

                String mmss = DateUtil.formatMillisecondsToMMSS(selectTime);
                tvTimer.setText(mmss);

                // If music is playing, the countdown restarts at the new length. Otherwise the
                // timer is only built; the next play tap builds its own from millisUntilFinished,
                // which now equals the new selection.
                if (mediaPlayer.isPlaying()) {
                    startCountDownTimer(selectTime);//继续播放，重新计时
                } else {
                    initCountDownTimer(selectTime);
                }

            }

        };

        dialog.show();
        dialog.setDataList(list);

        // Converts the current length back to minutes to preselect it, e.g. 1,800,000 ms gives 30,
        // which is index 1. A value not in the list falls back to index 0.
        int min = (int) ((selectTime / 60) / 1000);//分钟
        dialog.setCurrentPosition(list.contains(min) ? list.indexOf(min) : 0);
    }


    /**
     * 请求数据
     */
    private void initData(boolean isFirstLoad) {

        //是否是会员
        new VipStateModel().getVipState(NaviLifecycle.createActivityLifecycleProvider(PlayMusicSleepAidActivity.this), new OnResponseCallBack<VipStateData>() {
            @Override
            public void onSucceed(VipStateData response) {
                NJJLog.i(TAG, "vip:" + response.vip);

                // vip starts false, so on the first load a member also counts as a refresh. That
                // means reNewPlayer replaces the player made in onCreate before the music is
                // loaded.
                boolean isVipRefresh = vip != response.vip;

                // A later refresh with an unchanged status does nothing, so the loaded player and
                // its position are kept.
                if (isFirstLoad || isVipRefresh) {
                    vip = response.vip;

                    isTrial = free == 1 && !vip;
                    tvTrial.setVisibility(isTrial ? View.VISIBLE : View.GONE);
                    fbFree.setVisibility(isTrial ? View.VISIBLE : View.GONE);
                    llTimer.setVisibility(isTrial ? View.GONE : View.VISIBLE);

                    if (isVipRefresh) {
                        reNewPlayer();
                    }

                    initMusic();
                }

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtil.show(context, errMsg);
            }
        });

    }

    private void initMusic() {
        // Both branches load the full URL. The trial limit comes only from the 15-second timer and
        // the stop in the completion listener.
        if (free == 0 || (free == 1 && vip)) {//免费或vip
            if (TextUtils.isEmpty(musicUrl)) return;
            setDataSource(musicUrl);
            setMediaPlayerListener();
        } else {//试听
            if (TextUtils.isEmpty(musicUrl)) return;
            setDataSource(musicUrl);
            setMediaPlayerListener();
        }

    }

    private void setDataSource(String path) {
        try {
            // reset returns the player to its idle state so a new source can be set even if one
            // was set before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns at once; the prepared listener later sets isMusicLoaded.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, e.getMessage());
            // Any failure while setting the source makes the cover tap show the error toast
            // instead of playing.
            isMusicError = true;
        }
    }

    private void setMediaPlayerListener() {
        //播放完成监听
        mediaPlayer.setOnCompletionListener(mp -> {
            if (isTrial) {
                stopPlayer();
            } else {
                if (isRePlayer) {//如果是计时循环播放，则重新播放
                    rePlayer();
                }
            }
        });

        //准备完成的监听
        mediaPlayer.setOnPreparedListener(mp -> {
            NJJLog.i(TAG, "Prepared");
            isMusicLoaded = true;
        });

        //播放过程中的错误
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            NJJLog.e(TAG, "onError what: " + what + "  extra: " + extra);
            isMusicError = true;
            ToastUtil.show(context, R.string.str_music_loaded_err);
            // Returning false makes MediaPlayer go on to call the completion listener as well.
            return false;
        });
    }

    private View.OnClickListener recordingStateOnClickListener = v -> {

        // The loaded check comes before the error check.
        if (!isMusicLoaded) {
            ToastUtil.show(context, R.string.str_music_loading);
            return;
        }
        if (isMusicError) {
            ToastUtil.show(context, R.string.str_music_loaded_err);
            return;
        }

        // Pausing also cancels the timer. millisUntilFinished keeps the last tick's value, so the
        // next play continues from it.
        if (mediaPlayer.isPlaying()) {
            pausePlayer();
            cancelCountDownTimer();
        } else {
            startPlayer();

            if (isTrial) {
                startCountDownTimer(TRIAL_TIME);
            } else {
                startCountDownTimer(millisUntilFinished);
            }
        }

    };

    private void startPlayer() {
        mediaPlayer.start();
        ivMusicPlay.setImageResource(R.mipmap.ic_music_stop);//显示暂停按钮

        startPlayAnimation();
    }

    private void pausePlayer() {
        mediaPlayer.pause();
        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);//显示播放按钮

        stopPlayAnimation();
    }

    private void stopPlayer() {
        mediaPlayer.pause();
        // Rewinds so the next start plays from the beginning.
        mediaPlayer.seekTo(0);
        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);//显示播放按钮

        stopPlayAnimation();
    }

    private void rePlayer() {
        stopPlayer();
        startPlayer();
    }

    private void reNewPlayer() {
        // The old player is discarded and a new one is built. initMusic, which the caller runs
        // next, gives it its source and listeners.
        mediaPlayer.reset();//释放当前播放
        mediaPlayer.seekTo(0);
        mediaPlayer.release();

        ivMusicPlay.setImageResource(R.mipmap.ic_music_play);//显示播放按钮
        stopPlayAnimation();

        initMediaPlayer();
    }

    private void startPlayAnimation() {
        // Built on the first play and reused afterwards: a full turn every 3 seconds, repeating
        // without end.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(llMusicCD, "rotation", 0f, 360.0f);
            rotationAnimator.setDuration(3000);//rotate once per 3 seconds
            rotationAnimator.setInterpolator(new LinearInterpolator());//constant speed
            rotationAnimator.setRepeatCount(Animation.INFINITE);//loop
            rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        rotationAnimator.start();
    }

    private void stopPlayAnimation() {
        if (rotationAnimator != null) {
            // Paused rather than cancelled, so the same animator is used again on the next play.
            rotationAnimator.pause();
        }
    }

    /**
     * 计时器
     */
    private void startCountDownTimer(long time) {
        NJJLog.i(TAG, "timer start:" + System.currentTimeMillis());

        // Cancels any running timer first so two countdowns never stop the player at the same
        // time.
        cancelCountDownTimer();

        initCountDownTimer(time);

        isRePlayer = true;

        countDownTimer.start();
    }

    private void initCountDownTimer(long time) {
        countDownTimer = new CountDownTimer(time, COUNT_DOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                NJJLog.i(TAG, "CountDownTimer onTick:" + millisUntilFinished);
                // Qualified because the tick parameter shadows the field with the same name.
                PlayMusicSleepAidActivity.this.millisUntilFinished = millisUntilFinished;
                String mmss = DateUtil.formatMillisecondsToMMSS(millisUntilFinished);
                tvTimer.setText(mmss);
            }

            @Override
            public void onFinish() {
                NJJLog.i(TAG, "timer end:" + System.currentTimeMillis());
                // Clearing the flag before stopping keeps the completion listener from looping the
                // track again.
                isRePlayer = false;
                stopPlayer();
                millisUntilFinished = selectTime;//重置倒数时间

                String mmss = DateUtil.formatMillisecondsToMMSS(millisUntilFinished);
                tvTimer.setText(mmss);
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
        if (requestCode == PAY_REFRESH) {
            NJJLog.i(TAG, "onActivityResult");
            // Passing false means only a change in membership reloads the player.
            initData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player and clears the reference; the pending timer is cancelled after that.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;

        cancelCountDownTimer();
    }

    public static void open(Context ct, MusicInfoData data) {
        Intent intent = new Intent(ct, PlayMusicSleepAidActivity.class);

        // With null data the activity opens without the extra and shows no track.
        if (data != null) {
            intent.putExtra(KEY_DATA, data);
        }

        ct.startActivity(intent);
    }

}
