/*
 * Builds modal, non-cancelable dialogs centred on screen at 80% of the display width, and puts a
 * two-button confirm dialog on top of them. createBaseDialog shows the dialog before returning it,
 * so createCommonDialog fills in its views on a dialog that is already visible. createCommonDialog
 * takes string resource ids, hides the title or any button whose id is 0, and passes each button
 * click to ICallBack before dismissing. showDeletePictureDialog is one fixed set of these ids.
 */
package com.syrenor.mactivepro.widget.photopicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

public class DialogUtil {

    public static Dialog createBaseDialog(Activity activity, View view) {
        final Dialog baseDialog = new Dialog(activity, R.style.BaseDialog);
        baseDialog.setContentView(view);
        baseDialog.getWindow().setGravity(Gravity.CENTER);
        // With cancel turned off, Back and taps outside do not close the dialog; only the button
        // handlers below dismiss it.
        baseDialog.setCancelable(false);
        WindowManager windowManager = activity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = baseDialog.getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives (int)(1080 * 0.8f) = 864; the cast drops the
        // fraction rather than rounding.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8f);
        baseDialog.show();
        return baseDialog;
    }


    protected static void createCommonDialog(Activity context, int title, int message, int left, int right, final ICallBack callBack) {
        View inflate = View.inflate(context, R.layout.dialog_common, null);
        final Dialog baseDialog = createBaseDialog(context, inflate);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_message = inflate.findViewById(R.id.tv_message);
        TextView tv_left = inflate.findViewById(R.id.tv_left);
        TextView tv_right = inflate.findViewById(R.id.tv_right);
        // A resource id of 0 means no title, and the view is removed from the layout rather than
        // left blank.
        if (title == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        tv_message.setText(message);

        if (left == 0) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setText(left);
        }

        if (right == 0) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(right);
        }

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and a null callback just closes the dialog.
                if (callBack != null) {
                    callBack.onLeft();
                }
                baseDialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onRight();
                }
                baseDialog.dismiss();
            }
        });
    }

    /*
     * 删除照片
     * @param activity
     */
    public static void showDeletePictureDialog(Activity activity, ICallBack listener) {
        createCommonDialog(activity, R.string.str_title_tip, R.string.str_delete_picture, R.string.cancel, R.string.yes, listener);
    }

    public interface ICallBack {
        void onLeft();

        void onRight();
    }

}
