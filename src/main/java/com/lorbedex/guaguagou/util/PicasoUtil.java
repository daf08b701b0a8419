/*
 * Loads images into ImageViews, sending some calls to GlideImageLoader and others straight to
 * Picasso with placeholder and error drawables. The static helpers share two default resource ids,
 * and both point at the same placeholder mipmap. RoundTransform is a Picasso transformation that
 * redraws a bitmap with rounded corners of a fixed radius.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.imageLoader.GlideImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class PicasoUtil {
	private static int DEFAULT_PLACEHOLDER = R.mipmap.placeholder;
	private static int DEFAULT_ERR = R.mipmap.placeholder;

	public static void setNoPlaceImage(Context ctx, ImageView imageView, String path) {

		GlideImageLoader.getInstance().displayNoPlaceImage(ctx, path, imageView);
	}

	/**
	 * A null or empty path returns early, so nothing is requested and the view keeps whatever it
	 * already shows.
	 */
	public static void setImage(Context ctx, ImageView imageView, String path) {
		if (path == null) {
			return;
		}
		if (path.equals("")) {
			return;
		}
		GlideImageLoader.getInstance().displayImage(ctx, path, imageView, false);
	}
	public static void setBlurImage(Context ctx, ImageView imageView, String path) {

		Picasso.with(ctx)
				.load(path)
				.transform(new BlurTransformation(ctx))
				.placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR)
				.into(imageView);
	}
	/**
	 * Treats path as a local file, so Picasso reads it from storage rather than from a URL.
	 */
	public static void setNativeImage(Context ctx, ImageView imageView, String path) {

		Picasso.with(ctx)
				.load(new File(path))
				
				.placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_ERR)
				.into(imageView);
	}
	
	/**
	 * The same resource serves as both the placeholder and the error image.
	 */
	public static void setImage(Context ctx, ImageView imageView, String path,
			int placeR) {

		Picasso.with(ctx).load(path).placeholder(placeR).error(placeR)
				.into(imageView);
	}
	/**
	 * The loader call lists errorR ahead of placeR, so keep that order when changing either
	 * argument.
	 */
	public static void setImage(Context ctx, ImageView imageView, String path,
			int placeR, int errorR) {

		GlideImageLoader.getInstance().displayImage(ctx, path, imageView, errorR, placeR, false);
	}
	public static void setImage(Context ctx, ImageView imageView, String path,
			int placeR, int errorR, boolean iscle) {

		GlideImageLoader.getInstance().displayImage(ctx, path, imageView, errorR, placeR, iscle);
	}

	/**
	 * Picasso scales the decoded image to exactly newwidth by newheight pixels before it is shown.
	 */
	public static void setImage(Context ctx, ImageView imageView, String path,
			int placeR, int errorR, int newwidth, int newheight) {

		Picasso.with(ctx).load(path).resize(newwidth, newheight)
				.placeholder(placeR).error(errorR).into(imageView);
	}

	public static void setCropImage(Context ctx, ImageView imageView,
			String path, int radius) {
		GlideImageLoader.getInstance().displayRoundImage(ctx, path, radius, imageView);
	}

	public long getCacheSize() {
		return 0;
	}

	public static class RoundTransform implements Transformation {
		private int radius;//裁剪弧度

		public RoundTransform(int radius) {
			this.radius = radius;
		}

		@Override
		public Bitmap transform(Bitmap source) {
			int width = source.getWidth();
			int height = source.getHeight();

			// Has the same size and config as the source, so the shader's coordinates map one to
			// one onto it.
			Bitmap target = Bitmap.createBitmap(width, height,
					source.getConfig());

			Paint paint = new Paint();
			Canvas canvas = new Canvas(target);
			paint.setAntiAlias(true);
			BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
			// Fills a rounded rectangle that covers the whole bitmap; with radius 20 on a 100x100
			// image, each corner becomes an arc of radius 20.
			canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), radius, radius, paint);

			paint.setFilterBitmap(true);
			// SRC_IN keeps the second draw only where the rounded shape already has pixels, so the
			// cut corners stay empty.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, 0, 0, paint);

			// Picasso requires the source bitmap to be recycled whenever a transformation returns
			// a new one.
			source.recycle();
			return target;
		}

		@Override
		public String key() {
			// Picasso caches transformed results under this key, for example "round : radius = 20"
			// for radius 20, so different radii get separate cache entries.
			return "round : radius = " + radius;
		}
	}

}
