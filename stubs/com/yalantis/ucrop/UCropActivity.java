/*
 * Stands in for the uCrop library's crop screen (built with the extra prefix
 * "com.textonphoto.ucrop."), which no registry serves. It shows InputUri under a crop frame of the
 * AspectRatioOptions (AspectRatioSelectedByDefault first; 0:0 keeps the image's own ratio; a
 * FreeStyleCrop frame can be moved and resized), can turn it by quarters, and writes the crop to
 * OutputUri as CompressionFormatName at CompressionQuality. Result: RESULT_OK with the OutputUri
 * extra, or 96 with the Error extra (a Throwable).
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.crop.AspectRatio;
import app.crop.CropTextUpdater;
import app.crop.CropToolClickListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;
import image.text.addtext.textonphoto.R.color;
import image.text.addtext.textonphoto.R.string;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UCropActivity extends AppCompatActivity {
   private static final int RESULT_ERROR = 96;
   private static final String EXTRA = "com.textonphoto.ucrop.";

   /** The crop view, the ratio tiles, the angle and the scale texts (read by app.crop). */
   public GestureCropImageView cropImageView;
   public final List<ViewGroup> ratioTiles = new ArrayList<>();
   public TextView angleText, scaleText;
   private final List<View> tabs = new ArrayList<>(), panels = new ArrayList<>();
   private int tabColor;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = getIntent();
      Uri input = intent.getParcelableExtra(EXTRA + "InputUri"), output = intent.getParcelableExtra(EXTRA + "OutputUri");
      if (input == null || output == null) {
         setResultError(new NullPointerException("Input or output Uri is missing"));
         finish();
         return;
      }
      int widgetColor = intent.getIntExtra(EXTRA + "UcropToolbarWidgetColor", Color.WHITE);
      tabColor = intent.getIntExtra(EXTRA + "ControlTabColor", Color.WHITE);
      getWindow().setStatusBarColor(intent.getIntExtra(EXTRA + "StatusBarColor", Color.BLACK));
      Toolbar toolbar = new Toolbar(this);
      toolbar.setBackgroundColor(intent.getIntExtra(EXTRA + "ToolbarColor", Color.BLACK));
      toolbar.setTitle(string.crop_title);
      toolbar.setTitleTextColor(widgetColor);
      toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material);
      toolbar.getNavigationIcon().mutate().setTint(widgetColor);
      toolbar.setNavigationOnClickListener(v -> finish());
      TextView done = label(new TextView(this), getString(string.crop_done), -1);
      done.setTextColor(widgetColor);
      done.setOnClickListener(v -> cropAndSave(output));
      toolbar.addView(done, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

      cropImageView = new GestureCropImageView(this);
      cropImageView.listener = new CropTextUpdater(this, 0);
      cropImageView.freeStyle = intent.getBooleanExtra(EXTRA + "FreeStyleCrop", false);
      cropImageView.setImageUri(input);

      List<AspectRatio> ratios = intent.getParcelableArrayListExtra(EXTRA + "AspectRatioOptions");
      if (ratios == null || ratios.isEmpty()) {
         ratios = new ArrayList<>();
         ratios.add(new AspectRatio(null, 0, 0));
      }
      int selected = Math.min(intent.getIntExtra(EXTRA + "AspectRatioSelectedByDefault", 0), ratios.size() - 1);
      LinearLayout ratioPanel = row();
      for (int i = 0; i < ratios.size(); i++) {
         AspectRatioTextView ratioView = (AspectRatioTextView) label(new AspectRatioTextView(this, ratios.get(i)), null, -1);
         FrameLayout tile = new FrameLayout(this);
         tile.addView(ratioView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         tile.setOnClickListener(new CropToolClickListener(this, 0));
         ratioPanel.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
         ratioTiles.add(tile);
         if (i == selected) {
            tile.setSelected(true);
            cropImageView.setTargetAspectRatio(ratioView.aspectRatio);
         }
      }
      angleText = label(new TextView(this), null, -1);
      scaleText = label(new TextView(this), null, -1);
      LinearLayout rotatePanel = row(label(new TextView(this), getString(string.crop_reset), 1), angleText, scaleText,
            label(new TextView(this), getString(string.crop_rotate_90), 2));
      LinearLayout tabRow = row(label(new TextView(this), getString(string.crop_tab_ratio), 3),
            label(new TextView(this), getString(string.crop_tab_rotate), 3));
      // Only two tabs are built here, ratio and rotate, while the library's crop screen also has a
      // scale tab.
      for (int i = 0; i < 2; i++) {
         tabs.add(tabRow.getChildAt(i));
         tabs.get(i).setId(View.generateViewId());
      }
      panels.add(ratioPanel);
      panels.add(rotatePanel);
      setWidgetState(tabs.get(0).getId());

      LinearLayout root = new LinearLayout(this);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setBackgroundColor(ContextCompat.getColor(this, color.crop_background));
      root.addView(toolbar);
      root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
      root.addView(ratioPanel);
      root.addView(rotatePanel);
      root.addView(tabRow);
      setContentView(root);
   }

   /** Selects the bottom tab with this view id and shows its panel. */
   public void setWidgetState(int viewId) {
      for (int i = 0; i < tabs.size(); i++) {
         tabs.get(i).setSelected(tabs.get(i).getId() == viewId);
         panels.get(i).setVisibility(tabs.get(i).getId() == viewId ? View.VISIBLE : View.GONE);
      }
   }

   /** Sets the error result. */
   public void setResultError(Throwable error) {
      setResult(RESULT_ERROR, new Intent().putExtra(EXTRA + "Error", error));
   }

   private void cropAndSave(Uri output) {
      String format = getIntent().getStringExtra(EXTRA + "CompressionFormatName");
      // The crop is cut, compressed and written on the UI thread before the screen finishes,
      // whereas the library runs its crop and save as a background task.
      try (OutputStream out = new FileOutputStream(output.getPath())) {
         if (!cropImageView.crop().compress(Bitmap.CompressFormat.valueOf(format != null ? format : "JPEG"),
               getIntent().getIntExtra(EXTRA + "CompressionQuality", 90), out)) {
            throw new IOException("Cannot write " + output);
         }
         // The result carries only the OutputUri extra, while the library's crop screen also adds
         // the crop's aspect ratio, width, height and offsets.
         setResult(RESULT_OK, new Intent().putExtra(EXTRA + "OutputUri", output));
      } catch (Exception e) {
         setResultError(e);
      }
      finish();
   }

   /** Styles a control text: centred, white, the tab colour when selected; a type >= 0 makes it a CropToolClickListener button. */
   private TextView label(TextView view, CharSequence text, int type) {
      int pad = (int) (12 * getResources().getDisplayMetrics().density);
      if (text != null) {
         view.setText(text);
      }
      view.setGravity(Gravity.CENTER);
      view.setPadding(pad, pad, pad, pad);
      view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {tabColor, Color.WHITE}));
      if (type >= 0) {
         view.setOnClickListener(new CropToolClickListener(this, type));
      }
      return view;
   }

   private LinearLayout row(View... views) {
      LinearLayout row = new LinearLayout(this);
      row.setBackgroundColor(ContextCompat.getColor(this, color.crop_panel));
      for (View view : views) {
         row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      }
      return row;
   }
}
