/*
 * Moves images between Glide, files and the MediaStore: it encodes a downloaded image as Base64,
 * copies a file into the shared gallery and reads a content URI's file path. saveImage runs in a
 * fixed order: it inserts a MediaStore row, copies the bytes into it, reads back its path for a
 * toast, then hands the source file to the media scanner.
 */
package com.selsalio.user.utils

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import android.util.Base64
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException
import java.io.OutputStream

object ImageUtils {
    fun toBase64(context: Context, url: String): Observable<String> {
        // Nothing downloads until something subscribes. Glide's submit().get() blocks and throws
        // on the main thread, so subscribe on a background scheduler; anything thrown here reaches
        // the subscriber's onError.
        return Observable.create<File> {
            it.onNext(Glide.with(context).downloadOnly().load(url).submit(500, 500).get())
            it.onComplete()
        }.map {
            val fileInputStream = it.inputStream()
            // The whole file is read into memory. Because NO_WRAP is not among the flags, the
            // result contains line breaks.
            val base64 = Base64.encodeToString(fileInputStream.readBytes(), Base64.NO_CLOSE)
            fileInputStream.close()
            base64
        }
    }

    fun saveImage(context: Context, file: File) {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues()
        // The display name is the current millisecond count followed by .jpeg, and the MIME type
        // is fixed as JPEG whatever the file holds.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + ".jpeg")
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/mask")
        }
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        // The !! turns a null insert result into a NullPointerException before any bytes are
        // copied.
        val uri: Uri = context.contentResolver.insert(contentUri, contentValues)!!
        try {
            val outputStream: OutputStream = context.contentResolver.openOutputStream(uri)!!
            val fileInputStream = file.inputStream()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileUtils.copy(fileInputStream, outputStream)
            } else {
                outputStream.write(fileInputStream.readBytes())
            }
            fileInputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // No empty entry stays in the gallery, and no saved path is shown.
            context.contentResolver.delete(uri, null, null)
            return
        }
        // Only the first row is used. When the DATA column is absent or empty, no toast is shown.
        context.contentResolver.query(uri, null, null, null, null)?.apply {
            while (moveToNext()) {
                val pathColumnIndex = getColumnIndex(MediaStore.MediaColumns.DATA)
                val path = if (pathColumnIndex > -1) getString(pathColumnIndex) else ""
                if (path.isNullOrEmpty()) break
                ToastUtils.show("图片已保存至:$path")
                break
            }
            close()
        }
        MediaScannerConnection.scanFile(
            context, arrayOf(file.absolutePath), arrayOf("image/jpeg")
        ) { path, uri ->
        }
    }

    /**
     * Returns an empty string when the query gives no cursor, no rows or no DATA column, and reads
     * only the first row.
     */
    fun getPathFromUri(context: Context, uri: Uri) : String{
        var path = ""
        context.contentResolver.query(uri, null, null, null, null)?.apply {
            if (moveToNext()) {
                val pathColumnIndex = getColumnIndex(MediaStore.MediaColumns.DATA)
                if (pathColumnIndex > -1) {
                    path = getString(pathColumnIndex)
                }
            }
            close()
        }
        return path
    }

}
