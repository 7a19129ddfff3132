// Stand-in for the Primer Android SDK's JSON payload base (the SDK is not served); the in-tree
// JSONArrayData extends it.
package io.primer.android.internal

internal abstract class JsonData
