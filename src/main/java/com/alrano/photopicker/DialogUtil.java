/*
 * Builds centered dialogs that the back key cannot close. createBaseDialog wraps a view in a
 * styled Dialog, sizes it and shows it. createCommonDialog inflates the common layout into one and
 * fills the title, message and two buttons from string resource ids. Each button reports to the
 * callback and then dismisses the dialog.
 */
package com.alrano.photopicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class DialogUtil {

    public interface ICallBack {
        void onLeft();
        void onRight();
    }

    public static Dialog createBaseDialog(Activity context, View v) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(v);

        dialog.getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside touches do not close it, so in createCommonDialog only the two
        // buttons dismiss it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //设置宽度
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8F);
        // The dialog is shown before it is returned, so callers get a dialog that is already
        // visible.
        dialog.show();

        return dialog;
    }

    // 通用Dialog
    // title 为0时不显示title
    protected static void createCommonDialog(final Activity context, int title, int content , final int leftTitle, final int rightTitle,
                                             final ICallBack iCallBack) {

        View v = View.inflate(context, R.layout.dialog_common, null);
        final Dialog dialog = createBaseDialog(context, v);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_message);
        TextView tvLeft = v.findViewById(R.id.tv_left);
        TextView tvRight = v.findViewById(R.id.tv_right);

        // 设置左右按钮内容

        if (title == 0) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        tvContent.setText(content);

        // A zero id hides that button, just as a zero title hides the title.
        if (leftTitle == 0) {
            tvLeft.setVisibility(View.GONE);
        } else {
            tvLeft.setText(leftTitle);
        }

        if (rightTitle == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setText(rightTitle);
        }

        // 设置左右按钮事件
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback still dismisses the dialog; otherwise the callback runs first.
                if (iCallBack != null)
                    iCallBack.onLeft();
                dialog.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null)
                    iCallBack.onRight();
                dialog.dismiss();
            }
        });

    }

    public static void showDeletePictureDialog(Activity activity, ICallBack iCallBack) {
        // Cancel is the left button, so it calls onLeft, and yes calls onRight.
        createCommonDialog(activity, R.string.str_title_tip, R.string.str_delete_picture,R.string.cancel, R.string.yes,  iCallBack);
    }
}
