/*
 * Adapts a list of media folders for a spinner. The closed spinner shows a folder's bucket name in
 * the platform's one-line text item. Each drop-down row inflates a custom layout with a cover
 * thumbnail loaded by Glide, the bucket name and the item count. Drop-down rows are reused through
 * a ViewHolder kept in each row's tag.
 */
package com.belsarix.androidx.forms.ui.forms.images.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.ui.forms.images.MediaItemFolder;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaFolderSpinnerAdapter extends ArrayAdapter<MediaItemFolder> {

    public MediaFolderSpinnerAdapter(Context context, List<MediaItemFolder> items) {
        // Uses the platform's single-TextView layout for the closed spinner, which is what lets
        // getView treat the row as a TextView.
        super(context, android.R.layout.simple_spinner_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = super.getView(position, convertView, parent);
        // Only a TextView row gets its text replaced, and when the item at this position is null
        // the text is set to null.
        TextView tv = view instanceof TextView ? (TextView)view : null;
        if (tv != null) {
            MediaItemFolder item = getItem(position);
            tv.setText(item != null ? item.getBucketName() : null);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when its tag holds a ViewHolder; a null convertView or a
        // row with another tag gets a newly inflated row.
        ViewHolder viewHolder = (convertView != null ? convertView.getTag() : null) instanceof ViewHolder
                ? (ViewHolder)convertView.getTag() : null;

        if (viewHolder == null) {
            viewHolder = createViewHolder(parent);
        }

        MediaItemFolder item = getItem(position);
        if (item != null) {
            // The folder's first item serves as its cover thumbnail
            ImageView coverThumbnail = viewHolder.getView().findViewById(R.id.itemGallerySpinnerIv);
            // When the folder has no items, Glide is given a null model instead of a media URI.
            Glide.with(coverThumbnail).load(CollectionsKt.firstOrNull(item.getItems()) != null
                    ? CollectionsKt.firstOrNull(item.getItems()).getMediaUri() : null)
                    .into((ImageView)viewHolder.getView().findViewById(R.id.itemGallerySpinnerIv));
            ((TextView)viewHolder.getView().findViewById(R.id.itemGallerySpinnerTitle))
                    .setText(item.getBucketName());
            ((TextView)viewHolder.getView().findViewById(R.id.itemGallerySpinnerSubtitle))
                    .setText(String.valueOf(item.getItems().size()));
        }

        return viewHolder.getView();
    }

    public final ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_spinner, parent, false);
        ViewHolder cachedView = new ViewHolder(v);
        // Storing the holder in the view's tag lets getDropDownView recognise and reuse this row
        // on a later call.
        v.setTag(cachedView);
        return cachedView;
    }


    public static final class ViewHolder {
        public final View view;

        public ViewHolder(View v) {
            view = v;
        }

        public final View getView() {
            return view;
        }
    }

}
