/*
 * Dispatches a click to one of six actions, chosen by the type code fixed at construction, with
 * target cast to the class that action needs. Codes 0, 1 and 3 act on a Completed screen or a
 * dialog, code 4 passes the click to a static method, and any other code runs an ActionButton's
 * action. Code 2 builds a feedback email whose body lists the app name, SDK level, model, app
 * version, a hashed user id, language and install time. The user id is derived once from device
 * addresses and a serial, then stored in preferences under "pre_uid" and reused.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.game.coloringbook.Completed;
import com.ironsource.sdk.mediation.R;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;

import app.action.ActionButton;
import app.device.SerialAccess;
import app.dialog2.ExitAppDialog;
import app.dialog2.AppSettingsDialog;
import app.parse.StringHelper;
import app.text.StringUtil;
import app.ui.home.ThemeListDialog;
import app.util.AppUtils;
import app.util.DeviceIds;
import app.util.PrefsStore;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick. Codes 0 to 4 each have their own branch, and every
     * other value falls to the ActionButton branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen branch casts to, or the cast throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {

        switch (type) {
            case 0: { // Completed
                Completed completed = (Completed) target;

                // prepareFile(false) runs only when the permission helper returns true; otherwise
                // this click does nothing more.
                if (AppUtils.requestStoragePermission(completed, 0)) {
                    completed.prepareFile(false);
                }

                break;
            }
            case 1: { // ExitAppDialog
                ExitAppDialog dlg = (ExitAppDialog) target;
                // The dialog is dismissed before its activity finishes, so its window is not left
                // attached to a finishing activity.
                dlg.dismiss();
                dlg.activity.finish();
                break;
            }
            case 2: { // AppSettingsDialog
                Activity activity = ((AppSettingsDialog) this.target).activity;
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

                // Read from the innermost call outward, the chain builds the fixed header lines.
                // It ends with the "AppVersion:" label, so the version found below is appended
                // right after it. The "Brand:" line carries Build.MODEL.
                StringBuilder sb = StringHelper.concatTwo(StringHelper.appendTwo(StringHelper.concatTwo(
                        StringUtil.appendIntAndText(StringHelper.concatTwo(StringUtil.concat(
                                "\n\n\n\n\n-----------please\u00a0don't\u00a0delete\u00a0this\u00a0text below-----------\nAppName:"
                                        + activity.getResources().getString(R.string.app_name) + "\n",
                                "Platform:Android\n"), "System Version:"), Build.VERSION.SDK_INT, "\n"), "Brand:"),
                        Build.MODEL, "\n"), "AppVersion:");
                String appVersion;
                try {
                    appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any lookup failure the version reads "err", so the body is still built.
                    appVersion = "err";
                }
                StringBuilder sb1 = StringHelper.concatTwo(StringHelper.appendTwo(sb,
                        appVersion,
                        "\n"), "UserId:");
                String id = "";
                // The id is derived only when no "pre_uid" value is stored. Once one is stored,
                // later clicks take the else branch and reuse it, so the id stays the same across
                // clicks.
                if (TextUtils.isEmpty(PrefsStore.getStringOrDefault(activity, "pre_uid", ""))) {
                    InetAddress inetAddress = null;
                    String deviceId = null;
                    try {
                        try {
                            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                            // Picks the first non-loopback address whose text has no colon, which
                            // rules out IPv6 addresses. inetAddress is reset after each miss, so
                            // it ends null when nothing matches.
                            search:
                            while (interfaces.hasMoreElements()) {
                                NetworkInterface networkInterface = interfaces.nextElement();
                                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                                while (addresses.hasMoreElements()) {
                                    inetAddress = addresses.nextElement();
                                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") == -1) {
                                        break search;
                                    }
                                    inetAddress = null;
                                }
                            }
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }

                        // Any exception from here through the hex loop, such as a null address or
                        // a null hardware address, goes to the outer catch and leaves deviceId
                        // null.
                        NetworkInterface network = NetworkInterface.getByInetAddress(inetAddress);
                        byte[] macs = network.getHardwareAddress();
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < macs.length; i++) {
                            if (i != 0) {
                                stringBuffer.append(':');
                            }
                            // Masking with 0xFF reads the byte as unsigned, and single digits are
                            // zero-padded, so bytes 0x02 and 0x1A become "02:1A" after
                            // upper-casing.
                            String hex = Integer.toHexString(macs[i] & 0xFF);
                            if (hex.length() == 1) {
                                hex = "0" + hex;
                            }
                            stringBuffer.append(hex);
                        }
                        deviceId = stringBuffer.toString().toUpperCase();
                    } catch (Exception e) {
                        // no usable hardware address; a fallback is used below
                    }

                    String serialNo = "";
                    try {
                        // Below API 26 serialNo stays empty. From API 26, a nonzero access state
                        // reads Build.getSerial; otherwise the "ro.serialno" system property is
                        // read by reflection. Any exception leaves serialNo empty.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (SerialAccess.getAccessState(activity) != 0) {
                                serialNo = Build.getSerial();
                            } else {
                                Class<?> clz = Class.forName("android.os.SystemProperties");
                                Method method = clz.getMethod("get", new Class<?>[]{String.class});
                                serialNo = (String) method.invoke(clz, new Object[]{"ro.serialno"});
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String mac = "";

                    try {
                        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

                        if (wifi != null) {
                            WifiInfo info = wifi.getConnectionInfo();

                            if (info != null) {
                                // getMacAddress can return null; TextUtils.isEmpty below treats
                                // null the same as an empty string.
                                mac = info.getMacAddress();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each empty or null part is replaced by DeviceIds.fallback(). id is still ""
                    // at this point, so the fourth part is always the fallback.
                    id = StringUtil.concatFour(
                            TextUtils.isEmpty(deviceId) ? (DeviceIds.fallback()) : deviceId,
                            TextUtils.isEmpty(serialNo) ? (DeviceIds.fallback()) : serialNo,
                            TextUtils.isEmpty(mac) ? (DeviceIds.fallback()) : mac,
                            TextUtils.isEmpty(id) ? (DeviceIds.fallback()) : id);

                    // The joined string is hashed with MD5 into 32 hex digits, and the middle 16
                    // are kept. For example, a digest written 0123456789abcdef0123456789abcdef
                    // gives 89abcdef01234567.
                    if (!TextUtils.isEmpty(id)) {
                        byte[] bytes = id.getBytes();
                        id = null;
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.reset();
                            md.update(bytes);
                            byte[] messageDigest = md.digest();
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < messageDigest.length; i++) {
                                String hex = Integer.toHexString(messageDigest[i] & 0xFF);
                                // Padding each byte to two digits keeps the hex text at exactly 32
                                // characters, so substring(8, 24) is always in range.
                                if (hex.length() == 1) {
                                    stringBuffer.append('0');
                                }
                                stringBuffer.append(hex);
                            }
                            id = stringBuffer.toString().substring(8, 24);

                        } catch (NoSuchAlgorithmException e) {
                            // id stays null
                        }

                        PrefsStore.putString(activity, "pre_uid", id);
                    }
                } else {
                    id = PrefsStore.getStringOrDefault(activity, "pre_uid", "");
                }

                // Only the language code of the default locale is sent, not the country.
                String language = Locale.getDefault().getLanguage();

                // Appends the user id, the language and the install time stored under
                // "p_app_install_time" ("notime" if absent), then the closing marker line.
                String text = StringHelper.concatTwo(StringHelper.concatTwo(StringHelper.appendTwo(sb1,
                        id,
                        "\n"), "Language:").append(language).append("\n").toString(), "InstallData:")
                        .append(PrefsStore.getStringOrDefault(activity, "p_app_install_time", "notime")).append("\n").toString()
                        + "-----------please\u00a0don't\u00a0delete\u00a0this\u00a0text above-----------\n";
                intent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(intent);

                break;
            }
            case 3: { // ThemeListDialog
                ThemeListDialog dialog = (ThemeListDialog) target;
                dialog.dismiss();
                break;
            }
            case 4: {
                com.vungle.ads.b_2.e((com.vungle.ads.b_2) target, view);

                break;
            }
            default: {
                // Reached for every type outside 0 to 4, so any such handler must be built with an
                // ActionButton target.
                ActionButton button = (ActionButton) target;
                button.action.invoke();
                break;
            }
        }
    }

}
