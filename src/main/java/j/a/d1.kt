@file:JvmName("d1")

package j.a

import j.a.a.r_2

@JvmField
val a: r_2 = r_2("SEALED")

@JvmField
val b: n0 = n0(false)

@JvmField
val c: n0 = n0(true)

// wraps a u0 state into a v0 box; b() takes it out again
fun a(state: Any?): Any? = if (state is u0) v0(state) else state

/**
 * Any value that is not a v0, and a v0 whose a is null, comes back unchanged.
 */
fun b(state: Any?): Any? = (state as? v0)?.a ?: state
