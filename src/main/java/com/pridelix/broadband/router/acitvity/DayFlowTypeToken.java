/*
 * Captures the generic type ResponseInfo<CurDayFlow> in a subclass, so that getType returns the
 * full parameterized type Gson needs to deserialize the day-flow reply.
 */
package com.pridelix.broadband.router.acitvity;

import com.pridelix.broadband.router.domain.CurDayFlow;
import com.pridelix.broadband.router.domain.ResponseInfo;
import com.google.gson.reflect.TypeToken;

class DayFlowTypeToken extends TypeToken<ResponseInfo<CurDayFlow>> {
    final DayFlowHandler handler;

    DayFlowTypeToken(DayFlowHandler handler) {
        this.handler = handler;
    }
}
