/*
 * Shows a list of categories as rows with a title. A tap on a row's inner LinearLayout is reported
 * to a CategoryListClickListner with the category id as text and the title. Only the title is
 * bound; the row's ImageView is looked up but not filled here.
 */
package com.allebex.worldtour.Adapter.New;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.worldtour.Model.Category.CategoryData;
import com.allebex.worldtour.R;
import com.allebex.worldtour.itemclicklistener.CategoryListClickListner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WImageAdapter extends RecyclerView.Adapter<WImageAdapter.ViewHolder> {

    List<CategoryData> contentList = new ArrayList<>();
    CategoryListClickListner imageViewClickListener;
    private Random mRandom = new Random();

    Context mContext;

    /**
     * The list is held by reference, so later changes to it need a notify call from the caller.
     */
    public WImageAdapter(List<CategoryData> contentList, CategoryListClickListner imageViewClickListener) {
        this.contentList = contentList;
        this.imageViewClickListener = imageViewClickListener;
    }

    View view;

    @NonNull
    @Override
    public WImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WImageAdapter.ViewHolder holder, final int position) {

        // The row's title and the id and title sent on click all come from this one item.
        final CategoryData title = contentList.get(position);

        holder.imgname.setText(title.getTitle());

        // The listener sits on wimage_linear rather than itemView, so only taps inside that layout
        // count.
        holder.wimage_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf turns the id into text, so an id of 7 is passed as "7".
                imageViewClickListener.CategoryListClickListner(String.valueOf(title.getId()),title.getTitle());
            }
        });

    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView imgname;
        LinearLayout wimage_linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imgname = itemView.findViewById(R.id.imgname);
            wimage_linear = itemView.findViewById(R.id.wimage_linear);
        }

    }
}
