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

    //type: 圆角半径
    public static void loadImageurl(Context mContext, int type, String url, ImageView view_Url) {
        // type is the corner radius in pixels passed to RoundedCorners. The default male icon is
        // shown on load error and when url is empty.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(type)))
                .error(R.mipmap.iv_def_icon_men)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!TextUtils.isEmpty(url)) {
            // URLs starting with "http" load as given; anything else is taken as relative to the
            // stored user base URL.
            if (url.startsWith("http")) {
                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .into(view_Url);
            } else {
                // Drops the first character, such as a leading "/", before appending, so
                // "/img/a.png" becomes base + "img/a.png". Strings of two characters or fewer
                // become "", which loads the base URL alone.
                String endUrl = url.length() > 2 ? url.substring(1, url.length()) : "";
                String baseUrl = SPUtils.getString(Constants.KEY_USER_URL, "") + endUrl;
                Glide.with(mContext)
                        .load(baseUrl)
                        .apply(options)
                        .into(view_Url);
            }
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.iv_def_icon_men)
                    .apply(options)
                    .into(view_Url);
        }
    }

    /**
     * Like loadImageurl with the female default icon, except every non-empty url gets the stored
     * base URL prefix, including ones starting with "http".
     */
    public static void loadGirlImageurl(Context mContext, int type, String url, ImageView view_Url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(type)))
                .error(R.mipmap.iv_def_icon_women)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!TextUtils.isEmpty(url)) {
            String endUrl = url.length() > 2 ? url.substring(1, url.length()) : "";
            String baseUrl = SPUtils.getString(Constants.KEY_USER_URL, "")+endUrl;
            Glide.with(mContext)
                    .load(baseUrl)
                    .apply(options)
                    .into(view_Url);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.iv_def_icon_women)
                    .apply(options)
                    .into(view_Url);
        }
    }
}
