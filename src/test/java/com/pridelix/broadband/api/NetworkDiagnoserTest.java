package com.pridelix.broadband.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pridelix.broadband.StandInEnv;
import com.pridelix.broadband.module.entities.IndicatorDiagnoseResult;
import com.pridelix.broadband.module.entities.IndicatorInfo;
import com.pridelix.broadband.module.entities.IndicatorShell;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * The diagnosis rules: a ping fails on an average delay over the limit or a loss at or
 * over the limit, a test parameter with the wrong field count is an indicator error (-1), DNS
 * fails on a name that does not resolve, and a download fails under its minimum speed.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnoserTest {
    private static final String HOST = StandInEnv.HOST;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /**
     * The shell is built by string concatenation, so action and parameter must not hold quotes;
     * params become the targets the diagnosis uses.
     */
    private static IndicatorInfo indicator(String action, String parameter, String... params) {
        IndicatorInfo info = new IndicatorInfo();
        info.indicatorKey = action;
        info.groupId = "1";
        info.shell = "{\"action\":\"" + action + "\",\"testParameter\":\"" + parameter + "\"}";
        info.param = Arrays.asList(params);
        return info;
    }

    /**
     * diagnosePing takes both the info and its parsed shell, so the same parse is done here.
     */
    private static IndicatorDiagnoseResult ping(String parameter, String host) {
        IndicatorInfo info = indicator("ping_test", parameter, host);
        return NetworkDiagnoser.diagnosePing(info, IndicatorShell.parse(info.shell));
    }

    @Test
    public void aPingWithinTheLimitsPasses() {
        // Three packets with generous limits pass, and the log carries the ping summary line.
        IndicatorDiagnoseResult r = ping("3 500 200 50", HOST);
        assertEquals(0, r.result);
        assertTrue(r.log, r.log.contains("3 packets transmitted, 3 received, 0% packet loss"));
    }

    @Test
    public void anAverageDelayOverTheLimitFails() {
        // With 0 in the second field the ping fails (1) rather than giving an indicator error.
        assertEquals(1, ping("2 0 200 50", HOST).result);
    }

    @Test
    public void aLossEqualToTheLimitFails() {
        // 0% loss against a limit of 0 fails, because a loss equal to the limit counts as failing.
        assertEquals(1, ping("2 500 200 0", HOST).result);
    }

    @Test
    public void theGatewayPingUsesTheGivenHostOnly() {
        IndicatorInfo info = indicator("wifi_test", "2 500 200 50", "not-a-host.invalid");
        // info.param names a host that cannot resolve, so a pass here shows diagnosePingHost pings
        // only the host it is given.
        IndicatorDiagnoseResult r = NetworkDiagnoser.diagnosePingHost(info, IndicatorShell.parse(info.shell), HOST);
        assertEquals(0, r.result);
        // The second field, 500, becomes -W 0.5: milliseconds turned into seconds for the ping
        // timeout.
        assertTrue(r.log.contains("ping -c 2 -W 0.5 " + HOST));
    }

    @Test
    public void aParameterWithoutFourFieldsIsAnIndicatorError() {
        // Three fields instead of four makes an indicator error (-1), not a failed ping.
        assertEquals(-1, ping("4 1000 50", HOST).result);
    }

    @Test
    public void dnsPassesForAKnownNameAndFailsForAnUnknownOne() {
        assertEquals(0, NetworkDiagnoser.diagnoseConnect(indicator("dns_test", "1000 1", "localhost")).result);
        // An unresolved name gives -1, not 1, for the DNS test.
        assertEquals(-1, NetworkDiagnoser.diagnoseConnect(indicator("dns_test", "1000 1", "no-such-name.invalid")).result);
        // A one-field parameter is also an indicator error.
        assertEquals(-1, NetworkDiagnoser.diagnoseConnect(indicator("dns_test", "1000", "localhost")).result);
    }

    @Test
    public void aDownloadFailsUnderItsMinimumSpeed() {
        String url = "http://" + HOST + ":9001/vms/speed/download?size=262144";
        assertEquals(0, NetworkDiagnoser.diagnoseDownload(indicator("down_test", "5000 50 50", url)).result);
        // Raising the second field, the minimum speed, to 100000 makes the same download fail and
        // log its average speed.
        IndicatorDiagnoseResult slow = NetworkDiagnoser.diagnoseDownload(indicator("down_test", "5000 100000 1", url));
        assertEquals(1, slow.result);
        assertTrue(slow.log, slow.log.contains("avgSpeed = "));
        // nothing to read (a missing page) counts zero speed
        assertEquals(1, NetworkDiagnoser.diagnoseDownload(indicator("down_test", "5000 1 1", "http://" + HOST + ":9001/vms/no-such-file")).result);
    }

    @Test
    public void aDownloadOverItsTimeLimitFailsAndItsThreadEndsWithIt() throws Exception {
        // a page that trickles 1 KB every 50 ms, far longer than the one second allowed
        HttpServer slow = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        // Declares 1 MiB (1 << 20 = 1048576 bytes) and writes it as 1024 chunks of 1024 bytes with
        // 50 ms between them, about 51 seconds in all.
        slow.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 1 << 20);
            try (OutputStream os = ex.getResponseBody()) {
                for (int i = 0; i < 1024; i++) {
                    os.write(new byte[1024]);
                    os.flush();
                    Thread.sleep(50);
                }
            } catch (Exception gone) {
                // the client stopped reading
            }
        });
        slow.start();
        try {
            long start = System.currentTimeMillis();
            String url = "http://" + HOST + ":" + slow.getAddress().getPort() + "/";
            // The first field, 1000, is the one-second limit; the download is still running when
            // it expires, so the result is 1.
            assertEquals(1, NetworkDiagnoser.diagnoseDownload(indicator("down_test", "1000 1 1", url)).result);
            // Five seconds leaves room over the one-second limit while staying far below the
            // server's full send time.
            assertTrue(System.currentTimeMillis() - start < 5000);
            // no download thread is left to clear the flag of a later test
            assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> Arrays.stream(t.getStackTrace())
                    .anyMatch(f -> f.getClassName().equals(NetworkDiagnoser.class.getName()) && f.getMethodName().equals("download"))));
        } finally {
            // stop(0) closes the server at once without waiting for the open exchange.
            slow.stop(0);
        }
    }
}
