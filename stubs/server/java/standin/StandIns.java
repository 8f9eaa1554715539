/*
 * Starts the STAND-INS for the operator's backend (Backend: 127.0.0.1 ports 9060, 9001,
 * 9061, 9010) and for the home router (Router: 127.0.0.1 ports 80 and 7000). They are
 * replacements for this test setup, not the real services.
 *
 *     java -cp <gson.jar>:stubs/server/classes standin.StandIns
 * Ports may be moved with system properties standin.port.boss/vms/oss/srs/router/routerMsg, the
 * address with -Dstandin.bind=127.0.0.x (any loopback address; default 127.0.0.1).
 * Seed data: stubs/server/data (or -Dstandin.dataDir=DIR). Tests call start() and stop().
 */
package standin;

public final class StandIns {
    private static Backend backend;
    private static Router router;

    private StandIns() { }

    static int port(String name, int def) {
        return Integer.getInteger("standin.port." + name, def);
    }

    /** Starts both stand-ins once; later calls do nothing while they run. */
    public static synchronized void start() {
        if (backend != null) return;
        Backend b = new Backend();
        Router r = new Router();
        try {
            b.listen(port("boss", 9060));
            b.listen(port("vms", 9001));
            b.listen(port("oss", 9061));
            b.listen(port("srs", 9010));
            r.listen(port("router", 80));
            r.listen(port("routerMsg", 7000));
        } catch (java.io.IOException e) {
            b.stop();
            r.stop();
            throw new IllegalStateException("stand-ins could not listen: " + e, e);
        }
        Backend.current = b;
        Router.current = r;
        backend = b;
        router = r;
        Web.log("backend stand-in on " + System.getProperty("standin.bind", "127.0.0.1") + " ports " + port("boss", 9060) + "/" + port("vms", 9001) + "/"
                + port("oss", 9061) + "/" + port("srs", 9010) + ", router stand-in on ports " + port("router", 80) + "/" + port("routerMsg", 7000));
    }

    /** Stops both and forgets their state; safe to call when not started. */
    public static synchronized void stop() {
        if (backend == null) return;
        backend.stop();
        router.stop();
        backend = null;
        router = null;
    }

    /** Stops and starts again with fresh state from the seed files. */
    public static synchronized void restart() {
        stop();
        start();
    }

    public static synchronized boolean isRunning() {
        return backend != null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        Thread.currentThread().join();
    }
}
