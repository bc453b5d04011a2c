/*
 * Registers this install as a test device and keeps its stored test-device flag and events in line
 * with a list of guids. handleDeeplink checks a deeplink whose host is "smartech_sdk_td",
 * validates its auth key and app id, then calls addTestDevice, which builds a one-object JSON
 * array of app and device data and POSTs it with this class as the response listener. A successful
 * response sets the "isThisDeviceTestDevice" preference to 1. updateTestDeviceStatus later
 * rechecks the stored "guids" preference through isTestDevice, then either parses the supplied
 * device data into the event store or clears it. Android access goes through a weak context
 * reference, so once the context is gone those steps are skipped or fall back to empty values.
 */
package com.pritanor.android.testdevice

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pritanor.android.Smartech
import com.pritanor.android.db.EventStore
import com.pritanor.android.event.SMTEventCommonDataDump
import com.pritanor.android.events.EventDispatcher
import com.pritanor.android.events.EventParser
import com.pritanor.android.info.DebugLog
import com.pritanor.android.info.DeviceInfoProvider
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.SMTEnumHttpMethodType
import com.pritanor.android.network.SMTNetworkManager
import com.pritanor.android.network.SMTRequestQueue
import com.pritanor.android.network.SMTResponseListener
import com.pritanor.android.network.models.SMTRequest
import com.pritanor.android.network.models.SMTResponse
import com.pritanor.android.preference.SMTGUIDPreferenceHelper
import com.pritanor.android.preference.SMTPreferenceHelper
import com.pritanor.android.utility.SMTCommonUtility
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

internal class TestDeviceHandler (private val contextRef: WeakReference<Context>) : SMTResponseListener {
    private val tag: String = TestDeviceHandler::class.java.simpleName

    private fun buildEndPoint() : String {
        // The query string is appended only when a context exists and building it does not throw;
        // otherwise the bare path is returned, because the += assignment never runs after an
        // exception.
        var endPoint = "v3/test_device/add"
        try {
            contextRef.get()
                ?.apply {
                    endPoint += "?${SMTEventCommonDataDump(this).getURLParameters()}"
                }

        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }

        return endPoint
    }

    /**
     * Returns "" when the context has been released, so the request is then built with an empty
     * base URL.
     */
    private fun getBaseUrl() : String {
        contextRef.get()
            ?.apply {
                return SMTPreferenceHelper.getAppPreferenceInstance(applicationContext, null)
                    .getString("SMT_BASE_URL_ADD_TEST_DEVICE")
            }

        return ""
    }

    /**
     * Returns true only when the host matches and isValidAuth passes, even if the context is lost
     * before addTestDevice runs. For example, a link with host smartech_sdk_td, authKey=k and an
     * appId equal to the configured one returns true; any other host returns false.
     */
    fun handleDeeplink(intent: Intent?): Boolean {
        try{
            val data = intent?.data?.toString()
            if (data != null) {
                // the query carries the auth key, so only the part before it is logged
                SMTLogger.v(tag, "Smartech deeplink data:: ${data.substringBefore('?')}")
                val uri = Uri.parse(data)
                val host = uri.host
                SMTLogger.v(tag, "Smartech deeplinkhost: $host")
                if(host == "smartech_sdk_td") {
                    val authKey = uri.getQueryParameter("authKey")
                    val osName = uri.getQueryParameter("osName")
                    val deeplinkAppId = uri.getQueryParameter("appId")

                    // A null or empty key is logged as it is (null or blank), and any other value
                    // is logged as four stars.
                    val maskedAuthKey = if (authKey.isNullOrEmpty()) authKey else "****"
                    SMTLogger.v(tag, "authkey=$maskedAuthKey - osName=$osName - appId=$deeplinkAppId")

                    if(isValidAuth(authKey, deeplinkAppId)) {
                        SMTLogger.internal(tag, "data valid, making api call..")
                        contextRef.get()?.apply {
                            addTestDevice(authKey, tdSrc = 1, cid =  SMTCommonUtility.getClientId(this))
                        }
                        return true
                    }
                }
            }
        }catch (t: Throwable){
            SMTLogger.printStackTrace(t)
        }

        return false
    }

