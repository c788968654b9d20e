/*
 * Renders ItemViewModel items in a RecyclerView using the same view-type scheme as DefaultAdapter,
 * but without any tap handling. An item's type call on the TypeFactoryForList gives a layout id.
 * onCreateViewHolder inflates that id and asks the factory for the holder, and onBindViewHolder
 * binds the item at that position.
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

public class DialogEditStringAdapter extends RecyclerAdapter<ItemViewModel, AbstractItemViewHolder> {

    TypeFactory typeFactory = new TypeFactoryForList();
    public DialogEditStringAdapter(AppCompatActivity context) {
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
        // viewType is used directly as a layout resource id, so items must report layout ids from
        // their type call.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        AbstractItemViewHolder holder = typeFactory.createViewHolder(itemView, viewType);
        return holder;
    }

}
