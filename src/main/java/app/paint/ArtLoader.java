/*
 * loadArt parses JSON into a PaintData and starts a fresh PaintState. The order of
 * PaintState.filled is the fill order: the newest fill fades in with fillAlpha, and a replay shows
 * only the first shownSteps fills. drawArt does all the drawing for both onDraw and video frames,
 * and fitMatrix scales the picture to the target area. recordVideo runs writeVideo on a new
 * thread, which feeds drawn frames through a MediaCodec encoder into a MediaMuxer, then reports
 * through a Handler message.
 */
package app.paint;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.BaseDialog;
import app.listener.AutoPlayFinishListener;
import app.util.MediaSaver;

/**
 * An ImageView that shows a picture's data (see README, "Picture data") with its filled regions,
 * replays the fills in order and records that replay as a video. Before the data is loaded it
 * shows its drawable, such as a cover that Glide loaded.
 */
public class ArtLoader extends ImageView {

    /** One region: its id, its palette number (1 is the first colour) and its shape. */
    public static final class Region {
        public String id;
        public int number;
        public String shape;
        /**
         * Bounding box in picture units; an oval is inscribed in it and the number label is
         * centred in it.
         */
        public RectF box;
    }

    /** A parsed picture. */
    public static final class PaintData {
        /**
         * Picture size in its own units; fitMatrix maps it to the view or video frame.
         */
        public int width;
        public int height;
        public final List<String> colors = new ArrayList<>();
        public final List<Region> regions = new ArrayList<>();

        public String colorOf(Region region) {
            // Throws IndexOutOfBoundsException for a number below 1 or above the colour count;
            // loadArt relies on this to reject such regions.
            return colors.get(region.number - 1);
        }
    }

    /** What the user did to the picture: the filled regions in fill order and the chosen colour. */
    public static final class PaintState {
        /**
         * Region does not override equals, so contains and indexOf match only the very objects
         * held in paintData.regions.
         */
        public final List<Region> filled = new ArrayList<>();
        public String pickColor = "";
        public String allSortColor = "";
        /** During a replay, how many of the filled regions are shown; -1 shows all. */
        public int shownSteps = -1;
    }

