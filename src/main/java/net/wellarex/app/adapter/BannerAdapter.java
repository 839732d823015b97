/*
 * Shows each item, a relative image path string, as a full-size ImageView row in a RecyclerView,
 * loading it from baseUrl plus that path through the shared Universal Image Loader instance.
 * createItemViewHolder builds the view in code with no layout file, and bindItemViewHolder starts
 * the asynchronous load with an ImageSizeListener that is given this adapter and the row's holder.
 */
package net.wellarex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends BaseRecyclerAdapter {

    private ImageLoader imageLoader= ImageLoader.getInstance();
    private String baseUrl;

    public BannerAdapter(List<?> items,String baseUrl) {
        super(items);
        this.baseUrl=baseUrl;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Margins are raw pixels, not dp, so the 20 px side gap looks narrower on dense screens.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin=20;
        layoutParams.rightMargin=20;
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(layoutParams);
        return new BannerViewHolder(imageView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder,int position) {
        BannerViewHolder bannerViewHolder= (BannerViewHolder) holder;
        // Every item must be a String, or this cast throws ClassCastException. The URL is plain
        // concatenation, so baseUrl "imgs/" and item "a.jpg" give "imgs/a.jpg".
        String url= (String) getItems().get(position);
        imageLoader.displayImage(baseUrl+url,bannerViewHolder.imageView,new ImageSizeListener(this,bannerViewHolder));
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{
        final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The row view is the ImageView itself, so this cast always matches views made by
            // createItemViewHolder.
            imageView= (ImageView) itemView;
        }
    }
}
