/*
 * Tests against StubBackend on a free port, reached through the enforced-host preferences. setUp
 * requests an SMS code for 92223333, logs in with the code the server recorded and saves the token
 * through NavigationHelper, so each test runs as that rider. The tests then check the e-mail
 * existence answers from UserViewModel, the first notification page and the shop list for SG-SIN,
 * with expected values taken from the server's data.
 */
package com.zensarix.business.repository

import android.os.Looper
import androidx.paging.PagingSource
import com.zensarix.business.model.Notification
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.request.OtpLoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.notification.NotificationPagingSource
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.ResourceManager
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.viewmodels.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The e-mail step, the notification list and the shop list against the stand-in backend's seed and state. */
@RunWith(RobolectricTestRunner::class)
class AccountAndContentServerTest {
    /**
     * One server per test instance; it is started in setUp and stopped in tearDown.
     */
    private val server = StubBackend()
    private lateinit var prefs: SharedPreferenceMgr
    private lateinit var retrofit: RetrofitManager

    @Before
    fun setUp() {
        // start(0) binds a free port and returns it.
        val port = server.start(0)
        SharedPreferenceMgr.initialize(RuntimeEnvironment.getApplication())
        prefs = SharedPreferenceMgr.getInstance()
        prefs.setEnforcedHost("127.0.0.1:$port")
        prefs.setEnforceHost(true)
        prefs.setEnforceHttp(true)
        // The RetrofitManager singleton is reset so the new instance targets this test's port.
        RetrofitManager.instance = null
        retrofit = RetrofitManager.getInstance()
        // runBlocking is needed because the repository calls suspend, and getOrThrow makes setUp
        // fail on any refused step.
        runBlocking {
            NeuronRepositoryImpl(retrofit).generateLoginSmsCode(SendSMSRequest("+65", "92223333")).getOrThrow()
            // smsCode returns the code the server issued for that number, which OTP login then
            // accepts.
            NavigationHelper.saveJwtToken(AuthRepositoryImpl(retrofit, prefs).otpLogin(OtpLoginRequest("92223333", server.smsCode("92223333"))).getOrThrow())
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theEmailStepLearnsWhetherAnAddressIsTaken() {
        val viewModel = UserViewModel(UserRepositoryImpl(retrofit, prefs), prefs, ResourceManager(RuntimeEnvironment.getApplication()))
        val answers = mutableListOf<Boolean>()
        // observeForever receives every emission without a lifecycle owner.
        viewModel.emailExistsLiveData.observeForever { answers += it }

        // A mixed-case spelling of an address is expected to be reported as taken.
        viewModel.checkEmailExist("Rider@example.com")
        // Waiting for each answer before the next check keeps the answers list in call order.
        awaitSize(answers, 1)
        viewModel.checkEmailExist("new.rider@example.com")
        awaitSize(answers, 2)

        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun theNotificationPagesAndTheShopListComeWithTheirItems() = runBlocking {
        // A refresh load with a null key, load size 10 and no placeholders. The cast fails if the
        // source returns an error result.
        val page = NotificationPagingSource(UserRepositoryImpl(retrofit, prefs))
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page<Int, Notification>
        val shops = NeuronRepositoryImpl(retrofit).getShopList("SG-SIN").getOrThrow()

        assertEquals(3, page.data.size)
        // Three items against a page size of 10 leaves no next page, so nextKey is null.
        assertEquals(null, page.nextKey)
        // The matching notification's link must parse to the PASS deep link.
        assertEquals(NeuronDeepLink.PASS, page.data.single { it.title == "Passes are here" }.link.parseDeepLink())
        // Shops must come back in this order, and the first must have two offers.
        assertEquals(listOf("Bras Basah Coffee", "Bugis Books"), shops.map { it.name })
        assertEquals(2, shops[0].offerNum)
    }

    /**
     * Idles the main looper so posted LiveData values are delivered, then sleeps 20 ms, for up to
     * 10 seconds. It returns quietly on timeout and leaves the failure to the assertion that
     * follows.
     */
    private fun awaitSize(list: List<*>, size: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (list.size < size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
