/*
 * Builds the list of saved images once in onCreate and hands it to CreationAdapter, which holds it
 * by reference and loads each file into a three-column grid with Glide. A tap passes the chosen
 * file to ActivityOutput through MyApp rather than through the Intent.
 */
package com.tiktok.photoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tiktok.photoeditor.MyApp;
import com.tiktok.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the JPEGs the editors saved in <external storage>/<app_name>, newest first. A tap opens
 * the image in ActivityOutput.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        List<File> fileList = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read, which the null
        // check turns into an empty grid.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                // The match ignores case, so both a.jpg and B.JPG are listed, while subfolders and
                // other extensions are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".jpg")) {
                    fileList.add(file);
                }
            }
        }
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // f2 is compared before f1 to give descending order: a file last modified at 200
                // sorts ahead of one modified at 100.
                return Long.compare(f2.lastModified(), f1.lastModified());
            }
        });

        RecyclerView rvCreation = findViewById(R.id.rvCreation);
        rvCreation.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 3));
        rvCreation.setAdapter(new CreationAdapter(fileList));
    }

    class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.MyViewHolder> {
        private List<File> fileList;

        CreationAdapter(List<File> fileList) {
            this.fileList = fileList;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ivCreation;

            MyViewHolder(View view) {
                super(view);
                ivCreation = view.findViewById(R.id.ivCreation);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position indexes the sorted list, so row 0 is the newest file.
            File file = fileList.get(position);
            Glide.with(MyCreationActivity.this).load(file).into(holder.ivCreation);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ActivityOutput reads the file from MyApp; its back starts a new
                    // MyCreationActivity, so this one is finished.
                    MyApp.getInstance().file = file;
                    startActivity(new Intent(MyCreationActivity.this, ActivityOutput.class));
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty or missing folder gives 0 rows.
            return fileList.size();
        }
    }
}
