/*
 * Robolectric tests of small view pieces. MessagePopup adds a window that goes away after its
 * duration. CustomTypefaceSpan sets its typeface for both drawing and measuring. TextViewOutline
 * reads stroke attributes, AHBottomNavigationBehavior hides on downward scroll, and LinkTag has a
 * text form.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.link.LinkTag;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.Views.TextViewOutline;
import com.game.coloringbook.tmbottomnavigation.AHBottomNavigationBehavior;
import com.game.coloringbook.tools.CustomTypefaceSpan;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import paint.by.number.tap.coloring.book.R;

@RunWith(AppTestRunner.class)
public class SmallViewsTest {

    @Test
    public void messagePopupShowsItsMessageAndDismissesAfterItsDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow window manager lists the views added to windows; the count before tells which
        // view the popup added.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        int before = windows.getViews().size();

        new MessagePopup(activity, android.R.drawable.ic_dialog_info, "Saved").run();
        List<View> views = windows.getViews();
        assertEquals(before + 1, views.size());
        TextView message = views.get(views.size() - 1).findViewById(R.id.message);
        assertEquals("Saved", message.getText().toString());

        // Moving the main looper on by 1.5 seconds runs the popup's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(before, windows.getViews().size());
    }

    @Test
    public void typefaceSpanSetsItsTypefaceOnDrawAndMeasure() {
        TextPaint paint = new TextPaint();
        CustomTypefaceSpan span = new CustomTypefaceSpan(Typeface.MONOSPACE);
        span.updateDrawState(paint);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
        // The typeface is changed to SERIF in between, which shows that measuring also sets
        // MONOSPACE.
        paint.setTypeface(Typeface.SERIF);
        span.updateMeasureState(paint);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
    }

    @Test
    public void outlineAttributesAndBehaviourHideOnScrollDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextViewOutline outline = new TextViewOutline(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textStrokeWidth, "3px")
                .addAttribute(R.attr.textStrokeColor, "#ff0000")
                .build());
        assertEquals(3, outline.outlineSize);
        // "3px" becomes 3, and "#ff0000" becomes opaque red, 0xffff0000.
        assertEquals(0xffff0000, outline.outlineColor);

        AHBottomNavigationBehavior<View> behavior = new AHBottomNavigationBehavior<>();
        View bar = new FrameLayout(activity);
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        // A consumed dy of 12, scrolling down, hides the bar; a dy of -5, scrolling up, shows it
        // again.
        behavior.onNestedScroll(parent, bar, bar, 0, 12, 0, 0);
        assertTrue(behavior.hidden);
        behavior.onNestedScroll(parent, bar, bar, 0, -5, 0, 0);
        assertFalse(behavior.hidden);

        assertEquals("Applink(home)", new LinkTag("home", true).toString());
    }
}
