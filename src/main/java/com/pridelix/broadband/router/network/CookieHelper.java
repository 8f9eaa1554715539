/*
 * Static cookie helpers built on two separate stores: a shared in-memory list set by setCookies,
 * and a persistent store created anew from the context for each load, clear or login-cookie call.
 * The two stores are independent, so clearCookies leaves the in-memory list as it was.
 */
package com.pridelix.broadband.router.network;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class CookieHelper {
    private static List<Cookie> cookies;

    public static List<Cookie> getCachedCookies() {
        // When nothing was set, a fresh empty list is returned on each call and is not stored, so
        // additions to it are lost.
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }

    public static List<Cookie> loadCookies(Context context) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        return cookieStore.getCookies();
    }

    // Adds an empty login cookie scoped to the router's gateway address and attaches the store to the client.
    public static void applyLoginCookie(AsyncHttpClient client, Context context) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        BasicClientCookie cookie = new BasicClientCookie("netcore_login", null);
        cookie.setDomain(GatewayHelper.getGatewayIp(context));
        cookie.setVersion(0);
        // Path "/" makes the cookie apply to every path on the gateway host.
        cookie.setPath("/");
        cookieStore.addCookie(cookie);
        client.setCookieStore(cookieStore);
    }

    public static void setCookies(List<Cookie> cookieList) {
        cookies = cookieList;
    }

    public static void clearCookies(Context context) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        cookieStore.clear();
    }

}
