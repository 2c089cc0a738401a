/*
 * Retrofit service with one multipart POST to upload/pic that sends a list of prepared parts and
 * returns a FileDetail.
 */
package com.example.basic.http.updownload;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileServerApi {
    //上传头像
    @Multipart
    @POST("upload/pic")
    Call<FileDetail> uploadPortrait(@Part List<MultipartBody.Part> param);
}
