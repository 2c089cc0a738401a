/*
 * Uploads one file through UploadManager, sending the file under "file" and its extension under
 * "filetype". The outcome reaches the caller only through OnFileCallback.
 */
package com.syrenor.mactivepro.mvp.model;

import com.syrenor.mactivepro.libnetwork.http.updownload.OnFileCallback;
import com.syrenor.mactivepro.libnetwork.http.updownload.OnProgressCallback;
import com.syrenor.mactivepro.libnetwork.http.updownload.UploadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadModel {

    public void uploadPortrait(File file, OnFileCallback callback) {
        uploadPortrait(file, false, callback);
    }

    /**
     * file must be non-null because getName is called on it first. isOnce is passed both to the
     * manager's constructor and to upload.
     */
    public void uploadPortrait(File file, boolean isOnce, OnFileCallback callback) {
        String fileName = file.getName();
        // The extension is everything after the last dot, so "photo.jpg" gives "jpg". A name with
        // no dot gives lastIndexOf -1, so the whole name, such as "avatar", is sent.
        String filetype = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());//获取文件扩展名
        Map<String, File> fileLinkedHashMap = new HashMap<>(1);
        fileLinkedHashMap.put("file", file);
        Map<String, Object> paramLinkedHashMap = new HashMap<>(2);
        paramLinkedHashMap.put("filetype", filetype);
        // Progress updates are received and ignored, so the caller learns nothing about progress.
        OnProgressCallback progressCallback = new OnProgressCallback() {
            @Override
            public void onProgress(String id, long current, long total, boolean done) {

            }
        };
        UploadManager manager = new UploadManager(isOnce);

        manager.upload(isOnce, fileLinkedHashMap, paramLinkedHashMap, progressCallback, callback);
    }
}
