// Stand-in for an ad SDK's app-set-id holder (ad SDK internal, not rebuilt): keeps the id and scope it is handed.
package appset;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AppSetIdHandler {
    public String id;
    public int scope;

    public static void handleAppSetId(AppSetIdHandler handler, AppSetIdInfo info) {
        handler.id = info.getId();
        handler.scope = info.getScope();
    }
}
