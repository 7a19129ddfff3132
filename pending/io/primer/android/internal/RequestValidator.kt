package io.primer.android.internal

internal object RequestValidator : (RequestData) -> Unit {

    override fun invoke(data: RequestData) {
        // Hands the key names type, requestUrl and options in order to the key helpers
        ReceiverKeyCheck.check(data, "\$this\$nonPrimitiveKey", "type", "value")
        KeyListStep.appendAndCheck("type", data.keys, "requestUrl", "value")
        KeyListStep.appendAndCheck("requestUrl", data.keys, "options", "value")
        // options is the last key, so it goes to KeyListEnd with no following key.
        KeyListEnd.append("options", data.keys)
    }
}
