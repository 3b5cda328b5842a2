// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

// Messages relayed by the AI companion view model; the callers read no fields.
class StartSummaryRequest

class SwitchAicRequest

class EnableSummaryRequest

class EnableQueryRequest

class EnableAicRequest

class StartQueryRequest

class ChangeQueryPrivilegeSettingRequest
