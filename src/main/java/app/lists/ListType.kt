/*
 * Classifies a list as owned or shared; stringFrom maps each value to its display label.
 */
package app.lists

enum class ListType {
    MY_LIST,
    SHARED_WITH_ME;

    companion object {
        fun stringFrom(discussingListType: ListType) = when(discussingListType) {
            MY_LIST -> "My lists"
            SHARED_WITH_ME -> "Shared with me"
        }
    }
}
