/*
 * Exposes one getter whose Outcome result can be null.
 */
package callbacks

import results.Outcome

interface ResultSource {

    fun getResult(): Outcome?

}
