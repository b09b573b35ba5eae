/*
 * Exercises unzipFile on archives built in a temporary folder: entries whose paths leave the
 * target folder must not be written, and an unreadable archive gives false.
 */
package com.selsalio.user.ui.web

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class UnzipFileTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Each pair becomes one stored entry; newFile throws if the file already exists, so this works
     * once per test.
     */
    private fun zip(vararg entries: Pair<String, String>) = tmp.newFile("bundle.zip").also { file ->
        ZipOutputStream(file.outputStream()).use { out ->
            for ((name, text) in entries) {
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
    }

    @Test
    fun entriesEscapingTheTargetAreSkipped() {
        val base = tmp.newFolder("files")
        val target = File(base, "81")
        // The three later entries each resolve outside files/81; "../81evil" names a sibling whose
        // path begins with the target's path as plain text.
        val archive = zip(
            "dist/index.html" to "page",
            "../evil.txt" to "x",
            "../81evil/a.txt" to "x",
            "dist/../../up.txt" to "x",
        )
        assertTrue(unzipFile(archive, target))
        assertEquals("page", File(target, "dist/index.html").readText())
        // The base folder holds only "81", so no escaping entry was written beside it.
        assertEquals(listOf("81"), base.list()!!.toList())
    }

    @Test
    fun unreadableArchiveFails() {
        // A missing archive gives false rather than an exception.
        assertFalse(unzipFile(File(tmp.root, "missing.zip"), tmp.newFolder("out")))
    }
}
