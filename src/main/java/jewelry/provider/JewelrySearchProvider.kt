package jewelry.provider

import app.jewelry4.JewelrySearch

/**
 * Abstraction for [JewelrySearch] provider.
 */
interface JewelrySearchProvider {

  /**
   * Each call returns the JewelrySearch to use for a jewelry search.
   */
  fun provideJewelrySearch(): JewelrySearch
}
