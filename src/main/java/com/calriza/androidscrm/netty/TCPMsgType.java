package com.calriza.androidscrm.netty;

/**
 * 长连接的消息类型
 */
public enum TCPMsgType {

    //常规
    hb("hb"), // 心跳
    login("login"), // 首次连接的时候，向服务器传递用户的信息，用来校验用户信息

    // 标准信息
    normal_msg("normal_msg"),  // 主动推送一些信息

    //和电话相关的 sip_ 表示sip的连接
    sip_calling("sip_calling"),
    // 发起call 主叫
    sip_calling_res("sip_calling_res"),
    //发起call  被叫
    sip_calling_auto("sip_calling_auto"),

    sip_cancel("sip_cancel"),
    //取消call 主叫
    sip_cancel_res("sip_cancel_res"),
    // 取消call 被叫

    sip_ringing("sip_ringing"),
    // 振铃 主叫
    sip_ringing_res("sip_ringing_res"),
    // 振铃 被叫

    sip_connected("sip_connected"),
    // 拨通电话 主叫
    sip_connected_res("sip_connected_res"),
    // 拨通电话 被叫

    sip_disconnected("sip_disconnected"),
    // 电话结束 主叫
    sip_disconnected_res("sip_disconnected_res"),
    // 电话结束  被叫

    sip_rejected("sip_rejected"),
    // 电话被拒 主叫
    sip_rejected_res("sip_rejected_res"),
    // 电话被拒  被叫

    sip_no_response("sip_no_response"),
    //电话无人接听 主叫
    sip_no_response_res("sip_no_response_res"),
    // 电话无人接听 被叫

    sip_user_busy("sip_user_busy"),
    //电话忙 主叫

    sip_dtmf("sip_dtmf"),
    //拨号盘

    conf_join("conf_join"),
    /**
     * Conference messages have no caller/callee _res pair, unlike the sip_ ones.
     */
    conf_hangup("conf_hangup"),

    receive_sms("receive_sms"),
    //监听到手机短信

    unhandle_income_call("unhandle_income_call"),
    //角标变化处理，未接来电


    points_log("points_log"),
    //积分变化处理


    ;

    TCPMsgType(String type) {
        this.type = type;
    }

    /**
     * Wire value of the message type. It equals the constant name for every entry, so renaming a
     * constant must keep this string.
     */
    private String type;

    public String getType() {
        return type;
    }
}
