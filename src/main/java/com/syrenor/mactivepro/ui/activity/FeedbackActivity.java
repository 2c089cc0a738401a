/*
 * Runs the feedback form. The user types a message, picks a category in a radio group, gives a
 * contact, and attaches up to MAX pictures shown in a grid. imagePaths is the shared state here:
 * the grid adapter, the picker and preview results, and the upload step all read or change it. It
 * holds real paths plus the PAIZHAO marker, which acts as the add tile while there are fewer than
 * MAX pictures. On submit, FeedbackPresenter reads the form through the IFeedback getters and
 * reports back through showLoadingProgress, hideLoadingProgress, showTips and closeFeedback.
 */
package com.syrenor.mactivepro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.utils.LogFileUtil;
import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.PermissionRequest;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.presenter.FeedbackPresenter;
import com.syrenor.mactivepro.mvp.view.IFeedback;
import com.syrenor.mactivepro.ui.adapter.FeedBackGridAdapter;
import com.syrenor.mactivepro.util.AlbumUtils;
import com.syrenor.mactivepro.widget.TipsDialog;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPickerIntent;
import com.syrenor.mactivepro.widget.photopicker.intent.PhotoPreviewIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackActivity extends MvpBaseActivity<IFeedback,FeedbackPresenter> implements IFeedback {

    private static final String TAG = "FeedbackActivity";
    /**
     * A marker string stored in imagePaths in place of a path; tapping it opens the picker instead
     * of the preview, and the code keeps at most one copy of it.
     */
    private static final String PAIZHAO = "paizhao";
    /**
     * Serves both as the picture limit and as the minimum grid column count.
     */
    private static final int MAX = 5;

    @BindView(R.id.gridView)
    GridView mGridView;

    @BindView(R.id.et_mobile)
    EditText mEt_mobile;

    @BindView(R.id.btn_submit)
    Button mBtn;

    @BindView(R.id.et_feedback)
    TextInputEditText tvFeedback;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    /**
     * Backs the grid; every change below is followed by adapter.notifyDataSetChanged().
     */
    private ArrayList<String>  imagePaths = new ArrayList<>();

    /**
     * At most one loading dialog is held at a time: showConnectingDialog replaces it and
     * hideLoadingProgress cancels it.
     */
    private Dialog connectDialog;



    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initDatas() {
        // Preselects a category, so getRadioButtonById has a checked id from the start.
        radioGroup.check(R.id.radio2);
        // Width in pixels divided by dpi gives the screen width in whole inches, e.g. 1080 / 440 =
        // 2, which the next line raises to 5; fewer than MAX columns never occur.
        int col = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().densityDpi;
        col = col < MAX ? MAX : col;

        mGridView.setNumColumns(col);

        // The grid starts with only the add tile.
        imagePaths.add(PAIZHAO);
        adapter = new FeedBackGridAdapter(getActivity(),imagePaths) {
            @Override
            protected void deleteImageUpdate() {
                // After the adapter removes a picture, the add tile returns if there is room and
                // it is absent, e.g. five pictures with no tile, delete one, now four pictures
                // plus the tile.
                if(imagePaths.size() < MAX && !imagePaths.contains(PAIZHAO))
                    imagePaths.add(PAIZHAO);
                adapter.notifyDataSetChanged();

            }
        };
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            String path = (String) parent.getItemAtPosition(position);
            if(PAIZHAO.equals(path)){   //添加
                // API 33 and later need READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE;
                // without the permission a tip dialog comes first, and its positive button calls
                // selectPictures.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionsUtils.hasPermission(getActivity(),Manifest.permission.READ_MEDIA_IMAGES)){
                        selectPictures();
                    }else {
                        showPermissionPhotoTip((c)->{selectPictures();});
                    }
                }else {
                    if (PermissionsUtils.hasPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
                        selectPictures();
                    }else {
                        showPermissionPhotoTip((c)->{selectPictures();});
                    }
                }
            }else { //预览
                previewPictures(position);
            }
        });

        tvFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only at ten or more characters; e.g. nine characters leave it
                // disabled at half opacity, the same as an empty field.
                if (!TextUtils.isEmpty(tvFeedback.getText())) {
                    if(tvFeedback.getText().toString().length() >= 10){
                        mBtn.setEnabled(true);
                        mBtn.setAlpha(1.0f);
                    }else{
                        mBtn.setEnabled(false);
                        mBtn.setAlpha(0.5f);
                    }
                }else {
                    mBtn.setEnabled(false);
                    mBtn.setAlpha(0.5f);
                }
            }
        });
    }




    @OnClick({R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_submit:


                // Copies the list, so the log zip added below is uploaded without showing up in
                // the grid.
                ArrayList<String> uploadPaths = new ArrayList<>(imagePaths);
                if(ProtocolUtil.getInstance().isWatchForH()){  //H 手表反馈时压缩日志一同上传
                    // The zip is attached only if zipping succeeded and the file exists and is not
                    // empty.
                    if(zipLogFile()){
                        File file = new File(getZipLogFile());
                        if(file.exists() && file.length() > 0)
                            uploadPaths.add(getZipLogFile());
                    }

                }

                // The upload starts only when the presenter's checktext accepts the form.
                if(mPresenter.checktext())
                     mPresenter.uploadMultPortrait(uploadPaths);
                break;
        }
    }


    private FeedBackGridAdapter adapter;



    /**
     * Request code 4 brings back preview_result, which replaces imagePaths as a whole.
     */
    private void previewPictures(int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getApplicationContext());
        // 设置当前位置
        intent.setCurrentItem(position);
        // 设置路径集合
        intent.setPhotoPaths(imagePaths);
        // 跳转到预览的Activity
        this.startActivityForResult(intent, 4);
    }

    /**
     * The positive button calls the consumer with null, and the negative button only closes the
     * dialog.
     */
    private void showPermissionPhotoTip(Consumer<Object> consumer) {
        new TipsDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.permission_photo))
                .setMessage(getActivity().getString(R.string.str_photo_permissions))
                .setPositiveButton(getActivity().getString(R.string.permission_open), (v) -> {
                    if (consumer != null) consumer.accept(null);
                })
                .setNegativeButton(getString(R.string.permission_cancel), (v) -> {
                })
                .create()
                .show();
    }

    private void selectPictures() {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] permissons = new String[list.size()];
        list.toArray(permissons);
        // The first callback opens the picker; the callback after the null argument calls
        // PermissionRequest.requestPermissions.
        PermissionsUtils.checkPermission(this, (c) -> {
            toPhotoPickerActivity();
        }, null, (c)->{
            PermissionRequest.requestPermissions(getActivity());
        },permissons);
    }

    private void toPhotoPickerActivity() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(false); // 是否显示拍照
        // The +1 offsets the add marker counted in size(), e.g. two pictures plus the marker gives
        // 5 - 3 + 1 = 3 more picks.
        intent.setMaxTotal(MAX-imagePaths.size()+1); // 最多选择照片数量
        intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 3);
    }

    private final int REQUEST_CODE_TAKE_PHOTO = 0x67;
    private final int REQUEST_CODE_CROP_IMAGE = 0x65;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results leave imagePaths unchanged, and super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    // The camera image at Config.CAMER_PATH is sent to cropping, and the crop
                    // returns here with REQUEST_CODE_CROP_IMAGE.
                    Uri cameraUri = Uri.fromFile(new File(Config.CAMER_PATH));
                    AlbumUtils.cropImage(getActivity(), cameraUri, Config.PORTRAIT_CROP_PATH, REQUEST_CODE_CROP_IMAGE);
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    if (data != null) {
                        BitmapFactory.decodeFile(Config.PORTRAIT_CROP_PATH);
                    }
                    break;
                case 2:  //打开相册
                    toPhotoPickerActivity();
                    break;
                case 3: //图片选择success
                    // Picker results are appended (isClear false), while preview results on the
                    // next case replace the list (isClear true).
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    loadAdpater(list,false);
                    break;
                case 4: //图片预览success
                    loadAdpater(data.getStringArrayListExtra("preview_result"),true);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In append mode the marker is removed first so new paths land before it, then it is re-added
     * if there is room, e.g. [a, +] plus [b, c] gives [a, b, c, +], and four pictures plus one
     * more gives five with no marker. paths must not be null, or addAll throws
     * NullPointerException.
     */
    private void loadAdpater(ArrayList<String> paths,boolean isClear){
        if(isClear)
            imagePaths.clear();
        else
            if (imagePaths.contains(PAIZHAO))
                imagePaths.remove(PAIZHAO);

        imagePaths.addAll(paths);
        if(imagePaths.size() < MAX){ //不足五个时追加添加按钮
            imagePaths.add(PAIZHAO);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getFeedbackStr() {
        return getText(tvFeedback);
    }

    @Override
    public void showTips(String message) {
        showToastShort(message);
    }

    @Override
    public String getRadioButtonById() {
        // Returns the checked button's view id as text; RadioGroup gives -1 when nothing is
        // checked.
        return String.valueOf(radioGroup.getCheckedRadioButtonId());
    }

    @Override
    public String getUserContact() {
        return getText(mEt_mobile);
    }

    @Override
    public void closeFeedback() {
        // Calls LogFileUtil.deleteHtLogExceptFile, passing the current log path, before the screen
        // closes.
        deleteLogFile();
        finish();
    }

    @Override
    public void showLoadingProgress(String message) {
        // The message is ignored, and only the generic loading layout is shown.
        showConnectingDialog();
    }

    @Override
    public void hideLoadingProgress() {
        // Cancelling goes through CommonUtils.runOnMainThread, while showLoadingProgress has no
        // such hop.
        CommonUtils.runOnMainThread(() -> {
            if (connectDialog != null) connectDialog.cancel();
        });
    }

    private void showConnectingDialog() {
        // Cancels any earlier dialog before creating a new one, so no shown dialog is left without
        // a reference.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    private boolean deleteLogFile(){
        return LogFileUtil.deleteHtLogExceptFile(this,LogFileUtil.getCurLogFilePath(this));
    }

    private String getZipLogFile(){
        // Builds the zip path as the log directory, then the formatted current date, device
        // version and MAC address with colons removed, joined by underscores, ending in .zip.
        return LogFileUtil.getLogFilePath(this)+ File.separator + DateUtil.date2String(new Date())+"_"
                +BLESDKLocalData.getInstance().getDeviceVersion()+"_"+BLESDKLocalData.getInstance().getMacAddress().replace(":","")+".zip";
    }

    private boolean zipLogFile(){
        // Zips the current log path into the file named by getZipLogFile and returns ZipFolder's
        // result.
        return LogFileUtil.ZipFolder(LogFileUtil.getCurLogFilePath(this),getZipLogFile());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback;
    }

}
