/*
 * Bound service that, once created, registers itself as the listener for messages from
 * WebRtc2SipInterface and gives bound clients a binder that leads back to this instance.
 */
package com.calriza.androidscrm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.highsip.webrtc2sip.common.WebRtc2SipInterface;
import com.highsip.webrtc2sip.listener.OnReceiveMessageListener;
import com.calriza.androidscrm.utils.LogUtils;

/**
 * 连接的服务
 */
public class ConnectionService extends Service implements OnReceiveMessageListener {

    private static final String TAG = ConnectionService.class.getSimpleName();

    /**
     * 创建服务
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "ConnectionService onCreate");

        // 设置信息监听器
        WebRtc2SipInterface.setOnReceiveMessageListener(this);
    }

    /**
     * 返回对象
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new ConnectionBinder, but every one of them resolves to this same
        // service instance.
        return new ConnectionBinder();
    }

    /**
     * 接收到消息
     */
    @Override
    public void onReceiveMessage(String message) {

    }

    /**
     * 连接绑定
     */
    public class ConnectionBinder extends Binder {
        /**
         * 获取服务
         */
        public ConnectionService getConnectionService() {
            // Returns the outer service object so that a client bound in the same process can call
            // its methods directly.
            return ConnectionService.this;
        }
    }

    /**
     * 服务销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
