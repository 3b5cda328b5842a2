/*
 * Tests parts of the Zoom SDK under Robolectric. These are the auto-dismissing alert dialog
 * builder, a view model relaying each call to a SharedFlow and a LiveData, the file-and-text
 * message processors, the Zapp service base class, and the QR-scan fragment's two launch paths.
 * Chain keeps every abort code, response and proceeded request in one log, so tests can check what
 * a processor did and in what order. Processor work ends on other threads and posts back, so await
 * spins the main looper until the chain logs something.
 */
package us.zoom

import android.app.Activity.RESULT_OK
import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.*
import androidx.lifecycle.LiveData
import com.google.zxing.client.android.ScanQRCodeFragment
import com.zipow.videobox.SimpleActivity
import com.zipow.videobox.service.SimpleActivityService
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.SharedFlow
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveAic2ViewModel
import us.zoom.bridge.core.c as registry
import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.*
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZMAutoDismissAlertDialogBuilder
import us.zoom.zapp.AbsZappServiceImpl
import us.zoom.zmsg.message.send.processor.*

@RunWith(RobolectricTestRunner::class)
class SdkPartsTest {
    // proceed answers with a response for the same request id; abort keeps only the code.
    class Chain(private val task: SendTask) : Interceptor.Chain {
        val log = mutableListOf<Any>()
        override fun getTask() = task
        override fun abort(code: Int, cause: Throwable) { log += code }
        override fun respond(response: InterceptResponse) { log += response }
        override fun proceed(request: MessageRequest) = InterceptResponse(request.requestId).also { log += request }
    }

    // Records the request code of the last result delivered, showing that results reach the
    // fragment.
    class Host : Fragment() {
        var resultFor: Int? = null
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { resultFor = requestCode }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    // A fresh activity of type T taken through Robolectric's full setup lifecycle.
    private inline fun <reified T : FragmentActivity> act() = Robolectric.buildActivity(T::class.java).setup()

    // Clears the registration after each test so a service from register() cannot reach later
    // tests.
    @After
    fun unregister() = registry.register(SimpleActivityService::class.java, null)

    @Test
    fun chainedSettersKeepBuilderTypeAndDialogShowsWhatWasSet() {
        // The declared type compiles only if every setter returns ZMAutoDismissAlertDialogBuilder.
        val builder: ZMAutoDismissAlertDialogBuilder =
            ZMAutoDismissAlertDialogBuilder(act<ZMActivity>().get()).setTitle("T").setMessage("M").setPositiveButton("OK", null)
        val d = builder.create().apply { show() }.dialog
        assertEquals(listOf("T", "M", "OK"), listOf(shadowOf(d).title, shadowOf(d).message, d.getButton(BUTTON_POSITIVE).text))
    }

