/*
 * Prepares a message request's files, videos and images off the main thread, then sends it and
 * forwards the request down the interceptor chain. intercept answers at once with code 2 while
 * work continues asynchronously; only a finishing or destroyed activity reached on the main thread
 * yields 14. handleFilesAndImages starts the task and runs preparation on the IO dispatcher in the
 * activity's lifecycle scope. It then posts a message to the main thread that enqueues the task
 * and calls proceed. proceed emits the prepared request, sends the task, reports the result and
 * passes on a copy with attachments cleared.
 */
package us.zoom.zmsg.message.send.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.proguard.FileUtils
import us.zoom.proguard.InterceptResponse
import us.zoom.proguard.Interceptor
import us.zoom.proguard.MessageRequest
import us.zoom.proguard.QueueSendTask
import us.zoom.proguard.RequestEmitter
import us.zoom.proguard.TaskQueue
import us.zoom.proguard.ZmLog

open class FileAndTextProcessor(protected val emitter: RequestEmitter) : Interceptor {
    companion object {
        private const val TAG = "FileAndTextProcessor"
        private const val MAX_FILE_SIZE = (100 * 1024 * 1024)
    }

    override fun intercept(chain: Interceptor.Chain): InterceptResponse {
        val request = emitter.getRequest()
        val handler = Handler(Looper.getMainLooper())
        // Off the main thread, handleFilesAndImages is posted to the main looper and its own
        // response is discarded, so the caller gets code 2 even if the work later aborts.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            handleFilesAndImages(chain, request.isSupportVideoClip)
        } else {
            // The files have to be handled on the main thread.
            val msg = Message.obtain(handler) {
                handleFilesAndImages(chain, request.isSupportVideoClip)
            }
            handler.sendMessage(msg)
            InterceptResponse(request.requestId, resultCode = 2, sessionId = request.sessionId)
        }
    }

    private fun handleFilesAndImages(chain: Interceptor.Chain, isSupportVideoClip: Boolean): InterceptResponse {
        val request = emitter.getRequest()
        val files = request.files
        val videos = request.videos
        val images = request.images
        val activity = request.activity
        val sessionDataPath = request.sessionDataPath
        val maxImageFileSize = request.maxImageFileSize
        val handler = Handler(Looper.getMainLooper())
        val task = chain.getTask()
        // The task is started before the lifecycle check, so it is already started even on the
        // abort path below.
        chain.getTask().start()
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Files are prepared off the main thread; the request then proceeds on the main thread.
            activity.lifecycleScope.async(Dispatchers.IO) {
                // After 8000 ms the block is cancelled and res is null. No message is posted, so
                // proceed never runs for this request and the chain is aborted with 14, as it is
                // when preparing or validating a file throws.
                val res = try { withTimeoutOrNull(8000L) {
                    val preparedFiles = FileUtils.prepareFiles(activity, sessionDataPath, files)
                    FileUtils.validate(preparedFiles)

                    val requestId = request.requestId
                    // Only when request.type is 6 does each prepared video get a clipUrl, built
                    // from its fileId, fileHeight and fileSize; otherwise videos are prepared
                    // without clips.
                    val preparedVideos = if (request.type == 6) {
                        FileUtils.prepareFiles(activity, sessionDataPath, videos)
                                .map {
                                    it.clipUrl = FileUtils.buildClip(
                                            requestId = requestId,
                                            fileId = it.fileId,
                                            clipHeight = it.fileHeight,
                                            expectedSize = it.fileSize,
                                            isSupportVideoClip = isSupportVideoClip)
                                    it
                                }
                                .toMutableList()
                    } else FileUtils.prepareFiles(activity, sessionDataPath, videos)

                    val preparedImages = FileUtils.prepareImages(activity, sessionDataPath, images, maxImageFileSize)
                    FileUtils.validate(preparedImages)

                    // The main-thread message builds the prepared copy and enqueues the task on
                    // its own QueueSendTask queue, or TaskQueue.DEFAULT, before proceed sends it.
                    val msg = Message.obtain(handler) {
                        val updatedRequest = request.copy(
                                files = preparedFiles,
                                images = preparedImages,
                                videos = preparedVideos
                        )

                        ((task as? QueueSendTask)?.taskQueue ?: TaskQueue.DEFAULT).enqueue(task)

                        proceed(chain, updatedRequest)
                    }
                    // An asynchronous message is not held back by synchronization barriers on the
                    // main looper.
                    msg.isAsynchronous = true
                    // This Boolean is the timed block's value, so res is non-null whenever
                    // preparation finished within the limit.
                    handler.sendMessage(msg)
                } } catch (e: Exception) {
                    ZmLog.e(TAG, "[handleFilesAndImages]failed: $e")
                    handler.post { chain.abort(14, e) }
                    // Returning from async here skips the timeout check below, so one failure
                    // aborts the chain once.
                    return@async
                }
                if (res == null) {
                    ZmLog.e(TAG, "[handleFilesAndImages]timeout, and canceled.")
                    handler.post { chain.abort(14, RuntimeException(
                        "FileAndTextProcessor handles with files and images timed out.")) }
                }
            }
            return InterceptResponse(request.requestId, resultCode = 2, sessionId = request.sessionId)
        } else {

            // Here abort runs directly on the calling thread, since no background work was
            // started.
            chain.abort(14, RuntimeException(
                "FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up)."))

            return InterceptResponse(request.requestId, resultCode = 14, sessionId = request.sessionId)
        }
    }

    override fun proceed(chain: Interceptor.Chain, newRequest: MessageRequest): InterceptResponse {

        // The prepared request is handed to the emitter before send, so the task is sent after the
        // emitter holds the prepared lists.
        emitter.emit(newRequest)

        val res = emitter.send(chain.getTask())

        // Later interceptors get a copy with files, images, videos and extraFiles emptied, so the
        // attachments already sent are not handled again.
        val clearedRequest = newRequest.copy(
                files = mutableListOf(),
                images = mutableListOf(),
                videos = mutableListOf(),
                extraFiles = mutableListOf())

        // The send result is reported to the chain before the cleared request moves on.
        chain.respond(res)

        return chain.proceed(clearedRequest)
    }
}
