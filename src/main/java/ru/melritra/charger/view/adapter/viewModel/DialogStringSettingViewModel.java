package ru.melritra.charger.view.adapter.viewModel;

import java.util.regex.Pattern;

import lombok.Getter;
import lombok.Setter;
import ru.melritra.charger.view.adapter.TypeFactory;

/**
 * String setting edited in a dialog; the value is checked against valuePattern and
 * valueMaxLength, and error is the text shown when it does not match.
 */
@Setter
@Getter
public class DialogStringSettingViewModel implements ItemViewModel {

    private int id;
    private String title;
    private String value;
    private Pattern valuePattern;
    private int valueMaxLength;
    private String error;

    public DialogStringSettingViewModel(int id, String title, String value, Pattern valuePattern, int valueMaxLength, String error) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.valuePattern = valuePattern;
        this.valueMaxLength = valueMaxLength;
        this.error = error;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
