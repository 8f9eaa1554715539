/*
 * Tests how VmsApiClient turns a MyResponse into content or an error, and how a main call is
 * signed. The reply tests build a MyResponse with reply, run it through unwrapString, and collect
 * what is emitted with contentOf; errorOf expects an ApiException and returns its message. The
 * signing test starts a local HttpServer that records the request path and form. It points mainUrl
 * at that server, calls getAccountStatus, and then checks the t and token fields against Md5Util.
 * In the finally block it restores mainUrl and the services.
 */
package com.pridelix.broadband.module.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pridelix.broadband.exception.ApiException;
import com.pridelix.broadband.module.entities.AccountStatus;
import com.pridelix.broadband.module.entities.MyResponse;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.ClientInfoUtil;
import com.pridelix.broadband.util.Md5Util;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The rules every backend call rests on: how a reply's returnCode and type become content or an
 * error, and how a request is signed.
 */
@RunWith(RobolectricTestRunner.class)
public class VmsApiClientTest {

    private static MyResponse reply(int code, String msg, int type, String content) {
        MyResponse r = new MyResponse();
        r.returnCode = code;
        r.returnMsg = msg;
        r.type = type;
        r.content = content;
        return r;
    }

    private static List<String> contentOf(MyResponse r) {
        // toList().toBlocking().single() gathers every emitted content into one list. A completion
        // with no items gives an empty list, and an error is thrown from single() as a
        // RuntimeException.
        return VmsApiClient.unwrapString(Observable.just(r)).toList().toBlocking().single();
    }

    private static String errorOf(MyResponse r) {
        try {
            contentOf(r);
        } catch (RuntimeException e) {
            // The ApiException arrives as the cause of the thrown exception. Any other exception
            // is rethrown, so an unrelated failure fails the test as it is.
            if (e.getCause() instanceof ApiException) {
                return e.getCause().getMessage();
            }
            throw e;
        }
        // Reached only when unwrapString emitted without error.
        fail("expected an ApiException");
        return null;
    }

    @Test
    public void code1PassesThePlainContentOn() {
        assertEquals("{\"status\":1}", contentOf(reply(1, "ok", 0, "{\"status\":1}")).get(0));
    }

    @Test
    public void code1Type1ContentIsDecryptedWithTheAppKey() {
        // Type 1 content is encrypted here with the key string "YOUR_AES_KEY", and unwrapString
        // must return the plain JSON.
        String secret = AesUtil.encrypt("{\"userId\":\"42\"}", "YOUR_AES_KEY");
        assertEquals("{\"userId\":\"42\"}", contentOf(reply(1, "ok", 1, secret)).get(0));
    }

    @Test
    public void code1WithoutContentGivesAnEmptyString() {
        // A null content on code 1 is emitted as "", not as null.
        assertEquals("", contentOf(reply(1, "ok", 0, null)).get(0));
    }

    @Test
    public void code0RaisesTheServersMessage() {
        assertEquals("账号不存在", errorOf(reply(0, "账号不存在", 0, null)));
    }

    @Test
    public void code0WithoutMessageRaisesTheEmptyReplyText() {
        // An empty returnMsg is replaced by a fixed message.
        assertEquals("服务器问题：返回为空", errorOf(reply(0, "", 0, null)));
    }

    @Test
    public void codesMinus100AndMinus101AreIllegalAndStaleRequests() {
        assertEquals("服务器问题：非法请求", errorOf(reply(-100, "x", 0, null)));
        assertEquals("服务器问题：超时请求", errorOf(reply(-101, "x", 0, null)));
    }

    @Test
    public void anotherCodeCompletesWithNothing() {
        // Code 7 is neither success nor a listed error, so the stream completes without emitting.
        assertTrue(contentOf(reply(7, "x", 0, "{}")).isEmpty());
    }

    @Test
    public void aMainCallIsSignedWithMd5OfAppKeyClientInfoAppIdAndTime() throws Exception {
        // form and path are filled on the server's thread and read only after the blocking call
        // has returned.
        final Map<String, String> form = new HashMap<>();
        final String[] path = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads the request body until read returns 0 or less.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // Splits the URL-encoded form into key/value pairs at the first '=' of each pair.
            for (String pair : buf.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            // content is itself a JSON string, escaped inside the reply. With type 0 it is passed
            // on as it is, and it parses to status 2.
            byte[] body = "{\"returnCode\":1,\"returnMsg\":\"ok\",\"type\":0,\"content\":\"{\\\"status\\\":2}\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        String mainUrl = VmsApiClient.mainUrl;
        try {
            // initServices is called after mainUrl changes so that calls reach the local server.
            // In the finally block it is called again with the saved URL, so later tests use the
            // original.
            VmsApiClient.mainUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            VmsApiClient.initServices();
            String clientInfo = "{\"userId\":\"42\"}";
            AccountStatus status = VmsApiClient.getAccountStatus(clientInfo).toBlocking().single();

            assertEquals(2, status.status);
            assertEquals("/boss-server/is/user/getAccountStatus", path[0]);
            assertEquals(clientInfo, form.get("clientInfo"));
            assertEquals("1", form.get("v"));
            String t = form.get("t");
            long now = VmsApiClient.currentTimestamp();
            // t may be up to 5 away from currentTimestamp, read after the call.
            assertTrue(Math.abs(now - Long.parseLong(t)) <= 5);
            // The signature's time is read separately from t, so it may be one second later.
            String token = form.get("token");
            // For t = 1000, the token may be md5(appKey + clientInfo + "1" + "1000") or the same
            // with "1001".
            boolean matches = token.equals(Md5Util.md5(ClientInfoUtil.appKey + clientInfo + "1" + t))
                    || token.equals(Md5Util.md5(ClientInfoUtil.appKey + clientInfo + "1" + (Long.parseLong(t) + 1)));
            assertTrue("token " + token + " is not the MD5 of appKey+clientInfo+v+t", matches);
        } finally {
            VmsApiClient.mainUrl = mainUrl;
            VmsApiClient.initServices();
            server.stop(0);
        }
    }
}