    /**
     * Null until a load succeeds and again after release; while null, onDraw falls back to the
     * ImageView drawable.
     */
    public PaintData paintData;
    public PaintState paintState = new PaintState();
    public ArtPlayback playback;
    public AutoPlayFinishListener autoPlayListener;
    /** Pattern for the unfilled regions of the picked colour; null draws them white. */
    public Shader shading;
    /** The last filled region fades in with this alpha. */
    public int fillAlpha = 255;
    /**
     * One Paint shared by all drawing; each region sets its colour, style and shader again, so
     * earlier settings do not carry over.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArtLoader(Context context) {
        super(context);
    }

    public ArtLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads a picture and restores its fills. With replay set, a playback is made for it. The
     * callback gets 1 once loaded, or -1 when the data cannot be read.
     */
    public void loadArt(InputStream in, boolean replay, String filledIds, String pickColor, BaseDialog.ResultListener callback) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            PaintData data = new PaintData();
            data.width = json.getInt("width");
            data.height = json.getInt("height");
            JSONArray colors = json.getJSONArray("colors");
            for (int i = 0; i < colors.length(); i++) {
                // The parsed value is discarded; the call throws on a colour string it cannot
                // parse, which sends the load to the catch and the -1 result.
                Color.parseColor(colors.getString(i));
                data.colors.add(colors.getString(i));
            }
            JSONArray regions = json.getJSONArray("regions");
            for (int i = 0; i < regions.length(); i++) {
                JSONObject item = regions.getJSONObject(i);
                JSONArray box = item.getJSONArray("box");
                Region region = new Region();
                region.id = item.getString("id");
                region.number = item.getInt("number");
                // Missing shapes default to rect; only "oval" draws differently in drawShape.
                region.shape = item.optString("shape", "rect");
                region.box = new RectF((float) box.getDouble(0), (float) box.getDouble(1), (float) box.getDouble(2), (float) box.getDouble(3));
                // Looks up the colour only to throw on an out-of-range number, which fails the
                // whole load.
                data.colorOf(region);
                data.regions.add(region);
            }
            // Assigned only after every entry has parsed, so a failed load leaves the previous
            // picture in place.
            paintData = data;
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(-1);
            return;
        }
        // A fresh state also resets shownSteps to -1 and clears any palette order set earlier.
        // setFilledIds must follow the paintData assignment, since it matches ids against
        // paintData.regions.
        paintState = new PaintState();
        setFilledIds(filledIds);
        paintState.pickColor = pickColor == null ? "" : pickColor;
        if (replay) {
            playback = new ArtPlayback(this);
        }
        invalidate();
        callback.onResult(1);
    }

    /** Stops the replay and drops the picture and the drawable. */
    public void release() {
        if (playback != null) {
            playback.release();
        }
        paintData = null;
        setImageDrawable(null);
    }

    public void setAutoPlayListener(AutoPlayFinishListener listener) {
        autoPlayListener = listener;
    }

    /** Restores fills from region ids joined with ','; unknown ids are skipped. */
    public void setFilledIds(String filledIds) {
        paintState.filled.clear();
        if (paintData == null || filledIds == null) {
            return;
        }
        // The order of ids becomes the fill order, and a repeated id is added once: "b,a,b" gives
        // [b, a]. Every region sharing an id is added.
        for (String id : filledIds.split(",")) {
            for (Region region : paintData.regions) {
                if (region.id.equals(id) && !paintState.filled.contains(region)) {
                    paintState.filled.add(region);
                }
            }
        }
        invalidate();
    }

    public String getFilledIds() {
        StringBuilder ids = new StringBuilder();
        for (Region region : paintState.filled) {
            // Inverse of setFilledIds: filled [b, a] gives "b,a".
            ids.append(ids.length() == 0 ? "" : ",").append(region.id);
        }
        return ids.toString();
    }

    /** The palette order, colours joined with ','. */
    public void setAllSortColors(String allSortColor) {
        paintState.allSortColor = allSortColor == null ? "" : allSortColor;
    }

    /** The saved palette order, or the picture's own when none was set. */
    public String getAllSortColor() {
        // With no saved order, colours ["#FF0000", "#00FF00"] give "#FF0000,#00FF00". With no
        // picture loaded, the empty saved value is returned.
        if (!paintState.allSortColor.isEmpty() || paintData == null) {
            return paintState.allSortColor;
        }
        return String.join(",", paintData.colors);
    }

    public void resetFill() {
        paintState.filled.clear();
        invalidate();
    }

    public String getPickColor() {
        return paintState.pickColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (paintData == null) {
            super.onDraw(canvas);
            return;
        }
        // shownSteps is -1 outside a replay, which shows every fill.
        drawArt(canvas, getWidth(), getHeight(), paintState.shownSteps);
    }

    /** The matrix that fits the picture, centred, into a width x height area. */
    public Matrix fitMatrix(float width, float height) {
        Matrix matrix = new Matrix();
        // The smaller ratio keeps the whole picture visible. A 200x100 picture in 320x320 scales
        // by 1.6 to 320x160 and shifts down 80 to centre it.
        float scale = Math.min(width / paintData.width, height / paintData.height);
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - paintData.width * scale) / 2, (height - paintData.height * scale) / 2);
        return matrix;
    }

    /**
     * Draws the picture: filled regions in their colour, the others white (or in the shading
     * pattern for the picked colour) with an outline and their number.
     */
    public void drawArt(Canvas canvas, float width, float height, int shownSteps) {
        canvas.save();
        canvas.concat(fitMatrix(width, height));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Paints the picture area white first, so gaps between regions stay white.
        canvas.drawRect(0, 0, paintData.width, paintData.height, paint);
        List<Region> filled = paintState.filled;
        for (Region region : paintData.regions) {
            int index = filled.indexOf(region);
            // With filled [a, b, c] and shownSteps 2, a and b are drawn filled and c is drawn
            // unfilled; shownSteps 0 shows none.
            boolean shown = index >= 0 && (shownSteps < 0 || index < shownSteps);
            paint.setStyle(Paint.Style.FILL);
            if (shown) {
                paint.setColor(Color.parseColor(paintData.colorOf(region)));
                // Only the newest fill uses fillAlpha; setColor sets alpha afresh for the next
                // region.
                if (index == filled.size() - 1) {
                    paint.setAlpha(fillAlpha);
                }
            } else if (shading != null && paintData.colorOf(region).equalsIgnoreCase(paintState.pickColor)) {
                // Black only supplies an opaque alpha; the shader supplies the pixels.
                paint.setColor(Color.BLACK);
                paint.setShader(shading);
            } else {
                paint.setColor(Color.WHITE);
            }
            drawShape(canvas, region);
            // The shader is cleared before the outline and number, so they are never patterned.
            paint.setShader(null);
            if (!shown) {
                paint.setStyle(Paint.Style.STROKE);
                // The stroke width is in picture units, so it scales with fitMatrix.
                paint.setStrokeWidth(1);
                paint.setColor(Color.GRAY);
                drawShape(canvas, region);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                // Text height is a third of the box's shorter side; the baseline is moved down by
                // a third of that to roughly centre the digits. A 60x30 box gives size 10 and a
                // baseline 3.3 below centre.
                paint.setTextSize(Math.min(region.box.width(), region.box.height()) / 3);
                canvas.drawText(String.valueOf(region.number), region.box.centerX(), region.box.centerY() + paint.getTextSize() / 3, paint);
            }
        }
        canvas.restore();
    }

    public void drawShape(Canvas canvas, Region region) {
        // Any shape other than "oval" draws as a rectangle.
        if ("oval".equals(region.shape)) {
            canvas.drawOval(region.box, paint);
        } else {
            canvas.drawRect(region.box, paint);
        }
    }

    /**
     * Records the replay of the fills as an H.264 MP4 at path, on its own thread, and exports it to
     * the gallery. The handler gets 10011 when it is written, or -10011 with the error text in obj.
     */
    public void recordVideo(Application application, Handler handler, String id, String path, boolean watermark) {
        final PaintData data = paintData;
        // The fill count is taken when the call is made, and the video replays that many steps.
        final int steps = paintState.filled.size();
        // The watermark is the app's label; null means no watermark.
        final String mark = watermark ? application.getApplicationInfo().loadLabel(application.getPackageManager()).toString() : null;
        // Encoding runs on a new thread; the result message arrives on the handler's own thread.
        new Thread(() -> {
            Message message = Message.obtain();
            message.what = 10011;
            message.obj = id;
            try {
                writeVideo(data, steps, mark, path);
                MediaSaver.saveVideoToMediaStore(application, path, id);
            } catch (Exception e) {
                e.printStackTrace();
                message.what = -10011;
                message.obj = e.toString();
            }
            handler.sendMessage(message);
        }).start();
    }

    public void writeVideo(PaintData data, int steps, String mark, String path) throws Exception {
        if (data == null) {
            throw new IllegalStateException("no picture loaded");
        }
        // Frames are 320px square at 10 fps and 1 Mbit/s, with a key frame every second.
        int size = 320;
        int frameRate = 10;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size, size);
        // Planar 4:2:0 input, the layout toYuv420 writes.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 1000000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] argb = new int[size * size];
        // A Y plane of size² bytes plus two quarter-size chroma planes: 153600 bytes at 320.
        byte[] yuv = new byte[size * size * 3 / 2];
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // One frame per filled region, then the finished picture for a second.
            int frames = steps + 1 + frameRate;
            int frame = 0;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        // After the last frame, an empty end-of-stream buffer is queued, stamped
                        // one frame after it.
                        if (frame == frames) {
                            codec.queueInputBuffer(in, 0, 0, frame * 1000000L / frameRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            // Clears the whole frame, including the letterbox margins that drawArt
                            // does not cover.
                            canvas.drawColor(Color.WHITE);
                            // min keeps shownSteps between 0 and steps, never -1, so the replay
                            // builds up and then holds the finished picture.
                            drawArt(canvas, size, size, Math.min(frame, steps));
                            if (mark != null) {
                                Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
                                text.setTextSize(16);
                                text.setColor(Color.DKGRAY);
                                text.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(mark, size - 6, size - 6, text);
                            }
                            bitmap.getPixels(argb, 0, size, 0, 0, size, size);
                            toYuv420(argb, yuv, size);
                            ByteBuffer buffer = codec.getInputBuffer(in);
                            buffer.clear();
                            buffer.put(yuv);
                            // Presentation time in microseconds: frame 3 at 10 fps is 300000.
                            codec.queueInputBuffer(in, 0, yuv.length, frame * 1000000L / frameRate, 0);
                            frame++;
                        }
                    }
                }
                // Output is drained on each pass of the loop, interleaved with feeding input.
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer can only add the track and start once the encoder's output format
                    // is known.
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (out >= 0) {
                    // Covers a data buffer that arrives before any format-change signal, so the
                    // muxer is started before the first write.
                    if (track < 0) {
                        track = muxer.addTrack(codec.getOutputFormat());
                        muxer.start();
                    }
                    // Codec-config buffers are skipped because the muxer takes that data from the
                    // track format.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(track, codec.getOutputBuffer(out), info);
                    }
                    codec.releaseOutputBuffer(out, false);
                    // The loop ends only when the encoder returns the end-of-stream flag queued
                    // above.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            codec.release();
            // stop is called only if start ran; MediaMuxer.stop throws on a muxer that never
            // started.
            if (track >= 0) {
                muxer.stop();
            }
            muxer.release();
            bitmap.recycle();
        }
    }

    /** ARGB pixels to planar YUV 4:2:0 (I420). */
    public static void toYuv420(int[] argb, byte[] yuv, int size) {
        // Offsets of the U and V planes: at size 320, U starts at 102400 and V at 128000.
        int u = size * size;
        int v = u + u / 4;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int c = argb[y * size + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // Integer BT.601 luma in studio range: white (255, 255, 255) gives 235.
                yuv[y * size + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma comes from the top-left pixel of each 2x2 block, with no averaging, so
                // size must be even. Pixel (4, 2) at size 320 writes chroma index 162.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = (y / 2) * (size / 2) + x / 2;
                    // White gives 128 for both U and V, meaning no colour.
                    yuv[u + i] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[v + i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }
}
