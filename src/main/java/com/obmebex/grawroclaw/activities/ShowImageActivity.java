/*
 * Displays one image, named by the string in the FILE extra, in a zoomable view and shows a
 * progress bar until the image arrives. onCreate binds the views directly with ButterKnife and
 * caps zoom at 5x. onStart asks Glide to decode the image into a bitmap; when it is ready, the
 * bitmap goes to the view and the progress bar hides.
 */
package com.obmebex.grawroclaw.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.core.Constants;

public class ShowImageActivity extends AppCompatActivity
{
  @BindView(R.id.imageView)             SubsamplingScaleImageView _imageView;
  @BindView(R.id.gallery_fragment_progress)   ProgressBar _progress;

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_image);
    ButterKnife.bind(this);
    _imageView.setMaxScale(5.f);
  }

  @Override protected void onStart()
  {
    super.onStart();
    Intent i = getIntent();
    String fileUri = i.getStringExtra(Constants.FILE);

    // Runs on every onStart, so returning to the activity loads the image again; SimpleTarget(300,
    // 300) gives Glide a target size of 300 by 300.
    Glide
        .with(this)
        .load(fileUri)
        .asBitmap()
        .into(new SimpleTarget<Bitmap>(300, 300){
          @Override
          public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
            _imageView.setImage(ImageSource.bitmap(bitmap));
            _progress.setVisibility(View.GONE);
          }
        });
  }
}
