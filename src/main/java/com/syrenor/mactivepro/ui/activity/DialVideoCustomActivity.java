/*
 * Turns a video into an animated watch-face background, previews it with a time label, and sends
 * it to the connected device. A video path arrives as a SyncDataEventMessage and is kept in
 * resultVideoPath. It is also converted to a rounded GIF preview, with a bitmap from
 * drawDialBitmap laid over it that shows the time in the chosen color and position. Tapping push
 * extracts frames at MAX per second and queues the first MAX of them. PushRyDataHelper checks them
 * on a computation thread and then starts the push, and its listener drives the progress button.
 * While isPush is true, clicks, touches, back navigation and the color buttons are held off, and
 * the push callbacks release them.
 */
package com.syrenor.mactivepro.ui.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.eventbus.EventBusUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.mcwear.view.custom.FlowRadioGroup;
import com.syrenor.mactivepro.ui.activity.video.TrimVideoActivity;
import com.syrenor.mactivepro.ui.activity.video.VideoAlbumActivity;
import com.syrenor.mactivepro.ui.activity.video.VideoEditFun;
import com.syrenor.mactivepro.ui.activity.video.img.ImageManager;
import com.syrenor.mactivepro.ui.activity.video.listener.VideoEditFunPicCallback;
import com.syrenor.mactivepro.ui.activity.video.utils.TsFileUtils;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;
import com.syrenor.mactivepro.ui.activity.video.utils.VideoUtil;
import com.syrenor.mactivepro.ui.activity.video.view.FilletTransformation;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.ReVideoPickerEvent;
import com.syrenor.mactivepro.util.eventbus.SyncDataEventMessage;
import com.syrenor.mactivepro.widget.FlikerProgressBar;
import com.syrenor.mactivepro.widget.dialog.SelectFilmDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 *  动态（视频）表盘自定义设置界面。
 *
 */
public class DialVideoCustomActivity extends BaseActivity {



