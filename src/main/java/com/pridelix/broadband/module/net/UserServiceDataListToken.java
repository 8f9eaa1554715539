/*
 * Keeps the generic type ArrayList<UserServiceDataInfo> at runtime so Gson can deserialize JSON
 * arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.UserServiceDataInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class UserServiceDataListToken extends TypeToken<ArrayList<UserServiceDataInfo>> {
}
