// Plain stand-in for the meeting SDK (not the real SDK), written from the app's callers.
package us.zoom.sdk;

import java.util.List;

/** Receives events from inside a joined meeting; registered with InMeetingService.addListener. */
public interface InMeetingServiceListener {
    /**
     * This stub declares no RecordingStatus constants, unlike the meeting SDK, whose enum lists
     * recording states such as started and stopped. So the only RecordingStatus a test can pass to
     * onRecordingStatus or onLocalRecordingStatus is null.
     */
    enum RecordingStatus { ; }

    enum AudioStatus { ; }

    enum VideoStatus { ; }

    enum UVCCameraStatus { ; }

    void onMeetingActiveVideo(long userId);

    void onAICompanionActiveChangeNotice(boolean isActive);

    void onAllHandsLowered();

    void onAllowParticipantsRenameNotification(boolean isAllow);

    void onAllowParticipantsRequestCloudRecording(boolean isAllow);

    void onAllowParticipantsShareWhiteBoardNotification(boolean isAllow);

    void onAllowParticipantsStartVideoNotification(boolean isAllow);

    void onAllowParticipantsUnmuteSelfNotification(boolean isAllow);

    void onCameraControlRequestReceived(long userId, CameraControlRequestType type, ICameraControlRequestHandler handler);

    void onCameraControlRequestResult(long userId, CameraControlRequestResult result);

    @Deprecated
    void onCameraControlRequestResult(long userId, boolean isApproved);

    void onChatMsgDeleteNotification(String msgId, ChatMessageDeleteType deleteBy);

    void onClosedCaptionReceived(String message, long senderId);

    void onCloudRecordingStorageFull(long gracePeriodDate);

    void onFileReceived(ZoomSDKFileReceiver receiver);

    void onFileSendStart(ZoomSDKFileSender sender);

    void onFileTransferProgress(ZoomSDKFileTransferInfo info);

    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType shareType);

    void onFocusModeStateChanged(boolean isOn);

    void onFollowHostVideoOrderChanged(boolean isFollow);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String giftUrl);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onHostVideoOrderUpdated(List<Long> orderList);

    void onInMeetingUserAvatarPathUpdated(long userId);

    void onInvalidReclaimHostkey();

    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler handler);

    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onLocalVideoOrderUpdated(List<Long> localOrderList);

    void onMeetingCoHostChange(long userId, boolean isCoHost);

    void onMeetingFullToWatchLiveStream(String liveStreamUrl);

    void onMeetingLockStatus(boolean locked);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onMeetingTopicChanged(String topic);

    void onMuteOnEntryStatusChange(boolean enable);

    void onParticipantProfilePictureStatusChange(boolean hidden);

    void onPermissionRequested(String[] permissions);

    void onRecordingStatus(RecordingStatus status);

    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status);

    void onRobotRelationChanged(long authorizeUserId);

    void onShareMeetingChatStatusChanged(boolean start);

    void onSinkAttendeeChatPrivilegeChanged(int privilege);

    void onSinkJoin3rdPartyTelephonyAudio(String audioInfo);

    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);

    void onSpotlightVideoChanged(List<Long> userList);

    void onSuspendParticipantsActivities();

    void onUVCCameraStatusChange(String cameraId, UVCCameraStatus status);

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler handler);

    void onUserNamesChanged(List<Long> userList);

    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);

    void onVideoAlphaChannelStatusChanged(boolean isAlphaModeOn);

    void onVirtualNameTagRosterInfoUpdated(long userId);

    void onVirtualNameTagStatusChanged(boolean isOn, long userId);

    void onWebinarNeedInputScreenName(InMeetingEventHandler handler);

    void onWebinarNeedRegister(String registerUrl);
}
