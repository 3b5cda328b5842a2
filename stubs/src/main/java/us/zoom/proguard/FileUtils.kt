// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

import android.content.Context
import java.io.File

object FileUtils {
    const val MAX_FILE_SIZE: Long = 100L * 1024 * 1024

    /** Returns copies of files, each with a local path under sessionDataPath. */
    fun prepareFiles(context: Context, sessionDataPath: String, files: List<MessageFile>): MutableList<MessageFile> =
        files.map { it.copy(localPath = File(sessionDataPath, it.fileId).path) }.toMutableList()

    /** Like prepareFiles; an image larger than maxImageFileSize is taken as shrunk to that size. */
    fun prepareImages(
        context: Context,
        sessionDataPath: String,
        images: List<MessageFile>,
        maxImageFileSize: Long
    ): MutableList<MessageFile> =
        prepareFiles(context, sessionDataPath, images)
            .map { it.copy(fileSize = minOf(it.fileSize, maxImageFileSize)) }
            .toMutableList()

    /** Throws IllegalArgumentException when a file is larger than MAX_FILE_SIZE. */
    fun validate(files: List<MessageFile>) {
        files.forEach {
            require(it.fileSize <= MAX_FILE_SIZE) { "file ${it.fileId} is too large: ${it.fileSize}" }
        }
    }

    fun buildClip(
        requestId: String,
        fileId: String,
        clipHeight: Int,
        expectedSize: Long,
        isSupportVideoClip: Boolean
    ): String = "clip://$requestId/$fileId?height=$clipHeight&size=$expectedSize&clip=$isSupportVideoClip"
}
