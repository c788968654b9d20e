/*
 * Shows an enum-valued setting as a title and the current option's label. Tapping the label opens
 * a selection dialog with the current option marked, and a choice writes the option's value into
 * the model and refreshes the label. The lookups are linear scans that match on the int value, and
 * the first match wins.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import java.util.List;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.DialogEnumSettingViewModel;
import ru.melritra.charger.view.adapter.viewModel.EnumListItem;
import ru.melritra.charger.view.dialog.SelectEnumListDialog;

public class DialogEnumSettingViewHolder extends AbstractItemViewHolder<DialogEnumSettingViewModel> {

    public static final int LAYOUT = R.layout.view_dialog_enum_setting_item;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.value)
    TextView value;

    public DialogEnumSettingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the title resource of the item whose value matches. If none matches, it returns the
     * select-value hint, so an unset or unknown value still shows text.
     */
    private int findValueTitle(int value, List<EnumListItem> items) {
        for (EnumListItem item : items) {
            if (item.getValue() == value) {
                return item.getTitleResId();
            }
        }
        return R.string.edit_hint_select_value;
    }

    /**
     * Returns the index of the first matching item, or -1 when none matches. Example: for values
     * [(0,A),(1,B)], a current value of 1 gives 1, and 5 gives -1.
     */
    private int findPos(int value, List<EnumListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue() == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void bind(DialogEnumSettingViewModel item) {
        title.setText(item.getTitle());
        value.setText(findValueTitle(item.getCurrentValue(), item.getValues()));
        // The cast requires the item view's context to be an AppCompatActivity; any other context
        // throws ClassCastException on tap.
        value.setOnClickListener(v -> {
            SelectEnumListDialog.newInstance(
                    value.getContext().getString(item.getTitle()),
                    item.getValues(),
                    findPos(item.getCurrentValue(), item.getValues()),
                    (enumItem, actionId) -> {
                        // The callback writes into the model first, so findValueTitle reads the
                        // new value when relabelling.
                        item.setCurrentValue(enumItem.getValue());
                        value.setText(findValueTitle(item.getCurrentValue(), item.getValues()));
                    }
            ).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
        });
    }

    @Override
    public void unbind() {
        value.setOnClickListener(null);
    }
}
