/*
 * Keeps the generic type ArrayList<CommunicateDataInfo> at runtime so Gson builds typed elements,
 * not maps.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.CommunicateDataInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CommunicateDataListToken extends TypeToken<ArrayList<CommunicateDataInfo>> {
}
