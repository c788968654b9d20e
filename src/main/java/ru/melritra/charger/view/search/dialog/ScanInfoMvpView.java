/*
 * Contract for the scan-progress dialog: show it, or close it.
 */
package ru.melritra.charger.view.search.dialog;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ScanInfoMvpView extends MvpView {


  void closeDialog();

  void showDialog();

}
