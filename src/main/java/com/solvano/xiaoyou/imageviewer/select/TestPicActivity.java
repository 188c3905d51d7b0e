package com.solvano.xiaoyou.imageviewer.select;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solvano.xiaoyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The album picker: first the albums of the media store, then the pictures of the tapped album to
 * tick. "完成" appends the ticked paths to SelectedImages.selectedPaths and closes.
 */
public class TestPicActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
        Handler.Callback {

    List buckets = new ArrayList();
    GridImageAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadBuckets();
        ListView bucketList = new ListView(this);
        bucketList.setAdapter(new BucketAdapter(this, buckets));
        bucketList.setOnItemClickListener(this);
        setContentView(bucketList);
    }

    void loadBuckets() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        Map<String, Bucket> byName = new HashMap<String, Bucket>();
        while (cursor.moveToNext()) {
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

    /** An album was tapped: show its pictures. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gridAdapter = new GridImageAdapter(this, ((Bucket) buckets.get(position)).images, new Handler(this));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(gridAdapter);
        Button doneButton = new Button(this);
        doneButton.setText("完成");
        doneButton.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(doneButton);
        layout.addView(grid);
        setContentView(layout);
    }

    /** "完成": hand the ticked pictures on. */
    @Override
    public void onClick(View v) {
        for (Object path : gridAdapter.selectedPaths.keySet()) {
            if (!SelectedImages.selectedPaths.contains(path)) {
                SelectedImages.selectedPaths.add((String) path);
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    /** what 0: a tick was refused at the limit. */
    @Override
    public boolean handleMessage(Message msg) {
        ToastUtil.show(this, "最多选择9张图片");
        return true;
    }
}
