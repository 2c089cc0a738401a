/*
 * Builds a styled SpannableStringBuilder one segment at a time. setText or setImg appends a
 * segment and records its start and end offsets in infoList, and each style setter queues a span
 * on the segment appended most recently. Spans are attached only when build runs, so build must
 * come after all segments and styles. build returns the held builder itself, so appending after
 * build changes a result already handed out. A style setter called before any setText or setImg
 * fails in getLastInfo because the list is still empty.
 */
package com.example.basic.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SpannableStringUtil {

    /**
     * Holds the text of all segments; every StringInfo offset indexes into it.
     */
    private SpannableStringBuilder builder;
    /**
     * Has one entry per appended segment, in append order; the last entry is the one the style
     * setters modify.
     */
    private List<StringInfo> infoList;

    public static SpannableStringUtil create() {
        return new SpannableStringUtil();
    }

    public interface OnClickListener{
        void onClick(String text);
    }

    public SpannableStringUtil(){
        builder = new SpannableStringBuilder();
        infoList = new ArrayList<>();
    }

    public SpannableStringUtil setText(String text) {
        builder.append(text);
        infoList.add(new StringInfo());
        StringInfo info = getLastInfo();
        // The start is derived after appending: "ab" then "cde" gives start 2 and end 5. Empty
        // text gives a zero-length range.
        info.startIndex = builder.length() - text.length();
        info.endIndex = builder.length();
        return this;
    }

    public SpannableStringUtil setTextColor(int color){
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        getLastInfo().styleList.add(colorSpan);
        return this;
    }

    public SpannableStringUtil setTextColor(Context context, int colorId){
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));
        getLastInfo().styleList.add(colorSpan);
        return this;
    }

    public SpannableStringUtil setBgColor(int color){
        BackgroundColorSpan colorSpan = new BackgroundColorSpan(color);
        getLastInfo().styleList.add(colorSpan);
        return this;
    }

    public SpannableStringUtil setBgColor(Context context, int colorId){
        BackgroundColorSpan colorSpan = new BackgroundColorSpan(ContextCompat.getColor(context, colorId));
        getLastInfo().styleList.add(colorSpan);
        return this;
    }

    public SpannableStringUtil setRelativeSize(float size){
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(size);
        getLastInfo().styleList.add(relativeSizeSpan);
        return this;
    }

    public SpannableStringUtil setImg(Drawable drawable){
        ImageSpan imgSpan = new ImageSpan(drawable);
        // One placeholder character is appended so the ImageSpan has a single character to cover;
        // the drawable is drawn in its place.
        builder.append("0");
        infoList.add(new StringInfo());
        StringInfo info = getLastInfo();
        info.startIndex = builder.length()-1;
        info.endIndex = builder.length();
        info.styleList.add(imgSpan);
        return this;
    }

    public SpannableStringUtil setClick(TextView textView, OnClickListener listener){
        //要让点击事件有效，需设置MovementMethod
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#36969696"));
        // The segment is captured now, so the listener reports the segment that was last when
        // setClick ran, even if more segments are appended afterwards.
        final StringInfo info = getLastInfo();
        ClickableSpan clickableSpan = new ClickableSpan() {
            // The empty override skips the default link colour and underline, so the segment keeps
            // only the styles queued for it.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {}

            @Override
            public void onClick(@NonNull View widget) {
                // The text is read from the builder at click time using the recorded range; for an
                // image segment this is the placeholder character.
                listener.onClick(builder.subSequence(info.startIndex, info.endIndex).toString());
            }
        };
        info.styleList.add(clickableSpan);
        return this;
    }

    public SpannableStringUtil setStyle(boolean isBlod, boolean isItalic){
        final StringInfo info = getLastInfo();
        // When both flags are false, no span is added.
        if(isBlod && isItalic){
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
            info.styleList.add(styleSpan);
        }else if(isBlod){
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            info.styleList.add(styleSpan);
        }else if(isItalic){
            StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
            info.styleList.add(styleSpan);
        }
        return this;
    }

    public SpannableStringBuilder build(){
        for(int i=0;i<infoList.size();i++){
            StringInfo info = infoList.get(i);
            for(int j=0;j<info.styleList.size();j++){
                CharacterStyle characterStyle = info.styleList.get(j);
                // Null entries are skipped. Each span covers its segment's recorded range; with
                // INCLUSIVE_EXCLUSIVE, text inserted later at the segment's start takes the style,
                // but text inserted at its end does not.
                if(characterStyle != null)
                    builder.setSpan(characterStyle, info.startIndex, info.endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Throws IndexOutOfBoundsException when no segment has been appended yet.
     */
    private StringInfo getLastInfo(){
        return infoList.get(infoList.size()-1);
    }

    private class StringInfo{
        int startIndex, endIndex;
        List<CharacterStyle> styleList;

        public StringInfo(){
            styleList = new ArrayList<>();
        }
    }

}
