/*
 * Orders stops by date, earliest first; compareValues ranks null dates first.
 */
package app.di.signature

import app.data.model.Stop
import java.util.Comparator

class StopComparator<T> : Comparator<T> {
    override fun compare(o: T, o2: T): Int {
        return compareValues((o as Stop).date, (o2 as Stop).date)
    }
}
