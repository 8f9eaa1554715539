/*
 * Keeps the generic type ArrayList<ProvinceInfo> so Gson can deserialize JSON arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.ProvinceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ProvinceListToken extends TypeToken<ArrayList<ProvinceInfo>> {
}
