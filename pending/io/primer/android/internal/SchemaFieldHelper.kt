package io.primer.android.internal

import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics

internal object SchemaFieldHelper {
  // Adds the key, then checks that the following key's name is not null
  fun addField(name: String, schema: ArrayList<PrimitiveKey>, fieldType: String?, defaultValue: String) {
    // The key is added before the check, so it remains in the schema even if the check throws.
    schema.add(PrimitiveKey(name))
    Intrinsics.checkNotNullParameter(fieldType, defaultValue)
  }
}
