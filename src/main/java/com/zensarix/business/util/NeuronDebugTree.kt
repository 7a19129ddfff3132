package com.zensarix.business.util

import java.util.regex.Matcher
import java.util.regex.Pattern
import timber.log.Timber

internal class NeuronDebugTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, createTag(), message, t)
    }

    /**
     * Builds the tag from the class name of the logging caller on the stack, without any
     * anonymous class suffixes (e.g., `Foo$1` becomes `Foo`) and without its package.
     * A tag passed to [log] is ignored.
     */
    private fun createTag(): String {
        var tag: String
        // Frame 7 is taken as the caller, assuming a fixed number of Timber frames above it; fewer
        // than eight frames throws.
        val stackTrace = Throwable().stackTrace
        tag = if (stackTrace.size <= 7) {
            throw IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?")
        } else {
            stackTrace[7].className
        }
        // All trailing `$n` groups are removed, e.g. `Foo$1$2` becomes `Foo`.
        val matcher: Matcher = ANONYMOUS_CLASS.matcher(tag)
        if (matcher.find()) {
            tag = matcher.replaceAll("")
        }
        // Without a dot, lastIndexOf gives -1 and the whole name stays.
        return tag.substring(tag.lastIndexOf('.') + 1)
    }

    companion object {
        private val ANONYMOUS_CLASS: Pattern by lazy {
            Pattern.compile(
                "(\\$\\d+)+$"
            )
        }
    }
}