    @Test
    fun destroyDismissesShownDialogAndLeavesUnshownOneAlone() {
        for (show in listOf(true, false)) {
            val activity = act<ZMActivity>()
            val dialog = ZMAutoDismissAlertDialogBuilder(activity.get()).setMessage("M").create()
            if (show) dialog.show()
            assertEquals(show, dialog.isShowing)
            activity.pause().stop().destroy()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun eachNotifyAndReceiveReachesSharedFlowCollectorsAndLiveDataObservers() {
        // Subscribes a collector and a forever observer, then idles so the collector is running
        // before call fires. Each must then hold exactly the value call returns, once; for notify
        // calls the lambda returns true.
        fun c(flow: SharedFlow<*>, live: LiveData<*>, call: () -> Any) {
            val (collected, observed) = mutableListOf<Any?>() to mutableListOf<Any?>()
            val scope = CoroutineScope(Dispatchers.Main.immediate).apply { launch { flow.collect { collected += it } } }
            live.observeForever { observed += it }
            idle()
            val value = call()
            idle()
            assertEquals(listOf(listOf(value), listOf(value)), listOf(collected, observed))
            scope.cancel()
        }
        with(AicPlusReceiveAic2ViewModel()) {
            c(querySwitchStatusShared, querySwitchStatusLive) { notifyQuerySwitchStatusChanged(); true }
            c(startQueryResponseShared, startQueryResponseLive) { notifyStartQueryResponse(); true }
            c(startSummaryResponseShared, startSummaryResponseLive) { notifyStartSummaryResponse(); true }
            c(summaryFeatureStatusShared, summaryFeatureStatusLive) { notifySummaryFeatureStatusChanged(); true }
            c(startSummaryRequestShared, startSummaryRequestLive) { StartSummaryRequest().also(::onReceiveStartSummaryRequest) }
            c(switchAicResponseShared, switchAicResponseLive) { 3.also(::onReceiveSwitchAicResponse) }
            c(switchAicRequestShared, switchAicRequestLive) { SwitchAicRequest().also(::onReceiveSwitchAicRequest) }
            c(enableSummaryRequestShared, enableSummaryRequestLive) { EnableSummaryRequest().also(::onReceiveEnableSummaryRequest) }
            c(enableQueryRequestShared, enableQueryRequestLive) { EnableQueryRequest().also(::onReceiveEnableQueryRequest) }
            c(enableAicRequestShared, enableAicRequestLive) { EnableAicRequest().also(::onReceiveEnableAicRequest) }
            c(startQueryRequestShared, startQueryRequestLive) { StartQueryRequest().also(::onReceiveStartQueryRequest) }
            c(changeQueryPrivilegeRequestShared, changeQueryPrivilegeRequestLive) { ChangeQueryPrivilegeSettingRequest().also(::onReceiveChangeQueryPrivilegeRequest) }
            c(changeQueryPrivilegeResponseShared, changeQueryPrivilegeResponseLive) { false.also(::onReceiveChangeQueryPrivilegeResponse) }
        }
    }

    // One file of each kind; the image's size of 5000 exceeds maxImageFileSize of 1000.
    private fun request(activity: FragmentActivity, type: Int = 0) = MessageRequest(
        "r1", "s1", activity, "/d", type, isSupportVideoClip = true, maxImageFileSize = 1000,
        files = mutableListOf(MessageFile("f1", 10)), videos = mutableListOf(MessageFile("v1", 20, 720)),
        images = mutableListOf(MessageFile("i1", 5000)), extraFiles = mutableListOf(MessageFile("x1")))

    // Polls every 10 ms for up to 5 s of wall time.
    private fun await(chain: Chain) {
        val end = System.currentTimeMillis() + 5000
        while (chain.log.isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
    }

    // Both processors answer 2 at once, then prepare the request. Each file gets a path under /d,
    // such as /d/f1 for f1. The image size is cut from 5000 to 1000. For type 6 the video gets a
    // clip URI from its id, height and size. The prepared copy is emitted and sent once. The chain
    // then gets a response with code 0 and the session id, followed by a proceed with every file
    // list emptied. The task lands in the given queue or TaskQueue.DEFAULT.
    @Test
    fun processorSendsPreparedRequestRespondsPassesClearedCopyAndEnqueues() {
        val queue = TaskQueue()
        for ((processor, task, type) in listOf(
            Triple(::FileAndTextProcessorPrimary, QueueSendTask(queue), 6), Triple(::FileAndTextProcessorSecondary, SendTask(), 0))) {
            val req = request(act<FragmentActivity>().get(), type)
            val emitter = RequestEmitter(req)
            val chain = Chain(task)
            assertEquals(2, processor(emitter).intercept(chain).resultCode)
            await(chain)
            val clip = if (type == 6) "clip://r1/v1?height=720&size=20&clip=true" else null
            val sent = req.copy(files = mutableListOf(MessageFile("f1", 10, 0, "/d/f1")),
                videos = mutableListOf(MessageFile("v1", 20, 720, "/d/v1", clip)),
                images = mutableListOf(MessageFile("i1", 1000, 0, "/d/i1")))
            assertEquals(listOf(listOf(sent), listOf(sent)), listOf(emitter.emitted, emitter.sent))
            val none = mutableListOf<MessageFile>()
            assertEquals(listOf(InterceptResponse("r1", 0, "s1"), sent.copy(files = none, images = none, videos = none, extraFiles = none)), chain.log)
            assertTrue((if (type == 6) queue else TaskQueue.DEFAULT).tasks.any { it === task })
        }
    }

    // A finishing activity makes intercept abort and return 14 without emitting. A file one byte
    // over FileUtils.MAX_FILE_SIZE returns 2, then aborts with 14, again without emitting. Called
    // off the main thread, intercept returns 2 without starting the task; the looper then sends it
    // and two entries are logged.
    @Test
    fun finishingActivityOrFailedPreparationAbortsWith14AndOffMainThreadAnswers2AndPostsTheWork() {
        val aborted = Chain(SendTask())
        val emitter = RequestEmitter(request(act<FragmentActivity>().get().apply { finish() }))
        assertEquals(14, FileAndTextProcessorPrimary(emitter).intercept(aborted).resultCode)
        assertEquals(listOf(listOf(14), listOf()), listOf(aborted.log, emitter.emitted))

        val failed = Chain(SendTask())
        val tooLarge = RequestEmitter(request(act<FragmentActivity>().get()).copy(files = mutableListOf(MessageFile("f1", FileUtils.MAX_FILE_SIZE + 1))))
        assertEquals(2, FileAndTextProcessorPrimary(tooLarge).intercept(failed).resultCode)
        await(failed)
        assertEquals(listOf(listOf(14), listOf()), listOf(failed.log, tooLarge.emitted))

        val chain = Chain(SendTask())
        val processor = FileAndTextProcessorSecondary(RequestEmitter(request(act<FragmentActivity>().get())))
        var answer: InterceptResponse? = null
        Thread { answer = processor.intercept(chain) }.apply { start(); join() }
        assertEquals(2, answer!!.resultCode)
        assertFalse(chain.getTask().isStarted)
        await(chain)
        assertTrue(chain.getTask().isSent && chain.log.size == 2)
    }

    // The base class forwards onLoginSuccess and onLogout to whatever getAccountManager returns,
    // setting and clearing isLoggedIn.
    @Test
    fun zappServiceForwardsLoginAndLogoutToAccountManager() {
        val manager = v0()
        val service: IZmZappService = object : AbsZappServiceImpl() { override fun getAccountManager() = manager }
        assertTrue(manager.apply { service.onLoginSuccess() }.isLoggedIn)
        assertFalse(manager.apply { service.onLogout() }.isLoggedIn)
    }

    // Committed synchronously, so the fragment has its activity at once.
    private fun hosted() = Host().also { act<FragmentActivity>().get().supportFragmentManager.beginTransaction().add(it, "h").commitNow() }
    // The registered service only records each request, into the returned list.
    private fun register() = mutableListOf<rn2>().also { registry.register(SimpleActivityService::class.java, SimpleActivityService { r -> it += r }) }

    // show starts SimpleActivity for a result, naming the scan fragment class and passing the
    // title in its arguments. The result then reaches the host under request code 7.
    @Test
    fun showStartsSimpleActivityForResultWithScanFragmentAndTitle() {
        val host = hosted()
        ScanQRCodeFragment.show(host, 7)
        val started = shadowOf(host.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(listOf(SimpleActivity::class.java.name, ScanQRCodeFragment::class.java.name, "Scan QR Code"), listOf(
            started.component!!.className, started.getStringExtra("fragmentClass"), started.getBundleExtra("fragmentArgs")!!.getString("ARG_TITLE_TEXT")))
        shadowOf(host.requireActivity()).receiveResult(started, RESULT_OK, null)
        assertEquals(7, host.resultFor)
    }

    // shows hands one request to the registered service carrying the scan page path, the title,
    // code 7, the host and its activity as context.
    @Test
    fun showsOpensScanPageThroughRegisteredService() {
        val host = hosted()
        val asked = register()
        ScanQRCodeFragment.shows(host, 7)
        assertEquals(listOf("/ui_common/fragment/scanQRCode", "Scan QR Code", 7, host, host.requireActivity()),
            with(asked.single()) { listOf(path, args.getString("ARG_TITLE_TEXT"), requestCode, fragment, context) })
    }

    // Without a registered service nothing starts. A Host never added to an activity has no
    // context, so the service is not asked either.
    @Test
    fun showsOpensNothingWithoutServiceOrWithoutContext() {
        val host = hosted()
        ScanQRCodeFragment.shows(host, 7)
        assertNull(shadowOf(host.requireActivity()).nextStartedActivity)

        val asked = register()
        ScanQRCodeFragment.shows(Host(), 7)
        assertTrue(asked.isEmpty())
    }
}
