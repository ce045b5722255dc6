package j.a

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class b<in T>(
        @JvmField val g_3: CoroutineContext,

        active: Boolean
) : c1(active), z0, Continuation<T>, z {

    // the parent context with this coroutine added as its job
    @JvmField
    val f: CoroutineContext = g_3.plus(this)

    final override val context: CoroutineContext
        get() = f

    override fun x(): CoroutineContext = f

    override fun b(): Boolean = super<c1>.b()

    // hooks this coroutine up to the job found in the parent context
    fun V() {
        // Passes to D the element stored under z0.d in the parent context, which may be null.
        D(g_3.get(z0.d))
    }

    override fun I(): String {
        // Without a name from u.a, only E(this) is returned; otherwise the quoted name comes
        // first, for example "\"job\":" plus E(this).
        val coroutineName = u.a(f) ?: return g.d.a.a.b.m.a.E(this)
        return "\"$coroutineName\":${g.d.a.a.b.m.a.E(this)}"
    }

    /**
     * The default is 0, and subclasses override it to change the value passed to F.
     */
    open fun U(): Int = 0

    final override fun resumeWith(result: Result<T>) {
        F(g.d.a.a.b.m.a.O0(result), U())
    }

    final override fun B(exception: Throwable) {
        g.d.a.a.b.m.a.T(f, exception)
    }

    final override fun L(state: Any?) {
        if (state is p_2) {
            // an exceptional completion needs no further handling here
            val cause: Throwable = state.a_3
            val handled = state._handled
        }
    }

    final override fun M() {
        W()
    }

    /**
     * An empty hook reached through M, which subclasses override.
     */
    open fun W() {
    }
}
