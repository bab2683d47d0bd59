/*
 * Feeds a paginated list of info items, each shown with a Glide-loaded image and a title, and
 * forwards taps to a SingleinfoClickListener with the item's id, title and image URL. While a page
 * loads, addLoadingFooter appends a blank InfolistData and sets isLoadingAdded, which makes
 * getItemViewType treat the last position as a spinner row. removeLoadingFooter drops that last
 * element again. The add, remove and clear helpers change stringList and send the matching
 * per-item notifications, so callers should use them rather than editing the list directly.
 */
package com.allebex.worldtour.Adapter.New;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allebex.worldtour.Model.Info.InfolistData;
import com.allebex.worldtour.R;
import com.allebex.worldtour.itemclicklistener.SingleinfoClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    SingleinfoClickListener viewClickListener;

    List<InfolistData> stringList = new ArrayList<>();
    /**
     * This is true only between addLoadingFooter and removeLoadingFooter or clear, and it decides
     * whether the last row is the footer.
     */
    private boolean isLoadingAdded = false;


    public NewInfoListAdapter(List<InfolistData> stringList, SingleinfoClickListener viewClickListener) {
        this.stringList = stringList;
        this.viewClickListener = viewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns ITEM or LOADING, so one of the two cases fills this
        // variable.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                viewHolder = new LoadingVH(inflater.inflate(R.layout.item_loading, parent, false));
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new MovieVH(inflater.inflate(R.layout.item_infolist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For the footer row this is the blank placeholder item; it is fetched but the LOADING
        // case does not use it.
        final InfolistData content = stringList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final MovieVH movieVH = (MovieVH) holder;

                // The logo shows while the image loads and also when the URL fails to load.
                Glide.with(holder.itemView.getContext()).load(content.getMainImage()).apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo)).into(movieVH.img);
                movieVH.title.setText(content.getContentTitle());


                movieVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewClickListener.SingleinfoClicked(content.getId().toString(),content.getContentTitle(),content.getMainImage());
                    }
                });

                break;
            case LOADING:

                break;
        }

    }

    @Override
    public int getItemCount() {
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, ten items plus the footer give a size of 11, so position 10 is LOADING and
        // positions 0 to 9 are ITEM. With the flag false, every position is ITEM.
        return (position == stringList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public class MovieVH extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title, discription;

        MovieVH(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);

        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(InfolistData r) {
        stringList.add(r);
        // The new element is always appended at the end, so its index is size - 1 after the add.
        notifyItemInserted(stringList.size() - 1);
    }

    /**
     * Items are added and notified one at a time, so n items produce n separate insert
     * notifications.
     */
    public void addAll(List<InfolistData> postItems) {
        for (InfolistData result : postItems) {
            add(result);
        }
    }

    public void remove(InfolistData r) {
        // indexOf finds the first element equal to r, so with duplicates only the first one is
        // removed. An item that is not in the list is ignored.
        int position = stringList.indexOf(r);
        if (position > -1) {
            stringList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first, so once items are removed no later bind treats the new last row
        // as the loading footer.
        isLoadingAdded = false;
        // This removes items from the front one at a time, sending a removal notice for each,
        // until getItemCount reaches zero.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is a real list element, so getItemCount and isEmpty count it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new InfolistData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // This assumes the footer is the last element. With an empty list, getItem(-1) throws
        // IndexOutOfBoundsException.
        int position = stringList.size() - 1;
        InfolistData item = getItem(position);

        if (item != null) {
            stringList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public InfolistData getItem(int position) {
        return stringList.get(position);
    }
}
