/*
 * Joins a video meeting full-screen with most of the meeting SDK's own interface hidden, and shows
 * either one participant's video or, in all-in-one mode, a grid of the participants who are
 * sending video. onCreate starts SDK initialization. The asynchronous onZoomSDKInitializeResult
 * callback then inflates the layout, joins the meeting through setMeeting and attaches three
 * Firebase Realtime Database watchers and a periodic REST poll, any of which can close the meeting
 * or send the user to another screen. The SDK fields (service, audio controller, views) are
 * assigned only inside that callback, so every method that dereferences them must run after it.
 * The flags isAllInOne, isSharing and meetingSetComplete are read by the in-meeting listener to
 * decide how video is laid out. onDestroy leaves the meeting and removes whatever listeners were
 * attached.
 */
package com.cb.ganeshtv.screens.meeting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.criclive.ui.MeetingActivity.MeetingItemsAdapter
import com.cb.ganeshtv.R
import com.cb.ganeshtv.data.local.SharedPrefManager
import com.cb.ganeshtv.screens.listing.ListActivity
import com.cb.ganeshtv.screens.login.LoginActivity
import com.cb.ganeshtv.service.MainService
import com.cb.ganeshtv.utils.Common
import com.cb.ganeshtv.utils.ErrorUtils
import com.cb.ganeshtv.utils.SimpleInMeetingListener
import com.google.firebase.Firebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.database
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.time.delay
import us.zoom.sdk.CameraControlRequestResult
import us.zoom.sdk.CameraControlRequestType
import us.zoom.sdk.ChatMessageDeleteType
import us.zoom.sdk.CustomizedNotificationData
import us.zoom.sdk.FreeMeetingNeedUpgradeType
import us.zoom.sdk.ICameraControlRequestHandler
import us.zoom.sdk.IMeetingArchiveConfirmHandler
import us.zoom.sdk.IMeetingInputUserInfoHandler
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.InMeetingChatController
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingLiveStreamController
import us.zoom.sdk.InMeetingService
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.InMeetingShareController
import us.zoom.sdk.InMeetingUserInfo
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingService
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCFocusModeShareType
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo
import us.zoom.sdk.MobileRTCVideoView
import us.zoom.sdk.RawLiveStreamInfo
import us.zoom.sdk.RequestRawLiveStreamPrivilegeHandler
import us.zoom.sdk.ShareSettingType
import us.zoom.sdk.VideoQuality
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKFileReceiver
import us.zoom.sdk.ZoomSDKFileSender
import us.zoom.sdk.ZoomSDKFileTransferInfo
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener
import us.zoom.sdk.ZoomSDKRawDataMemoryMode
import us.zoom.sdk.ZoomSDKSharingSourceInfo

/**
 * Registers itself with the SDK as the meeting-status and share listener in setMeeting, and as the
 * initialization listener in setupZoom.
 */
