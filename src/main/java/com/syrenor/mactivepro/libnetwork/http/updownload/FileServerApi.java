/*
 * Retrofit service with two multipart POST endpoints that take prebuilt parts and parse the reply
 * into FileDetail; UploadManager picks one through its isFile flag.
 */
package com.syrenor.mactivepro.libnetwork.http.updownload;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileServerApi {

    @Multipart
    @POST("upload/web/8/D0003")
    Call<FileDetail> uploadFile(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("upload/pic")
    Call<FileDetail> uploadPortrait(@Part List<MultipartBody.Part> files);
}
