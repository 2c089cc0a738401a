/*
 * Loads mp3 files from the device media store in the background and turns each row into a
 * MusicBean. newInstance builds the MIME-type and size filter and the newest-first order, and the
 * CursorLoader base runs the query. loadInBackground then walks the rows to fill the bean list
 * before handing the cursor back. getFileList returns null until a load has run.
 */
package com.syrenor.mactivepro.manager;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.loader.content.CursorLoader;

import com.syrenor.mactivepro.entity.MusicBean;
import com.syrenor.mactivepro.util.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

public class MimeTypeLoader extends CursorLoader {

    private static final String TAG = MimeTypeLoader.class.getSimpleName();

    private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE
    };
    private List<MusicBean> fileList;

    public static MimeTypeLoader newInstance(Context context) {
        // With the platform mapping of "mp3" to "audio/mpeg", this reads mime_type='audio/mpeg'
        // and _size >0, so zero-byte files are left out.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE
                + "='"
                + MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")
                + "' and "
                + MediaStore.Files.FileColumns.SIZE + " >0 ";
        return new MimeTypeLoader(context, selection, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC ");
    }

    public MimeTypeLoader(Context context, String selection, String[] selectionArgs,
                          String sortOrder) {
        super(context, QUERY_URI, PROJECTION, selection, selectionArgs, sortOrder);
        Log.i(TAG, "EssMimeTypeLoader:  QUERY_URI:" + QUERY_URI + " PROJECTION:" + PROJECTION + " selectionArgs:" +
                selectionArgs + " sortOrder:"
                + sortOrder);
    }

    public List<MusicBean> getFileList() {
        return fileList;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor data = super.loadInBackground();
        // A fresh list per load keeps rows from an earlier query out of the result.
        fileList = new ArrayList<>();
        if (data != null) {
            while (data.moveToNext()) {
                int indexId = data.getColumnIndex(MediaStore.Files.FileColumns._ID);
                // A row without an id cannot be turned into a content URI, so it is skipped.
                if (indexId < 0) {
                    continue;
                }
                long id = data.getLong(indexId);
                // The Files row id is reused under the audio collection URI.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                int index_name = data.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int index_data = data.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int index_title = data.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                int index_size = data.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                MusicBean bean = new MusicBean();
                bean.setUri(contentUri.toString());
                if (index_name != -1) {
                    String name = data.getString(index_name);
                    // An empty display name falls back to the current time in milliseconds as
                    // text, so a bean read with a name column never has an empty name.
                    bean.setName(TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name);
                    bean.setPinyin(PinyinUtil.getPinyin(name));
                }
                if (index_data != -1) {
                    String path = data.getString(index_data);
                    bean.setFilePath(path);
                }
                if (index_title != -1) {
                    bean.setTitle(data.getString(index_title));
                }
                if (index_size != -1) {
                    bean.setSize(data.getLong(index_size));
                }
                fileList.add(bean);
            }
            // The loop leaves the cursor past the last row, so it is moved back to the first
            // result; on an empty result this just returns false.
            data.moveToFirst();
        }
        return data;
    }
}
