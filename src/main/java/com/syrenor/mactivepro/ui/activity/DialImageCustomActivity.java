/*
 * Lets the user build a custom watch-face image and send it to the connected device. A photo comes
 * either from the picker (request 3) or from the KEY_AI_DRAW_PATH extra, goes through the crop
 * screen (request 4), and the cropped Uri is kept in currentUri. Each change of photo, colour or
 * time position redraws the preview through setTvOneTextColor and drawDialBitmap. The device width
 * and height from BleDataCache choose round or rectangular layouts, backgrounds and text
 * placement. Pressing push checks the chosen file on a background thread, then PushRyDataHelper
 * sends it and reports back through callBack, while isPush blocks back navigation, clicks and
 * colour changes.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.RePhotoPickerEvent;
import com.syrenor.mactivepro.widget.FlikerProgressBar;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoCropIntent;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPickerIntent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc :自定义表盘界面
 */
public class DialImageCustomActivity extends BaseActivity {
    /**
     * Intent extra holding an image path; when it is non-empty, initDatas sends that image
     * straight to the crop screen instead of waiting for the user to pick one.
     */
    public final static String KEY_AI_DRAW_PATH = "KEY_AI_DRAW_PATH";
    //颜色列表
    public static int[] mColorIds = new int[]{R.color.colorWhite, R.color.color_btn1, R.color.color_btn2,
            R.color.color_btn3, R.color.color_btn4, R.color.color_btn5, R.color.color_btn6, R.color.color_btn7,
            R.color.color_btn8, R.color.color_btn9, R.color.color_btn10, R.color.color_btn11, R.color.color_btn12,
            R.color.color_btn13, R.color.color_btn14, R.color.color_btn15, R.color.color_btn16, R.color.color_btn17,
            R.color.color_btn18, R.color.color_btn19};

    /**
     * Request codes matched in onActivityResult: 3 returns the picker's selection and 4 returns
     * the crop result, while a successful result for 2 just reopens the picker.
     */
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_PREVIEW = 3;
    private static final int REQUEST_CROP = 4;

