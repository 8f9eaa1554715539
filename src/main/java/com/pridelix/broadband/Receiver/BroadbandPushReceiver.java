/*
 * Handles push-service callbacks for the app. On bind it saves the push channel id locally and
 * registers it with the server when a user is loaded. An arriving notification triggers an in-app
 * broadcast when an account is stored. Clicking a renewal-appointment notification meant for the
 * current user marks the message read and opens the app. The tag, unbind and raw-message callbacks
 * do nothing.
 */
package com.pridelix.broadband.Receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.activity.MainActivity;
import com.pridelix.broadband.api.MessageRequestBuilder;
import com.pridelix.broadband.api.UserApi;
import com.pridelix.broadband.module.entities.PushToMineEvent;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.LogUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BroadbandPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appId, String pushUserId, String channelId, String requestId) {
        // Server registration needs the loaded user's id; this path passes 0, while logout in
        // UserSession passes 1 when unbinding.
        if (NetUserApp.userMsgInfo != null && channelId != null) {
            LogUtil.log("tag", channelId);
            UserApi userApi = new UserApi();
            userApi.bindPushChannel(context, NetUserApp.userMsgInfo.userId, 0);
        }
        // The channel id is saved whether or not a user is loaded.
        if (channelId != null) {
            LogUtil.log("tag", channelId);
            SharedPreferenceUtil.putSecureString(context, "baidu_push_channel_id", channelId);

        }
    }

    @Override
    public void onMessage(Context context, String message, String customContent) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {

        // Only a non-empty stored account triggers the broadcast; after UserSession.clearSession
        // blanks the account, nothing is sent.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getSecureString(context, "userAccount"))) {
            Intent mIntent = new Intent("com.pridelix.broadband.push.received");

            context.sendBroadcast(mIntent);
        }
    }

    @Override
    public void onNotificationClicked(final Context context, String title, String description, String customContent) {
        // EventBus registration needs at least one onEvent method on this class, and the empty
        // onEventMainThread below supplies it.
        EventBus.getDefault().register(this);
        try {

            LogUtil.log("zfb", customContent);
            // Malformed content, or a missing businessType, userId or id key, throws
            // JSONException, which is caught below so that no activity is started.
            JSONObject result = new JSONObject(customContent);
            // Only renewal appointments addressed to the currently stored userId are acted on; any
            // other notification is ignored silently.
            if (result.getString("businessType").equals("renewOrderAppointment") &&
                    result.getString("userId").equals(SharedPreferenceUtil.getSecureString(context, "userId"))) {
                // The read-status update is fire-and-forget: both callbacks are empty, so its
                // failure does not affect opening the app.
                VmsApiClient.updateMsgRead(MessageRequestBuilder.buildMsgQuery(result.getLong("id")), new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                SharedPreferenceUtil.putBoolean(context, "IS_LOGIIN_BY_MSG", true);
                // Bring the app forward if it is already running, otherwise launch it fresh
                if (DateUtil2.isAppRunning(context, context.getPackageName())) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // RESET_TASK_IF_NEEDED lets the launcher intent restart the app's task from
                    // its entry point.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Unregistering in finally keeps the receiver from staying subscribed when parsing
            // fails.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This handler is intentionally empty; it exists only so that the register call above finds a
     * subscriber method.
     */
    public void onEventMainThread(PushToMineEvent event) {
    }
}
