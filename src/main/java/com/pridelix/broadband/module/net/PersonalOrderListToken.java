/*
 * Keeps the generic type ArrayList<PersonalOrderInfo> at runtime so Gson can deserialize JSON
 * arrays into it.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.PersonalOrderInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PersonalOrderListToken extends TypeToken<ArrayList<PersonalOrderInfo>> {
}
