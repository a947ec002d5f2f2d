/*
 * Downloads a URL with OkHttp and saves the body as a new MediaStore Files entry, then reports the
 * outcome to a Java-facing callback. downloadAndSaveMediaForJava launches a GlobalScope coroutine,
 * waits for the suspend download, and reports true, or false on any Exception. The file name comes
 * from extractFileName, the MIME type from the response content type, and image or video responses
 * get the Downloads relative path.
 */
package pro.bravarel.bazi.util.http

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadManager {
    companion object {
        @JvmStatic
        fun downloadAndSaveMediaForJava(context: Context, url: String, callback: DownloadCallback) {
            // GlobalScope.launch runs on Dispatchers.Default, so the callback is called off the
            // main thread; its second argument is the full URL.
            GlobalScope.launch {
                try {
                    downloadAndSaveMedia(url, context)
                    callback.onDownloadFinished(true, url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onDownloadFinished(false, url)
                }
            }
        }

        private suspend fun downloadAndSaveMedia(url: String, context: Context) {
            // execute() blocks, so the work runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                val response: Response = client.newCall(request).execute()
                // use closes the response on exit, including when an exception is thrown.
                response.use {
                    if (!response.isSuccessful) {
                        throw IOException("Failed to download file: ${response}")
                    }
                    // 获取响应的内容类型
                    val body = response.body
                    // Only the top-level type is kept, e.g. "image/png" gives "image".
                    val type = body?.contentType()?.type
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, extractFileName(url))
                        put(MediaStore.MediaColumns.MIME_TYPE, body?.contentType().toString())
                        if (type == "image") {
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        } else if (type == "video") {
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        }
                    }
                    val contentResolver: ContentResolver = context.contentResolver
                    val uri: Uri? = contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                    // If insert returns null, nothing is written.
                    uri?.run {
                        contentResolver.openOutputStream(uri).use { outputStream ->
                            body?.byteStream()?.copyTo(outputStream!!)
                        }
                    }
                }
            }
        }

        private fun extractFileName(url: String): String {
            // For "h/a/B.png?v=2", the start is 4 and '?' is at 9, so the result is "b.png"; with
            // no '?' (-1), the whole tail is used.
            val startIndexStartSearchingFrom = url.lastIndexOf('/') + 1
            val endIndexStopSearchingFrom = url.indexOf("?")
            if (endIndexStopSearchingFrom > startIndexStartSearchingFrom) {
                return url.substring(startIndexStartSearchingFrom, endIndexStopSearchingFrom).lowercase(Locale.ENGLISH)

            }
            return url.substring(startIndexStartSearchingFrom).lowercase(Locale.ENGLISH)

        }
    }

    interface DownloadCallback {
        fun onDownloadFinished(success: Boolean, fileName: String)
    }
}
