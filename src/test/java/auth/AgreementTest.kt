/*
 * Signs the newcomer account in through the login page and expects the code exchange to fail with
 * the Missing_Agreement_PriceList error type. It then drives AgreementViewModel, built with the
 * app's agreements service, to load the agreement text and sign it. Finally it checks that the
 * sign was posted to the server and that the account's details were loaded into AccountHolder.
 */
package auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.agreement.AgreementApiClient
import app.account.AccountHolder
import app.auth2.AuthModule
import app.data.filters.DataSourceLoader
import app.error.ErrorStateException
import app.sdk.SdkConfig
import com.zenvozo.login.agreement.AgreementViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.AgreementApiStandIn
import stubs.backend.BackendServer
import userinfo.UserInfoProvider

/** A member without the price-list agreement reads it, signs it and is then let in. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startStandIn(context)
        val newcomer = server.accounts().first { it.email == "new.member@example.test" }
        server.api(AgreementApiStandIn::class.java).signedBy(newcomer).add(2)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun missingAgreementIsShownAndSigningItCompletesTheLogin() {
        // The code is cut from the redirect URL between "code=" and the next "&".
        val redirect = submitLoginPage(AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl(), "new.member@example.test", "trade123")
        val refused = runCatching {
            AuthModule.provideLoginAction(context).exchangeAuthCode(redirect.substringAfter("code=").substringBefore("&"))
        }.exceptionOrNull()
        // The cast fails the test if the exchange threw any other error, or none.
        assertEquals("Missing_Agreement_PriceList", (refused as ErrorStateException).error.type)

        // The agreement screen's view model, with the agreements service as the app builds it.
        val viewModel = AgreementViewModel(
            AuthModule.provideRefreshAuthAction(context),
            DataSourceLoader(AgreementApiClient.create(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context))),
        )
        // loadAgreement returns a job; joining it in runBlocking waits until the state holds the
        // agreement.
        runBlocking { viewModel.loadAgreement().join() }
        assertTrue(viewModel.getState().agreement!!.agreement.agreement.contains("Price List Agreement"))
        assertFalse(viewModel.getState().agreementSigned)

        runBlocking { viewModel.signAgreement().join() }

        assertTrue(viewModel.getState().agreementSigned)
        // Signing posts to agreement 1, and the account's first name is then present in
        // AccountHolder, so the login went through.
        assertTrue(server.received().contains("POST /api/Agreements/1"))
        assertEquals("Ari", AccountHolder.getInstance(context).firstName)
    }
}
