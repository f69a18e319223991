/*
 * Fetches remote resources and cached JSON node lists over OkHttp and Retrofit, and shows local
 * preview images in views, starting a download when a preview is missing. Every network entry
 * point builds a fresh client and Retrofit instance through buildHttpClient and createRetrofit,
 * and its answer comes back asynchronously through a private Retrofit callback class. Two shared
 * maps keyed by URL group concurrent requests, so only the first caller starts the work and later
 * callers just join its list. Previews are looked up under res/<subDir>/<name derived from the
 * URL> in external files, and the first matching image extension wins.
 */
package com.lib.request

import android.content.Context
import android.os.AsyncTask
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import com.model.creative.launcher.locker.ThreadUtils
import preview.PreviewLoader
import app.ui.LoadTask
import com.caverock.androidsvg.SVGImageView
import java.io.InputStream
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.bumptech.glide.request.RequestOptions

class Request {
    /**
     * Listeners for downloadResource; onFail has an empty default, so implementers that only care
     * about success need not override it.
     */
    interface DownloadCallback {
        fun onSuc()
        fun onFail() {}
    }

    /**
     * Listener for loadNodes: onResult carries nodes parsed from the local copy, and onUpgrade
     * carries nodes from a fresh server answer, so one call may deliver both, cache first.
     */
    interface Callback<T> {
        fun onResult(nodes:ArrayList<T>)
        fun onUpgrade(nodes:ArrayList<T>)
        fun onFail(t: Throwable)
    }

    companion object {
        /**
         * Each call creates a new client with a 10 MiB disk cache in cacheDir/request_cache.
         */
        fun buildHttpClient(context: Context): OkHttpClient {
            val cacheFile = File(context.cacheDir, "request_cache")
            val cache = Cache(cacheFile, 10L * 1024 * 1024)
            val builder = OkHttpClient.Builder()
            return builder
                .run  {
                    // response cache, then the 30 s / 5 min / 30 s timeouts
                    cache(cache)
                    connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    writeTimeout(300000L, TimeUnit.MILLISECONDS)
                    readTimeout(30000L, TimeUnit.MILLISECONDS)
                    // OkHttp runs the application interceptors in the order added (no-network,
                    // unzip, decrypt) before the network interceptor, and it skips network
                    // interceptors for answers served from cache.
                    addNetworkInterceptor(NetInterceptor(context))
                    addInterceptor(NoNetInterceptor(context))
                    addInterceptor(UnzipInterceptor(context))
                    addInterceptor(DecryptInterceptor())
                    return@run build()
                }
        }

        fun createRetrofit(
            okHttpClient: OkHttpClient,
            baseUrl: String
        ): Retrofit {
            return Retrofit.Builder().run {
                client(okHttpClient)
                baseUrl(baseUrl)
                // The Gson converter only matters for typed service methods; both calls in this
                // class read raw ResponseBody.
                addConverterFactory(GsonConverterFactory.create(Gson()))
                build()
            }
        }

        /**
         * pendingList is the same list object stored in pendingDownloads for the URL, so callbacks
         * added after the request was enqueued are still notified.
         */
        private class DownloadResourceCallback(
            val dest: File,
            val pendingList: ArrayList<DownloadCallback>,
            val originCallback: DownloadCallback
        ) : retrofit2.Callback<ResponseBody> {
            /**
             * Callbacks get onSuc only if the body was copied to dest without error; an HTTP error
             * answer or a failed copy tells them onFail and drops them, as a network failure does.
             */
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                if(body!=null) {
                    val result = runCatching {
                        dest.parentFile?.mkdirs()
                        body.byteStream().use { input ->
                            dest.outputStream().use { input.copyTo(it) }
                        }
                    }
                    if(result.isSuccess) {
                        for (cb in pendingList) {
                            cb.onSuc()
                        }
                    }
                    // A partial file is deleted so the existence check below reports failure and a
                    // later downloadResource call does not treat the fragment as complete.
                    if(result.isFailure) dest.delete()
                }
                // dest.exists() separates the two outcomes: after a good copy the file is there,
                // and after a failed copy it was just deleted.
                if(body==null || !dest.exists()) pendingList.forEach { it.onFail() }
                pendingList.clear()
                // The entry is removed by identity, not by key, because this class never stores
                // the URL; once removed, the next request for the URL starts a new download.
                pendingDownloads.values.removeAll { it === pendingList }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                pendingList.forEach { it.onFail() }
                pendingList.clear()
                pendingDownloads.values.removeAll { it === pendingList }
            }

        }

