/*
 * Downloads a file through DownloadUtil from an HTTP server bound to a free loopback port, which
 * serves a 50,000-byte pattern at one path only. A fresh server starts before each test and stops
 * after it. The download helper blocks on a latch until the listener reports success or failure,
 * so the assertions run only after a callback. A success must leave the exact body in the cache
 * directory, named after the last path segment, and a 404 must leave no file behind.
 */
package com.syrenor.mactivepro.libcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syrenor.mactivepro.util.DownloadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** the downloads of watch faces and firmware, from a file server on this machine */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

    private HttpServer server;
    private final byte[] face = new byte[50_000];

    @Before
    public void startServer() throws Exception {
        // The byte cast wraps, so each byte holds i mod 256 and a truncated or shifted copy fails
        // the array comparison.
        for (int i = 0; i < face.length; i++) {
            face[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which url() reads back; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this exact path has a handler, so a request for any other name under /dial gets the
        // server's 404.
        server.createContext("/dial/face_7.bin", exchange -> {
            // Sends the exact body length as the Content-Length before the body is written.
            exchange.sendResponseHeaders(200, face.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(face);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, freeing the port for the next test's server.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private boolean[] download(String url, String dir, int[] lastProgress) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // One-element arrays let the anonymous listener write results, and countDown after the
        // write makes the value visible to the waiting test thread.
        boolean[] succeeded = {false};
        DownloadUtil.getInstance().download(url, dir, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                succeeded[0] = true;
                done.countDown();
            }

            @Override
            public void onDownloading(int progress) {
                // Keeps only the last reported value, which the test checks ends at 100.
                lastProgress[0] = progress;
            }

            @Override
            public void onDownloadFailed() {
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return succeeded;
    }

    @Test
    public void aFileIsSavedUnderTheLastPartOfItsAddressAndAFailedOneLeavesNothing() throws Exception {
        // The file name is appended directly to this path, so the returned directory ends in a
        // separator.
        String dir = DownloadUtil.getDiskCacheDir(RuntimeEnvironment.getApplication());
        int[] progress = {-1};

        assertTrue(download(url("/dial/face_7.bin"), dir, progress)[0]);
        assertEquals(100, progress[0]);
        assertArrayEquals(face, Files.readAllBytes(new File(dir + "face_7.bin").toPath()));

        // Reuses the progress array; only the success flag and the absent file are checked for the
        // missing path.
        assertFalse(download(url("/dial/missing.bin"), dir, progress)[0]);
        assertFalse(new File(dir + "missing.bin").exists());
    }
}
