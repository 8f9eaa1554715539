/*
 * Keeps the generic type ArrayList<IndicatorInfo> at runtime so Gson can deserialize JSON arrays
 * into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class IndicatorListToken extends TypeToken<ArrayList<IndicatorInfo>> {
}
