/*
 * Declares the screen helper contract an implementer provides: showing, hiding and enabling views,
 * setting, appending, clearing and reading TextView text and colour, compound drawables, ImageView
 * content, starting another AppCompatActivity with or without a Bundle, toasts, a progress dialog
 * and its dismissal, and EditText selection. The interface holds no logic; the behaviour lives in
 * its implementations.
 */
package com.example.basic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public interface BaseInter {

    void setVisible(View view, boolean rec);

    void setInVisible(View view, boolean rec);

    void setEnabled(View view, boolean rec);

    void setText(TextView textView, CharSequence charSequence);

    void setText(TextView textView, int id);

    void setText(TextView textView, CharSequence charSequence, float style, int color, String... content);

    void appendText(TextView textView, CharSequence charSequence);

    void clearText(TextView textView);

    String getText(TextView textView);

    void setTextColor(TextView textView, int color);

    void setCompoundDrawables(TextView textView, Drawable resLeft, Drawable resTop, Drawable resRight, Drawable resBottom);

    void setCompoundDrawables(TextView textView, Drawable resLeft);

    void clearCompoundDrawables(TextView textView);

    void setImageViewBitmap(ImageView iv, Bitmap bitmap);

    void setImageViewResource(ImageView iv, int resId);

    void toTargetActivity(Class<? extends AppCompatActivity> cls, Bundle bundle);

    void toTargetActivity(Class<? extends AppCompatActivity> cls);

    void toTargetActivityFinish(Class<? extends AppCompatActivity> cls, Bundle bundle);

    void toTargetActivityFinish(Class<? extends AppCompatActivity> cls);

    void showToastShort(CharSequence msg);

    void showToastShort(int resId);

    void showToastLong(CharSequence msg);

    void showToastLong(int resId);

    /**
     * The progress dialog overloads differ only in whether an icon and a delay in milliseconds are
     * given; title and icon are int values.
     */
    void showProgressDialog(int title, int icon);

    void showProgressDialog(int title);

    void showProgressDialog(int title, long delayMillis);

    void showProgressDialog(int title, int icon, long delayMillis);

    /**
     * Pairs with every showProgressDialog overload above.
     */
    void dissProgressDialog();

    void setSelection(EditText editText);
}
