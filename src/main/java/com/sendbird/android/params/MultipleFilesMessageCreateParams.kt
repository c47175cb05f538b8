package com.sendbird.android.params

import com.sendbird.android.internal.message.UploadableFileUrlInfo

/** What a message carrying several files is sent with. */
class MultipleFilesMessageCreateParams() : BaseMessageCreateParams() {
    var uploadableFileInfoList: List<FileMessageCreateParams> = emptyList()
    var uploadedFileUrlInfoList: List<UploadableFileUrlInfo> = emptyList()
}
