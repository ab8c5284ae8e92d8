/*
 * Lazily creates one shared client that keeps a ConnectionService reference, which it gets from
 * the ConnectionBinder a bound service hands back.
 */
package com.calriza.androidscrm.netty;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calriza.androidscrm.service.ConnectionService;

/**
 * 连接的 客户端
 */
public class ConnectionClient {

    private static final String TAG = ConnectionClient.class.getSimpleName();

    /**
     * Stays null until onServiceConnected runs; nothing in this class starts the bind.
     */
    private ConnectionService connectionService;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder to come from ConnectionService; any other IBinder throws
            // ClassCastException.
            ConnectionService.ConnectionBinder binder = (ConnectionService.ConnectionBinder) service;
            connectionService = binder.getConnectionService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private static ConnectionClient instance;

    /** 获取单例的Client */
    public static ConnectionClient getInstance() {
        // The check and the creation both run under the class lock, so two threads calling at once
        // still get the same instance.
        synchronized (ConnectionClient.class) {
            if (instance == null) {
                instance = new ConnectionClient();
            }
            return instance;
        }
    }

    private ConnectionClient() {

    }

}
