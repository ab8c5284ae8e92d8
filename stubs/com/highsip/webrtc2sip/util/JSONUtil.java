// Stand-in for the HighSIP SDK's JSONUtil (com.highsip.webrtc2sip): reads a string field with a default.
package com.highsip.webrtc2sip.util;

import org.json.JSONObject;

public class JSONUtil {
    public static String getString(JSONObject obj, String key, String def) {
        return obj.optString(key, def);
    }
}
