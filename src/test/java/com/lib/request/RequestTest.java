/*
 * Runs the Request companion helpers against a local MockWebServer under Robolectric and checks
 * three things. A download for a URL that is already in flight is shared. An error status reaches
 * Callback.onFail. An SVG preview is unpacked from a zip and shown. setUp makes AsyncTask work run
 * inline. Each test then waits on a CountDownLatch or on the idle helpers from testing.Jobs before
 * asserting.
 */
package com.lib.request;

import static org.junit.Assert.*;
import static testing.Jobs.*;

import android.app.Application;
import com.caverock.androidsvg.SVGImageView;
import java.io.File;
import java.util.concurrent.*;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * As a JUnit rule the server is started before each test and shut down after it, so every test
     * gets its own empty response queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // Runnable::run runs each AsyncTask background step on the submitting thread, so the work
        // needs no real thread pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void downloadResourceMakesOneRequestAndTellsEveryCaller() throws Exception {
        // The one-second header delay keeps the first request open while the second call is made,
        // so the second caller has to join it rather than find a finished file. Only one response
        // is queued.
        server.enqueue(new MockResponse().setBody("data").setHeadersDelay(1, TimeUnit.SECONDS));
        File dest = new File(app.getCacheDir(), "d/res.bin");
        String url = server.url("/res.bin").toString();
        // The count is 2, one per caller. await returns false after 10 seconds if either callback
        // never runs.
        CountDownLatch told = new CountDownLatch(2);
        Request.Companion.downloadResource(app, url, dest, told::countDown);
        Request.Companion.downloadResource(app, url, dest, told::countDown);
        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertEquals("data", PrefUtils.readFile(dest));
        // One served request for two calls is the sharing being tested.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void loadNodesTellsAnErrorAnswerAsAFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        CountDownLatch failed = new CountDownLatch(1);
        // Only onFail counts down. A result or an upgrade callback would leave the latch at 1 and
        // fail the await.
        Request.Companion.loadNodes(app, server.url("/").toString(), "n.json", "n", new Request.Callback<Object>() {
            public void onResult(java.util.ArrayList<Object> nodes) {}
            public void onUpgrade(java.util.ArrayList<Object> nodes) {}
            public void onFail(Throwable t) { failed.countDown(); }
        }, Object.class);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void setPreviewDownloadsTheZipAndShowsItsSvg() throws Exception {
        // A truncated "<svg" file is shown first. The null drawable assertion requires an
        // unparseable file to leave the view empty.
        File file = new File(app.getCacheDir(), "bad.svg");
        java.nio.file.Files.write(file.toPath(), "<svg".getBytes());
        SVGImageView view = new SVGImageView(app);
        Request.Companion.setLocalPreview(app, view, file, 0, null);
        idle();
        assertNull(view.getDrawable());
        // The served body is a zip built by testing.Jobs.zip with a single icon.svg entry holding
        // an 8 by 8 image.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("icon.svg", "<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'><rect width='8' height='8'/></svg>"))));
        String url = server.url("/pack.zip?v=1").toString();
        Request.Companion.setPreview(app, view, "icon", url, 0);
        idleUntil(() -> view.getDrawable() != null);
        // After the preview appears, looking up the same name and URL must find the stored
        // resource.
        assertNotNull(Request.Companion.findLocalResource(app, "icon", url));
    }
}
