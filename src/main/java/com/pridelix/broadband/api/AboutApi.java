/*
 * Fetches the about and version information as an Observable by handing the caller's Context
 * straight to VmsApiClient.checkVersion, adding no parameters of its own.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.module.entities.AboutInfo;
import com.pridelix.broadband.module.net.VmsApiClient;

import rx.Observable;

public class AboutApi extends BaseRepository {

    /**
     * 输出参数：见 AboutInfo
     */
    public Observable<AboutInfo> getAboutInfo(Context _context) {
        return VmsApiClient.checkVersion(_context);
    }
}
