package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Application;
import android.os.Looper;

import com.caverock.androidsvg.SVGImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void loadNodesHandsCachedThenUpgradedNodes() throws Exception {
        PrefUtils.saveNodes(app, "n.json", "{\"version\":\"3\",\"nodes\":[\"old\"]}");
        PrefUtils.saveVersion(app, 3, "n.json");
        server.enqueue(new MockResponse().setBody("{\"version\":\"4\",\"nodes\":[\"new\"]}"));
        StringBuilder events = new StringBuilder();
        CountDownLatch done = new CountDownLatch(1);
        Request.Companion.loadNodes(app, server.url("/").toString(), "n.json", "list", new Request.Callback<String>() {
            public void onResult(ArrayList<String> nodes) {
                events.append(nodes);
            }

            public void onUpgrade(ArrayList<String> nodes) {
                events.append(nodes);
                done.countDown();
            }

            public void onFail(Throwable t) {
                done.countDown();
            }
        }, String.class);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("[old][new]", events.toString());
        assertEquals("3", server.takeRequest().getRequestUrl().queryParameter("version"));
    }

    @Test
    public void downloadResourceMakesOneRequestAndTellsEveryCaller() throws Exception {
        server.enqueue(new MockResponse().setBody("data").setHeadersDelay(1, TimeUnit.SECONDS));
        File dest = new File(app.getCacheDir(), "d/res.bin");
        String url = server.url("/res.bin").toString();
        CountDownLatch told = new CountDownLatch(2);
        Request.Companion.downloadResource(app, url, dest, told::countDown);
        Request.Companion.downloadResource(app, url, dest, told::countDown);
        assertTrue(told.await(10, TimeUnit.SECONDS));
        assertEquals("data", PrefUtils.readFile(dest));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void setPreviewDownloadsTheZipAndShowsItsSvg() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("icon.svg", "<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'><rect width='8' height='8'/></svg>"))));
        String url = server.url("/pack.zip?v=1").toString();
        SVGImageView view = new SVGImageView(app);
        Request.Companion.setPreview(app, view, "icon", url, 0);
        idleUntil(() -> view.getDrawable() != null);
        assertNotNull(Request.Companion.findLocalResource(app, "icon", url));
    }

    @Test
    public void aBadSvgPreviewLeavesTheViewEmpty() throws Exception {
        File file = new File(app.getCacheDir(), "bad.svg");
        java.nio.file.Files.write(file.toPath(), "<svg".getBytes());
        SVGImageView view = new SVGImageView(app);
        Request.Companion.setLocalPreview(app, view, file, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertNull(view.getDrawable());
    }
}
