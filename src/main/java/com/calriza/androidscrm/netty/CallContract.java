/*
 * Holds string constants for calls in nested holder classes: the media type, a YES/NO flag for
 * SIP, and the in/out direction.
 */
package com.calriza.androidscrm.netty;

/**
 * 电话相关
 */
public class CallContract {

    //通话类型
    public static class CallType {
        public static final String AUDIO = "AUDIO";
    }

    //是否是sip
    public static class IsSip {
        //是sip
        public static final String YES = "YES";
        //不是sip
        public static final String NO = "NO";
    }

    //呼入还是呼出
    public static class Direction {
        //呼出
        public static final String out = "out";
        // 呼入
        public static final String in = "in";
    }
}
