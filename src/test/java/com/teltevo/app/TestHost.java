/*
 * Shared helpers for the app's Robolectric tests. Host is a rule that runs freshApp and then
 * starts the stub server before each test, and stops the server afterwards. startServer redirects
 * the app's static URLs to that server. saveLocation writes a row of a given age, and waitFor
 * idles the main looper until a condition holds.
 */
package com.teltevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dao.LocationDao;
import app.db.DatabaseHolder;
import app.model.LocationDto;
import app.ui.ApiClient;
import app.ui.TransportUtils;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The host's part in tests: the stub server, fresh app singletons, and waiting on the main looper. */
final class TestHost {

    /** A test rule: the stub server during each test, on fresh app singletons. */
    static final class Host extends ExternalResource {
        /**
         * Set in before and stopped in after.
         */
        StubServer server;

        @Override
        protected void before() throws IOException {
            // Runs before the server starts, so no request can reach a queue left from an earlier
            // application.
            freshApp();
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Starts the stub server on a loopback port and points TransportUtils' three addresses at it. */
    static StubServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, which port() then reports. The data path is
        // relative to the working directory.
        StubServer server = new StubServer(0, Paths.get("stubs/server/data"));
        server.start();
        String base = "http://127.0.0.1:" + server.port();
        // These statics stay pointed at this server after it stops, until the next startServer.
        TransportUtils.serverBaseUrl = base + "/dptnews/";
        TransportUtils.adminPanelUrl = base + "/dptnews/index.php/adminpanel/";
        TransportUtils.placesUrl = base + "/maps/api/place/nearbysearch/json";
        return server;
    }

    /**
     * Robolectric keeps app classes' statics between tests while giving each test a new
     * application: rebuild the database holder on it, and drop the request queue of the old one.
     */
    static void freshApp() {
        DatabaseHolder.instance = new DatabaseHolder(RuntimeEnvironment.getApplication());
        ApiClient.instance = null;
    }

    /** Stores a saved location made ageMillis ago. */
    static LocationDto saveLocation(LocationDao dao, String title, long ageMillis) {
        LocationDto row = new LocationDto();
        row.title = title;
        row.address = "Janpath";
        // An empty image path and a fixed address are enough for the service and DAO tests.
        row.image = "";
        // Ages from now: an ageMillis of two hours gives a dateTime two hours in the past.
        row.dateTime = System.currentTimeMillis() - ageMillis;
        dao.insert(row);
        // The row itself is returned, so a test can change dateTime and store it again with
        // update.
        return row;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. On timeout it returns quietly and leaves the
        // caller's assertion to fail.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idles after each sleep so that answers posted to the main looper from other threads
            // get run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
