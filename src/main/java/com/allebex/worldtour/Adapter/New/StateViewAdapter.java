/*
 * Binds each StateData's name to an item_wimage row and forwards taps through
 * ImageViewClickListener with the id as text. CityViewAdapter reuses this class by passing a
 * method reference, so states and cities share one layout and one click path.
 */
package com.allebex.worldtour.Adapter.New;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.worldtour.Model.StateList.StateData;
import com.allebex.worldtour.R;
import com.allebex.worldtour.itemclicklistener.ImageViewClickListener;

import java.util.List;

/**
 * Lists states by name. Tapping a row reports that state's id and name to the listener.
 */
public class StateViewAdapter extends RecyclerView.Adapter<StateViewAdapter.ViewHolder> {

    List<StateData> contentList;
    /**
     * Because CityViewAdapter passes a method reference here, this listener type must have a
     * single abstract method.
     */
    ImageViewClickListener itemListener;

    public StateViewAdapter(List<StateData> contentList, ImageViewClickListener itemListener) {
        this.contentList = contentList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the listener below can capture this row's data; the listener is replaced on
        // each bind as holders are recycled.
        final StateData content = contentList.get(position);
        holder.imgname.setText(content.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends id 12 as "12"; a missing id arrives as "null".
                itemListener.ImageViewListClicked(String.valueOf(content.getId()), content.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView imgname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgname = itemView.findViewById(R.id.imgname);
        }
    }
}
