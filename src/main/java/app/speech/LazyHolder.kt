/*
 * Builds one value from the first get call's argument and returns that value on all later calls
 * from any thread.
 */
package app.speech

open class LazyHolder<out T : Any, in A : Any>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var cachedValue: T? = null

    fun get(arg: A): T {
        cachedValue?.let { return it }
        return synchronized(this) {
            // Checked again under the lock so a thread that waited builds no second value.
            cachedValue?.let { return it }
            val value = creator!!(arg)
            cachedValue = value
            creator = null
            value
        }
    }
}
