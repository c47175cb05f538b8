package jewelrylist

/**
 * One object shared by the list's holder factories, so both layouts report to the same owner.
 */
abstract class ItemTypeToken<T>
