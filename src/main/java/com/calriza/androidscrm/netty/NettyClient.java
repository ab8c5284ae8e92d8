/*
 * Runs one Netty TCP client as a process-wide singleton. connect() hands connectServer() to a
 * background executor, which builds a fresh NIO event loop, connects, and then blocks that thread
 * until the channel closes. When connecting fails or the channel closes, the finally block marks
 * the state ERROR unless disconnect() set ACTIVE_DISCONNECT. It then tears the loop down and calls
 * reconnect(), which waits on a new thread and calls connect() again. The connectStatus int and
 * the isConnection flag are shared by the executor thread, Netty's event loop, NettyClientHandler
 * and callers, and sendMessage() writes only while the state is SUCCESS.
 */
package com.calriza.androidscrm.netty;

import com.calriza.androidscrm.executor.ThreadExecutor;
import com.calriza.androidscrm.utils.LogUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

public class NettyClient {

    private static final String TAG = NettyClient.class.getSimpleName();

    // 定义socket通道
    private Channel channel;
    // 定义客户端的监听器
    private NettyListener nettyListener;
    // 定义Event loop线程组
    private EventLoopGroup loopGroup;

    //连接的状态
    private int connectStatus = ConnectStatus.IDLE.getStatus();
    /**
     * Set true by a successful connect or by channelActive, and false on failure, on
     * channelInactive and in the finally block; connectServer returns early while it is true.
     */
    private boolean isConnection = false;

    // 重连间隔时间
    private long reconnectIntervalTime = 5000;
    //定义重连次数
    private static int maxReconnectCount = Integer.MAX_VALUE;

    private static final int WHAT_RECONNECT_CODE = 1924;

    /**
     * The holder class is loaded on the first getInstance() call, so the instance is created
     * lazily and class initialisation runs only once, even under concurrent calls.
     */
    private static class SingleTonHolder {
        private static NettyClient instance = new NettyClient();
    }

    public static NettyClient getInstance() {

        //静态内部类单例
        return SingleTonHolder.instance;
    }

    private NettyClient() {
    }

    /**
     * Netty连接服务器
     */
    public synchronized NettyClient connect(final String ip, final int port) {
        // The work runs off the caller's thread because connectServer blocks until the channel
        // closes; connect returns at once, not when the link is up.
        ThreadExecutor.executeNormal(new Runnable() {
            @Override
            public void run() {
                connectServer(ip, port);
            }
        });
        return this;
    }

    /**
     * 服务器连接
     */
    private void connectServer(String ip, int port) {

        // The instance lock is held for the whole session, including both blocking waits, so a
        // synchronized connect() from another thread waits until this session's finally block
        // ends.
        synchronized (NettyClient.this) {

            // Returns without connecting if a session is already up, so repeated connect() calls
            // don't open a second channel.
            if (connectStatus == ConnectStatus.SUCCESS.getStatus() || isConnection) {
                return;
            }
            connectStatus = ConnectStatus.CONNECTING.getStatus();
            // A new group is made on each attempt because the finally block shuts the previous one
            // down.
            loopGroup = new NioEventLoopGroup();
            // The current listener reference is passed in here, so a later setListener call only
            // replaces the field and not the reference this session's initializer already holds.
            Bootstrap bootstrap = new Bootstrap().group(loopGroup)
                    //保证连接的活性
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    //保持最大队列
                    .option(ChannelOption.SO_BACKLOG, 128)
                    //保持实时性
                    .option(ChannelOption.TCP_NODELAY, true)
                    .channel(NioSocketChannel.class)
                    .handler(new NettyClientInitializer(nettyListener));
            ChannelFuture future = null;
            try {
                // sync() waits for the connect attempt; if it fails, sync() throws, which skips
                // the closeFuture wait and goes straight to catch and finally.
                future = bootstrap.connect(ip, port).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        if (future.isSuccess()) {
                            LogUtils.d(TAG, "连接成功");
                            // The field is assigned directly, not through setConnectStatus, so no
                            // listener is notified from here; channelActive in the handler reports
                            // SUCCESS.
                            connectStatus = ConnectStatus.SUCCESS.getStatus();
                            isConnection = true;
                            channel = future.channel();
                        } else {
                            LogUtils.d(TAG, "连接失败");
                            connectStatus = ConnectStatus.ERROR.getStatus();

                            isConnection = false;
                        }
                    }
                }).sync();

                // Blocks this executor thread for as long as the channel stays open; returning
                // means the peer, an exception handler or disconnect() closed it.
                future.channel().closeFuture().sync();

