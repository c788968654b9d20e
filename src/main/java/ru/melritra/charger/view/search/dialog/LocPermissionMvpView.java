/*
 * Contract for the location-permission dialog: show it, or close it.
 */
package ru.melritra.charger.view.search.dialog;

public interface LocPermissionMvpView {


  void closeDialog();

  void showDialog();


}