class MyMeetingActivity : FragmentActivity(), MeetingServiceListener,
    InMeetingShareController.InMeetingShareListener,
    InMeetingLiveStreamController.InMeetingLiveStreamListener, ZoomSDKInitializeListener {
    /**
     * Stays null until the init callback runs; renderMeeting and the meeting icon click
     * dereference it with !!, so they may only run after a successful initialization.
     */
    private var mDefaultVideoView: MobileRTCVideoView? = null
    private lateinit var mMeetingService: MeetingService
    private var mInMeetingService: InMeetingService? = null
    /**
     * Assigned at the end of setMeeting; until then setMute silently does nothing.
     */
    private var mInMeetingAudioController: InMeetingAudioController? = null
    private var progressBar: ProgressBar? = null
    private var connecting: TextView? = null
    /**
     * Set by the first setMeetingList call. After that, onMeetingActiveVideo in all-in-one mode no
     * longer rebuilds the list, so later refreshes come only from meeting icon clicks.
     */
    private var meetingSetComplete = false
    /**
     * While true, onMeetingActiveVideo returns at once and the rendered video is left unchanged.
     */
    private var isSharing = false
    /**
     * Both mode flags come from intent extras in the init callback and stay false before it; they
     * are set before setMeeting registers the listener that reads them.
     */
    private var isAllInOne = false
    private var isLine = false
    /**
     * Handle to the interval poll started by setUserSubscription; onDestroy disposes it to stop
     * the ticks.
     */
    private var userSubscription: Disposable? = null
    var instance: ZoomSDK = ZoomSDK.getInstance()
    /**
     * Built once when the activity is constructed, so the same object can be added in setMeeting
     * and removed again in onDestroy; removal needs that exact reference.
     */
    private val inMeetingListener = setMeetingListener()

    private val firebaseDatabase: FirebaseDatabase
    /**
     * Each reference and listener pair is kept so onDestroy can detach exactly the listener it
     * attached. The isInitialized checks there cover the case where the init callback never
     * reached the handle* methods.
     */
    private lateinit var userLoginNotificationRef: DatabaseReference
    private lateinit var userLoginEventListener: ValueEventListener
    private lateinit var matchUpdateNotificationRef: DatabaseReference
    lateinit var matchUpdateEventListener: ValueEventListener

    private lateinit var userUpdateNotificationRef: DatabaseReference
    private lateinit var userUpdateEventListener: ValueEventListener

    init {
        // Create a Firebase Realtime Database instance
        firebaseDatabase = Firebase.database

    }

    /**
     * Reads appId and appSecret from the intent, trims surrounding whitespace, and has
     * Common.getToken turn them into the JWT the SDK authenticates with. Initialization is
     * asynchronous: because this activity is passed as the listener, the result arrives in
     * onZoomSDKInitializeResult.
     */
    private fun setupZoom() {
        val initParams = ZoomSDKInitParams()
        val appId = intent.getStringExtra("appId")?.trim()
        val appSecret = intent.getStringExtra("appSecret")?.trim()
        val token = Common.getToken(appId, appSecret)


        Common.log(">>>appId" + appId)


        initParams.jwtToken = token
        // Selects stack-based memory for raw video data buffers.
        initParams.videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack
        instance.initialize(this, this, initParams)

    }

    /**
     * Layout inflation, view lookup and the meeting join all run here rather than in onCreate, so
     * the screen stays blank until the SDK reports back. A failed initialization (errorCode other
     * than 0) closes the screen, and a result that arrives after the screen is destroyed is ignored.
     */
    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        Common.log(">>>errorCode" + errorCode)
        Common.log(">>>internalErrorCode" + internalErrorCode)
        Common.log(">>>>instance" + instance.isInitialized)
        if (errorCode != 0 || isDestroyed) {
            finish()
            return
        }


        // Setting notification title and text
        val  customizeInfo= CustomizedNotificationData()
        // Title and text are passed as string resource ids, not as literal text.
        customizeInfo.contentTitleId = R.string.app_name
        customizeInfo.contentTextId = R.string.notification_content_text
        instance.meetingSettingsHelper.setCustomizedNotificationData(customizeInfo,null)


        // The layout is inflated only now, so every findViewById below depends on running after
        // this line.
        setContentView(R.layout.activity_video)
        mDefaultVideoView = findViewById(R.id.videoView)
        progressBar = findViewById(R.id.progress)
        connecting = findViewById(R.id.connecting)
        // Enabled before setMeeting joins further below; in this mode video is drawn into
        // mDefaultVideoView by renderMeeting.
        instance.meetingSettingsHelper.isCustomizedMeetingUIEnabled = true
        mMeetingService = instance.meetingService
        // Until this callback has run, leave() and showLeaveMeetingDialog() find no in-meeting
        // service and only close the screen; leaveBo() is offered only inside a breakout room.
        mInMeetingService = instance.getInMeetingService()
        isAllInOne = intent.getBooleanExtra("isAllInOne", false)
        isLine= intent.getBooleanExtra("isLine", false)

        // Setting up Speaker Mute
        val speakerImage = findViewById<ImageView>(R.id.speaker_icon)
        speakerImage.setOnClickListener {
            // Toggles the loudspeaker through setMute, which also swaps this icon.
            setMute(it as ImageView)
        }
        speakerImage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                speakerImage.setBackgroundResource(R.drawable.border_focused)
            } else {
                speakerImage.setBackgroundResource(0)
            }
        }

        val meetingIconImage = findViewById<ImageView>(R.id.meeting_icon)

        meetingIconImage.setOnFocusChangeListener { _, hasFocus ->
            Common.log(">>>>>focus")
            if (hasFocus) {
                meetingIconImage.setBackgroundResource(R.drawable.border_focused)
            } else {
                meetingIconImage.setBackgroundResource(0)
            }
        }


        // The meeting icon is shown and clickable only in all-in-one mode; each click toggles the
        // participant grid.
        if (isAllInOne) {
            meetingIconImage.visibility = View.VISIBLE

            meetingIconImage.setOnClickListener {


                val recyclerView = findViewById<RecyclerView>(R.id.rec_video_list)
                // A new two-row horizontal grid is attached on every click. The decoration is
                // added only when none exists, so repeated clicks do not stack extra spacing.
                val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
                if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 2))
                recyclerView.layoutManager = layoutManager

                // Visible list: drop the adapter and hide it. Hidden list: clear the single
                // rendered video and rebuild the grid from the users currently sending video.
                // setMeetingList may then swap in a one-row layout when at most two users send
                // video.
                if (recyclerView.visibility == View.VISIBLE) {
                    recyclerView.adapter = null
                    recyclerView.visibility = View.GONE

                } else {
                    mDefaultVideoView!!.videoViewManager.removeAllAttendeeVideoUnit()
                    setMeetingList()
                }
            }
        }


        // Starts the device poll first, then joins, then attaches the match, login and user
        // watchers; all three watchers read the user id from SharedPrefManager.
        setUserSubscription()
        setMeeting()
        onMatchInActiveLeaveMeeting()
        handleAutoLogout()
        handleUserUpdate()


        if (isAllInOne) {

            val recVideoList = findViewById<RecyclerView>(R.id.rec_video_list)
            // Keep opening the participant list until it has items
            GlobalScope.launch(Dispatchers.Main) {
                // The loop runs only while a layout manager is attached and reports zero items; a
                // null layout manager ends it at once. Example: the first click builds a grid with
                // 0 senders, the next click 1.5 s later hides it (no adapter means 0 items), and
                // the click after that rebuilds it, so the grid blinks every 1.5 s until a build
                // finds at least one sender.
                while (recVideoList.layoutManager?.itemCount == 0) {
                    findViewById<ImageView>(R.id.meeting_icon).performClick()
                    delay(Duration.ofMillis(1500L))
                }
            }
        }
    }

    /**
     * Watches entityUpdateNotification/users/<userID> and runs on every change to that node. A
     * blocked user is taken out of the meeting to the login screen. Otherwise, in line mode, it
     * refetches the user's details and moves to the listing screen when line access has been
     * removed.
     */
    private fun handleUserUpdate() {

        userUpdateNotificationRef = firebaseDatabase.getReference("entityUpdateNotification").child("users")
            .child(SharedPrefManager.getInstance(this@MyMeetingActivity).userID)

        userUpdateEventListener = userUpdateNotificationRef.addValueEventListener(object :
            ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // exists() is already true here, so the empty-map fallback only keeps the type
                    // check below simple.
                    val data = dataSnapshot.value ?: HashMap<String, Any>()
                    if (data is Map<*, *>) {
                        // toString() makes a Boolean true and the string "true" both count as
                        // blocked; a missing key counts as not blocked.
                        val isBlocked = data["isBlocked"]?.toString() ?: "false"
                        if (isBlocked == "true") {
                            // leave() has already called finish(), so the toast and the login
                            // start below still run while the activity is closing.
                            leave(true)
                            val intent =
                                Intent(this@MyMeetingActivity, LoginActivity::class.java)
                            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task,
                            // so Back cannot return to this meeting.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            Toast.makeText(
                                this@MyMeetingActivity,
                                "Your account has been blocked, Contact admin.",
                                Toast.LENGTH_SHORT
                            ).show()

                            startActivity(intent)
                            return
                        }

                        // This runs on every change to the user node that does not block.
                        if (isLine) {
                            MainService(this@MyMeetingActivity).getUserDetail()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // The new access value is saved before the check, so other
                                    // screens see it even when the meeting continues.
                                    SharedPrefManager.getInstance(this@MyMeetingActivity).saveIsLineAccess(it.isLineAccess)

                                    // Only an explicit false removes access; a null isLineAccess
                                    // keeps the user in the meeting. Fetch errors are ignored.
                                    if(it.isLineAccess==false){
                                        leave(true)
                                        val intent =
                                            Intent(this@MyMeetingActivity, ListActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                                        startActivity(intent)
                                    }
                                }, {

                                })

                        }
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }
        })

    }

    /**
     * Writes this device's ANDROID_ID and the current time to userLoginNotification/<userId>,
     * replacing the whole node, then listens to that node. A later value naming a different device
     * means the same account signed in elsewhere, so this device leaves and opens the login
     * screen.
     */
    fun handleAutoLogout() {

        // Get a reference to the database node for the user's login status
        val userId = SharedPrefManager.getInstance(this@MyMeetingActivity).userID
        val uniqueId: String? =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        userLoginNotificationRef = firebaseDatabase.getReference("userLoginNotification").child(userId)
        val loginMap = HashMap<String, Any?>()
        loginMap["deviceId"] = uniqueId
        // LocalDateTime.toString() produces ISO-8601 text with no zone offset.
        loginMap["lastLogin"] = LocalDateTime.now().toString()
        userLoginNotificationRef.setValue(loginMap)
        // Add a listener to the node
        userLoginEventListener = userLoginNotificationRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // User is logged in on another device
                    // Log them out from the current device
                    if (uniqueId != dataSnapshot.child("deviceId").getValue(String::class.java)) {
                        leave(true)
                        val intent = Intent(this@MyMeetingActivity, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // The message travels to LoginActivity as the "toastMessage" extra rather
                        // than as a toast shown here.
                        intent.putExtra("toastMessage", "User Logged in from new device.")
                        startActivity(intent)

                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }
        })


    }

    /**
     * Listens to the whole entityUpdateNotification/matches node and, when an update names this
     * meeting's match, refetches the match list to decide whether the meeting may go on.
     */
    fun onMatchInActiveLeaveMeeting() {

        matchUpdateNotificationRef = firebaseDatabase.getReference("entityUpdateNotification").child("matches")
        matchUpdateEventListener = matchUpdateNotificationRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Get the data from the dataSnapshot
                val data = dataSnapshot.value

                // A missing "matchId" extra becomes the string "null" through toString(). The
                // whole "matches" node is watched, so every match update arrives here and only one
                // whose matchId equals this meeting's match goes on to refetch. An absent or
                // non-map node names no match.
                if ((data as? Map<*, *>)?.get("matchId") == intent.getStringExtra("matchId").toString()) {

                    // The meeting is kept only when the match is found with active and isLive both
                    // true. Example: active=true and isLive=false leaves; active=false leaves
                    // whatever isLive says; a match missing from the list leaves too. Both fields
                    // are dereferenced with !! and so must be non-null.
                    MainService.getInstance(this@MyMeetingActivity).getMatches()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {

                                val match = it.find { it?.id == intent.getStringExtra("matchId").toString() }
                                if (match != null) {
                                    if (match.active!!) {
                                        if (match.isLive!!) {
                                            return@subscribe
                                        }
                                    }
                                    leave(true)
                                    Toast.makeText(
                                        this@MyMeetingActivity,
                                        "Match is no longer active.",
                                        Toast.LENGTH_LONG
                                    ).show()

                                } else {

                                    leave(true)
                                    Toast.makeText(
                                        this@MyMeetingActivity,
                                        "Match is no longer active.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }, {
                                // A failed fetch is only logged, and the meeting continues.
                                Log.d("ListActivity", "Error", it)

                            })
                }


            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        })

    }


    override fun onZoomAuthIdentityExpired() {
        TODO("Not yet implemented")
    }

    /**
     * Sets full-screen and keep-screen-on before initialization; the layout is not inflated here
     * but in the SDK init callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupZoom()
    }


    /**
     * The first call swaps the spinner and the "connecting" text for the video view. Each call
     * removes every attendee unit before adding one for userId, so at most one participant's video
     * shows.
     */
    fun renderMeeting(userId: Long) {
        if (mDefaultVideoView!!.visibility == View.GONE) {
            mDefaultVideoView!!.visibility = View.VISIBLE
            progressBar!!.visibility = View.GONE
            connecting!!.visibility = View.GONE
        }
        val renderInfo = MobileRTCVideoUnitRenderInfo(0, 0, 250, 250)
        val videoViewManager = mDefaultVideoView!!.videoViewManager
        videoViewManager.removeAllAttendeeVideoUnit()
        videoViewManager.addAttendeeVideoUnit(
            userId,
            renderInfo
        )
    }


    /**
     * Shows the grid of users whose video is being sent; clicking an item renders that user
     * full-size and closes the grid. The flag is set before any early return, so even a failed
     * build stops onMeetingActiveVideo from retrying.
     */
    fun setMeetingList() {
        meetingSetComplete = true
        val recyclerView = findViewById<RecyclerView>(R.id.rec_video_list)

        recyclerView.visibility = View.VISIBLE

        // A null user list leaves the grid visible with whatever adapter it already had.
        val userList = instance.inMeetingService.inMeetingUserList ?: return
        val activeUserList = ArrayList<InMeetingUserInfo>()
        for (userId in userList) {
            val userInfo = instance.inMeetingService.getUserInfoById(userId)
            // A null user info or video status counts as not sending, so such users are left out.
            if (userInfo?.videoStatus?.isSending == true) {
                activeUserList.add(userInfo)
            }
        }


        // With two or fewer senders the grid becomes a single row; with three or more it keeps the
        // layout manager already attached, such as the two-row grid from the icon click.
        if (activeUserList.size <= 2) {
            val layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 2))
            recyclerView.layoutManager = layoutManager
        }
        val adapter = MeetingItemsAdapter(
            this,
            activeUserList
        ) { item, _, _ ->
            renderMeeting((item as InMeetingUserInfo).userId)
            // The grid is visible when an item is clicked, so this click takes the hide branch of
            // the icon handler.
            findViewById<ImageView>(R.id.meeting_icon).performClick()
        }

        connecting!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        recyclerView.adapter = adapter
    }

    /**
     * Only onMeetingActiveVideo has logic here; every other callback is an empty override. The
     * function runs during construction, but its callbacks read the activity's fields only when
     * the SDK fires them.
     */
    private fun setMeetingListener() = object : SimpleInMeetingListener() {
        override fun onMeetingActiveVideo(userId: Long) {
            if (isSharing) return
            // In all-in-one mode the active-speaker change builds the grid once and never renders
            // a single user itself.
            if (isAllInOne) {
                if (meetingSetComplete) return
                setMeetingList()
                return

            }
            // With a participantName extra, that named participant's video is pinned whoever is
            // speaking; without it, the active-video user is shown.
            val participantName = intent.getStringExtra("participantName")
            val userList: List<Long> = instance.inMeetingService.inMeetingUserList
            var participantUserId: Long = 0

            if (participantName.isNullOrEmpty()) {
                renderMeeting(userId)
            } else {
                // When several users share participantName and send video, the last one in the
                // list wins. participantUserId stays 0 when none match, so the check below falls
                // back to the active-video userId. This relies on real user ids being above 0.
                for (userInMeeting in userList) {
                    val userInfo = instance.inMeetingService.getUserInfoById(userInMeeting)
                    if (userInfo != null && participantName == userInfo.userName) {
                        if (userInfo.videoStatus.isSending) {
                            participantUserId = userInfo.userId
                        }
                    }
                }
                if (participantUserId > 0) {
                    renderMeeting(participantUserId)
                } else {
                    renderMeeting(userId)
                }
            }
        }

        // Like the other empty overrides down to the end of this listener, this event changes
        // nothing on this screen.
        override fun onAICompanionActiveChangeNotice(isActive: Boolean) {
        }

        override fun onAllHandsLowered() {
        }

        override fun onAllowParticipantsRenameNotification(isAllow: Boolean) {
        }

        override fun onAllowParticipantsRequestCloudRecording(isAllow: Boolean) {
        }

        override fun onAllowParticipantsShareWhiteBoardNotification(isAllow: Boolean) {
        }

        override fun onAllowParticipantsStartVideoNotification(isAllow: Boolean) {
        }

        override fun onAllowParticipantsUnmuteSelfNotification(isAllow: Boolean) {
        }

        override fun onCameraControlRequestReceived(
            userId: Long,
            cameraControlRequestType: CameraControlRequestType,
            iCameraControlRequestHandler: ICameraControlRequestHandler
        ) {
        }

        override fun onCameraControlRequestResult(
            userId: Long,
            cameraControlRequestResult: CameraControlRequestResult
        ) {
        }

        @Deprecated("Deprecated in Java")
        override fun onCameraControlRequestResult(userId: Long, isApproved: Boolean) {
        }

        override fun onChatMsgDeleteNotification(msgId: String, chatMessageDeleteType: ChatMessageDeleteType) {
        }

        override fun onClosedCaptionReceived(message: String, senderId: Long) {
        }

        override fun onCloudRecordingStorageFull(gracePeriodDate: Long) {
        }

        override fun onFileReceived(zoomSDKFileReceiver: ZoomSDKFileReceiver) {
        }

        override fun onFileSendStart(zoomSDKFileSender: ZoomSDKFileSender) {
        }

        override fun onFileTransferProgress(zoomSDKFileTransferInfo: ZoomSDKFileTransferInfo) {
        }

        override fun onFocusModeShareTypeChanged(mobileRTCFocusModeShareType: MobileRTCFocusModeShareType) {
        }

        override fun onFocusModeStateChanged(isOn: Boolean) {
        }

        override fun onFollowHostVideoOrderChanged(isFollow: Boolean) {
        }

        override fun onFreeMeetingNeedToUpgrade(
            freeMeetingNeedUpgradeType: FreeMeetingNeedUpgradeType,
            giftUrl: String
        ) {
        }

        override fun onFreeMeetingUpgradeToGiftFreeTrialStart() {
        }

        override fun onFreeMeetingUpgradeToGiftFreeTrialStop() {
        }

        override fun onFreeMeetingUpgradeToProMeeting() {
        }

        override fun onHostVideoOrderUpdated(orderList: MutableList<Long>) {
        }

        override fun onInMeetingUserAvatarPathUpdated(userId: Long) {
        }

        override fun onInvalidReclaimHostkey() {
        }

        override fun onJoinMeetingNeedUserInfo(iMeetingInputUserInfoHandler: IMeetingInputUserInfoHandler) {
        }

        override fun onLocalRecordingPrivilegeRequested(
            iRequestLocalRecordingPrivilegeHandler: IRequestLocalRecordingPrivilegeHandler
        ) {
        }

        override fun onLocalRecordingStatus(
            userId: Long,
            recordingStatus: InMeetingServiceListener.RecordingStatus
        ) {
        }

        override fun onLocalVideoOrderUpdated(localOrderList: MutableList<Long>) {
        }

        override fun onMeetingCoHostChange(userId: Long, isCoHost: Boolean) {
        }

        override fun onMeetingFullToWatchLiveStream(liveStreamUrl: String) {
        }

        override fun onMeetingLockStatus(locked: Boolean) {
        }

        override fun onMeetingNeedCloseOtherMeeting(inMeetingEventHandler: InMeetingEventHandler) {
        }

        override fun onMeetingTopicChanged(topic: String) {
        }

        override fun onMuteOnEntryStatusChange(enable: Boolean) {
        }

        override fun onParticipantProfilePictureStatusChange(hidden: Boolean) {
        }

        override fun onPermissionRequested(permissions: Array<String>) {
        }

        override fun onRecordingStatus(recordingStatus: InMeetingServiceListener.RecordingStatus) {
        }

        override fun onRequestLocalRecordingPrivilegeChanged(
            localRecordingRequestPrivilegeStatus: LocalRecordingRequestPrivilegeStatus
        ) {
        }

        override fun onRobotRelationChanged(authorizeUserId: Long) {
        }

        override fun onShareMeetingChatStatusChanged(start: Boolean) {
        }

        override fun onSinkAttendeeChatPrivilegeChanged(privilege: Int) {
        }

        override fun onSinkJoin3rdPartyTelephonyAudio(audioInfo: String) {
        }

        override fun onSinkMeetingVideoQualityChanged(videoQuality: VideoQuality, userId: Long) {
        }

        override fun onSinkPanelistChatPrivilegeChanged(
            mobileRTCWebinarPanelistChatPrivilege: InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege
        ) {
        }

        override fun onSpotlightVideoChanged(userList: MutableList<Long>) {
        }

        override fun onSuspendParticipantsActivities() {
        }

        override fun onUVCCameraStatusChange(cameraId: String, uvcCameraStatus: InMeetingServiceListener.UVCCameraStatus) {
        }

        override fun onUserAudioStatusChanged(userId: Long, audioStatus: InMeetingServiceListener.AudioStatus) {
        }

        override fun onUserConfirmToStartArchive(iMeetingArchiveConfirmHandler: IMeetingArchiveConfirmHandler) {
        }

        override fun onUserNamesChanged(userList: MutableList<Long>) {
        }

        override fun onUserVideoStatusChanged(userId: Long, videoStatus: InMeetingServiceListener.VideoStatus) {
        }

        override fun onVideoAlphaChannelStatusChanged(isAlphaModeOn: Boolean) {
        }

        override fun onVirtualNameTagRosterInfoUpdated(userId: Long) {
        }

        override fun onVirtualNameTagStatusChanged(isOn: Boolean, userId: Long) {
        }

        override fun onWebinarNeedInputScreenName(inMeetingEventHandler: InMeetingEventHandler) {
        }

        override fun onWebinarNeedRegister(registerUrl: String) {
        }

    }

    /**
     * Reads the current loudspeaker state, shows the icon for the state it is about to switch to,
     * then flips it. Example: speaker on (true) shows the volume-off icon and sets the speaker to
     * false.
     */
    private fun setMute(imageView: ImageView) {
        mInMeetingAudioController?.run {
            val loudSpeakerStatus = this.loudSpeakerStatus
            if (loudSpeakerStatus) {
                imageView.setImageResource(R.drawable.ic_volume_off_black_24dp)
            } else {
                imageView.setImageResource(R.drawable.ic_volume_up_black_24dp)
            }
            this.setLoudSpeakerStatus(!loudSpeakerStatus)

        }
    }

    /**
     * Builds the join parameters from intent extras and saved user data, joins the meeting, and
     * registers the in-meeting listeners. It must run after SDK initialization because it reads
     * the SDK's services.
     */
    private fun setMeeting() {
        val joinMeetingParams = JoinMeetingParams()
        joinMeetingParams.meetingNo = intent.getStringExtra("meetingId")
        // The saved meeting name is used only when it is non-empty and the useZoomName extra is
        // true; otherwise the account name is used.
        if (SharedPrefManager.getInstance(this@MyMeetingActivity)
                .getZoomName() != "" && intent.getBooleanExtra("useZoomName", false)
        ) {
            joinMeetingParams.displayName = SharedPrefManager.getInstance(this@MyMeetingActivity)
                .getZoomName()
        } else {
            joinMeetingParams.displayName = SharedPrefManager.getInstance(this@MyMeetingActivity)
                .getName()
        }
        joinMeetingParams.password = intent.getStringExtra("meetingPassword")


        // Setting up zoom sdk
        val options = JoinMeetingOptions()
        // Joins with local video off and hides the SDK's toolbars, invite, dial, share and error
        // UI, leaving this activity's layout in control.
        options.no_video = true
        options.no_invite = true
        options.no_titlebar = true
        options.no_bottom_toolbar = true
        options.no_dial_in_via_phone = true
        options.no_dial_out_to_phone = true
        options.no_disconnect_audio = true
        options.no_share = true
        options.meeting_views_options = 8
        options.no_meeting_error_message = true
        options.no_driving_mode = true

        // Join the meeting via MeetingService
        val meetingService = instance.meetingService
        // The listener is added before the join call, so status changes caused by the join reach
        // onMeetingStatusChanged.
        meetingService.addListener(this)
        meetingService.joinMeetingWithParams(this, joinMeetingParams, options)


        // The share and in-meeting listeners are registered only through setMeeting, so they exist
        // only after SDK initialization; onDestroy removes them.
        instance.inMeetingService.inMeetingShareController.addListener(this)
        instance.inMeetingService.addListener(inMeetingListener)

        // Setup Audio Controller
        mInMeetingAudioController = instance.inMeetingService.inMeetingAudioController

    }

    /**
     * An ended or failed meeting ends it and closes the screen; every other status is ignored.
     */
    override fun onMeetingStatusChanged(status: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
        if (status == MeetingStatus.MEETING_STATUS_ENDED || status == MeetingStatus.MEETING_STATUS_FAILED) {
            leave(true)
        }
    }

    override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {
        TODO("Not yet implemented")
    }

    /**
     * The share callbacks below are empty, so sharing events do not change the layout.
     */
    override fun onShareContentChanged(sharingSourceInfo: ZoomSDKSharingSourceInfo) {

    }

    override fun onShareSettingTypeChanged(shareSettingType: ShareSettingType) {

    }

    override fun onSharingStatus(sharingSourceInfo: ZoomSDKSharingSourceInfo) {

    }

    override fun onShareUserReceivingStatus(userId: Long) {

    }

    /**
     * The live-stream callbacks from here to the end are empty and have no effect on this screen.
     */
    override fun onLiveStreamStatusChange(status: InMeetingLiveStreamController.MobileRTCLiveStreamStatus) {

    }

    override fun onLiveStreamReminderStatusChanged(enabled: Boolean) {

    }

    override fun onLiveStreamReminderStatusChangeFailed() {

    }

    override fun onUserRawLiveStreamingStatusChanged(rawLiveStreamInfoList: MutableList<out RawLiveStreamInfo>) {

    }

    override fun onUserRawLiveStreamPrivilegeChanged(userId: Long, requestAllowed: Boolean) {

    }

    override fun onRequestRawLiveStreamPrivilegeRequested(handler: RequestRawLiveStreamPrivilegeHandler) {

    }

    override fun onRawLiveStreamPrivilegeChanged(privilegeAllowed: Boolean) {

    }

    override fun onRawLiveStreamPrivilegeRequestTimeout() {

    }

    override fun onUserThresholdReachedForLiveStream(userThres: Int) {

    }


    /**
     * A connected host gets End (ends the meeting) and Leave; everyone else, and anyone not yet
     * connected, gets only Leave. The negative button becomes Leave BO inside a breakout room and
     * Cancel otherwise.
     */
    private fun showLeaveMeetingDialog() {
        val leaveMeetingDialog: AlertDialog.Builder = AlertDialog.Builder(this)
        if (mInMeetingService?.isMeetingConnected == true) {
            if (mInMeetingService!!.isMeetingHost) {
                leaveMeetingDialog
                    .setTitle("End or leave meeting")
                    .setPositiveButton("End") { dialog, which -> leave(true) }
                    .setNeutralButton("Leave") { dialog, which -> leave(false) }
            } else {
                leaveMeetingDialog
                    .setTitle("Leave meeting")
                    .setPositiveButton("Leave") { dialog, which -> leave(false) }
            }
        } else {
            leaveMeetingDialog
                .setTitle("Leave meeting")
                .setPositiveButton("Leave") { dialog, which -> leave(false) }
        }
        if (mInMeetingService?.inMeetingBOController?.isInBOMeeting == true) {
            leaveMeetingDialog.setNegativeButton(
                "Leave BO"
            ) { dialog, which -> leaveBo() }
        } else {
            leaveMeetingDialog.setNegativeButton("Cancel", null)
        }
        leaveMeetingDialog.create().show()
    }


    /**
     * finish() only schedules destruction, so the next line still runs. onDestroy later calls
     * leaveCurrentMeeting(true) as well whenever an in-meeting service exists.
     */
    fun leave(endMeeting: Boolean) {
        finish()
        mInMeetingService?.leaveCurrentMeeting(endMeeting)
    }

    /**
     * Reached only from the dialog's Leave BO button, which appears only when the in-meeting
     * service exists. The assistant helper is tried first, then the attendee helper, and with
     * neither available the whole meeting is left without ending it.
     */
    private fun leaveBo() {
        val boController = mInMeetingService!!.inMeetingBOController
        val assistantHelper = boController.boAssistantHelper
        if (assistantHelper != null) {
            assistantHelper.leaveBO()
            return
        }
        val attendeeHelper = boController.boAttendeeHelper
        if (attendeeHelper != null) {
            attendeeHelper.leaveBo()
        } else {
            leave(false)
        }
    }

    /**
     * Polls the user's details from the server, first after 15 s and then every 60 s, until
     * onDestroy disposes the subscription. Ticks are handled on the main thread. Unlike the
     * Firebase watchers, these paths start the login screen without calling leave().
     */
    fun setUserSubscription() {
        val mainService = MainService(this)
        userSubscription = Observable.interval(15000, 60000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                val token: String = SharedPrefManager.getInstance(this@MyMeetingActivity).token
                // An empty saved token skips this tick without a request, but the timer keeps
                // running.
                if (token.isEmpty()) {
                    return@subscribe
                }
                mainService.getUserDetail()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { user ->

                            val uniqueId: String? =
                                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                            // A device id on the server that differs from ANDROID_ID means the
                            // account is now bound to another device.
                            if (uniqueId != user.deviceId) {

                                val intent = Intent(this@MyMeetingActivity, LoginActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.putExtra("toastMessage", "User Logged in from new device.")

                                startActivity(intent)
                            }
                        },
                        {

                            // Any failed request, network errors included, sends the user to login
                            // with the error description that ErrorUtils extracts from the
                            // response.
                            val error = ErrorUtils(it, mainService.retrofit).getError()
                            val intent = Intent(this@MyMeetingActivity, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.putExtra("toastMessage", error.error_description)

                            startActivity(intent)

                        })


            }
    }


    /**
     * Leaves with end=true and removes this screen's SDK listeners whenever an in-meeting service
     * exists. It then stops the device poll and detaches the three Firebase listeners, when the
     * init callback got to assign them.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (instance.inMeetingService != null) {
            instance.inMeetingService.leaveCurrentMeeting(true)
            instance.meetingService.removeListener(this)
            instance.inMeetingService.inMeetingShareController.removeListener(this)
            instance.inMeetingService.removeListener(inMeetingListener)
        }
        userSubscription?.dispose()
        if (::userLoginEventListener.isInitialized) userLoginNotificationRef.removeEventListener(userLoginEventListener)
        if (::matchUpdateEventListener.isInitialized) matchUpdateNotificationRef.removeEventListener(matchUpdateEventListener)
        if (::userUpdateEventListener.isInitialized) userUpdateNotificationRef.removeEventListener(userUpdateEventListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back opens the leave dialog instead of closing the screen directly.
        showLeaveMeetingDialog()
    }


}
