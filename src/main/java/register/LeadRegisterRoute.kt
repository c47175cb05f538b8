/*
 * Opens LeadRegisterActivity for a result, taking the lead flag and the request code from the
 * holder.
 */
package register

import android.app.Activity

import app.result.ActivityConsumer
import app.result.FlagCount
import app.result.Holder

import com.zenvozo.register.LeadRegisterActivity

class LeadRegisterRoute : ActivityConsumer<FlagCount> {
    override fun getTitle(): String = "LEAD_REGISTER_ROUTE"
    override fun accept(context: Activity, e: Holder<FlagCount>?) {
        // A missing holder or value means no lead generation and request code 0.
        val generateLead = e?.value?.flag ?: false
        val requestCode = e?.value?.count ?: 0
        context.startActivityForResult(LeadRegisterActivity.createIntent(context, generateLead), requestCode)

    }
}
