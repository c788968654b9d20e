/*
 * Maps each kind of list item model to an integer view type, and maps a view type back to a view
 * holder. The type overloads are chosen by the static type of the argument, so each model class
 * gets its own mapping. createViewHolder must accept every value those overloads can return,
 * because the adapters pass the view type straight from one to the other.
 */
package ru.melritra.charger.view.adapter;

import android.view.View;

import ru.melritra.charger.view.adapter.viewHolder.AbstractItemViewHolder;
import ru.melritra.charger.view.adapter.viewModel.BooleanSwitchItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.DialogEnumSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.DialogStringSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.EventRecordViewModel;
import ru.melritra.charger.view.adapter.viewModel.FinishTrainRecordViewModel;
import ru.melritra.charger.view.adapter.viewModel.MainSettingsViewModel;
import ru.melritra.charger.view.adapter.viewModel.MenuDividerModel;
import ru.melritra.charger.view.adapter.viewModel.MenuModel;
import ru.melritra.charger.view.adapter.viewModel.MenuSmallDividerModel;
import ru.melritra.charger.view.adapter.viewModel.MilliSeekbarItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.SeekbarItemViewModel;
import ru.melritra.charger.view.adapter.viewModel.TimeoutSeekbarItemViewModel;

public interface TypeFactory {

    /**
     * Adding an overload here obliges every implementation to supply it.
     */
    int type (DialogEnumSettingViewModel dialogEnumSettingViewModel);

    int type (DialogStringSettingViewModel dialogStringSettingViewModel);

    int type (SeekbarItemViewModel menuModel);

    int type (MilliSeekbarItemViewModel seekbarItemViewModel);

    int type (TimeoutSeekbarItemViewModel menuSmallDividerModel);

    int type (BooleanSwitchItemViewModel menuDividerModel);

    int type (MenuModel menuModel);

    int type (MenuDividerModel menuDividerModel);

    int type (MenuSmallDividerModel menuSmallDividerModel);

    int type (MainSettingsViewModel mainSettingsViewModel);

    int type (EventRecordViewModel dialogEnumSettingViewModel);

    int type (FinishTrainRecordViewModel eventRecordViewModel);

    /**
     * Receives an already inflated item view together with the view type that chose its layout.
     */
    AbstractItemViewHolder createViewHolder(View itemView, int viewType);
}
