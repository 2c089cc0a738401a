/*
 * Shows a dialog in the CustomDialogStyle theme whose only view is an ImageView playing an
 * animated GIF through Glide.
 */
package com.syrenor.mactivepro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syrenor.mactivepro.R;

public class AIDrawLoadingDialog extends Dialog {

    public AIDrawLoadingDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_draw_loading);
        // The GIF must be loaded after setContentView, because iv_img only exists once the layout
        // is inflated.
        ImageView imageView = findViewById(R.id.iv_img);
        // 使用Glide加载Gif图
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.ic_ai_draw_loading)
                .into(imageView);
    }
}
