/*
 * Keeps the full generic type ArrayList<BroadbandInfo> at runtime so Gson can fill typed list
 * elements.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.BroadbandInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BroadbandListToken extends TypeToken<ArrayList<BroadbandInfo>> {
}
