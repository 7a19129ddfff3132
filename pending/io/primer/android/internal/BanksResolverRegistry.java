/*
 * Registry that, when registerBanksResolver is called, maps the banksErrorResolver ErrorResolver
 * key to the banks error resolver factory.
 */
package io.primer.android.internal;

import kotlin.jvm.internal.Reflection;

public final class BanksResolverRegistry extends ComponentRegistry {

    public final void registerBanksResolver() {
        map.put(new TypeKey("banksErrorResolver", Reflection.getOrCreateKotlinClass(ErrorResolver.class)),
                BanksErrorResolverFactory.INSTANCE);
    }
}
