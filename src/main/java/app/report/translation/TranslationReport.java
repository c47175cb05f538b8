package app.report.translation;

import android.util.Pair;

import app.account.CurrentUserInformation;
import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;

/**
 * Count event for a session log-out: who logged out, where from (the source the caller names) and,
 * when the log-out came from locked features, the feature-locked and non-feature-locked names.
 */
public class TranslationReport extends BaseCountEvent {
    public final CurrentUserInformation member;
    public final String source;
    public final Pair<String, String> lockedFeatures;

    public TranslationReport(CurrentUserInformation member, String source, Pair<String, String> lockedFeatures) {
        this.member = member;
        this.source = source;
        this.lockedFeatures = lockedFeatures;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        country.put("Account ID", member.getAccountId());
        country.put("Member ID", member.getMemberId());
        country.put("Member Name", member.getMemberName());
        country.put("Source", source);
        if (lockedFeatures != null) {
            country.put("Feature Locked", lockedFeatures.first);
            country.put("Non Feature Locked", lockedFeatures.second);
        }
        return country;
    }

    @Override
    public String getEventName() {
        return "Log Out";
    }
}
