// Stand-in for the HighSIP WebRTC-to-SIP calling SDK (com.highsip.webrtc2sip, not public). It opens no
// connection: every call is answered on the main looper, after it returns, with the callbacks and
// messages that the SDK's IM server sends back, and each message goes to every registered listener
// (main, call, incoming). What the server sends unasked (an incoming call, a kick, a far-end hang-up)
// comes in through deliver(json).
package com.highsip.webrtc2sip.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.highsip.webrtc2sip.callback.ConnectIMCallBack;
import com.highsip.webrtc2sip.callback.OnLoginStatusCallBack;
import com.highsip.webrtc2sip.callback.SipCallCallBack;
import com.highsip.webrtc2sip.common.EnumKey.MsgTag;
import com.highsip.webrtc2sip.listener.OnReceiveINMessageListener;
import com.highsip.webrtc2sip.listener.OnReceiveMainMessageListener;
import com.highsip.webrtc2sip.listener.OnReceiveMessageListener;
import com.highsip.webrtc2sip.model.SipBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class WebRtc2SipInterface {
    /** How long the far end of an outgoing call rings before it answers. */
    private static final long ANSWER_DELAY_MS = 3000;
    private static String appId, uuid;
    private static boolean connected;
    private static String roomId = "";
    private static int uid;
    private static ConnectIMCallBack connectIMCallBack;
    private static OnLoginStatusCallBack loginStatusCallBack;
    private static SipCallCallBack sipCallCallBack;
    private static OnReceiveMainMessageListener mainListener;
    private static OnReceiveMessageListener listener;
    private static OnReceiveINMessageListener inListener;

    public static void init(Context context) {
    }

    public static void setAppID(String id) {
        appId = id;
    }

    public static void setUUidAndPassword(String sip, String password) {
        uuid = sip;
    }

    /** Connects and logs in: onConnectStatus(1), then onLoginStatus("0"), every time. */
    public static void connectIMServers(String host, int tcpPort, int httpPort) {
        connected = true;
        post(0, () -> {
            if (connectIMCallBack != null) connectIMCallBack.onConnectStatus(1);
            if (loginStatusCallBack != null) loginStatusCallBack.onLoginStatus("0", "");
        });
    }

    /** Reconnects with the login kept: onConnectStatus(1) only. */
    public static void connectIMServersOffLine(String host, int tcpPort, int httpPort) {
        connected = true;
        post(0, () -> {
            if (connectIMCallBack != null) connectIMCallBack.onConnectStatus(1);
        });
    }

    public static boolean getConnectStatus() {
        return connected;
    }

    public static String getAgoraAppId() {
        return appId;
    }

    public static void setSipRoomID(String id) {
        roomId = id;
    }

    public static void setOnConnectIMCallBack(ConnectIMCallBack callBack) {
        connectIMCallBack = callBack;
    }

    public static void setOnLoginStatusCallBack(OnLoginStatusCallBack callBack) {
        loginStatusCallBack = callBack;
    }

    public static void setOnSipCallCallBack(SipCallCallBack callBack) {
        sipCallCallBack = callBack;
    }

    public static void setOnReceiveMainMessageListener(OnReceiveMainMessageListener l) {
        mainListener = l;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener l) {
        listener = l;
    }

    public static void setOnReceiveINMessageListener(OnReceiveINMessageListener l) {
        inListener = l;
    }

    /**
     * Outgoing call in a new room: onSipCall, then sip_ringing, then after ANSWER_DELAY_MS the far end
     * answers with sip_connected, unless the call has ended by then.
     */
    public static void sipCall(String phonenumber, boolean isOpenSip, String callType, String sipip) {
        final String room = roomId = UUID.randomUUID().toString();
        final SipBean bean = new SipBean(uuid, phonenumber, callType, isOpenSip ? "1" : "0", "out", room);
        final String callUid = String.valueOf(++uid);
        post(0, () -> {
            if (sipCallCallBack != null) sipCallCallBack.onSipCall(bean, room, callUid, "token-" + room);
        });
        final String[] call = {bean.getCaller(), bean.getCallee(), callType, bean.getIsSip(), room, "out"};
        post(0, () -> {
            if (room.equals(roomId)) dispatch(message(MsgTag.sip_ringing.toString(), call));
        });
        post(ANSWER_DELAY_MS, () -> {
            if (room.equals(roomId)) dispatch(message(MsgTag.sip_connected.toString(), call));
        });
    }

    public static void sipAnswerCall(String caller, String callee, String callType, String isSip, String roomID, String direction) {
        roomId = roomID;
        reply(MsgTag.sip_connected_res, caller, callee, callType, isSip, roomID, direction);
    }

    public static void sipReject(String caller, String callee, String callType, String isSip, String roomID, String direction) {
        end(roomID);
        reply(MsgTag.sip_rejected_res, caller, callee, callType, isSip, roomID, direction);
    }

    public static void sipCancel(String caller, String callee, String callType, String isSip, String roomID, String direction) {
        end(roomID);
        reply(MsgTag.sip_cancel_res, caller, callee, callType, isSip, roomID, direction);
    }

    public static void sipDisconnect(String caller, String callee, String callType, String isSip, String roomID, String direction) {
        end(roomID);
        reply(MsgTag.sip_disconnected_res, caller, callee, callType, isSip, roomID, direction);
    }

    /** The caller gave up waiting; no answer comes back. */
    public static void sipNoresponse(String caller, String callee, String callType, String isSip, String roomID, String direction) {
        end(roomID);
    }

    /** Tells the other caller this line is busy; no answer comes back. */
    public static void sipUserBusy(String caller, String callee, String callType, String isSip, String roomID, String direction) {
    }

    /** A key tone goes to the far end; no answer comes back. */
    public static void sipDTMF(String caller, String callee, String callType, String isSip, String roomID, String key) {
    }

    /**
     * Hands in a message as the IM server would push it, e.g. an incoming call
     * {"msgtag":"sip_calling","direction":"in","caller":…,"callee":…,"callerNick":…,"callType":"AUDIO",
     * "isSip":"1","roomID":…,"uid":"7","token":…}, a kick {"msgtag":"onlyKicked"} or a far-end hang-up
     * {"msgtag":"sip_disconnected"}. As the server does, it adds "errcode":"0" and the room of the call
     * in progress where they are missing.
     */
    public static void deliver(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (!message.has("errcode")) message.put("errcode", "0");
            if (!message.has("roomID")) message.put("roomID", roomId);
            final String text = message.toString();
            post(0, () -> dispatch(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
    }

    private static void end(String roomID) {
        if (roomId.equals(roomID)) roomId = "";
    }

    private static void reply(MsgTag tag, String... call) {
        final String text = message(tag.toString(), call);
        post(0, () -> dispatch(text));
    }

    /** call = caller, callee, callType, isSip, roomID, direction. */
    private static String message(String tag, String... call) {
        String[] keys = {"caller", "callee", "callType", "isSip", "roomID", "direction"};
        try {
            JSONObject message = new JSONObject().put("msgtag", tag).put("errcode", "0");
            for (int i = 0; i < keys.length; i++) {
                message.put(keys[i], call[i]);
            }
            return message.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dispatch(String json) {
        if (mainListener != null) mainListener.onReceiveMessage(json);
        if (listener != null) listener.onReceiveMessage(json);
        if (inListener != null) inListener.onReceiveMessage(json);
    }

    private static void post(long delayMs, Runnable task) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
