/*
 * Lets the user build a custom photo dial for the connected device and send it over BLE. The user
 * picks up to MAX gallery or camera photos, crops them, picks where the time sits (none, top or
 * bottom) and a text colour, and sees a live preview with the time drawn on the selected photo.
 * The flow is add-header tap, then picker or camera, then loadAdapter, then the crop screen, then
 * loadRecycle appending to mUriList. The push button hands mUriList to PushRyDataHelper, first on
 * a computation thread, and PushListener callbacks drive the progress bar. While isPush is true,
 * every input handler returns early so the list, position and colour stay fixed during a transfer.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.NJJDialData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.ui.adapter.DialCropAdapter;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.RePhotoPickerEvent;
import com.syrenor.mactivepro.widget.FlikerProgressBar;
import com.syrenor.mactivepro.widget.dialog.SelectPhotoDialog;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPhotoCustomActivity extends BaseActivity {
    private static final String PAIZHAO = "paizhao";//拍照还是选择图片
    @BindView(R.id.tools_Bar)
    CommonTopView commonTopView;
    @BindView(R.id.btn_push)
    FlikerProgressBar btnPush;
    @BindView(R.id.rv_dial_custom_photo)
    RecyclerView rvDialCustomPhoto;
    @BindView(R.id.riv_no_time)
    RoundedImageView rivNoTime;
    @BindView(R.id.riv_bottom)
    RoundedImageView rivBottom;
    @BindView(R.id.riv_top)
    RoundedImageView rivTop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.ci_dial_photo)
    RoundedImageView ciDialPhoto;
    @BindView(R.id.tv_photo_num)
    TextView tvPhotoNum;
    @BindView(R.id.rgp_dial_color)
    RadioGroup mRgp_dial_color;
    @BindView(R.id.fl_top_inside)
    FrameLayout flTopInside;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_no_time)
    FrameLayout flNoTime;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    /**
     * Set to this activity in initDatas and used for dp conversion, toasts and bitmap decoding.
     */
    private Context mContext;
    /**
     * Built in initDatas and set to null in onPushError and onDestroy; once it is null the push
     * branch of onViewClicked does nothing.
     */
    private PushRyDataHelper helper;
    DialCropAdapter dialCropAdapter;
    private int MAX = 5;//默认能选择多少张图片

    /**
     * Paths handed to the picker to show as already chosen and to the crop screen as the photos to
     * crop; loadAdapter refills it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    int pos = 1;//表盘的位置 0 表示无时间 1表示上方 2表示下方 默认时间显示在上方
    int topType = 1, bottomType = 2, noTimeType = 0;//0 表示无时间 1表示上方 2表示下方
    public static int[] mColorIds = {
            R.color.colorWhite,
            R.color.color_btn1,
            R.color.color_btn2,
            R.color.color_btn3,
            R.color.color_btn4,
            R.color.color_btn5,
            R.color.color_btn6,
            R.color.color_btn7,
            R.color.color_btn8,
            R.color.color_btn9,
            R.color.color_btn10,
            R.color.color_btn11,
            R.color.color_btn12,
            R.color.color_btn13,
            R.color.color_btn14,
            R.color.color_btn15,
            R.color.color_btn16,
            R.color.color_btn17,
            R.color.color_btn18,
            R.color.color_btn19
    };
    /**
     * The checked RadioButton id, which initRB makes equal to its index in mColorIds, so
     * drawDialBitmap uses it as an array index; initRB's check(0) sets it to 0 before any drawing.
     */
    private int mColor = mColorIds[0];
    /**
     * Screen density, so "8 * scale" in drawDialBitmap is 8dp in pixels (at density 2 that is
     * 16px).
     */
    private float scale;
    /**
     * Cleared on the first accepted push and never set back to true here, so a later tap on
     * btn_push starts no new transfer.
     */
    private boolean isFirst = true;
    /**
     * Photos shown in the strip, in display order; at most one entry should have isSelect true,
     * and its index is mPosition.
     */
    private List<NJJDialData> mUriList;
    /**
     * currentUri is the photo under the preview; mUri is only the camera output target read back
     * in onActivityResult.
     */
    private Uri currentUri, mUri;
    private int mProgress;
    /**
     * True from the push tap until success or error; every input handler checks it first.
     */
    private boolean isPush;
    /**
     * Index in mUriList of the selected photo; checkmark removals shift it so it keeps pointing at
     * the same entry.
     */
    private int mPosition;


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_photo_custom;
    }

    /**
     * Defaults only; initDatas replaces them with the device's reported size, and equal values
     * switch the whole screen to oval previews.
     */
    private int height = 380, width = 320;
    /**
     * Holds the checkRyBigData subscription so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * Runs once at setup: EventBus registration here is matched by the unregister in onDestroy.
     * The device size and photo limit must be read before initView, because the layout branches
     * and the "n/MAX" label depend on them.
     */
    @Override
    protected void initDatas() {
        mContext = this;
        EventBus.getDefault().register(this);
        helper = new PushRyDataHelper(1);
        helper.setPushListener(callBack);
        scale = getResources().getDisplayMetrics().density;
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        width = deviceAdapterBean.getWidth();
        height = deviceAdapterBean.getHeight();
        MAX = deviceAdapterBean.getPhotoNum();
        initView();
    }

    private void initView() {
        // Back in the title bar is ignored while a push is running.
        commonTopView.setOnBackListener(new CommonTopView.OnBackListener() {
            @Override
            public void onBack() {
                if (isPush) {
                    return;
                }
                finish();
            }
        });
        // Square device: make the preview a 110dp oval and put the time labels at the top and
        // bottom edges of their frames.
        if (width == height) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(Utils.dp2px(mContext, 110), Utils.dp2px(mContext, 110));
            ll.gravity = Gravity.CENTER;
            ll.topMargin = Utils.dp2px(mContext, 20);
            ll.bottomMargin = Utils.dp2px(mContext, 5);
            ciDialPhoto.setOval(true);
            ciDialPhoto.setLayoutParams(ll);//RoundedImageView

            // Posted so that flNoTime has been laid out and getWidth() returns its real width;
            // read earlier it would be 0 and the three frames would collapse.
            llBottom.post(() -> {
                //------------------------------------------------------------------------------------------------
                LinearLayout.LayoutParams topParms = (LinearLayout.LayoutParams) flTopInside.getLayoutParams();
                topParms.leftMargin = Utils.dp2px(mContext, 0);
                topParms.rightMargin = Utils.dp2px(mContext, 0);
                flTopInside.setLayoutParams(topParms);//FrameLayout
                //------------------------------------------------------------------------------------------------
                int width = flNoTime.getWidth();
                // A single LayoutParams instance is shared by all three frames, making each one a
                // square as wide as flNoTime.
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(width, width);
                flNoTime.setLayoutParams(fl);//FrameLayout
                flTop.setLayoutParams(fl);
                flBottom.setLayoutParams(fl);
                rivNoTime.setOval(true);
                rivBottom.setOval(true);
                rivTop.setOval(true);
            });
            FrameLayout.LayoutParams tv_top_ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_top_ll.topMargin = Utils.dp2px(mContext, 15);
            tv_top_ll.gravity = Gravity.TOP;
            tvTop.setGravity(Gravity.CENTER);
            tvTop.setLayoutParams(tv_top_ll);
            //-----------------------------------------------------------------------------------------------
            FrameLayout.LayoutParams tv_bt_ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_bt_ll.gravity = Gravity.BOTTOM;
            tv_bt_ll.bottomMargin = Utils.dp2px(mContext, 15);
            tvBottom.setGravity(Gravity.CENTER);
            tvBottom.setLayoutParams(tv_bt_ll);

        }
        // The order matters: initRB ends with check(0), which draws the first preview, and
        // setTimeBottom then highlights the default top frame.
        initRecycle();
        initRB();
        setTimeBottom(topType);
    }

    /**
     * Builds one 27dp RadioButton per entry of mColorIds, with the view id equal to the array
     * index.
     */
    private void initRB() {
        int mSum = mColorIds.length;
        RadioGroup.LayoutParams ll = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Converts 0dp, so the buttons get no side margins.
        int dp6 = Utils.dp2px(this, 0);
        mRgp_dial_color.removeAllViews();
        for (int i = 0; i < mSum; i++) {
            RadioButton mRadioButton = new RadioButton(this);
            mRadioButton.setId(i);
            mRadioButton.setWidth(AutoSizeUtils.dp2px(this, 27));
            mRadioButton.setHeight(AutoSizeUtils.dp2px(this, 27));
            // The enabled tint is the palette colour, except index 0, which is tinted with
            // R.color.colorbg instead of mColorIds[0]. Disabled buttons show black.
            mRadioButton.setButtonTintList(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                    new int[]{
                            Color.BLACK,//disabled
                            getColor(i == 0 ? R.color.colorbg : mColorIds[i])//enabled
                    }
            ));
            ll.setMargins(dp6, 0, dp6, 0);

            mRgp_dial_color.addView(mRadioButton, ll);
        }
        LogUtil.d("mRgp_dial_color.getChildCount()->" + mRgp_dial_color.getChildCount());

        // The checked id is the colour index, so it is stored straight into mColor and the preview
        // is redrawn.
        mRgp_dial_color.setOnCheckedChangeListener((group, checkedId) -> {
            if (isPush) {
                return;
            }
            mColor = checkedId;
            setTvOneTextColor(mColor, currentUri);
        });
        // check(0) fires the listener above, which sets mColor to 0 and draws the default preview.
        mRgp_dial_color.check(0);
    }


    /**
     * Builds the text "WED " plus characters 5–6 of the formatted current date, then "#", then
     * characters 11–15 (the formatted string must be at least 16 characters), and redraws the
     * preview. The position used is the current pos.
     */
    private void setTvOneTextColor(int mColor, Uri mUri) {
        StringBuilder stringBuilder = new StringBuilder();
        String string = Utils.date2String1(new Date());
        String str = "WED " + string.substring(5, 7);
        String time = string.substring(11, 16);
        stringBuilder.append(str).append("#").append(time);
        LogUtil.d("mColor:" + mColor);
        Bitmap bitmap = drawDialBitmap(mContext, mUri, stringBuilder.toString(), mColor, pos);
        ciDialPhoto.setImageBitmap(bitmap);
    }

    /**
     * 绘制表盘显示图片背景
     *
     * @param context  context
     * @param time     时间
     * @param mColor   颜色
     * @param location 位置
     * @return 返回bitmap
     */

    public Bitmap drawDialBitmap(Context context, Uri mUri, String time, int mColor, int location) {
        // With no photo, a bundled background is used, round for square devices; otherwise the
        // photo is decoded and compressed through BitmapUtil.
        Bitmap dial_icon = null;
        if (mUri == null) {
            if (width == height) {
                dial_icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_round_photo);
            } else {
                dial_icon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dial_photo_bg);
            }
        } else {
            dial_icon = BitmapUtil.ImageSizeCompress(context, mUri);
        }
        // Canvas needs a mutable bitmap, so the text is drawn on an ARGB_8888 mutable copy.
        dial_icon = dial_icon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(dial_icon);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getColor(mColorIds[mColor]));
        textPaint.setTextSize(8 * scale);
        textPaint.setDither(true); // 获取跟清晰的图像采样
        textPaint.setFilterBitmap(true);// 过滤一些
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect weekBounds = new Rect();
        Rect timeBounds = new Rect();
        // The '#' split gives the weekday part in split[0] at 8*scale and the time in split[1] at
        // 18*scale. Each is measured at its own size so the layout below uses real text bounds.
        String[] split = time.split("#");
        textPaint.setTextSize(8 * scale);
        textPaint.getTextBounds(split[0], 0, split[0].length(), weekBounds);
        textPaint.setTextSize((float) 18 * scale);
        textPaint.getTextBounds(split[1], 0, split[1].length(), timeBounds);
        textPaint.setTextSize(8 * scale);
        int baseline = 0;
        // Baselines for the weekday line. With scale 2, weekday height 12, time height 26 and
        // bitmap height 400: bottom gives 400-12-26-10 = 352 and top gives 10+12 = 22. The time
        // line goes timeHeight+3*scale lower, at 384 or 54. Any other location leaves the baseline
        // at 0.
        if (location == bottomType) {
            baseline = (int) (dial_icon.getHeight() - weekBounds.height() - timeBounds.height() - 5 * scale);
        } else if (location == topType) {
            baseline = (int) (5 * scale) + weekBounds.height();
        }
        // Square dials centre both lines horizontally, and the no-time case draws nothing.
        if (width == height) {
            if (location == noTimeType) {
            } else {
                int wl = (dial_icon.getWidth() - weekBounds.width()) / 2;
                canvas.drawText(split[0], wl, baseline, textPaint);
                textPaint.setTextSize((float) 18 * scale);
                int time_left = (dial_icon.getWidth() - timeBounds.width()) / 2;
                int time_top = (int) (baseline + timeBounds.height() + 3 * scale);
                canvas.drawText(split[1], time_left, time_top, textPaint);
            }
        } else {
            if (location == noTimeType) {
            } else if (location == bottomType) {
                // Bottom on a rectangular dial: the time is left-aligned 5*scale from the edge,
                // and the weekday is centred over the time's width. For example, time width 100,
                // weekday width 40, scale 2: (100-40)/2+10 = 40.
                int wl = (int) (((timeBounds.width() - weekBounds.width()) / 2 + 5 * scale));
                canvas.drawText(split[0], wl, baseline, textPaint);
                int time_left = (int) (5 * scale);
                textPaint.setTextSize(18 * scale);
                int mbaseline = (int) (baseline + timeBounds.height() + 3 * scale);
                canvas.drawText(split[1], time_left, mbaseline, textPaint);
            } else {
                // Top (and any other location) on a rectangular dial: the time is right-aligned
                // 5*scale from the edge, and the weekday is again centred over the time's width.
                int wl = (int) (dial_icon.getWidth() - weekBounds.width() - (timeBounds.width() - weekBounds.width()) / 2 - 5 * scale);
                canvas.drawText(split[0], wl, baseline, textPaint);
                int time_left = (int) (dial_icon.getWidth() - timeBounds.width() - 5 * scale);
                textPaint.setTextSize((float) 18 * scale);
                int mbaseline = (int) (baseline + timeBounds.height() + 3 * scale);
                canvas.drawText(split[1], time_left, mbaseline, textPaint);
            }

        }
        return dial_icon;
    }

    /**
     * Starts an empty list whose counter reads "0/MAX", and wires strip clicks: fl_photo_bg
     * selects a photo and checkmark removes one.
     */
    private void initRecycle() {
        mUriList = new ArrayList<>();
        tvPhotoNum.setText(mUriList.size() + "/" + MAX);
        dialCropAdapter = new DialCropAdapter(mUriList, width, height);
        dialCropAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (isPush) {
                return;
            }
            switch (view.getId()) {
                case R.id.fl_photo_bg:
                    setAndInit(position);
                    break;
                case R.id.checkmark: {
                    // Removing the selected photo moves the selection to the previous entry, or to
                    // the new first entry when index 0 was removed. Example: in [A,B,C] with B
                    // selected, removing B selects A; with A selected, removing A selects B.
                    if (mUriList.get(position).isSelect()) {
                        if (mUriList.size() > 1) {
                            mUriList.remove(position);
                            if (position > 0) {
                                mPosition = position - 1;
                            } else {
                                mPosition = position;
                            }
                            mUriList.get(mPosition).setSelect(true);
                            currentUri = mUriList.get(mPosition).getUri();
                            dialCropAdapter.notifyDataSetChanged();
                            setTvOneTextColor(mColor, mUriList.get(mPosition).getUri());
                        } else {
                            mUriList.clear();
                            dialCropAdapter.notifyDataSetChanged();
                            ciDialPhoto.setImageResource(R.mipmap.icon_dial_photo_bg);
                            setTvOneTextColor(mColor, null);
                        }
                    } else {
                        // Removing an unselected photo before the selection shifts mPosition down.
                        // Example: with C selected at 2, removing A makes mPosition 1, which is
                        // still C.
                        mUriList.remove(position);
                        if (position < mPosition) {
                            mPosition--;
                        }
                        dialCropAdapter.notifyDataSetChanged();
                    }
                    tvPhotoNum.setText(mUriList.size() + "/" + MAX);
                    if (mUriList.size() == 0) {
                        currentUri = null;
                    }
                    // Re-adds the add header, which loadRecycle removes once the list reaches MAX.
                    addRecycleView();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDialCustomPhoto.setLayoutManager(linearLayoutManager);
        rvDialCustomPhoto.setAdapter(dialCropAdapter);
        addRecycleView();
    }

    /**
     * Inflates the add tile as header slot 0. It uses an oval 90dp image on square devices.
     */
    private void addRecycleView() {
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dial_photo_head, null, false);
        ImageView riv_add = head.findViewById(R.id.iv_riv);
        if (width == height) {
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(Utils.dp2px(mContext, 90), Utils.dp2px(mContext, 90));
            ll.leftMargin = Utils.dp2px(mContext, 15);
            ll.rightMargin = Utils.dp2px(mContext, 8);
            riv_add.setLayoutParams(ll);
            riv_add.setImageResource(R.mipmap.icon_dial_oval_add);
        } else {
            riv_add.setImageResource(R.mipmap.icon_dial_add);
        }
        head.findViewById(R.id.iv_riv).setOnClickListener(v -> {
            if (isPush) {
                return;
            }
            // amble opens the gallery picker. photo opens the camera only if the camera permission
            // is already granted; otherwise it requests permission and the user must tap again.
            new SelectPhotoDialog(getActivity()) {
                @Override
                public void amble() {
                    selectPictures();
                }

                @Override
                public void photo() {
                    boolean checkTakePhoto = CameraUtils.checkTakePhotoPermission(getActivity());
                    if (checkTakePhoto) {
                        openCamera();
                    } else {
                        CameraUtils.requestTakePhotoPermissions(getActivity());
                    }
                }
            }.show();
        });
        dialCropAdapter.setHeaderView(head, 0, 0);
    }

    /**
     * Clears every select flag, then marks position as selected and makes its photo current, so
     * only one entry stays selected.
     */
    private void setAndInit(int position) {
        mPosition = position;
        for (int i = 0; i < mUriList.size(); i++) {
            mUriList.get(i).setSelect(false);
        }
        currentUri = mUriList.get(position).getUri();
        setTvOneTextColor(mColor, currentUri);
        mUriList.get(position).setSelect(true);
        dialCropAdapter.notifyDataSetChanged();
    }

    private void selectPictures() {
        toPhotoPickerActivity();
    }

    /**
     * The returned Uri is kept in mUri because the camera result Intent is not used to find the
     * file; onActivityResult reads mUri.
     */
    private void openCamera() {
        mUri = null;
        mUri = CameraUtils.openCamera(this, "camera_pic", "camera");
    }

    private void toPhotoPickerActivity() {
        toPhotoPickerActivity(false);
    }

    /**
     * The picker limit is the remaining room. For example, MAX 5 with 2 photos allows 3 more.
     * Results come back as request code 3.
     */
    private void toPhotoPickerActivity(boolean mrePicker) {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        intent.setMaxTotal(MAX - mUriList.size()); // 最多选择照片数量
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        intent.setRePicker(mrePicker);
        startActivityForResult(intent, 3);

    }

    /**
     * Only RESULT_OK results are handled. Code 2 reopens the picker, 3 sends picked paths to
     * cropping, 4 adds the cropped Uris to the strip, and the camera code sends the captured file
     * to cropping.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    toPhotoPickerActivity();
                    break;
                case 3: {
                    loadAdapter(data.getStringArrayListExtra("select_result"), true, true);
                }
                break;
                case 4:
                    //剪切后返回的
                    ArrayList<Uri> mbitmapList = data.getParcelableArrayListExtra("crop_bitmap");
                    loadRecycle(mbitmapList);
                    break;
                case CameraUtils.REQUEST_CODE_CAMERA:
                    // If the Uri cannot be turned into a file, the list stays empty and the crop
                    // screen is still opened with no paths.
                    File file = CameraUtils.uriToFile(this, mUri);
                    ArrayList<String> strings = new ArrayList<String>();
                    if (file != null) {
                        strings.add(file.getAbsolutePath());
                    }
                    loadAdapter(strings, true, false);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Appends the cropped Uris in order. Only when the strip was empty does the first new one
     * become selected and current; otherwise the existing selection stays.
     */
    private void loadRecycle(ArrayList<Uri> mbitmapList) {
        if (mbitmapList == null || mbitmapList.size() == 0) {
            return;
        }
        for (int i = 0; i < mbitmapList.size(); i++) {
            Uri uri = mbitmapList.get(i);
            NJJDialData mDialData = new NJJDialData();
            mDialData.setUri(uri);
            if (mUriList.size() == 0) {
                if (i == 0) {
                    mPosition = 0;
                    currentUri = uri;
                    setTvOneTextColor(mColor, uri);
                    mDialData.setSelect(true);
                } else {
                    mDialData.setSelect(false);
                }
            } else {
                mDialData.setSelect(false);
            }
            mUriList.add(mDialData);
        }
        tvPhotoNum.setText(mUriList.size() + "/" + MAX);
        dialCropAdapter.setNewData(mUriList);
        // At MAX photos the add header is removed so no more can be added; the checkmark handler
        // puts it back.
        if (mUriList.size() == MAX) {
            dialCropAdapter.removeAllHeaderView();
        }
        setTimeBottom(pos);
    }

    /**
     * 预览并裁剪所选照片
     */
    private void previewPictures(int position, boolean rePicker) {
        // Opens the crop screen over all of imagePaths, starting at position; its result returns
        // as request code 4 with the "crop_bitmap" list.
        PhotoCropIntent intent = new PhotoCropIntent(getApplicationContext());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(imagePaths); // 照片列表
        intent.setRePicker(rePicker);
        startActivityForResult(intent, 4);
    }


    /**
     * Both calls here pass isCarme true, so imagePaths is cleared and the crop screen receives
     * only the newly chosen paths. isReCrop is true for gallery picks and false for camera shots.
     */
    private void loadAdapter(ArrayList<String> paths, boolean isCarme, boolean isReCrop) {
        if (isCarme) {
            imagePaths.clear();
        } else {
            if (imagePaths.contains(PAIZHAO)) {
                imagePaths.remove(PAIZHAO);
            }
        }
        imagePaths.addAll(paths);
        previewPictures(0, isReCrop);
    }

    @OnClick({R.id.riv_top, R.id.riv_bottom, R.id.riv_no_time,
            R.id.btn_push})
    public void onViewClicked(View view) {
        if (isPush) {
            return;
        }
        // btn_push needs a non-empty list, the first push of this screen, a live helper and a
        // battery level of at least 25. The three position buttons set pos, redraw the preview and
        // move the frame highlight.
        switch (view.getId()) {
            case R.id.btn_push:
                if (isPush == true) {
                    return;
                }
                if (isFirst && mUriList.size() > 0) {
                    if (helper != null) {
                        int b = BLESDKLocalData.getInstance().getBatteryLevel();
                        if (b < 25) {
                            ToastUtil.show(mContext, R.string.trigger_failed_due_to_low_battery);
                            return;
                        }
                        // Style is set before isPush blocks further changes, so the pos and mColor
                        // sent are the ones on screen.
                        helper.setCustomStyle(pos, mColor);
                        btnPush.setPrepare(mContext.getString(R.string.read_send_fota_file));
                        isPush = true;
                        isFirst = false;
                        checkRyBigData();
                    }
                }
                break;
            case R.id.riv_no_time:
                pos = 0;
                setBottom();
                setTimeBottom(pos);
                break;
            case R.id.riv_bottom:
                pos = 2;
                setBottom();
                setTimeBottom(pos);
                break;
            case R.id.riv_top:
                pos = 1;
                setBottom();
                setTimeBottom(pos);
                break;
        }

    }

    /**
     * Redraws the preview for the new pos using the selected photo, or the default background when
     * the list is empty.
     */
    private void setBottom() {
        if (mUriList.size() > 0) {
            setTvOneTextColor(mColor, mUriList.get(mPosition).getUri());
        } else {
            setTvOneTextColor(mColor, null);
        }
    }


    /**
     * checkListCustomDial runs on a computation thread with the live mUriList; isPush keeps the UI
     * from editing it meanwhile. The push then starts on the main thread.
     */
    private void checkRyBigData() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                helper.checkListCustomDial(mContext, mUriList);
                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // isPush is already true here, so this call makes the colour buttons
                        // unclickable during the transfer.
                        disableRadioGroup(mRgp_dial_color);
                        helper.startPushDial();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("ry app checkRyBigData error: " + e);
                        btnPush.setStart(true);
                        btnPush.setFail(true);
                        // isPush is cleared first so the following call makes the colour buttons
                        // clickable again.
                        isPush = false;
                        disableRadioGroup(mRgp_dial_color);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gives the frame for pos the highlight drawable and the other two an empty background. Square
     * devices use oval drawables, and any value other than 0 or 1 highlights the bottom frame.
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

    /**
     * 禁用选项
     */
    public void disableRadioGroup(RadioGroup layout) {
        // Sets clickable to the opposite of isPush, so it both disables and re-enables; callers
        // set isPush first.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setClickable(!isPush);
        }
    }

    /**
     * Only touches that no view handled reach here; they count as consumed unless a push is
     * running.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("onTouchEvent", "--> onTouchEvent" + event.getAction());
        super.onTouchEvent(event);
        return !isPush;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen unless a push is running, in which case it is not handled here.
        // Every other key returns true without calling super, so it is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isPush) {

                return false;
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * A re-pick request from elsewhere reopens the picker on the main thread with rePicker set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RePhotoPickerEvent event) {
        toPhotoPickerActivity(true);
    }


    /**
     * Drives the progress bar from the helper's transfer and releases the input lock when the
     * transfer ends.
     */
    private final PushRyDataHelper.PushListener callBack = new PushRyDataHelper.PushListener() {

        @Override
        public void onPushStart() {
            btnPush.setStart(true);
            // The bar starts at the helper's progress for index 0.
            btnPush.setProgress(helper.getCurrentProgress(0));
            mProgress = 0;
            LogUtil.e("ry app onPushStart...");
        }

        @Override
        public void onPushProgress(int progress) {
            btnPush.setProgress(progress);
        }

        @Override
        public void onPushSuccess() {
            // isFirst stays false, so this screen will not push again.
            btnPush.finishLoad();
            isPush = false;
            disableRadioGroup(mRgp_dial_color);
        }

        @Override
        public void onPushError(int code, String msg) {
            // The helper is destroyed and dropped, so the push branch in onViewClicked does
            // nothing afterwards. Code 10 also shows a Bluetooth-disconnect toast.
            btnPush.setStart(true);
            btnPush.setFail(true);
            if (helper != null) {
                helper.destroyHelper();
                helper = null;
            }
            isPush = false;
            disableRadioGroup(mRgp_dial_color);
            if (code == 10) {
                ToastUtil.show(mContext, R.string.bt_disconnected_while_transfer);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.helper != null) {
            this.helper.destroyHelper();
            this.helper = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }
}
