/*
 * Binds SingleItemModel rows into vertical_recyclerview and supports a name search through
 * Filterable. itemModels holds the full list and itemModelsFiltered what is shown, and every
 * position-based call reads the filtered one. A row tap copies the row's video id and header tag
 * into Config, then opens GridViewFile. Depending on SplashLaunchActivity.CheckAds, an
 * interstitial ad may run before it opens. The context is a static field, so each new adapter
 * replaces it for the whole class.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmebex.desibhojpurisong.bhojpurivideodesi.Config;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.GridViewFile;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.R;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.SplashLaunchActivity;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class VerticalSectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Static, so constructing another adapter overwrites it for every instance.
     */
    public static Context context;
    /**
     * Starts as the very same object as itemModels, so until a filter publishes they are one list.
     */
    public ArrayList<SingleItemModel> itemModelsFiltered;
    String videoHeader="";
    public ArrayList<SingleItemModel> itemModels;


    public VerticalSectionListDataAdapter(ArrayList<SingleItemModel> listViewItems, Context context) {
        VerticalSectionListDataAdapter.context = context;
        this.itemModels = listViewItems;
        this.itemModelsFiltered = listViewItems;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the row root's XML layout params are dropped and the layout
        // manager gives it default ones.
        return new SingleItemRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_recyclerview,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) holder;
        // Logs each bound position at debug level under the tag "error".
        Log.d("error", String.valueOf (position));
        // Positions refer to the current filter result, not the full list.
        SingleItemModel singleItemModel = itemModelsFiltered.get(position);
        singleItemRowHolder.tvTitle.setText(singleItemModel.getName());
        singleItemRowHolder.draweeView.setImageURI(singleItemModel.getImgUrl());
        // The id lives in the row's text so the click listener, set once per holder, always reads
        // the id of the model bound last.
        singleItemRowHolder.tvgetVideoId.setText(singleItemModel.getUrl());
        singleItemRowHolder.tvSubTitle.setText(singleItemModel.getSubName());
        // The row keeps its own header for its click, as it keeps its video id above.
        singleItemRowHolder.itemView.setTag(singleItemModel.getHeader());
    }


    @Override
    public int getItemCount() {
        return (null != itemModelsFiltered ? itemModelsFiltered.size() : 0);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list, and any other query rebuilds the filtered
                // copy. This runs off the UI thread, so only publishResults sets itemModelsFiltered.
                String charString = constraint.toString();
                ArrayList<SingleItemModel> result;

                // Both sides are lowercased with the default locale and matched with contains, so
                // the query "ra" keeps "Raja" and "Sitara".
                if (charString.isEmpty()) {
                    // The full list object itself is returned, so clearing the query makes
                    // itemModelsFiltered and itemModels one object again.
                    result = itemModels;


                } else {
                    ArrayList<SingleItemModel> filteredList = new ArrayList<>();

                    // Always scans the full list, not the previous result, so both narrowing and
                    // widening a query work.
                    for (SingleItemModel singleItemModel : itemModels) {
                        // Each name must be non-null here, or toLowerCase throws.
                        if (singleItemModel.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(singleItemModel);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering only ever stores an
                // ArrayList<SingleItemModel>.
                itemModelsFiltered  = (ArrayList<SingleItemModel>) filterResults.values;
                // Qualified this because plain this here is the anonymous Filter.
                VerticalSectionListDataAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Its listener is wired once per holder and reads only the row's current text and tag, never a
     * captured model.
     */
    private class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView tvTitle;
        protected TextView tvSubTitle;
        protected TextView itemHeader;
        protected TextView tvgetVideoId;
        SimpleDraweeView draweeView;



        public SingleItemRowHolder(View itemView) {
            super(itemView);

            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.draweeView = itemView.findViewById(R.id.my_image_view);
            this.tvgetVideoId = itemView.findViewById(R.id.tvgetVideoId);
            this.tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                        // The id comes from the text that the latest bind put in tvgetVideoId.
                        Config.YOUTUBE_SELECTED_VIDEO_ID = tvgetVideoId.getText().toString();
                    // The tag is set in bind from the model's header; the cast expects a String.
                    Config.HEADER_NAME = (String) itemView.getTag();
                    // CheckAds picks the path: "fb", "admob", or any other value opens
                    // GridViewFile at once; it is dereferenced, so it must be non-null.
                    if (SplashLaunchActivity.CheckAds.equals("fb")) {
                      // With a loaded interstitial, navigation is deferred to the dismissal
                      // callback instead of happening now.
                      if (SplashLaunchActivity.interstitialAd.isAdLoaded()) {
                            SplashLaunchActivity.FBADSDialog(view.getContext());
                            // Each tap replaces the listener, so only the latest tap's view is
                            // used when the ad is dismissed.
                            SplashLaunchActivity.interstitialAd.setAdListener(new AbstractAdListener() {
                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    super.onInterstitialDismissed(ad);
                                    // Reloading first means the next row tap may find a loaded ad.
                                    SplashLaunchActivity.interstitialAd.loadAd();
                                    Intent intent = new Intent(view.getContext(), GridViewFile.class);
                                    view.getContext().startActivity(intent);

                                }
                            });
                        } else {
                            // No loaded interstitial: the screen opens right away and
                            // StartAppAd.showAd runs over it.
                            Intent intent = new Intent(view.getContext(), GridViewFile.class);
                            view.getContext().startActivity(intent);
                            StartAppAd.showAd(view.getContext());

                        }


                    } else if (SplashLaunchActivity.CheckAds.equals("admob")) {
                        if (SplashLaunchActivity.mInterstitialAd.isLoaded()) {

                            SplashLaunchActivity.ADSDialog(view.getContext());
                            // As in the fb path, each tap replaces the listener, and navigation
                            // waits for the ad to close.
                            SplashLaunchActivity.mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // A fresh AdRequest reloads the interstitial so a later tap
                                    // can show it.
                                    SplashLaunchActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent intent = new Intent(view.getContext(), GridViewFile.class);
                                    view.getContext().startActivity(intent);
                                }
                            });

                        } else {
                            // No loaded interstitial: open at once and call StartAppAd.showAd.
                            Intent intent = new Intent(view.getContext(), GridViewFile.class);
                            view.getContext().startActivity(intent);
                            StartAppAd.showAd(view.getContext());
                        }
                    } else {
                        // Any other CheckAds value opens the grid with no ad call.
                        Intent intent = new Intent(view.getContext(), GridViewFile.class);
                        view.getContext().startActivity(intent);
                    }


                }
            });

        }

    }


}
