/*
 * A list message that also carries one collaborator's company and member ids, first and last name,
 * and company name.
 */
package app.mylist.data

class CollaboratorMessage(
    senderName: String,
    messageType: String,
    senderCompanyId: Long,
    senderMemberId: Long,
    val companyId: Long,
    val memberId: Long,
    val firstName: String,
    val lastName: String,
    val companyName: String
) : ListMessage(senderName, messageType, senderCompanyId, senderMemberId)
