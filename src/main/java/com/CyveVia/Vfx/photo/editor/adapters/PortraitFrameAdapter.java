/*
 * Binds a list of frameslist entries into a RecyclerView grid, one image per frame, and passes
 * taps to the listener given to setOnItemClickListener. The list is kept by reference, so changes
 * to it appear once the owner notifies the adapter.
 */
package com.CyveVia.Vfx.photo.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.model.frameslist;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * Grid of frame drawables; a tap reports the item's position and its drawable id.
 */
public class PortraitFrameAdapter extends RecyclerView.Adapter<PortraitFrameAdapter.FrameHolder> {

    private final Context context;
    /**
     * Typed as Object, but onBindViewHolder casts each entry to frameslist, so any other entry
     * type throws ClassCastException when it is bound.
     */
    private final List<Object> frames;
    /**
     * Native ads shared with Frames5's other grid; no ad is ever loaded into it here.
     */
    private final List<NativeAd> nativeAds;
    /**
     * Null until set; taps before that are ignored.
     */
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, int rs);
    }

    public PortraitFrameAdapter(Context context, List<Object> frames, List<NativeAd> nativeAds) {
        this.context = context;
        this.frames = frames;
        this.nativeAds = nativeAds;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FrameHolder holder, int position) {
        final frameslist frame = (frameslist) frames.get(position);
        holder.image.setImageResource(frame.drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time because the bound position may have shifted
                    // after inserts or removals; rs is the frame's drawable id captured at bind
                    // time.
                    listener.onItemClick(v, holder.getBindingAdapterPosition(), frame.drawable);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every entry of frames; the grid has a single view type.
        return frames.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        FrameHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.frame_image);
        }
    }
}
