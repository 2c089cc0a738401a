/*
 * Glide bitmap transformation that redraws a decoded bitmap with rounded corners of a fixed pixel
 * radius, or as a circle when the radius is CIRCLE. transform draws through roundCrop into a
 * bitmap from the pool. equals, hashCode and updateDiskCacheKey depend only on radius, so cached
 * results are shared per radius.
 */
package com.syrenor.mactivepro.libcommon.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * glide 图片圆角变换
 */
public class RoundTransformation extends BitmapTransformation {
	/**
	 * Sentinel radius, compared exactly in roundCrop to switch to the circular path.
	 */
	public static final float CIRCLE = -10;
	private float radius = 0.0f; // 图片圆角的弧度(单位:像素(px))
	private final String ID = "com.bumptech.glide.transformations.FillSpace";
	private final byte[] ID_ByTES = ID.getBytes(CHARSET);
	private Context mContext;

	public RoundTransformation(Context context, float radius) {
		this.mContext = context;
		this.radius = radius;
	}

	/**
	 * Defaults to a 4-pixel radius.
	 */
	public RoundTransformation(Context context) {
		this(context, 4);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundCrop(pool, toTransform);
	}


	private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;
		int width = source.getWidth();
		int height = source.getHeight();
		// CIRCLE: crop to a square and use half its side as the corner radius, per bitmap
		float cornerRadius = radius;
		if (radius == CIRCLE) {
			if (width > height) {
				width = source.getHeight();
			} else {
				height = source.getWidth();
			}
			// Integer division: a 300x200 source gives a 200-pixel square and a radius of 99.
			cornerRadius = width / 2 - 1;
		}
		// The output is the source size, or the square side in circle mode; a pooled bitmap is
		// reused when one is available.
		Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// A CLAMP shader with no matrix paints source pixels at their own coordinates, so circle
		// mode shows the top-left square of a non-square source.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		// The rectangle starts at (1,1), so the first row and column stay transparent.
		RectF rectF = new RectF(1, 1, width, height);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);


		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof RoundTransformation) {
			RoundTransformation other = (RoundTransformation) o;
			// Equal radius means equal transformation, which matches hashCode and the disk key.
			return radius == other.radius;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Util.hashCode(722809441, Util.hashCode(radius));
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID_ByTES);

		// The radius is written as its float bits, so 4.2 and 4.9 write different key bytes.
		byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
		messageDigest.update(radiusData);
	}
}
