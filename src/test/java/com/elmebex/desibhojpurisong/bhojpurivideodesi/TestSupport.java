/*
 * All helpers are static. Only JsonServer holds state, and each test that creates one must stop
 * it. waitUntil and idleFor move Robolectric's paused main looper forward. waitUntil also sleeps
 * the real thread, so work on other threads, such as the HTTP exchange with JsonServer, gets time
 * to finish. row lays out a RecyclerView before asking it for a holder.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a JSON server on 127.0.0.1, a wait that lets the main looper and the
 * background work move, the network switch and a laid-out list row.
 */
final class TestSupport {

    /**
     * Answers every request on one path with status 200 and the same JSON body, and counts the
     * requests. The OS picks the port, so tests must address the server through url().
     */
    static final class JsonServer {
        final HttpServer server;
        final AtomicInteger requests = new AtomicInteger();

        JsonServer(String path, String json) throws IOException {
            // Encoded once, so the length passed to sendResponseHeaders is the byte count, which
            // can differ from the char count for non-ASCII text.
            final byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // Port 0 lets the system choose a free port; a backlog of 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(path, exchange -> {
                // Counted when the request arrives, before the reply is written, so a test waiting
                // on the count must still idle to see the reply handled.
                requests.incrementAndGet();
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            // The server is listening once the constructor returns. Handlers run on the server's
            // own thread, hence the AtomicInteger.
            server.start();
        }

        String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        void stop() {
            // A delay of 0 stops the server at once, without waiting for exchanges in progress.
            server.stop(0);
        }
    }

    /**
     * Polls for up to 10 s and throws AssertionError on time-out. Each round moves the paused main
     * looper 50 ms of fake time, then sleeps 10 ms of real time so that background threads can
     * run. A condition met after three rounds costs 150 ms of looper time and about 30 ms of real
     * time.
     */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs only the main-looper tasks that fall due within millis of fake time, and never waits
     * for other threads.
     */
    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active NetworkInfo, getActiveNetworkInfo returns null, so code that checks it
        // sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * RecyclerView creates holders only during layout, so the list is first measured and laid out
     * at 1080x4000 px, enough for the tests' few rows. A position that gets no holder makes
     * itemView throw a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search: it returns root when root matches, otherwise the first match among the
     * children in order, otherwise null.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TestSupport() {
    }
}
