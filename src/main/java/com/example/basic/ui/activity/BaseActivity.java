/*
 * Base activity for the app's screens. onCreate sets an immersive status bar, registers the
 * instance in a static list, inflates the subclass layout, binds ButterKnife views and then calls
 * initDatas. onDestroy undoes the registration and binding and dismisses any progress dialog. The
 * class also implements BaseInter helpers for null-tolerant text, visibility, drawables, images,
 * toasts, progress dialogs and navigation. The static list is shared by all instances and lets
 * finishActivity close another open screen by class.
 */
package com.example.basic.ui.activity;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basic.BaseInter;
import com.example.basic.utils.CommonUtils;
import com.example.basic.utils.ProgressDialogUtil;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.example.basic.utils.statuesbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseActivity extends CustomAdaptActivity implements BaseInter {
    public static final long DELAY = 1500L;
    /**
     * Shared by all subclasses. Each instance adds itself in initWork and removes itself in
     * onDestroy, so the list holds live activities in creation order.
     */
    public static List<Activity> listActivitys = new ArrayList<>(10);

    private ProgressDialogUtil mProgressDialogUtil;
    private Unbinder unbinder;
    /**
     * Set in initWork and nulled in onDestroy, so getActivity returns null after destruction. The
     * toast and dialog helpers pass that value on as their context.
     */
    private Activity activity;

    protected abstract int getLayoutResID();

    /**
     * Called last during onCreate, after the layout is set and ButterKnife fields are bound.
     */
    protected abstract void initDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        initWork();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, undoing the steps of initWork.
        listActivitys.remove(this);
        activity = null;
        unbindButterKnife();
        dissProgressDialog();
        super.onDestroy();
    }

    private void initWork() {
        listActivitys.add(this);
        // setContentView must come before bindButterKnife, which looks up views in the inflated
        // layout, and before initDatas, which may use the bound fields.
        setContentView(getLayoutResID());
        activity = this;
        bindButterKnife();
        initDatas();
    }

    protected void finishActivity(Class clazz) {
        // The exact runtime class is compared, so a subclass of clazz does not match. Only the
        // first match in creation order is finished.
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
        // The guard means repeated calls bind only once, until unbindButterKnife resets the field.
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
        // The result is trimmed, so "  ab " returns "ab". A null textView throws
        // NullPointerException with this message.
        return textView.getText().toString().trim();
    }

    @Override
    public void setText(TextView tv, CharSequence text, float proportion, int color, final String... regulars) {
        // text may be any CharSequence and is searched as plain text. Only the first
        // occurrence of each fragment is scaled and colored.
        final SpannableString stringBuilder = new SpannableString(text);
        if (regulars != null && regulars.length > 0) {
            for (String item : regulars) {
                int start = text.toString().indexOf(item);
                // skip fragments that do not occur in the text
                if (start < 0) {
                    continue;
                }
                // Example: for text "Total 42 items" and fragment "42", start is 6 and end is 8,
                // so only "42" is scaled by proportion and colored.
                int end = start + item.length();
                stringBuilder.setSpan(new RelativeSizeSpan(proportion), //控制字体大小
                        start, //开始位置
                        end,   //结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                stringBuilder.setSpan(new ForegroundColorSpan(color),
                        start, //开始位置
                        end,   //结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // With null or empty regulars, the text is shown unstyled.
        tv.setText(stringBuilder);
    }

    @Override
    public void setText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        // Null and empty text both clear the view.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void setText(TextView textView, int text) {
        Objects.requireNonNull(textView, "textView is null");
        // 0 is treated as no resource and clears the view instead of being passed to the
        // resource-id overload.
        if (text == 0) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void appendText(TextView textView, CharSequence text) {
        Objects.requireNonNull(textView, "textView is null");
        // Every call ends with a newline. Appending "a", then "", then "b" shows a, a blank line,
        // then b.
        if (TextUtils.isEmpty(text)) {
            textView.append("\n");
        } else {
            textView.append(text + "\n");
        }
    }

    @Override
    public void clearText(TextView textView) {
        // Goes through the CharSequence overload, so a null textView throws.
        setText(textView, "");
    }

    @Override
    public void showToastShort(CharSequence text) {
        // Short text toasts go through ToastUtil, while the other three overloads use Toast
        // directly. Null text or resource id 0 shows nothing.
        if (text != null) {
            ToastUtil.show(getActivity(), text.toString());
        }
    }

    @Override
    public void showToastLong(CharSequence text) {
        if (text != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToastShort(int text) {
        if (text != 0) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastLong(int text) {
        if (text != 0) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setTextColor(TextView view, int id) {
        if (view != null) {
            view.setTextColor(getResources().getColor(id));
        }
    }

    @Override
    public void setSelection(EditText view) {
        if (view != null) {
            view.requestFocus();
            // Takes focus first, then places the cursor after the last character of the current
            // text.
            view.setSelection(view.getText().length());
        }
    }

    @Override
    public void setEnabled(View view, boolean enabled) {
        if (view != null) view.setEnabled(enabled);
    }


    @Override
    public void setVisible(View view, boolean bool) {
        if (view != null) {
            // GONE removes the view from layout, whereas setInVisible uses INVISIBLE and keeps its
            // space.
            view.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setInVisible(View view, boolean bool) {
        if (view != null) {
            view.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void clearCompoundDrawables(TextView view) {
        if (view != null) view.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (view != null) {
            // setCompoundDrawables uses each drawable's existing bounds, so each non-null drawable
            // is first sized to its minimum width and height.
            if (left != null)
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());

            if (top != null)
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

            if (right != null)
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

            if (bottom != null)
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());

            view.setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawables(TextView view, Drawable right) {
        // Only the right side gets a drawable; the other three sides are cleared.
        setCompoundDrawables(view, null, null, right, null);
    }

    @Override
    public void setImageViewBitmap(ImageView iv, Bitmap bitmap) {
        // A null bitmap or resource 0 leaves the current image unchanged.
        if (iv != null && bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageViewResource(ImageView iv, int resource) {
        if (iv != null && resource != 0) {
            iv.setImageResource(resource);
        }
    }

    @Override
    public void showProgressDialog(int id) {
        // The dialog helper is created on first use and reused by all four showProgressDialog
        // overloads.
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(id);
    }

    @Override
    public void showProgressDialog(int id, long delayMillis) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(id);
        // After delayMillis, dissProgressDialog dismisses whatever this helper is showing at that
        // moment.
        CommonUtils.postDelayed(()->{dissProgressDialog();},delayMillis);
    }

    @Override
    public void showProgressDialog(int resId, int id) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(resId,id);
    }

    @Override
    public void showProgressDialog(int resId, int id, long delayMillis) {
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(getActivity());
        }
        mProgressDialogUtil.show(resId,id);
        CommonUtils.postDelayed(()->{dissProgressDialog();},delayMillis);
    }

    @Override
    public void dissProgressDialog() {
        // Does nothing if no dialog was ever shown.
        if (mProgressDialogUtil != null) mProgressDialogUtil.dismiss();
    }

    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> clazz) {
        startActivity(new Intent(getApplicationContext(), clazz));
    }

    @Override
    public void toTargetActivity(Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> clazz) {
        toTargetActivity(clazz);
        // finish comes after startActivity, so the new screen is launched before this one closes.
        finish();
    }

    @Override
    public void toTargetActivityFinish(Class<? extends AppCompatActivity> clazz, Bundle bundle) {
        toTargetActivity(clazz, bundle);
        finish();
    }
}
