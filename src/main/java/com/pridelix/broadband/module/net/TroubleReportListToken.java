/*
 * Keeps the generic type ArrayList<TroubleReportListInfo> at runtime so Gson can deserialize JSON
 * arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.TroubleReportListInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class TroubleReportListToken extends TypeToken<ArrayList<TroubleReportListInfo>> {
}
