package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Item spacing for the grids and lists: the same offset on every side, or per side from a map
 * ("top_decoration", "bottom_decoration", "left_decoration", "right_decoration"; missing sides 0).
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int left, top, right, bottom;

    public SpacingDecoration(int space) {
        this.left = this.top = this.right = this.bottom = space;
    }

    public SpacingDecoration(Map<String, Integer> sides) {
        this.left = side(sides, "left_decoration");
        this.top = side(sides, "top_decoration");
        this.right = side(sides, "right_decoration");
        this.bottom = side(sides, "bottom_decoration");
    }

    private static int side(Map<String, Integer> sides, String key) {
        Integer value = sides.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
