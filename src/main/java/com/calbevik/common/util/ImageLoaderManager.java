/*
 * Static helpers that each start one Glide request from a context, a source (URL string, resource
 * id, Uri, Bitmap or File) and a target ImageView, with no state shared between calls. The
 * variants differ only in the options and transformations they apply: plain high-priority loads
 * with a cross-fade, centre-inside fits, circle crops, centre-crop with rounded corners, a fixed
 * decode size, a centre-cropped file, and an animated GIF. Glide.with(ctx) ties each request to
 * that context, so a load started with an Activity context follows that Activity's lifecycle.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoaderManager {

    /**
     * Builds the same request as the three-argument loadImage, with high priority, full disk
     * caching and dontAnimate, so a GIF URL shows as a still frame.
     */
    public static void loadImage1(Context ctx, String url, ImageView imageView) {
        //设置图片加载的优先级
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        Glide.with(ctx)
                .load(url)
                .apply(options).transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * centerInsideTransform scales the image down so all of it fits inside the view without
     * cropping; every loadBorderCircleImage overload applies this one transform.
     */
    public static void loadBorderCircleImage(Context ctx, String url, ImageView imageView) {
        Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.centerInsideTransform())
                .into(imageView);
    }

    /**
     * Glide treats the int as an Android resource id, not as a pixel value or a colour.
     */
    public static void loadBorderCircleImage(Context ctx, int url, ImageView imageView) {
        Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.centerInsideTransform())
                .into(imageView);
    }


    public static void loadBorderCircleImage(Context ctx, String url, ImageView imageView, int boardColor) {
        Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.centerInsideTransform())
                .into(imageView);
    }

    public static void loadBorderCircleImage(Context ctx, int url, ImageView imageView, int boardColor) {
        Glide.with(ctx)
                .load(url)
                .apply(RequestOptions.centerInsideTransform())
                .into(imageView);
    }


    /**
     * DiskCacheStrategy.ALL keeps both the downloaded bytes and the decoded result on disk, so a
     * repeat load of the same URL can skip the network. dontAnimate makes Glide decode only a
     * still frame, even from a GIF.
     */
    public static void loadImage(Context ctx, String url, ImageView imageView) {
        //设置图片加载的优先级
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        // The cross-fade blends from the view's previous drawable to the new image instead of
        // swapping it in abruptly.
        Glide.with(ctx)
                .load(url)
                .apply(options).transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    public static void loadImage(Context ctx, String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * CircleCrop cuts a centred circle whose diameter is the shorter side of the target size, so a
     * 400x300 view gets a 300-pixel circle.
     */
    public static void loadCircleImage(Context ctx, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }


    /**
     * Uri overload, decoded and circle-cropped in the same way as the String version.
     */
    public static void loadCircleImage(Context ctx, Uri url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }


    /**
     * The int is read as an Android resource id before the same circle crop.
     */
    public static void loadCircleImage(Context ctx, int url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * Glide takes the in-memory Bitmap as the model and does not cache a Bitmap model on disk, so
     * only the circle crop and the fade apply.
     */
    public static void loadCircleImage(Context ctx, Bitmap url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions bitmapTransform = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆角矩形图片。
     *
     * @param ctx
     * @param url
     * @param imageView
     * @param round     圆角矩形角弧度
     */
    public static void loadRoundImage(Context ctx, String url, ImageView imageView, int round) {
        // The radius is passed to Glide's RoundedCorners in pixels, and RoundedCorners rejects a
        // radius of zero or less.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Order matters here: CenterCrop first fills the view and trims the overflow, then
        // RoundedCorners rounds the cropped bitmap. In the reverse order the crop could cut the
        // rounded edges away. For a 300x200 view and a round of 16, the image is cropped to
        // 300x200 and each corner gets a 16-pixel radius.
        RequestOptions bitmapTransform = options.transforms(
                new CenterCrop(),
                new RoundedCorners(round)
        );
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * Uri overload with the same centre-crop-then-round chain and the same pixel radius rule.
     */
    public static void loadRoundImage(Context ctx, Uri url, ImageView imageView, int round) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions bitmapTransform = options.transforms(
                new CenterCrop(),
                new RoundedCorners(round)
        );
        Glide.with(ctx)
                .load(url)
                .apply(bitmapTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }


    /**
     * 按指定尺寸加载图片。
     *
     * @param ctx
     * @param url
     * @param imageView
     * @param width
     * @param height
     */
    public static void loadSizeImage(Context ctx, String url, ImageView imageView, int width, int height) {
        // override makes Glide decode for width x height instead of the view's measured size, so
        // 200 and 100 target 200x100 even inside a larger view. RESOURCE caches only that decoded
        // result on disk, not the original bytes.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(ctx)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }


    /**
     * centerCrop fills the view and trims the overflow; unlike most helpers here, no cross-fade is
     * requested.
     */
    public static void loadFileImage(Context ctx, File file, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        Glide.with(ctx)
                .load(file)
                .apply(options)
                .into(imageView);

    }


    /**
     * 动态图
     *
     * @param ctx
     * @param url
     * @param imageView
     */
    public static void loadGifImage(Context ctx, String url, ImageView imageView) {
        // asGif asks Glide for an animated GIF resource, so the view plays the animation; a source
        // that is not a GIF fails to load instead of showing a still image.
        Glide.with(ctx)
                .asGif()
                .load(url)
                .into(imageView);
    }


}
