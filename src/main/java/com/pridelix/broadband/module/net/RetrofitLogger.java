/*
 * Receives each Retrofit log message, writes it to a catch-all debug tag, then routes some
 * messages to narrower tags by matching substrings; a POST line also prints a divider and the
 * current time.
 */
package com.pridelix.broadband.module.net;

import android.text.TextUtils;

import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.LogUtil;

import retrofit.RestAdapter;

/**
 * 自定义RestAdapter的Log输出类
 */
final class RetrofitLogger implements RestAdapter.Log {
    @Override
    public void log(String message) {
        // Null or empty messages are dropped before any logging.
        if (!TextUtils.isEmpty(message)) {
            LogUtil.debug("retrofit-all", message);

            // Checks run in order and only the first match logs further, so a POST line that also
            // contains returnCode goes only to the URL tags.
            if (message.contains("HTTP POST")) {
                LogUtil.debug("retrofit-easy-url", message);
                LogUtil.info("rxjava-start:DIVIDE", "-----------------------------------------------");
                LogUtil.info("rxjava-start:TIME", "------ Time: " + DateUtil2.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + " ------");
                LogUtil.info("rxjava-start:URL", message);
            } else if (message.contains("clientInfo")) {
                LogUtil.debug("retrofit-easy-submit", message);
            } else if (message.contains("returnCode")) {
                LogUtil.debug("retrofit-easy-return", message);
            }
        }
    }
}
