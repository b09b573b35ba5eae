/*
 * Extracts every entry of a zip file under targetDir. It returns true on success and false when an
 * IOException occurs; files already written stay in place after a failure. Existing files with the
 * same name are overwritten.
 */
package com.selsalio.user.ui.web

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

fun unzipFile(zipFile: File, targetDir: File): Boolean {
    return try {
        ZipInputStream(FileInputStream(zipFile)).use { zipInputStream ->
            var entry = zipInputStream.nextEntry
            while (entry != null) {
                // 构建目标文件
                val entryFile = File(targetDir, entry.name)
                // 跳过会解压到目标目录之外的条目
                if (!entryFile.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    // 如果是目录，创建目录
                    entryFile.mkdirs()
                } else {
                    // 创建父目录
                    entryFile.parentFile?.mkdirs()
                    // 写入文件内容
                    FileOutputStream(entryFile).use { outputStream ->
                        val buffer = ByteArray(4096)
                        var count: Int
                        // read returns -1 at the end of the current entry, so the loop copies only
                        // that entry's bytes in chunks of up to 4096.
                        while (zipInputStream.read(buffer).also { count = it } > 0) {
                            outputStream.write(buffer, 0, count)
                        }
                    }
                }
                zipInputStream.closeEntry()
                entry = zipInputStream.nextEntry
            }
        }
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}
