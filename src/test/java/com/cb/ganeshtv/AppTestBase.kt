/*
 * Screen tests extend this base, which prepares the app before each test and winds down the
 * activities it launched afterwards. Helpers act out user steps: signIn fills the stored session,
 * launch starts an activity and drains the looper, write changes database nodes, and rowsOf, toast
 * and started read back what a screen showed or opened.
 */
package com.cb.ganeshtv

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cb.ganeshtv.data.local.SharedPrefManager
import com.cb.ganeshtv.service.MainService
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/**
 * Shared setup: the backend stand-in on localhost (reset to its seed), fresh app singletons, an
 * empty database stand-in, this device's id, and network calls run in place so that results
 * arrive with the next idle of the main looper.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        const val DEVICE = "device-1"
        /**
         * Started once, on first use, and shared by every test in the run; setUpApp resets it to
         * its seed each time.
         */
        val backend: BackendStub by lazy { BackendStub.start(0, BackendStub.DEFAULT_SEED) }
    }

    private val controllers = ArrayList<ActivityController<*>>()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val prefs: SharedPrefManager get() = SharedPrefManager.getInstance(app)

    @Before
    fun setUpApp() {
        backend.reset()
        // Points the backend URL property at this run's BackendStub before any singleton is
        // created.
        System.setProperty("ganeshtv.backend.url", backend.url())
        // Clears the static instances by reflection so each test builds fresh ones; the field
        // names must match those declared in MainService and SharedPrefManager.
        for ((cls, field) in listOf(MainService::class.java to "sService", SharedPrefManager::class.java to "sInstance")) {
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // Empties the whole database from its root so no node carries over from the previous test.
        FirebaseDatabase.getInstance().getReference("").setValue(null)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        // Trampoline runs io-scheduled work on the calling thread at once, so only results posted
        // to the main looper wait for idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDownApp() {
        // runCatching covers activities already finishing or destroyed, such as a list screen that
        // sent the user to login.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        idle()
        // Removes the io handler, including a TestScheduler a test may have installed.
        RxJavaPlugins.reset()
    }

    /** Saves what a login would have saved for this seeded user. */
    fun signIn(userId: String, name: String = "Ravi", lineAccess: Boolean = false) {
        prefs.saveToken(backend.issueToken(userId))
        prefs.saveUserID(userId)
        // Stored in lower case, matching the welcome text the list screen shows.
        prefs.saveUserName(name.lowercase())
        prefs.saveName(name)
        prefs.saveDays("30")
        prefs.saveIsLineAccess(lineAccess)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent)
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }

    /** Lays a list out on a tall screen and answers its rows in adapter order. */
    fun rowsOf(list: RecyclerView): List<View> {
        // A 4000-pixel height lays out every row; findViewHolderForAdapterPosition answers null
        // for rows not laid out, and the !! below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Writes a map to the database stand-in, as another device or the admin would (none: removes it). */
    fun write(path: String, vararg pairs: Pair<String, Any>) {
        FirebaseDatabase.getInstance().getReference(path).setValue(mapOf(*pairs))
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The next activity that this one started, past the system's permission dialog. */
    fun started(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
}