                LogUtils.e(TAG, " 断开连接");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // ACTIVE_DISCONNECT is kept so that reconnect() below schedules nothing. Every
                // other ending, such as a server drop while SUCCESS, becomes ERROR through
                // setConnectStatus, which also notifies the listener.
                if (connectStatus != ConnectStatus.ACTIVE_DISCONNECT.getStatus()) {
                    setConnectStatus(ConnectStatus.ERROR.getStatus());
                }
                isConnection = false;
                if (future != null && future.channel() != null && future.channel().isOpen()) {
                    future.channel().close();
                }
                // Releases this attempt's event loop threads; the next attempt creates its own
                // group.
                loopGroup.shutdownGracefully();
                // Called while the lock is still held, but reconnect only starts a thread, so the
                // lock is released right after.
                reconnect(ip, port);
            }
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {

        LogUtils.e(TAG, "disconnect");
        // The status is set before closing, so connectServer's finally block keeps
        // ACTIVE_DISCONNECT and skips reconnecting. This method is not synchronized, so it runs
        // while connectServer holds the lock.
        connectStatus = ConnectStatus.ACTIVE_DISCONNECT.getStatus();
        if (channel != null && channel.isOpen()) {
            channel.close();
        }
        if (loopGroup != null) {
            loopGroup.shutdownGracefully();
        }
    }

    /**
     * 重新连接
     */
    public void reconnect(final String ip, final int port) {

        LogUtils.e(TAG, "reconnect connectStatus = " + connectStatus);
        // Only ERROR or PASSIVE_DISCONNECT lead to a retry; IDLE, CONNECTING, SUCCESS and
        // ACTIVE_DISCONNECT return without action.
        if (connectStatus == ConnectStatus.ERROR.getStatus() || connectStatus == ConnectStatus.PASSIVE_DISCONNECT.getStatus()) {
            // The budget is static, shared by all sessions, and only setReconnectNum restores it;
            // the default Integer.MAX_VALUE allows an unbounded series of retries, while a value
            // of 0 stops retrying.
            if (maxReconnectCount >0 ) {
                maxReconnectCount--;

                // Sleeping on a separate thread lets connectServer's finally block finish and
                // release the lock; with the default 5000 ms, a failed attempt is retried about
                // five seconds later.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(reconnectIntervalTime);
                            // disconnect() during the wait ends the cycle
                            if (connectStatus != ConnectStatus.ACTIVE_DISCONNECT.getStatus()) {
                                connect(ip, port);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();


            }
        }
    }

    /**
     * 发送消息
     */
    public boolean sendMessage(String msg, ChannelFutureListener listener) {

        LogUtils.d(TAG, "发送的消息是:" + msg);
        // Writes only when a channel exists and the state is SUCCESS; otherwise nothing is sent
        // and false is returned. A true result means the write was queued, and the outcome arrives
        // later through a listener.
        boolean flag = channel != null && connectStatus == ConnectStatus.SUCCESS.getStatus();
        if (flag) {
            //以换行结尾的请求消息
            String requestMsg = msg + "\n";
            // Without a caller listener, the write result is only logged.
            if (listener == null) {
                channel.writeAndFlush(requestMsg).addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture future) throws Exception {
                        if (future.isSuccess()) {
                            LogUtils.d(TAG, "发送成功:" );
                        } else {
                            LogUtils.d(TAG, "发送失败:" );

                        }
                    }
                });
            } else {
                channel.writeAndFlush(requestMsg).addListener(listener);

            }

        }
        return flag;
    }

    /**
     * Writes the static field, so the new budget applies to every later reconnect() call.
     */
    public void setReconnectNum(int reconnectNum) {
        NettyClient.maxReconnectCount = reconnectNum;
    }

    public void setReconnectIntervalTime(long reconnectIntervalTime) {
        this.reconnectIntervalTime = reconnectIntervalTime;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * nettyListener is dereferenced without a check, so setListener must have been called before
     * any status change goes through here.
     */
    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;

            nettyListener.onConnectChanged(connectStatus);


    }

    /**
     * Reads only connectStatus, not isConnection, so it is true exactly when the state is SUCCESS.
     */
    public boolean isConnected() {
        return this.connectStatus == ConnectStatus.SUCCESS.getStatus();
    }

    public void setConnection(boolean connection) {
        isConnection = connection;
    }

    public void setListener(NettyListener listener) {
        this.nettyListener = listener;
    }
}
