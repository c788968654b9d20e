/*
 * Fills the six @Inject fields of a SearchActivity. injectMembers asks each provider once per call
 * and hands the values to static setters that assign the fields directly, which works because
 * those fields are package-private and this class shares the activity's package. Neither the
 * constructor nor create resolves anything. Injection has to finish before initLayout runs,
 * because initLayout attaches the adapter to the list and sets the activity as its click listener.
 */
package ru.melritra.charger.view.search;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.charger.navigation.Navigator;
import ru.melritra.charger.view.adapter.FoundDeviceAdapter;
import ru.melritra.charger.view.base.view.BaseLceActivity_MembersInjector;

/**
 * Dagger members injector. It fills the navigator and context fields of BaseLceActivity first,
 * then the presenter, the adapter and the Bluetooth objects of the search screen.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Stored unresolved, like the five providers below; get is called only from injectMembers.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<FoundDeviceAdapter> adapterProvider;

  private final Provider<BluetoothManager> mBluetoothManagerProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public SearchActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<FoundDeviceAdapter> adapterProvider,
      Provider<BluetoothManager> mBluetoothManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.adapterProvider = adapterProvider;
    this.mBluetoothManagerProvider = mBluetoothManagerProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<FoundDeviceAdapter> adapterProvider,
      Provider<BluetoothManager> mBluetoothManagerProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new SearchActivity_MembersInjector(
        navigatorProvider,
        contextProvider,
        searchPresenterProvider,
        adapterProvider,
        mBluetoothManagerProvider,
        bluetoothAdapterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The inherited navigator and context go through BaseLceActivity_MembersInjector, since
    // SearchActivity does not declare those fields itself.
    BaseLceActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseLceActivity_MembersInjector.injectContext(instance, contextProvider.get());
    // No setter here reads another field, so the order after the base fields carries no dependency
    // between them.
    injectSearchPresenter(instance, searchPresenterProvider.get());
    // initLayout calls setAdapter and setOnItemClickListener on this field, so a null from the
    // provider would make the layout step throw.
    injectAdapter(instance, adapterProvider.get());
    injectMBluetoothManager(instance, mBluetoothManagerProvider.get());
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
  }

  /**
   * Takes the raw SearchPresenter type, matching the raw field, so no type argument is checked
   * here.
   */
  public static void injectSearchPresenter(SearchActivity instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  /**
   * A new adapter replaces the old one, so the click listener has to be set again after this.
   */
  public static void injectAdapter(SearchActivity instance, FoundDeviceAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMBluetoothManager(
      SearchActivity instance, BluetoothManager mBluetoothManager) {
    instance.mBluetoothManager = mBluetoothManager;
  }

  /**
   * A separate provider from the manager's, so the activity receives two independently resolved
   * Bluetooth objects.
   */
  public static void injectBluetoothAdapter(
      SearchActivity instance, BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }
}
