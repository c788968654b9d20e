/*
 * Dagger factory for ScanResultMapper, which has no dependencies. create hands out one shared
 * factory, while get, provideInstance and newScanResultMapper each construct a new mapper.
 */
package ru.melritra.charger.data.mapper;

import dagger.internal.Factory;

public final class ScanResultMapper_Factory implements Factory<ScanResultMapper> {
    /**
     * The factory holds no state, so a single static instance serves every caller of create.
     */
    private static final ScanResultMapper_Factory INSTANCE = new ScanResultMapper_Factory();

    public static ScanResultMapper_Factory create() {
        return INSTANCE;
    }

    public static ScanResultMapper
            provideInstance() {
        return new ScanResultMapper();
    }

    @Override
    public ScanResultMapper get() {
        return provideInstance();
    }

    public static ScanResultMapper newScanResultMapper() {
        return new ScanResultMapper();
    }
}
