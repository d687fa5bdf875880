/*
 * Lets the user erase, magic-erase, restore and pan or zoom the photo held in the shared
 * Const.photobitmap, then writes the edited result back to that field and into image views on
 * Mainframes1 or Mainframes. onCreate wires the tool buttons, undo, redo, reset, the seek bars,
 * and the back and done actions. When a photo exists, initImageErase waits for the main layout's
 * first layout pass and loads profile.png. setBitmapHeightAndWidth then scales it to fit and adds
 * the HoverView that every later handler calls. Tool state lives in eraseActive, repairActive and
 * the HoverView mode, and undo and redo availability is re-read from HoverView after each action.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.utils.DisplayMetricsHandler;
import com.CyveVia.Vfx.photo.editor.utils.ZoomMultiTouchListener;
import com.CyveVia.Vfx.photo.editor.view.HoverView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import soup.neumorphism.NeumorphCardView;

/**
 * Most handlers check Const.photobitmap before touching mHoverView, because mHoverView is only
 * created after layout, and only when that field was non-null at onCreate.
 */
public class EraseActivity extends AppCompatActivity {

	/**
	 * Width and height handed to HoverView and its layout params: the display width in pixels and
	 * the measured height of mainLayout.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Container whose measured height bounds the fitted image and which receives the HoverView as
	 * a child.
	 */
	private RelativeLayout mainLayout;
	/**
	 * main1 is the panel shown for the erase and repair tools, main2 the panel for the magic tool,
	 * bars the seek bar panel toggled by seekid, and arrow is hidden only by the zoom tool.
	 */
	private LinearLayout main1,main2,zoom,erase,magic,repair,bars,arrow;
	private LinearLayout txtReset;
	/**
	 * Static and reassigned on every onCreate. Enabled with alpha 1.0 when HoverView reports that
	 * redo is possible, otherwise disabled with alpha 0.5.
	 */
	public static LinearLayout txtRedo;
	/**
	 * Same convention as txtRedo, driven by HoverView.checkUndoEnable.
	 */
	public static LinearLayout txtUndo;
    private HoverView mHoverView;
    /**
     * Starts true to match the erase highlight that onCreate applies before any click.
     */
    private boolean eraseActive=true;
    private boolean repairActive=false;
	/**
	 * Starts as Const.photobitmap, is replaced by the decoded profile.png, and then by its scaled
	 * copy that is passed to HoverView.
	 */
	private Bitmap bitmap;
	/**
	 * Width of the scaled bitmap, derived from Const.HEIGHT so the bitmap keeps its aspect ratio.
	 */
	private int final_width = 0;
	/**
	 * Measured height of mainLayout, the largest height the fitted image may take.
	 */
	private int image_height = 0;
	/**
	 * Stroke width given to the card of whichever tool is highlighted.
	 */
	private float stroke = 7f;
	/**
	 * Stroke color of the highlighted tool card.
	 */
	private int selectedColor = Color.rgb(224, 229, 236);

