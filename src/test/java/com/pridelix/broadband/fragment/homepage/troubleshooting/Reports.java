package com.pridelix.broadband.fragment.homepage.troubleshooting;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.module.entities.TroubleReportInfo;
import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Trouble reports through the app's own backend calls (set-up and read-back of the report tests).
 */
final class Reports {
    private Reports() {
    }

    /** The first page of the user's reports, newest first. */
    static ArrayList<TroubleReportListInfo> list(String userId) {
        return VmsApiClient.getTroubleReportList(new ParamSerializer().pairsToJson("broadbandUserId", userId, "pageNo", "1"))
                .toBlocking().first();
    }

    /** Files a report of the given category and items, as the report screen sends it. */
    static long submit(String userId, long category, Long... items) {
        TroubleReportInfo info = new TroubleReportInfo();
        info.broadbandUserId = userId;
        info.troubleTypeId = category;
        info.troubleList = Arrays.asList(items);
        info.time = System.currentTimeMillis();
        info.supplement = "";
        VmsApiClient.submitTroubleReport(new Gson().toJson(info)).toBlocking().first();
        return list(userId).get(0).id;
    }
}
