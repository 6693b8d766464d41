/*
 * Runs UserApi over HTTP against a local StandInServer. Each test starts the server on a free port
 * and points the client at it with the valtedor.api.url system property. It then seeds users and
 * tokens in the server's store and saves the token in credential_data, where the client reads it.
 * The tests cover a GET, a JSON POST, a multipart upload, a JSON DELETE and a call refused with
 * 401. The server's store is read and written only inside synchronized(server.store).
 */
package api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.common.ParserConfig
import com.google.gson.reflect.TypeToken
import com.valtedor.app.model.ApiResponse
import com.valtedor.app.model.LoginResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import server.StandInServer
import testsupport.AppRunner
import java.io.File

/** ApiClient and UserApi against the stand-in server, sending requests as the screens do. */
@RunWith(AppRunner::class)
class ApiClientTest {
    private lateinit var server: StandInServer
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Port 0 lets the system choose the port, so the address is known only from baseUrl().
        server = StandInServer.start(0)
        System.setProperty("valtedor.api.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // The property is cleared after each test so that no later test reaches a stopped server.
        System.clearProperty("valtedor.api.url")
    }

    /** Signs a new user in on the stand-in and stores the token where the app keeps it. */
    private fun signIn(mobile: String, privateAccount: Boolean = false): Int {
        val userId: Int
        val token: String
        synchronized(server.store) {
            val user = server.store.addUser(mobile, "Sara", "Rad")
            user.addProperty("private_account", privateAccount)
            userId = user.get("id").asInt
            token = server.store.issueToken(userId)
        }
        // commit() writes synchronously, so the token is already stored when the next UserApi call
        // reads it.
        context.getSharedPreferences("credential_data", Context.MODE_PRIVATE).edit().putString("token", token).commit()
        return userId
    }

    @Test
    fun getWithTheTokenReadsTheUsersStartData() {
        signIn("09120000001")

        val init = UserApi(context).getInit().data!!

        assertEquals("Sara", init.first_name)
        assertEquals("09120000001", init.mobile)
    }

    @Test
    fun postWithJsonBodySignsInWithTheSmsCode() {
        signIn("09120000002")
        val api = UserApi(context)
        val check = api.checkMobile("09120000002").data!!
        val params = JSONObject()
        params.put("user_id", check.user_id)
        params.put("verify_code", server.smsCode("09120000002").toInt())
        params.put("app_version_code", 44)

        // The login goes through the raw TextRequest with the JSON text as its body; the reply
        // comes back as a string and is parsed here.
        val result = api.TextRequest(api.baseUrl + "user/login", api.methodPost, body = params.toString()).execute()
        // The anonymous TypeToken keeps the generic type ApiResponse<LoginResponse> for Gson.
        val login = ParserConfig.gson.fromJson<ApiResponse<LoginResponse>>(result, object : TypeToken<ApiResponse<LoginResponse>>() {}.type).data!!

        assertTrue(check.user_exist)
        assertEquals(check.user_id, login.id)
        assertEquals(check.user_id, synchronized(server.store) { server.store.userOfToken(login.token) })
    }

    @Test
    fun multipartUploadStoresTheAvatar() {
        val userId = signIn("09120000003")
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val api = UserApi(context)

        val request = api.UploadRequest(api.baseUrl + "user/avatar")
        // configurePart builds the multipart part from the avatar block, and the part is set on
        // the request before execute sends it.
        request.part = request.configurePart(AvatarUploadAltBlock(picture.path, api, request))
        request.execute()

        synchronized(server.store) {
            val avatar = server.store.users[userId]!!.get("avatar").asString
            // The last path segment of the avatar URL is the key into the server's files map.
            val stored = server.store.files[avatar.substringAfterLast('/')]!!
            assertEquals("avatar", stored.name)
            assertEquals("image/png", stored.contentType)
            assertArrayEquals(byteArrayOf(1, 2, 3, 4), stored.content)
        }
    }

    @Test
    fun callWithoutTokenIsRefusedWith401() {
        try {
            UserApi(context).getInit()
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(401, e.code)
            assertTrue(e.body!!.contains("\"success\":false"))
        }
    }

    @Test
    fun deleteWithJsonBodyWithdrawsTheFollowRequest() {
        // Each signIn overwrites the stored token, so the calls below run as the second user
        // against the first user's private account.
        val other = signIn("09120000004", privateAccount = true)
        val me = signIn("09120000005")
        val api = UserApi(context)
        assertEquals(0, api.followUser(other).data!!.follow_request_status)

        api.sendFollowRequest(other)

        // The follow left a request pending; sendFollowRequest then withdraws it, so none is left
        // for this user.
        synchronized(server.store) { assertTrue(server.store.pendingOf(me).isEmpty()) }
    }
}
