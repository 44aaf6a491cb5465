/*
 * Reposts the notification with the user's typed or chosen reply, taken from an intent whose
 * action is "action.COMMENT", under the remote-input key "extra.COMMENT". It reuses the builder
 * shared in NotificationHolder.builder. When that is null, it first builds a big-picture
 * notification from NotificationConfigs settings, with a reply action that points back to this
 * service, and stores it there. The result is posted under PushNotifier.NOTIFICATION_ID, so it
 * replaces whatever notification already holds that id.
 */
package com.game.coloringbook.job;

import notify.NotificationHolder;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

import com.game.coloringbook.Launcher;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class JobIntentService extends IntentService {
    public JobIntentService() {
        // IntentService uses this string to name its worker thread; onHandleIntent runs on that
        // thread and handles one intent at a time.
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent, or one with any other action, is ignored and nothing is posted.
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            CharSequence charSequence;
            // getResultsFromIntent returns null when the intent carries no remote-input results;
            // charSequence then stays null and nothing is posted.
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if (results != null) {
                charSequence = results.getCharSequence("extra.COMMENT");
            } else {
                charSequence = null;
            }
            if (charSequence != null) {
                NotificationCompat.Builder builder = NotificationHolder.builder;
                // Only a reply that finds the holder empty builds a new builder. Later replies
                // reuse the stored one, so their style, actions and people come from whichever
                // code last filled the holder.
                if (builder == null) {
                    String defaultString = "";
                    NotificationConfigs.NotificationSettings settings = NotificationConfigs.getSettings(defaultString, defaultString);
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), settings.pictureRes);
                    bigPictureStyle.bigPicture(decodeResource);
                    bigPictureStyle.setBigContentTitle(settings.bigContentTitle);
                    bigPictureStyle.setSummaryText(settings.summaryText);

                    // Walks the launcher's parent activity chain; the pending intent only uses the launcher intent.
                    Intent launcherIntent = new Intent(this, Launcher.class);
                    ArrayList arrayList = new ArrayList(1);
                    ComponentName componentName = new ComponentName(this, Launcher.class);
                    // size is read once, before the loop, so each parent found is inserted at that
                    // same index and pushes earlier ones back. For example, if Launcher's parent
                    // is A and A's parent is B, the list becomes [B, A], then [B, A, Launcher].
                    int size = arrayList.size();
                    try {
                        for (Intent parentIntent = NavUtils.getParentActivityIntent(this, componentName); parentIntent != null; parentIntent = NavUtils.getParentActivityIntent(this, parentIntent.getComponent())) {
                            arrayList.add(size, parentIntent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e);
                    }
                    arrayList.add(launcherIntent);
                    // This intent is marked immutable because nothing fills it in later.
                    // UPDATE_CURRENT refreshes any existing PendingIntent that matches the
                    // launcher intent and request code 0.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    // The same string serves as the reply input's label and as the action's title.
                    String string = getString(R.string.loading);

                    Bundle bundle = new Bundle();
                    CharSequence[] choices = settings.choices;
                    // The settings' choices appear as quick replies, and free-form input also lets
                    // the user type their own text.
                    RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder("extra.COMMENT").setLabel(string).setChoices(choices)
                            .setAllowFreeFormInput(true).setEditChoicesBeforeSending(0).addExtras(bundle);
                    RemoteInput remoteInput = remoteInputBuilder.build();
                    PendingIntent pendingIntent;
                    // From API 24 the reply goes back to this service as "action.COMMENT" and
                    // re-enters onHandleIntent; older versions reuse contentIntent, so the action
                    // opens Launcher instead. The reply intent is filled in by the system, so it is
                    // mutable (required from API 31).
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent replyIntent = new Intent(this, JobIntentService.class);
                        replyIntent.setAction("action.COMMENT");
                        pendingIntent = PendingIntent.getService(this, 0, replyIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
                    } else {
                        pendingIntent = contentIntent;
                    }
                    // This is the same resource id that is later used as the small icon and
                    // decoded into the large icon.
                    IconCompat actionIcon = IconCompat.createWithResource(this, 2131689472);
                    Bundle bundle2 = new Bundle();
                    CharSequence actionTitle = string;
                    ArrayList inputs = new ArrayList();
                    inputs.add(remoteInput);
                    ArrayList dataOnlyInputs = new ArrayList();
                    ArrayList textInputs = new ArrayList();
                    // Only the one free-form input is in the list, so this loop puts it in
                    // textInputs and leaves dataOnlyInputs empty.
                    Iterator iterator = inputs.iterator();
                    while (iterator.hasNext()) {
                        RemoteInput candidate = (RemoteInput) iterator.next();
                        boolean allowFreeForm = candidate.getAllowFreeFormInput();
                        CharSequence[] charSequenceArr;
                        Set<String> set;
                        int isDataOnly;
                        // An input counts as data-only only when allowFreeForm is false, it has no
                        // choices and its set is non-empty; every other input goes to textInputs.
                        if (!allowFreeForm && (((charSequenceArr = candidate.getChoices()) == null || charSequenceArr.length == 0) && ((set = candidate.getAllowedDataTypes()) != null && !set.isEmpty()))) {
                            isDataOnly = 1;
                        } else {
                            isDataOnly = 0;
                        }
                        if (isDataOnly != 0) {
                            dataOnlyInputs.add(candidate);
                        } else {
                            textInputs.add(candidate);
                        }
                    }

                    // An empty list becomes null rather than a zero-length array; the loop that
                    // adds inputs skips null groups.
                    RemoteInput[] dataOnlyArray = dataOnlyInputs.isEmpty() ? null : (RemoteInput[]) dataOnlyInputs.toArray(new RemoteInput[dataOnlyInputs.size()]);
                    RemoteInput[] textInputArray = textInputs.isEmpty() ? null : (RemoteInput[]) textInputs.toArray(new RemoteInput[textInputs.size()]);

                    // The action fires pendingIntent and allows the system to suggest generated
                    // replies alongside the typed one.
                    NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(actionIcon, actionTitle, pendingIntent)
                            .addExtras(bundle2).setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false);
                    // Text inputs are added before data-only ones; here the action ends up with
                    // exactly the single reply input.
                    for (RemoteInput[] group : new RemoteInput[][]{textInputArray, dataOnlyArray}) {
                        if (group != null) {
                            for (RemoteInput input : group) {
                                actionBuilder.addRemoteInput(input);
                            }
                        }
                    }
                    NotificationCompat.Action action = actionBuilder.build();
                    // The builder is stored in the shared holder straight away, so every later
                    // reply skips this branch and reuses it.
                    builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                    NotificationHolder.builder = builder;
                    builder.setStyle(bigPictureStyle);
                    builder.setContentTitle(settings.title);
                    builder.setContentText(settings.text);

                    int iconRes = 2131689472;

                    builder.setSmallIcon(iconRes);
                    Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), iconRes);
                    builder.setLargeIcon(largeIcon);

                    int color = 2131099711;
                    builder.setContentIntent(contentIntent);

                    builder.setColor(getResources().getColor(color));
                    builder.addAction(action);

                    builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                    // Null or empty entries in settings.people are skipped; each other string is
                    // added as a person.
                    for (String str : settings.people) {
                        if (str != null && !str.isEmpty()) {
                            builder.addPerson(str);
                        }
                    }
                }
                // This runs for both new and reused builders. Each reply replaces the history with
                // one entry holding only the latest text; it does not append to earlier replies.
                builder.setRemoteInputHistory(new CharSequence[]{charSequence});
                Notification notification = builder.build();
                Context applicationContext = getApplicationContext();
                NotificationManagerCompat from = NotificationManagerCompat.from(applicationContext);
                // PushNotifier posts under the same id, so this replaces that notification instead
                // of adding a second one.
                from.notify(PushNotifier.NOTIFICATION_ID, notification);
            }
        }
    }
}
