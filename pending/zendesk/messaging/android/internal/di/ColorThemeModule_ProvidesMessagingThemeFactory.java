/*
 * Builds a MessagingTheme on demand by pulling a Context, a DiscountRepository and two
 * FeedbackRepository values from their providers and handing them to
 * ColorThemeModule.providesMessagingTheme, then passing that result through Preconditions.d. The
 * same static method serves get() and any caller that already holds the four values.
 */
package zendesk.messaging.android.internal.di;

import data.DiscountRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import data.FeedbackRepository;
import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
    private final ColorThemeModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DiscountRepository> messagingSettingsProvider;
    /**
     * The dark and light providers have the same type, so only their position tells them apart,
     * and swapping them in create or the constructor would swap the two colour sets without any
     * compile error.
     */
    private final Provider<FeedbackRepository> userDarkColorsProvider;
    private final Provider<FeedbackRepository> userLightColorsProvider;

    public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module, Provider<Context> contextProvider, Provider<DiscountRepository> messagingSettingsProvider, Provider<FeedbackRepository> userDarkColorsProvider, Provider<FeedbackRepository> userLightColorsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.messagingSettingsProvider = messagingSettingsProvider;
        this.userDarkColorsProvider = userDarkColorsProvider;
        this.userLightColorsProvider = userLightColorsProvider;
    }

    @Override
    public MessagingTheme get() {
        // Every call reads all four providers again and asks the module again, because this class
        // keeps no result of its own.
        return providesMessagingTheme(module, contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
    }

    /**
     * userColorsProvider becomes the dark-colours provider and userColorsProvider2 becomes the
     * light one, in that order.
     */
    public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module, Provider<Context> contextProvider, Provider<DiscountRepository> messagingSettingsProvider, Provider<FeedbackRepository> userColorsProvider, Provider<FeedbackRepository> userColorsProvider2) {
        return new ColorThemeModule_ProvidesMessagingThemeFactory(module, contextProvider, messagingSettingsProvider, userColorsProvider, userColorsProvider2);
    }

    public static MessagingTheme providesMessagingTheme(ColorThemeModule instance, Context context, DiscountRepository messagingSettings, FeedbackRepository userDarkColors, FeedbackRepository userLightColors) {
        return Preconditions.d(instance.providesMessagingTheme(context, messagingSettings, userDarkColors, userLightColors));
    }
}
