// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity

/** A message to send with its attachments. type 6 requests get a clip URL for each video. */
data class MessageRequest(
    val requestId: String,
    val sessionId: String,
    val activity: FragmentActivity,
    val sessionDataPath: String,
    val type: Int = 0,
    val isSupportVideoClip: Boolean = false,
    val maxImageFileSize: Long = Long.MAX_VALUE,
    val files: MutableList<MessageFile> = mutableListOf(),
    val videos: MutableList<MessageFile> = mutableListOf(),
    val images: MutableList<MessageFile> = mutableListOf(),
    val extraFiles: MutableList<MessageFile> = mutableListOf()
)

/** One attachment; localPath is set by FileUtils when the file is prepared. */
data class MessageFile(
    val fileId: String,
    val fileSize: Long = 0,
    val fileHeight: Int = 0,
    val localPath: String? = null,
    var clipUrl: String? = null
)
