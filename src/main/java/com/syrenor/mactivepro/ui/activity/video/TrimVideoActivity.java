/*
 * Lets the user pick a short time window and a crop rectangle from one video, then hands both to
 * FFmpegFunc and finishes. init measures the clip off the main thread and rounds it to whole
 * seconds, then initEditVideo sizes a horizontal thumbnail strip and starts a frame-extraction
 * thread that feeds the adapter through MainHandler. A MediaPlayer built on a PlayerVideo thread
 * draws into a scalable TextureView once its surface exists, and loops between leftProgress and
 * rightProgress through a repeating handler check. Scrolling the strip moves that window one
 * thumbnail at a time, and confirm divides the on-screen crop by ratio before trimming whole
 * seconds.
 */
package com.syrenor.mactivepro.ui.activity.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.eventbus.EventBusUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.ui.activity.video.adapter.TrimVideoAdapter;
import com.syrenor.mactivepro.ui.activity.video.base.LibVideoBaseCropActivity;
import com.syrenor.mactivepro.ui.activity.video.dialog.NormalProgressDialog;
import com.syrenor.mactivepro.ui.activity.video.lib.FFmpegFunCallback;
import com.syrenor.mactivepro.ui.activity.video.lib.FFmpegFunc;
import com.syrenor.mactivepro.ui.activity.video.model.VideoEditInfo;
import com.syrenor.mactivepro.ui.activity.video.utils.ExtractFrameWorkThread;
import com.syrenor.mactivepro.ui.activity.video.utils.ExtractVideoInfoUtil;
import com.syrenor.mactivepro.ui.activity.video.utils.TimeUtils;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;
import com.syrenor.mactivepro.ui.activity.video.utils.VideoUtil;
import com.syrenor.mactivepro.ui.activity.video.view.RangeSeekBar;
import com.syrenor.mactivepro.ui.activity.video.view.TsScaleTextureView;
import com.syrenor.mactivepro.ui.activity.video.view.VideoThumbSpacingItemDecoration;
import com.syrenor.mactivepro.util.eventbus.ReVideoPickerEvent;
import com.syrenor.mactivepro.util.eventbus.SyncDataEventMessage;
import com.syrenor.mactivepro.widget.VideoRectView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 剪切视频
 */
