/*
 * Shows a list of episodes as pages, each with a cover image and a container for a player, and
 * manages preloading for them. Binding a page starts a preload of that episode's play URL, unless
 * the episode's status marks it as cached. Detaching a page cancels the preload for the episode
 * that holder last showed. The holder records its bound position so that the detach callback can
 * find that episode again.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvetor.drama.R;

import java.util.List;

import unnamed.EpisodeItem;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

public class InnerVideoVPAdapter extends RecyclerView.Adapter<InnerVideoVPAdapter.ViewHolder> {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerVideoVPAdapter.class.getSimpleName();

    /**
     * A null list is treated as empty by getItemCount, so bind and detach are never reached for
     * it.
     */
    private final List<EpisodeItem> innerVideoEpisodeItems;

    public InnerVideoVPAdapter(List<EpisodeItem> innerVideoEpisodeItems) {
        this.innerVideoEpisodeItems = innerVideoEpisodeItems;
    }

    @Override
    public int getItemCount() {
        // With a null list this reports zero items, so RecyclerView never asks for a bind.
        return innerVideoEpisodeItems != null ? innerVideoEpisodeItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        EpisodeItem item = innerVideoEpisodeItems.get(position);
        // Cached episodes skip preloading. Every other episode is handed to the shared preload
        // manager with its playUrl and adapter position.
        if (item.status.cached) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            // 预加载
            PreloadManager.getInstance(context).preload(item.playUrl, position);
        }

        // 封面
        Glide.with(context).load(item.coverUrl).placeholder(android.R.color.black).into(holder.thumb);
        // Remembered so onViewDetachedFromWindow can look up the same episode and cancel its
        // preload.
        holder.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gz_drama_inner_video_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position saved at bind time to pick the episode, and stops preloading its
        // playUrl once the page leaves the window.
        EpisodeItem item = innerVideoEpisodeItems.get(holder.position);
        PreloadManager.getInstance(holder.itemView.getContext()).cancel(item.playUrl);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 播放视频的容器
        public FrameLayout playerContainer;
        // 封面
        public ImageView thumb;
        public int position;

        /**
         * Looks up the cover and player views once, so binds do not search the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            playerContainer = itemView.findViewById(R.id.container);
            // 保存到itemView的tag中
            itemView.setTag(this);
        }
    }
}
