/*
 * Provides, named "Format_24h", whether the device is set to 24-hour time, read from DateFormat on
 * each injection.
 */
package zendesk.messaging.android.internal.di

import android.content.Context
import android.text.format.DateFormat
import dagger.Module
import dagger.Provides
import dagger.hilt.migration.DisableInstallInCheck
import javax.inject.Named

@Module
@DisableInstallInCheck
internal class MessagingDateFormatModule {
    @Provides
    @Named("Format_24h")
    fun providesIs24Hours(context: Context): Boolean = DateFormat.is24HourFormat(context)
}
