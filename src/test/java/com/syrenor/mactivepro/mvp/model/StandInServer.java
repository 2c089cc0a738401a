/*
 * Runs the Python stub server as a child process and feeds its output to the tests. A daemon
 * thread copies each output line into a queue, and next() takes lines from it until one matches.
 * The constructor waits for the announced address and publishes it as server.url, and stop()
 * clears that property and ends the process. So construct before any request and stop in a
 * finally. The static await drives the Robolectric main looper until a condition holds.
 */
package com.syrenor.mactivepro.mvp.model;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs stubs/server/server.py on a free loopback port for the tests and points the app's setting
 * server.url at it, as the README's command and -Dserver.url do.
 */
public final class StandInServer {

    private final Process process;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    public StandInServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is why the real address is read back from the
        // output. Merging stderr means one reader drains both streams.
        process = new ProcessBuilder("python3", "-B", new File("stubs/server/server.py").getPath(), "--port", "0")
                .redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
                // the server ended
            }
        });
        // A daemon thread cannot keep the JVM alive while it is blocked reading.
        reader.setDaemon(true);
        reader.start();
        // Blocks until the server prints its address, or fails if 20 s pass with no output line.
        Matcher address = next("server listening on (\\S+)");
        System.setProperty("server.url", address.group(1));
    }

    /** the verification code the server printed for login */
    public String verificationCode(String login) throws InterruptedException {
        // Pattern.quote makes characters in the login such as '.' or '+' match literally.
        return next("verification code for " + Pattern.quote(login) + ": (\\d+)").group(1);
    }

    private Matcher next(String regex) throws InterruptedException {
        Pattern pattern = Pattern.compile(regex);
        // Lines that don't match are dropped for good, so a later call never sees them. Each poll
        // waits up to 20 s, so the total wait can be longer while the server keeps printing.
        // find() lets the text sit anywhere in the line.
        for (String line; (line = lines.poll(20, TimeUnit.SECONDS)) != null; ) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) {
                return matcher;
            }
        }
        throw new AssertionError("the server printed no line like " + regex);
    }

    public void stop() {
        System.clearProperty("server.url");
        process.destroy();
    }

    /** Runs the main looper, where the models' and the watches' answers arrive, until done holds. */
    public static void await(BooleanSupplier done) {
        // This is a wall-clock deadline of 20 s, shared by every caller.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs all queued main-looper tasks. The 10 ms sleep then gives background threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
