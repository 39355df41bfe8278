package com.garvovo.expania;

import stubserver.StubServer;

/** Starts the stand-in server once per test JVM on the port that R.string.web_base_url names. */
public final class StubServerRule {
    private static boolean started;

    private StubServerRule() {
    }

    public static synchronized void startServer() throws Exception {
        if (!started) {
            StubServer.start(18080);
            started = true;
        }
    }
}
