/*
 * Downloads fileUrl through the app API and hands the body stream to the script's saveToDisk,
 * returning true only after saving finishes.
 */
package com.selsalio.user.ui.web

import com.selsalio.user.api.Api

import java.io.File

suspend fun downloadFileAndSave(
    fileUrl: String,
    script: ConsumerWebActivity.WebJavaScript,
    outputFile: File
): Boolean {
    return try {
        val downloadResp = Api.instance.downloadFile(fileUrl)
        if (!downloadResp.isSuccessful) {
            throw Exception("Download failed with code: ${downloadResp.code()}")
        }
        // A success with no body returns false at once. A failing HTTP code or any exception while
        // saving is printed and also gives false.
        val inputStream = downloadResp.body()?.byteStream() ?: return false
        script.saveToDisk(inputStream, outputFile)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
