// Stand-in for Umeng's MobclickAgent (com.umeng.analytics): page statistics; does nothing, so no run
// sends data to outside hosts.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode {AUTO}

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
