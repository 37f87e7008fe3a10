/*
 * Runs the app's ContentInstaller against a local UpdateServer and checks whether served content
 * gets unpacked into AppContent. Background tasks are queued on a paused executor and run all at
 * once, so the file check happens only after the install work has finished. The http proxy system
 * properties point the installer's requests at the chosen local port.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;
import com.teltavik.internationalstudent.Host;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private HttpServer server;

    /** Starts the app's installer, as the splash does, with the update server behind the given proxy port. */
    private File install(int proxyPort) throws IOException {
        // Routing AsyncTask work to a paused executor lets runAll run it on the test thread before
        // the result is read.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Host.launch();
        // Any plain HTTP request the installer makes goes to this loopback port, whatever host it
        // names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        new ContentInstaller(RuntimeEnvironment.getApplication());
        background.runAll();
        return new File(Host.dataFolder(), "AppContent/update-note.html");
    }

    /**
     * Writes the note into the temporary folder, then starts the server advertising the given
     * version. Port 0 lets the system pick a free port, which is then read back.
     */
    private int serve(String version) throws IOException {
        Files.write(served.newFile("update-note.html").toPath(), "<p>New</p>".getBytes());
        server = UpdateServer.start(version, served.getRoot(), 0);
        return server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Clearing the proxy keeps later tests from sending requests to a server that no longer
        // exists.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aNewerVersionUnpacksTheServedContent() throws IOException {
        // The served version "2" leads the installer to download and unpack the note.
        File note = install(serve("2"));
        assertEquals("<p>New</p>", new String(Files.readAllBytes(note.toPath())));
        note.delete();
    }

    @Test
    public void anUpToDateOrUnreachableServerChangesNothing() throws IOException {
        // Version "1" counts as up to date here, so no note is written.
        assertFalse(install(serve("1")).exists());
        server.stop(0);
        // With the server stopped, its port refuses connections and the install still leaves no
        // note.
        assertFalse(install(server.getAddress().getPort()).exists());
    }
}
