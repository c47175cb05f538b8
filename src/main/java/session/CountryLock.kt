package session

import android.content.Context
import userinfo.UserInfoProvider

/** The member's session as the member filters read it: whether the directory's country is fixed. */
class MemberFilterSession(val isCountryLocked: Boolean)

/**
 * Members in India search the directory in India only: their default search is fixed to it
 * (PeopleModule gives them IndiaPersonDefaults), so the filters' country stays as it is.
 */
fun getUserSession(context: Context) = MemberFilterSession(UserInfoProvider.provideCurrentUserInformation(context).isIndia())
