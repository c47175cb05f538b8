/*
 * Routes a notification: a company payload whose action type is a rating or endorsement request
 * sets openMemberResponseFlow to company name, sender account id and true for rating or false for
 * endorsement; other payloads load the current user's company details into companyDetailsFlow, or
 * report the failure message.
 */
package com.zenvozo.notifications.impl.presentation

import api.response.UiText
import logging.AppLogger
import app.messaging.FromCompanyPayload
import app.messaging.Notification

internal suspend fun NotificationsViewModel.openMemberResponse(notification: Notification) {
    if (notification.parsedPayload is FromCompanyPayload) {
        val payload = notification.parsedPayload as FromCompanyPayload
        val accountId = payload.fromAccountId.toString()
        val companyName = payload.fromCompany
        // Unmatched action types leave state unchanged.
        when (payload.actionType) {
            "requesting rating" -> {
                applyStateOf(state.copy(
                    openMemberResponseFlow = Triple(companyName, accountId, true)
                ))
            }
            "requesting endorsement" -> {
                applyStateOf(state.copy(
                    openMemberResponseFlow = Triple(companyName, accountId, false)
                ))
            }
        }
    } else {
        // No account id means no fetch and no state change.
        val data = currentUserInformation.accountId ?: return
        runCatching {
            // blockingGet blocks the calling thread, and any exception it throws reaches
            // onFailure.
            val company = loadCompanyDetailsAction.fetchAccount(data.toString()).blockingGet()
                .data
                .companyDetails
            applyStateOf(state.copy(companyDetailsFlow = company))
        }.onFailure {
            applyStateOf(
                state.copy(
                    error = UiText.DynamicString(it.message.toString()),
                    isLoading = false
                )
            )
            AppLogger.forest.d(it)
        }
    }
}
