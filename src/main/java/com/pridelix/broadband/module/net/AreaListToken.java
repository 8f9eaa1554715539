/*
 * Keeps the generic type ArrayList<AreaInfo> so Gson can deserialize JSON arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.AreaInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AreaListToken extends TypeToken<ArrayList<AreaInfo>> {
}
