/*
 * Lets Dagger fill ChartFragment's presenter field. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and assigns it through injectPresenter. The
 * static injectPresenter writes the field directly, so that field has to stay non-private and in
 * this package.
 */
package ru.melritra.charger.view.chart.chartFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector
        implements MembersInjector<ChartFragment> {
    private final Provider<ChartPresenter> presenterProvider;

    public ChartFragment_MembersInjector(Provider<ChartPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChartFragment> create(
            Provider<ChartPresenter> presenterProvider) {
        return new ChartFragment_MembersInjector(
                presenterProvider);
    }

    @Override
    public void injectMembers(ChartFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChartFragment instance,
                                       ChartPresenter presenter) {
        instance.presenter = presenter;
    }
}
