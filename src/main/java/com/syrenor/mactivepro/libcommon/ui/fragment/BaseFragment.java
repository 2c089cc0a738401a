/*
 * Provides a fragment base that inflates the layout a subclass names and binds its views with
 * ButterKnife. Once the host activity exists, it runs initDatas and then initEvents. Many of the
 * other methods wrap text, toast, visibility, drawable, image, progress dialog and activity-start
 * calls, and skip the work when a view, value or host activity is missing. One Unbinder and one
 * lazily built ProgressDialogUtil are held per view lifetime. onDestroyView releases both, so a
 * recreated view is bound again and the next dialog is built for the current activity.
 */
package com.syrenor.mactivepro.libcommon.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basic.BaseInter;
import com.example.basic.utils.CommonUtils;
import com.example.basic.utils.ProgressDialogUtil;

import java.util.Objects;

/**
 * fragment基类
 */

public abstract class BaseFragment extends CustomAdaptFragment implements BaseInter {
    /**
     * Non-null from the first onCreateView until onDestroyView; the null check in onCreateView
     * binds only once per view lifetime.
     */
    private Unbinder mUnbinder;
    /**
     * Created by the first showProgressDialog call and reused by every later one; onDestroyView
     * clears it so the next call builds one for the then-current activity.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    public static final long DELAY = 3000;

    /**
     * Layout resource that onCreateView inflates; subclasses must return a valid layout id.
     */
    protected abstract int getLayoutResID();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so ButterKnife-bound fields are already set when initDatas and
        // initEvents use them.
        initWork();
    }

    private void initWork() {
        // Data setup comes before event wiring, so anything initEvents registers can use what
        // initDatas prepared.
        initDatas();
        initEvents();
    }

    /**
     * Optional hook with an empty default; it runs right after initDatas.
     */
    protected void initEvents() {
        // 初始化函数
    }

    protected abstract void initDatas();

    /**
     * Searches the host activity's whole view hierarchy, not just this fragment's view, and
     * returns null when detached or when the activity is destroyed; the result is cast to T
     * unchecked.
     */
    protected <T extends View> T findViewById(int resid) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            return getActivity().findViewById(resid);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unbinding and nulling lets the next onCreateView bind the new view instead of keeping
        // references into the old one.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // The dialog is dismissed before its helper is dropped, so a delayed dismiss posted
        // earlier then finds null and does nothing.
        dissProgressDialog();
        mProgressDialogUtil = null;
        super.onDestroyView();
    }

    /**
     * Call only while attached, since the host activity is used directly.
     */
    public Application getApp() {
        return getActivity().getApplication();
    }

    @Override
    public String getText(TextView textView) {
        // The text is trimmed, so a field holding only spaces yields an empty string; a null view
        // throws NullPointerException with this message.
        Objects.requireNonNull(textView, "textView is null");
        return textView.getText().toString().trim();
    }

    /**
     * @param textString        文本内容
     * @param specifiedTextSize 特殊文本大小
     * @param specifiedTextColor 特殊文本颜色
     * @param specifiedText     特殊文本
     */
    @Override
    public void setText(TextView textView, CharSequence textString, float specifiedTextSize, int specifiedTextColor,
                        String... specifiedText) {
        // textString may be any CharSequence, and only the first occurrence of each specified text
        // is styled; one that does not occur is skipped. Example: "Steps 1200" with "1200" gets
        // size and color on indices 6 to 10.
        SpannableString spannableString = new SpannableString(textString);
        if (specifiedText != null && specifiedText.length > 0) {
            for (String specifiedTextNum : specifiedText) {
                // Matching runs on the plain string form of textString.
                int start = textString.toString().indexOf(specifiedTextNum);
                if (start < 0) continue;
                int end = start + specifiedTextNum.length();
                // RelativeSizeSpan scales the matched text by the factor; for example, 1.5f draws
                // it at one and a half times the view's text size.
                spannableString.setSpan(new RelativeSizeSpan(specifiedTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(specifiedTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    @Override
    public void setText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        // Null and empty text both end up as an empty string, so the view is cleared rather than
        // handed null.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void setText(TextView textView, int resId) {
        Objects.requireNonNull(textView, "textView is null");
        // A resource id of 0 is treated as no text and clears the view instead of being looked up.
        if (resId == 0) {
            textView.setText("");
        } else {
            textView.setText(resId);
        }
    }

    @Override
    public void appendText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        // Null or empty text leaves the content unchanged, since only an empty string is appended.
        if (TextUtils.isEmpty(text)) {
            textView.append("");
        } else {
            textView.append(text);
        }
    }

    @Override
    public void clearText(TextView textView) {
        // Goes through the empty-text branch of setText, so a null view still throws.
        setText(textView, "");
    }

    @Override
    public void showToastShort(CharSequence text) {
        // Skipped without notice when the text is null or the fragment has no host activity.
        if (text != null && getActivity() != null) Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastLong(CharSequence text) {
        if (text != null && getActivity() != null) Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToastShort(int resId) {
        // A resource id of 0 is skipped instead of being resolved.
        if (resId != 0 && getActivity() != null) Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastLong(int resId) {
        if (resId != 0 && getActivity() != null) Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setTextColor(TextView textView, int resId) {
        if (textView != null) {
            // resId is a color resource resolved through getResources(), which needs the fragment
            // to be attached.
            textView.setTextColor(getResources().getColor(resId));
        }
    }

    @Override
    public void setSelection(EditText editText) {
        if (editText != null) {
            // Focus comes first so the cursor placement below applies to the field the user is now
            // in.
            editText.requestFocus();
            // The cursor goes to the end of the full text, including any surrounding spaces.
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE removes the view from layout so its neighbours close the gap; setInVisible
            // keeps the space instead.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setInVisible(View view, boolean visible) {
        if (view != null) {
            // INVISIBLE hides the view but keeps its space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void clearCompoundDrawables(TextView textView) {
        if (textView != null) {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void setCompoundDrawables(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (textView != null) {
            // TextView.setCompoundDrawables does not size drawables itself, so each one is given
            // bounds from the origin to its minimum size; for example, a 24 by 24 icon gets bounds
            // 0, 0, 24, 24. Null sides stay empty.
            if (left != null) left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            if (top != null) top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            if (right != null) right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            if (bottom != null) bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
            textView.setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawables(TextView textView, Drawable right) {
        // Places the drawable on the right and clears the other three sides.
        setCompoundDrawables(textView, null, null, right, null);
    }

    @Override
    public void setImageViewBitmap(ImageView imageView, Bitmap bitmap) {
        // A null bitmap is ignored, so the current image stays instead of being cleared.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageViewResource(ImageView imageView, int drawableResId) {
        // Resource id 0 is ignored and the current image stays.
        if (imageView != null && drawableResId != 0) {
            imageView.setImageResource(drawableResId);
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // Dropped without notice when detached or destroyed; otherwise the activity runs it at
        // once if already on the UI thread, or posts it there.
        if (getActivity() != null && !getActivity().isDestroyed()) getActivity().runOnUiThread(runnable);
    }

    @Override
    public void showProgressDialog(@StringRes int message) {
        // Built lazily with the current host activity and kept until onDestroyView.
        if (mProgressDialogUtil == null) mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        mProgressDialogUtil.show(message);
    }

    @Override
    public void showProgressDialog(@StringRes int message, long delayMillis) {
        if (mProgressDialogUtil == null) mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        mProgressDialogUtil.show(message);
        // The delayed dismiss acts on the shared helper, so it also closes any dialog shown again
        // within delayMillis; if the view was destroyed first and no dialog was shown since, the
        // helper is null and nothing happens.
        CommonUtils.postDelayed(() -> dissProgressDialog(), delayMillis);
    }

    @Override
    public void showProgressDialog(@StringRes int message, @StringRes int cancelButtonText) {
        if (mProgressDialogUtil == null) mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        // The second id is passed on as the text of the dialog's cancel button.
        mProgressDialogUtil.show(message, cancelButtonText);
    }

    @Override
    public void showProgressDialog(@StringRes int message, @StringRes int cancelButtonText, long delayMillis) {
        if (mProgressDialogUtil == null) mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        mProgressDialogUtil.show(message, cancelButtonText);
        CommonUtils.postDelayed(() -> dissProgressDialog(), delayMillis);
    }

    @Override
    public void dissProgressDialog() {
        // Does nothing until a dialog has been shown during the current view lifetime.
        if (mProgressDialogUtil != null) mProgressDialogUtil.dismiss();
    }

    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> target) {
        // Starts nothing unless the activity is live, the target is non-null and a context exists;
        // this variant builds the Intent from the application context but starts it from the
        // activity.
        if (getActivity() != null && !getActivity().isDestroyed() && target != null && getContext() != null) getActivity().startActivity(new Intent(getContext().getApplicationContext(), target));
    }

    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> target, Bundle bundle) {
        if (getActivity() != null && !getActivity().isDestroyed() && target != null && getContext() != null) {
            // This variant builds the Intent from the fragment's own context and starts it through
            // the fragment instead of the activity.
            Intent intent = new Intent(getContext(), target);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> target) {
        if (getActivity() != null && !getActivity().isDestroyed() && target != null && getContext() != null) {
            // The target starts before the host finishes, and finish closes the whole host
            // activity, not just this fragment.
            getActivity().startActivity(new Intent(getContext().getApplicationContext(), target));
            getActivity().finish();
        }
    }

    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> target, Bundle bundle) {
        if (getActivity() != null && !getActivity().isDestroyed() && target != null && getContext() != null) {
            Intent intent = new Intent(getContext(), target);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
