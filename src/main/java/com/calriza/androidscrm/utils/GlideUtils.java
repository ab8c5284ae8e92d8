/*
 * Loads user avatars into an ImageView with Glide, cropped to fill, rounded to the given radius,
 * and cached on disk in both original and transformed form. A url starting with "http" is loaded
 * as given. Any other non-empty url has its first character dropped and is appended to the base
 * URL saved in SPUtils under Constants.KEY_USER_URL. An empty url shows the male or female default
 * icon, which is also the error image.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calriza.androidscrm.R;

/**
 * 使用glide 加载图片
 */

public class GlideUtils {

    //radius: 圆角半径
    public static void loadImageurl(Context context, int radius, String url, ImageView imageView) {
        // radius is in pixels and is passed to RoundedCorners. The default male icon is shown on
        // load error and when url is empty.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .error(R.mipmap.iv_def_icon_men)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView);
            } else {
                // Example: url "/img/a.png" with saved base B loads B + "img/a.png". A url of one
                // or two characters gives an empty suffix, so only the base URL is requested.
                String endUrl = url.length() > 2 ? url.substring(1, url.length()) : "";
                String baseUrl = SPUtils.getString(Constants.KEY_USER_URL, "") + endUrl;
                Glide.with(context)
                        .load(baseUrl)
                        .apply(options)
                        .into(imageView);
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.iv_def_icon_men)
                    .apply(options)
                    .into(imageView);
        }
    }

    public static void loadGirlImageurl(Context context, int radius, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .error(R.mipmap.iv_def_icon_women)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Unlike loadImageurl, there is no http check here, so even a full URL is joined to the
        // saved base.
        if (!TextUtils.isEmpty(url)) {
            String endUrl = url.length() > 2 ? url.substring(1, url.length()) : "";
            String baseUrl = SPUtils.getString(Constants.KEY_USER_URL, "")+endUrl;
            Glide.with(context)
                    .load(baseUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(R.mipmap.iv_def_icon_women)
                    .apply(options)
                    .into(imageView);
        }
    }
}