public class TrimVideoActivity extends LibVideoBaseCropActivity {
    public static final String EXTRA_RE_PICKER = "EXTRA_RE_PICKER";
    private static final String TAG = TrimVideoActivity.class.getSimpleName();
    /**
     * The strip's side inset in px; getScrollXDistance reads -MARGIN_LEFT when the strip is fully
     * at its start, and the onScrollListener treats that value as position zero.
     */
    private static final int MARGIN_LEFT = UIUtils.dp2Px(50);
    private static final int MARGIN_RIGHT = UIUtils.dp2Px(20);
    /**
     * In milliseconds; clips longer than this get an enabled range bar and a 60 000 ms initial
     * window.
     */
    private static final long MAX_CUT_DURATION = 60 * 1000L;//视频最多剪切多长时间
    private static final long MIN_CUT_DURATION = 1000L;//最小剪辑时间
    public static String PARAMS_CROP_RESULT_PATH = "PARAMS_CROP_RESULT_PATH";
    public static String PARAMS_CROP_ORG_PATH = "PARAMS_CROP_ORG_PATH";
    private String videoPath;
    private long leftProgress;
    private int picItemWidth;
    /**
     * Replaced in init by whole seconds times 5, so a 12 s clip gets 60 thumbnails, each standing
     * for 200 ms.
     */
    private int MAX_COUNT_RANGE = 30;  //分割的图片数量
    private long rightProgress;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private long scrollPos = 0;
    private int lastScrollX;
    private int mScaledTouchSlop;
    private FrameLayout mPlayerRoot;
    private TsScaleTextureView mPlayerView;
    private int mMaxWidth;
    private TextView mTvShootTip;
    private VideoRectView videoRectView;
    private RangeSeekBar seekBar;
    private LinearLayout seekBarLayout;
    private ImageView mIvPosition;
    private float averagePxMs;
    private String mVideoPath;
    private String OutPutFileDirPath;
    /**
     * Set in initEditVideo as duration / mMaxWidth; for a 12 000 ms clip on a 3 600 px strip this
     * is 3.33 ms per px.
     */
    private float averageMsPx;//每px所占的毫秒数
    private long duration;
    private boolean isOverScaledTouchSlop;
    private boolean isSeeking;
    private int mWidth, mHeight;
    /**
     * Displayed px per source video px, set in onPrepared; confirm divides the crop by it to get
     * source coordinates.
     */
    private float ratio;
    private TrimVideoAdapter videoEditAdapter;
    private RecyclerView mRecyclerView;
    private boolean rePicker;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private View mViewTrimIndicator;
    private LinearLayout mLlTrimContainer;
    /**
     * Moves the play window to follow the strip: each scroll past the touch slop selects the first
     * fully visible thumbnail and replays its slice of the clip.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;
            int scrollX = getScrollXDistance();
            // Moves smaller than the system touch slop are ignored and do not update lastScrollX,
            // so slow drags add up until they pass the slop.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // At the strip's start the offset is -MARGIN_LEFT, which maps to position zero without
            // seeking.
            if (scrollX == -MARGIN_LEFT) {
                scrollPos = 0;
                isOverScaledTouchSlop = false;
            } else {
                videoPause();
                isSeeking = true;
                // Converts the pixel offset to ms; with averageMsPx 3.33 and scrollX 120,
                // scrollPos is 3.33 × (50dp px + 120).
                scrollPos = (long) (averageMsPx * (MARGIN_LEFT + scrollX));
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollPos);
                LinearLayoutManager llm =(LinearLayoutManager)mRecyclerView.getLayoutManager();
                int pos = llm.findFirstCompletelyVisibleItemPosition();
                Log.e(TAG,pos+"");
                // Since mMaxWidth is picItemWidth × MAX_COUNT_RANGE, this reduces to pos ×
                // duration / MAX_COUNT_RANGE; for a 12 s clip and pos 7 the window is 1 400..1 600
                // ms, one thumbnail wide.
                leftProgress = picItemWidth*pos*duration/mMaxWidth;
                rightProgress = (pos+1)*picItemWidth*duration/mMaxWidth;
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                // Seek before starting so playback begins at the new window rather than at the old
                // position.
                mediaPlayer.seekTo((int) leftProgress);
                videoStart();
            }
            lastScrollX = scrollX;
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "-------newState:>>>>>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop) {
                    videoPause();
                }
            }
        }
    };
    private final MainHandler mUIHandler = new MainHandler(this);
    private ValueAnimator animator;

    private Handler handler = new Handler();
    /**
     * Re-posts itself every 1 300 ms while playing, so the loop-back check in videoProgressUpdate
     * runs at that interval and not per frame.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            videoProgressUpdate();
            handler.postDelayed(run, 1300);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.lib_video_eidt_activity_trim_video;
    }

    @Override
    protected void init() {
        // rePicker decides whether leaving this screen posts a ReVideoPickerEvent; startActivity
        // never sets it, so it defaults to false there.
        rePicker = getIntent().getBooleanExtra(EXTRA_RE_PICKER, false);
        videoPath = getIntent().getStringExtra("videoPath");
        // An empty path falls back to Video166.mp4 in the external cache dir, and the literal
        // "path" selects the same file name inside its cache subfolder.
        if (TextUtils.isEmpty(videoPath)) {
            mVideoPath = getExternalCacheDir().getAbsolutePath() + "/Video166.mp4";
        } else {
            if (videoPath.equals("path")) {
                mVideoPath = getExternalCacheDir().getAbsolutePath() + "/cache/Video166.mp4";
            } else {
                mVideoPath = videoPath;
            }
        }
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(mVideoPath);
        // Screen width minus both side insets; picItemWidth is a fifth of that, and mMaxWidth is
        // later widened to the full strip length.
        mMaxWidth = UIUtils.getScreenWidth() - MARGIN_LEFT * 2;
        //每秒分5份  总个数＝mDuration/5部分
        picItemWidth = mMaxWidth / 5;
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        // Reading the length runs on a new thread; a parseLong failure there is sent to onError,
        // which toasts and finishes the screen.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                e.onNext(String.valueOf(Long.parseLong(mExtractVideoInfoUtil.getVideoLength())));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe(d);
                    }

                    @Override
                    public void onNext(String mDuration) {

                        // The emitted string is not used; the length is read again here on the
                        // main thread.
                        duration = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
                        float v = duration / 1000F;
                        // Rounds to whole seconds half-up and back to ms: 12 499 ms gives 12 000,
                        // 12 500 gives 13 000, and anything under 500 ms gives 0.
                        duration = new BigDecimal(String.valueOf(v)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;
                        // Five thumbnails per second, so mMaxWidth becomes the strip's full pixel
                        // length, e.g. 60 × picItemWidth for 12 s.
                        MAX_COUNT_RANGE = (int) ((duration / 1000L) * 5);
                        mMaxWidth = picItemWidth * MAX_COUNT_RANGE;
                        Log.e(TAG, "视频总时长：" + duration + "总长度" + mMaxWidth + "总图片数：" + MAX_COUNT_RANGE);
                        initEditVideo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        editFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Stacks the zoomable player view and the crop overlay in mPlayerRoot with one shared layout
     * object, so both are sized together; onPrepared later resizes both to the video's aspect.
     */
    private void initTexttureView() {
        mPlayerView = new TsScaleTextureView(getApplicationContext());
        mPlayerView.setEnabledRotation(false);
        mPlayerView.setEnabledTranslation(true);
        videoRectView = new VideoRectView(getApplicationContext());
        mPlayerRoot.addView(mPlayerView);
        mPlayerRoot.addView(videoRectView);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        videoRectView.setLayoutParams(lp);
        mPlayerView.setLayoutParams(lp);
        // The crop window proportions come from the device adapter data held in BleDataCache.
        mWidth = BleDataCache.getInstance().getDeviceAdapterBean().getWidth();
        mHeight = BleDataCache.getInstance().getDeviceAdapterBean().getHeight();
        mPlayerView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // The player needs this Surface, so playback setup starts only once the texture
                // exists.
                surface = new Surface(surfaceTexture);
                new PlayerVideo().start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself; the
                // player is stopped and released here since it can no longer draw.
                surface.release();
                surface = null;
                mediaPlayer.stop();
                mediaPlayer.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    private void releaseTexttureView() {
        try {
            // Exceptions from removing the views are swallowed so onDestroy continues to its other
            // cleanup.
            mPlayerView = null;
            mPlayerRoot.removeAllViews();
        } catch (Exception e) {

        }


    }

    @Override
    protected void initView() {
        mPlayerRoot = findViewById(R.id.activity_trim_video_content);
        initTexttureView();
        mTvShootTip = findViewById(R.id.video_shoot_tip);
        mRecyclerView = findViewById(R.id.video_thumb_listview);
        mIvPosition = findViewById(R.id.positionIcon);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        mViewTrimIndicator = findViewById(R.id.view_trim_indicator);
        mLlTrimContainer = findViewById(R.id.ll_trim_container);
        // Horizontal layout so getScrollXDistance and the scroll listener work on x offsets.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TrimVideoActivity.this, LinearLayoutManager.HORIZONTAL, false));
        videoEditAdapter = new TrimVideoAdapter(this, picItemWidth);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

    }

    /**
     * Starts the screen with only a path, so rePicker is false and closing it posts no event.
     */
    public static void startActivity(Context ctx, String videoPath) {
        Intent intent = new Intent(ctx, TrimVideoActivity.class);
        intent.putExtra("videoPath", videoPath);
        ctx.startActivity(intent);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.ll_trim_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewTrimIndicator.setVisibility(View.VISIBLE);
                mLlTrimContainer.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.activity_trim_video_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (rePicker) {
                    EventBus.getDefault().post(new ReVideoPickerEvent());
                }
            }
        });
        findViewById(R.id.activity_trim_video_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将裁剪区域换算回视频原始尺寸
                int[] crop = mPlayerView.getCrop();
                // Maps view px back to source px; a 1920×1080 clip shown 1 080 px wide is 607 px
                // tall, ratio is 607 / 1 080 ≈ 0.56, so a crop x of 300 becomes 533.
                crop[0] = (int) (crop[0] / ratio);
                crop[1] = (int) (crop[1] / ratio);
                crop[2] = (int) (crop[2] / ratio);
                crop[3] = (int) (crop[3] / ratio);
                takeAndCompressVideo(crop);
            }
        });
    }

    /**
     * Runs on the main thread after the length is known; it builds the range bar, starts thumbnail
     * extraction and sets the first play window and the px/ms scales.
     */
    private void initEditVideo() {
        boolean isOverTotalDuration = true;
        // Compares the video length with the millisecond limit. The range bar is only enabled, with
        // a 0..MAX_CUT_DURATION range, when duration is longer than that.
        if (duration - MAX_CUT_DURATION <= 0) {
            isOverTotalDuration = false;
        }
        mRecyclerView.addItemDecoration(new VideoThumbSpacingItemDecoration(MARGIN_LEFT, MAX_COUNT_RANGE));

        if (isOverTotalDuration) {
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        } else {
            // For clips up to the limit the bar spans the strip's pixel width and is disabled, so
            // it only shows the full range.
            seekBar = new RangeSeekBar(this, 0L, mMaxWidth);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(mMaxWidth);
            seekBar.setEnabled(false);
        }

        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪时间
        seekBar.setNotifyWhileDragging(true);
        seekBarLayout.addView(seekBar);

        Log.d(TAG, "-------thumbnailsCount--->>>>" + MAX_COUNT_RANGE);

        // Both operands are converted to float, so no integer division truncates the ms-per-px
        // value.
        averageMsPx = duration * 1.0f / mMaxWidth * 1.0f;
        Log.d(TAG, "-------rangeWidth--->>>>" + mMaxWidth);
        {
            Log.d(TAG, "-------localMedia.getDuration()--->>>>" + duration);
            Log.d(TAG, "-------averageMsPx--->>>>" + averageMsPx);
        }

        //init data for bitmap adapter
        OutPutFileDirPath = VideoUtil.getSaveEditThumbnailDir(this);//缩略图存放位置
        int extractH = UIUtils.dp2Px(62);

        // The worker posts each frame to mUIHandler, which adds it to the adapter on the main
        // thread.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(picItemWidth, extractH, mUIHandler,
                mVideoPath, OutPutFileDirPath, 0, mMaxWidth, MAX_COUNT_RANGE);

        mExtractFrameWorkThread.start();
        leftProgress = 0;
        if (isOverTotalDuration) {
            rightProgress = MAX_CUT_DURATION;
        } else {
            // Reduces to duration × 5 / MAX_COUNT_RANGE, i.e. 1 000 ms: for 12 s, 12 000 × 5 / 60.
            // The guard keeps a 0 px strip from dividing by zero.
            rightProgress = mMaxWidth > 0 ? duration * picItemWidth * 5 / mMaxWidth : 0;
        }

        mTvShootTip.setText(getString(R.string.str_cut_one_minute_data, String.valueOf(rightProgress / 1000)));
        // Pixels of strip per ms of the window; 3 600 px over 1 000 ms gives 3.6.
        averagePxMs = mMaxWidth * 1.0f / (rightProgress - leftProgress);//每毫秒所占的长度
        Log.d(TAG, "------averagePxMs----:>>>>>" + averagePxMs);
    }

    private Spanned getSelTimeTips(long time) {
        String format = "已截取<font color = '#00C2F6'>" + "1" + "</font>秒的内容";
        return Html.fromHtml(format);
    }

    /**
     * Horizontal scroll offset in px, computed from the first visible item's index and left edge,
     * so every item must have the same width; at least one child must be laid out. Example:
     * position 3, width 60, left -20 gives 200.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * @description 移动指示线
     **/
    private void anim() {
        if (mIvPosition.getVisibility() == View.GONE)
            mIvPosition.setVisibility(View.VISIBLE);

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvPosition.getLayoutParams();
        int start = (int) (MARGIN_LEFT + (leftProgress - scrollPos) * averagePxMs);
        int end = (int) (MARGIN_LEFT + (rightProgress - scrollPos) * averagePxMs);
        animator = ValueAnimator.ofInt(start, end)
                .setDuration(rightProgress - scrollPos - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.rightMargin = (int) animation.getAnimatedValue();
                mIvPosition.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * 视频开始播放
     */
    private void videoStart() {
        // Starts playback and restarts the progress loop; removing run before posting keeps only
        // one copy of the loop queued.
        Log.d(TAG, "----videoStart----->>>>>>>");
        mediaPlayer.start();
        mIvPosition.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        handler.removeCallbacks(run);
        handler.post(run);
    }

    /**
     * 视频播放进度
     */
    private void videoProgressUpdate() {

        // Loops the selected window: once the position reaches rightProgress it seeks back to
        // leftProgress, and onSeekComplete restarts playback unless a scroll is in progress.
        long cp = mediaPlayer.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + cp);

        if (cp >= (rightProgress)) {
            mediaPlayer.seekTo((int) leftProgress);
            mIvPosition.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
        }


    }

    /**
     * 播放暂停
     */
    private void videoPause() {
        // Clearing isSeeking here is why the scroll listener sets it to true again right after
        // calling this.
        isSeeking = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(run);
        }
        Log.d(TAG, "----videoPause----->>>>>>>");

        if (mIvPosition.getVisibility() == View.VISIBLE)
            mIvPosition.setVisibility(View.GONE);

        mIvPosition.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            // Seeking back triggers onSeekComplete, which resumes playback from the window start
            // when no scroll is active.
            mediaPlayer.seekTo((int) leftProgress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPause();

    }

    @Override
    protected void onDestroy() {
        // Stops FFmpeg work, animations, extraction and handler messages before deleting the
        // thumbnail and trimmed output folders, so no queued work touches them; super runs last.
        FFmpegFunc.getInstance().release();
        NormalProgressDialog.stopLoading();
        if (null != animator) {
            animator.cancel();
        }
        releaseTexttureView();
        if (null != mExtractVideoInfoUtil) mExtractVideoInfoUtil.release();
        if (mExtractFrameWorkThread != null) mExtractFrameWorkThread.stopExtract();
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mUIHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(OutPutFileDirPath))
            VideoUtil.deleteFile(new File(OutPutFileDirPath));
        String outPutTrimmedVideoFileDirPath = VideoUtil.getTrimmedVideoDir(this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(outPutTrimmedVideoFileDirPath))
            VideoUtil.deleteFile(new File(outPutTrimmedVideoFileDirPath));
        super.onDestroy();
    }

    private void takeAndCompressVideo(int[] crop) {
        videoPause();
        NormalProgressDialog.showLoading(this, getResources().getString(R.string.srl_header_loading), false);
        Log.e(TAG, "trimVideo...startSecond:" + leftProgress + ", endSecond:" + rightProgress);
        // Integer division truncates to whole seconds, so a window of 1 400..1 600 ms becomes
        // 1..1.
        long startSecond = leftProgress / 1000L;
        long endSecond = rightProgress / 1000L;
        trimmerAndCompressImpl(mVideoPath, startSecond, endSecond, crop);
    }

    protected void trimmerAndCompressImpl(String srcPath, final long startSecond, final long endSecond, int[] crop) {
        String outPutTrimmedVideoFileDir = "crop";
        String outPutTrimmedVideoFileName = "trimmedVideo_";
        String outPutTrimmedVideoFileDirPath = VideoUtil.getTrimmedVideoPath(this, outPutTrimmedVideoFileDir, outPutTrimmedVideoFileName);
        long endMS = endSecond + 1L;
        TimeUtils.calHourMinSecond(startSecond);
        TimeUtils.calHourMinSecond(endMS);
        // The callbacks close the progress dialog on every outcome; success finishes and posts the
        // result message, while failure and cancel report an error and close through editFailed.
        FFmpegFunc.getInstance().crop(getApplicationContext(), srcPath, startSecond, endSecond, outPutTrimmedVideoFileDirPath, crop, new FFmpegFunCallback() {
            @Override
            public void failed(String msg) {
                Log.i("FFmpegFunc failed", msg);
                NormalProgressDialog.stopLoading();
                VideoEditFun.getInstance().notifyError(msg);
                editFailed(msg);
            }

            @Override
            public void success(String msg) {
                Log.i("FFmpegFunc success", msg);
                NormalProgressDialog.stopLoading();
                finish();
                EventBusUtil.post(new SyncDataEventMessage(1, msg));
            }

            @Override
            public void cancel() {
                NormalProgressDialog.stopLoading();

                Log.i("FFmpegFunc cancel", "cancel");
                VideoEditFun.getInstance().notifyError("cancel");
                editFailed("cancel");

            }
        });
    }

    protected void cropFinish(String outputFileDir) {
        if (TextUtils.isEmpty(outputFileDir)) {
            outputFileDir = "";
        }
        Intent intent = new Intent();
        intent.putExtra(PARAMS_CROP_RESULT_PATH, outputFileDir);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The toast is posted to the UI thread because FFmpeg and Rx callbacks may call this from
     * elsewhere; the screen finishes even when message is empty.
     */
    protected void editFailed(final String message) {
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shortToast(message);
                }
            });
        }
        finish();
    }

    /**
     * Holds the activity weakly so queued thumbnail messages do not keep a finished screen alive;
     * message code 0 carries one VideoEditInfo for the adapter.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<TrimVideoActivity> mActivity;

        MainHandler(TrimVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TrimVideoActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (activity.videoEditAdapter != null) {
                        VideoEditInfo info = (VideoEditInfo) msg.obj;
                        activity.videoEditAdapter.addItemVideoInfo(info);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds and prepares the looping MediaPlayer off the main thread; with no Looper on this
     * thread, its listeners run on the main looper, so onPrepared may resize views.
     */
    private class PlayerVideo extends Thread {
        @Override
        public void run() {
            try {
                File video = new File(mVideoPath);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(video.getAbsolutePath());
                mediaPlayer.setSurface(surface);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        LogUtil.e("videoWidth=" + videoWidth + " videoHeight=" + videoHeight);
                        int width = mPlayerView.getWidth();
                        int height = mPlayerView.getHeight();
                        ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();

                        // Landscape video keeps the view width and scales height; portrait keeps
                        // height and scales width. ratio is computed from the scaled side, e.g.
                        // 1920×1080 in 1 080 px gives height 607.
                        if (mp.getVideoWidth() > mp.getVideoHeight()) {
                            lp.height = (int) (width * (mp.getVideoHeight() * 1.0f / mp.getVideoWidth()));
                            lp.width = width;
                            ratio = lp.height * 1.0f / videoHeight;
                            mPlayerView.setLayoutParams(lp);
                            videoRectView.setLayoutParams(lp);
                            videoRectView.setHeightCropWindowSize(mWidth, mHeight);
                            mPlayerView.setHeightCropWindowSize(mWidth, mHeight);
                        } else {
                            lp.width = (int) (height * (mp.getVideoWidth() * 1.0f / mp.getVideoHeight()));
                            ratio = lp.width * 1.0f / videoWidth;
                            mPlayerView.setLayoutParams(lp);
                            videoRectView.setLayoutParams(lp);
                            videoRectView.setWidthCropWindowSize(mWidth, mHeight);
                            mPlayerView.setWidthCropWindowSize(mWidth, mHeight);
                        }

                        // Registered only after the first prepare, so seeks before that do not
                        // call videoStart.
                        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                            @Override
                            public void onSeekComplete(MediaPlayer mp) {
                                Log.d(TAG, "------isSeeking-----" + isSeeking);
                                if (!isSeeking) {
                                    videoStart();
                                }
                            }
                        });
                    }

                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rule as the cancel button: a back press posts ReVideoPickerEvent only when the screen
     * was opened with EXTRA_RE_PICKER.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (rePicker) {
            EventBus.getDefault().post(new ReVideoPickerEvent());
        }

    }

}
