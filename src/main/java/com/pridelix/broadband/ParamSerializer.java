/*
 * Turns request parameters into JSON text or JSON objects. Each result is logged through two
 * loggers under the same tag before it is returned.
 */
package com.pridelix.broadband;

import android.text.TextUtils;

import com.pridelix.broadband.util.LogUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSerializer {

    public String mapToJson(HashMap<String, Object> map) {
        Gson gson = new Gson();
        String str = gson.toJson(map);
        logSendParam(str.toString());
        return str;
    }


    /**
     * Builds a JSON object from alternating key/value entries, skipping empty values.
     */
    public String pairsToJson(String... values) {
        JSONObject obj = new JSONObject();
        try {
            // Entries are read as a key at an even index and its value at the next index; with an
            // odd count the last key is dropped, e.g. ("a","1","b") gives {"a":"1"}.
            int count = values.length / 2;
            for (int i = 0; i < count; i++) {
                // Null or empty values drop their key, so ("a","","b","2") yields {"b":"2"}; a
                // repeated key keeps its last value.
                if (!TextUtils.isEmpty(values[i * 2 + 1]))
                    obj.put(values[i * 2], values[i * 2 + 1]);
            }
            logSendParam(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public void logSendParam(String params) {
        Logger.json("rxjava-start" + ":sendParam", params);
        LogUtil.log("rxjava-start" + ":sendParam", params);
    }

    public JSONObject toJsonObject(HashMap<String, Object> map) {
        JSONObject obj = new JSONObject(map);
        logSendParam(obj.toString());
        return obj;
    }
}
