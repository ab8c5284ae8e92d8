/*
 * Lists the connection states of the TCP client, each paired with an int code from -1 to 4; other
 * classes store and compare these ints rather than the constants.
 */
package com.calriza.androidscrm.netty;

/**
 * 连接状态
 */
public enum ConnectStatus {
    /** 空闲 */
    IDLE(-1),
    /** 连接中 */
    CONNECTING(0),
    /** 连接成功 */
    SUCCESS(1),
    /** 被动断开连接 */
    PASSIVE_DISCONNECT(2),
    /** 主动断开连接 */
    ACTIVE_DISCONNECT(3),
    /** 连接出错 */
    ERROR(4);

    private int status;

    ConnectStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
