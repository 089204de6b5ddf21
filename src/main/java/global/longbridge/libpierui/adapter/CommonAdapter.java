package global.longbridge.libpierui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a list it does not copy: subclasses make a row view and bind an item to it;
 * a tap on a row reports the item, its holder and position to the OnItemClickListener.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.Holder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, RecyclerView.ViewHolder holder, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected final List<T> items;
    private OnItemClickListener<Object> onItemClickListener;

    protected CommonAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract View createItemView(@NonNull ViewGroup parent);

    protected abstract void bind(@NonNull View view, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(createItemView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        bind(holder.itemView, item, position);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(items.get(at), holder, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
