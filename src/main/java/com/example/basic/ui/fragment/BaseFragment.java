/*
 * A base Fragment that inflates the layout given by getLayoutResID, binds ButterKnife views to it,
 * and then runs initDatas followed by initEvents once the host activity is created. It also offers
 * helpers for text, toasts, visibility, drawables and images; most of them do nothing on null or
 * zero input, while the getText and simple setText helpers throw instead. Two fields hold state
 * across the lifecycle: mUnbinder and a lazily built ProgressDialogUtil. onDestroyView releases
 * both, so the next dialog call builds a new helper for whatever activity is current.
 */
package com.example.basic.ui.fragment;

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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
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
 * fragment类的基类
 */

public abstract class BaseFragment
        extends CustomAdaptFragment
        implements BaseInter {

    /**
     * 3_000L is three seconds in milliseconds, the unit that the delay argument of
     * showProgressDialog passes on to CommonUtils.postDelayed.
     */
    public static final long DELAY = 3_000L;

    /**
     * The view is inflated with attachToRoot false and returned for the fragment framework to
     * attach. Binding happens only while mUnbinder is null; onDestroyView nulls it, so each new
     * view after a destroy is bound again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        if (null == mUnbinder) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initWork runs after super, so the activity already exists when initDatas and then
        // initEvents run.
        initWork();
    }


    private void initWork() {
        initDatas();
        initEvents();
    }


    /**
     * Non-null from the first onCreateView until onDestroyView unbinds it.
     */
    private Unbinder mUnbinder;

    /**
     * Searches the activity's whole view hierarchy, not just this fragment's view. It returns null
     * while the fragment is detached or the activity is destroyed, and the result is cast
     * unchecked to T.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return null == getActivity() || getActivity().isDestroyed() ? null : getActivity().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before super.onDestroyView. The dialog is dismissed and its helper
        // dropped so that a later show builds a fresh one.
        if (null != mUnbinder) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        dissProgressDialog();
        mProgressDialogUtil = null;
        super.onDestroyView();
    }

    public Application getApp() {
        // Valid only while attached; getActivity() is not checked for null here.
        return getActivity().getApplication();
    }

    /**
     * 获取textview 的trim  文字
     *
     * @return trimmed text of the textView
     */
    @Override
    public String getText(TextView textView) {
        // A null view fails fast with NullPointerException. The text is trimmed at both ends, so "
        // ab " gives "ab".
        Objects.requireNonNull(textView, "textView is null");
        return textView.getText().toString().trim();
    }

    @Override
    public void setText(TextView tv, CharSequence source, float proportion, int color, String... regulars) {
        // source may be any CharSequence; it is searched as plain text. Each matched part is scaled by
        // proportion and recoloured. For example, in "Total 12 items" with regular "12", the span
        // covers [6, 8).
        SpannableString spannableString = new SpannableString(source);
        // With null or empty regulars the text is set with no styling.
        if (regulars != null && regulars.length > 0) {
            for (String regular : regulars) {
                // Only the first occurrence of each regular gets spans. Every search runs on the
                // original source, so overlapping regulars each get their own spans.
                int indexOf = source.toString().indexOf(regular);
                if (indexOf < 0) {
                    continue;
                }
                int endOf = indexOf + regular.length();
                spannableString.setSpan(new RelativeSizeSpan(proportion), indexOf, endOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(color), indexOf, endOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(spannableString);
    }

    @Override
    public void setText(TextView tv, CharSequence source) {
        Objects.requireNonNull(tv, "textView is null");
        // Both null and "" become empty text, so the view never receives null.
        if (TextUtils.isEmpty(source)) {
            tv.setText("");
        } else {
            tv.setText(source);
        }
    }


    @Override
    public void setText(TextView tv, int resid) {
        Objects.requireNonNull(tv, "textView is null");
        // Zero is taken to mean no resource and clears the text instead of looking up id 0.
        if (0 == resid) {
            tv.setText("");
        } else {
            tv.setText(resid);
        }
    }

    @Override
    public void appendText(TextView tv, CharSequence source) {
        Objects.requireNonNull(tv, "textView is null");
        // Null or empty input appends nothing visible.
        if (TextUtils.isEmpty(source)) {
            tv.append("");
        } else {
            tv.append(source);
        }
    }

    /**
     * 清空EditText,TextView的值
     *
     * @param textView TextView's object
     */
    @Override
    public void clearText(TextView textView) {
        // Goes through setText(TextView, CharSequence), so a null view throws there.
        setText(textView, "");
    }


    /**
     * 短暂吐司
     *
     * @param text
     */
    @Override
    public void showToastShort(CharSequence text) {
        // A null text or a detached fragment shows nothing, silently.
        if (null != text && null != getActivity()) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 长时间吐司
     *
     * @param text
     */
    @Override
    public void showToastLong(CharSequence text) {
        if (null != text && null != getActivity()) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 短暂吐司
     *
     * @param text
     */
    @Override
    public void showToastShort(int text) {
        // Zero is skipped as no string resource.
        if (0 != text && null != getActivity()) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 长时间吐司
     *
     * @param text
     */
    @Override
    public void showToastLong(int text) {
        if (0 != text && null != getActivity()) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 设置字体颜色
     *
     * @param view
     * @param id   color val
     */
    @Override
    public void setTextColor(TextView view, @ColorRes int id) {
        if (null != view) {
            // Resolved through the fragment's resources, so the fragment must be attached.
            view.setTextColor(getResources().getColor(id));
        }
    }


    // 设置EditText光标 到最后
    @Override
    public void setSelection(EditText editText) {
        if (null != editText) {
            // Focus is requested first so that the moved cursor is visible.
            editText.requestFocus();
            // The cursor goes to the end of the full text, including any surrounding spaces.
            editText.setSelection(editText.getText().length());
        }
    }


    /**
     * 设置View enable
     *
     * @param view
     * @param enabled
     */
    @Override
    public void setEnabled(View view, boolean enabled) {
        if (null != view) {
            view.setEnabled(enabled);
        }
    }

    /**
     * 设置View是否可见
     *
     * @param view
     * @param visible
     */
    @Override
    public void setVisible(View view, boolean visible) {
        if (null != view) {
            // GONE removes the view from layout, while setInVisible's INVISIBLE keeps its space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置View是否可见
     *
     * @param view
     * @param visible
     */
    @Override
    public void setInVisible(View view, boolean visible) {
        if (null != view) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 移除图标
     *
     * @param view
     */
    @Override
    public void clearCompoundDrawables(TextView view) {
        if (null != view) {
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 上下左右图标
     *
     * @param textView
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    public void setCompoundDrawables(final TextView textView, final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        // Every non-null drawable gets bounds at its minimum size, since setCompoundDrawables uses
        // the bounds as given; one with a 24 by 24 minimum gets (0, 0, 24, 24).
        if (null != textView) {
            if (null != left) {
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            }

            if (null != top) {
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            }

            if (null != right) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }

            if (null != bottom) {
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
            }

            textView.setCompoundDrawables(left, top, right, bottom);
        }

    }

    @Override
    public void setCompoundDrawables(TextView view, Drawable right) {
        // Only the right slot is filled; the other three slots are cleared.
        setCompoundDrawables(view, null, null, right, null);
    }

    /**
     * set iamge by view
     *
     * @param iv
     * @param bitmap
     */
    @Override
    public void setImageViewBitmap(final ImageView iv, final Bitmap bitmap) {
        // A null bitmap is ignored, so the previous image stays.
        if (null != iv && null != bitmap) {
            iv.setImageBitmap(bitmap);
        }
    }

    /**
     * set image by id
     *
     * @param iv
     * @param id
     */
    @Override
    public void setImageViewResource(final ImageView iv, @DrawableRes final int id) {
        if (null != iv && 0 != id) {
            iv.setImageResource(id);
        }
    }

    /**
     * 在主线程执行 Activity 中的run方法
     */
    public void runOnUiThread(Runnable action) {
        // The action is dropped when detached or destroyed. Activity.runOnUiThread runs it at once
        // if already on the UI thread.
        if (null != getActivity() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(action);
        }
    }

    /**
     * Built lazily for the activity attached at the first show; null again after onDestroyView.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    /**
     * show the progressDialog
     *
     * @param id
     */
    @Override
    public void showProgressDialog(@StringRes int id) {
        if (null == mProgressDialogUtil) {
            mProgressDialogUtil = new ProgressDialogUtil(this.getActivity());
        }
        mProgressDialogUtil.show(id);
    }

    /**
     * show the progressDialog
     * the progressDialog will diss auto when it shows for {delay}
     *
     * @param id
     * @param delay
     */
    @Override
    public void showProgressDialog(@StringRes int id, final long delay) {
        if (null == mProgressDialogUtil) {
            mProgressDialogUtil = new ProgressDialogUtil(this.getActivity());
        }
        mProgressDialogUtil.show(id);
        // The delayed dismiss goes through the main-thread handler and is never removed. When it
        // runs it dismisses whatever helper the field holds then, even one shown again in the
        // meantime.
        CommonUtils.postDelayed(() -> {
            dissProgressDialog();
        }, delay);
    }


    /**
     * show the progressDialog
     *
     * @param resId
     * @param id
     */
    @Override
    public void showProgressDialog(@DrawableRes int resId, @StringRes int id) {
        // Icon mode always sets the text in BaseProgressDialog, so id must name a real string
        // here.
        if (null == mProgressDialogUtil) {
            mProgressDialogUtil = new ProgressDialogUtil(this.getActivity());
        }
        mProgressDialogUtil.show(resId, id);
    }

    /**
     * show the progressDialog
     * the progressDialog will diss auto when it shows for {delay}
     *
     * @param resId
     * @param id
     * @param delay
     */
    @Override
    public void showProgressDialog(@DrawableRes int resId, @StringRes int id, final long delay) {
        if (null == mProgressDialogUtil) {
            mProgressDialogUtil = new ProgressDialogUtil(this.getActivity());
        }
        mProgressDialogUtil.show(resId, id);
        CommonUtils.postDelayed(() -> {
            dissProgressDialog();
        }, delay);
    }


    /**
     * disss ProgressDialog
     */
    @Override
    public void dissProgressDialog() {
        // Does nothing before the first show or after onDestroyView.
        if (null != mProgressDialogUtil) {
            mProgressDialogUtil.dismiss();
        }
    }

    /**
     * 进入其他activity
     *
     * @param target
     */
    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> target) {
        if (null != getActivity() && !getActivity().isDestroyed() && null != target && null != getContext()) {
            // The intent is built with the application context but started from the activity; no
            // extras are added.
            getActivity().startActivity(new Intent(getContext().getApplicationContext(), target));
        }
    }

    /**
     * 进入其他activity
     *
     * @param target
     */
    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> target, Bundle bundle) {
        if (null != getActivity() && !getActivity().isDestroyed() && null != target && null != getContext()) {
            // This overload copies the bundle's extras and starts through the fragment's own
            // startActivity.
            Intent intent = new Intent(getContext(), target);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * 进入其他activity  并销毁activity
     *
     * @param target
     */
    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> target) {
        if (null != getActivity() && !getActivity().isDestroyed() && null != target && null != getContext()) {
            getActivity().startActivity(new Intent(getContext().getApplicationContext(), target));
            // The start comes first, then the host activity finishes, which also ends this
            // fragment.
            getActivity().finish();
        }
    }

    /**
     * 进入其他activity  并销毁activity
     *
     * @param target
     */
    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> target, Bundle bundle) {
        if (null != getActivity() && !getActivity().isDestroyed() && null != target && null != getContext()) {
            Intent intent = new Intent(getContext(), target);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * An empty hook by default; it runs right after initDatas.
     */
    protected void initEvents() {

    }

    /**
     * 返回布局res id
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutResID();


    /**
     * 初始化数据
     */
    protected abstract void initDatas();
}
