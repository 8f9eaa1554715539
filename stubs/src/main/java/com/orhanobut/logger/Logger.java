/*
 * Stand-in for the Logger class of orhanobut's Logger library (com.orhanobut.logger), version 1
 * style. Not the vendor's code: written from this app's callers (ParamSerializer,
 * MyResponseOnSubscribe, ResponseInfoOnSubscribe), which call only json(tag, json).
 */
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Logger {

    private Logger() {
    }

    /** Writes the JSON text, indented, to the Android debug log; text that is not JSON is logged as an error. */
    public static void json(String tag, String json) {
        if (json == null || json.trim().isEmpty()) {
            Log.d(tag, "Empty/Null json content");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                Log.d(tag, new JSONObject(text).toString(2));
            } else if (text.startsWith("[")) {
                Log.d(tag, new JSONArray(text).toString(2));
            } else {
                Log.e(tag, "Invalid Json: " + text);
            }
        } catch (JSONException e) {
            Log.e(tag, "Invalid Json: " + text, e);
        }
    }
}
