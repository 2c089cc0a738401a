package com.syrenor.mactivepro.widget.dialog;

import android.app.Activity;

import com.syrenor.mactivepro.R;

/**
 * Bottom sheet for a video: record one ({@link #photo()}) or pick one from the album
 * ({@link #amble()}).
 */
public abstract class SelectFilmDialog extends SelectPhotoDialog {

    public SelectFilmDialog(Activity context) {
        super(context, R.layout.dialog_select_film);
    }
}
