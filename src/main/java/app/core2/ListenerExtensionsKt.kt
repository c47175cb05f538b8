/*
 * Wraps each of three callback types in an object that forwards every callback method to the
 * wrapped receiver with its arguments unchanged, routing each call through
 * SdkHelpers.invokeWithTrace. The wrapper implements the same interface, so it can replace the
 * original wherever that type is expected. Inside each object, this@ with the function's label
 * names the original callback, not the wrapper, so calls reach the receiver instead of looping
 * back into the wrapper.
 */
package app.core2

import app.message.FileMessage
import chat.channel.events.CountCallback
import chat.channel.events.FileProgressCallback
import chat.channel.events.ResultCallback
import exception.SendbirdException

/**
 * Both FileProgressCallback methods pass their arguments on in the same order.
 */
internal fun FileProgressCallback.wrapMessageListener(): FileProgressCallback =
    object : FileProgressCallback {
        override fun onFileProgress(
            fileUrl: String,
            requestId: Int,
            sendStatusCode: Int,
            currentBytes: Int,
        ) {
            SdkHelpers.invokeWithTrace(this@wrapMessageListener) {
                it.onFileProgress(fileUrl, requestId, sendStatusCode, currentBytes)
            }
        }

        override fun onResult(message: FileMessage?, exception: SendbirdException?) {
            SdkHelpers.invokeWithTrace(this@wrapMessageListener) {
                it.onResult(message, exception)
            }
        }
    }

internal fun CountCallback.wrapBatchListener(): CountCallback =
    object : CountCallback {
        override fun onCountResult(
            requestNumber: Int,
            startTime: Int,
            endTime: Int,
        ) {
            SdkHelpers.invokeWithTrace(this@wrapBatchListener) {
                it.onCountResult(requestNumber, startTime, endTime)
            }
        }

        // CountCallback also declares onResult, which is forwarded the same way as onCountResult.
        override fun onResult(message: FileMessage?, exception: SendbirdException?) {
            SdkHelpers.invokeWithTrace(this@wrapBatchListener) {
                it.onResult(message, exception)
            }
        }
    }

internal fun ResultCallback.wrapRequestHandler(): ResultCallback =
    object : ResultCallback {
        override fun onResult(message: FileMessage?, exception: SendbirdException?) {
            SdkHelpers.invokeWithTrace(this@wrapRequestHandler) {
                it.onResult(message, exception)
            }
        }
    }
