/*
 * Pairs a shared list with its list type as state.
 */
package state.models

import app.lists.ListType
import app.lists.SharedList

class DiscussingListState(
  val discussingList: SharedList,
  val discussingListType: ListType
)
