package com.syrenor.mactivepro.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syrenor.mactivepro.libcommon.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Photos for the head picture, dials and shares: the camera, the album and the crop screen, with
 * the permissions each needs. Permission answers come back with the codes 2000 (camera), 2001
 * (album), 2002 (crop) and 2003 (video); pictures with 3000 (camera), 3001 (album), 3002 (crop).
 */
public class CameraUtils {

    public static final int REQUEST_TAKE_PHOTO_PERMISSIONS = 2000;
    public static final int REQUEST_SELECT_PHOTO_PERMISSIONS = 2001;
    public static final int REQUEST_CROP_PERMISSIONS = 2002;
    public static final int REQUEST_TAKE_VIDEO_PERMISSIONS = 2003;
    public static final int REQUEST_CODE_CAMERA = 3000;
    public static final int REQUEST_CODE_ALBUM = 3001;
    public static final int REQUEST_CODE_CROP = 3002;

    /** the files behind the addresses this class handed out */
    private static final Map<Uri, File> files = new HashMap<>();

    private static String[] imagePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkTakePhotoPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static boolean checkSelectPhotoPermission(Activity activity) {
        return granted(activity, imagePermissions());
    }

    public static boolean checkCropPermission(Activity activity) {
        return granted(activity, imagePermissions());
    }

    public static boolean checkTakeVideoPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestTakePhotoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO_PERMISSIONS);
    }

    public static void requestSelectPhotoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, imagePermissions(), REQUEST_SELECT_PHOTO_PERMISSIONS);
    }

    public static void requestCropPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, imagePermissions(), REQUEST_CROP_PERMISSIONS);
    }

    public static void requestTakeVideoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_TAKE_VIDEO_PERMISSIONS);
    }

    /** a new file {@code dir/name.jpg} in the app's files and the address other apps write it by */
    private static Uri newImage(Activity activity, String name, String dir) {
        File file = new File(FileUtil.createFilePath(activity, dir), name + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        files.put(uri, file);
        return uri;
    }

    /** opens the camera; the photo goes to {@code dir/name.jpg}, whose address is returned */
    public static Uri openCamera(Activity activity, String name, String dir) {
        Uri uri = newImage(activity, name, dir);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        return uri;
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Opens the crop screen on the picture (from the camera or the album: both addresses may be
     * read by it), cropping to {@code width} x {@code height}; the result goes to
     * {@code dir/name.jpg}, whose address is returned.
     */
    public static Uri openCrop(Activity activity, Uri source, String name, String dir, boolean fromCamera, int width, int height) {
        return crop(activity, source, name, dir, false, width, height);
    }

    /** the crop of a head picture, as a circle when asked */
    public static Uri openCropHD(Activity activity, Uri source, String name, String dir, boolean circle, int width, int height) {
        return crop(activity, source, name, dir, circle, width, height);
    }

    private static Uri crop(Activity activity, Uri source, String name, String dir, boolean circle, int width, int height) {
        Uri output = newImage(activity, name, dir);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", width)
                .putExtra("aspectY", height)
                .putExtra("outputX", width)
                .putExtra("outputY", height)
                .putExtra("circleCrop", String.valueOf(circle))
                .putExtra("return-data", false)
                .putExtra("outputFormat", "JPEG")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        return output;
    }

    /** the file behind a picture's address, or null when there is none */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = files.get(uri);
        if (file == null) {
            String path = FileUtil.getPath(context, uri);
            file = path == null ? null : new File(path);
        }
        return file != null && file.exists() ? file : null;
    }

    /** lets the gallery see the new picture */
    public static void updateSystem(Context context, Uri uri) {
        File file = uriToFile(context, uri);
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
