package injection

import android.content.Context
import app.di4.SearchModule
import app.diamonds.search2.GiaReportMapper
import app.sdk.SdkConfig
import userinfo.UserInfoProvider
import zenvozo.labcertificate.api.LabCertificateRepository

/**
 * Provider of the diamond upload's objects, in the style of the other feature modules: the GIA
 * lookup that fills the upload form from a lab certificate.
 */
object UploadDiamondModule {

    /** The GIA certificate lookup mapped onto the upload form's options. */
    @JvmStatic
    fun provideLoadGIADiamondUseCase(context: Context): GiaReportMapper = GiaReportMapper(
        SearchModule.provideLoadDiamondUploadValuesUseCase(context),
        LabCertificateRepository.obtain(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
    )
}
