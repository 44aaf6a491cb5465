/*
 * ListenerHolder must hand back the exact listener it was given. executeOnUIThreadIfConditionMet
 * posts its task to the main looper only when the flag is true. Nothing runs at the call itself,
 * and after one idle only the task with a met condition has run.
 */
package com.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.coloringbook.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ListenerSinkTest {

    @Test
    public void holderKeepsItsListenerAndPostsOnlyMetConditionsToTheMainLooper() {
        ListenerSink.ListenerHolder<Runnable> holder = new ListenerSink.ListenerHolder<>();
        Runnable listener = () -> { };
        holder.setListener(listener);
        assertSame(listener, holder.getListener());

        List<String> ran = new ArrayList<>();
        holder.executeOnUIThreadIfConditionMet(() -> ran.add("met"), true);
        holder.executeOnUIThreadIfConditionMet(() -> ran.add("not met"), false);
        assertEquals(0, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("met"), ran);
    }
}
