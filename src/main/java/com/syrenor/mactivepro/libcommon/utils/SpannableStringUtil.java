/*
 * Builds styled text step by step: each setText or setImg call appends a segment to one shared
 * SpannableStringBuilder and records the segment's range in a StringInfo. The style calls that
 * follow attach spans to the most recent segment. Spans are only collected until build(), which
 * sets every recorded span over its segment's range and returns that same builder. A style call
 * made before any segment exists fails, because getLastInfo reads the last entry of the list.
 */
package com.syrenor.mactivepro.libcommon.utils;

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

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SpannableStringUtil {

    private SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * One StringInfo per appended segment, in append order; the last entry is the target of every
     * style call.
     */
    private List infoList = new ArrayList();

    public static SpannableStringUtil create(){
        return new SpannableStringUtil();
    }

    /**
     * set text，后续样式作用于这段文本
     */
    public SpannableStringUtil setText(String string){
        builder.append(string);
        infoList.add(new StringInfo());
        StringInfo lastInfo = getLastInfo();
        // The start is derived after appending: with "ab" already built, setText("cde") gives
        // length 5, start 5 - 3 = 2 and end 5, so segments never overlap.
        lastInfo.startIndex = builder.length() - string.length();
        lastInfo.endIndex = builder.length();
        return this;
    }

    /**
     * 设置字体颜色
     * @param color 整型有效
     */
    public SpannableStringUtil setTextColor(@ColorInt int color){
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        getLastInfo().styleList.add(span);
        return this;
    }

    /**
     * 设置字体颜色
     * @param color color xml
     */
    public SpannableStringUtil setTextColor(Context context,@ColorRes int color){
        // The resource is resolved to a color value now, with the given context, not at build
        // time.
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context,color));
        getLastInfo().styleList.add(span);
        return this;
    }

    /**
     * 设置背景颜色
     * @param color 整型颜色值
     */
    public SpannableStringUtil setBgColor(@ColorInt int color){
        BackgroundColorSpan span = new BackgroundColorSpan(color);
        getLastInfo().styleList.add(span);
        return this;
    }

    /**
     * 设置背景颜色
     * @param color color xml
     */
    public SpannableStringUtil setBgColor(Context context,@ColorRes int color){
        BackgroundColorSpan span = new BackgroundColorSpan(ContextCompat.getColor(context,color));
        getLastInfo().styleList.add(span);
        return this;
    }

    /**
     * @param proportion 相对文字尺寸的比例
     */
    public SpannableStringUtil setRelativeSize(float proportion){
        RelativeSizeSpan span = new RelativeSizeSpan(proportion);
        getLastInfo().styleList.add(span);
        return this;
    }

    public SpannableStringUtil setImg(Drawable drawable){
        ImageSpan span = new ImageSpan(drawable);
        // 占位字符，由图片替换显示
        builder.append("0");
        infoList.add(new StringInfo());
        StringInfo lastInfo = getLastInfo();
        // The placeholder is one character, so the range covers only it: at length 5 before
        // appending, start is 5 and end is 6.
        lastInfo.startIndex = builder.length() -1;
        lastInfo.endIndex = builder.length();
        lastInfo.styleList.add(span);
        return this;
    }

    /**
     * 设置文本点击，callback回调会返回STR文本
     */
    public SpannableStringUtil setClick(TextView tv,OnClickListener onClickListener){
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it
        // onClick is not called.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.parseColor("#00000000"));//透明可去除点击高亮阴影
        final StringInfo lastInfo = getLastInfo();
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The text is read from the builder at click time through the stored range, so it
                // is the segment this call was attached to.
                onClickListener.onClick(builder.subSequence(lastInfo.startIndex,lastInfo.endIndex).toString());
            }

            // Left empty so the default ClickableSpan look, link color and underline, is not
            // applied to the segment.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };
        lastInfo.styleList.add(span);
        return this;
    }

    public SpannableStringUtil setStyle(boolean isBold , boolean isSkew){
        final StringInfo lastInfo = getLastInfo();
        // Bold and italic together map to BOLD_ITALIC; with both flags false no span is added.
        if (isBold && isSkew){
            StyleSpan span = new StyleSpan(Typeface.BOLD_ITALIC);
            lastInfo.styleList.add(span);
        } else if (isBold) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            lastInfo.styleList.add(span);
        } else if (isSkew){
            // Typeface.NORMAL is 0, so this flag is plain ITALIC.
            StyleSpan span = new StyleSpan(Typeface.ITALIC | Typeface.NORMAL);
            lastInfo.styleList.add(span);
        }
        return this;
    }

    public SpannableStringBuilder build(){
        for (int i = 0;i < infoList.size();i++){
            StringInfo  stringInfo = (StringInfo) infoList.get(i);
            for (int j = 0;j < stringInfo.styleList.size();j++){
                CharacterStyle cSpanStyle = (CharacterStyle) stringInfo.styleList.get(j);
                if (cSpanStyle != null){
                    // INCLUSIVE_EXCLUSIVE means text later inserted at the segment start takes the
                    // style, while text inserted at its end does not.
                    builder.setSpan(cSpanStyle,stringInfo.startIndex,stringInfo.endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    private StringInfo getLastInfo(){
        return (StringInfo) infoList.get(infoList.size() - 1);
    }

    private class StringInfo{
        int startIndex;
        int endIndex;
        List styleList = new ArrayList();
    }

    public interface OnClickListener{
        void onClick(String str);
    }
}
