/*
 * Renders a company's member list: a centered header with the member count, then one row per
 * member, with spacing and dividers between rows. Each row loads an avatar through the view model,
 * shows the member's name and job title, and compares the member with the signed-in user. For any
 * other member, the row shows a chat icon, and a tap opens an individual chat through the view
 * model. A tap on the user's own row does nothing. Only the remembered flag and the click
 * timestamp hold state within a row.
 */
package companyrating

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.AccountMember
import com.zenvozo.people.api.data.models.FullCompanyDetails
import com.zenvozo.people.member_directory.details.MemberDetailsViewModel
import app.chat5.AccountContact
import app.ui.typography.AppTheme
import ui.text.AppText
import userinfo.UserInfoProvider
import util.toDisplayCount
import util.toDisplayText

@Composable
fun MemberItem(accountId: String, member: AccountMember, viewModel: MemberDetailsViewModel) {
    // The view model builds the logo URL from the member's contact ID as text. AsyncImage shows
    // the account_noimg drawable while the image loads and when loading fails.
    val getUserLogo = viewModel.getUserLogoUrl(member.memberInfo?.contactID.toString())
    val userInfoProvider = UserInfoProvider.provideCurrentUserInformation(LocalContext.current)
    // remember has no keys, so this is computed once while the row stays in composition and does
    // not refresh if the member or user changes. Example: user ID "42" and contact ID 42 give
    // false, which hides the chat icon and ignores taps. A non-numeric user ID becomes null, which
    // differs from any non-null contact ID, so the result is true.
    val isNotAppUser =
        remember { userInfoProvider.userId().toLongOrNull() != member.memberInfo?.contactID?.toLong() }

    // Clicks within 400 ms of the previous accepted click are ignored
    var lastClickTimeMs = 0L

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val now = System.currentTimeMillis()
                if (now - lastClickTimeMs < 400L) return@clickable
                lastClickTimeMs = now

                // The debounce timestamp updates before this check, so taps on the user's own row
                // still count toward the 400 ms window. A missing contact ID is sent as an empty
                // string.
                if (isNotAppUser) {
                    viewModel.onOpenIndividualChat(
                        AccountContact(
                            accountId,
                            member.memberInfo?.contactID?.toString() ?: ""
                        )
                    )
                }
            }
            .padding(horizontal = AppTheme.dimensions.xs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = getUserLogo,
            contentDescription = stringResource(R.string.members),
            modifier = Modifier
                .size(AppTheme.dimensions.xl)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.account_noimg),
            error = painterResource(R.drawable.account_noimg),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.width(AppTheme.dimensions.s))

        // Weight 1f gives the text column the width left after the fixed-size image, spacers and
        // icon. With both names null, the name line still shows a single space from the format
        // separator.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Full name
            AppText(
                text = String.format(
                    "%s %s",
                    member.memberInfo?.firstName ?: "",
                    member.memberInfo?.lastName ?: ""
                ),
                style = AppTheme.typography.body1
            )

            // Job title
            AppText(
                text = member.memberInfo?.jobTitle.toDisplayText(),
                style = AppTheme.typography.caption
            )
        }
        Spacer(modifier = Modifier.width(AppTheme.dimensions.s))

        // Chat icon, shown only for other members
        if (isNotAppUser) {
            Image(
                painter = painterResource(R.drawable.ic_chat_solid_24dp),
                contentDescription = stringResource(R.string.chat),
                modifier = Modifier
                    .size(AppTheme.dimensions.m),
            )
        }
    }
}

@Composable
fun MembersSection(companyDetails: FullCompanyDetails, viewModel: MemberDetailsViewModel) {
    val members = companyDetails.accountMemberDetails.members

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A null member list passes a null size to toDisplayCount rather than zero.
        AppText(
            text = stringResource(R.string.members_count, members?.size.toDisplayCount()),
            modifier = Modifier
                .padding(AppTheme.dimensions.xs)
                .align(Alignment.CenterHorizontally),
            style = AppTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(AppTheme.dimensions.l))

        // A null list shows only the header and its spacer. An empty list adds an empty column.
        companyDetails.accountMemberDetails.members?.let { memberItems ->
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                memberItems.forEachIndexed { index, member ->
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.l))

                    // Every row receives the same company account ID as text, which becomes the
                    // account half of the chat contact.
                    MemberItem(companyDetails.companyDetails.accountID.toString(), member, viewModel)

                    Spacer(modifier = Modifier.height(AppTheme.dimensions.l))
                    // Dividers go only between rows. With 3 members, they follow indexes 0 and 1,
                    // and none follows the last row.
                    if (index < memberItems.lastIndex) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.dimensions.xs)
                        ) {
                            Divider(
                                color = AppTheme.colors.divider,
                                thickness = 1.dp
                            )
                        }
                    }
                }
            }
        }
    }
}
