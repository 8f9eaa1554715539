/*
 * Sends trouble reports and groups per-image results into batches with RxJava.
 */
package com.pridelix.broadband.api;

import com.pridelix.broadband.module.net.RequestParams2;
import com.pridelix.broadband.module.net.VmsApiClient;

import java.util.ArrayList;

import rx.Observable;

public class TroubleReportApi extends BaseRepository {

    static Observable reportRequest(String params) {
        return VmsApiClient.uploadFile("/boss-oss/trouble/report/", params);
    }

    /**
     * ReportFunc sends each query string that asQueryString emits through adviceFeedback, and the
     * returned stream carries that call's result.
     */
    public Observable<String> submitReport(String c, ArrayList<String> pics, String lc) {
        RequestParams2 params = new RequestParams2().put(
                        "content", c
                )
                .put(
                        "contact", lc
                )
                .put(
                        "picList", pics
                );
        return params.asQueryString()
                .flatMap(ReportFunc.getInstance());
    }

    /**
     * Each image goes through ServiceRequestFunc, and flatMap merges the results as they arrive,
     * so windows follow completion order rather than list order; five results with number 2 give
     * windows of 2, 2 and 1.
     */
    public Observable<Observable<String>> windowImages(ArrayList<String> imgs, int number) {
        return Observable.from(imgs)
                .flatMap(ServiceRequestFunc.getInstance())
                .window(number);
    }

}
