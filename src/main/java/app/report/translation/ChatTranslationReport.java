/*
 * Describes one "Chat Translation" count event for analytics: the constructor captures a source
 * string, a language string and the member, and buildPayload copies them into a Country under
 * display-label keys. All fields are final, so each instance stands for one fixed event.
 */
package app.report.translation;

import app.analytics4.BaseCountEvent;
import payload.Country;
import payload.PayloadException;
import app.account.CurrentUserInformation;

public class ChatTranslationReport extends BaseCountEvent {
    public final String source;
    public final String language;
    public final CurrentUserInformation member;

    public ChatTranslationReport(String source, String language, CurrentUserInformation member) {
        this.source = source;
        this.language = language;
        this.member = member;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        // member must be non-null, because this first entry already dereferences it and a null
        // member throws before any payload is returned.
        country.put("Account ID", member.getAccountId());
        country.put("Member Name", member.getMemberName());
        country.put("Member ID", member.getMemberId());
        country.put("Source", source);
        country.put("Language", language);
        return country;
    }

    @Override
    public String getEventName() {
        return "Chat Translation";
    }
}
