package com.game.coloringbook.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.paint.ArtLoader;
import app.palette.PaletteColor;
import app.palette.PaletteManager;
import callback.HintTapListener;
import callback.ProgressListener;

/**
 * The painting view: a tap on a region whose number has the selected colour fills it.
 */
public class OilPaintImageView extends ArtLoader {
    public PaintController paintController = new PaintController();
    public FillAnimationThread fillThread;
    /** Told once for each region filled by a tap. */
    public ProgressListener progressListener;
    /** The region a hint points at, ringed for a while. */
    public Region hintRegion;

    public OilPaintImageView(Context context) {
        super(context);
        paintController.reset();
    }

    public OilPaintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintController.reset();
    }

    /** Builds the pattern of unfilled regions of the selected colour from the settings' pair. */
    public final class PaintController {
        public void reset() {
            PaletteColor pair = PaletteManager.getSelectedColor(getContext());
            int unit = Math.max(1, Math.round(4 * getResources().getDisplayMetrics().density));
            Bitmap tile = Bitmap.createBitmap(unit * 2, unit * 2, Bitmap.Config.ARGB_8888);
            tile.eraseColor(Color.parseColor(pair.secondColor));
            Paint first = new Paint();
            first.setColor(Color.parseColor(pair.firstColor));
            Canvas canvas = new Canvas(tile);
            canvas.drawRect(0, 0, unit, unit, first);
            canvas.drawRect(unit, unit, unit * 2, unit * 2, first);
            shading = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            invalidate();
        }
    }

    /** Fades the last filled region in. */
    public final class FillAnimationThread extends Thread {
        public final PaintData data;
        public final PaintState state;

        public FillAnimationThread(PaintData data, PaintState state) {
            this.data = data;
            this.state = state;
        }

        @Override
        public void run() {
            try {
                for (int alpha = 64; alpha < 255 && data == paintData; alpha += 48) {
                    fillAlpha = alpha;
                    postInvalidate();
                    Thread.sleep(30);
                }
            } catch (InterruptedException ignored) {
            }
            fillAlpha = 255;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hintRegion != null && paintData != null) {
            canvas.save();
            canvas.concat(fitMatrix(getWidth(), getHeight()));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.RED);
            drawShape(canvas, hintRegion);
            canvas.restore();
        }
    }

    public void selectColor(String color) {
        paintState.pickColor = color == null ? "" : color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintData == null || playback != null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] point = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            fitMatrix(getWidth(), getHeight()).invert(inverse);
            inverse.mapPoints(point);
            fillAt(point[0], point[1]);
        }
        return true;
    }

    /**
     * Fills the topmost region at a point of the picture when it is unfilled and its colour is the
     * selected one; returns whether it did.
     */
    public boolean fillAt(float x, float y) {
        Region hit = null;
        for (Region region : paintData.regions) {
            if (region.box.contains(x, y) && (!"oval".equals(region.shape) || inOval(region, x, y))) {
                hit = region;
            }
        }
        if (hit == null || paintState.filled.contains(hit) || !paintData.colorOf(hit).equalsIgnoreCase(paintState.pickColor)) {
            return false;
        }
        paintState.filled.add(hit);
        invalidate();
        if (progressListener != null) {
            progressListener.advanceProgress();
        }
        return true;
    }

    public static boolean inOval(Region region, float x, float y) {
        float dx = (x - region.box.centerX()) / (region.box.width() / 2);
        float dy = (y - region.box.centerY()) / (region.box.height() / 2);
        return dx * dx + dy * dy <= 1;
    }

    /** Whether every region of the colour is filled. */
    public boolean isColorFinished(String color) {
        for (Region region : paintData.regions) {
            if (paintData.colorOf(region).equalsIgnoreCase(color) && !paintState.filled.contains(region)) {
                return false;
            }
        }
        return true;
    }

    /** Filled regions in percent of all regions. */
    public int getColorPercent() {
        if (paintData == null || paintData.regions.isEmpty()) {
            return 0;
        }
        return paintState.filled.size() * 100 / paintData.regions.size();
    }

    /** How many colours still have an unfilled region. */
    public int getColorsNotPaint() {
        int count = 0;
        if (paintData != null) {
            for (String color : paintData.colors) {
                count += isColorFinished(color) ? 0 : 1;
            }
        }
        return count;
    }

    /**
     * Points at an unfilled region of the selected colour: the listener gets its centre on the
     * view. Returns false when there is none.
     */
    public boolean showHint(HintTapListener listener) {
        if (paintData == null) {
            return false;
        }
        for (Region region : paintData.regions) {
            if (!paintState.filled.contains(region) && paintData.colorOf(region).equalsIgnoreCase(paintState.pickColor)) {
                hintRegion = region;
                invalidate();
                postDelayed(() -> {
                    hintRegion = null;
                    invalidate();
                }, 2000);
                float[] point = {region.box.centerX(), region.box.centerY()};
                fitMatrix(getWidth(), getHeight()).mapPoints(point);
                listener.onTap(new PointF(point[0], point[1]));
                return true;
            }
        }
        return false;
    }
}
