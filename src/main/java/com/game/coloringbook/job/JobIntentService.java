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
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class JobIntentService extends IntentService {
    public JobIntentService() {
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Only "action.COMMENT" intents with a non-null "extra.COMMENT" value lead to a post;
        // anything else returns silently.
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            CharSequence charSequence;
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if (results != null) {
                charSequence = results.getCharSequence("extra.COMMENT");
            } else {
                charSequence = null;
            }
            if (charSequence != null) {
                // The builder is shared through NotificationHolder, which showNotification also
                // sets, so a reply normally updates that builder instead of building a new one.
                NotificationCompat.Builder builder = NotificationHolder.builder;
                if (builder == null) {
                    String defaultString = "";
                    NotificationConfigs.NotificationSettings settings = NotificationConfigs.getSettings(defaultString, defaultString);
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), settings.pictureRes);
                    // decodeResource returns null when the resource cannot be decoded; the style
                    // then keeps a null picture.
                    bigPictureStyle.bigPicture(decodeResource);
                    bigPictureStyle.setBigContentTitle(settings.bigContentTitle);
                    bigPictureStyle.setSummaryText(settings.summaryText);

                    // Walks the launcher's parent activity chain; the pending intent only uses the launcher intent.
                    Intent intent2 = new Intent(this, Launcher.class);
                    ArrayList arrayList = new ArrayList(1);
                    ComponentName componentName = new ComponentName(this, Launcher.class);
                    int size = arrayList.size();
                    try {
                        for (Intent intent3 = NavUtils.getParentActivityIntent(this, componentName); intent3 != null; intent3 = NavUtils.getParentActivityIntent(this, intent3.getComponent())) {
                            // Inserting at the index captured before the loop puts each parent in
                            // front of the previous one, so the farthest ancestor ends up first.
                            arrayList.add(size, intent3);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        // Nothing in onHandleIntent catches this, so a bad parent entry ends
                        // handling without posting.
                        throw new IllegalArgumentException(e);
                    }
                    arrayList.add(intent2);
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    String string = getString(R.string.loading);

                    HashSet hashSet = new HashSet();
                    Bundle bundle = new Bundle();
                    CharSequence[] choices = settings.choices;
                    RemoteInput.Builder remoteInputBuilder = new RemoteInput.Builder("extra.COMMENT").setLabel(string).setChoices(choices)
                            .setAllowFreeFormInput(true).setEditChoicesBeforeSending(0).addExtras(bundle);
                    RemoteInput remoteInput = remoteInputBuilder.build();
                    String iconPackage = "";
                    PendingIntent pendingIntent;
                    // From API 24 the reply goes back to this service as "action.COMMENT" and
                    // re-enters onHandleIntent; older versions reuse contentIntent, so the action
                    // opens Launcher instead. The reply intent is filled in by the system, so it is
                    // mutable (required from API 31).
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent intent5 = new Intent(this, JobIntentService.class);
                        intent5.setAction("action.COMMENT");
                        pendingIntent = PendingIntent.getService(this, 0, intent5, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
                    } else {
                        pendingIntent = contentIntent;
                    }
                    IconCompat actionIcon = IconCompat.createWithResource(this, 2131689472);
                    Bundle bundle2 = new Bundle();
                    CharSequence actionTitle = string;
                    ArrayList arrayList1 = new ArrayList();
                    arrayList1.add(remoteInput);
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it2 = arrayList1.iterator();
                    while (it2.hasNext()) {
                        RemoteInput remoteInput1 = (RemoteInput) it2.next();
                        boolean allowFreeForm = remoteInput1.getAllowFreeFormInput();
                        CharSequence[] charSequenceArr;
                        Set<String> set;
                        int isDataOnly;
                        // An input counts as data-only only when allowFreeForm is false, it has no
                        // choices and its set is non-empty; every other input goes to arrayList3.
                        if (!allowFreeForm && (((charSequenceArr = remoteInput1.getChoices()) == null || charSequenceArr.length == 0) && ((set = remoteInput1.getAllowedDataTypes()) != null && !set.isEmpty()))) {
                            isDataOnly = 1;
                        } else {
                            isDataOnly = 0;
                        }
                        if (isDataOnly != 0) {
                            arrayList2.add(remoteInput1);
                        } else {
                            arrayList3.add(remoteInput1);
                        }
                    }

                    // An empty list becomes null, not a zero-length array.
                    RemoteInput[] remoteInputArr = arrayList2.isEmpty() ? null : (RemoteInput[]) arrayList2.toArray(new RemoteInput[arrayList2.size()]);
                    RemoteInput[] remoteInputArr2 = arrayList3.isEmpty() ? null : (RemoteInput[]) arrayList3.toArray(new RemoteInput[arrayList3.size()]);

                    NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(actionIcon, actionTitle, pendingIntent)
                            .addExtras(bundle2).setAllowGeneratedReplies(true).setSemanticAction(0).setShowsUserInterface(true).setContextual(false);
                    for (RemoteInput[] inputs : new RemoteInput[][]{remoteInputArr2, remoteInputArr}) {
                        if (inputs != null) {
                            for (RemoteInput input : inputs) {
                                actionBuilder.addRemoteInput(input);
                            }
                        }
                    }
                    NotificationCompat.Action action = actionBuilder.build();
                    builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                    // Stored before configuration finishes; later replies pick up this same
                    // builder.
                    NotificationHolder.builder = builder;
                    builder.setStyle(bigPictureStyle);
                    builder.setContentTitle(settings.title);
                    builder.setContentText(settings.text);

                    int iconRes = 2131689472;

                    builder.setSmallIcon(iconRes);
                    Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), iconRes);
                    builder.setLargeIcon(decodeResource2);

                    int color = 2131099711;
                    builder.setContentIntent(contentIntent);

                    builder.setColor(getResources().getColor(color));
                    builder.addAction(action);

                    builder.setCategory("social");
                    builder.setPriority(1);
                    builder.setVisibility(0);
                    // Null and empty names are skipped.
                    for (String str : settings.people) {
                        if (str != null && !str.isEmpty()) {
                            builder.addPerson(str);
                        }
                    }
                }
                // Each reply replaces this array with a single entry, so earlier replies are not
                // kept on the builder.
                builder.setRemoteInputHistory(new CharSequence[]{charSequence});
                Notification notification = builder.build();
                Context applicationContext = getApplicationContext();
                NotificationManagerCompat from = NotificationManagerCompat.from(applicationContext);
                from.notify(PushNotifier.NOTIFICATION_ID, notification);
            }
        }
    }
}
