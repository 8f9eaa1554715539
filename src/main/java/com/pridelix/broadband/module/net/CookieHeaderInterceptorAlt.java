/*
 * Copies each usable cached cookie onto every outgoing Retrofit request as its own header holding
 * name=value.
 */
package com.pridelix.broadband.module.net;

import android.text.TextUtils;

import com.pridelix.broadband.router.network.CookieHelper;

import java.util.List;

import org.apache.http.cookie.Cookie;

import retrofit.RequestInterceptor;

final class CookieHeaderInterceptorAlt implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        // When the cache is null or holds no cookies, intercept returns without touching the
        // request.
        List<Cookie> list = CookieHelper.getCachedCookies();
        if (list != null && list.size() != 0) {
            int mCounter = 0;
            for (Cookie cookie : list) {
                // The counter grows only for kept cookies, so skipped ones leave no gap: x=1, an
                // empty-valued cookie, y=2 become Cookie: x=1 and Cookie2: y=2.
                if (!TextUtils.isEmpty(cookie.getName()) && !TextUtils.isEmpty(cookie.getValue())) {
                    mCounter++;
                    // first cookie goes into "Cookie", the following ones into "Cookie2", "Cookie3", ...
                    request.addHeader(mCounter == 1 ? "Cookie" : "Cookie" + mCounter, cookie.getName() + "=" + cookie.getValue());
                }
            }
        }
    }
}
