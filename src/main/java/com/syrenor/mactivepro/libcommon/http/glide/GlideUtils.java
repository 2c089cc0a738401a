/*
 * Wraps Glide image requests in static overloads that fill in defaults and choose one of several
 * request-option builders. The builders cover plain loads with placeholder, error and cache
 * settings, fixed-size center crops, rounded corners through RoundTransformation, circles through
 * CircleCrop, and local files checked on disk first. Short overloads forward to longer ones, and
 * each path ends in one Glide.with(context).load(...).apply(...).into(imageView) chain. The
 * private builders return a new RequestOptions on every call, so no options are shared between
 * requests.
 */
package com.syrenor.mactivepro.libcommon.http.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.io.File;

public class GlideUtils {
    private static final String TAG = GlideUtils.class.getSimpleName();
    /**
     * The default head image serves as both placeholder and error; the further overloads then add
     * no memory-cache skipping and DiskCacheStrategy.ALL before the eight-argument form builds the
     * request.
     */
    public static void show(Context context, String uri, ImageView imageView){
        show(context,uri,imageView, R.mipmap.ic_default_head,R.mipmap.ic_default_head);
    }
    /**
     * Same defaults as the three-argument show, forwarded to the same overload.
     */
    public static void image(Context context, String uri, ImageView imageView){
        show(context,uri,imageView, R.mipmap.ic_default_head,R.mipmap.ic_default_head);
    }

    public static void show(Context context, String uri, ImageView imageView, int placeHolderD, int errorD){
        show(context,uri,imageView,placeHolderD,errorD,1.0f);
    }

    public static void show(Context context, String uri, ImageView imageView, int placeHolderD, int errorD,float thumbnail){
        show(context, uri, imageView, placeHolderD, errorD, thumbnail, false);
    }

    public static void show(Context context, String uri, ImageView imageView, int placeHolderD, int errorD, float thumbnail, boolean isSkipMemory){
        show(context, uri, imageView, placeHolderD, errorD, thumbnail, isSkipMemory, DiskCacheStrategy.ALL);
    }

