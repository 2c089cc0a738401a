/*
 * Sends a user feedback report with optional images and the app's zipped logs. checktext reads and
 * validates the contact email and the text and caches both. uploadMultPortrait uploads the
 * existing image files one at a time, uploadFile then zips and uploads the logs, and submit posts
 * the text, type, contact and comma-joined file URLs. The chain shares mImagePaths, mIdx and
 * mSbPath, which uploadMultPortrait resets on each run. submit sends whatever checktext last
 * cached, so checktext must run before the upload starts.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.ZipUtils;
import com.syrenor.mactivepro.libcommon.utils.regex.RegexUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.libnetwork.http.updownload.FileDetail;
import com.syrenor.mactivepro.libnetwork.http.updownload.OnFileCallback;
import com.syrenor.mactivepro.mvp.model.FeedbackModel;
import com.syrenor.mactivepro.mvp.model.UploadModel;
import com.syrenor.mactivepro.mvp.view.IFeedback;

import java.io.File;
import java.util.ArrayList;

/**
 * 用户反馈
 */
public class FeedbackPresenter extends BasePresenter<IFeedback> {

    private static final String TAG = "FeedbackPresenter";

    /**
     * contactInfo and feedback are filled by checktext and read later by submit.
     */
    private String contactInfo;
    private int feedType;
    private String feedback;
    /**
     * URL of the most recently uploaded image.
     */
    private String portrait;

    /**
     * 文件上传的 Model 层
     */
    public UploadModel uploadModel = new UploadModel();

    private FeedbackModel feedbackModel = new FeedbackModel();

    /**
     * Image paths that exist on disk; mIdx is the position of the next one to upload.
     */
    private ArrayList<String> mImagePaths = new ArrayList<>();
    private int mIdx = 0;

    /**
     * Collects every uploaded URL followed by a comma, so two images and the log zip give
     * url1,url2,url3, with a trailing comma.
     */
    StringBuffer mSbPath = new StringBuffer();

    public void uploadMultPortrait(ArrayList<String> paths) {
        // The progress shown here is hidden only by the failure callback in uploadPortrait or by
        // submit's callbacks.
        getView().showLoadingProgress("");
        mImagePaths.clear();
        mIdx = 0;
        mSbPath.setLength(0);
        for (String path : paths) {
            File file = new File(path);
            // Missing files are dropped without notice; if none remain, the chain goes straight to
            // the log upload.
            if (!file.exists()) {
                continue;
            }
            mImagePaths.add(path);
        }

        if (mImagePaths.size() > 0) {
            uploadPortrait();
        } else {
            uploadFile();
        }
    }

    public void uploadPortrait() {
        if (mImagePaths.size() > 0) {
            // Uploads one image per call. Each success increments mIdx and calls this method again
            // until every image is sent, then starts the log upload, so images go strictly in
            // order.
            File file = new File(mImagePaths.get(mIdx));
            uploadModel.uploadPortrait(file, new OnFileCallback() {

                @Override
                public void onSucceed(FileDetail file) {
                    if (file != null) {
                        portrait = file.getFileUrl();
                        mSbPath.append(portrait).append(",");
                        mIdx++;
                        if (mIdx < mImagePaths.size()) {
                            uploadPortrait();
                        } else {
                            uploadFile();
                        }

                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    LogUtil.e("上传图片失败" + errorMessage + errorCode);
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        getView().showTips(errorMessage);
                    }
                }
            });


        }
    }

    private void uploadFile() {
        File logPath = BaseApplication.getContext().getExternalCacheDir();// 缓存根目录
        String obtainGoodsLoc = logPath.getAbsolutePath();    //文件所在目录地址
        // Any earlier log.zip is deleted first so the upload below cannot send an old archive; the
        // zip step writes into this same cache directory.
        File oldZipFile = new File(obtainGoodsLoc + "/log.zip");  // 定义目标压缩文件
        String sourceDirPath = NJJLog.getPath(BaseApplication.getContext()); //定义源目录
        // The crash log inside the app's external files directory is zipped together with the log
        // directory.
        String crashLogPath = BaseApplication.getContext().getExternalFilesDir(null) + "/CrashLog/crash.log";

        if (oldZipFile.exists()) {//若目标文件存在则立即删除
            oldZipFile.delete();
        }
        //压缩日志目录和崩溃日志到缓存目录下
        ZipUtils.ZipMultipleFolder(
                sourceDirPath, crashLogPath,
                obtainGoodsLoc);

        // Whether the zip upload succeeds or fails, submit runs with the URLs collected so far, so
        // feedback is still sent without logs.
        uploadModel.uploadPortrait(oldZipFile, true, new OnFileCallback() {

            @Override
            public void onSucceed(FileDetail file) {
                NJJLog.i(TAG, " files uploadPortrait onSucceed");
                String url = file.getFileUrl();
                mSbPath.append(url).append(",");
                submit(mSbPath.toString());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                NJJLog.i(TAG, " files uploadPortrait onFailed code:" + errorCode + " message:" + errorMessage);
                submit(mSbPath.toString());
            }
        });
    }


    /**
     * Returns false and shows a tip on the first failed check. The contact must match the email
     * pattern, and the text must be non-empty and at least 10 characters long.
     */
    public boolean checktext() {
        contactInfo = getView().getUserContact();
        if (!RegexUtil.isEmail(contactInfo)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.email_is_error));
            return false;
        }

        feedback = getView().getFeedbackStr();
        if (TextUtils.isEmpty(feedback)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_detaildesc));
            return false;
        }
        if (feedback.length() < 10) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_detaildesc));
            return false;
        }
        return true;
    }

    public void submit(String pic) {
        if (!isViewAttached()) {
            return;
        }

        // The selected radio button id arrives as a string; radio1 maps to type 1 and any other
        // button to type 2.
        if (getView().getRadioButtonById().equals(String.valueOf(R.id.radio1))) {
            feedType = 1;
        } else {
            feedType = 2;
        }
        // pic is an empty string when there were no images and the log upload failed.
        feedbackModel.upFeedbackInfo(feedback, feedType, pic, contactInfo, new OnResponseCallBack<User>() {

            @Override
            public void onSucceed(User user) {
                // The view is checked again because the request can finish after the view has
                // detached.
                if (isViewAttached()) {
                    getView().hideLoadingProgress();
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.errcode_success));
                    getView().closeFeedback();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoadingProgress();
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.commit_error));
                }
            }
        });
    }

    private void submitFeedbackData() {}

}
