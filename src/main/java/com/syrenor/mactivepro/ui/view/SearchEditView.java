/*
 * A search box made of an inflated EditText and an overlay view that stays shown until the user
 * taps or types. Every text change reports the current text to the search listener, so it works as
 * live search. A keyboard search, done or enter action hides the keyboard, clears focus and
 * reports to both listeners. clearSearch restores the initial state, and setDisable turns the
 * field into a plain click target.
 */
package com.syrenor.mactivepro.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.util.KeyboardHideUtil;

public class SearchEditView extends FrameLayout {

    private EditText et_search;
    private View ll_search;
    private Context context;

    private OnSearchClickListener listener;
    private OnEditorActionListener onEditorActionListener;

    public void setOnSearchListener(OnSearchClickListener l) {
        listener = l;
    }

    public void setOnEditorActionListener(OnEditorActionListener l) {
        onEditorActionListener = l;
    }

    public SearchEditView(Context context) {
        super(context);
        init(context);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every dispatched event, so a scrolling parent can never take over a gesture
        // that started inside this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot true, the layout's children are added to this FrameLayout, so v is
        // this view and the lookups search its subtree.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_search_edit, this, true);
        et_search = v.findViewById(R.id.et_search);
        ll_search = v.findViewById(R.id.ll_search);
        // setDisable replaces this listener, so in disabled mode tapping no longer hides the
        // overlay.
        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search.setVisibility(GONE);
                et_search.setCursorVisible(true);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting back to empty reports an empty key but leaves the overlay hidden; only
                // clearSearch shows it again. setText and clearSearch also pass through here when
                // they change the text.
                if (s.length() > 0) {
                    ll_search.setVisibility(GONE);
                    String key = et_search.getText().toString();
                    if (null != listener) listener.onSearchClick(et_search, key);
                } else {
                    if (null != listener) listener.onSearchClick(et_search, "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter from a hardware key counts only on key down, so one press reports once;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    KeyboardHideUtil.hideKeyboard(v.getContext(), v.getWindowToken());
                    et_search.clearFocus();
                    String key = et_search.getText().toString();
                    if (null != listener) {
                        // The search listener already received this key from onTextChanged, so it
                        // may hear the same text twice.
                        listener.onSearchClick(v, key);
                    }
                    if (null != onEditorActionListener) {
                        onEditorActionListener.onSearchClick(v, key);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * If the text was not empty, setText("") also fires onTextChanged, so the listener receives
     * the empty key twice.
     */
    public void clearSearch() {
        et_search.setText("");
        et_search.clearFocus();
        et_search.setCursorVisible(false);
        ll_search.setVisibility(VISIBLE);
        if (null != listener) listener.onSearchClick(et_search, "");
    }

    public void setInputType(int type) {
        et_search.setInputType(type);
    }

    public void setText(String s) {
        et_search.setText(s);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hiding the keyboard on detach keeps it from staying open after the screen holding this
        // view goes away.
        KeyboardHideUtil.hideKeyboard(context, et_search);
        super.onDetachedFromWindow();
    }

    public void setDisable(OnClickListener onClickListener) {
        // Without focus the keyboard never opens, and the click listener replaces the one set in
        // init.
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setCursorVisible(false);
        et_search.setOnClickListener(onClickListener);
    }

    public void setCursorVisible(boolean visible) {
        et_search.setCursorVisible(visible);
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view, String key);
    }


    /**
     * It has the same signature as OnSearchClickListener, but fires only on the keyboard action,
     * not on each text change.
     */
    public interface OnEditorActionListener {
        void onSearchClick(View view, String key);
    }

}
