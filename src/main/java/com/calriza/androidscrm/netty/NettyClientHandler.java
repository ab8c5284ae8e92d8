/*
 * Handles inbound events on each client channel as String messages, passing them to the
 * NettyListener given at construction and writing connection state back into the NettyClient
 * singleton. channelActive marks the singleton SUCCESS and connected. channelInactive only clears
 * the connected flag and leaves the status for connectServer's finally block to set.
 * exceptionCaught closes the channel, which ends connectServer's wait and so leads to a retry.
 */
package com.calriza.androidscrm.netty;

import com.calriza.androidscrm.utils.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * TCP连接对象
 */
public class NettyClientHandler extends SimpleChannelInboundHandler<String> {

    private static final String TAG = NettyClientHandler.class.getSimpleName();

    private NettyListener listener;

    public NettyClientHandler(NettyListener listener) {
        this.listener = listener;
    }

    /**
     * 连接成功
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        LogUtils.d(TAG, "channelActive");
        // setConnectStatus already notifies the singleton's listener, so when that listener is the
        // same object as this one, onConnectChanged(SUCCESS) runs twice.
        NettyClient.getInstance().setConnectStatus(ConnectStatus.SUCCESS.getStatus());
        NettyClient.getInstance().setConnection(true);
        listener.onConnectChanged(ConnectStatus.SUCCESS.getStatus());
    }

    /**
     *  心跳
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            if (state == IdleState.WRITER_IDLE) {
                // 写空闲时暂不处理
            }
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogUtils.d(TAG, "channelInactive");

        NettyClient.getInstance().setConnection(false);
    }

    /**
     * 通道读取数据变化
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) throws Exception {
        // Each decoded String is handed to the listener on the event loop thread, so slow listener
        // code delays further reads on this channel.
        listener.onMessageResponse(msg);
    }

    /**
     * 异常处理
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LogUtils.d(TAG, "exceptionCaught");
        cause.printStackTrace();
        // Closing completes the close future that connectServer waits on, so its finally block
        // runs and schedules a reconnect unless disconnect() was called.
        ctx.close();
        listener.onConnectChanged(ConnectStatus.ERROR.getStatus());

    }
}
