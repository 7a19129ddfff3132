/*
 * Packs a success as a one-element list and a failure as a three-element list of code, message and
 * details.
 */
package unnamed

import android.util.Log

fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}

fun wrapError(exception: Throwable): List<Any?> {
  return if (exception is FlutterError) {
    exception.run {
      listOf(code, message, details)
    }
  } else {
    // For other throwables, the class name is the code and the details hold the cause and stack
    // trace.
    listOf(
        exception.javaClass.simpleName,
        exception.toString(),
        "Cause: " + exception.cause
                + ", Stacktrace: "
                + Log.getStackTraceString(exception)
    )
  }
}