	/**
	 * Request code passed to requestPermissions, so permission results can be told apart.
	 */
	private static final int REQUEST_PERMISSION = 112;
	private SeekBar sbOffset;
	private SeekBar sbEraseSize;
	private SeekBar sbSmooth;
	private SeekBar sbAutoErasePortion;
	private ImageView eraseimg,zoomimg,magicimg,repairimg,undoimg,redoimg,resetimg;
	/**
	 * Each tool is highlighted by its "c" icon, 10dp padding, shape type 2 and a stroke. Shape
	 * type 0 with 5dp padding is the normal look. Every tool handler restyles all seven cards so
	 * that only one is highlighted.
	 */
	private NeumorphCardView neuerase,neuredo,neuundo,neureset,neumagic,neurepair,neuzoom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EdgeToEdge.enable(this);
		setContentView(R.layout.activity_erase2);
// Pads the root by the system bar insets, because edge-to-edge lets content draw under the status
// and navigation bars.
ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
			Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
			return insets;
		});
		// Requests finalization and garbage collection before the large bitmaps of this screen are
		// allocated.
		freeMemory();

		eraseimg = findViewById(R.id.eraseimg);
		zoomimg = findViewById(R.id.zoomimg);
		magicimg = findViewById(R.id.auotimg);
		repairimg = findViewById(R.id.repairimg);
		undoimg = findViewById(R.id.undoimg);
		redoimg = findViewById(R.id.redoimg);
		resetimg = findViewById(R.id.resetimg);
		neuerase = findViewById(R.id.neuerase);
		neuzoom = findViewById(R.id.neuzoom);
		neumagic= findViewById(R.id.neumagic);
		neurepair= findViewById(R.id.neurepair);
		neuundo = findViewById(R.id.neuundo);
		neuredo = findViewById(R.id.neuredo);
		neureset = findViewById(R.id.neureset);
		arrow = findViewById(R.id.arrow);

		// Erase is shown as the selected tool at start, in line with eraseActive being true.
		eraseimg.setImageResource(R.drawable.icerasec);
		eraseimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
		neuerase.setShapeType(2);
		neuerase.setStrokeColor(ColorStateList.valueOf(selectedColor));
		neuerase.setStrokeWidth(stroke);
		neuerase.getBackgroundColor().withAlpha(20);

		// Starts loading the interstitial now so that it may be ready by the time done is pressed.
		LoadIntAd();

		erase = findViewById(R.id.erase);
		erase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Const.photobitmap != null) {
					// Removes the ZoomMultiTouchListener that the zoom tool may have installed, so
					// touches stop panning the view.
					mHoverView.setOnTouchListener(null);
					// Mode 0 is also the mode set by reset and initTabLayout. The offset seek bar
					// treats mode 0 and UNERASE_MODE as the brush modes it affects.
					mHoverView.switchMode(0);
					main1.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.VISIBLE);
					bars.setVisibility(View.VISIBLE);
					main2.setVisibility(View.GONE);

					eraseimg.setImageResource(R.drawable.icerasec);
					eraseimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neuerase.setShapeType(2);
					neuerase.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neuerase.setStrokeWidth(stroke);
					neuerase.getBackgroundColor().withAlpha(20);

					magicimg.setImageResource(R.drawable.icauto);
					magicimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neumagic.setShapeType(0);
					neumagic.getBackgroundColor().withAlpha(20);

					repairimg.setImageResource(R.drawable.icrepair);
					repairimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neurepair.setShapeType(0);
					neurepair.getBackgroundColor().withAlpha(20);

					zoomimg.setImageResource(R.drawable.zoom);
					zoomimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuzoom.setShapeType(0);
					neuzoom.getBackgroundColor().withAlpha(20);

					resetimg.setImageResource(R.drawable.reset);
					resetimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neureset.setShapeType(0);
					neureset.getBackgroundColor().withAlpha(20);

					undoimg.setImageResource(R.drawable.icundo);
					undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuundo.setShapeType(0);
					neuundo.getBackgroundColor().withAlpha(20);

					redoimg.setImageResource(R.drawable.icredo);
					redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuredo.setShapeType(0);
					neuredo.getBackgroundColor().withAlpha(20);


					// Brings back the undo and redo buttons hidden by the magic tool, then
					// re-reads their enabled state from HoverView's history.
					txtUndo.setVisibility(View.VISIBLE);
					txtRedo.setVisibility(View.VISIBLE);
					txtRedo.setBackgroundResource(0);
					txtUndo.setBackgroundResource(0);
					updateUndoButton();
					updateRedoButton();
					// eraseActive records that the erase tool is active and repairActive that the
					// repair tool is active. The undo and redo handlers read them to re-highlight
					// the current tool.
					eraseActive=true;
					repairActive=false;
				}
			}
		});
		magic = findViewById(R.id.magic);
		magic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Const.photobitmap != null) {
					mHoverView.setOnTouchListener(null);
					// Magic mode is the only mode in which the auto-erase seek bar re-runs
					// magicEraseBitmap.
					mHoverView.switchMode(HoverView.MAGIC_MODE);
					main2.setVisibility(View.VISIBLE);
					bars.setVisibility(View.VISIBLE);
					main1.setVisibility(View.GONE);
					arrow.setVisibility(View.VISIBLE);

					eraseimg.setImageResource(R.drawable.iceraser);
					eraseimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuerase.setShapeType(0);
					neuerase.getBackgroundColor().withAlpha(20);

					magicimg.setImageResource(R.drawable.icautoc);
					magicimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neumagic.setShapeType(2);
					neumagic.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neumagic.setStrokeWidth(stroke);
					neumagic.getBackgroundColor().withAlpha(20);

					repairimg.setImageResource(R.drawable.icrepair);
					repairimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neurepair.setShapeType(0);
					neurepair.getBackgroundColor().withAlpha(20);

					zoomimg.setImageResource(R.drawable.zoom);
					zoomimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuzoom.setShapeType(0);
					neuzoom.getBackgroundColor().withAlpha(20);

					resetimg.setImageResource(R.drawable.reset);
					resetimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neureset.setShapeType(0);
					neureset.getBackgroundColor().withAlpha(20);

					undoimg.setImageResource(R.drawable.icundo);
					undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuundo.setShapeType(0);
					neuundo.getBackgroundColor().withAlpha(20);

					redoimg.setImageResource(R.drawable.icredo);
					redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuredo.setShapeType(0);
					neuredo.getBackgroundColor().withAlpha(20);

					// The magic tool hides undo and redo and forces them disabled. The erase,
					// repair and zoom tools re-enable them through updateUndoButton and
					// updateRedoButton.
					txtRedo.setVisibility(View.GONE);
					txtUndo.setVisibility(View.GONE);
					eraseActive=false;
					repairActive=false;
					txtUndo.setEnabled(false);
					txtUndo.setAlpha(0.5f);
					txtRedo.setEnabled(false);
					txtRedo.setAlpha(0.5f);
				}
			}
		});
		repair = findViewById(R.id.repair);
		repair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Const.photobitmap != null) {
					// Flags are set first so that later undo or redo clicks re-highlight repair
					// rather than erase.
					repairActive=true;
					eraseActive=false;
					mHoverView.setOnTouchListener(null);
					// Unerase mode is the restoring brush. It shares the main1 panel with erase,
					// so the same size, offset and smooth bars apply.
					mHoverView.switchMode(HoverView.UNERASE_MODE);
					main1.setVisibility(View.VISIBLE);
					bars.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.VISIBLE);
					main2.setVisibility(View.GONE);

					eraseimg.setImageResource(R.drawable.iceraser);
					eraseimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuerase.setShapeType(0);
					neuerase.getBackgroundColor().withAlpha(20);

					magicimg.setImageResource(R.drawable.icauto);
					magicimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neumagic.setShapeType(0);
					neumagic.getBackgroundColor().withAlpha(20);

					repairimg.setImageResource(R.drawable.icrepairc);
					repairimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neurepair.setShapeType(2);
					neurepair.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neurepair.setStrokeWidth(stroke);
					neurepair.getBackgroundColor().withAlpha(20);

					zoomimg.setImageResource(R.drawable.zoom);
					zoomimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuzoom.setShapeType(0);
					neuzoom.getBackgroundColor().withAlpha(20);

					resetimg.setImageResource(R.drawable.reset);
					resetimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neureset.setShapeType(0);
					neureset.getBackgroundColor().withAlpha(20);

					undoimg.setImageResource(R.drawable.icundo);
					undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuundo.setShapeType(0);
					neuundo.getBackgroundColor().withAlpha(20);

					redoimg.setImageResource(R.drawable.icredo);
					redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuredo.setShapeType(0);
					neuredo.getBackgroundColor().withAlpha(20);

					txtUndo.setVisibility(View.VISIBLE);
					txtRedo.setVisibility(View.VISIBLE);
					txtRedo.setBackgroundResource(0);
					txtUndo.setBackgroundResource(0);
					updateUndoButton();
					updateRedoButton();
				}
			}
		});
		zoom = findViewById(R.id.zoom);
		zoom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Const.photobitmap != null) {
					eraseActive=false;
					repairActive=false;
					mHoverView.setOnTouchListener(null);
					mHoverView.switchMode(HoverView.MOVING_MODE);
					// Also records MOVING_MODE in HoverView's static screencapt1 field, beside the
					// instance mode switch.
					HoverView.screencapt1 = HoverView.MOVING_MODE;
					main1.setVisibility(View.GONE);
					arrow.setVisibility(View.GONE);
					main2.setVisibility(View.GONE);

					eraseimg.setImageResource(R.drawable.iceraser);
					eraseimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuerase.setShapeType(0);
					neuerase.getBackgroundColor().withAlpha(20);

					magicimg.setImageResource(R.drawable.icauto);
					magicimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neumagic.setShapeType(0);
					neumagic.getBackgroundColor().withAlpha(20);

					repairimg.setImageResource(R.drawable.icrepair);
					repairimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neurepair.setShapeType(0);
					neurepair.getBackgroundColor().withAlpha(20);

					zoomimg.setImageResource(R.drawable.zoomc);
					zoomimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neuzoom.setShapeType(2);
					neuzoom.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neuzoom.setStrokeWidth(stroke);
					neuzoom.getBackgroundColor().withAlpha(20);

					resetimg.setImageResource(R.drawable.reset);
					resetimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neureset.setShapeType(0);
					neureset.getBackgroundColor().withAlpha(20);

					undoimg.setImageResource(R.drawable.icundo);
					undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuundo.setShapeType(0);
					neuundo.getBackgroundColor().withAlpha(20);

					redoimg.setImageResource(R.drawable.icredo);
					redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
					neuredo.setShapeType(0);
					neuredo.getBackgroundColor().withAlpha(20);

					txtRedo.setVisibility(View.VISIBLE);
					txtUndo.setVisibility(View.VISIBLE);
					txtRedo.setBackgroundResource(0);
					txtUndo.setBackgroundResource(0);
					updateUndoButton();
					updateRedoButton();

					// The pan and zoom listener is installed only after the previous listener was
					// cleared above. The current HoverView result is then stored in
					// Const.photobitmap, so edits made so far become the shared photo.
					mHoverView.setOnTouchListener(new ZoomMultiTouchListener());
					Const.photobitmap = mHoverView.save();

				}
			}
		});
		mainLayout = findViewById(R.id.mainLayout);

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();

		// These three are looked up after the tool handlers above were registered, but before any
		// click can run them.
		txtRedo = findViewById(R.id.redolayout);
		txtUndo = findViewById(R.id.undolayout);
		txtReset = findViewById(R.id.ireset);

		// Nothing can be undone or redone before the first stroke, so both buttons start disabled.
		txtUndo.setEnabled(false);
		txtUndo.setAlpha(0.5f);
		txtRedo.setEnabled(false);
		txtRedo.setAlpha(0.5f);

		sbOffset = findViewById(R.id.sb_Offset);
		sbEraseSize = findViewById(R.id.sbEraseSize);
		sbSmooth = findViewById(R.id.sb_Smooth);
		sbAutoErasePortion = findViewById(R.id.sb_AutoErasePortion);
		bars = findViewById(R.id.bars);
		final ImageView seekid = findViewById(R.id.seekid);

		// Flashes the redo card for 100ms, re-highlights the active brush tool, performs the redo,
		// and then refreshes both buttons, since a redo changes what can be undone as well.
		txtRedo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redoimg.setImageResource(R.drawable.icredoc);
				redoimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
				neuredo.setShapeType(2);
				neuredo.setStrokeColor(ColorStateList.valueOf(selectedColor));
				neuredo.setStrokeWidth(stroke);
				neuredo.getBackgroundColor().withAlpha(20);
				// After 100ms the redo icon and card go back to the normal look, so the highlight
				// only flashes.
				new Handler().postDelayed(new Runnable() {

					public void run() {
						redoimg.setImageResource(R.drawable.icredo);
						redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neuredo.setShapeType(0);
						neuredo.getBackgroundColor().withAlpha(20);
					}
				}, 100);

				// Undo and redo do not change the tool mode. They only restore the highlight of
				// whichever brush tool eraseActive or repairActive says is active.
				if (eraseActive) {
					eraseimg.setImageResource(R.drawable.icerasec);
					eraseimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neuerase.setShapeType(2);
					neuerase.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neuerase.setStrokeWidth(stroke);
					neuerase.getBackgroundColor().withAlpha(20);
				} else {
					// When erase is not the active tool, its container background is cleared
					// instead of being highlighted.
					erase.setBackgroundResource(0);
				}

				if (repairActive) {
					repairimg.setImageResource(R.drawable.icrepairc);
					repairimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neurepair.setShapeType(2);
					neurepair.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neurepair.setStrokeWidth(stroke);
					neurepair.getBackgroundColor().withAlpha(20);
				} else {
					repair.setBackgroundResource(0);
				}

				magic.setBackgroundResource(0);
				txtReset.setBackgroundResource(0);
				zoom.setBackgroundResource(0);
				txtUndo.setBackgroundResource(0);

				// The redo runs after the highlight changes, and the button refresh runs after the
				// redo, so the enabled states reflect the new history.
				Log.e("TAG", "onClickRedo");
				mHoverView.redo();
				updateUndoButton();
				updateRedoButton();
			}
		});

		// Mirrors the redo handler: a 100ms flash, re-highlighting of the active brush, the undo,
		// and then a refresh of both buttons.
		txtUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				undoimg.setImageResource(R.drawable.icundoc);
				undoimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
				neuundo.setShapeType(2);
				neuundo.setStrokeColor(ColorStateList.valueOf(selectedColor));
				neuundo.setStrokeWidth(stroke);
				neuundo.getBackgroundColor().withAlpha(20);
				new Handler().postDelayed(new Runnable() {

					public void run() {
						undoimg.setImageResource(R.drawable.icundo);
						undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neuundo.setShapeType(0);
						neuundo.getBackgroundColor().withAlpha(20);
					}
				}, 100);

				if (eraseActive) {
					eraseimg.setImageResource(R.drawable.icerasec);
					eraseimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neuerase.setShapeType(2);
					neuerase.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neuerase.setStrokeWidth(stroke);
					neuerase.getBackgroundColor().withAlpha(20);
				} else {
					erase.setBackgroundResource(0);
				}

				magic.setBackgroundResource(0);

				if (repairActive) {
					repairimg.setImageResource(R.drawable.icrepairc);
					repairimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
					neurepair.setShapeType(2);
					neurepair.setStrokeColor(ColorStateList.valueOf(selectedColor));
					neurepair.setStrokeWidth(stroke);
					neurepair.getBackgroundColor().withAlpha(20);
				} else {
					repair.setBackgroundResource(0);
				}

				txtReset.setBackgroundResource(0);
				zoom.setBackgroundResource(0);
				txtRedo.setBackgroundResource(0);
				Log.e("TAG", "onClickUndo");
				mHoverView.undo();
				// Sets the undo state from checkUndoEnable. updateUndoButton below makes the same
				// check and sets the same state again.
				if(mHoverView.checkUndoEnable())
				{
					Log.e("TAG","if");
					txtUndo.setEnabled(true);
					txtUndo.setAlpha(1.0f);
				}else
				{
					Log.e("TAG","else");
					txtUndo.setEnabled(false);
					txtUndo.setAlpha(0.5f);
				}
				updateUndoButton();
				updateRedoButton();
			}
		});

		// Flashes reset, then returns the editor to the erase tool, clears HoverView's edits and
		// restores the seek bar defaults.
		txtReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetimg.setImageResource(R.drawable.resetc);
				resetimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
				neureset.setStrokeColor(ColorStateList.valueOf(selectedColor));
				neureset.setStrokeWidth(stroke);
				neureset.setShapeType(2);
				neureset.getBackgroundColor().withAlpha(20);
				// The delayed block restyles every card to the erase-selected look. It runs 100ms
				// later, after the mode switch below, and ends the reset flash.
				new Handler().postDelayed(new Runnable() {

					public void run() {
						resetimg.setImageResource(R.drawable.reset);
						resetimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neureset.setShapeType(0);
						neureset.getBackgroundColor().withAlpha(20);

						eraseimg.setImageResource(R.drawable.icerasec);
						eraseimg.setPadding(convertDpToPx(10), convertDpToPx(10), convertDpToPx(10), convertDpToPx(10));
						neuerase.setShapeType(2);
						neuerase.setStrokeColor(ColorStateList.valueOf(selectedColor));
						neuerase.setStrokeWidth(stroke);
						neuerase.getBackgroundColor().withAlpha(20);

						magicimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						magicimg.setImageResource(R.drawable.icauto);
						neumagic.setShapeType(0);
						neumagic.getBackgroundColor().withAlpha(20);

						repairimg.setImageResource(R.drawable.icrepair);
						repairimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neurepair.setShapeType(0);
						neurepair.getBackgroundColor().withAlpha(20);

						zoomimg.setImageResource(R.drawable.zoom);
						zoomimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neuzoom.setShapeType(0);
						neuzoom.getBackgroundColor().withAlpha(20);

						undoimg.setImageResource(R.drawable.icundo);
						undoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neuundo.setShapeType(0);
						neuundo.getBackgroundColor().withAlpha(20);

						redoimg.setImageResource(R.drawable.icredo);
						redoimg.setPadding(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));
						neuredo.setShapeType(0);
						neuredo.getBackgroundColor().withAlpha(20);
					}
				}, 100);

				Log.e("TAG", "onClickRedo");

				if (Const.photobitmap != null) {
					eraseActive=true;
					repairActive=false;
					mHoverView.setOnTouchListener(null);
					mHoverView.switchMode(0);
					main1.setVisibility(View.VISIBLE);
					arrow.setVisibility(View.VISIBLE);
					bars.setVisibility(View.VISIBLE);
					main2.setVisibility(View.GONE);
					// HoverView.reset runs after the switch to mode 0, so the cleared image is
					// left in the erase brush mode.
					mHoverView.reset();

					txtUndo.setVisibility(View.VISIBLE);
					txtRedo.setVisibility(View.VISIBLE);

					// Both buttons are disabled directly after reset, without asking HoverView.
					txtUndo.setEnabled(false);
					txtUndo.setAlpha(0.5f);
					txtRedo.setEnabled(false);
					txtRedo.setAlpha(0.5f);

					// setProgress fires each bar's listener when the value changes. For example,
					// moving the auto portion bar back to 0 calls setMagicThreshold(0) and
					// invalidateView, but no magic pass, because the mode is now 0. The erase size
					// returns to 30 and the others to 0.
					sbAutoErasePortion.setProgress(0);
					sbEraseSize.setProgress(30);
					sbOffset.setProgress(0);
					sbSmooth.setProgress(0);
				}
			}
		});

		// Without a photo, mHoverView stays null. The seek bar listeners return early, and most
		// tool handlers skip their work.
		if (Const.photobitmap != null) {
			initImageErase();
		}
		// Runs before the layout callback, which later replaces bitmap with the file decoded from
		// profile.png.
		bitmap = Const.photobitmap;

		LinearLayout imgback = findViewById(R.id.imgback);
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button adds to the same counter that done compares with 5 before it
				// shows an ad.
				Const.Ad_Ctr +=1;
				int eraseok = Const.eraseok;
				if (Const.photobitmap != null) {
					// Const.erase picks which screen's erase control has its background cleared: 1
					// for Mainframes1, 2 for Mainframes.
					if (Const.erase==1) {
						Mainframes1.erase.setBackgroundResource(0);
					}else if (Const.erase==2) {
						Mainframes.erase.setBackgroundResource(0);
					}
					{
						// Builds the same three-button save prompt as onBackPressed.
						final Dialog dialog = new Dialog(EraseActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_home);

						TextView txtView = dialog.findViewById(R.id.textView);
						txtView.setText("Do you want to save these changes ?");
						txtView.setGravity(Gravity.CENTER);

						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.setCancelable(true);
						setFinishOnTouchOutside(true);
						NeumorphCardView yesbtn = dialog.findViewById(R.id.buttonyes);
						NeumorphCardView btnno = dialog.findViewById(R.id.buttonno);
						NeumorphCardView cancelbtn = dialog.findViewById(R.id.buttoncancel);
						yesbtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (Const.photobitmap != null) {
									// Takes HoverView's saved result and stores a bitmap of its
									// full area as the shared photo.
									Bitmap b = mHoverView.save();
									Const.photobitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
									if (Const.erase==1) {
										Mainframes1.erase.setBackgroundResource(0);
									}else if (Const.erase==2) {
										Mainframes.erase.setBackgroundResource(0);
									}
									// Const.eraseok picks which screen's two image views receive
									// the result, 1 for Mainframes1 and 2 for Mainframes. Any
									// other value updates neither screen before finishing.
									if (Const.eraseok==1) {
										Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
										Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
									}else if (Const.eraseok==2) {
										Mainframes.mainimg.setImageBitmap(Const.photobitmap);
										Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
									}
									finish();
								}
							}
						});

						// Leaves without saving, so Const.photobitmap keeps its value from before
						// this screen, unless the zoom tool already stored a result.
						btnno.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.cancel();
								finish();
							}
						});

						// Only dismisses the prompt and stays in the editor.
						cancelbtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								dialog.cancel();
							}
						});
						dialog.show();
					}
				}
			}
		});

		LinearLayout imgok = findViewById(R.id.done);
		imgok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves HoverView's result into Const.photobitmap, then passes it to the matching
				// screen and finishes. The finish may wait until an ad is closed.
				if (Const.photobitmap != null) {
					Bitmap b = mHoverView.save();
					Const.photobitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());

					// An ad is shown only on the eraseok 1 and erase 1 path, and only when one has
					// loaded and the counter has reached 5. For example, four earlier increments
					// plus this one make 5, and the ad is shown.
					Const.Ad_Ctr +=1;
					if (Const.eraseok==1 && Const.erase==1) {
						if (mInterstitialAd != null && Const.Ad_Ctr >= 5) {
							mInterstitialAd.show(EraseActivity.this);
							mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									// Make sure to set your reference to null so you don't
									// show it a second time.
									mInterstitialAd = null;
									// On dismissal the counter restarts at 0 and a new ad is
									// requested before the image views are updated and the
									// activity finishes.
									Log.d("TAG", "The ad was dismissed.");
									Const.Ad_Ctr = 0;
									LoadIntAd();
									Mainframes1.erase.setBackgroundResource(0);
									Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
									Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
									finish();
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									// Make sure to set your reference to null so you don't
									// show it a second time.
									mInterstitialAd = null;
									// If the ad cannot be shown, the result is still delivered and
									// the activity finishes, but the counter is not reset.
									Log.d("TAG", "The ad failed to show.");
									Mainframes1.erase.setBackgroundResource(0);
									Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
									Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
									finish();
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when fullscreen content is shown.
									Log.d("TAG", "The ad was shown.");
									mInterstitialAd = null;
									Log.d("TAG", "The ad was dismissed.");
								}
							});
						} else {
							// Used when no ad is loaded or the counter is below 5. It delivers the
							// result right away.
							Mainframes1.erase.setBackgroundResource(0);
							Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
							Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
							finish();
						}
					}else if (Const.eraseok==2 && Const.erase==2) {
						Mainframes.erase.setBackgroundResource(0);
						Mainframes.mainimg.setImageBitmap(Const.photobitmap);
						Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
						finish();
					}
				}
			}
		});

		seekid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Const.photobitmap != null) {
					// Toggles the seek bar panel and swaps the arrow icon to show the panel's new
					// state.
					if (bars.getVisibility() == View.VISIBLE) {
						bars.setVisibility(View.GONE);
						seekid.setImageResource(R.drawable.down1);
					} else {
						seekid.setImageResource(R.drawable.up1);
						bars.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		main1 = findViewById(R.id.main1);
		main2 = findViewById(R.id.main2);
		sbOffset.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekProgressBar, int progress,
					boolean fromUser) {
				// No HoverView exists until a photo has been loaded and laid out.
				if (mHoverView == null) {
					return;
				}
				// The offset applies only in the two brush modes, mode 0 and UNERASE_MODE. It is
				// ignored in the magic and moving modes.
				if (mHoverView.getMode() == 0 || HoverView.UNERASE_MODE == mHoverView.getMode()) {
					mHoverView.setCircleSpace(progress);
					Log.e("OFFSET",""+progress);
				}
			}
		});
		sbEraseSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekProgressBar, int progress,
					boolean fromUser) {
				// No HoverView exists until a photo has been loaded and laid out.
				if (mHoverView == null) {
					return;
				}
				// The erase size bar feeds HoverView.setEraseOffset with its raw progress value.
				mHoverView.setEraseOffset(progress);
			}
		});
		sbSmooth.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekProgressBar, int progress,
					boolean fromUser) {
				// No HoverView exists until a photo has been loaded and laid out.
				if (mHoverView == null) {
					return;
				}
				// The smooth bar passes its raw progress to HoverView.setEraseSmooth.
				mHoverView.setEraseSmooth(progress);
			}
		});

		sbAutoErasePortion
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// No HoverView exists until a photo has been loaded and laid out.
						if (mHoverView == null) {
							return;
						}
						// The new threshold is applied at once by re-running the magic erase or
						// magic restore for the current mode. The view is then invalidated so the
						// change shows while the bar is dragged.
						mHoverView.setMagicThreshold(seekBar.getProgress());
						if (mHoverView.getMode() == HoverView.MAGIC_MODE) {
							mHoverView.magicEraseBitmap();
						} else if (mHoverView.getMode() == HoverView.MAGIC_MODE_RESTORE) {
							mHoverView.magicRestoreBitmap();
						}
						mHoverView.invalidateView();

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});
	}

	/*get bitmap to erase on set bitmap*/
	private void initImageErase() {
		// The listener removes itself on its first call, so the photo is loaded and HoverView is
		// added only once, when mainLayout has a measured height.
		ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					mainLayout.getViewTreeObserver()
							.removeOnGlobalLayoutListener(this);

					// This height must be known before setBitmapHeightAndWidth runs, because it
					// caps the fitted image height.
					image_height = mainLayout.getMeasuredHeight();

					Log.e("TAG", "relative height view tree:==>" + image_height);
					Log.e("TAG", "isAlive baaar");

					// The cropfile extra names a directory that holds profile.png. Without it, the
					// file is read from the app's private imageDir.
					if (getIntent().hasExtra("cropfile")) {
						FileInputStream fis;
						try {
							fis = new FileInputStream(new File(getIntent().getStringExtra("cropfile"),"profile.png"));
							bitmap = BitmapFactory.decodeStream(fis);
							fis.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// Reads bitmap dimensions, so bitmap must have been decoded by this point.
						Log.e("TAG", "bitmap height:===>" + bitmap.getHeight());
						Log.e("TAG", "bitmap width:===>" + bitmap.getWidth());
						setBitmapHeightAndWidth();
					} else {
						FileInputStream fis;
						try {
							// ContextWrapper.getDir returns the private imageDir directory,
							// creating it if needed.
							fis = new FileInputStream(new File(new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png"));
							bitmap = BitmapFactory.decodeStream(fis);
							fis.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						setBitmapHeightAndWidth();
					}
				}
			});
		}
	}

	/*set Bitmap height and width on bitmap*/
	private void setBitmapHeightAndWidth() {
		// Posting defers the sizing to a later message on the main thread, after the current
		// layout pass.
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				// The view width comes from display metrics, while the fit below uses
				// DisplayMetricsHandler.getScreenWidth.
				viewWidth = getResources().getDisplayMetrics().widthPixels;
				viewHeight = image_height;

				// The fitted height is the smaller of the available height, image_height, and the
				// height the bitmap would have at full screen width. For example, with a screen width
				// of 1080 and a 2000x1000 bitmap, fullWidthHeight = 1080*1000/2000 = 540. With an
				// image_height of 1500, Const.HEIGHT becomes 540. The integer division truncates it.
				int fullWidthHeight = (DisplayMetricsHandler.getScreenWidth() * bitmap.getHeight()) / bitmap.getWidth();
				if (fullWidthHeight <= image_height) {
					System.out.println("Height n" + fullWidthHeight);
					Const.HEIGHT = fullWidthHeight;

				} else {
					System.out.println("Height m" + image_height);
					Const.HEIGHT = image_height;

				}

				// Width for the fitted height, rounded up. Continuing the example above,
				// ceil(540*2000/1000) = 1080.
				final_width = (int) Math
						.ceil((float) Const.HEIGHT * bitmap.getWidth() / bitmap.getHeight());

				// Scales the bitmap to exactly final_width by Const.HEIGHT, with filtering off.
				bitmap = Bitmap.createScaledBitmap(bitmap, final_width, Const.HEIGHT, false);

				// HoverView gets the scaled bitmap with its size, plus the full view size in which
				// it is centered.
				mHoverView = new HoverView(EraseActivity.this, bitmap, final_width,
						Const.HEIGHT, viewWidth, viewHeight);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						viewWidth, viewHeight);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				mHoverView.setLayoutParams(layoutParams);

				mainLayout.addView(mHoverView);
				// Magic mode and a circle space of 20 are set first, then initTabLayout switches
				// to mode 0. The editor therefore opens in mode 0 with that circle space.
				mHoverView.switchMode(HoverView.MAGIC_MODE);
				mHoverView.setCircleSpace(20);
				initTabLayout();
			}
		});
	}

	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(EraseActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_home);

		TextView txtView = dialog.findViewById(R.id.textView);
		txtView.setText("Do you want to save these changes ?");
		txtView.setGravity(Gravity.CENTER);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		setFinishOnTouchOutside(true);
		NeumorphCardView yesbtn = dialog.findViewById(R.id.buttonyes);
		NeumorphCardView btnno = dialog.findViewById(R.id.buttonno);
		NeumorphCardView cancelbtn = dialog.findViewById(R.id.buttoncancel);
		yesbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Const.photobitmap != null) {
					Bitmap b = mHoverView.save();
					Const.photobitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
					if (Const.erase==1) {
						Mainframes1.erase.setBackgroundResource(0);
					}else if (Const.erase==2) {
						Mainframes.erase.setBackgroundResource(0);
					}
					if (Const.eraseok==1) {
						Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
						Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
					}else if (Const.eraseok==2) {
						Mainframes.mainimg.setImageBitmap(Const.photobitmap);
						Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
					}
					finish();
				}
			}
		});

		btnno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				finish();
			}
		});

		cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.show();



		// Clears the selected erase control on the screen picked by Const.erase right away,
		// whichever dialog button is pressed later.
		if (Const.erase==1) {
			Mainframes1.erase.setBackgroundResource(0);
		}else if (Const.erase==2) {
			Mainframes.erase.setBackgroundResource(0);
		}
	}

	/**
	 * Puts the editor in mode 0 with the main1 panel and seek bars shown, the same state the erase
	 * tool sets.
	 */
	private void initTabLayout() {
		mHoverView.setOnTouchListener(null);
		mHoverView.switchMode(0);
		main1.setVisibility(View.VISIBLE);
		bars.setVisibility(View.VISIBLE);
		main2.setVisibility(View.GONE);

	}

	/*get Orientation of Bitmap*/
	private int getOrientation(Uri selectedImage) {
		int orientation = 1;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		try {
			BitmapFactory.decodeFile(new File(selectedImage.getPath()).getAbsolutePath(), options);
			if (options.outHeight > options.outWidth) {
				orientation = 2; // portrait
			} else {
				orientation = 1; // landscape
			}
		} catch (Exception e) {


		}
		return orientation;
	}

	/**
	 * Enables undo at full opacity when HoverView has something to undo. Otherwise it disables it
	 * at half opacity. It must only be called once mHoverView exists.
	 */
	public void updateUndoButton() {
		if(mHoverView.checkUndoEnable())
		{
			Log.e("TAG","updateUndoButton if");
			txtUndo.setEnabled(true);
			txtUndo.setAlpha(1.0f);
		}
		else
		{
			Log.e("TAG","updateUndoButton else");
			txtUndo.setEnabled(false);
			txtUndo.setAlpha(0.5f);
		}
	}

	/**
	 * Same as updateUndoButton, but for redo, using checkRedoEnable.
	 */
	public void updateRedoButton() {
		if(mHoverView.checkRedoEnable())
		{
			Log.e("TAG","updateRedoButton if");
			txtRedo.setEnabled(true);
			txtRedo.setAlpha(1.0f);
		}
		else
		{
			Log.e("TAG","updateRedoButton else");
			txtRedo.setEnabled(false);
			txtRedo.setAlpha(0.5f);
		}
	}

	/**
	 * Runs finalizers, then requests garbage collection twice, through Runtime and through System.
	 */
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/// permission---------------------------------------------------------------------------------------------------->

	private boolean checkPermission() {
		int read_external_storage = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int camera = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		return (read_external_storage == PackageManager.PERMISSION_GRANTED)
				&& (camera == PackageManager.PERMISSION_GRANTED);
	}

	private void requestPermission() {
		// Results for this request arrive with the request code REQUEST_PERMISSION (112).
		ActivityCompat.requestPermissions(
				this,
				new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA }, REQUEST_PERMISSION);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Clearing after super drops everything that super saved, view hierarchy state included. A
		// recreated activity therefore receives an empty bundle.
		outState.clear();
	}

//interstitial--------------------------------------------------------------------------------------->

	private InterstitialAd mInterstitialAd;
	private final String TAG = "Interstitial_ad";

	/**
	 * Loading is asynchronous. The field is filled in later by the callback, so an ad requested
	 * here is not available right away.
	 */
	public void LoadIntAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(EraseActivity.this, getString(R.string.interstial), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						Log.i(TAG, "onAdLoaded");
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						Log.i(TAG, loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});
	}

	/**
	 * Scales by the display's horizontal physical dpi over 160 and rounds the result. For example,
	 * with an xdpi of 320, 10dp becomes 20px.
	 */
	private int convertDpToPx(int i) {
		return Math.round(i * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

}