    @BindView(R.id.tools_Bar)
    CommonTopView commonTopView;
    @BindView(R.id.ci_dial_photo)
    RoundedImageView ciDialPhoto;
    @BindView(R.id.rgp_dial_color)
    RadioGroup mRgp_dial_color;
    @BindView(R.id.btn_push)
    FlikerProgressBar btnPush;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.fl_no_time)
    FrameLayout flNoTime;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.riv_no_time)
    RoundedImageView rivNoTime;
    @BindView(R.id.riv_bottom)
    RoundedImageView rivBottom;
    @BindView(R.id.riv_top)
    RoundedImageView rivTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_top_inside)
    FrameLayout flTopInside;

    private Context mContext;
    /**
     * Holds an index into mColorIds once a colour button is checked; initRB's check(0) replaces
     * this starting value with index 0 before any drawing reads it as an index.
     */
    private int mColor = mColorIds[0];

    private int mProgress;
    /**
     * True from the moment a push is started until callBack reports success or error, or the file
     * check fails; while set, clicks, colour changes and back navigation are ignored.
     */
    private boolean isPush = false;
    /**
     * Cleared when the first push starts and never set back in this class, so one activity
     * instance starts at most one push.
     */
    private boolean isFirst = true;

    /**
     * Screen density, used to turn the text sizes and margins in drawDialBitmap into pixels.
     */
    private float scale;
    /**
     * Device screen size from BleDataCache; equal values are treated as a round face in layout,
     * backgrounds and drawing.
     */
    private int width, height;


    private Disposable disposable;
    /**
     * Uri of the last cropped image; null makes drawDialBitmap use a default background and makes
     * the push button do nothing. It is reset to null when a push ends.
     */
    private Uri currentUri;
    //图片配置数据
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Non-empty only when the activity was started with KEY_AI_DRAW_PATH; it makes a back result
     * from the crop screen finish the activity.
     */
    private String aiDrawPath;


    /**
     * Sends the dial; it is destroyed and set to null on a push error or in onDestroy, after which
     * the push button has no effect.
     */
    private PushRyDataHelper helper;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_image_custom;
    }

    @Override
    protected void initDatas() {
        // AIDrawImg runs before mContext is assigned, which works because previewPictures only
        // uses the application context.
        AIDrawImg();
        mContext = this;
        EventBus.getDefault().register(this);
        helper = new PushRyDataHelper(1);
        // The listener is attached here, before any push can start, so progress and results reach
        // the button.
        helper.setPushListener(callBack);
        scale = getResources().getDisplayMetrics().density;
        // The cached device adapter is read without a null check, so it must already be present
        // when this screen opens.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        width = deviceAdapterBean.getWidth();
        height = deviceAdapterBean.getHeight();
        initView();
    }

    /**
     * ai画图
     */
    private void AIDrawImg() {
        aiDrawPath = getIntent().getStringExtra(KEY_AI_DRAW_PATH);
        // Without the extra, nothing opens and the activity waits for the user to press the
        // image-select button.
        if (TextUtils.isEmpty(aiDrawPath)) return;
        ArrayList<String> results = new ArrayList<>();
        results.add(aiDrawPath);
        imagePaths.addAll(results);
        // imagePaths is still empty here, so it ends up holding just this path; the crop screen
        // opens with the re-pick flag off.
        previewPictures(0, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and only passed to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    toPhotoPickerActivity();
                    break;
                case REQUEST_PREVIEW:
                    // Picker result: the selected paths replace imagePaths and go to the crop
                    // screen with the re-pick flag set.
                    ArrayList<String> results = data.getStringArrayListExtra("select_result");
                    loadPhoto(results, true);
                    break;
                case REQUEST_CROP:
                    //重新选择图片
                    boolean extraBoolean = data.getBooleanExtra("EXTRA_BACK", false);
                    // When the crop screen returns EXTRA_BACK and the image came from the AI path,
                    // the activity closes; otherwise the cropped Uri list is loaded, and loadUri
                    // ignores a null or empty list.
                    if (!TextUtils.isEmpty(aiDrawPath) && extraBoolean) {
                        finish();
                    } else {
                        ArrayList<Uri> crops = data.getParcelableArrayListExtra("crop_bitmap");
                        loadUri(crops);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time-position codes stored in pos; setTimeBottom and drawDialBitmap also compare against the
     * literals 0 and 1, so these values must stay 0, 1 and 2.
     */
    int topType = 1;
    int bottomType = 2;
    int noTimeType = 0;

    /**
     * Currently chosen time position, starting with the top layout.
     */
    private int pos = topType;

    private void initView() {
        commonTopView.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                if (isPush) return;
                finish();
            }
        });

        // Square devices get a 110 dp oval preview and centred date and time labels; rectangular
        // devices keep the sizes from the layout file.
        if (width == height) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dp2px(mContext, 110), Utils.dp2px(mContext, 110));
            layoutParams.leftMargin = Utils.dp2px(mContext, 25);
            ciDialPhoto.setOval(true);
            ciDialPhoto.setLayoutParams(layoutParams);
            // Posted so it runs after layout, when flNoTime has a measured width; the three choice
            // frames are then made square with that side, e.g. a measured 300 px gives three 300
            // by 300 frames, and their images are drawn as ovals.
            llBottom.post(() -> {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) flTopInside.getLayoutParams();
                layoutParams2.leftMargin = Utils.dp2px(mContext, 0);
                layoutParams2.rightMargin = Utils.dp2px(mContext, 0);
                flTopInside.setLayoutParams(layoutParams2);

                int width = flNoTime.getWidth();
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, width);
                flNoTime.setLayoutParams(layoutParams1);
                flTop.setLayoutParams(layoutParams1);
                flBottom.setLayoutParams(layoutParams1);
                rivNoTime.setOval(true);
                rivBottom.setOval(true);
                rivTop.setOval(true);
            });
            FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            topParams.topMargin = Utils.dp2px(mContext, 15);
            topParams.gravity = Gravity.TOP;
            tvTop.setGravity(Gravity.CENTER);
            tvTop.setLayoutParams(topParams);
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.BOTTOM;
            bottomParams.bottomMargin = Utils.dp2px(mContext, 15);
            tvBottom.setGravity(Gravity.CENTER);
            tvBottom.setLayoutParams(bottomParams);
        }
        // Highlights the top choice to match the starting pos.
        setTimeBottom(topType);

        initRB();
    }

    private void initRB() {
        // Builds one radio button per colour; each button's id is its index in mColorIds, which
        // the listener stores in mColor and drawDialBitmap uses as an array index.
        int length = mColorIds.length;
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
        int left = Utils.dp2px(this, 0);

        mRgp_dial_color.removeAllViews();
        for (int i = 0; i < length; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(i);
            rb.setWidth(AutoSizeUtils.dp2px(this, 27));
            rb.setHeight(AutoSizeUtils.dp2px(this, 27));
            // Enabled buttons are tinted with their own colour, except index 0, whose tint uses
            // colorbg while text drawn with index 0 still uses colorWhite.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, //disabled
                            new int[]{android.R.attr.state_enabled} //enabled
                    },
                    new int[]{
                            Color.BLACK //disabled
                            , getColor(i == 0 ? R.color.colorbg : mColorIds[i]) //enabled
                    }
            );
            rb.setButtonTintList(colorStateList);
            // The same params object is reused for every button, each time with zero side margins.
            params.setMargins(left, 0, left, 0);
            mRgp_dial_color.addView(rb, params);
        }

        LogUtil.d("mRgp_dial_color.getChildCount()->" + mRgp_dial_color.getChildCount());

        mRgp_dial_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isPush) return;
                mColor = checkedId;
                setTvOneTextColor(checkedId, currentUri);
            }
        });
        // Checking button 0 fires the listener above, which sets mColor to 0 and draws the first
        // preview with currentUri still null, so the default image shows.
        mRgp_dial_color.check(0);
    }


    @OnClick({R.id.btnImgSel, R.id.riv_top, R.id.riv_no_time, R.id.riv_bottom, R.id.btn_push})
    public void onViewClicked(View view) {
        // All clicks, including the push button, are ignored while a push is running.
        if (isPush) return;
        switch (view.getId()) {
            case R.id.btnImgSel:
                toPhotoPickerActivity();
                break;
            case R.id.riv_top:
                // Each position choice first redraws the preview with the new pos, then moves the
                // highlight.
                pos = topType;
                setTvOneTextColor(mColor, currentUri);
                setTimeBottom(pos);
                break;
            case R.id.riv_no_time:
                pos = noTimeType;
                setTvOneTextColor(mColor, currentUri);
                setTimeBottom(pos);
                break;
            case R.id.riv_bottom:
                pos = bottomType;
                setTvOneTextColor(mColor, currentUri);
                setTimeBottom(pos);
                break;
            case R.id.btn_push:
                // The no-time layout is refused when the device's function flags say it is
                // unsupported.
                if (pos == noTimeType && !BleDataCache.getInstance().getDeviceFunction().isNoTime()) {
                    ToastUtil.showInCenter(this, R.string.errcode_unsupported);
                    return;
                }
                if (!isPush) {
                    // A push starts only once per instance, only after a cropped image exists,
                    // only while helper is present, and only at a battery level of 25 or above.
                    if (isFirst && currentUri != null) {
                        if (helper != null) {
                            if (BLESDKLocalData.getInstance().getBatteryLevel() < 25) {
                                ToastUtil.show(mContext, R.string.trigger_failed_due_to_low_battery);
                                return;
                            }
                            // The position and colour index are handed to the helper before the
                            // file check, and isPush is set before the background work so the UI
                            // locks at once.
                            helper.setCustomStyle(pos, mColor);
                            btnPush.setPrepare(mContext.getString(R.string.read_send_fota_file));
                            isPush = true;
                            isFirst = false;

                            checkRyBigData();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 载入图片
     */
    private void loadPhoto(ArrayList<String> results, boolean isCrop) {
        // The new selection replaces any earlier paths, and position 0 is the one opened for
        // cropping.
        imagePaths.clear();
        imagePaths.addAll(results);
        previewPictures(0, isCrop);
    }

    private void loadUri(ArrayList<Uri> results) {
        // Only the first Uri is used; a null or empty result leaves the current image and preview
        // unchanged.
        if (results == null || results.size() == 0) return;
        currentUri = results.get(0);
        setTimeBottom(pos);
        setTvOneTextColor(mColor, currentUri);
    }

    /**
     * 预览图片
     */
    private void previewPictures(int position, boolean extraBoolean) {
        // Opens the crop screen on imagePaths; extraBoolean becomes the re-pick flag, true when
        // the image came from the picker and false for the AI image.
        PhotoCropIntent photoCropIntent = new PhotoCropIntent(getApplicationContext());

        photoCropIntent.setCurrentItem(position);
        photoCropIntent.setPhotoPaths(imagePaths);
        photoCropIntent.setRePicker(extraBoolean);
        startActivityForResult(photoCropIntent, REQUEST_CROP);
    }

    /**
     * 打开图片选择器
     */
    private void toPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        // Single selection without camera, capped at one photo, so the result list holds at most
        // one path.
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(false);
        intent.setMaxTotal(1);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }


    /**
     * Builds the "date#time" string that drawDialBitmap splits, taking characters 5 to 6 and 11 to
     * 15 of Utils.date2String1's output, so that string must be at least 16 characters long; the
     * weekday label is fixed text.
     */
    private void setTvOneTextColor(int mColorI, Uri uri) {
        StringBuilder sb = new StringBuilder();
        String date = Utils.date2String1(new Date());
        String month = date.substring(5, 7);
        String time = date.substring(11, 16);
        String monthDay = "WED " + month;
        sb.append(monthDay).append("#").append(time);
        LogUtil.d("mColor:" + mColorI);
        // Called after every colour, position or photo change; the text position comes from the
        // field pos.
        Bitmap bitmap = drawDialBitmap(mContext, uri, sb.toString(), mColorI, pos);
        ciDialPhoto.setImageBitmap(bitmap);
    }

    /**
     * Returns a mutable copy of the chosen photo, or of a round or rectangular default image, with
     * the date drawn at 8 and the time at 18 times density. pos 1 places the pair near the top, 2
     * near the bottom, and 0 draws no text. Round faces centre both lines; rectangular faces
     * right-align the pair at the top and left-align it at the bottom, with the date centred over
     * the time.
     */
    public Bitmap drawDialBitmap(Context context, Uri uri, String timeContent
            , int mColorI, int pos) {
        Bitmap bitmap;
        if (uri == null) {
            if (width == height) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_round_image);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_image_bg);
            }
        } else {
            bitmap = BitmapUtil.ImageSizeCompress(context, uri);
        }
        // Decoded bitmaps may be immutable and a Canvas needs a mutable one, so the image is
        // copied as ARGB_8888 before drawing.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // mColorI is an index into mColorIds, not a colour value.
        paint.setColor((context.getColor(mColorIds[mColorI])));
        paint.setTextSize(8 * scale);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextAlign(Paint.Align.LEFT);

        Rect boundsDate = new Rect();
        Rect bounds = new Rect();
        // timeContent must contain a '#' followed by text, or reading parts[1] throws.
        String[] parts = timeContent.split("#");
        String dateStr = parts[0];
        String timeStr = parts[1];

        int xNext, yNext, xDate, yDate;
        paint.setTextSize(8 * scale);
        // Both texts are measured at their own sizes before positioning, then the size goes back
        // to 8 for the date.
        paint.getTextBounds(dateStr, 0, dateStr.length(), boundsDate);
        paint.setTextSize(18 * scale);
        paint.getTextBounds(timeStr, 0, timeStr.length(), bounds);

        paint.setTextSize(8 * scale);
        // The y values are text baselines. With scale 2, date height 12 and time height 26 px, top
        // gives yDate = 10 + 12 = 22, and bottom on a 400 px bitmap gives 400 - 12 - 26 - 10 =
        // 352; the time baseline is then yDate + 26 + 6, i.e. 54 or 384.
        if (pos == bottomType) {
            yDate = (int) (bitmap.getHeight() - boundsDate.height() - bounds.height() - 5 * scale);
        } else if (pos == topType) {
            yDate = (int) (5 * scale) + boundsDate.height();
        } else {
            yDate = 0;
        }
        // Round faces centre both lines, e.g. a 240 px bitmap and a 100 px wide time gives xNext =
        // 70.
        if (width == height) {
            if (pos != 0) {
                xDate = (bitmap.getWidth() - boundsDate.width()) / 2;
                canvas.drawText(dateStr, xDate, yDate, paint);

                paint.setTextSize(18 * scale);
                xNext = (bitmap.getWidth() - bounds.width()) / 2;
                yNext = (int) (yDate + bounds.height() + 3 * scale);
                canvas.drawText(timeStr, xNext, yNext, paint);
            }
        } else {
            if (pos != 0) {
                if (pos == bottomType) {
                    // Bottom-left: the time starts 5 times scale from the left edge and the date
                    // is shifted by half the width difference so their centres match; with scale
                    // 2, time 100 px and date 60 px, xDate = 20 + 10 = 30 and both centres fall at
                    // 60.
                    xDate = (int) ((bounds.width() - boundsDate.width()) / 2 + 5 * scale);
                    canvas.drawText(dateStr, xDate, yDate, paint);
                    xNext = (int) (5 * scale);
                } else {
                    // Top-right: the time ends 5 times scale from the right edge and the date is
                    // centred over it; with a 240 px bitmap, scale 2, time 100 and date 60 px,
                    // xNext = 130 and xDate = 150, both centres at 180. The half difference uses
                    // integer division.
                    xDate = (int) (bitmap.getWidth() - boundsDate.width() - (bounds.width() - boundsDate.width()) / 2 - 5 * scale);
                    canvas.drawText(dateStr, xDate, yDate, paint);
                    xNext = (int) (bitmap.getWidth() - bounds.width() - 5 * scale);
                }


                paint.setTextSize(18 * scale);
                yNext = (int) (yDate + bounds.height() + 3 * scale);
                canvas.drawText(timeStr, xNext, yNext, paint);
            }
        }
        return bitmap;
    }

    /**
     * checkCustomDial runs on the computation scheduler, off the main thread. Anything it throws
     * reaches onError, which releases the lock and marks the button failed, while success
     * continues on the main thread.
     */
    private void checkRyBigData() {

        Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // FileUtil.getPath turns the cropped Uri into a file path for the check.
                        helper.checkCustomDial(FileUtil.getPath(mContext, currentUri));
                        emitter.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the subscription if the activity is
                        // destroyed during the check.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean integer) {
                        // isPush is true at this point, so this call makes the colour buttons
                        // unclickable before the transfer starts.
                        disableRadioGroup(mRgp_dial_color);
                        helper.startPushDial();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("checkCustomDial error: " + e);
                        isPush = false;
                        btnPush.setFail(true);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 数据传输的监听回调
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {
        // Ends a successful push: isPush goes false, so disableRadioGroup makes the colour buttons
        // clickable again, and currentUri is cleared, so the push button needs a new image.
        @Override
        public void onPushSuccess() {
            isPush = false;
            currentUri = null;
            disableRadioGroup(mRgp_dial_color);
            btnPush.finishLoad();
        }

        @Override
        public void onPushError(int errorCode, String dialVersionDecimal) {
            // On error the helper is also destroyed and dropped, so this activity cannot push
            // again; only error code 10 gets its own message, other codes just show the failed
            // button.
            btnPush.setFail(true);
            if (helper != null) {
                helper.destroyHelper();
                helper = null;
            }
            isPush = false;
            currentUri = null;
            disableRadioGroup(mRgp_dial_color);
            if (errorCode == 10) {
                ToastUtil.show(mContext, R.string.bt_disconnected_while_transfer);
            }
        }

        @Override
        public void onPushStart() {
            // Resets the bar to zero at the start; onPushProgress passes each value straight to
            // the bar.
            btnPush.setStart(true);
            btnPush.setProgress(0.0F);
            mProgress = 0;
            LogUtil.e("ry app onPushStart...");
        }

        @Override
        public void onPushProgress(int progress) {
            btnPush.setProgress(progress);
        }
    };

    //高亮当前选中的时间位置
    private void setTimeBottom(int pos) {
        // Position 0 and 1 are matched by literal and any other value is treated as bottom; square
        // devices use the oval highlight background.
        if (width == height) {
            if (pos == 0) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_oval_photo);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            } else if (pos == 1) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_oval_photo);
            } else {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_null);
                flBottom.setBackgroundResource(R.drawable.bg_dial_oval_photo);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            }
        } else {
            if (pos == 0) {
                flNoTime.setBackgroundResource(R.drawable.bg_dial_photo);
                flBottom.setBackgroundResource(R.drawable.bg_dial_null);
                flTop.setBackgroundResource(R.drawable.bg_dial_null);
            } else if (pos == 1) {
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While pushing, the first back press is reported as unhandled and the activity stays
        // open; otherwise it finishes the activity. Every other key returns true and is consumed
        // here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (isPush) return false;
            finish();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> onTouchEvent" + event.getAction());
        // super still receives every touch; the return value is false during a push and true
        // otherwise.
        super.onTouchEvent(event);
        return isPush ? false : true;
    }

    /**
     * Sets each colour button's clickability to the opposite of isPush, so the same call locks the
     * group during a push and unlocks it afterwards.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setClickable(!isPush);
        }
    }


    //重选图片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RePhotoPickerEvent event) {
        // A RePhotoPickerEvent received on the main thread reopens the single-photo picker.
        toPhotoPickerActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止蓝牙传输数据
        if (helper != null) {
            // Stops any transfer still running when the screen closes, then disposes the pending
            // check and unregisters from EventBus, matching the registration in initDatas.
            helper.destroyHelper();
            helper = null;
        }

        if (null != disposable) {
            disposable.dispose();
        }

        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

}
