/*
 * Shows a grid of colour swatches backed by a list of ColorItem entries and keeps their selection
 * state in step with taps. onBindViewHolder draws each swatch, starts a short progress animation
 * on selected unfinished swatches, records the holder by hex and points this adapter's
 * boundColorListener at colorListener. onClick marks every unfinished entry sharing the tapped hex
 * as selected, reports one match to selectionListener and rebinds the whole list. A holder's
 * applyColor either refreshes at once or plays a tinted Lottie overlay, and messageHandler clears
 * that overlay and refreshes 300 ms later.
 */
package adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PickViewAnimListener;
import app.listener.ColorChangeListener;
import app.listener.PlayAreaCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.game.coloringbook.R;
import com.game.coloringbook.Views.ColorPickView;
import com.game.coloringbook.item.ColorPickItemMsg;

import java.util.ArrayList;
import java.util.HashMap;

import model.ColorPickDefs.ColorItem;

import app.text.StringUtil;

public final class ColorPickAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    /**
     * Holds ColorItem entries; null entries are allowed and bind as hidden, unclickable cells.
     */
    public ArrayList items = new ArrayList();
    public PlayAreaCallback selectionListener;

    /**
     * Maps a hex string to the holder most recently bound for it, so a duplicate hex keeps only
     * the last bound holder.
     */
    public HashMap holders = new HashMap();

    public int selectedIndex = 0;
    public int columnCount = 6;
    public final ColorPickHandler messageHandler = new ColorPickHandler();
    /**
     * Read by applyColor and the handler; onBindViewHolder copies colorListener into it, so it
     * stays null until the first bind.
     */
    public ColorChangeListener boundColorListener;
    /**
     * Set from outside; takes effect only on the next bind, when it is copied into
     * boundColorListener.
     */
    public ColorChangeListener colorListener;

    public final class ColorPickViewHolder extends RecyclerView.ViewHolder {

        public final ColorPickAdapter adapter = ColorPickAdapter.this;
        public final ColorPickView colorView;
        public final FrameLayout lottieContainer;
        public ColorItem item;

        public ColorPickViewHolder(final View view) {
            super(view);
            ColorPickView colorView = (ColorPickView) view.findViewById(R.id.color_pick_view);
            FrameLayout lottieContainer = (FrameLayout) view.findViewById(R.id.lottie_layer_container);
            this.colorView = colorView;
            this.lottieContainer = lottieContainer;
        }

        /**
         * Without animation the refresh happens at once; otherwise it is deferred 300 ms through
         * messageHandler while the overlay plays.
         */
        public final void applyColor(String hex, boolean animate) {
            if (!animate) {
                ColorChangeListener listener = ColorPickAdapter.this.boundColorListener;
                if (listener != null) {
                    listener.refreshAfterPaint(hex);
                }
                return;
            }
            // 0 is View.VISIBLE; the overlay container is shown before the animation view is
            // added.
            lottieContainer.setVisibility(0);
            LottieAnimationView lottieView = new LottieAnimationView(lottieContainer.getContext());
            lottieView.setAnimation("p.json");

            // Tint every "S<n>" layer of the animation.
            int i = 1;
            // Fourteen layer paths are registered, each with a callback that reads this holder's
            // item on every frame.
            while (i <= 14) {
                KeyPath keyPath = new KeyPath(StringUtil.formatIndexed("S", i), "**");
                Integer property = LottieProperty.COLOR;
                ColorPickValueCallback callback = new ColorPickValueCallback(this);
                lottieView.addValueCallback(keyPath, property, callback);
                i = i + 1;
            }


            lottieContainer.addView(lottieView);
            // Only onAnimationStart does work; it swaps the swatch for the overlay once playback
            // begins.
            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationCancel(Animator animatorr) {
                    super.onAnimationCancel(animatorr);
                }

                @Override
                public final void onAnimationEnd(Animator animatorr) {
                    super.onAnimationEnd(animatorr);
                }

                @Override
                public final void onAnimationStart(Animator animatorr) {
                    super.onAnimationStart(animatorr);
                    // 8 is View.GONE; onBindViewHolder sets the swatch back to VISIBLE on the next
                    // bind.
                    colorView.setVisibility(8);
                    lottieContainer.setVisibility(0);
                }
            };

            lottieView.addAnimatorListener(listener);
            // The clear-and-refresh is timed from now, not from the animation's end, so the
            // overlay is removed after 300 ms however long it runs.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = new ColorPickItemMsg(hex, lottieContainer);
            // Each call adds a new animation view; the handler's removeAllViews clears every view
            // in the container at once.
            ColorPickAdapter.this.messageHandler.sendMessageDelayed(message, 300L);
            lottieView.setRepeatCount(0);
            lottieView.playAnimation();
        }
    }

    /**
     * Created by the no-argument Handler constructor, it runs on the Looper of the thread that
     * builds the adapter.
     */
    public final class ColorPickHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1: {
                    // Only message code 1 is handled; with no listener bound the message is
                    // dropped and the overlay stays visible.
                    if (ColorPickAdapter.this.boundColorListener != null) {
                        ColorPickItemMsg itemMsg = (ColorPickItemMsg) message.obj;
                        FrameLayout container = itemMsg.getLottieContainer();
                        container.removeAllViews();
                        container.setVisibility(8);
                        ColorPickAdapter.this.boundColorListener.refreshAfterPaint(itemMsg.getColor());

                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public ColorPickAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder2, int i) {

        ColorPickViewHolder holder = (ColorPickViewHolder) holder2;


        // A position past the list end throws here, since items.get is called before any check.
        ColorItem colorItem = (ColorItem) items.get(i);
        // Null or empty-hex items hide the swatch and drop the click listener, then return
        // before the tag is set.
        if (colorItem == null || colorItem.hexColor.equals("")) {
            holder.colorView.setVisibility(8);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.item = colorItem;
        holder.colorView.setVisibility(0);

        String hexColor = holder.item.hexColor;
        if (hexColor != null) {
            if (!"".equals(hexColor)) {
                // A bare "#" skips the swatch setup but still falls through to the registration
                // below.
                if (!"#".equals(holder.item.hexColor)) {

                    holder.colorView.setNumText(holder.item.number);
                    holder.colorView.setHasFinish(holder.item.finished);
                    // Color.parseColor throws IllegalArgumentException on a malformed hex string.
                    holder.colorView.setBrushColor(Color.parseColor(holder.item.hexColor));

                    ColorItem item = holder.item;

                    if (!item.finished) {

                        // Selected, unfinished swatches replay the progress animation from 0 to
                        // maxProgress; every other case cancels any running animator and stops
                        // animating.
                        if (item.selected) {
                            ColorPickView colorPickView = holder.colorView;

                            ValueAnimator animator = colorPickView.animator;
                            if (animator != null) {
                                animator.cancel();
                            }

                            // The running animator is cancelled first so two animators never drive
                            // the same view.
                            colorPickView.progress = colorPickView.maxProgress;
                            colorPickView.animating = true;
                            ColorPickView target = colorPickView;
                            ValueAnimator animator2 = ValueAnimator.ofFloat(0.0F, colorPickView.maxProgress);
                            colorPickView.animator = animator2;

                            animator2.addUpdateListener(new PickViewAnimListener(target));

                            animator2.addListener(colorPickView.new AnimListener());

                            // 256 ms per selection; PickViewAnimListener drives each frame and
                            // AnimListener handles the end.
                            animator2.setDuration(256L);
                            animator2.start();

                            target.invalidate();
                        } else {
                            ColorPickView pickView = holder.colorView;
                            ValueAnimator running = pickView.animator;
                            if (running != null) {
                                running.cancel();
                            }

                            pickView.animating = false;
                            pickView.invalidate();

                        }
                    } else {
                        ColorPickView finishedView = holder.colorView;
                        ValueAnimator running = finishedView.animator;
                        if (running != null) {
                            running.cancel();
                        }

                        finishedView.animating = false;
                        finishedView.invalidate();
                    }
                }
            }
        }
        HashMap holders = this.holders;
        String hexKey = colorItem.hexColor;


        // Registered after the null check, so only bound, non-empty hex items appear in the map.
        holders.put(hexKey, holder);
        // onClick reads this tag back as the index into items.
        holder.itemView.setTag(i);
        ColorChangeListener colorAdapter = this.colorListener;
        // holder.adapter is this adapter, so this sets the adapter's own boundColorListener.
        holder.adapter.boundColorListener = colorAdapter;
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Example: items #F00, #0F0, #f00, all unfinished, tapping index 0 selects entries 0 and 2
        // (case ignored), deselects entry 1, and matchIndex ends as 2.
        int index = (Integer) view.getTag();
        String clickedHex = ((ColorItem) this.items.get(index)).hexColor;
        int matchIndex = -1;
        int found = 0;

        // Select every unfinished entry with the clicked color and deselect the rest.
        for (int i = 0; i < this.items.size(); i++) {
            // Finished and null entries keep their flags untouched.
            if (this.items.get(i) != null && !((ColorItem) this.items.get(i)).finished) {
                if (((ColorItem) this.items.get(i)).hexColor.equalsIgnoreCase(clickedHex)) {
                    ((ColorItem) this.items.get(i)).selected = true;
                    ((ColorItem) this.items.get(i)).finished = false;
                    // Holds the last match, so the callback gets the highest index with the tapped
                    // colour.
                    matchIndex = i;
                    found = 1;
                } else {
                    ((ColorItem) this.items.get(i)).selected = false;
                }
            }
        }

        // When the tapped entry is finished and no unfinished entry shares its hex, deselections
        // above stay unrendered because nothing is notified.
        if (found != 0) {
            PlayAreaCallback callback = this.selectionListener;
            if (callback != null) {
                callback.scrollToColor(matchIndex, clickedHex);
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    @NonNull 
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        return (new ColorPickViewHolder(LayoutInflater.from(parentContext).inflate(R.layout.color_pick_item, parent, false)));

    }
}