    fun addTestDevice(authKey: String?, tdSrc: Int, cid: Int) {
        // A client id of 0 or less only logs an error, and no request is sent.
        if (cid > 0) {
            val params = buildParams(authKey, tdSrc, cid)

            val requestBuilder = SMTRequest.Builder()
                .setHttpMethod(SMTEnumHttpMethodType.POST)
                .setBaseUrl(getBaseUrl())
                .setEndPoint(buildEndPoint())
                .setParams(params)
                .setApiId(SMTRequest.SMTApiTypeID.ADD_TO_TEST_DEVICE)
                .setResponseListener(this)

            // The outcome comes back to onResponseSuccess or onResponseFailure on this same
            // instance.
            SMTNetworkManager.getInstance(SMTRequestQueue.getInstance())
                .processRequest(requestBuilder.build())
        } else {
            val msg = "client id missing on appinit json"
            SMTLogger.e(tag, msg)
            DebugLog.logError(msg)
        }
    }

    override fun onResponseFailure(response: SMTResponse) {
        try {
            val msg = "Add Test Device failure :: ${response.message}"
            SMTLogger.e(tag, msg)
            DebugLog.logMessage(response.message)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    /**
     * Marks the device as a test device only if the context is still available. The message is
     * logged in either case.
     */
    override fun onResponseSuccess(response: SMTResponse) {
        try {

            val msg = "Add Test Device success :: ${response.message}"
            SMTLogger.v(tag, msg)

            contextRef.get()?.apply {
                SMTPreferenceHelper.getAppPreferenceInstance(this, null).setInt("isThisDeviceTestDevice", 1)
            }
            DebugLog.logMessage(response.message)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    /**
     * Only the first object of the array is read. Its "guids" list must contain this device's
     * unique id; otherwise the stored events are cleared through resetTestDevice. Null or empty
     * input does nothing.
     */
    private fun processDeviceData(res: JSONArray?) {
        try {
            if (res != null && res.length() > 0) {
                val response = res.optJSONObject(0)

                val guids = response?.optJSONArray("guids")

                if (containsGuid(Smartech.getInstance(contextRef).deviceUniqueId, guids)) {
                    val parser = EventParser()
                    val commonEventList = parser.parseEvents(response)

                    // The parsed events are stored before the event-21 check, so they are in the
                    // store by the time any dispatch happens.
                    EventStore.getInstance(contextRef).insertEvents(commonEventList)

                    // Takes effect only when the first parsed event has id 21 and the system
                    // in-app event list is still empty. It then dispatches a map holding just
                    // eventId 21.
                    if (commonEventList.size > 0 && commonEventList[0].getPayload().getEvent().getEventId().toInt() == 21) {
                        if (Smartech.getInstance(contextRef).systemInAppEventList.size == 0) {
                            // no system in-app events are loaded yet, so dispatch the system in-app event
                            val systemInAppPayload = HashMap<String, Any>()
                            systemInAppPayload["eventId"] = 21
                            EventDispatcher.getInstance().dispatch(systemInAppPayload)
                        }
                    }
                } else {
                    resetTestDevice()
                }
            }
        }catch (t: Throwable){
            SMTLogger.printStackTrace(t)
        }
    }

    /**
     * Both values must be non-empty and equal. A null configured app id becomes "", so it always
     * fails and logs the appId error.
     */
    private fun isValidAuth(authKey: String?, deeplinkAppId: String?): Boolean {
        if (!authKey.isNullOrEmpty()) {
            var appId = DeviceInfoProvider.getInstance(contextRef).getAppInfo()?.getAppConfig()?.getAppId()
            if (appId == null) {
                appId = ""
            }
            if (!deeplinkAppId.isNullOrEmpty() && appId.isNotEmpty() && deeplinkAppId == appId) {
                return true
            } else {
                val msg = "appId is either empty or not valid"
                DebugLog.logError(msg)
                SMTLogger.e(tag, msg)
            }
        } else {
            val msg = "auth key is empty"
            DebugLog.logError(msg)
            SMTLogger.e(tag, msg)
        }

        return false
    }

    /**
     * Produces a JSON array holding one object. If the context is gone the object is empty.
     * Missing "smt_guid" and "oldGuid" preferences default to "".
     */
    private fun buildParams(authKey: String?, tdSrc: Int, cid: Int) =
        JSONArray().put(JSONObject(HashMap<String, Any?>().apply {
            contextRef.get()?.apply {
                put("appId", SMTPreferenceHelper.getAppPreferenceInstance(this, null).getString("app_id"))
                put("authKey", authKey)
                put("tdSrc", tdSrc)
                put("cid", cid)
                put(
                    "guid",
                    SMTGUIDPreferenceHelper.getAppPreferenceInstance(this, null).getString(
                        "smt_guid",
                        ""
                    )
                )
                put(
                    "oldGuid",
                    SMTPreferenceHelper.getAppPreferenceInstance(this, null).getString("oldGuid", "")
                )
                putDeviceCommonData(DeviceInfoProvider.getInstance(contextRef))
            }
        }))

    /**
     * Any device or app field that cannot be read is sent as "NA". osName is always "android".
     */
    private fun HashMap<String, Any?>.putDeviceCommonData(
        deviceInfoProvider: DeviceInfoProvider
    ) {
        put("osName", "android")
        put("osVersion", deviceInfoProvider.getDeviceInfo()?.getOsVersion() ?: "NA")
        put(
            "appVersion",
            deviceInfoProvider.getAppInfo()?.getAppVersion() ?: "NA"
        )
        put(
            "sdkVersion",
            deviceInfoProvider.getAppInfo()?.getSdkVersion() ?: "NA"
        )
        put("deviceMake", deviceInfoProvider.getDeviceInfo()?.getDeviceMake() ?: "NA")
        put(
            "deviceModel",
            deviceInfoProvider.getDeviceInfo()?.getDeviceModel() ?: "NA"
        )
    }

    /**
     * Called when the device is not in the guid list or is not a test device. Uses the application
     * context and does nothing if the context has been released.
     */
    private fun resetTestDevice(){
        contextRef.get()?.apply {
            EventStore.getInstance(WeakReference(applicationContext)).deleteEvents("-1")
        }
    }

    /**
     * The flag is written before processDeviceData runs, so it stays set even if parsing the
     * device data fails. With no context, nothing changes.
     */
    fun updateTestDeviceStatus(deviceData: JSONArray?) {
        try {
            val context = contextRef.get()

            if (context != null) {
                if (isTestDevice()) {
                    SMTPreferenceHelper.getAppPreferenceInstance(context, null).setInt("isThisDeviceTestDevice", 1)
                    val msg = "This is a test device"
                    SMTLogger.v(tag, msg)
                    DebugLog.logMessage(msg)

                    processDeviceData(deviceData)
                } else {
                    SMTPreferenceHelper.getAppPreferenceInstance(context, null).setInt("isThisDeviceTestDevice", 0)
                    resetTestDevice()
                }
            }
        }catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * A missing or malformed "guids" preference makes the JSONArray constructor throw. The error
     * is caught and logged, and the method returns false, as it does when there is no context.
     */
    fun isTestDevice() : Boolean {
        try{
            contextRef.get()
                ?.apply {
                    val guids =
                        SMTPreferenceHelper.getAppPreferenceInstance(this, null).getString("guids")
                    val jsonArray = JSONArray(guids)
                    return containsGuid(Smartech.getInstance(contextRef).deviceUniqueId, jsonArray)
                }
        }catch (t: Throwable){
            SMTLogger.e(tag, t.message.toString())
        }

        return false
    }

    /**
     * Returns false for a null array. Elements are compared with equals, so a non-string element
     * never matches. For example, ["a","b"] with guid "b" matches at index 1 and the loop stops
     * there.
     */
    fun containsGuid(guid: String, jsonArray: JSONArray?): Boolean {
        var isContained = false

        if (jsonArray != null) {
            val len = jsonArray.length()

            for (i in 0 until len) {
                if (jsonArray.get(i) == guid) {
                    isContained = true
                    break
                }
            }
        }

        return isContained
    }
}
