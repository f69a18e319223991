package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.caverock.androidsvg.SVGImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
    static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' width='8' height='8'><rect width='8' height='8'/></svg>";
    final Application app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static class Nodes implements Request.Callback<String> {
        final List<String> events = new ArrayList<>();
        final CountDownLatch done;

        Nodes(int calls) {
            done = new CountDownLatch(calls);
        }

        public void onResult(ArrayList<String> nodes) {
            events.add("result" + nodes);
        }

        public void onUpgrade(ArrayList<String> nodes) {
            events.add("upgrade" + nodes);
            done.countDown();
        }

        public void onFail(Throwable t) {
            events.add("fail");
            done.countDown();
        }
    }

    public static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    public static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loadNodesHandsCachedThenUpgradedNodesAndSavesTheVersion() throws Exception {
        PrefUtils.saveNodes(app, "n.json", "{\"version\":\"3\",\"nodes\":[\"old\"]}");
        PrefUtils.saveVersion(app, 3, "n.json");
        server.enqueue(new MockResponse().setBody("{\"version\":\"4\",\"nodes\":[\"new\"]}"));
        Nodes nodes = new Nodes(1);
        Request.Companion.loadNodes(app, server.url("/").toString(), "n.json", "list", nodes, String.class);
        assertTrue(nodes.done.await(10, TimeUnit.SECONDS));
        assertEquals("[result[old], upgrade[new]]", nodes.events.toString());
        assertEquals("3", server.takeRequest().getRequestUrl().queryParameter("version"));
        idleUntil(() -> app.getSharedPreferences(PrefUtils.prefsName, 0).getInt("n.json_version", 0) == 4);
    }

    @Test
    public void zippedEncryptedNodesWithoutVersionAreSavedThenFail() throws Exception {
        byte[] body = Base64.encode(zip("n.json", "{\"nodes\":[\"z\"]}"), Base64.DEFAULT);
        server.enqueue(new MockResponse().setHeader("Encrypt", "base64")
                .setHeader("Content-Type", "application/zip").setBody(new Buffer().write(body)));
        Nodes nodes = new Nodes(2);
        Request.Companion.loadNodes(app, server.url("/").toString(), "z.json", "list", nodes, String.class);
        assertTrue(nodes.done.await(10, TimeUnit.SECONDS));
        assertEquals("[upgrade[z], fail]", nodes.events.toString());
        assertEquals("0", server.takeRequest().getRequestUrl().queryParameter("version"));
        assertTrue(PrefUtils.readFile(new File(app.getExternalFilesDir(null), "res/z.json")).contains("\"z\""));
    }

    @Test
    public void networkFailureReportsOnFail() throws Exception {
        String base = server.url("/").toString();
        server.shutdown();
        Nodes nodes = new Nodes(1);
        Request.Companion.loadNodes(app, base, "f.json", "list", nodes, String.class);
        assertTrue(nodes.done.await(10, TimeUnit.SECONDS));
        assertEquals("[fail]", nodes.events.toString());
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
        CountDownLatch again = new CountDownLatch(1);
        Request.Companion.downloadResource(app, url, dest, again::countDown);
        assertEquals(0, again.getCount());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void setPreviewDownloadsOnceAndSetsEveryWaitingView() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("icon.svg", SVG))));
        String url = server.url("/pack.zip?v=1").toString();
        SVGImageView first = new SVGImageView(app);
        SVGImageView second = new SVGImageView(app);
        Request.Companion.setPreview(app, first, "icon", url, 0);
        Request.Companion.setPreview(app, second, "icon", url, 0);
        idleUntil(() -> first.getDrawable() != null && second.getDrawable() != null);
        assertNull(first.getTag(R.id.preview_file));
        assertNotNull(Request.Companion.findLocalResource(app, "icon", url));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anExistingPngPreviewIsShownThroughGlideWithoutARequest() throws Exception {
        String url = server.url("/shop.zip").toString();
        File dir = new File(app.getExternalFilesDir(null), "res/" + PrefUtils.subDir + "/shop");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "icon.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(4, 4));
        Request.Companion.setPreview(app, view, "icon", url, 2);
        idleUntil(() -> view.getDrawable() != null);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aBadSvgPreviewLeavesTheViewEmpty() throws Exception {
        File file = new File(app.getCacheDir(), "bad.svg");
        Files.write(file.toPath(), "<svg".getBytes());
        SVGImageView view = new SVGImageView(app);
        Request.Companion.setLocalPreview(app, view, file, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
    }
}
