package ru.melritra.charger.view.base.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a mutable list of models. getItems() returns the live list; setItems and
 * addItems copy their argument, so passing getItems() back in is safe.
 */
public abstract class RecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<M> items = new ArrayList<>();

    protected Context context;

    public RecyclerAdapter(AppCompatActivity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<M> getItems() {
        return items;
    }

    public void setItems(List<M> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void addItems(List<M> items) {
        List<M> added = new ArrayList<>(items);
        int start = this.items.size();
        this.items.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
