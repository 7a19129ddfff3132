/*
 * HTTP error for server failures, built from a status code and an optional diagnostics ID. It
 * derives the error code and description from the status code and wraps the ID in a
 * ServerFailureError exposed to callers.
 */
package io.primer.android.internal;

import io.primer.android.domain.error.models.PrimerError;

public final class ServerError extends HttpError {
    public ServerError(String diagnosticsId, int statusCode) {
        super(0);
        String uuid;
        this.statusCode = statusCode;
        // This must follow the statusCode assignment, because getStatusCode read earlier would
        // give 0. For 503 it gives "503" and "Server error [503]".
        this.errorCode = String.valueOf(getStatusCode());
        this.description = "Server error [" + getStatusCode() + "]";

        if (diagnosticsId != null) {
            uuid = diagnosticsId;
        } else {
            // A null diagnostics ID is replaced with a freshly generated one.
            uuid = UuidGenerator.newUuid("randomUUID().toString()");
        }

        this.diagnosticsId = uuid;
        this.exposedError = new ServerFailureError(getDiagnosticsId());
    }

    public final int getStatusCode() {
        return statusCode;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getDiagnosticsId() {
        return diagnosticsId;
    }

    @Override
    public final String getErrorCode() {
        return errorCode;
    }

    @Override
    public final PrimerError getExposedError$primer_sdk_android_release() {
        return exposedError;
    }

    public final int statusCode;
    public final String errorCode;
    public final String description;
    public final String diagnosticsId;
    public final ServerFailureError exposedError;
}
