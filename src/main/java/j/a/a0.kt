package j.a

import j.a.a.b

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

enum class a0 {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED;

    operator fun <T> invoke(block: suspend () -> T, completion: Continuation<T>) {
        when (this) {
            DEFAULT -> try {
                i0.c(g.d.a.a.b.m.a.W(g.d.a.a.b.m.a.w(block, completion)), Unit)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
            }
            // LAZY never runs the block in this call.
            LAZY -> Unit
            // ATOMIC has no catch, so a throw while setting up reaches the caller.
            ATOMIC -> g.d.a.a.b.m.a.W(g.d.a.a.b.m.a.w(block, completion)).resumeWith(Result.success(Unit))
            UNDISPATCHED -> {
                // runs the block right here, inside the completion's context
                val value = try {
                    val context = completion.context
                    // The result of b.c is kept so the finally can return it to b.a even when the
                    // block throws.
                    val oldValue = b.c(context, null)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (block as (Continuation<T>) -> Any?).invoke(completion)
                    } finally {
                        b.a(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // The early return stops a failed block from also being resumed with a
                    // success.
                    completion.resumeWith(Result.failure(e))
                    return
                }
                // COROUTINE_SUSPENDED means the block resumes completion itself later, and
                // resuming here too would complete it twice.
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    completion.resumeWith(Result.success(value as T))
                }
            }
        }
    }

    val isLazy: Boolean
        get() = this === LAZY

    /**
     * Same four modes as above, for a block that runs with receiver.
     */
    operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        when (this) {
            // Unlike the other overload, DEFAULT here has no try, so handling is left to E0.
            DEFAULT -> g.d.a.a.b.m.a.E0(block, receiver, completion)
            LAZY -> Unit
            ATOMIC -> g.d.a.a.b.m.a.W(g.d.a.a.b.m.a.x(block, receiver, completion)).resumeWith(Result.success(Unit))
            UNDISPATCHED -> {
                // runs the block right here, inside the completion's context
                val value = try {
                    val context = completion.context
                    val oldValue = b.c(context, null)
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (block as R.(Continuation<T>) -> Any?).invoke(receiver, completion)
                    } finally {
                        b.a(context, oldValue)
                    }
                } catch (e: Throwable) {
                    completion.resumeWith(Result.failure(e))
                    return
                }
                if (value !== COROUTINE_SUSPENDED) {
                    @Suppress("UNCHECKED_CAST")
                    completion.resumeWith(Result.success(value as T))
                }
            }
        }
    }
}
