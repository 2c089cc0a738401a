/*
 * Builds and shows modal dialogs on top of an Activity. Three public factories turn a ready view
 * into a centered, non-cancelable Dialog in the BaseDialog style, sized to a fraction of the
 * display width, and show it at once. Each protected builder inflates a layout, fills in title,
 * message, icon and button text, and hands the result to createBaseDialog, the 80% variant. Button
 * listeners run the caller's callback, if there is one, before dismissing the dialog. A resource
 * id of 0 means "absent" and hides or skips that element.
 */
package com.syrenor.mactivepro.libcommon.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;

public class BaseDialog {
    /**
     * Width is 80% of the display width, truncated to an int; a 1080 px wide display gives 1080 *
     * 0.8f = 864 px. The dialog is already showing when this returns, so callers fill in views and
     * attach listeners after it appears.
     */
    public static Dialog createBaseDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Without cancelability, the back key and outside touches do nothing, so within these
        // builders the dialog closes only through its own button or close handlers.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8f);
        dialog.show();
        return dialog;
    }

    /**
     * Same as createBaseDialog, but 70% of the display width: 1080 px gives 756 px.
     */
    public static Dialog createBaseDialog2(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.7f);
        dialog.show();
        return dialog;
    }

    /**
     * Same setup at 50% width, meant for a small loading view: 1080 px gives 540 px, and an odd
     * width such as 1081 px truncates 540.5 to 540.
     */
    public static Dialog createBaseDialogLoading(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.5f);
        dialog.show();
        return dialog;
    }


    /**
     * Inflating with a null parent drops the layout root's XML layout params. The View overload
     * then sets full width and wrapped height before adding the view.
     */
    protected static void createCustomSingleDialog(Activity activity, int layoutId, @StringRes int btnRes) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        createCustomSingleDialog(activity, view, btnRes);
    }

    protected static void createCustomDialog(Activity activity, int layoutId, @StringRes int btnRes) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        createCustomDialog(activity, view, btnRes);
    }

    protected static void createCustomUpdateDialog(Activity activity, int layoutId, String title,String url) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        createCustomUpdateAppDialog(activity, view, title,url);
    }

    /**
     * The button sits in the dialog_custom_single container, so any content view works here. The
     * button only dismisses and reports nothing back to the caller.
     */
    protected static void createCustomSingleDialog(Activity activity, View view, int btnRes) {
        View containerView = View.inflate(activity, R.layout.dialog_custom_single, null);
        TextView tv_right = containerView.findViewById(R.id.tv_right);
        tv_right.setText(btnRes);

        ViewGroup tv_container = containerView.findViewById(R.id.tv_container);
        // The params are set before addView so tv_container lays the content out at its full width
        // instead of applying its own defaults.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_container.addView(view);

        // The listener is attached after show(), which is fine because clicks are delivered later
        // on the same UI thread.
        Dialog dialog = createBaseDialog(activity, containerView);

        tv_right.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Precondition: the supplied view must contain a Button with id tv_right, because setText is
     * called on the lookup result without a null check.
     */
    protected static void createCustomDialog(Activity activity, View view, int btnRes) {
        View containerView = View.inflate(activity, R.layout.dialog_custom, null);
        // The button lives in the supplied content view, not in the container layout
        Button tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText(btnRes);

        ViewGroup tv_container = containerView.findViewById(R.id.tv_container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_container.addView(view);

        Dialog dialog = createBaseDialog(activity, containerView);

        tv_right.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Precondition: the content view must hold tv_right, tv_left and tv_title, and the
     * dialog_custom_updateapp container must hold iv_close. The right button opens url with
     * ACTION_VIEW, so it goes to whatever app handles that URI. The left button and the close icon
     * only dismiss.
     */
    protected static void createCustomUpdateAppDialog(Activity activity, View view, String title, String url) {
        View containerView = View.inflate(activity, R.layout.dialog_custom_updateapp, null);
        TextView tv_right = view.findViewById(R.id.tv_right);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_close = containerView.findViewById(R.id.iv_close);
        tv_title.setText(title);

        ViewGroup tv_container = containerView.findViewById(R.id.tv_container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_container.addView(view);

        Dialog dialog = createBaseDialog(activity, containerView);

        // The dialog is dismissed after startActivity, so it closes once the viewer has been
        // launched.
        tv_right.setOnClickListener(v -> {
            Uri uri = Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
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
     * This uses the same container as the update dialog but hides the close icon. The left and
     * right buttons, which both call iCallBack, are then the only ways to close it. iCallBack must
     * be non-null, because neither listener checks it.
     */
    protected static void createCustomDialogPro(Activity activity, int layoutId, String title, String imgUrl, int imgType, ICallBack iCallBack) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        View containerView = View.inflate(activity, R.layout.dialog_custom_updateapp, null);
        ImageView iv_close = containerView.findViewById(R.id.iv_close);
        iv_close.setVisibility(View.GONE);
        TextView tv_right = view.findViewById(R.id.tv_right);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        // iv_image is looked up only for imgType 0 with a non-empty URL. A layout used with any
        // other type therefore need not contain it, and the image is loaded through GlideUtils as
        // a circle.
        if (imgType == 0 && !TextUtils.isEmpty(imgUrl)) {
            ImageView iv_image = view.findViewById(R.id.iv_image);
            GlideUtils.loadCircularImg(activity, imgUrl,  iv_image);
        }

        ViewGroup tv_container = containerView.findViewById(R.id.tv_container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_container.addView(view);

        Dialog dialog = createBaseDialog(activity, containerView);

        tv_right.setOnClickListener(v -> {
            iCallBack.onRight();
            dialog.dismiss();
        });
        tv_left.setOnClickListener(v -> {
            iCallBack.onLeft();
            dialog.dismiss();
        });

    }

    /**
     * Defaults the buttons to the ok and cancel strings.
     */
    protected static void createCustomSingleDialog(Activity activity, View view, ISingleCallBack iCallBack) {
        createCustomSingleDialog(activity, view, R.string.ok, R.string.cancel, iCallBack);
    }

    /**
     * A 0 cancel id leaves tv_left as the dialog_custom_common layout declares it. A 0 right id
     * keeps the layout's own button text. Only the right button calls iCallBack, with no null
     * check, and the left button just dismisses.
     */
    protected static void createCustomSingleDialog(Activity activity, View view, int btnRightRes, int btnCancelRes, ISingleCallBack iCallBack) {
        View containerView = View.inflate(activity, R.layout.dialog_custom_common, null);
        TextView tv_right = containerView.findViewById(R.id.tv_right);
        TextView tv_left = containerView.findViewById(R.id.tv_left);
        if (btnCancelRes != 0) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(btnCancelRes);
        }

        if (btnRightRes != 0) {
            tv_right.setText(btnRightRes);
        }
        ViewGroup tv_container = containerView.findViewById(R.id.tv_container);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_container.addView(view);


        Dialog dialog = createBaseDialog(activity, containerView);

        tv_right.setOnClickListener(v -> {
            iCallBack.onRight();
            dialog.dismiss();
        });
        tv_left.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * The message is a CharSequence, so styled or formatted text passes through as is. The title
     * is made visible only for a non-zero id; otherwise it keeps its visibility from the layout.
     * iCallBack may be null.
     */
    protected static void createSingleDialog(Activity activity, @StringRes int titleResId, CharSequence message, @StringRes int btnRightRes, ISingleCallBack iCallBack) {
        View view = View.inflate(activity, R.layout.dialog_single, null);
        Dialog dialog = createBaseDialog(activity, view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_right = view.findViewById(R.id.tv_right);
        if (titleResId != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleResId);
        }
        tv_message.setText(message);
        tv_right.setText(btnRightRes);
        tv_right.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });
    }

    /**
     * customView is added directly to view_container, so it must not already have a parent, since
     * ViewGroup.addView rejects a view that is attached elsewhere. The title follows the same
     * non-zero rule as createSingleDialog.
     */
    protected static void createSingleCustomDialog(Activity activity, @StringRes int titleResId,
                                                   View customView, @StringRes int btnRightRes, ISingleCallBack iCallBack) {
        View view = View.inflate(activity, R.layout.dialog_single_custom, null);
        Dialog dialog = createBaseDialog(activity, view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        FrameLayout viewContainer = view.findViewById(R.id.view_container);
        viewContainer.addView(customView);
        TextView tv_right = view.findViewById(R.id.tv_right);
        if (titleResId != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleResId);
        }
        tv_right.setText(btnRightRes);
        tv_right.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });
    }

    /**
     * The icon and title are each shown only for a non-zero id, and the message comes from a
     * string resource. One button calls the optional callback and then dismisses.
     */
    protected static void createSingleDialog(Activity activity, int icon, int title, @StringRes int messageResId, @StringRes int btnRightRes, ISingleCallBack iCallBack) {
        View view = View.inflate(activity, R.layout.dialog_single, null);
        Dialog dialog = createBaseDialog(activity, view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_right = view.findViewById(R.id.tv_right);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        if (icon != 0) {
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setImageResource(icon);
        }
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_message.setText(messageResId);
        tv_right.setText(btnRightRes);
        tv_right.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });
    }

    /**
     * For each button, a 0 id hides it with GONE so the other one takes the space, and a non-zero
     * id sets its text. For example, btnCancelRes 0 with btnRightRes R.string.ok gives a single
     * right button. Both callbacks are optional.
     */
    protected static void createCommonDialog(Activity activity, int icon, @StringRes int messageResId, @StringRes int btnCancelRes, @StringRes int btnRightRes, ICallBack iCallBack) {
        View view = View.inflate(activity, R.layout.dialog_new_common, null);
        Dialog dialog = createBaseDialog(activity, view);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        if (icon != 0) {
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setImageResource(icon);
        }

        tv_message.setText(messageResId);
        if (btnCancelRes == 0) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setText(btnCancelRes);
        }

        if (btnRightRes == 0) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(btnRightRes);
        }
        tv_left.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onLeft();
            }
            dialog.dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });

    }

    /**
     * This follows the same button rules as the dialog_new_common overload, but on dialog_common
     * with a title, and it returns the Dialog so the caller can dismiss or inspect it later.
     */
    protected static Dialog createCommonDialog(Activity activity, int icon, @StringRes int title, @StringRes int messageResId, @StringRes int btnCancelRes, @StringRes int btnRightRes, ICallBack iCallBack) {
        View view = View.inflate(activity, R.layout.dialog_common, null);
        Dialog dialog = createBaseDialog(activity, view);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_message = view.findViewById(R.id.tv_message);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        if (icon != 0) {
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setImageResource(icon);
        }
        // With title 0, the title view is still made visible but with empty text, so it stays in
        // the layout instead of falling back to its XML visibility.
        if (title != 0) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("");
        }

        tv_message.setText(messageResId);
        if (btnCancelRes == 0) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setText(btnCancelRes);
        }

        if (btnRightRes == 0) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(btnRightRes);
        }
        tv_left.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onLeft();
            }
            dialog.dismiss();
        });
        tv_right.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * A two-button shortcut with no icon, using cancel on the left and ok on the right.
     */
    protected static void createCommonDialog(Activity activity, @StringRes int title, @StringRes int messageResId, ICallBack iCallBack) {
        createCommonDialog(activity, 0, title, messageResId, R.string.cancel, R.string.ok, iCallBack);
    }

    // Single-button variant: the left button is hidden by passing 0
    protected static void createConfirmDialog(Activity activity, @StringRes int titleResId, @StringRes int messageResId, ISingleCallBack iCallBack) {
        createCommonDialog(activity, 0, titleResId, messageResId, 0, R.string.ok, new ICallBack() {
            // This is never reached, because a 0 cancel id makes createCommonDialog hide the left
            // button.
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight() {
                // Adapts the single-button callback to ICallBack, and checks it for null because
                // createCommonDialog only checks the adapter it receives.
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
            }
        });
    }

    /**
     * Receives left- and right-button clicks. It is called before the dialog is dismissed, so the
     * dialog is still showing while it runs.
     */
    public interface ICallBack {
        void onLeft();

        void onRight();
    }


    /**
     * For dialogs whose only button reporting back is the right one, which is also the only button
     * in several of them.
     */
    public interface ISingleCallBack {
        void onRight();
    }
}
