/*
 * Uses layout resource ids as view types: each type overload returns the layout for its model, and
 * createViewHolder switches on the same ids to wrap an inflated view in the matching holder. The
 * twelve type overloads and the twelve switch cases cover the same ids, so any view type this
 * class produces can be turned back into a holder. For example, a DialogEnumSettingViewModel
 * yields view_dialog_enum_setting_item, an adapter inflates that layout, and createViewHolder
 * returns a DialogEnumSettingViewHolder for it.
 */
package ru.melritra.charger.view.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.exception.TypeNotSupportedException;
import ru.melritra.charger.view.adapter.viewHolder.AbstractItemViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.BooleanSwitchViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.DialogEnumSettingViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.DialogStringSettingViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.EventRecordViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.FinishTrainRecordViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.MainSettingsViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.MenuDividerViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.MenuSmallDividerViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.MenuViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.MilliSeekbarViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.SeekbarViewHolder;
import ru.melritra.charger.view.adapter.viewHolder.TimeoutSeekbarViewHolder;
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

public class TypeFactoryForList implements TypeFactory {
    /**
     * The adapters use this value both as the view type and as the layout they inflate, so it must
     * name a real layout.
     */
    @Override
    public int type(DialogEnumSettingViewModel viewModel) {
        return R.layout.view_dialog_enum_setting_item;
    }

    @Override
    public int type(DialogStringSettingViewModel viewModel) {
        return R.layout.view_dialog_string_setting_item;
    }

    /**
     * The three seekbar variants use separate layouts. RecyclerView therefore keeps their holders
     * in separate pools and never binds one variant's holder to another's model.
     */
    @Override
    public int type(SeekbarItemViewModel seekbarItemViewModel) {
        return R.layout.view_seekbar_item;
    }

    @Override
    public int type(MilliSeekbarItemViewModel seekbarItemViewModel) {
        return R.layout.view_milli_seekbar_item;
    }

    @Override
    public int type(TimeoutSeekbarItemViewModel timeoutSeekbarItemViewModel) {
        return R.layout.view_timeout_seekbar_item;
    }

    @Override
    public int type(BooleanSwitchItemViewModel booleanSwitchItemViewModel) {
        return R.layout.view_switch_setting_item;
    }

    @Override
    public int type(MenuModel menuModel) {
        return R.layout.view_menu_item;
    }

    @Override
    public int type(MenuDividerModel menuDividerModel) {
        return R.layout.view_menu_divider_item;
    }

    /**
     * Distinct from the menu divider layout, so small and regular dividers get different holder
     * classes.
     */
    @Override
    public int type(MenuSmallDividerModel menuDividerModel) {
        return R.layout.view_menu_small_divider_item;
    }

    /**
     * The main settings row has its own layout and holder, matched by the last case of the switch.
     */
    @Override
    public int type(MainSettingsViewModel mainSettingsModel) {
        return R.layout.view_main_settings_item;
    }

    /**
     * Event records and finish-train records use different layouts and therefore different view
     * types and holders.
     */
    @Override
    public int type(EventRecordViewModel eventRecordViewModel) {
        return R.layout.view_event_record;
    }

    @Override
    public int type(FinishTrainRecordViewModel eventRecordViewModel) {
        return R.layout.view_finish_train_event_record;
    }

    /**
     * DefaultLocale is suppressed because the only formatting here is the integer in the error
     * message.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public AbstractItemViewHolder createViewHolder(View itemView, int viewType) {
        // Switching on R.layout values works because they are compile-time constants in the
        // application module. Case order does not matter since the ids are distinct.
        switch (viewType) {
            case R.layout.view_dialog_enum_setting_item: {
                return new DialogEnumSettingViewHolder(itemView);
            }
            case R.layout.view_seekbar_item: {
                return new SeekbarViewHolder(itemView);
            }
            case R.layout.view_timeout_seekbar_item: {
                return new TimeoutSeekbarViewHolder(itemView);
            }
            case R.layout.view_milli_seekbar_item: {
                return new MilliSeekbarViewHolder(itemView);
            }
            case R.layout.view_dialog_string_setting_item: {
                return new DialogStringSettingViewHolder(itemView);
            }
            case R.layout.view_switch_setting_item: {
                return new BooleanSwitchViewHolder(itemView);
            }
            case R.layout.view_menu_item: {
                return new MenuViewHolder(itemView);
            }
            case R.layout.view_menu_divider_item: {
                return new MenuDividerViewHolder(itemView);
            }
            case R.layout.view_menu_small_divider_item: {
                return new MenuSmallDividerViewHolder(itemView);
            }
            case R.layout.view_event_record : {
                return new EventRecordViewHolder(itemView);
            }
            case R.layout.view_finish_train_event_record : {
                return new FinishTrainRecordViewHolder(itemView);
            }
            case R.layout.view_main_settings_item: {
                return new MainSettingsViewHolder(itemView);
            }
            // Any value not listed above ends here, with the raw integer in the message. An item
            // whose type call returns some other id therefore fails at holder creation rather than
            // at bind time.
            default:
                throw TypeNotSupportedException.create(String.format("LayoutType: %d", viewType));
        }

    }
}
