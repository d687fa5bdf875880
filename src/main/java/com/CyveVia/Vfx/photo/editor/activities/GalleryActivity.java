/*
 * Lists the device's image folders from the media store and lets the user pick one image, which is
 * returned as a file Uri in the result Intent. loadFolders fills folders once in onCreate. The
 * single adapter reads either folders or images depending on mode. The item click and back
 * handlers switch mode and call notifyDataSetChanged, so the same grid shows the other list.
 * Thumbnails are decoded from the file paths while the grid binds its items.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.galleryutils.GalleryModel;
import com.CyveVia.Vfx.photo.editor.galleryutils.Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's image folders from the media store; a folder shows its images, and a tapped image
 * is returned as a file Uri.
 */
public class GalleryActivity extends AppCompatActivity {

    private final List<GalleryModel> folders = new ArrayList<>();
    /**
     * Paths of the folder opened last; refilled on each folder tap and left, unused, after going
     * back.
     */
    private final List<String> images = new ArrayList<>();
    private int mode = Helper.MODE_FOLDER;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        loadFolders();

        GridView grid = findViewById(R.id.gallery_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mode == Helper.MODE_FOLDER ? folders.size() : images.size();
            }

            @Override
            public Object getItem(int position) {
                return mode == Helper.MODE_FOLDER ? folders.get(position) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled item view when the grid passes one and inflates a new one
                // only otherwise.
                View item = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_gallery, parent, false);
                String path;
                String name;
                if (mode == Helper.MODE_FOLDER) {
                    path = folders.get(position).folderImagePath;
                    // A folder reads as its name and image count, such as "Camera (12)".
                    name = folders.get(position).folderName + " (" + folders.get(position).folderImages.size() + ")";
                } else {
                    path = images.get(position);
                    name = new File(path).getName();
                }
                ((ImageView) item.findViewById(R.id.gallery_image)).setImageBitmap(thumbnail(path));
                ((TextView) item.findViewById(R.id.gallery_name)).setText(name);
                return item;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mode == Helper.MODE_FOLDER) {
                    // Cleared first so images holds only the tapped folder's paths, not those of a
                    // folder opened earlier.
                    images.clear();
                    images.addAll(folders.get(position).folderImages);
                    mode = Helper.MODE_FILES;
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    intent.setData(Uri.fromFile(new File(images.get(position))));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * One GalleryModel per folder that holds images, with the folder's first image as its cover.
     */
    private void loadFolders() {
        // Keyed by full folder path, so folders with the same name in different places stay
        // separate; LinkedHashMap keeps the cursor's order.
        LinkedHashMap<String, GalleryModel> byFolder = new LinkedHashMap<>();
        // Newest images come first by DATE_ADDED, so folders appear in order of their newest
        // image, and each cover, the first path seen, is that folder's newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                File folder = new File(path).getParentFile();
                // A path with no parent has no folder to group under and is skipped.
                if (folder == null) {
                    continue;
                }
                GalleryModel model = byFolder.get(folder.getPath());
                if (model == null) {
                    model = new GalleryModel();
                    model.folderName = folder.getName();
                    model.folderImagePath = path;
                    byFolder.put(folder.getPath(), model);
                }
                model.folderImages.add(path);
            }
            // Closed once all rows are read; a null cursor leaves folders empty and the grid
            // blank.
            cursor.close();
        }
        folders.addAll(byFolder.values());
    }

    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is the longer side divided by 256, and at least 1. For example,
        // 4000x3000 gives 15, which the decoder rounds down to 8, giving a 500x375 thumbnail.
        // Images up to 511 pixels on the long side decode at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onBackPressed() {
        // Back from an opened folder returns to the folder list instead of closing the screen.
        if (mode == Helper.MODE_FILES) {
            mode = Helper.MODE_FOLDER;
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
