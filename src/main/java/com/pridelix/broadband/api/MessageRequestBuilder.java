/*
 * Builds the request string for a message query: the single id is Gson-encoded as a one-element
 * array, so 42 becomes "[42]" under msgIds, with accountType fixed at 0.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.ParamSerializer;
import com.google.gson.Gson;

public class MessageRequestBuilder {

    public static String buildMsgQuery(long id) {
        Long[] msgIds = new Long[]{id};
        // compose request parameters:
        String[] params = new String[]{
                "msgIds", new Gson().toJson(msgIds),
                "accountType", String.valueOf(0)
        };
        return new ParamSerializer().pairsToJson(params);
    }
}
