/*
 * Binds SingleItemModel entries into rows inflated from listview_videoimage, each showing a name
 * and an image loaded by URI. The row holder wires the whole-row click to the callback once, when
 * the view is created. The share and options listeners are attached again on every bind, so they
 * capture whichever model the recycled row now shows. One DatabaseHelper, made in the constructor,
 * serves every row's options menu.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.DatabaseHelper;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.R;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Adapter for the video list. A row tap reports its position through ClickCallback, the share
 * icon sends a text link for that row's video, and the options menu adds it to the favourites.
 */
public class CustomListViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{



    /**
     * Built once from the constructor's context, so every options-menu insert reuses this helper
     * instead of opening one per tap.
     */
    public DatabaseHelper myDb;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list reach the screen
     * only after a notify call on this adapter.
     */
    private ArrayList<SingleItemModel> itemModels;
    /**
     * Used to start the share chooser and to anchor popups and toasts; an Activity context lets
     * startActivity run without a new-task flag.
     */
    public Context mContext;
    /**
     * Supplied by the host and called directly by each row holder's click listener.
     */
    public ClickCallback callback;


    /**
     * listViewItems may be null: getItemCount then reports zero, so no bind ever reads it.
     */
    public CustomListViewDataAdapter(ArrayList<SingleItemModel> listViewItems, Context mContext, ClickCallback callback) {
        myDb = new DatabaseHelper(mContext);
        this.itemModels = listViewItems;
        this.mContext = mContext;
        this.callback = callback;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the XML layout params are kept.
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_videoimage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates SingleItemRowHolder.
        SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) holder;
        // Final so the listeners below can capture it; because they are replaced on every bind, a
        // recycled row never acts on the model it showed before.
        final SingleItemModel singleItemModel = itemModels.get(position);
        singleItemRowHolder.tv.setText(singleItemModel.getName());
        singleItemRowHolder.draweeView.setImageURI(singleItemModel.getImgUrl());


        // Builds a plain-text share whose body joins a watch link, formed from the model's url
        // value used as a video id, with an install message; createChooser makes the system show
        // the app picker every time.
        singleItemRowHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bhojpuri Video Gaane");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + singleItemModel.getUrl() + "     \nFor more bhojpuri Songs please click on below link and install \n https://play.google.com/store/apps/details?id=com.example.songapp");
                mContext.startActivity(Intent.createChooser(sendIntent, "Share Bhojpuri Songs Via"));
            }
        });

        // A new PopupMenu is anchored on the tapped view per click; the listener ignores the item
        // id, so any item in this menu triggers the insert.
        singleItemRowHolder.buttonViewOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(mContext, v);
                popup.inflate(R.menu.options_menu_favourite);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // insertData's boolean picks the toast; name, url and image URI are stored
                        // exactly as the model returns them.
                        if (myDb.insertData(singleItemModel.getName(), singleItemModel.getUrl(), singleItemModel.getImgUrl()))
                            Toast.makeText(mContext, singleItemModel.getName() + " has Added to favourite list", Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(mContext, singleItemModel.getName() + " has not Added", Toast.LENGTH_LONG).show();
                        // Returning false reports the menu click as not consumed by this listener.
                        return false;
                    }
                });
                popup.show();
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (null != itemModels ? itemModels.size() : 0);
    }

    /**
     * Implemented by the host screen; it receives the adapter position of the tapped row.
     */
    public interface ClickCallback {
        void onItemClick(int position);
    }

    /**
     * Non-static inner class so its click listener can reach the adapter's callback field.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder  {

        TextView tv;
        TextView buttonViewOption;
        ImageView imgShare;
        SimpleDraweeView draweeView;

        public SingleItemRowHolder(View view) {
            super(view);
            // Set once per holder; getAdapterPosition is read at click time so the reported slot
            // matches the row's current position, and it is NO_POSITION (-1) while a layout pass
            // is pending.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        callback.onItemClick(getAdapterPosition());
                }

            });

            this.tv = view.findViewById(R.id.title);
            this.draweeView = view.findViewById(R.id.my_image_view);
            this.buttonViewOption = view.findViewById(R.id.textViewOptions);
            this.imgShare = view.findViewById(R.id.imageButtonshare);

        }
    }
}
