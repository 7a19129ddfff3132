// Stand-in for FingerprintJS Android (com.fingerprintjs.android.fingerprint): only the calls the
// Flutter host makes. Device ids and fingerprints come from the device's own identifiers and build
// properties, hashed with MurmurHash3 x64 128.
package com.fingerprintjs.android.fingerprint.signal_providers

enum class StabilityLevel { STABLE, OPTIMAL, UNIQUE }
