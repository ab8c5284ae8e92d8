package com.calriza.androidscrm.receives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calriza.androidscrm.app.ScrmAndroidApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers when the device goes onto wifi or mobile data or loses the network. The
 * receiver is registered with the Application while any observer is registered (the manifest
 * can't deliver CONNECTIVITY_ACTION since Android 7).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onMobileConnect();

        void onWifiConnect();

        void onDisconnect();
    }

    private static final List<NetStateChangeObserver> sObservers = new ArrayList<>();
    private static NetworkChangeReceiver sReceiver;

    public static void registerObserver(NetStateChangeObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
        if (sReceiver == null) {
            sReceiver = new NetworkChangeReceiver();
            ScrmAndroidApp.getInstance().registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Removes the observer; the receiver is unregistered with the last one.
     */
    public static void unRegisterReceiver(NetStateChangeObserver observer) {
        sObservers.remove(observer);
        if (sObservers.isEmpty() && sReceiver != null) {
            ScrmAndroidApp.getInstance().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state at registration time comes as a sticky broadcast: it is no change.
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        for (NetStateChangeObserver observer : new ArrayList<>(sObservers)) {
            if (info == null || !info.isConnected()) {
                observer.onDisconnect();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                observer.onWifiConnect();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                observer.onMobileConnect();
            }
        }
    }
}
