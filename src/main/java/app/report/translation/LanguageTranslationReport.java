/*
 * Describes one "Language Translation" count event: it keeps a language string and the member, and
 * buildPayload writes the account ID, member name, company name, member ID and language into a
 * Country under display-label keys.
 */
package app.report.translation;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class LanguageTranslationReport extends BaseCountEvent {
    public final String language;
    public final CurrentUserInformation member;

    public LanguageTranslationReport(String language, CurrentUserInformation member) {
        this.language = language;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        // Unlike ChatTranslationReport, this payload adds a Company Name entry and has no Source
        // entry.
        Country country = new Country();
        country.put("Account ID", member.getAccountId());
        country.put("Member Name", member.getMemberName());
        country.put("Company Name", member.getCompanyName());
        country.put("Member ID", member.getMemberId());
        country.put("Language", language);
        return country;
    }

    @Override
    public String getEventName() {
        return "Language Translation";
    }
}
