/*
 * Shows a mixed list of ItemViewModel items in a RecyclerView and reports taps on rows. Each
 * item's type call against a TypeFactoryForList yields a layout resource id that serves as the
 * view type. onCreateViewHolder inflates that layout and has the same factory build the matching
 * holder. onBindViewHolder then hands the item at that position to the holder's bind.
 */
package ru.melritra.charger.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.charger.view.adapter.viewHolder.AbstractItemViewHolder;
import ru.melritra.charger.view.adapter.viewModel.ItemViewModel;
import ru.melritra.charger.view.base.view.RecyclerAdapter;

public class DefaultAdapter extends RecyclerAdapter<ItemViewModel, AbstractItemViewHolder> {

    /**
     * Null until setOnItemClick is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClick;
    TypeFactory typeFactory = new TypeFactoryForList();
    public DefaultAdapter(AppCompatActivity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(typeFactory);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull AbstractItemViewHolder holder) {
        return false;
    }


    @Override
    public void onViewRecycled(@NonNull AbstractItemViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public AbstractItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        AbstractItemViewHolder holder = typeFactory.createViewHolder(itemView, viewType);
        itemView.setOnClickListener(v
                -> {

            // The position is read at tap time rather than when the holder is created, because
            // RecyclerView rebinds a holder to other positions. A value of -1 means the holder has
            // no current adapter position.
            int position = holder.getAdapterPosition();
            if (position != -1 && onItemClick != null) {
                onItemClick.onItemClick(position, items.get(position));
            }
        });
        return holder;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    public interface OnItemClickListener   {
        void onItemClick(int position, ItemViewModel item);
    }
}
