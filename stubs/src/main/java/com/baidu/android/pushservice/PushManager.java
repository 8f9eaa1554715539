/*
 * Stand-in for PushManager of the Baidu push SDK (com.baidu.android.pushservice). Not the
 * vendor's code: written from this app's caller (api/UserApi.bindPushChannel).
 * startWork binds this installation: it keeps one channel id per installation (made on the first
 * bind) and answers with a bind broadcast that the app's PushMessageReceiver hands to onBind.
 * There is no push server; the test* methods stand for it, sending what it would send.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.UUID;

public final class PushManager {

    private static final String PREFS = "baidu_push_standin";

    private PushManager() {
    }

    /** Binds with the given API key; the result reaches the receiver's onBind on the main thread. */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        String userId = prefs.getString("user_id", null);
        if (channelId == null || userId == null) {
            SecureRandom random = new SecureRandom();
            channelId = String.valueOf(1000000000000000000L + (random.nextLong() & Long.MAX_VALUE) % 8000000000000000000L);
            userId = String.valueOf(100000000000L + (random.nextLong() & Long.MAX_VALUE) % 900000000000L);
            prefs.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, String.valueOf(apiKey == null ? 0 : apiKey.hashCode() & 0x7fffffff));
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, userId);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        send(context, intent);
    }

    /** Test hook standing for the push server: delivers a pass-through message (onMessage). */
    public static void testPushMessage(Context context, String message, String customContent) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        intent.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        send(context, intent);
    }

    /** Test hook standing for the push server: a notification arrives (onNotificationArrived). */
    public static void testPushNotification(Context context, String title, String description, String customContent) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_IS_NOTIFICATION, true);
        putNotification(intent, title, description, customContent);
        send(context, intent);
    }

    /** Test hook standing for the user: taps a notification (onNotificationClicked). */
    public static void testClickNotification(Context context, String title, String description, String customContent) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK);
        putNotification(intent, title, description, customContent);
        send(context, intent);
    }

    private static void putNotification(Intent intent, String title, String description, String customContent) {
        intent.putExtra(PushMessageReceiver.EXTRA_TITLE, title);
        intent.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description);
        intent.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
    }

    private static void send(Context context, Intent intent) {
        // Only this app's receivers get the broadcast.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
