/*
 * Watches connectivity broadcasts and reports them through two optional listeners. The constructor
 * keeps the application context and builds a filter for CONNECTIVITY_ACTION; startWatch registers
 * the receiver with it and stopWatch unregisters it, and callbacks arrive only in between. On each
 * broadcast the receiver sorts the connection into an eNetStatus for NetWorkChangeListener and,
 * separately, compares the Wi-Fi and mobile states to pick a NetChangeListener callback. The
 * static helpers hasNet and is4GConnected read the same per-type NetworkInfo states and need no
 * instance.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.quanevan.appplugin.lingshiappplugin.lslive.server.service.utils.LSLogUtils;

public class NetWatcher {

    private IntentFilter mNetIntentFilter = new IntentFilter();

    private Context mContext;

    public NetWatcher(Context context) {
        // Registration and unregistration both go through this application context, so they always
        // target the same context, and no shorter-lived context is held.
        mContext = context.getApplicationContext();
        mNetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            if (netWorkChangeListener != null) {
                boolean mobileNet = is4GConnected(context);
                boolean hasNet = hasNet(context);
                // No connection of either type gives disconnect; otherwise a connected mobile
                // network gives mobileNet even when Wi-Fi is also connected, and only Wi-Fi gives
                // wifiNet. Example: both CONNECTED yields mobileNet.
                eNetStatus status = eNetStatus.disconnect;
                if (!hasNet) {
                    status = eNetStatus.disconnect;
                } else {
                    if (mobileNet) {
                        status = eNetStatus.mobileNet;
                    } else {
                        status = eNetStatus.wifiNet;
                    }
                }
                LSLogUtils.d("status ::" + status + " || mobileNet : " + mobileNet + " || hasNet:" + hasNet);
                netWorkChangeListener.changed(status);
            }

            // The second listener is chosen from fresh reads: mobile only gives onWifiTo4G, Wi-Fi
            // only gives on4GToWifi, neither gives onNetDisconnected, and both connected gives no
            // callback. Nothing is compared with the previous broadcast, so the same callback can
            // repeat.
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // UNKNOWN stands in when getNetworkInfo returns null and counts as not connected in
            // the checks below.
            NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
            NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
            if (wifiNetworkInfo != null) {
                wifiState = wifiNetworkInfo.getState();
            }
            if (mobileNetworkInfo != null) {
                mobileState = mobileNetworkInfo.getState();
            }


            if (NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED == mobileState) {
                LSLogUtils.d("onWifiTo4G");
                if (mNetChangeListener != null) {
                    mNetChangeListener.onWifiTo4G();
                }
            } else if (NetworkInfo.State.CONNECTED == wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                LSLogUtils.d("onWifiTo4G");
                if (mNetChangeListener != null) {
                    mNetChangeListener.on4GToWifi();
                }
            } else if (NetworkInfo.State.CONNECTED != wifiState
                    && NetworkInfo.State.CONNECTED != mobileState) {
                LSLogUtils.d("onNetDisconnected");
                if (mNetChangeListener != null) {
                    mNetChangeListener.onNetDisconnected();
                }
            }
        }

    };


    /**
     * Receives an eNetStatus on every broadcast while a listener is set; with none set, the
     * classification is skipped.
     */
    public interface NetWorkChangeListener {
        void changed(eNetStatus status);
    }

    public enum eNetStatus {
        disconnect,
        mobileNet,
        wifiNet
    }

    private NetWorkChangeListener netWorkChangeListener;

    public void setListener(NetWorkChangeListener listener) {
        netWorkChangeListener = listener;
    }

    private NetChangeListener mNetChangeListener;

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.mNetChangeListener = netChangeListener;
    }

    public void startWatch() {
        try {
            // From API level 34 upward the receiver is registered with RECEIVER_EXPORTED; below
            // that the two-argument call is used. Any exception is caught and dropped, so a failed
            // registration simply means no callbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                mContext.registerReceiver(mReceiver, mNetIntentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, mNetIntentFilter);
            }
        } catch (Exception ex) {

        }
    }

    public void stopWatch() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets stopWatch run before startWatch, or twice, without
            // throwing.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception ex) {

        }
    }

    /**
     * 判断是否有任何连接可以连接上网络
     */
    public static boolean hasNet(Context context) {
        // True if either the Wi-Fi or the mobile network is CONNECTED; other network types are not
        // consulted, so a device connected only through another type returns false.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        if (wifiNetworkInfo != null) {
            wifiState = wifiNetworkInfo.getState();
        }
        if (mobileNetworkInfo != null) {
            mobileState = mobileNetworkInfo.getState();
        }
        return NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState;
    }

    /**
     * 判断是否为4g连接
     */
    public static boolean is4GConnected(Context context) {
        // Looks only at the mobile network type, so it returns true whenever mobile is CONNECTED,
        // whether or not Wi-Fi is connected as well.
        ConnectivityManager connectMgr = (ConnectivityManager) context.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetworkInfo = connectMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
        if (mobileNetworkInfo != null) {
            mobileState = mobileNetworkInfo.getState();
        }

        return NetworkInfo.State.CONNECTED == mobileState;
    }


    /**
     * The receiver picks one of these callbacks from the combination of Wi-Fi and mobile states on
     * each broadcast.
     */
    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }
}
