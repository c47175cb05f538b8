/*
 * Wraps a mutable list of diamonds as one state value.
 */
package state.models

import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondsState(val diamonds: ArrayList<Diamond>)
