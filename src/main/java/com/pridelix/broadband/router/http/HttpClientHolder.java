/*
 * Builds one AsyncHttpClient with 20-second connect, socket and response timeouts and, when
 * CookieHelper has cached cookies, gives it a cookie store holding them; getClient returns that
 * client.
 */
package com.pridelix.broadband.router.http;

import com.pridelix.broadband.router.network.CookieHelper;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

public class HttpClientHolder {

    AsyncHttpClient client = null;

    public HttpClientHolder() {
        client = new AsyncHttpClient();
        // 设置链接超时时间
        client.setConnectTimeout(20000);
        client.setTimeout(20000);
        client.setResponseTimeout(20000);
        // With no cached cookies, no cookie store is set on the client.
        if (CookieHelper.getCachedCookies() != null) {
            BasicCookieStore bs = new BasicCookieStore();
            bs.addCookies(CookieHelper.getCachedCookies().toArray(new Cookie[CookieHelper.getCachedCookies().size()]));
            client.setCookieStore(bs);
        }
    }

    public AsyncHttpClient getClient() {
        return client;
    }
}
