/*
 * Fills the @Inject fields of a BleLoaderActivity from four providers held since construction.
 * injectMembers asks each provider once per call and passes the values to static setters. The
 * setters assign the fields directly, which works only because those fields are package-private
 * and this class sits in the activity's package. create and the constructor only store the
 * providers, so building the injector resolves nothing.
 */
package ru.melritra.charger.view.loader;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.base.view.BaseMvpActivity_MembersInjector;

/**
 * Dagger members injector. It fills the navigator and context fields of the base activity first,
 * then the Bluetooth adapter and the loader presenter.
 */
public final class BleLoaderActivity_MembersInjector implements MembersInjector<BleLoaderActivity> {
  /**
   * Kept unresolved; get is called only inside injectMembers, once per injected activity, and the
   * same holds for the three providers below.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> mBluetoothAdapterProvider;

  private final Provider<BleLoaderPresenter> presenterProvider;

  public BleLoaderActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> mBluetoothAdapterProvider,
      Provider<BleLoaderPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.mBluetoothAdapterProvider = mBluetoothAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BleLoaderActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> mBluetoothAdapterProvider,
      Provider<BleLoaderPresenter> presenterProvider) {
    return new BleLoaderActivity_MembersInjector(
        navigatorProvider, contextProvider, mBluetoothAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BleLoaderActivity instance) {
    // The inherited fields go through BaseMvpActivity_MembersInjector, since this class only has
    // setters for fields declared in BleLoaderActivity itself.
    BaseMvpActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseMvpActivity_MembersInjector.injectContext(instance, contextProvider.get());
    injectMBluetoothAdapter(instance, mBluetoothAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly; a private field in the activity would not compile here.
   */
  public static void injectMBluetoothAdapter(
      BleLoaderActivity instance, BluetoothAdapter mBluetoothAdapter) {
    instance.mBluetoothAdapter = mBluetoothAdapter;
  }

  /**
   * Takes the raw BleLoaderPresenter type, matching the raw field, so no type argument is checked
   * on the way in.
   */
  public static void injectPresenter(BleLoaderActivity instance, BleLoaderPresenter presenter) {
    instance.presenter = presenter;
  }
}