    public static void loadCircularImg(Context context,String uri, ImageView imageView){
        // Two option sets are applied in turn: the first sets the circle crop, and the second adds
        // placeholder, error and caching on top of it.
        Glide.with(context).load(uri)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(new RequestOptions().
                        dontAnimate().
                        placeholder(R.mipmap.ic_default_head).
                        error(R.mipmap.ic_default_head).
                        skipMemoryCache(false).
                        diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
    public static void show(Context context, String uri, ImageView imageView, int placeHolderD, int errorD,float thumbnail, boolean isSkipMemory, DiskCacheStrategy cache){
        // dontAnimate makes the loaded image replace the placeholder without a transition; memory
        // skipping and the disk strategy come straight from the caller.
        Glide.with(context).load(uri).
                apply(new RequestOptions().
                        dontAnimate().
                        placeholder(placeHolderD).
                        error(errorD).
                        skipMemoryCache(isSkipMemory).diskCacheStrategy(cache))
                .into(imageView);
    }

    /**
     * 加载裁剪后的图片
     */
    public static void showCutedImage(Context context, String url, ImageView imageView, int cutWidth, int cutHeight) {
        // Overloads without resource ids forward -1 as both the placeholder and the error
        // resource.
        showCutedImage(context, url, imageView, cutWidth, cutHeight, -1, -1);
    }
    public static void showCutedImage(Context context, int url, ImageView imageView, int cutWidth, int cutHeight) {
        showCutedImage(context, url, imageView, cutWidth, cutHeight, -1, -1);
    }

    /**
     * 加载裁剪后的图片
     */
    public static void showCutedImage(Context context, String url, ImageView imageView, int cutWidth, int cutHeight, int plachodRes, int errorRes) {
        Glide.with(context).load(url).
                apply(getOptions(context, cutWidth, cutHeight, plachodRes, errorRes)).into(imageView);
    }

    /**
     * The int is loaded as an Android resource id, with the same crop options as the String form.
     */
    public static void showCutedImage(Context context, int url, ImageView imageView, int cutWidth, int cutHeight, int plachodRes, int errorRes) {
        Glide.with(context).load(url).
                apply(getOptions(context, cutWidth, cutHeight, plachodRes, errorRes)).into(imageView);
    }

    /**
     * 加载裁剪并添加圆角后的图片
     */
    public static  void showRoundImage(Context context, String uri, ImageView imageView, float radius, int placeHolder, int width, int height) {
        // The radius is in pixels; passing RoundTransformation.CIRCLE gives a circular image
        // instead of rounded corners.
        Glide.with(context).load(uri).apply(getOptionsRadius(context, placeHolder, radius, width, height)).into(imageView);
    }

    public static  void showRoundImageGif(Context context, String uri, ImageView imageView, float radius, int placeHolder, int width, int height) {
        Glide.with(context).load(uri).apply(getOptionsRadiusGif(context, placeHolder, radius, width, height)).into(imageView);
    }

    public static  void showRoundImageDrawable(Context context, int uri, ImageView imageView, float radius, int width, int height) {
        // Resource loads here get only a size and rounding; placeholder, error and cache settings
        // keep Glide's defaults.
        Glide.with(context).load(uri).apply(getOptionsRadiusDrawable(context,  radius, width, height)).into(imageView);
    }


    /**
     * dontTransform comes first because it clears any transformation set before it. Glide keeps
     * one transformation per resource type, so the RoundTransformation set last replaces the crop
     * that centerCrop set.
     */
    private static RequestOptions getOptionsRadius(Context context, int placeHolder, float radius, int width, int height) {
        return new RequestOptions().
                centerCrop().
                dontTransform().
                placeholder(placeHolder).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                transform(new RoundTransformation(context, radius));
    }

    /**
     * override fixes the decode size at width by height, and DiskCacheStrategy.RESOURCE writes
     * only the transformed output to disk, so that entry's key includes RoundTransformation's
     * radius.
     */
    private static RequestOptions getOptionsRadiusGif(Context context, int placeHolder, float radius, int width, int height) {
        return new RequestOptions().
                dontTransform().
                placeholder(placeHolder).
                override(width,height).
                centerCrop().
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                transform(new RoundTransformation(context, radius));
    }

    private static RequestOptions getOptionsRadiusDrawable(Context context, float radius, int width, int height) {
        return new RequestOptions().
                override(width,height).
                transform(new RoundTransformation(context, radius));
    }

    /**
     * 加载本地图片
     */
    public static void loadLocal(Context context, String path, ImageView imageView) {
        // A zero corner leaves only the CenterCrop in getLocalOptions.
        loadLocal(context, path, imageView, 0);
    }

    /**
     * 加载本地图片
     */
    public static void loadLocal(Context context, String path, ImageView imageView, float corner) {
        // For a missing path or a directory, a warning is logged and no request starts, so the
        // ImageView keeps whatever it showed before.
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.w(TAG, "loadLocal() ," + path + " 文件不存在！");
            return;
        }
        if (!file.isFile()) {
            LogUtil.w(TAG, "loadLocal() ," + path + " 不是文件！");
            return;
        }
        loadLocal(context, file, imageView, corner);
    }

    public static void loadLocal(Context context, File file, ImageView imageView) {
        loadLocal(context, file, imageView, 0, -1, -1);
    }

    public static void loadLocal(Context context, File file, ImageView imageView, float corner) {
        loadLocal(context, file, imageView, corner, -1, -1);
    }

    public static void loadLocal(Context context, File file, ImageView imageView, float corner, int placeHolderD, int errorD) {
        Glide.with(context).load(file).apply(getLocalOptions(context, placeHolderD, errorD, corner)).into(imageView);
    }


    /**
     * 加载添加圆角后的图片
     */
    public static  void showRoundImage(Context context, String url, ImageView imageView, float num) {
        // Forwards -1 for both the placeholder and the error resource id.
        showRoundImage(context, url, imageView, num, -1, -1);

    }

    /**
     * 加载添加圆角后的图片
     */
    public static  void showRoundImage(Context context, String url, ImageView imageView, float num, int placeHolderD, int errorD) {
        // The float argument selects the four-parameter getOptions, which rounds with
        // RoundTransformation rather than resizing.
        Glide.with(context).load(url).apply(getOptions(context, placeHolderD, errorD, num)).into(imageView);
    }

    /**
     * Decodes to cutWidth by cutHeight and center-crops, so the image fills that box. For example,
     * a 400x200 source with 100x100 is scaled to 200x100 and its middle 100 columns are kept.
     */
    private static RequestOptions getOptions(Context context, int cutWidth, int cutHeight, int plachodRes, int errorRes) {
        return new RequestOptions().
                dontTransform().
                centerCrop().
                placeholder(plachodRes).
                override(cutWidth, cutHeight).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                error(errorRes);
    }

    /**
     * AUTOMATIC lets Glide decide what to write to disk based on where the data came from.
     */
    private static RequestOptions getOptions(Context context, int placeHolderD, int errorD, float corner) {
        return new RequestOptions().
                placeholder(placeHolderD).
                transform(new RoundTransformation(context, corner)).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                error(errorD);
    }

    private static RequestOptions getLocalOptions(Context context, int placeHolderD, int errorD, float corner) {
        RequestOptions options = new RequestOptions().
                placeholder(placeHolderD).
                skipMemoryCache(false).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).
                error(errorD);
        // The corner is truncated to int before the test: 0.9 gives 0 and only CenterCrop, while
        // 8.7 gives CenterCrop followed by RoundedCorners(8), applied in that order.
        return (int) corner > 0
                ? options.transform(new CenterCrop(), new RoundedCorners((int)corner))
                : options.transform(new CenterCrop());
    }

}
