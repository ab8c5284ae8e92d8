package com.calriza.androidscrm.netty;

/**
 * 暴露给外部的接口
 */
public interface NettyListener {

    /**
     * 收到消息
     */
    void onMessageResponse(String msg);

    /**
     * 连接状态
     */
    void onConnectChanged(int status);
}
