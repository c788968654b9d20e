/*
 * Shows a string setting as a title and its value. Tapping the value opens an edit dialog that
 * gets the model's pattern, maximum length and error text. The confirmed string is written to both
 * the label and the model.
 */
package ru.melritra.charger.view.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import ru.melritra.charger.R;
import ru.melritra.charger.view.adapter.viewModel.DialogStringSettingViewModel;
import ru.melritra.charger.view.dialog.EditStringValueDialog;

public class DialogStringSettingViewHolder extends AbstractItemViewHolder<DialogStringSettingViewModel> {

    public static final int LAYOUT = R.layout.view_dialog_string_setting_item;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.value)
    TextView value;

    public DialogStringSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DialogStringSettingViewModel item) {
        title.setText(item.getTitle());
        value.setText(item.getValue());
        // The dialog is shown through the activity's support fragment manager, so the item view's
        // context must be an AppCompatActivity. The tag is empty.
        value.setOnClickListener(v -> {
            EditStringValueDialog.newInstance(
                    item.getTitle(),
                    item.getValue(),
                    item.getValuePattern(),
                    item.getValueMaxLength(),
                    str -> {
                        value.setText(str);
                        item.setValue(str);
                    },
                    item.getError()).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), ""
            );
        });
    }

    @Override
    public void unbind() {
        value.setOnClickListener(null);
    }
}
