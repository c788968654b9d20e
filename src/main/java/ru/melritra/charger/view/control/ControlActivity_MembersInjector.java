/*
 * Keeps one provider per injected field. injectMembers takes a value from each provider and writes
 * it into a ControlActivity. The base activity's fields are set through
 * BaseMvpActivity_MembersInjector's static setters, and the activity's own fields through the
 * static setters here, which assign the fields directly. create() and the constructor only store
 * the providers.
 */
package ru.melritra.charger.view.control;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseMvpActivity_MembersInjector;

/**
 * Dagger members injector. It fills the navigator and context fields of the base activity first,
 * then the Bluetooth adapter and the control presenter.
 */
public final class ControlActivity_MembersInjector implements MembersInjector<ControlActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> mBluetoothAdapterProvider;

  private final Provider<ControlPresenter> presenterProvider;

  public ControlActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> mBluetoothAdapterProvider,
      Provider<ControlPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.mBluetoothAdapterProvider = mBluetoothAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControlActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> mBluetoothAdapterProvider,
      Provider<ControlPresenter> presenterProvider) {
    return new ControlActivity_MembersInjector(
        navigatorProvider, contextProvider, mBluetoothAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ControlActivity instance) {
    // Each get() runs when injection happens. Whether activities share one Navigator or presenter
    // depends on the providers' scopes, not on this class.
    BaseMvpActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseMvpActivity_MembersInjector.injectContext(instance, contextProvider.get());
    injectMBluetoothAdapter(instance, mBluetoothAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectMBluetoothAdapter(
      ControlActivity instance, BluetoothAdapter mBluetoothAdapter) {
    // This is a direct field write, so mBluetoothAdapter and presenter in ControlActivity must
    // stay visible to this package.
    instance.mBluetoothAdapter = mBluetoothAdapter;
  }

  public static void injectPresenter(ControlActivity instance, ControlPresenter presenter) {
    instance.presenter = presenter;
  }
}
