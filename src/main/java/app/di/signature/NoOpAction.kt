/*
 * A shared function object that does nothing when invoked, used where an action is required.
 */
package app.di.signature

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
