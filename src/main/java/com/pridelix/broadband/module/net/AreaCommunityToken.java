/*
 * Gson type token used to read one JSON object as AreaCommunityInfo.
 */
package com.pridelix.broadband.module.net;

import com.pridelix.broadband.module.entities.AreaCommunityInfo;
import com.google.gson.reflect.TypeToken;

final class AreaCommunityToken extends TypeToken<AreaCommunityInfo> {
}