        /**
         * An empty URL returns without calling the callback at all, and any existing non-empty
         * dest counts as already downloaded and reports onSuc at once.
         */
        fun downloadResource(context: Context, url: String, dest: File, callback: DownloadCallback) {
            if(url.isEmpty())
                return

            if(dest.exists() && dest.length()>0) {
                callback.onSuc()
                return
            }

            val okHttpClient = buildHttpClient(context)
            val retrofit = createRetrofit(okHttpClient, "https://resources.example/")
            val nodeService = retrofit.create(NodeService::class.java)
            // Only the first caller for a URL enqueues the request; the callback is added after
            // enqueue at the next step, including the first caller's own, so every caller goes
            // through the shared list.
            if(!pendingDownloads.containsKey(url)) {
                val cbs = ArrayList<DownloadCallback>()
                pendingDownloads[url] = cbs
                nodeService.downloadFile(url).enqueue(DownloadResourceCallback(dest, cbs, callback))
            }
            pendingDownloads[url]?.add(callback)
        }
        /**
         * Returns the cached preview file for name, or null when the URL is empty, the literal
         * "null", or no candidate file exists.
         */
        fun findLocalResource(context: Context, name: String, url: String): File? {
            if(url.isEmpty() || url == "null")
                return null;

            val nodeRootDir = File(context.getExternalFilesDir(null), "res")
            var idx: Int = url.lastIndexOf("?")
            if(idx==-1)
                idx = url.length
            // The folder name is the last path segment, up to the query, with ".zip" removed; the
            // pattern's dot matches any character. Example: ".../pack/theme.zip?v=12345678" gives
            // "theme", and then the next line appends up to seven query characters, "v=12345",
            // making "themev=12345".
            var filePath = url.subSequence(url.lastIndexOf("/")+1, idx).replace(
                Pattern.compile(".zip").toRegex(), "")
            if(idx<url.length)
                filePath += url.subSequence(idx+1, if(idx+8>url.length) url.length else idx+8)
            val nodeDir = File(File(nodeRootDir, PrefUtils.subDir), filePath)
            // Candidates are tried in a fixed order (png, 9.png, jpg, jpeg, svg), and the first
            // existing file is used.
            var previewFile = File(nodeDir, "$name.png")
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.9.png")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.jpg")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.jpeg")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.svg")
            }
            if(!previewFile.exists())
                return null
            return previewFile
        }
        /**
         * URL to weak references of views waiting for that preview download; weak references keep
         * a discarded view from being held until the download ends. Access in setPreview is
         * guarded by synchronizing on this map.
         */
        @JvmField
        val pendingViews = HashMap<String, ArrayList<WeakReference<View>>>()
        /**
         * URL to callbacks waiting on an in-flight downloadResource request.
         */
        @JvmField
        val pendingDownloads = HashMap<String, ArrayList<DownloadCallback>>()

        fun setLocalPreview(
            context: Context,
            view: View,
            previewFile: File,
            previewSize: Int = 0,
            defaultPreview: Drawable? = null
        ) {
            // Glide decodes no SVG: an SVG view parses the file itself
            if (view is SVGImageView && previewFile.name.endsWith(".svg")) {
                @Suppress("UNCHECKED_CAST")
                (LoadTask(0, view) as AsyncTask<InputStream, Any, Any>).execute(previewFile.inputStream())
                return
            }
            // With previewSize > 0 the image is center-cropped and its corners are rounded with
            // radius previewSize pixels; otherwise it loads untransformed, with defaultPreview as
            // placeholder.
            val request = com.bumptech.glide.Glide.with(context).load(previewFile).placeholder(defaultPreview)
                .run {
                    if (previewSize > 0) {
                        apply(
                            RequestOptions().transform(
                                MultiTransformation(CenterCrop(), RoundedCorners(previewSize))
                            )
                        )
                        this
                    } else {
                        this
                    }
                }
            request.into(LocalPreviewTarget(view))
        }


        /**
         * Shows the cached preview for name, or clears the view and queues it until the preview
         * package for url is fetched.
         */
        fun setPreview(
            context: Context,
            view: ImageView,
            name: String,
            url: String,
            previewSize: Int = 0
        ) {
            if(url.isEmpty() || url == "null") {
                view.setImageDrawable(null);
                return;
            }
            // Same path derivation as findLocalResource, but fileName is kept apart from filePath
            // for the stale-file filter below.
            val nodeRootDir = File(context.getExternalFilesDir(null), "res")
            var idx: Int = url.lastIndexOf("?")
            if(idx==-1)
                idx = url.length
            val fileName = url.subSequence(url.lastIndexOf("/")+1, idx).replace(
                Pattern.compile(".zip").toRegex(), "")
            var filePath = fileName
            if(idx<url.length)
                filePath += url.subSequence(idx+1, if(idx+8>url.length) url.length else idx+8)
            val nodeDir = File(File(nodeRootDir, PrefUtils.subDir), filePath)
            var previewFile = File(nodeDir, "$name.png")
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.9.png")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.jpg")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.jpeg")
            }
            if(!previewFile.exists()) {
                previewFile = File(nodeDir, "$name.svg")
            }
            if(previewFile.exists()){
                // Clearing both tags marks the view as no longer waiting on a download for an
                // earlier URL.
                view.setTag(R.id.preview_file, null)
                view.setTag(R.id.preview_name, null)
                setLocalPreview(context, view, previewFile, previewSize)
            } else {
                // With no preview present, entries under subDir that PreviewFileFilter accepts for
                // this name and path are deleted before the fresh download.
                File(nodeRootDir, PrefUtils.subDir).listFiles(PreviewFileFilter(fileName, filePath))?.forEach {
                    PrefUtils.deleteFile(it)
                }
                view.setImageDrawable(null)
                synchronized(pendingViews) {
                    // A download for this URL is already pending, so the view only joins its list
                    // and no second loader is started.
                    if (pendingViews.containsKey(url)) {
                        val viewList = pendingViews[url]
                        view.setTag(R.id.preview_file, url)
                        // Since every candidate failed, previewFile here is the .svg candidate, so
                        // this tag stores that path.
                        view.setTag(R.id.preview_name, previewFile.path)
                        viewList!!.add(WeakReference(view))
                        return
                    }

                    val viewList = ArrayList<WeakReference<View>>()
                    view.setTag(R.id.preview_file, url)
                    view.setTag(R.id.preview_name, previewFile.path)
                    viewList.add(WeakReference(view))
                    pendingViews[url] = viewList
                }

                // Only the first view for a URL reaches this point; the loader runs on the shared
                // thread pool outside the lock.
                val previewLoader = PreviewLoader(url, nodeDir, context, previewSize)
                ThreadPoolUtils.executor.execute(previewLoader)
            }
        }

        private class LoadNodesCallback<T>(
                val context: Context,
                val resFileName: String,
                val type: Type,
                val callback: Callback<T>
        ): retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if(response.body()!=null) {
                    val nodes = response.body()!!.string()
                    // An empty or "[]" body ends quietly, with neither onUpgrade nor onFail, and
                    // the cached nodes and version stay as they were.
                    if (nodes.isEmpty() || TextUtils.equals("[]", nodes)) {
                        return
                    }
                    ThreadUtils.checkThread(Thread.currentThread())
                    val result = runCatching {
                        val results = Gson().fromJson<JsonResult<T>>(nodes, type)
                        // onUpgrade fires and the raw JSON is saved before the version is read, so
                        // a missing or non-numeric version still leaves new nodes delivered and
                        // stored, yet reports onFail and keeps the old version.
                        results.nodes?.let {
                            callback.onUpgrade(it)
                        }
                        PrefUtils.saveNodes(context, resFileName, nodes)
                        val version = results.version!!.toInt()
                        PrefUtils.saveVersion(context, version, resFileName)
                    }

                    if (result.isFailure) {
                        callback.onFail(result.exceptionOrNull()!!)
                    }
                } else callback.onFail(retrofit2.HttpException(response))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onFail(t)
            }

        }

        /**
         * Delivers cached nodes synchronously through onResult when the local copy parses, then
         * asks the server for newer nodes, whose answer arrives through LoadNodesCallback.
         */
        fun <T> loadNodes(
            context: Context,
            baseUrl: String,
            resFileName: String,
            url: String,
            callback: Callback<T>,
            type: Type
        ) {
            val okHttpClient = buildHttpClient(context)
            val retrofit = createRetrofit(okHttpClient, baseUrl)

            val fileRootDir = File(context.getExternalFilesDir(null), "res")
            val resFile = File(fileRootDir, resFileName)

            var nodes: String = if (resFile.exists()) {
                PrefUtils.readFile(resFile)
            } else {
                ""
            }
            // type is the element type; wrapping it as JsonResult<type> lets Gson build typed
            // nodes despite erasure.
            val jsonType = TypeToken.getParameterized(JsonResult::class.java, type).type
            val version = context.getSharedPreferences(PrefUtils.prefsName, 0)
                .getInt("$resFileName${PrefUtils.versionSuffix}", 0);
            // the saved version is only sent while cached nodes exist
            var requestVersion = 0
            if (nodes.isNotEmpty()) {
                // A corrupt cached file is ignored here, and requestVersion is still set, so the
                // server is asked relative to the saved version.
                runCatching {
                    val results = Gson().fromJson<JsonResult<T>>(nodes, jsonType)
                    results.nodes?.let {
                        callback.onResult(it)
                    }
                }
                // With no cached nodes the request sends version 0, even if a version was saved
                // earlier.
                requestVersion = version
            }
            val nodeService = retrofit.create(NodeService::class.java)
            val loadNodesCallback = LoadNodesCallback(context, resFileName, jsonType, callback)
            nodeService.requestNodes(url, requestVersion.toString()).enqueue(loadNodesCallback);
        }
    }
}
