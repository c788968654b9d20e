/*
 * Row model for a seekbar that also carries a NumberFormat and a divider beyond the fields of
 * SeekbarItemViewModel. Lombok @Data adds accessors, equals, hashCode and toString over every
 * field, including the formatter.
 */
package ru.melritra.charger.view.adapter.viewModel;

import java.text.NumberFormat;

import lombok.Data;
import ru.melritra.charger.view.adapter.TypeFactory;

@Data
public class MilliSeekbarItemViewModel implements ItemViewModel {

    private int id;
    private int title;
    private int maxValue;
    private int minValue;
    private int progress;
    private int step;
    private int units;
    private int divider;
    private NumberFormat dateFormatter;

    /**
     * The parameter order differs from the field order: the formatter comes third, maxValue comes
     * before minValue, and divider comes before units. All but the formatter are ints, so a
     * misordered call compiles silently.
     */
    public MilliSeekbarItemViewModel(int id, int title, NumberFormat dateFormatter, int maxValue, int minValue, int progress, int step, int divider, int units) {
        this.id = id;
        this.title = title;
        this.dateFormatter = dateFormatter;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.progress = progress;
        this.step = step;
        this.divider = divider;
        this.units = units;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
