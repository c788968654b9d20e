/*
 * Shows a boolean setting as a title plus a switch, with an optional label for the current state.
 * Toggling the switch writes straight into the bound model and refreshes the label.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.BooleanSwitchItemViewModel;

public class BooleanSwitchViewHolder extends AbstractItemViewHolder<BooleanSwitchItemViewModel> {

    public static final int LAYOUT = R.layout.view_switch_setting_item;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.switchValue)
    TextView switchValue;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;

    public BooleanSwitchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BooleanSwitchItemViewModel item) {
        title.setText(item.getTitle());
        clearStringBuilder();
        // The listener is removed before setChecked because a recycled view still carries the
        // previous item's listener, and firing it would write this value into that other model.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(item.isValue());
        // The state label appears only when both the on and off texts are non-empty. Otherwise the
        // label is hidden.
        if (!TextUtils.isEmpty(item.getTitleValueOn()) && !TextUtils.isEmpty(item.getTitleValueOff())) {
            switchValue.setText(item.isValue() ? item.getTitleValueOn() : item.getTitleValueOff());
            switchValue.setVisibility(View.VISIBLE);
        } else {
            switchValue.setVisibility(View.GONE);
        }

        // The listener captures this item, so a toggle updates this model and relabels with the
        // new checked value.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setValue(isChecked);
            if (!TextUtils.isEmpty(item.getTitleValueOn()) && !TextUtils.isEmpty(item.getTitleValueOff())) {
                switchValue.setText(isChecked ? item.getTitleValueOn() : item.getTitleValueOff());
                switchValue.setVisibility(View.VISIBLE);
            } else {
                switchValue.setVisibility(View.GONE);
            }
        });
        clearStringBuilder();
    }

    @Override
    public void unbind() {
        clearStringBuilder();
    }
}
