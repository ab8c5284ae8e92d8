/*
 * Static helpers that share no state of their own beyond the app's DAO session and stored
 * settings. Country codes are seeded in a fixed chain. initializationCodeData first asks
 * haveCodeData whether the country table has rows. If it has none, it reads the bundled code.json
 * asset, parses it with fastjson and hands the list to insertCountryCode for one transactional
 * insert. The other methods stand alone: avatar URLs, phone masking, version lookup, dp/sp and
 * screen sizes, decimal maths, and date or duration text.
 */
package com.calriza.androidscrm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.db.DBCountryBean;
import com.calriza.androidscrm.db.DaoSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * @desc 各种常见工具
 */

public class CommonUtils {

    /**
     * 补全头像url
     */
    public static String getHeadIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return "";
        }
        String tempIcon = "";
        // Drops the leading character only when the path is longer than two characters, so shorter
        // input leaves just the stored base URL.
        if (icon.length() > 2) {
            tempIcon = icon.substring(1, icon.length());
        }
        // The base comes from SPUtils under KEY_USER_URL and defaults to an empty string; e.g.
        // base + "/a.png" becomes base + "a.png".
        return SPUtils.getString(Constants.KEY_USER_URL, "") + tempIcon;
    }

    /**
     * 根据userid 隐私号码
     */
    public static String getHidePhone(String userId) {
        // Masks the middle four of any eleven consecutive digits, e.g. "12345678901" becomes
        // "123****8901"; text without such a run is returned unchanged.
        String phoneNumberRegex = "(\\d{3})\\d{4}(\\d{4})";
        String afterStr = "$1****$2";
        return userId.replaceAll(phoneNumberRegex, afterStr);
    }

    /**
     * 获取版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged, and the method returns the empty string it started
            // with.
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /**
     * Seeds the table only when it is empty; haveCodeData also answers true when there is no DAO
     * session, so nothing is read then.
     */
    public static void initializationCodeData(Context context) {
        //查询数据库是否存在数据，如果存在跳过
        if (haveCodeData()) {
            return;
        }
        //解析assets目录下的code.json
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("code.json"), "utf-8"));
            String line;
            // Lines are joined without separators, which keeps valid JSON parseable because JSON
            // allows no raw line breaks inside strings.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the builder keeps what was read so far, and parsing still runs on
            // it.
            e.printStackTrace();
        }

        // Expects a top-level JSON array whose objects map onto DBCountryBean fields.
        List<DBCountryBean> countries = JSONObject.parseArray(stringBuilder.toString(), DBCountryBean.class);

        insertCountryCode(countries);
    }

    public static boolean haveCodeData() {
        DaoSession daoSession = ScrmAndroidApp.getDaoSession();
        if (daoSession == null) {
            return true;
        }
        long count = daoSession.getDBCountryBeanDao().queryBuilder().count();
        return !(count == 0);
    }

    public static void insertCountryCode(final List<DBCountryBean> countries) {
        final DaoSession daoSession = ScrmAndroidApp.getDaoSession();
        if (daoSession == null) {
            return;
        }
        // insertInTx writes the whole list inside a single database transaction.
        daoSession.getDBCountryBeanDao().insertInTx(countries);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity also reflects the user's font-size setting, unlike the plain density that
        // dip2px uses.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dMetrics);
        return dMetrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dMetrics);
        return dMetrics.heightPixels;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    //时间格式处理
    public static String getsumitDate(String sumitDate) {
        String date = "";
        String time;
        if (TextUtils.isEmpty(sumitDate)) {
            return "";
        }
        // Keeps the text before the first space, such as the date in "yyyy-MM-dd HH:mm:ss"; input
        // without a space yields "".
        if (sumitDate.contains(" ")) {
            String[] split = sumitDate.split(" ");
            date = split[0];
            time = split[1];
        }
        return date;
    }

    /**
     * 判断是否为11位手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        // Checks only for exactly eleven characters, not that they are digits.
        return !(TextUtils.isEmpty(mobiles) || mobiles.length() != 11);
    }

    /**
     * 相除
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精度
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Building from Double.toString uses the shortest decimal form, so 0.1 stays exactly 0.1
        // rather than its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A v2 of zero throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 价格乘以数量，按十进制计算，如 19.9 乘 3 得 59.7
     */
    public static BigDecimal mul(double price, int count) {
        return new BigDecimal(Double.toString(price)).multiply(new BigDecimal(count));
    }

    /**
     * 秒转化时间
     */
    public static String transfom(long time) {
        // E.g. 3725 seconds gives hour 1, rest 125, minute 2, second 5, formatted as "01:02:05";
        // hours of 100 or more print every digit.
        long hour = time / 3600;
        long rest = time % 3600;
        long minute = rest / 60;
        long second = rest % 60;
        StringBuilder timeStr = new StringBuilder();
        timeStr.append(hour < 10 ? "0" + hour : String.valueOf(hour)).append(":");
        timeStr.append(minute < 10 ? "0" + minute : String.valueOf(minute)).append(":");
        timeStr.append(second < 10 ? "0" + second : String.valueOf(second));
        return timeStr.toString();
    }

    /**
     * 格式化当前日期
     */
    public static String getToday() {
        Calendar cal = Calendar.getInstance();
        StringBuilder date=new StringBuilder();
        date.append(cal.get(Calendar.YEAR)).append("-");
        // Calendar.MONTH counts from zero, hence the +1; month and day are appended without zero
        // padding.
        int month=cal.get(Calendar.MONTH)+1;
        date.append(month);
        date.append("-");
        int day=cal.get(Calendar.DATE);
        date.append(day);
        return date.toString();
    }
}
