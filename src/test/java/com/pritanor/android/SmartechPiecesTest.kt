/*
 * Runs three Robolectric checks on parts of a bundled push SDK: the push-amp response parser, the
 * test-device deep link handler and the location fetcher. The nested FusedLocation shadow is
 * registered in @Config along with instrumentation of the gms location package. It replaces the
 * static LocationServices factory for every test, so the fetcher receives a client backed by
 * Robolectric's LocationManager. The deep-link test points the SDK at a loopback HTTP server, and
 * asynchronous results are awaited with Screens.waitUntil.
 */
package com.pritanor.android

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.pritanor.android.listener.LocationFetchListener
import com.pritanor.android.location.LocationFetcher
import com.pritanor.android.network.models.SMTRequest
import com.pritanor.android.network.models.SMTResponse
import com.pritanor.android.smartechpush.workmanager.SMTPushAmpParser
import com.pritanor.android.testdevice.TestDeviceHandler
import com.sun.net.httpserver.HttpServer
import moblie.bikerenterz.Screens
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * The three parts of the push and marketing SDK the app holds, each called as the SDK calls it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmartechPiecesTest.FusedLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class SmartechPiecesTest {

    /**
     * Google Play services, which Robolectric lacks, stood in for: the fused location client gives
     * the last location of Robolectric's LocationManager.
     */
    @Implements(LocationServices::class)
    class FusedLocation {
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                    if (method.name == "getLastLocation") {
                        Tasks.forResult(context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    } else {
                        Tasks.forResult(null)
                    }
                } as FusedLocationProviderClient
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aPushAmpAnswerIsParsedIntoItsModel() {
        // The response is built by hand with the PUSH_AMP type id, so no request is made and the
        // parser sees only this JSON body.
        val answer = SMTResponse(SMTRequest.SMTApiTypeID.PUSH_AMP,
            """{"pa_enable":1,"pa_freq":15,"notifications":[{"trid":"n1"}],"schPn":[{"trid":"s1"}],"rmSchPn":["s0"]}""", "OK")

        val parsed = SMTPushAmpParser().parse(answer)

        assertEquals(SMTRequest.SMTApiTypeID.PUSH_AMP, parsed.smtApiTypeID)
        val data = parsed.pushAmpData!!
        // pa_enable 1 reads as true, and pa_freq 15 reaches paInterval unchanged.
        assertTrue(data.paEnabled)
        assertEquals(15, data.paInterval)
        // Each notification object comes back as its compact JSON string, while the rmSchPn
        // entries are plain strings kept as given.
        assertEquals(listOf("""{"trid":"n1"}"""), data.notificationString)
        assertEquals(listOf("""{"trid":"s1"}"""), data.scheduledNotification)
        assertEquals(listOf("s0"), data.removeScheduledNotification)
    }

    @Test
    fun aTestDeviceLinkAddsTheDeviceAtTheServerAndMarksIt() {
        // the SDK's server: answers the add and keeps what it was sent
        val sent = AtomicReference("")
        // Port 0 lets the system pick a free port, which the preferences below read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v3/test_device/add") { exchange ->
            sent.set(exchange.requestURI.query + " " + String(exchange.requestBody.readBytes()))
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        server.start()
        try {
            // what the SDK's set-up stored: its app id (manifest), server, client id and the device's GUID
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
                Bundle().apply { putString("SMT_APP_ID", "app-1") }
            context.getSharedPreferences("smt_preferences", Context.MODE_PRIVATE).edit()
                .putString("SMT_BASE_URL_ADD_TEST_DEVICE", "http://127.0.0.1:${server.address.port}/")
                .putString("app_id", "app-1").putInt("cid", 7).commit()
            context.getSharedPreferences("smt_guid_preferences", Context.MODE_PRIVATE).edit().putString("smt_guid", "guid-1").commit()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("smartech://smartech_sdk_td?authKey=key-1&osName=android&appId=app-1"))

            // handleDeeplink returns true straight away; the request and the test-device flag come
            // later, hence the wait.
            assertTrue(TestDeviceHandler(WeakReference(context)).handleDeeplink(link))

            val preferences = context.getSharedPreferences("smt_preferences", Context.MODE_PRIVATE)
            Screens.waitUntil { preferences.getInt("isThisDeviceTestDevice", 0) == 1 }
            assertTrue(sent.get().startsWith("guid=guid-1&osName=android"))
            // Expected values: authKey key-1 from the link, cid 7 from the seeded preferences,
            // appId app-1 given in both, and tdSrc 1.
            val params = JSONArray(sent.get().substringAfter(' ')).getJSONObject(0)
            assertEquals("key-1", params.getString("authKey"))
            assertEquals("app-1", params.getString("appId"))
            assertEquals(7, params.getInt("cid"))
            assertEquals(1, params.getInt("tdSrc"))
        } finally {
            // Stops the server with no delay even when an assertion fails, which releases the
            // port.
            server.stop(0)
        }
    }

    @Test
    fun theLocationIsFetchedThroughTheLocationServices() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.9716
            longitude = 77.5946
            time = System.currentTimeMillis()
        }
        // Makes the fix the last known GPS location, which the shadow's getLastLocation returns.
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        var fetched: Location? = null
        var failure: Exception? = null
        // The listener records whichever outcome arrives, so the wait below ends on failure as
        // well as on success.
        val fetcher = LocationFetcher.Builder(context).setListener(object : LocationFetchListener {
            override fun onLocationFetchSuccess(location: Location) {
                fetched = location
            }

            override fun onLocationFetchFailed(exception: Exception) {
                failure = exception
            }
        }).build()

        fetcher.fetchLastLocation()

        Screens.waitUntil { fetched != null || failure != null }
        // Checked first so that a failed fetch reports its exception rather than a null
        // dereference on the next line.
        assertEquals(null, failure)
        assertEquals(12.9716, fetched!!.latitude, 1e-6)
        assertEquals(77.5946, fetched!!.longitude, 1e-6)
    }
}
