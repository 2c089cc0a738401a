/*
 * Plays one audio recording whose path arrives in the launching intent, with a play/pause button,
 * a seek bar and elapsed and total time labels. onCreate reads the path, prepares a MediaPlayer
 * synchronously, then wires the views, so the seek bar maximum comes from the prepared player's
 * duration and progress shares the player's millisecond scale. While playing, an Rx interval
 * ticking every 200 ms on the main thread copies the player position into the seek bar and labels.
 * Pausing, completion and destruction dispose that subscription. A top-bar popup offers sharing
 * the file.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.util.ShareUtils;
import com.syrenor.mactivepro.widget.popupwindow.PlayRecordingPop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PlayRecordingActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the recording's path; read in getIntentData
     * before the player exists.
     */
    public static final String FILE_PATH = "FILE_PATH";
    /**
     * Tick interval in milliseconds for the progress subscription started in startPlayer.
     */
    private static final long UPDATE_PERIOD = 200L;

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_recording;
    }

    @BindView(R.id.iv_recording_state)
    ImageView ivRecordingState;
    @BindView(R.id.ll_root)
    View llRoot;
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.tv_recording_name)
    TextView tvRecordingName;
    @BindView(R.id.seek_bar_recording)
    SeekBar seekBarRecording;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;

    /**
     * Path from the intent, used as the player's data source, the displayed name and the shared
     * file.
     */
    private String filePath;
    /**
     * Current progress subscription, replaced on each start and disposed on pause, completion and
     * destroy.
     */
    private Disposable disposable;
    /**
     * Prepared in onCreate, then released and set to null in onDestroy; the tick's null check
     * relies on that.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the path must be read before the player is prepared, and the player must
        // be prepared before initView reads its duration for the seek bar maximum.
        getIntentData();
        initMediaPlayer();
        initView();
    }

    private void getIntentData() {
        filePath = getIntent().getStringExtra(FILE_PATH);
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare() is synchronous, so getDuration is usable when initView runs; an
            // IOException is only printed as a stack trace.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvRecordingName.setText(FileUtil.getFileName(filePath));
        topView.setIvRightImage(R.mipmap.ic_recording_more);
        // Popup callback: position 0 opens the rename dialog, and any other position shares the
        // file with an audio MIME type.
        PlayRecordingPop playRecordingPop = new PlayRecordingPop(context, strPosition -> {
            if (strPosition == 0) {
                reNameDialog();
            } else {
                //分享
                ShareUtils.share(context, filePath, "audio/*");
            }
        });
        playRecordingPop.setRenameVisibility(View.GONE);
        // Sets the background alpha back to 1 whenever the popup closes.
        playRecordingPop.setOnDismissListener(() -> playRecordingPop.backgroundAlpha(1f));
        topView.viewImg.setOnClickListener(v -> {
            playRecordingPop.showAsDropDown(v);
        });
        // At the natural end the player is rewound and the ticker stopped, so the next tap plays
        // from the start.
        mediaPlayer.setOnCompletionListener(mp -> {
            stopPlayer();
        });

        seekBarRecording.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // The duration is in milliseconds, so seek bar values map one-to-one onto seekTo
        // positions; for example, a 95,000 ms file gives a maximum of 95000.
        seekBarRecording.setMax(mediaPlayer.getDuration());

        ivRecordingState.setOnClickListener(recordingStateOnClickListener);
    }

    /**
     * Toggles on the player's own isPlaying state rather than on a separate flag.
     */
    private View.OnClickListener recordingStateOnClickListener = v -> {
        if (mediaPlayer.isPlaying()) {
            pausePlayer();
        } else {
            startPlayer();
        }
    };

    private void startPlayer() {
        ivRecordingState.setImageResource(R.mipmap.ic_recording_pause);
        mediaPlayer.start();
        // The first emission comes after 200 ms and then every 200 ms; results are observed on the
        // main thread so the views can be updated directly.
        disposable = Observable.interval(UPDATE_PERIOD, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //同步seekBar进度
                    if (mediaPlayer != null) {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        seekBarRecording.setProgress(currentPosition);
                        tvCurrentTime.setText(formatTime(mediaPlayer.getCurrentPosition()));
                        // tvTotalTime is only written here, so it shows its layout text until the
                        // first tick after playback starts.
                        tvTotalTime.setText(formatTime(mediaPlayer.getDuration()));
                    }
                });

    }

    private void pausePlayer() {
        ivRecordingState.setImageResource(R.mipmap.ic_recording_play);
        mediaPlayer.pause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Unlike pausePlayer, this rewinds to 0 and resets the bar and elapsed label; it is reached
     * from the completion listener.
     */
    private void stopPlayer() {
        Log.i(TAG, "stopPlayer: ");
        ivRecordingState.setImageResource(R.mipmap.ic_recording_play);
        mediaPlayer.seekTo(0);
        seekBarRecording.setProgress(0);
        tvCurrentTime.setText(formatTime(0));

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Truncates to whole seconds, then splits them into minutes and seconds; for example, 125,900
     * ms gives 125 s and then "02:05". Minutes are not capped, so 3,725,000 ms gives "62:05".
     */
    private String formatTime(int duration) {
        int time = duration / 1000;
        int minute = time / 60;
        int second = time % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The ticker's setProgress also fires this callback; the check keeps those
            // programmatic updates from seeking the player to its own position.
            if (fromUser) {
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void reNameDialog() {
        // Builds a dialog around a single text field, shows it, then resizes its window.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.str_dialog_rename_recording));
        final EditText et = new EditText(context);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
        builder.setView(et);

        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            et.getText().toString();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

        });

        AlertDialog dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        Display d = ((WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // For example, a 1080-pixel-wide display gives a 1026-pixel dialog; the int cast truncates
        // any fraction.
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against a second release; setting the field to null lets a tick
        // that is still queued skip its work.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used, and all logic stays in the activity.
        return null;
    }
}
