/*
 * Holds one optional listener that subclasses read with getListener and overwrite through
 * setListener or setListenerDirect, which do the same thing, plus helpers for posting work to the
 * UI thread and logging callbacks.
 */
package com.ironsource

import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.logger.IronLog

internal interface ListenerSink<T> {
    fun setListener(listener: T?)

    open class ListenerHolder<ListenerType> : ListenerSink<ListenerType> {
        private var listener: ListenerType? = null

        fun getListener(): ListenerType? = listener

        override fun setListener(listener: ListenerType?) {
            this.listener = listener
        }

        // Posts the wrapped runnable only when condition is true (the default); otherwise nothing
        // runs.
        fun executeOnUIThreadIfConditionMet(runnable: Runnable, condition: Boolean = true) {
            if (condition) {
                IronSourceThreadManager.postOnUiThreadTask(Runnable { runnable.run() })
            }
        }

        fun logCallback(instanceId: String, message: String) {
            // For example, message "loaded" with instanceId "7" logs "loaded instanceId=7".
            IronLog.CALLBACK.info("$message instanceId=$instanceId")
        }

        fun setListenerDirect(listener: ListenerType?) {
            this.listener = listener
        }
    }
}
