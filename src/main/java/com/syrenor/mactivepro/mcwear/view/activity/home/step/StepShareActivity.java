/*
 * Builds a shareable card of one day's steps. initDatas reads a date from the launching Intent,
 * totals that day's step records for the current user and hands the totals to initView, which
 * fills in the card's text, avatar and date and then builds the background picker. The picker's
 * first tile opens a camera or album dialog; the photo comes back through onActivityResult, is
 * cropped to the card's size and replaces the card background, with mUri carrying the photo or
 * crop target between those calls. The top-right button opens a share popup, and each action whose
 * app check passes snapshots llStepShareBg to a JPEG in the disk cache, then saves it to the
 * gallery or passes it to WeChat or QQ.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.step;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.StepShareBean;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.CalDataImpl;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.dialog.SharePop;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.ui.adapter.StepShareAdapter;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.CameraUtils;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.widget.GridItemDecoration;
import com.syrenor.mactivepro.widget.dialog.SelectPhotoDialog;
import com.syrenor.mactivepro.wxapi.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StepShareActivity extends BaseActivity {

    @BindView(R.id.ll_step_share_bg)
    LinearLayout llStepShareBg;
    @BindView(R.id.rv_share_bg)
    RecyclerView rvShareBg;
    @BindView(R.id.iv_step_share_user)
    RoundedImageView ivStepShareUser;
    @BindView(R.id.tv_sleep_share_name)
    TextView tvStepShareName;
    @BindView(R.id.tv_sleep_share_time)
    TextView tvStepShareTime;
    @BindView(R.id.tv_step_share_step)
    TextView tvStepShareStep;
    @BindView(R.id.tv_step_share_cal)
    TextView tvStepShareCal;
    @BindView(R.id.tv_step_share_distance)
    TextView tvStepShareDistance;

    /**
     * Date string from the "startDate" extra, used both for the day query and for the date label
     * on the card.
     */
    private String startDate;
    /**
     * Day totals, reset to zero in initDatas before the records are summed.
     */
    private int step;
    private float cal, distance;
    /**
     * Nine preset card backgrounds; they fill picker positions 1 to 9 because position 0 is the
     * camera tile.
     */
    private final int[] bgShare = new int[]{R.drawable.icon_step_share1, R.drawable.icon_step_share2, R.drawable.icon_step_share3, R.drawable.icon_step_share4, R.drawable.icon_step_share5,
            R.drawable.icon_step_share6, R.drawable.icon_step_share7, R.drawable.icon_step_share8, R.drawable.icon_step_share9};
    private final List<StepShareBean> stepShareBeanList = new ArrayList<>();
    private StepShareAdapter stepShareAdapter;
    /**
     * Created on the first share tap and reused on later taps.
     */
    private SharePop familySharePop;

    @Override
    protected void initDatas() {
        startDate = getIntent().getStringExtra("startDate");

        // The bounds span startDate from 00:00:00 to 23:59:59 and are divided by 1000 before the
        // query, so records from anywhere in that calendar day are included.
        long startTimestamp = Utils.String2long(startDate + " 00:00:00") / 1000;
        long endTimestamp = Utils.String2long(startDate + " 23:59:59") / 1000;
        List<StepData> datas = DbHelper.getInstance()
                .getSportDataByTime(200, startTimestamp, endTimestamp,
                        BaseData.getUser().getUid());
        step = 0;
        cal = 0;
        distance = 0;
        int height = BaseData.getUser().getHeight();
        // Step and calorie values are stored as strings, so a record whose text is not a number
        // makes parseInt or valueOf throw. An empty result leaves all three totals at zero.
        // Example: records of "1200" and "800" steps give a step total of 2000.
        for (StepData data : datas) {
            step += Integer.parseInt(data.getStepNum());
            cal += Float.valueOf(data.getCalData());
            // Distance is built record by record from each record's step count and the user's
            // height, not from a stored field.
            distance += CalDataImpl.INSTANCE.calculateCal(Integer.parseInt(data.getStepNum()), height);
        }

        // initView reads the totals, so it has to run after the loop.
        initView();
    }

    @Override
    protected int getLayoutResID() {

        return R.layout.activity_step_share;
    }

    /**
     * Both ids reach this method through the binding class's debouncing listeners.
     */
    @OnClick({R.id.iv_right_sub_img, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_sub_img:
                initPop();
                break;
        }
    }

    private void initView() {
        //设置步数数据
        tvStepShareStep.setText(getUnitString(String.valueOf(step), getString(R.string.unit_step)));

        //设置卡路里数据
        BigDecimal calData = new BigDecimal(cal);
        // ROUND_DOWN truncates rather than rounds, so a cal of 123.456 shows as 123.45. new
        // BigDecimal(float) takes the float's exact binary value, so a value stored just under a
        // two-decimal boundary is cut below it.
        double kcal = calData.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        tvStepShareCal.setText(getUnitString(String.valueOf(kcal), getString(R.string.text_kcal_one)));

        //设置距离数据
        BigDecimal disData = new BigDecimal(distance);
        // Dividing by 1000 always terminates, so no rounding mode is needed. Example: a distance
        // of 3456.78 becomes 3.45678, then 3.45 after truncation.
        BigDecimal div = disData.divide(new BigDecimal(1000));
        double distances = div.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        double miles = distances;
        // In non-metric mode the truncated kilometre value is converted through its string form,
        // and the unit label below switches to miles to match.
        if (!SportComUtils.isTheMetricSystem()) {
            miles = SportUtils.distanctMi(distances + "");
        }
        tvStepShareDistance.setText(getUnitString(String.valueOf(miles), getString(SportComUtils.isTheMetricSystem() ?R.string.str_sport_unit_km:R.string.str_sport_unit_mi)));

        User user = BaseData.getUser();
        GlideUtils.show(getActivity(), user.getHeadImage(), ivStepShareUser, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        tvStepShareName.setText(user.getName());
        tvStepShareTime.setText(DateUtil.getDate2MMString(DateUtil.changeStringTs(startDate)));

        initRv();
    }

    /**
     * Builds ten tiles, shown as two rows in a five-column grid. Position 0 is the camera tile,
     * positions 1 to 9 map to bgShare[0..8], and the first preset starts out selected.
     */
    private void initRv() {
        StepShareBean cameraBean = new StepShareBean();
        cameraBean.setDrawable(R.mipmap.icon_step_sharecamera);
        cameraBean.setSelect(false);
        stepShareBeanList.add(cameraBean);

        for (int i = 0; i < bgShare.length; i++) {
            StepShareBean stepShareBean = new StepShareBean();
            stepShareBean.setDrawable(bgShare[i]);
            stepShareBean.setSelect(i == 0);
            stepShareBeanList.add(stepShareBean);
        }

        stepShareAdapter = new StepShareAdapter(stepShareBeanList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvShareBg.addItemDecoration(new GridItemDecoration(10));
        rvShareBg.setLayoutManager(layoutManager);
        rvShareBg.setAdapter(stepShareAdapter);
        // Position 0 opens the photo source dialog. Any other position clears every selection
        // flag, marks the tapped tile, refreshes the adapter and applies that tile's drawable to
        // the card.
        stepShareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position == 0) {
                SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(getActivity()) {

                    @Override
                    public void amble() {

                        StepShareActivity.this.toPhotoPickerActivity();
                    }

                    @Override
                    public void photo() {
                        // The camera opens only when permission is already held; otherwise only a
                        // permission request is made.
                        if (CameraUtils.checkTakePhotoPermission(StepShareActivity.this.getActivity())) {
                            StepShareActivity.this.openCamera();
                        } else {
                            CameraUtils.requestTakePhotoPermissions(StepShareActivity.this.getActivity());
                        }
                    }
                };
                selectPhotoDialog.show();
            } else {
                for (StepShareBean bean : stepShareBeanList) {
                    bean.setSelect(false);
                }
                stepShareBeanList.get(position).setSelect(true);
                stepShareAdapter.setNewData(stepShareBeanList);
                llStepShareBg.setBackgroundResource(stepShareBeanList.get(position).getDrawable());
            }
        });
    }

    /**
     * 跳转到图库
     */
    private void toPhotoPickerActivity() {
        // Album access needs the select permission. If the crop permission is missing it is
        // requested, but the album still opens, and onActivityResult crops only if the crop
        // permission is held by then.
        if (CameraUtils.checkSelectPhotoPermission(getActivity())) {
            if (!CameraUtils.checkCropPermission(getActivity())) {
                CameraUtils.requestCropPermissions(getActivity());
            }
            openAlbum();
        } else {
            CameraUtils.requestSelectPhotoPermissions(getActivity());
        }

    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Cleared so that a stale camera or crop Uri is not reused; album results supply their own
        // Uri.
        mUri = null;
        CameraUtils.openAlbum(this);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        mUri = null;
        // Keeps the Uri of the file the camera will write, which onActivityResult checks and then
        // crops.
        mUri =  CameraUtils.openCamera(this,"camera_pic","camera");

    }

    /**
     * Shared by openCamera, openCrop and onActivityResult. It first holds the camera output or the
     * picked image, then the crop output once openCrop replaces it.
     */
    private Uri mUri;
    /**
     * Path of the last screenshot saved by mapCutRun.
     */
    private String changePath;


    private void initPop() {

        if (familySharePop == null) {
            // Type 0 saves to the gallery, types 1 and 2 share to WeChat (case 1 falls through to
            // the same call and keeps its own type), and types 3 and 4 share to QQ.
            familySharePop = new SharePop(this, type -> {
                switch (type) {
                    case 0:
                        mapCutRun();
                        break;
                    case 1:

                    case 2:
                        wxShare(type);
                        break;
                    case 3:
                    case 4:
                        qqShare(type);
                        break;
                }
            });
            familySharePop.setFocusable(false);
            familySharePop.setOutsideTouchable(false);
            // Dismissing the popup resets the background alpha to fully opaque.
            familySharePop.setOnDismissListener(() -> familySharePop.backgroundAlpha(1f));
        }
        familySharePop.showAtLocation(rvShareBg);
    }


    private void mapCutRun() {
        // Captures the card as currently shown, including any chosen or cropped background. The
        // file gets a millisecond-based name, which is appended directly to the cache-dir string.
        Bitmap bitmap = BitmapUtil.viewShot( llStepShareBg);
        String filename = System.currentTimeMillis() + ".jpg";
        String filePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(filePath, bitmap, 100);
        changePath = filePath;
        File file = new File(changePath);
        saveImage29(file);
    }


    /**
     * Copies the file into the MediaStore image collection and shows a toast with the result. The
     * scan broadcast is sent whether or not the insert threw.
     */
    public void saveImage29(File imgFile) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName(), null);

            ToastUtil.showToast(R.string.save_success, 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.save_failed, 1);
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imgFile);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);

    }

    private void wxShare(int type) {
        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // When WeChat is not installed, only a toast is shown and nothing is captured.
        if (!mIWXAPI.isWXAppInstalled()) {
            ToastUtil.showToast(R.string.family_no_app, 1);
        } else {
            Bitmap bitmap = BitmapUtil.viewShot( llStepShareBg);
            wxShareRun(bitmap, type, mIWXAPI);
        }
    }

    private void wxShareRun(Bitmap bitmap, int type, IWXAPI api) {
        String filename = System.currentTimeMillis() + ".jpg";
        String filePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(filePath, bitmap, 100);
        String sharePath = filePath;
        // A FileProvider content Uri granted to the WeChat package is used only when both the
        // WeChat version check and the Android N-or-later check pass; otherwise the raw file path
        // is sent.
        boolean canUseFileProvider = WxUtil.checkVersionValid(api) && WxUtil.checkAndroidNotBelowN();
        if (canUseFileProvider) {
            sharePath = WxUtil.getFileUri(this, new File(filePath), "com.tencent.mm");
        }
        WXImageObject imgObjReq = new WXImageObject();
        imgObjReq.imagePath = sharePath;
        WXMediaMessage msgReq = new WXMediaMessage();
        msgReq.mediaObject = imgObjReq;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WxUtil.buildTransaction("img");
        req.message = msgReq;
        // Type 1 targets a chat session and type 2 the timeline; any other type leaves scene at
        // its default.
        switch (type) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        api.sendReq(req);
    }

    private void qqShare(int type) {

        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaseApplication.getContext(), "com.syrenor.mactivepro.mcwear.fileprovider");
        //判断用户是否安装了手机qq
        if (!mTencent.isQQInstalled(this)) {
            ToastUtil.showToast(R.string.family_no_app, 1);
        } else {
            Bitmap bitmap = BitmapUtil.viewShot( llStepShareBg);
            qqShareRun(bitmap, type, mTencent);
        }
    }

    /**
     * QQ receives the local file path directly. Type 4 adds cflag 1, while type 3 sends the
     * parameters unchanged.
     */
    private void qqShareRun(Bitmap bitmap, int type, Tencent mTencent) {
        String filename = System.currentTimeMillis() + ".jpg";
        String filePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + filename;
        BitmapUtil.saveBitmap(filePath, bitmap, 100);
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", filePath);
        params.putInt("req_type", 5);
        switch (type) {
            case 3:
                break;
            case 4:
                params.putInt("cflag", 1);
                break;
        }
        mTencent.shareToQQ(this, params, null);
    }

    /**
     * Joins a value and its unit into one span, with the unit at 60% of the text size, for example
     * "2000" followed by the step unit.
     */
    private SpannableStringBuilder getUnitString(String one, String two) {
        return SpannableStringUtil.create()
                .setText(one)
                .setRelativeSize(1f)
                .setText(two)
                .setRelativeSize(0.6f)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, before any Uri handling and without calling
        // super.
        if (resultCode != RESULT_OK) {
            return;
        }
        LogUtil.i("Alder UserInfoActivity requestCode : " + requestCode);
        if (mUri!=null) {
            LogUtil.d("UserInfoActivity activity回调，uri：" + mUri);
        }
        if (data!=null) {
            LogUtil.d("activity回调，data：" + data);
        }
        // Camera branch: the photo is cropped only if a file exists at mUri.
        if (requestCode == CameraUtils.REQUEST_CODE_CAMERA) {
            File head = CameraUtils.uriToFile(this, mUri);
            if (head != null && head.isFile()) {
                //剪切图片
                openCrop(true);
            } else {
                showToastShort(getResources().getString(R.string.pic_not_exist));
            }
        } else if (requestCode == CameraUtils.REQUEST_CODE_ALBUM) {
            // Album branch: mUri is taken from the picker's returned data, and the image is
            // cropped only if the crop permission is held.
            if (data != null) {
                mUri = data.getData();
                LogUtil.i("Alder UserInfoActivity Select photo Uri : " + mUri);
                if (CameraUtils.checkCropPermission(this)) {
                    openCrop(false);
                } else {
                    LogUtil.d("裁剪权限不足");
                }
            }
        } else if (requestCode == CameraUtils.REQUEST_CODE_CROP) {
            if (data == null) {
                return;
            }

            if (mUri == null) {
                return;
            }
            File cropHead = CameraUtils.uriToFile(this, mUri);
            if (cropHead != null) {
                Drawable drawable = BitmapUtil.path2Drawable(getActivity(),cropHead.getPath());
                llStepShareBg.setBackground(drawable);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts a crop sized to the card's current width and height. mUri is swapped for the crop
     * output Uri returned by CameraUtils, which the REQUEST_CODE_CROP branch then reads.
     */
    private void openCrop(boolean isCameraFile) {
        String name = System.currentTimeMillis() / 1000 + "head_pic";
        mUri = CameraUtils.openCrop(this,mUri,name,"header",isCameraFile,llStepShareBg.getWidth(),llStepShareBg.getHeight());
    }
}
