package j.a

internal class d(@JvmField val j: Thread) : p0() {
    /**
     * Always returns the thread given at construction.
     */
    override fun c0(): Thread = j
}
