/*
 * Static helpers that build and show modal dialogs. Each helper inflates a frame layout, fills in
 * texts, images or a caller's view, then hands it to createBaseDialog. createBaseDialog shows a
 * centered, non-cancelable dialog sized as a fraction of the display width. The back key does not
 * close these dialogs, so the builders wire their buttons to dismiss; where a callback is given,
 * it runs first. Integer arguments are resource ids, and 0 usually means an element is hidden or
 * keeps its layout default.
 */
package com.example.basic.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basic.R;

public class BaseDialog {
    /**
     * This shows the view at 80% of the display width, so a 1080-pixel-wide display gives
     * (int)(1080 * 0.8f) = 864. The width is written into the window attributes before show(). The
     * dialog is already showing when it is returned, so the caller only has to dismiss it.
     */
    public static Dialog createBaseDialog(Activity context, View view) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        dialog.show();
        return dialog;
    }

    /**
     * This matches createBaseDialog except for a 70% width, which gives 756 on a 1080-pixel
     * display.
     */
    public static Dialog createBaseDialog2(Activity context, View view) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        dialog.show();
        return dialog;
    }

    /**
     * 加载条
     */
    public static Dialog createBaseDialogLoading(Activity context, View view) {
        // The width is half the display, 540 on a 1080-pixel display. Like the other dialogs it
        // cannot be cancelled, so the caller must dismiss it.
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.5f);
        dialog.show();
        return dialog;
    }


    /**
     * The layout is inflated with a null parent, so its root layout params are not kept. The View
     * overload gives it match-parent width and wrap-content height instead.
     */
    protected static void createCustomSingleDialog(Activity context, int cusViewId, int rightId) {
        View cusView = context.getLayoutInflater().inflate(cusViewId, null);
        createCustomSingleDialog(context, cusView, rightId);
    }

    protected static void createCustomDialog(Activity context, int cusViewId, int rightId) {
        View cusView = context.getLayoutInflater().inflate(cusViewId, null);
        createCustomDialog(context, cusView, rightId);
    }

    protected static void createCustomUpdateDialog(Activity context, int cusViewId, String title, String apkUrl) {
        View cusView = context.getLayoutInflater().inflate(cusViewId, null);
        createCustomUpdateAppDialog(context, cusView, title, apkUrl);
    }

    protected static void createCustomSingleDialog(Activity context, View cusView, int rightId) {
        // This overload is the only one that takes its button from the frame layout; the caller's
        // view supplies only the content.
        View alertDialog = View.inflate(context, R.layout.dialog_custom_single, null);
        Button tv_right = (Button) alertDialog.findViewById(R.id.tv_right);
        tv_right.setText(rightId);
        // 控制弹出层里面的内容高度
        ViewGroup tv_container = (ViewGroup) alertDialog.findViewById(R.id.tv_container);
        cusView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tv_container.addView(cusView);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        tv_right.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }


    protected static void createCustomDialog(Activity context, View cusView, int rightId) {
        View alertDialog = View.inflate(context, R.layout.dialog_custom, null);
        // The button is looked up in the caller's view rather than the frame, so the custom layout
        // must contain an R.id.tv_right view.
        Button tv_right = (Button) cusView.findViewById(R.id.tv_right);
        // 控制弹出层里面的内容高度
        ViewGroup tv_container = (ViewGroup) alertDialog.findViewById(R.id.tv_container);
        cusView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tv_container.addView(cusView);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        tv_right.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * The title and both buttons come from the caller's view, and only the close icon comes from
     * the frame layout.
     */
    protected static void createCustomUpdateAppDialog(Activity context, View cusView, String title, String apkUrl) {
        View alertDialog = View.inflate(context, R.layout.dialog_custom_updateapp, null);
        Button tv_right = (Button) cusView.findViewById(R.id.tv_right);
        Button tv_left = (Button) cusView.findViewById(R.id.tv_left);
        TextView tv_title = (TextView) cusView.findViewById(R.id.tv_title);
        ImageView iv_close = (ImageView) alertDialog.findViewById(R.id.iv_close);
        tv_title.setText(title);
        // 控制弹出层里面的内容高度
        ViewGroup tv_container = (ViewGroup) alertDialog.findViewById(R.id.tv_container);
        cusView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tv_container.addView(cusView);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        tv_right.setOnClickListener(v -> {
            // apkUrl is opened with ACTION_VIEW so the system picks a handler. If nothing handles
            // the URI, startActivity throws ActivityNotFoundException before dismiss runs.
            Uri uri = Uri.parse(apkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            dialog.dismiss();
        });
        tv_left.setOnClickListener(v -> {
            dialog.dismiss();
        });
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * By default the right button reads confirm and the left button reads cancel.
     */
    protected static void createCustomSingleDialog(Activity context, View cusView, ISingleCallBack call) {
        createCustomSingleDialog(context, cusView, R.string.str_comfirm, R.string.str_cancel, call);
    }

    protected static void createCustomSingleDialog(Activity context, View cusView, int rightId, int leftId, ISingleCallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_custom_common, null);
        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);
        TextView tv_left = (TextView) alertDialog.findViewById(R.id.tv_left);

        // The left button becomes visible only for a non-zero id, and a right id of 0 keeps the
        // layout's own button text.
        if (leftId != 0) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(leftId);
        }
        if (rightId != 0) {
            tv_right.setText(rightId);
        }
        // 控制弹出层里面的内容高度
        ViewGroup tv_container = (ViewGroup) alertDialog.findViewById(R.id.tv_container);
        cusView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        tv_container.addView(cusView);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        // onRight runs before dismiss, while the left button only dismisses and reports nothing.
        tv_right.setOnClickListener(v -> {
            call.onRight();
            dialog.dismiss();
        });
        tv_left.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * The dialog is already showing while its texts are filled in, and the views update in place.
     * A title of 0 leaves the title at its layout visibility.
     */
    protected static void createSingleDialog(final Activity context, int title, CharSequence des, int rightText,
                                             final ISingleCallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_single, null);
        Dialog dialog = createBaseDialog(context, alertDialog);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_message.setText(des);
        tv_right.setText(rightText);
        tv_right.setOnClickListener(v -> {
            // When call is null the button only dismisses.
            if (call != null) {
                call.onRight();
            }
            dialog.dismiss();
        });
    }

    protected static void createSingleCustomDialog(final Activity context, int title, View container, int rightText,
                                                   final ISingleCallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_single_custom, null);
        Dialog dialog = createBaseDialog(context, alertDialog);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
        FrameLayout view_container = (FrameLayout) alertDialog.findViewById(R.id.view_container);
        // The caller's view is added without layout params, so FrameLayout's defaults apply. The
        // view must not already have a parent, or addView throws IllegalStateException.
        view_container.addView(container);

        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_right.setText(rightText);
        tv_right.setOnClickListener(v -> {
            if (call != null) {
                call.onRight();
            }
            dialog.dismiss();
        });
    }

    /**
     * This uses the same layout as the CharSequence variant, adds an image shown only for a
     * non-zero imgId, and takes des as a string resource id.
     */
    protected static void createSingleDialog(final Activity context, final int imgId, int title, int des, int rightText,
                                             final ISingleCallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_single, null);
        Dialog dialog = createBaseDialog(context, alertDialog);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);
        ImageView iv_img = (ImageView) alertDialog.findViewById(R.id.iv_image);
        if (imgId != 0) {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageResource(imgId);
        }
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_message.setText(des);
        tv_right.setText(rightText);
        tv_right.setOnClickListener(v -> {
            if (call != null) {
                call.onRight();
            }
            dialog.dismiss();
        });

    }

    /**
     * A two-button dialog without a title, where a leftText or rightText of 0 hides that button.
     * Each button calls its own side of call, when call is set, before dismissing.
     */
    protected static void createCommonDialog(final Activity context, int imgId, int des, int leftText, int rightText, final ICallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_new_common, null);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        TextView tv_left = (TextView) alertDialog.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);

        ImageView iv_img = (ImageView) alertDialog.findViewById(R.id.iv_image);
        if (imgId != 0) {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageResource(imgId);
        }
        tv_message.setText(des);
        if (leftText == 0)
            tv_left.setVisibility(View.GONE);
        else
            tv_left.setText(leftText);
        if (rightText == 0)
            tv_right.setVisibility(View.GONE);
        else
            tv_right.setText(rightText);
        tv_left.setOnClickListener(v -> {
            if (call != null) {
                call.onLeft();
            }
            dialog.dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (call != null) {
                call.onRight();
            }
            dialog.dismiss();
        });
    }

    protected static void createCommonDialog(final Activity context, int imgId, int title, int des, int leftText, int rightText, final ICallBack call) {
        View alertDialog = View.inflate(context, R.layout.dialog_common, null);
        final Dialog dialog = createBaseDialog(context, alertDialog);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) alertDialog.findViewById(R.id.tv_message);
        TextView tv_left = (TextView) alertDialog.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) alertDialog.findViewById(R.id.tv_right);

        ImageView iv_img = (ImageView) alertDialog.findViewById(R.id.iv_image);
        if (imgId != 0) {
            iv_img.setVisibility(View.VISIBLE);
            iv_img.setImageResource(imgId);
        }
        // The title view is made visible in both branches, and a title of 0 shows empty text.
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("");
        }
        tv_message.setText(des);
        if (leftText == 0)
            tv_left.setVisibility(View.GONE);
        else
            tv_left.setText(leftText);
        if (rightText == 0)
            tv_right.setVisibility(View.GONE);
        else
            tv_right.setText(rightText);
        tv_left.setOnClickListener(v -> {
            if (call != null) {
                call.onLeft();
            }
            dialog.dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (call != null) {
                call.onRight();
            }
            dialog.dismiss();
        });
    }

    /**
     * The defaults are no image, cancel on the left and confirm on the right.
     */
    protected static void createCommonDialog(final Activity context, int title, int des, final ICallBack call) {
        createCommonDialog(context, 0, title, des, R.string.str_cancel, R.string.str_comfirm, call);
    }

    /**
     * leftText 0 hides the left button, so only confirm shows. The adapter passes onRight on to
     * call and leaves onLeft empty.
     */
    protected static void createConfirmDialog(final Activity context, int title, int des, final ISingleCallBack call) {
        createCommonDialog(context, 0, title, des, 0, R.string.str_comfirm, new ICallBack() {
            @Override
            public void onRight() {
                if (call != null)
                    call.onRight();

            }

            @Override
            public void onLeft() {

            }
        });
    }

    /**
     * Callbacks for the two buttons of the common dialogs, each called before the dialog is
     * dismissed.
     */
    public interface ICallBack {
        void onLeft();

        void onRight();
    }

    /**
     * The callback for dialogs that report only their right button.
     */
    public interface ISingleCallBack {
        void onRight();
    }
}
