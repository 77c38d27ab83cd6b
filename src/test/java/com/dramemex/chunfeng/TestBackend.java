package com.dramemex.chunfeng;

import android.os.Looper;

import com.dramemex.chunfeng.di.contract.Contract;

import java.util.concurrent.Callable;

import stubserver.ImServer;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in backend for tests, with the setting (chunfeng.server) pointing the app at it. */
public final class TestBackend {
    private static StubServer server;
    /** the IM socket stand-in on the backend's store (serviceInfo hands out its address and key) */
    public static ImServer im;

    private TestBackend() {
    }

    /**
     * One server and one IM socket per JVM, both on the same store, so users and tokens persist
     * across tests.
     */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start();
            im = ImServer.start(server.store);
        }
        // Set on every call, so each caller leaves the property pointing at this server.
        System.setProperty("chunfeng.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (the app's callbacks arrive there). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Gives network threads time to hand their replies to the main looper.
            Thread.sleep(5);
        }
    }

    /** A view as the screens are one: keeps what its last request brought. */
    public static class View implements Contract.ViewInf<Contract.PresenterInf> {
        public String from;
        public Object response;
        public Exception error;

        @Override
        public void httpOnBefore(String TAG, String from) {
            // Clearing the last results makes await() wait for this request, not an earlier one.
            this.from = from;
            response = null;
            error = null;
        }

        @Override
        public void httpOnResponse(String TAG, String from, Object object) {
            response = object;
        }

        @Override
        public void httpOnErrore(String TAG, String from, Exception e) {
            error = e;
        }

        @Override
        public void setPresenter(Contract.PresenterInf p) {
        }

        public void await() throws Exception {
            // Returns on whichever comes first; a failed request does not time out.
            idleUntil(() -> response != null || error != null);
        }
    }
}
