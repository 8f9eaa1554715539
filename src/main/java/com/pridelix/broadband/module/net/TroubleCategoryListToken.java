/*
 * Keeps the generic type ArrayList<TroubleCategory> at runtime so Gson can deserialize JSON arrays
 * into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.TroubleCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class TroubleCategoryListToken extends TypeToken<ArrayList<TroubleCategory>> {
}
