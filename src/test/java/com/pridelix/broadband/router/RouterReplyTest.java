/*
 * Tests ResponseHandler.flatMapResponse on a single ResponseInfo built by reply. run collects
 * whatever the stream emits into a list, so code 1 yields the content, code 0 yields an error with
 * the connection-failure message, and code 3 yields an empty list.
 */
package com.pridelix.broadband.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridelix.broadband.router.domain.ResponseInfo;
import com.pridelix.broadband.util.ResponseHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The router's wrapped replies: returnCode 1 hands the content on, 0 is a connection failure,
 * and another code emits nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterReplyTest {

    private static ResponseInfo<String> reply(int code, String content) {
        ResponseInfo<String> r = new ResponseInfo<>();
        r.returnCode = code;
        r.returnMsg = "";
        r.content = content;
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> run(ResponseInfo<String> r) {
        // The cast is unchecked because the list is read back as List<Object>.
        // toBlocking().single() turns an error into a thrown exception.
        return (List<Object>) ResponseHandler.flatMapResponse(Observable.just(r)).toList().toBlocking().single();
    }

    @Test
    public void code1EmitsTheContent() {
        assertEquals("ok", run(reply(1, "ok")).get(0));
    }

    @Test
    public void code0IsAConnectionFailure() {
        try {
            run(reply(0, null));
        } catch (RuntimeException e) {
            // The error may be wrapped by the blocking call or thrown as it is, so the cause is
            // used when there is one.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertEquals("连接失败，请重试", cause.getMessage());
            return;
        }
        // Reached only when code 0 produced no error.
        throw new AssertionError("expected an error");
    }

    @Test
    public void anotherCodeEmitsNothing() {
        assertTrue(run(reply(3, "x")).isEmpty());
    }
}
