/*
 * Keeps the generic type ArrayList<CommunityInfo> at runtime so Gson can deserialize JSON arrays
 * into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.CommunityInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CommunityListToken extends TypeToken<ArrayList<CommunityInfo>> {
}
