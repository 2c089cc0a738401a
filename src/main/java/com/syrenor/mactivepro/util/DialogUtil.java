package com.syrenor.mactivepro.util;

import android.app.Activity;
import android.view.View;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;

/**
 * The app's own dialogs, built on {@link BaseDialog}: each shows at once and ends with its
 * buttons.
 */
public class DialogUtil extends BaseDialog {

    /** the confirming button of a dialog that has only that to report */
    public interface onDialogConfim {
        void onConfim();
    }

    /** asks before the women's health record is changed to another state (the message says which) */
    public static void showChangeWomanHealthDialog(Activity activity, int messageResId, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, messageResId, iCallBack);
    }

    public static void showDeletePictureDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.str_delete_picture, iCallBack);
    }

    /** a family member's data: the layout shows the name and the head image (imgType 0) */
    public static void showCustomDialogPro(Activity activity, int layoutId, String title, String imgUrl, int imgType, ICallBack iCallBack) {
        createCustomDialogPro(activity, layoutId, title, imgUrl, imgType, iCallBack);
    }

    /** the session ended because the account signed in elsewhere */
    public static void showOtherTypeDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, 0, R.string.str_title_tip, R.string.dialog_other_login, 0, R.string.ok, iCallBack);
    }

    public static void showLightFastDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_light_fasting, R.string.dialog_light_fast, iCallBack);
    }

    public static void showGiveUpEditDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.str_cancel_editing, iCallBack);
    }

    public static void showDeleteClockDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.dialog_delete_clock, iCallBack);
    }

    /** a confirmation whose question is the given view (log out, unbind, delete a member) */
    public static void showLoginOutDialog(Activity activity, View view, onDialogConfim confirm) {
        createCustomSingleDialog(activity, view, R.string.ok, R.string.cancel, confirm::onConfim);
    }

    public static void showOpenSystemPhotoPermissionDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.str_photo_permissions, iCallBack);
    }

    /** a firmware update is there for the watch */
    public static void showDfuDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_firmware_update, R.string.dialog_dfu_tip, iCallBack);
    }

    public static void showNoDeviceTisDialog(Activity activity) {
        createConfirmDialog(activity, R.string.str_title_tip, R.string.str_nofind_device, null);
    }

    /** the run is too short to be saved: end it anyway? */
    public static void showSportSaveDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.dialog_sport_save, iCallBack);
    }

    /** what a health screen's values mean */
    public static void showHealthTisDialog(Activity activity, int layoutId) {
        createCustomSingleDialog(activity, layoutId, R.string.ok);
    }

    /** how a watch face gets onto the watch */
    public static void showDailTisDialog(Activity activity) {
        createConfirmDialog(activity, R.string.str_title_tip, R.string.dialog_dial_tip, null);
    }

    public static void showPayAlert(Activity activity, int messageResId, int btnLeftRes, int btnRightRes, ICallBack iCallBack) {
        createCommonDialog(activity, 0, R.string.str_title_tip, messageResId, btnLeftRes, btnRightRes, iCallBack);
    }

    public static void showSetMapTypeDialog(Activity activity, View view, ISingleCallBack iCallBack) {
        createCustomSingleDialog(activity, view, iCallBack);
    }

    public static void showOpenLocDialog(Activity activity, View view, ISingleCallBack iCallBack) {
        createCustomSingleDialog(activity, view, iCallBack);
    }

    /** the run goes on in the background only where the phone allows it */
    public static void showBackgroundRunDialog(Activity activity, ICallBack iCallBack) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.dialog_background_run, iCallBack);
    }
}
