package com.game.coloringbook.job;

import compat.NavUtils;
import compat.NotificationManagerCompat;
import compat.RemoteInput;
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

import androidx.core.app.NotificationCompat;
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
            Bundle results = RemoteInput.Api20Impl.b(intent);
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
                    IconCompat icon = null;
                    Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), settings.pictureRes);
                    // decodeResource returns null when the resource cannot be decoded; the style
                    // then keeps a null picture.
                    if (decodeResource != null) {
                        icon = new IconCompat(1);
                        icon.b = decodeResource;
                    }
                    bigPictureStyle.e = icon;
                    bigPictureStyle.b = NotificationCompat.Builder.b(settings.bigContentTitle);
                    bigPictureStyle.c = NotificationCompat.Builder.b(settings.summaryText);
                    bigPictureStyle.d = true;

                    // Walks the launcher's parent activity chain; the pending intent only uses the launcher intent.
                    Intent intent2 = new Intent(this, Launcher.class);
                    ArrayList arrayList = new ArrayList(1);
                    ComponentName componentName = new ComponentName(this, Launcher.class);
                    int size = arrayList.size();
                    try {
                        for (Intent intent3 = NavUtils.b(this, componentName); intent3 != null; intent3 = NavUtils.b(this, intent3.getComponent())) {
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
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent2, 134217728);

                    String string = getString(R.string.loading);

                    HashSet hashSet = new HashSet();
                    Bundle bundle = new Bundle();
                    CharSequence[] choices = settings.choices;
                    RemoteInput remoteInput = new RemoteInput("extra.COMMENT", string, choices, true, 0, bundle, hashSet);
                    String iconPackage = "";
                    PendingIntent pendingIntent;
                    // From API 24 the reply goes back to this service as "action.COMMENT" and
                    // re-enters onHandleIntent; older versions reuse contentIntent, so the action
                    // opens Launcher instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent intent5 = new Intent(this, JobIntentService.class);
                        intent5.setAction("action.COMMENT");
                        pendingIntent = PendingIntent.getService(this, 0, intent5, 0);
                    } else {
                        pendingIntent = contentIntent;
                    }
                    IconCompat actionIcon = IconCompat.b(null, iconPackage, 2131689472);
                    Bundle bundle2 = new Bundle();
                    CharSequence actionTitle = NotificationCompat.Builder.b(string);
                    ArrayList arrayList1 = new ArrayList();
                    arrayList1.add(remoteInput);
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it2 = arrayList1.iterator();
                    while (it2.hasNext()) {
                        RemoteInput remoteInput1 = (RemoteInput) it2.next();
                        boolean allowFreeForm = remoteInput1.d;
                        CharSequence[] charSequenceArr;
                        Set<String> set;
                        int isDataOnly;
                        // An input counts as data-only only when allowFreeForm is false, it has no
                        // choices and its set is non-empty; every other input goes to arrayList3.
                        if (!allowFreeForm && (((charSequenceArr = remoteInput1.c) == null || charSequenceArr.length == 0) && ((set = remoteInput1.g) != null && !set.isEmpty()))) {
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

                    NotificationCompat.Action action = new NotificationCompat.Action(actionIcon, actionTitle, pendingIntent, bundle2, remoteInputArr2, remoteInputArr, true, 0, true, false, false);
                    builder = new NotificationCompat.Builder(getApplicationContext(), null);
                    // Stored before configuration finishes; later replies pick up this same
                    // builder.
                    NotificationHolder.builder = builder;
                    builder.e(bigPictureStyle);
                    builder.e = NotificationCompat.Builder.b(settings.title);
                    builder.f = NotificationCompat.Builder.b(settings.text);

                    int iconRes = 2131689472;

                    builder.w.icon = iconRes;
                    Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), iconRes);
                    builder.d(decodeResource2);

                    int color = 2131099711;
                    builder.g = contentIntent;

                    builder.r = getResources().getColor(color);
                    builder.b.add(action);

                    builder.p = "social";
                    builder.k = 1;
                    builder.s = 0;
                    // Null and empty names are skipped.
                    for (String str : settings.people) {
                        if (str != null && !str.isEmpty()) {
                            builder.x.add(str);
                        }
                    }
                }
                // Each reply replaces this array with a single entry, so earlier replies are not
                // kept on the builder.
                builder.n = new CharSequence[]{charSequence};
                Notification notification = builder.a();
                Context applicationContext = getApplicationContext();
                NotificationManagerCompat from = new NotificationManagerCompat(applicationContext);
                from.b(notification);
            }
        }
    }
}
