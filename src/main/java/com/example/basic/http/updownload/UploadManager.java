/*
 * Sends files plus form fields as one multipart POST through FileServerApi and reports the outcome
 * to callbacks. upload builds the parts with getMultipartBody, enqueues the call, and routes each
 * failure into onFailure, so onFailed, when a callback is given, always gets code -1. The service
 * is made once per instance against the upload address with upload flag 1.
 */
package com.example.basic.http.updownload;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.example.basic.http.RetrofitUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadManager {

    private final String tag = UploadManager.class.getSimpleName();

    private FileServerApi uploadApi;


    public UploadManager() {
        if (uploadApi != null) uploadApi = null;
        uploadApi = RetrofitUtil.createApi(FileServerApi.class, Config.URL_UPLOAD_PIC_RELEASE, 1);
    }

    /**文件上传**/
    public void upload(Map<String, File> files, Map<String, Object> params, final OnProgressCallback onProgressCallback, final OnFileCallback onFileCallback) {

        MultipartBody.Builder multipartBodyBuilder = getMultipartBody(files, params, onProgressCallback);

        MultipartBody multipartBody = multipartBodyBuilder.build();

        // Only the parts go on; Retrofit's @Multipart method wraps them in a new multipart body.
        List<MultipartBody.Part> parts = multipartBody.parts();

        uploadApi.uploadPortrait(parts).enqueue(new Callback<FileDetail>() {

            @Override
            public void onResponse(Call<FileDetail> call, Response<FileDetail> response) {
                if(response.isSuccessful()){
                    FileDetail respData = response.body();
                    // Success needs an HTTP 2xx reply, a body and code 0; any other code, or no
                    // body, fails with an empty message.
                    if(respData != null && respData.getCode() == 0){
                        if(onFileCallback != null){
                            onFileCallback.onSucceed(respData);
                        }
                    }else {
                        onFailure(call, new Throwable(""));
                    }
                }else {
                    // Non-2xx replies fail with the HTTP reason phrase as the message.
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<FileDetail> call, Throwable t) {
                if(onFileCallback != null){
                    onFileCallback.onFailed(-1,t.getMessage());
                }
            }

        });
    }


    private MultipartBody.Builder getMultipartBody(Map<String, File> files, Map<String, Object> params, OnProgressCallback onProgressCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Neither map may be null; each value is sent as String.valueOf text, so 5 becomes the
        // text 5 and null becomes the text null.
        for (Map.Entry<String, Object> pairParam : params.entrySet()) {
            builder.addFormDataPart(pairParam.getKey(), String.valueOf(pairParam.getValue()));
        }

        // 每个文件附带上传进度回调
        for (Map.Entry<String, File> pair : files.entrySet()) {
            File file = pair.getValue();
            RequestBody requestBody = RetrofitUtil.bildFileRequestBody(file);
            // The file path goes with the progress callback into FileRequestBody, around the
            // octet-stream body.
            FileRequestBody filebody = new FileRequestBody(file.getPath(), requestBody, onProgressCallback);
            String filename = file.getName();

            // The map key names the part, and the filename is the file's name without its
            // directory.
            builder.addFormDataPart(pair.getKey(), filename, filebody);
        }
        return builder;
    }


}
