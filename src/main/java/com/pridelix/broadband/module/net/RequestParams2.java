/*
 * Collects request parameters in one map and emits that map as a single Observable item, converted
 * through a fresh ParamSerializer into either a String or a JSONObject.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.ParamSerializer;

import java.util.HashMap;

import org.json.JSONObject;

import rx.Observable;

/**
 * 请求参数集合，值为 null 的参数会被忽略。
 */
public class RequestParams2 {
    HashMap<String, Object> params;

    static JSONObject toJsonObject(HashMap<String, Object> map) {
        return new ParamSerializer().toJsonObject(map);
    }

    /**
     * The string is built by ParamSerializer.mapToJson.
     */
    static String toQueryString(HashMap<String, Object> map) {
        return new ParamSerializer().mapToJson(map);
    }

    public RequestParams2() {
        params = new HashMap<>();
    }

    /**
     * Null values are never stored, so putting null leaves any earlier value for k in place;
     * returns this so calls can be chained.
     */
    public RequestParams2 put(String k, Object v) {
        if (v != null) {
            params.put(k, v);
        }
        return this;
    }

    public Observable<String> asQueryString() {
        return Observable.just(params).map(QueryStringFunc.getInstance());
    }

    public Observable<JSONObject> asJsonObject() {
        return Observable.just(params).map(JsonObjectFunc.getInstance());
    }
}