    /**
     * Twenty text colors offered by the picker. initRB gives each entry's button an id equal to
     * its index, and that index, not the resource id, is what mColor, drawDialBitmap and
     * setCustomStyle receive. Index 0 draws text in colorWhite although its swatch is tinted with
     * colorbg.
     */
    public static int[] mColorIds = {
            R.color.colorWhite, R.color.color_btn1, R.color.color_btn2,
            R.color.color_btn3, R.color.color_btn4, R.color.color_btn5,
            R.color.color_btn6, R.color.color_btn7, R.color.color_btn8,
            R.color.color_btn9, R.color.color_btn10, R.color.color_btn11,
            R.color.color_btn12, R.color.color_btn13, R.color.color_btn14,
            R.color.color_btn15, R.color.color_btn16, R.color.color_btn17,
            R.color.color_btn18, R.color.color_btn19};

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.btnImgSel)
    TextView btnImgSel;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ci_dial_image)
    GifImageView ci_dial_image;

    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.rgp_dial_color)
    FlowRadioGroup mRgp_dial_color;
    @BindView(R.id.btn_push)
    FlikerProgressBar btnPush;
    @BindView(R.id.fl_dial)
    FrameLayout flDial;
    @BindView(R.id.fl_no_time)
    FrameLayout flNoTime;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.riv_no_time)
    RoundedImageView rivNoTime;
    @BindView(R.id.riv_bottom)
    RoundedImageView rivBottom;
    @BindView(R.id.riv_top)
    RoundedImageView rivTop;
    @BindView(R.id.fl_top_inside)
    FrameLayout flTopInside;

    private Context mContext;
    /**
     * Screen density, read in initDatas. drawDialBitmap multiplies its text sizes and margins by
     * it, so at density 3 the small label is 24 px and the time 54 px.
     */
    private float scale;
    //控制最大图片数
    private int MAX = 5;
    /**
     * Sends the frames to the device. It is set to null after a push error and in onDestroy, and a
     * null helper makes the push button return early.
     */
    private PushRyDataHelper helper;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Frame file paths handed to the helper. It is filled only after frame extraction succeeds and
     * is emptied again when a push ends, whether it succeeds or fails.
     */
    private List<String> imgList;
    /**
     * Subscription of the latest frame check, kept so onDestroy can dispose it.
     */
    private Disposable disposable;
    /**
     * Starts as a resource id, but initRB's check(0) fires the change listener, which replaces it
     * with index 0 before any bitmap is drawn.
     */
    private int mColor = mColorIds[0];//设置背景文字默认颜色
    /**
     * Values match noTimeType, topType and bottomType declared next to setTimeBottom.
     */
    private int pos = 1;//背景文件布局默认显示位置：0无时间  1顶部 2底部
    /**
     * Both are replaced in initDatas with the device's size. Only their equality is used here, to
     * choose the round layout and round placeholder over the square ones.
     */
    private int height = 380;//表盘高度
    private int width = 320;//表盘宽度
    /**
     * Corner radius in dp for the GIF preview. The round layout sets it to 47, half its 94 dp
     * frame, inside a posted task, so the change applies to previews loaded after layout.
     */
    private int radius = 24;//图片圆角半径
    /**
     * While this is empty, drawDialBitmap draws the text on a placeholder image. Once a video
     * message has set it, the text goes on a blank bitmap that overlays the GIF.
     */
    private String outputPath = "";//剪辑生成gif图片地址

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_video_custom;
    }

    /**
     * 是否同步中 // true:同步中
     */
    private boolean isPush;

    /**
     * Reads the device's size and frame count before initView, since initView and initRB branch on
     * width and height. MAX therefore ends up as the device's photo number, not 5.
     */
    @Override
    protected void initDatas() {
        EventBusUtil.register(this);
        mContext = this;
        helper = new PushRyDataHelper(1);
        helper.setPushListener(callBack);

        scale = getResources().getDisplayMetrics().density;
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        this.width = deviceAdapterBean.getWidth();
        this.height = deviceAdapterBean.getHeight();
        this.MAX = deviceAdapterBean.getPhotoNum();
        imgList = new ArrayList<>();
        initView();
        // Back from the title bar is ignored while a push runs, like the hardware back key in
        // onKeyDown.
        tools_Bar.setOnBackListener(() -> {
            if (isPush) return;
            finish();
        });
        // Only the path variant loads a cover; the asset-id variant is left empty.
        VideoEditFun.getInstance().setOnPicCallback(new VideoEditFunPicCallback() {
            @Override
            public void loadImage(String path, ImageView iv_cover) {
                ImageManager.getInstance().loadNormalPic(path, iv_cover);
            }

            @Override
            public void loadImage(int assetId, ImageView iv_cover) {

            }
        });
    }

    /**
     * Cleared when a push gets past its guards and set again only if frame extraction fails.
     */
    private boolean isFirst = true;
    /**
     * Push callbacks from the helper. Success and error both clear isPush before calling
     * disableRadioGroup, and that order is what makes the color buttons clickable again.
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {


        @Override
        public void onPushProgress(int progress) {
            btnPush.setProgress(progress);
        }

        @Override
        public void onPushSuccess() {
            // Re-enables the controls that otherViewStatus(false) locked in onPushStart.
            otherViewStatus(true);
            btnPush.finishLoad();
            isPush = false;
            imgList.clear();
            disableRadioGroup(mRgp_dial_color);
        }

        @Override
        public void onPushError(int code, String message) {
            btnPush.setFail(true);
            // Drops the helper after an error. With helper null, the push button returns early
            // from then on.
            if (helper != null) {
                helper.destroyHelper();
                helper = null;
            }
            // Code 10 also shows the disconnected-during-transfer toast; other codes only mark the
            // button as failed.
            if (code == 10) {
                ToastUtil.show(mContext, R.string.bt_disconnected_while_transfer);
            }
            imgList.clear();
            isPush = false;
            disableRadioGroup(mRgp_dial_color);
        }

        @Override
        public void onPushStart() {
            otherViewStatus(false);
            btnPush.setStart(true);
            // Seeds the bar with the helper's current progress for index 0.
            btnPush.setProgress(helper.getCurrentProgress(0));
            LogUtil.e("ry app onPushStart...");
        }
    };

    /**
     * Source video of the latest message. The push is refused while this is empty, and its frames,
     * not the GIF, are what get sent.
     */
    private String resultVideoPath;

    //收到视频路径后转成gif并显示预览
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncDataEventMessage event) {
        LogUtil.e("tanghsangeeevne-" + event.getMessage());
        LogUtil.e("tanghsangeeevne-" + event.getT());
        resultVideoPath = event.getMessage();
        // A millisecond timestamp gives each conversion a distinct file name. outputPath changes
        // at once, before the conversion finishes, so any redraw from then on uses the blank
        // overlay base.
        String outputFileName = System.currentTimeMillis() + ".gif";
        outputPath = DownloadUtil.getDiskCacheDir(mContext) + outputFileName;
        EpVideo epVideo = new EpVideo(event.getMessage());
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outputPath);
        outputOption.bitRate = 10;
        // onSuccess posts its view work with runOnUiThread; failure and progress are only logged.
        EpEditor.exec(epVideo, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left before the gif was made; Glide refuses a
                        // destroyed activity.
                        if (isDestroyed()) return;
                        // Rounds the GIF's corners, converting radius from dp to pixels.
                        FilletTransformation transformation = new FilletTransformation(UIUtils.dp2Px(radius), false, false);
                        RequestOptions myOptions = new RequestOptions()
                                .transform(transformation)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        // Builds a file URI from the absolute cache path so Glide loads the local
                        // GIF.
                        Uri gifUrl = new Uri.Builder().scheme("file").path(outputPath).build();
                        Glide.with(mContext).asGif().load(gifUrl).apply(myOptions).into(ci_dial_image);
                        // Clears any placeholder background, such as the round one set in
                        // initView, so it does not show around the GIF.
                        ci_dial_image.setBackground(null);
                        // Redraws the time overlay. outputPath is non-empty now, so the text lands
                        // on a transparent base above the GIF.
                        setTvOneTextColor(mColor, outputPath);
                    }
                });
                Log.e("tangshang--", "11111111111111111" + outputPath);
            }

            @Override
            public void onFailure() {
                Log.e("tangshang--", "2222222222");
            }

            @Override
            public void onProgress(float v) {
                Log.e("tangshang--", "2====" + v);
            }
        });
    }

    /**
     * 修改界面样式
     */
    private void initView() {
        // Round screens get smaller square option frames and oval thumbnails. The changes are
        // posted so they run after the first layout, when flNoTime has a measured width.
        if (width == height) {
            LinearLayout.LayoutParams layoutParamsBg = new LinearLayout.LayoutParams(Utils.dp2px(mContext, 110.0F), Utils.dp2px(mContext, 110.0F));
            layoutParamsBg.gravity = Gravity.CENTER;
            layoutParamsBg.topMargin = Utils.dp2px(mContext, 20.0F);
            layoutParamsBg.bottomMargin = Utils.dp2px(mContext, 5.0F);
            flDial.post(() -> {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dp2px(mContext, 94.0F), Utils.dp2px(mContext, 94.0F));
                layoutParams.leftMargin = Utils.dp2px(mContext, 40.0F);
                ci_dial_image.setBackgroundResource(R.mipmap.icon_dial_round_video);
                flDial.setLayoutParams(layoutParams);
                // Integer 47, read as dp by dp2Px when the next GIF is loaded.
                radius = 94 / 2;
            });

            llBottom.post(() -> {
                LinearLayout.LayoutParams lpTop = (LinearLayout.LayoutParams) flTopInside.getLayoutParams();
                lpTop.leftMargin = Utils.dp2px(mContext, 0.0F);
                lpTop.rightMargin = Utils.dp2px(mContext, 0.0F);
                flTopInside.setLayoutParams(lpTop);
                // This local width shadows the field and holds flNoTime's measured pixels, so each
                // of the three option frames becomes a square of that size.
                int width = flNoTime.getWidth();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
                flNoTime.setLayoutParams(layoutParams);
                flTop.setLayoutParams(layoutParams);
                flBottom.setLayoutParams(layoutParams);
                rivNoTime.setOval(true);
                rivBottom.setOval(true);
                rivTop.setOval(true);
            });
        }
        //默认顶部
        setTimeBottom(1);
        // initRB's check(0) draws the first overlay with the default pos 1 and an empty
        // outputPath, so the placeholder shows with the time at the top.
        initRB();
    }


    /**
     * 初始化背景文件RadioGroup
     */
    private void initRB() {
        int length = mColorIds.length;
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int size = Utils.dp2px(DialVideoCustomActivity.this, 0.0F);
        mRgp_dial_color.removeAllViews();
        // One button per color, with the loop index as view id, so the checked id doubles as a
        // color index.
        for (int i = 0; i < length; i++) {
            RadioButton radioButton = new RadioButton(DialVideoCustomActivity.this);
            radioButton.setId(i);
            radioButton.setWidth(AutoSizeUtils.dp2px(this, 27));
            radioButton.setHeight(AutoSizeUtils.dp2px(this, 27));
            // Enabled buttons show their color and disabled ones show black; button 0 uses colorbg
            // instead of its white.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled}, // 禁用状态
                            new int[]{android.R.attr.state_enabled}  // 启用状态
                    },
                    new int[]{
                           0xff000000,
                            getColor(i == 0 ? R.color.colorbg : mColorIds[i])  // 设置RadioButton启用状态的颜色
                    }
            );
            radioButton.setButtonTintList(colorStateList);

            // The same params object is shared by every button, and with size 0 all margins are
            // zero.
            params.setMargins(size, 0, size, 0);
            mRgp_dial_color.addView(radioButton, params);
        }

        LogUtil.d("mRgp_dial_color.getChildCount()->" + mRgp_dial_color.getChildCount());

        mRgp_dial_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the checked view id, which equals the color index.
                mColor = i;
                setTvOneTextColor(i, outputPath);
            }
        });
        mRgp_dial_color.check(0);
    }

    /**
     * Builds the label as small text, then '#', then large text. The part before '#' is 'WED '
     * plus characters 5-6 of Utils.date2String1, and the part after is characters 11-15. That
     * string must therefore be at least 16 characters long, and the weekday is always the literal
     * WED.
     */
    private void setTvOneTextColor(int i, String outputPath) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date();
        String dateStr = Utils.date2String1(date);
        String month = dateStr.substring(5, 7);
        String s = "WED " + month;
        sb.append(s).append("#").append(dateStr.substring(11, 16));
        LogUtil.d("mColor:" + i);
        Bitmap bitmap = drawDialBitmap(mContext, outputPath, sb.toString(), i, pos);
        ivImage.setImageBitmap(bitmap);
    }

    /**
     * Returns a new mutable bitmap with the label drawn on it. The parameters mColor and pos
     * shadow the fields, and mColor must be an index into mColorIds.
     */
    public Bitmap drawDialBitmap(Context context, String imagePath, String str, int mColor, int pos) {
        Bitmap sourceBitmap = null;
        if (TextUtils.isEmpty(imagePath)) {
            if (width == height) {
                sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_round_video);
            } else {
                sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_video);
            }
        } else {

            // Transparent bitmap the size of ivImage, so only the text shows over the GIF. ivImage
            // must already have a non-zero size for createBitmap to succeed.
            sourceBitmap = Bitmap.createBitmap(ivImage.getWidth(), ivImage.getHeight(), Bitmap.Config.ARGB_8888);      //带alpha通道的位图
        }

        // Decoded resources are immutable, so the canvas draws on a mutable copy.
        Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = context.getColor(mColorIds[mColor]);
        paint.setColor(color);
        paint.setTextSize(8 * scale);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rectTop = new Rect();
        Rect rectBottom = new Rect();
        // str must contain '#'. zhoyue[0] is drawn at 8 scaled units and zhoyue[1] at 18, and each
        // is measured at its own size first.
        String[] zhoyue = str.split("#");
        paint.setTextSize(8 * scale);
        paint.getTextBounds(zhoyue[0], 0, zhoyue[0].length(), rectTop);
        paint.setTextSize(18 * scale);
        paint.getTextBounds(zhoyue[1], 0, zhoyue[1].length(), rectBottom);

        // Back to the small size, because the small line is drawn first.
        paint.setTextSize(8 * scale);
        // With noTimeType, baseY stays 0 and nothing is drawn.
        int baseY = 0;
        // For bottom, the small line sits high enough that both lines plus a 5-unit margin fit
        // above the bottom edge; for top, it sits 5 units plus its own height down. With scale 2,
        // heights 12 and 26 and a bitmap 300 tall, bottom gives 300-12-26-10=252 and top gives
        // 10+12=22.
        if (pos == bottomType) {  //底部
            baseY = (int) (bitmap.getHeight() - rectTop.height() - rectBottom.height() - 5 * scale);
        } else if (pos == topType) {  //顶部
            baseY = (int) (5 * scale) + rectTop.height();
        }
        if (width == height) {//圆形画盘
            if (pos != noTimeType) {//0为去时间
                // Both lines are centred. A 200-px bitmap and a 40-px small label give x=80, and
                // the integer division drops half pixels.
                float baseX = (bitmap.getWidth() - rectTop.width()) / 2;
                canvas.drawText(zhoyue[0], baseX, baseY, paint);
                paint.setTextSize(18 * scale);
                baseX = (bitmap.getWidth() - rectBottom.width()) / 2;
                // The large line's baseline sits its own height plus 3 units below the small one.
                baseY = (int) (baseY + (rectBottom.height() + 3 * scale));
                canvas.drawText(zhoyue[1], baseX, baseY, paint);
            }
        } else {//方屏处理
            float baseX;
            if (pos != noTimeType) {
                if (pos == bottomType) {//底部
                    // Square bottom: the time is left-aligned 5 units from the edge, with the
                    // small label centred over it. With scale 2 and widths 40 and 100, the label
                    // goes at (100-40)/2+10=40 and the time at 10, both centred on x=60.
                    baseX = (rectBottom.width() - rectTop.width()) / 2;
                    canvas.drawText(zhoyue[0], (int) (baseX + 5 * scale), baseY, paint);
                    baseX = (int) (5 * scale);
                } else {
                    // Square top mirrors this against the right edge. A 300-px bitmap with widths
                    // 40 and 100 puts the label at 300-40-30-10=220 and the time at
                    // 300-100-10=190, both centred on x=240.
                    baseX = bitmap.getWidth() - rectTop.width() - ((rectBottom.width() - rectTop.width()) / 2);
                    canvas.drawText(zhoyue[0], (int) (baseX - 5 * scale), baseY, paint);
                    baseX = (int) (bitmap.getWidth() - rectBottom.width()- 5 * scale);
                }
                paint.setTextSize(18 * scale);
                baseY = (int) (baseY + rectBottom.height() + 3 * scale);
                canvas.drawText(zhoyue[1], baseX, baseY, paint);
            }
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; super is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //来自视频选取的返回
                case 3003:
                    // Resolves the returned content Uri to a file path and checks its last four
                    // characters. The comparison is exact, so a name ending in .MP4 gets the
                    // unsupported toast.
                    Uri selectedUri = data.getData();
                    String path = TsFileUtils.getPath(getApplicationContext(), selectedUri);
                    String mp4 = path.substring(path.length() - 4);
                    if (!mp4.equals(".mp4") && !mp4.equals(".mkv") && !mp4.equals(".flv") && !mp4.equals(".avi")) {
                        ToastUtil.show(mContext, R.string.str_no_support_file);
                    } else {
                        // Supported files go to TrimVideoActivity through startActivity, so its
                        // result does not come back to this method.
                        Intent intent = new Intent(this, TrimVideoActivity.class);
                        intent.putExtra("videoPath", path);
                        startActivity(intent);
                    }

                    break;
                case 4096:
                    // Request 4096 only logs the trimmed path.
                    Log.d("activity回调", "data：" + data.getStringExtra(TrimVideoActivity.PARAMS_CROP_RESULT_PATH));
                break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openAlbum() {
        Intent intent = new Intent(this, VideoAlbumActivity.class);
        intent.putExtra("EXTRA_RE_PICKER", true);
        startActivityForResult(intent, 100);
    }

    @OnClick({R.id.riv_no_time, R.id.riv_top, R.id.riv_bottom, R.id.btn_push, R.id.btnImgSel})
    public void onViewClicked(View view) {
        // Every tap, including the push button, is ignored while a push is running.
        if (isPush) return;
        int i = view.getId();
        if (i == R.id.riv_no_time) {//去时间
            // Each position tap stores pos, redraws the overlay with it and highlights the
            // matching option.
            pos = 0;
            setTvOneTextColor(mColor, outputPath);
            setTimeBottom(pos);
        } else if (i == R.id.riv_top) {//顶部时间
            pos = 1;
            setTvOneTextColor(mColor, outputPath);
            setTimeBottom(pos);
        } else if (i == R.id.riv_bottom) {//底部时间
            pos = 2;
            setTvOneTextColor(mColor, outputPath);
            setTimeBottom(pos);

        } else if (i == R.id.btn_push) {
            //按钮发送
            if (isPush || !isFirst || helper == null) {
                return;
            }
            // Refuses with a toast when the last stored battery level is below 25.
            if (BLESDKLocalData.getInstance().getBatteryLevel() < 25) {
                ToastUtil.show(mContext, R.string.trigger_failed_due_to_low_battery);
                return;
            }
            // Returns before isPush or isFirst change, so a tap with no video leaves the screen
            // untouched.
            if (TextUtils.isEmpty(resultVideoPath)) return;
            // The style travels as the position code and the color index.
            helper.setCustomStyle(pos,mColor);
            btnPush.setPrepare(mContext.getString(R.string.read_send_fota_file));
            isPush = true;
            // isFirst stays false from here unless frame extraction fails, so once a push gets
            // past extraction, further push taps do nothing for this screen's lifetime.
            isFirst = false;

            //按MAX帧率从视频中截取图片
            String cacheOutPath = VideoUtil.getTrimmedVideoDir(getApplicationContext(), "cutImg/");
            // -r MAX writes MAX frames per second of video as numbered PNGs. MAX 5 on a 3-second
            // clip gives 15 files, of which the list below takes image_001 to image_005.
            EpEditor.execCmd("-i " + resultVideoPath + " -r " + MAX + " -f image2 " + cacheOutPath + "image_%3d.png", 0, new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // Only the first MAX frames are queued, named with the same three-digit
                    // zero padding the muxer writes.
                    for (int i = 1; i < MAX + 1; i++) {
                        imgList.add(cacheOutPath + "/" + String.format(Locale.ROOT, "image_%03d.png", i));
                    }
                    // Hands the list to the background check, which starts the push once it
                    // passes.
                    checkRyBigData(imgList);
                }

                @Override
                public void onFailure() {
                    Log.e("tangshang---", "22222222piccccccccc");
                    // Nothing was sent yet, so the screen is freed and the push can be tried again.
                    isPush = false;
                    isFirst = true;
                    btnPush.setFail(true);
                }

                @Override
                public void onProgress(float v) {
                    Log.e("tangshang---", "333333333piccccccccc" + v);
                }
            });


        } else if (i == R.id.btnImgSel) {
            // The dialog offers the video album, or recording in DialVideoCameraActivity when the
            // camera permission check passes; otherwise it only requests the permissions.
            new SelectFilmDialog(getActivity()) {
                @Override
                public void amble() {
                    selectPictures();
                }

                @Override
                public void photo() {
                    if (CameraUtils.checkTakeVideoPermission(DialVideoCustomActivity.this.getActivity())) {
                        Intent intent = new Intent(DialVideoCustomActivity.this, DialVideoCameraActivity.class);
                        DialVideoCustomActivity.this.startActivity(intent);
                    } else {
                        CameraUtils.requestTakeVideoPermissions(DialVideoCustomActivity.this.getActivity());
                    }

                }
            }.show();
        }
    }

    /**
     * Public entry for the dialog's album choice; it just opens the album.
     */
    public void selectPictures() {
        openAlbum();
    }

    /**
     * 正在同步数据时禁用其它控件
     *
     * @param enable false 禁用其它控件，true 恢复可用
     */
    private void otherViewStatus(boolean enable) {
        // Locks or unlocks the picker button, color group and position options together;
        // setViewIntercept receives the inverse flag.
        btnImgSel.setEnabled(enable);
        mRgp_dial_color.setViewIntercept(!enable);
        rivNoTime.setEnabled(enable);
        rivTop.setEnabled(enable);
        rivBottom.setEnabled(enable);
    }

    /**
     * Runs helper.checkListVedioDial on a computation thread, then on the main thread locks the
     * colors and starts the push. An exception from the check reaches onError instead.
     */
    private void checkRyBigData(List<String> photos) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                //check图片推送的大数据
                helper.checkListVedioDial(photos);
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a check that is still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean o) {
                        // isPush is still true here, so this makes the color buttons unclickable.
                        disableRadioGroup(mRgp_dial_color);
                        //启动推送
                        helper.startPushDial();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isFirst is left false, so the push button stays inert after this.
                        isPush = false;
                        btnPush.setFail(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Position codes shared by pos, drawDialBitmap and setTimeBottom.
     */
    int topType = 1,noTimeType = 0,bottomType = 2;
    /**
     * Marks the chosen option with the photo-frame background, oval on round screens and
     * rectangular on square ones, and clears the other two. Any code other than 0 or 1 is treated
     * as bottom.
     */
    private void setTimeBottom(int pos) {
        if (width == height) {
            if (pos == noTimeType) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_oval_photo);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            } else if (pos == topType) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_oval_photo);
            } else {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_oval_photo);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            }
        } else {
            if (pos == noTimeType) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_photo);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            } else if (pos == topType) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_photo);
            } else {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_photo);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> onTouchEvent" + event.getAction());
        super.onTouchEvent(event);
        // The event still reaches super, but while a push runs it is reported as not handled.
        return !isPush;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the screen unless a push is running. Repeats and every other
        // key are reported as handled, with no further action.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isPush) return false;
            finish();
            return true;
        } else {
            return true;
        }
    }

    /**
     * Clickability follows isPush rather than being turned off outright, so a call made after
     * isPush is cleared makes the buttons clickable again.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        boolean enabled = !isPush; // 控制RadioGroup中的所有单选按钮是否可以点击
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setClickable(enabled);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ReVideoPickerEvent event) {
        openAlbum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from EventBus, releases the helper and disposes any pending frame check when
        // the screen is destroyed.
        if(EventBus.getDefault() != null) {
            EventBus.getDefault().unregister( this );
        }
        if (helper != null) {
            helper.destroyHelper();
            helper = null;
        }
        if(disposable != null) {
            disposable.dispose();
        }

    }

}
