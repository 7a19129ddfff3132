/*
 * Wraps a ConfigurationRepository in a class that declares no further members.
 */
package io.primer.android.internal

internal class ConfigurationRepositoryWrapper(private val configurationRepository: ConfigurationRepository)
