/*
 * Uploads files and form fields as one multipart POST and reports the result to an OnFileCallback.
 * The constructor picks the base URL. getMultipartBody turns the two maps into parts, wrapping
 * each file in a progress-reporting FileRequestBody. upload then picks the endpoint, enqueues the
 * call and maps the reply to success or failure.
 */
package com.syrenor.mactivepro.libnetwork.http.updownload;

import com.syrenor.mactivepro.libcommon.base.Config;
import com.syrenor.mactivepro.libnetwork.http.RetrofitUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadManager {
    private final String        tag = "UploadManager";
    private FileServerApi uploadApi;

    /**
     * 设置文件请求 API
     */
    public UploadManager() {
        if (uploadApi != null) {
            uploadApi = null;
        }
        uploadApi = RetrofitUtil.createApi(FileServerApi.class, Config.getUploadURL(), 1);
    }

    /**
     * 设置文件请求 API
     */
    public UploadManager(boolean isFile) {
        if (uploadApi != null) {
            uploadApi = null;
        }
        // This URL flag is separate from the isFile flag of upload, which picks the endpoint path.
        String uRl = isFile?Config.getFileUploadURL():Config.getUploadURL();
        uploadApi = RetrofitUtil.createApi(FileServerApi.class, uRl, 1);
    }

    public void upload(Map<String, File> files,
                       Map<String, Object> forms,
                       OnProgressCallback progressCallback,
                       final OnFileCallback listener) {
        // Defaults to the uploadPortrait endpoint.
        upload(false,files,forms,progressCallback,listener);
    }

    public void upload(boolean isFile,
                       Map<String, File> files,
                       Map<String, Object> forms,
                       OnProgressCallback progressCallback,
                       final OnFileCallback listener) {
        // Only the parts are kept, because Retrofit's @Part list adds them to its own multipart
        // body.
        List<MultipartBody.Part> multipartBody = getMultipartBody(files, forms, progressCallback).build().parts();
        Call<FileDetail> call;

        if (isFile) {
            call = uploadApi.uploadFile(multipartBody);
        } else {
            call = uploadApi.uploadPortrait(multipartBody);
        }

        call.enqueue(new Callback<FileDetail>() {
            @Override
            public void onResponse(Call<FileDetail> call, Response<FileDetail> response) {
                if (response.isSuccessful()) {
                    FileDetail fileDetail = response.body();
                    // An HTTP success still fails unless the body's code is 0, and that path
                    // reaches onFailure with an empty message.
                    if (fileDetail.getCode() == 0) {
                        if (listener != null) {
                            listener.onSucceed(fileDetail);
                        }
                    } else {
                        onFailure(call, new Throwable(""));
                    }
                } else {
                    onFailure(call, new Throwable(response.message()));
                }
            }

            @Override
            public void onFailure(Call<FileDetail> call, Throwable t) {
                if (listener != null) {
                    // The code is always -1, so neither the HTTP status nor the body's code is
                    // passed on.
                    listener.onFailed(-1, t.getMessage());
                }
            }
        });
    }

    private MultipartBody.Builder getMultipartBody(Map<String, File> files,
                                                   Map<String, Object> forms,
                                                   OnProgressCallback progressCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Both forms and files must be non-null. Form values are stringified with String.valueOf,
        // so a null value is sent as the text null, and these fields come before the files.
        for (Map.Entry<String, Object> entry : forms.entrySet()) {
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }

        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            RequestBody requestBody = RetrofitUtil.bildFileRequestBody(file);
            // Every file shares the one progress callback and is told apart by its path; the part
            // name is the map key and the filename is the file's name.
            RequestBody fileRequestBody = new FileRequestBody(file.getPath(), requestBody,progressCallback);
            builder.addFormDataPart(entry.getKey(), file.getName(), fileRequestBody);
        }

        return builder;
    }
}
