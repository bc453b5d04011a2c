/*
 * Turns a PushAmp network reply into an SMTPushAmpResponse. The API type id is copied, the body is
 * parsed as a JSON object, and a fresh PushAmpData is filled from its pa_enable, pa_freq,
 * notifications, schPn and rmSchPn entries. Each entry is read in its own try block, so a missing
 * or malformed entry is logged and leaves only that field unset while the rest are still read. A
 * null or unparseable body never throws, and the caller always gets a response object back.
 */
package com.pritanor.android.smartechpush.workmanager

import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.models.SMTResponse
import com.pritanor.android.smartechpush.workmanager.models.SMTPushAmpResponse
import org.json.JSONObject

/**
 * This class basically parses the data for PushAmp response
 *
 * */
internal class SMTPushAmpParser {

    private val TAG = SMTPushAmpParser::class.java.simpleName

    private val KEY_PUSH_AMP_DATA = "pushAmpData"
    private val KEY_PUSH_AMP_NOTIFICAIONS = "notifications"
    private val KEY_PUSH_AMP_INTERVAL = "pa_freq"
    private val KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS = "schPn"
    private val KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS = "rmSchPn"
    private val KEY_PUSH_AMP_ENABLED = "pa_enable"

    /**
     * This function is responsible for Parsing the PushAmp response
     * @param networkResponse is an instance of [SMTResponse] containing the response from network
     *
     * @return this function returns instance of [SMTPushAmpResponse] which is populated from KeyValue pairs of [networkResponse]
     * */
    internal fun parse(networkResponse: SMTResponse): SMTPushAmpResponse {

        val pushAmpResponse = SMTPushAmpResponse()

        if(networkResponse.response == null) {
            SMTLogger.v(TAG, "PushAmp response is null")
            return pushAmpResponse
        }

        val jsonObject: JSONObject

        try {
            pushAmpResponse.smtApiTypeID = networkResponse.smtApiTypeID

            // If the body is not a JSON object, this throws into the outer catch after
            // smtApiTypeID is set but before pushAmpData is assigned here.
            jsonObject = JSONObject(networkResponse.response.orEmpty())

            pushAmpResponse.pushAmpData = SMTPushAmpResponse.PushAmpData()

            try {
                val isPushAmpEnabled = jsonObject.optInt(KEY_PUSH_AMP_ENABLED, 0)

                // Only an exact value of 1 enables PushAmp: a missing key gives 0, and any other
                // number, such as 2, gives false.
                pushAmpResponse.pushAmpData?.paEnabled = isPushAmpEnabled != 0 && isPushAmpEnabled == 1

            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }

            try {
                // optInt yields 0 when pa_freq is absent or not numeric, so the interval becomes 0
                // rather than staying unset.
                pushAmpResponse.pushAmpData?.paInterval = jsonObject.optInt(KEY_PUSH_AMP_INTERVAL)
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }

            try {
                // getJSONArray throws when notifications is missing or not an array, leaving
                // notificationString unset, while an empty array gives an empty list.
                var jsonArray = jsonObject.getJSONArray(KEY_PUSH_AMP_NOTIFICAIONS)

                val notificationsList = ArrayList<String>()

                if(jsonArray.length() > 0) {

                    for (i in 0 until jsonArray.length()) {
                        // Elements are stored in their string form, so an element that is a JSON
                        // object is kept as its JSON text.
                        notificationsList.add(jsonArray.get(i).toString())
                    }
                }

                pushAmpResponse.pushAmpData?.notificationString = notificationsList

            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }

            try {
                // The scheduled list is assigned only when the key exists, so an absent schPn
                // leaves the field at its default.
                if(jsonObject.has(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)) {

                    var jsonArray = jsonObject.getJSONArray(KEY_PUSH_AMP_SCHEDULED_NOTIFICAIONS)

                    val scheduledNotificationList = ArrayList<String>()

                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            scheduledNotificationList.add(jsonArray.get(i).toString())
                        }
                    }
                    pushAmpResponse.pushAmpData?.scheduledNotification = scheduledNotificationList
                }

            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }

            try {
                // Handled the same way as schPn: the list is assigned only when rmSchPn is
                // present, and a non-array value is logged and skipped.
                if(jsonObject.has(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)) {

                    var jsonArray = jsonObject.getJSONArray(KEY_PUSH_AMP_REMOVE_SCH_NOTIFICATIONS)

                    val removeSchNotificationList = ArrayList<String>()

                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            removeSchNotificationList.add(jsonArray.get(i).toString())
                        }
                    }

                    pushAmpResponse.pushAmpData?.removeScheduledNotification = removeSchNotificationList
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }

        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        return pushAmpResponse
    }


}
