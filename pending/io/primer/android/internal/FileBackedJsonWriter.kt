/*
 * Serializes a batch of analytics events into one JSON array and writes it to the provider's file,
 * replacing whatever the file held before. Each event is converted by a JSONObjectSerializer read
 * by reflection from the static field "c" of AnalyticsEvent.
 */
package io.primer.android.internal

import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONArray

internal class FileBackedJsonWriter(
    val fileProvider: FileProvider
) : DataSource<List<AnalyticsEvent>> {

    // For thread safety
    fun writeItems(input: List<AnalyticsEvent>) {
        // Locks on this writer, so concurrent calls on one instance write one after another and
        // never interleave their bytes in the file.
        synchronized(this) {
            // Opening without append mode truncates the file at once, so an exception thrown later
            // leaves it empty; use closes the stream on success and on failure.
            FileOutputStream(fileProvider.getFile()).use {
                val jArr = JSONArray()

                input.map { analyticsEvent ->
                    val innerJsonObject = AnalyticsEvent::class.java.getDeclaredField("c")

                    if (innerJsonObject.type == JSONObjectSerializer::class.java) {
                        // Reading the field with a null receiver works only because the field is
                        // static.
                        val jsonObjectSerializable = innerJsonObject[null] as JSONObjectSerializer<AnalyticsEvent>

                        val eventJsonObject = jsonObjectSerializable.serialize(analyticsEvent)

                        jArr.put(eventJsonObject)
                    } else {
                        error("Serializer is not of the type JSONObjectSerializable")
                    }
                }

                // An empty input list still writes "[]".
                it.write(jArr.toString().toByteArray())
                it.flush()
            }
        }
    }

    override fun get(): Flow<List<AnalyticsEvent>> = flow {

    }
}
