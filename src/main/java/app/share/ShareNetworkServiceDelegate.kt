package app.share

/**
 * The sharing service handed out by RepositoryModule: it passes every call to the service it wraps.
 */
class ShareNetworkServiceDelegate(service: ShareNetworkService) : ShareNetworkService by service
