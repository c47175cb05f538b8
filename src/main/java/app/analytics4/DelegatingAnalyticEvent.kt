/*
 * Adds reporting to BaseAnalyticEvent by passing each report call straight to the wrapped
 * ReportableEvent.
 */
package app.analytics4

open class DelegatingAnalyticEvent(private val analyticEvent : ReportableEvent, eventContainerReceiver : EventContainer?) : BaseAnalyticEvent(analyticEvent,eventContainerReceiver), ReportableEvent{

    override fun report(eventCounter: Logger){
        analyticEvent.report(eventCounter)
    }

}
