/*
 * Stateless helpers for lists, strings, URIs and drawable lookup, each working on its arguments
 * alone. The dp and sp conversions and the list emptiness check behave the same as those in
 * CommonUtils. arrayToString relies on isEmpty for its null case. getResIdByName maps a code to a
 * lowercase drawable name in this app's package and logs the input, the name and the id it finds.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * @desc 数据工具类
 */

public class DataUtils{

    private static final String TAG = DataUtils.class.getSimpleName();

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 判断集合为空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 判断data数组为空
     */
    public static boolean isEmpty(Object[] objects) {
        return objects == null || objects.length == 0;
    }

    /**
     * 利用当前系统时间作为id的值
     *
     * @return 返回最近系统时间
     */
    public static long generateAnId() {
        // Two calls within the same millisecond return the same value.
        return System.currentTimeMillis();
    }

    /**
     * 集合转换为字符串,以 separator 分隔
     */
    public static String arrayToString(List<String> list, String separator) {
        // An empty or null list yields null rather than an empty string.
        if (isEmpty(list)) {
            return null;
        }
        // The first element is seeded without a separator, so separators fall only between
        // elements.
        StringBuilder sb = new StringBuilder(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            sb.append(separator).append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 每三位加逗号
     */
    public static String addComma(String str) {
        // Works on the reversed digits: "1234567" reversed is "7654321", chunked as "765,432,1",
        // then reversed back to "1,234,567".
        String newString = new StringBuilder(str).reverse().toString();//转置
        if (newString.equals("0")) {
            return newString;
        }
        int addTime = 3;
        String temp = "";//用于拼接的字符串
        for (int i = 0; i < newString.length(); i++) {
            //如果要添加追加字符串的位置小于总长度
            if ((3 * i + addTime) < newString.length()) {
                //追加字符串
                temp += newString.substring(3 * i, 3 * i + addTime) + ",";
            } else {
                //追加剩余的字符串
                temp += newString.substring(3 * i, newString.length());
                break;
            }
        }
        //去掉多余的逗号
        if (temp.endsWith(",")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        //转置返回
        newString = new StringBuilder(temp).reverse().toString();
        return newString;
    }

    /**
     * 邮箱格式验证
     */
    public static boolean emailFormat(String email) {
        boolean tag = true;
        // matches() needs the whole string to fit, and the final label must be 2 to 4 letters or
        // digits; email must be non-null.
        final String pattern ="[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}";
        if (!email.matches(pattern)){
            tag = false;
        }
        return tag;
    }

    /**
     * 密码格式验证
     * 可以输入6-16个字符，包括数字、字母、下划线
     */
    public static boolean pwdFormat(String password) {
        // \w accepts letters, digits and underscore, and the whole password must be 6 to 16 of
        // them.
        final String pattern = "[\\w]{6,16}";
        boolean flag = true;
        if (!password.matches(pattern)) {
            flag = false;
        }
        return flag;
    }

    /**
     * 获取文件路径
     */
    public static String getPathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        return "file://" + uri.getPath();
    }
    /**
     * 获取uri
     */
    public static Uri getUriByPath(String path) {
        if (path == null) {
            return null;
        }
        return Uri.parse(path);
    }

    /**
     * 获取资源文件ID
     */
    public static int getResIdByName(String name,Context context) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // The input "OD" is replaced by "DODO" before the lowercase lookup.
        if (name.equals("OD")){
            name = "DODO";
        }
        //设置国家标志图片
        String countryName = name.toLowerCase(Locale.US);
        // Locale.US lowercasing keeps the resource name stable under any device locale;
        // getIdentifier returns 0 when no such drawable exists.
        int id = context.getResources().getIdentifier(countryName, "drawable", "com.calriza.androidscrm");
        LogUtils.d(TAG,"输入的iso:"+name);
        LogUtils.d(TAG,"转化后的Iso:"+countryName);
        LogUtils.d(TAG,"输出的id值:"+id);
        return id;
    }
}
