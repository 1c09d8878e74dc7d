/*
 * Delivers values to observers by string key, one channel per key, each backed by LiveData. Each
 * post gets a sequence number. Each observer records the count when it subscribes and skips any
 * event not newer, so the last value LiveData replays to a new observer is dropped.
 */
package app.core.common.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * In-process events by key. Not sticky: an observer gets only the events posted after it began
 * to observe, delivered while its owner is started.
 */
object EventBus {
    private val channels = HashMap<String, Channel<Any?>>()

    /**
     * The channel is created on first use under the map's lock, so threads asking for the same key
     * share one channel.
     */
    fun get(key: String): Channel<Any?> = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun <T> get(key: String, type: Class<T>): Channel<T> = get(key) as Channel<T>

    class Channel<T> internal constructor() {
        private val count = AtomicInteger()
        private val events = MutableLiveData<Pair<Int, T>>()

        fun post(value: T) {
            val event = Pair(count.incrementAndGet(), value)
            // Off the main thread, postValue hands the event over later, and several posts before
            // it runs collapse into the last one.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                events.value = event
            } else {
                events.postValue(event)
            }
        }

        fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            // After three posts seen is 3, so the replayed event 3 is skipped and event 4 gets
            // through.
            val seen = count.get()
            events.observe(owner) { if (it.first > seen) observer.onChanged(it.second) }
        }
    }
}
