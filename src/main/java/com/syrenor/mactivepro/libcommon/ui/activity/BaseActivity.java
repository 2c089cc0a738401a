/*
 * Sets up each screen in a fixed order. onCreate registers the instance with AppManager and the
 * static listActivitys, inflates getLayoutResID, applies an immersive status bar, binds
 * ButterKnife and calls initDatas, and onDestroy undoes these steps. The BaseInter helpers wrap
 * text, toast, view, drawable, image, progress-dialog and navigation calls. The text setters throw
 * NullPointerException on a null TextView, while the other view helpers skip null views.
 * getDelegate supplies the skin library's delegate.
 */
package com.syrenor.mactivepro.libcommon.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basic.BaseInter;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.example.basic.utils.CommonUtils;
import com.example.basic.utils.ProgressDialogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.utils.statuesbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import skin.support.widget.SkinCompatSupportable;

public abstract class BaseActivity extends CustomAdaptActivity implements BaseInter, SkinCompatSupportable {
    public static final long DELAY = 1500;
    /**
     * Static list of open instances in creation order, added in initWork, removed in onDestroy and
     * searched by finishActivity. The 10 is only the starting capacity, and the list grows past
     * it.
     */
    public static List<Activity> listActivitys = new ArrayList<>(10);
    /**
     * Non-null only between bindButterKnife and unbindButterKnife, which is how both methods tell
     * whether views are bound.
     */
    private Unbinder unbinder;
    /**
     * Set in initWork and nulled in onDestroy, so outside that span the toasts and a first
     * progress dialog receive a null context.
     */
    private Activity activity;
    /**
     * Built on the first showProgressDialog call and reused by all four overloads; until then
     * dissProgressDialog does nothing.
     */
    private ProgressDialogUtil mProgressDialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first so AppCompat, here through the skin delegate, is ready before
        // initWork calls setContentView.
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        initWork();
    }

    @Override
    protected void onDestroy() {
        // Cleanup comes before super.onDestroy: the instance leaves both registries, its views are
        // unbound and a dialog that is still showing is dismissed.
        listActivitys.remove(this);
        AppManager.pop(this);
        activity = null;
        unbindButterKnife();
        dissProgressDialog();
        super.onDestroy();
    }

    /**
     * The layout must be inflated before ButterKnife can find views in it, and initDatas runs last
     * so subclasses see bound views and a non-null getActivity.
     */
    private void initWork() {
        listActivitys.add(this);
        setContentView(getLayoutResID());
        StatusBarUtil.setImmersiveStatusBar(this, true);
        activity = this;
        bindButterKnife();
        initDatas();
    }

    protected abstract int getLayoutResID();

    /**
     * Runs once per onCreate, after the layout is set and the views are bound.
     */
    protected abstract void initDatas();

    /**
     * Matches the exact class with ==, so subclasses of clazz do not count. If several instances
     * are open, only the earliest one still in the list is finished.
     */
    protected void finishActivity(Class clazz) {
        for (Activity activity : listActivitys) {
            if (activity.getClass() == clazz) {
                activity.finish();
                break;
            }
        }
    }

    protected Activity getActivity() {
        return activity;
    }

    protected void bindButterKnife() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    protected void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public String getText(TextView textView) {
        Objects.requireNonNull(textView, "textView is null");
        // trim drops whitespace at both ends, so "  ab " gives "ab" and a blank field gives an
        // empty string.
        return textView.getText().toString().trim();
    }

    @Override
    public void setText(TextView textView, CharSequence text, float lagerSize, int colorId, String... pointKeys) {
// 设置不同颜色和不同样式
        SpannableString spStr = new SpannableString(text);
        // Only the first occurrence of each key gets a size span of lagerSize times normal plus a
        // color span. colorId is applied as a color int and is not looked up as a resource.
        if (pointKeys != null && pointKeys.length > 0) {
            for (String pointKey : pointKeys) {
                String content = text.toString();
                int keywordIndex = content.indexOf(pointKey);
                // keyword not present in the text: nothing to highlight
                if (keywordIndex < 0) {
                    continue;
                }
                int keywordlength = pointKey.length();
                // The end index is exclusive: for text "Total 30 items" and key "30", indexOf
                // gives 6 and the spans cover indices 6 to 8.
                int lastIndex = keywordIndex + keywordlength;

                RelativeSizeSpan resSpan = new RelativeSizeSpan(lagerSize);
                spStr.setSpan(resSpan, keywordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
                spStr.setSpan(colorSpan, keywordIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spStr);
    }


    @Override
    public void setText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public void setText(TextView textView, int resId) {
        Objects.requireNonNull(textView, "textView is null");
        // Resource id 0 is never valid, so the text is cleared instead of attempting a lookup that
        // would throw.
        if (resId == 0) {
            textView.setText("");
        } else {
            textView.setText(resId);
        }
    }

    @Override
    public void appendText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        // Every call ends with a newline: appending "a" and then "b" gives "a\nb\n", and null or
        // empty text adds a blank line.
        if (TextUtils.isEmpty(text)) {
            textView.append("\n");
        } else {
            textView.append(text + "\n");
        }
    }

    @Override
    public void clearText(TextView textView) {
        setText(textView, "");
    }

    @Override
    public void showToastShort(CharSequence msg) {
        // Only this overload goes through ToastUtil and catches exceptions; the other toast
        // helpers call Toast directly and let errors propagate.
        if (msg != null) {

            try {
                ToastUtil.show(getActivity(), msg.toString());

            } catch (Exception E) {
                E.printStackTrace();
            }
        }

    }

    @Override
    public void showToastLong(CharSequence msg) {
        if (msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToastShort(int msgResId) {
        // Resource id 0 is skipped here and in showToastLong, since Toast could not resolve it.
        if (msgResId != 0) {
            Toast.makeText(getActivity(), msgResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastLong(int msgResId) {
        if (msgResId != 0) {
            Toast.makeText(getActivity(), msgResId, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setTextColor(TextView textView, int textColor) {
        if (textView != null) {
            // textColor is a color resource id resolved through getResources().getColor, unlike
            // the color int that the span overload of setText takes.
            textView.setTextColor(getResources().getColor(textColor));
        }
    }

    @Override
    public void setSelection(EditText editText) {
        if (editText != null) {
            editText.requestFocus();
            // The cursor goes to the end of the full text, including any surrounding spaces.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置可用或者不可用
     */
    @Override
    public void setEnabled(View view, boolean isEnabled) {
        if (view != null) {
            view.setEnabled(isEnabled);
        }
    }

    /**
     * 控制显示
     *
     * @param view
     * @param isVisible
     */
    @Override
    public void setVisible(View view, boolean isVisible) {
        if (view != null) {
            // GONE frees the view's layout space, whereas setInVisible uses INVISIBLE, which keeps
            // the space.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 控制显示
     *
     * @param view
     * @param isVisible
     */
    @Override
    public void setInVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void clearCompoundDrawables(TextView textView) {
        if (textView != null) {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setCompoundDrawables(TextView textView, Drawable drawableLeft,
                                     Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom) {
        if (textView != null) {
            if (drawableLeft != null) {
                // TextView.setCompoundDrawables draws nothing for a drawable without bounds, so
                // each non-null drawable is sized to its minimum width and height at 0,0.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight());
            }

            if (drawableTop != null) {
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(),
                        drawableTop.getMinimumHeight());
            }

            if (drawableRight != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                        drawableRight.getMinimumHeight());
            }

            if (drawableBottom != null) {
                drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(),
                        drawableBottom.getMinimumHeight());
            }

            textView.setCompoundDrawables(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
        }
    }

    @Override
    public void setCompoundDrawables(TextView textView, Drawable drawableRight) {
        // Sets only the right drawable and clears the left, top and bottom ones.
        setCompoundDrawables(textView, null, null, drawableRight, null);
    }


    @Override
    public void setImageViewBitmap(ImageView imageView, Bitmap bitmap) {
        // A null bitmap, like resId 0 below, leaves the current image in place instead of clearing
        // it.
        if (imageView == null || bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void setImageViewResource(ImageView imageView, int resId) {
        if (imageView != null && resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public void showProgressDialog(int titleResId) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(titleResId);
    }

    @Override
    public void showProgressDialog(int titleResId, long delayMillis) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(titleResId);
        // The dismiss is scheduled by CommonUtils, with delayMillis passed unchanged as the
        // delay. It closes the dialog even if it was shown again in the meantime.
        CommonUtils.postDelayed(() -> dissProgressDialog(), delayMillis);
    }

    @Override
    public void showProgressDialog(int titleResId, int descriptionResId) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(titleResId, descriptionResId);
    }

    @Override
    public void showProgressDialog(int titleResId, int descriptionResId, long delayMillis) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(titleResId, descriptionResId);
        CommonUtils.postDelayed(() -> dissProgressDialog(), delayMillis);
    }

    /**
     * 关闭进度也
     */
    @Override
    public void dissProgressDialog() {
        // Does nothing before any dialog has been shown, so onDestroy and the delayed dismissals
        // can call it unconditionally.
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.dismiss();
        }
    }

    /**
     * 直接切换activity
     *
     * @param className className
     */
    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> className) {
        // The Intent uses the application context, but the start happens from this activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(this.getApplicationContext(), className);
        this.startActivity(intent);
    }

    /**
     * 直接切换activity 并携带数据
     *
     * @param className className
     * @param bundle    bundle
     */
    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> className,
                                 Bundle bundle) {
        Intent intent = new Intent(this.getApplicationContext(), className);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * 直接切换activity
     *
     * @param className className
     */
    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> className) {
        // Starts the target first, then finishes this activity so it drops out of the back stack.
        toTargetActivity(className);
        this.finish();
    }

    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> className,
                                       Bundle bundle) {
        toTargetActivity(className, bundle);
        this.finish();
    }


    @Override
    public AppCompatDelegate getDelegate() {
        // AppCompat obtains its delegate through this method, so this activity's view inflation
        // goes through the skin library's delegate.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void applySkin() {

    }


}
