/*
 * Builds the albums from one media-store query before the layout is set and lists them with
 * BucketAdapter. Album taps go to BucketOpenListener and the done button to PickDoneListener.
 * buckets and gridAdapter are package fields that those listeners read and replace.
 */
package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.solvano.xiaoyou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The album picker: first the albums of the media store, then the pictures of the tapped album to
 * tick. "完成" appends the ticked paths to SelectedImages.selectedPaths in the album's order and closes.
 */
public class TestPicActivity extends Activity {

    List buckets = new ArrayList();
    GridImageAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the adapter is made, so the list adapter gets the filled list. The query
        // runs on the main thread.
        loadBuckets();
        setContentView(R.layout.imageviewer_picker);
        ListView bucketList = (ListView) findViewById(R.id.bucketList);
        bucketList.setAdapter(new BucketAdapter(this, buckets));
        bucketList.setOnItemClickListener(new BucketOpenListener(this));
        findViewById(R.id.doneBtn).setOnClickListener(new PickDoneListener(this));
    }

    void loadBuckets() {
        // Asks for each picture's file path (column 0) and album name (column 1), newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves buckets empty and the list blank.
        if (cursor == null) {
            return;
        }
        Map<String, Bucket> byName = new HashMap<String, Bucket>();
        while (cursor.moveToNext()) {
            // Groups rows by display name, so two folders with the same name share one Bucket.
            // Albums keep the order in which their name first appears, which puts the album
            // holding the newest picture first. Pictures inside each album also stay newest first.
            Bucket bucket = byName.get(cursor.getString(1));
            if (bucket == null) {
                bucket = new Bucket();
                bucket.name = cursor.getString(1);
                byName.put(bucket.name, bucket);
                buckets.add(bucket);
            }
            ImageItem item = new ImageItem();
            item.path = cursor.getString(0);
            bucket.images.add(item);
            bucket.count++;
        }
        cursor.close();
    }
}
