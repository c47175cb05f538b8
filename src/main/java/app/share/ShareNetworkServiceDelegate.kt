package app.share

/**
 * The ShareNetworkService handed out by RepositoryModule: passes each call to the service built there.
 */
class ShareNetworkServiceDelegate(delegate: ShareNetworkService) : ShareNetworkService by delegate
