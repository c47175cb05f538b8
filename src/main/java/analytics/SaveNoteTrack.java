/*
 * Builds a "Save Note" analytics event from a diamond ID, the saved note and the current user.
 * buildPayload records the member's name and ID, the note text, the note category under the key
 * "Note Color", and the source passed in.
 */
package analytics;

import app.account.CurrentUserInformation;
import com.zenvozo.diamonds.api.network.request.DiamondNote;
import payload.Country;
import payload.PayloadException;
import app.analytics4.BaseCountEvent;

public class SaveNoteTrack extends BaseCountEvent {

    public final Long diamondId;
    public final DiamondNote noteModel;
    public final CurrentUserInformation user;
    public final String source;

    public SaveNoteTrack(Long diamondId, DiamondNote noteModel, String source, CurrentUserInformation user) {
        this.diamondId = diamondId;
        this.noteModel = noteModel;
        this.source = source;
        this.user = user;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country country = new Country();
        country.put("Member Name", user.getMemberName());
        country.put("Member ID", user.getMemberId());
        // Because diamondId is a boxed Long, String.valueOf takes the Object overload and turns a
        // null ID into the text "null" instead of throwing.
        country.put("DiamondID", String.valueOf(diamondId));
        country.put("Note Text", noteModel.getNoteText());
        country.put("Note Color", noteModel.getNoteCategory());
        country.put("Source", source);
        return country;
    }

    @Override
    public String getEventName() {
        return "Save Note";
    }
}
