package api.response

/**
 * UiResult
 *
 * Wrapper class representing the result of a UI operation.
 *
 * Contains:
 * - [data]: The actual payload (e.g., an object, list, or any type)
 * - [uiText]: Optional UI text (from string resources or dynamic values)
 *
 * This class is generic over the [data] type ([T]).
 */
sealed class UiResult<T>(val data: T? = null, val uiText: UiText? = null) {

    /**
     * WithText
     *
     * Constructor-class used when a UI result contains:
     * - optional data
     * - optional uiText
     *
     * @param T type of data
     * @param uiText Optional UI text
     * @param data Optional data object (can be null)
     */
    class WithText<T>(uiText: UiText? = null, data: T? = null) :
        UiResult<T>(data, uiText)

    /**
     * WithData
     *
     * Constructor-class used when a UI result contains data
     * but no UI text is required.
     *
     * @param T type of data
     * @param data Data object
     */
    class WithData<T>(data: T) : UiResult<T>(data)
}
