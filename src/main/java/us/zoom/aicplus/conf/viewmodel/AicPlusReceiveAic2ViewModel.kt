/*
 * Relays AI companion events into the UI layer. Each event type has a private MutableSharedFlow
 * that a matching notify or onReceive method feeds from viewModelScope. Each flow also has two
 * public read-only views: a SharedFlow for coroutine collectors and a LiveData for lifecycle
 * observers. Nothing is stored between events: the flows are built with no replay and no buffer,
 * so an event reaches only collectors that are active when it is emitted. Callers may use these
 * methods from plain, non-suspending code, since each call launches its own coroutine.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.BaseViewModel
import us.zoom.proguard.ChangeQueryPrivilegeSettingRequest
import us.zoom.proguard.EnableAicRequest
import us.zoom.proguard.EnableQueryRequest
import us.zoom.proguard.EnableSummaryRequest
import us.zoom.proguard.StartQueryRequest
import us.zoom.proguard.StartSummaryRequest
import us.zoom.proguard.SwitchAicRequest

class AicPlusReceiveAic2ViewModel : BaseViewModel() {

    /**
     * This layout repeats for every pair below. The Shared view and the Live view read the same
     * flow, so one emit reaches both when both are being collected. asLiveData collects only while
     * the LiveData has an active observer, so events sent while no observer is active are lost.
     */
    private val _startSummaryRequest = MutableSharedFlow<StartSummaryRequest>()
    val startSummaryRequestShared = _startSummaryRequest.asSharedFlow()
    val startSummaryRequestLive = _startSummaryRequest.asLiveData()

    /**
     * The Boolean flows fed by the notify methods carry no data: the emitted value is always true
     * and only signals that something changed.
     */
    private val _summaryFeatureStatus = MutableSharedFlow<Boolean>()
    val summaryFeatureStatusShared = _summaryFeatureStatus.asSharedFlow()
    val summaryFeatureStatusLive = _summaryFeatureStatus.asLiveData()

    private val _startSummaryResponse = MutableSharedFlow<Boolean>()
    val startSummaryResponseShared = _startSummaryResponse.asSharedFlow()
    val startSummaryResponseLive = _startSummaryResponse.asLiveData()

    /**
     * The Int from onReceiveSwitchAicResponse is passed on unchanged; this class gives the number
     * no meaning.
     */
    private val _switchAicResponse = MutableSharedFlow<Int>()
    val switchAicResponseShared = _switchAicResponse.asSharedFlow()
    val switchAicResponseLive = _switchAicResponse.asLiveData()

    private val _switchAicRequest = MutableSharedFlow<SwitchAicRequest>()
    val switchAicRequestShared = _switchAicRequest.asSharedFlow()
    val switchAicRequestLive = _switchAicRequest.asLiveData()

    private val _enableSummaryRequest = MutableSharedFlow<EnableSummaryRequest>()
    val enableSummaryRequestShared = _enableSummaryRequest.asSharedFlow()
    val enableSummaryRequestLive = _enableSummaryRequest.asLiveData()

    private val _enableQueryRequest = MutableSharedFlow<EnableQueryRequest>()
    val enableQueryRequestShared = _enableQueryRequest.asSharedFlow()
    val enableQueryRequestLive = _enableQueryRequest.asLiveData()

    private val _enableAicRequest = MutableSharedFlow<EnableAicRequest>()
    val enableAicRequestShared = _enableAicRequest.asSharedFlow()
    val enableAicRequestLive = _enableAicRequest.asLiveData()

    private val _querySwitchStatus = MutableSharedFlow<Boolean>()
    val querySwitchStatusShared = _querySwitchStatus.asSharedFlow()
    val querySwitchStatusLive = _querySwitchStatus.asLiveData()

    private val _startQueryRequest = MutableSharedFlow<StartQueryRequest>()
    val startQueryRequestShared = _startQueryRequest.asSharedFlow()
    val startQueryRequestLive = _startQueryRequest.asLiveData()

    private val _startQueryResponse = MutableSharedFlow<Boolean>()
    val startQueryResponseShared = _startQueryResponse.asSharedFlow()
    val startQueryResponseLive = _startQueryResponse.asLiveData()

    private val _changeQueryPrivilegeRequest = MutableSharedFlow<ChangeQueryPrivilegeSettingRequest>()
    val changeQueryPrivilegeRequestShared = _changeQueryPrivilegeRequest.asSharedFlow()
    val changeQueryPrivilegeRequestLive = _changeQueryPrivilegeRequest.asLiveData()

    /**
     * Carries the decline flag exactly as given to onReceiveChangeQueryPrivilegeResponse, so both
     * true and false reach subscribers.
     */
    private val _changeQueryPrivilegeResponse = MutableSharedFlow<Boolean>()
    val changeQueryPrivilegeResponseShared = _changeQueryPrivilegeResponse.asSharedFlow()
    val changeQueryPrivilegeResponseLive = _changeQueryPrivilegeResponse.asLiveData()

    fun notifyQuerySwitchStatusChanged() {
        // emit suspends until every current subscriber has taken the value, because the flow has
        // no buffer. Launching keeps the caller from waiting. The coroutine is cancelled with
        // viewModelScope when the ViewModel is cleared, which drops a pending emit.
        viewModelScope.launch {
            _querySwitchStatus.emit(true)
        }
    }

    fun notifyStartQueryResponse() {
        viewModelScope.launch {
            _startQueryResponse.emit(true)
        }
    }

    fun notifyStartSummaryResponse() {
        viewModelScope.launch {
            _startSummaryResponse.emit(true)
        }
    }

    fun notifySummaryFeatureStatusChanged() {
        viewModelScope.launch {
            _summaryFeatureStatus.emit(true)
        }
    }

    /**
     * Uses the same launch-and-emit pattern as the notify methods, but forwards the received
     * message object itself rather than a fixed signal.
     */
    fun onReceiveStartSummaryRequest(msg: StartSummaryRequest) {
        viewModelScope.launch {
            _startSummaryRequest.emit(msg)
        }
    }

    fun onReceiveSwitchAicResponse(switchAction: Int) {
        viewModelScope.launch {
            _switchAicResponse.emit(switchAction)
        }
    }

    fun onReceiveSwitchAicRequest(data: SwitchAicRequest) {
        viewModelScope.launch {
            _switchAicRequest.emit(data)
        }
    }

    fun onReceiveEnableSummaryRequest(data: EnableSummaryRequest) {
        viewModelScope.launch {
            _enableSummaryRequest.emit(data)
        }
    }

    fun onReceiveEnableQueryRequest(data: EnableQueryRequest) {
        viewModelScope.launch {
            _enableQueryRequest.emit(data)
        }
    }

    fun onReceiveEnableAicRequest(data: EnableAicRequest) {
        viewModelScope.launch {
            _enableAicRequest.emit(data)
        }
    }

    fun onReceiveStartQueryRequest(data: StartQueryRequest) {
        viewModelScope.launch {
            _startQueryRequest.emit(data)
        }
    }

    fun onReceiveChangeQueryPrivilegeRequest(data: ChangeQueryPrivilegeSettingRequest) {
        viewModelScope.launch {
            _changeQueryPrivilegeRequest.emit(data)
        }
    }

    fun onReceiveChangeQueryPrivilegeResponse(decline: Boolean) {
        viewModelScope.launch {
            _changeQueryPrivilegeResponse.emit(decline)
        }
    }

}
