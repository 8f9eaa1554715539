/*
 * Keeps the generic type ArrayList<UserListInfo> so Gson can deserialize JSON arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.UserListInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class UserListToken extends TypeToken<ArrayList<UserListInfo>> {
}
