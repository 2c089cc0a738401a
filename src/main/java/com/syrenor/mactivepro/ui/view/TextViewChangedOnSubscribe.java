/*
 * addTextViewWatcher must be called before subscribing, since subscribe attaches a watcher to that
 * text view. Each subscriber gets its own watcher, which is removed again when that subscriber
 * disposes.
 */
package com.syrenor.mactivepro.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** the texts a search field takes, as an observable: each change emits the whole new text */
public class TextViewChangedOnSubscribe implements ObservableOnSubscribe<String> {

    private TextView textView;

    public void addTextViewWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emits after each edit is applied, so the string is the full text, not the
                // changed part.
                emitter.onNext(s.toString());
            }
        };
        textView.addTextChangedListener(watcher);
        emitter.setCancellable(() -> textView.removeTextChangedListener(watcher));
    }
}
