/*
 * Shows SingleItemModelFavourite entries in the same listview_videoimage row and lets the user
 * remove one through its options menu. A removal first deletes the database row by the entry's ID.
 * Only if that delete reports at least one row does the adapter drop every in-memory entry with
 * that ID and redraw the whole list. Row taps go to this file's own ClickCallback with the adapter
 * position.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.DatabaseHelper;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.R;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModelFavourite;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomListViewDataAdapterFav extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public DatabaseHelper myDb;
    /**
     * Public and held by reference, so entries removed here also vanish from the caller's list
     * object.
     */
    public ArrayList<SingleItemModelFavourite> itemModels;
    public Context mContext;
    public ClickCallback callback;


    public CustomListViewDataAdapterFav(ArrayList<SingleItemModelFavourite> itemModels, Context mContext, ClickCallback callback) {
        myDb = new DatabaseHelper(mContext);
        this.itemModels = itemModels;
        this.mContext = mContext;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the main list, but this holder binds only the title, image and options
        // view, so the share icon in that layout gets no listener here.
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_videoimage, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Final so the popup code below can anchor on this holder's options view.
        final SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) holder;
        final SingleItemModelFavourite singleItemModelFavourite = itemModels.get(position);
        singleItemRowHolder.tv.setText(singleItemModelFavourite.getName());
        singleItemRowHolder.draweeView.setImageURI(singleItemModelFavourite.getImgUrl());

        singleItemRowHolder.buttonViewOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored on the holder's options view, the same view that was clicked.
                PopupMenu popup = new PopupMenu(mContext, singleItemRowHolder.buttonViewOption);
                //inflating menu from xml resource
                popup.inflate(R.menu.options_menu_unfavourite);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only menu1 acts; any other id skips to the return.
                        switch (item.getItemId()) {
                            case R.id.menu1:
                                // The ID goes to deleteData as a string; the returned count gates
                                // the list change, so with 0 deleted rows the entry stays on
                                // screen and the "has not Removed" toast shows.
                                int deletedRows = myDb.deleteData(singleItemModelFavourite.getID().toString());
                                if (deletedRows > 0) {

                                    // Iterator.remove is used because removing through the list
                                    // during a for-each throws ConcurrentModificationException;
                                    // every entry sharing the ID goes, so two copies of one ID
                                    // both disappear.
                                    Iterator<SingleItemModelFavourite> iter = itemModels.iterator();
                                    while (iter.hasNext()) {
                                        SingleItemModelFavourite favourite = iter.next();
                                        // Compared with equals, so matching follows the ID type's
                                        // own equality.
                                        if (    favourite.getID().equals(singleItemModelFavourite.getID())) {
                                            iter.remove();
                                        }
                                    }

                                    // A full refresh is used because the removed positions are not
                                    // recorded; rows after them shift up.
                                    notifyDataSetChanged();
                                    Toast.makeText(mContext,singleItemModelFavourite.getName() + " has Removed from favourite list", Toast.LENGTH_LONG).show();
                                }
                                else
                                    Toast.makeText(mContext, singleItemModelFavourite.getName() + " has not Removed", Toast.LENGTH_LONG).show();
                        }
                        // Returning false leaves the click unconsumed in either branch.
                        return false;
                    }

                });

                popup.show();

            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != itemModels ? itemModels.size() : 0);
    }

    /**
     * A separate interface from the main list adapter's, so a host of this list implements this
     * one.
     */
    public interface ClickCallback {
        void onItemClick(int position);
    }


    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView tv;
        SimpleDraweeView draweeView;
        TextView buttonViewOption;


        public SingleItemRowHolder(View view) {
            super(view);
            // The position is read at click time, so after removals shift rows it still points at
            // the tapped row's current slot.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        callback.onItemClick(getAdapterPosition());

                }

            });


            this.tv = view.findViewById(R.id.title);
            this.draweeView = view.findViewById(R.id.my_image_view);
            this.buttonViewOption = view.findViewById(R.id.textViewOptions);


        }


    }


}
