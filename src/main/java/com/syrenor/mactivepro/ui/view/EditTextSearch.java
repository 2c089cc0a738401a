package com.syrenor.mactivepro.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/** the one-line search field of the stock screens: its keyboard key searches */
public class EditTextSearch extends AppCompatEditText {

    public EditTextSearch(Context context) {
        this(context, null);
    }

    public EditTextSearch(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
