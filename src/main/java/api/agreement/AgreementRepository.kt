/*
 * Agreement operations fulfilled by AgreementApiClient. Agreements, acceptance and form values use
 * RxJava types, while file upload and buy-now terms are suspend calls.
 */
package api.agreement

import api.response.SingleResponse
import app.release.AgreementWrapper
import app.release.BuyNowTermsResponse
import app.release.FormValues
import io.reactivex.Completable
import io.reactivex.Single

interface AgreementRepository {

    fun fetchAgreements(): Single<SingleResponse<AgreementWrapper>>

    fun acceptAgreement(id: Int): Completable

    fun getFormValues(): Single<SingleResponse<FormValues>>

    suspend fun uploadFile(fileName: String?): String

    suspend fun getBuyNowTerms(): SingleResponse<BuyNowTermsResponse>

}
