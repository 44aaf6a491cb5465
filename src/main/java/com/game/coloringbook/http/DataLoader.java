/*
 * Describes one remote content set: the factory class whose canonical name keys it in
 * DataLoadManager, the RequestClient method to call, the cache file and a request id. Its
 * ResponseHandler checks that a response parses as JSON, writes it to the file, and asks the
 * manager to install it. When applyData returns true, a DataResponseEvent is posted on EventBus.
 * On a parse error or a failed request, the registered loader is queued in the manager's pending,
 * where needsReload can pick it up.
 */
package com.game.coloringbook.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.coloringbook.item.DataResponseEvent;

import app.util.ArtFileUtils;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class DataLoader {

    public Class<?> dataClass;
    public String methodName;
    public String fileName;
    public int requestId;
    public Context context;
    public RequestClient.RequestCallback callback;

    public DataLoader() {
    }

    public DataLoader(Class<?> cls, String methodName, String fileName, int requestId) {
        this.dataClass = cls;
        this.methodName = methodName;
        this.fileName = fileName;
        this.requestId = requestId;
        // Each loader gets its own handler, which reads this loader's fields.
        callback = new ResponseHandler();
    }

    public final class ResponseHandler implements RequestClient.RequestCallback {
        ResponseHandler() {
        }

        @Override
        public final void onSuccess(String data) {
            String key = dataClass.getCanonicalName();
            try {
                // Checks the response before writing, so text that is not JSON never overwrites
                // the cached file; it throws into the catch.
                JSON.parse(data);
                ArtFileUtils.writeFile(context, fileName, data);
                if (DataLoadManager.getInstance().applyData(key, fileName)) {
                    // The event is posted only when the parsed file installs; a fallback to the
                    // bundled asset returns false and posts nothing.
                    EventBus.getDefault().post(new DataResponseEvent(requestId, key));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                JSONObject resp = new JSONObject();
                resp.put("target", dataClass.getCanonicalName());
                resp.put("datName", fileName);
                resp.put("message", e2.getMessage());
                AppUtils.recordEventWithValue("unexpected", resp.toString());
                DataLoadManager manager = DataLoadManager.getInstance();
                String pendingKey = dataClass.getCanonicalName();
                if (manager.loaders.containsKey(pendingKey)) {
                    // Queues the instance registered in the manager, which is the object
                    // needsReload later removes.
                    manager.pending.add(manager.loaders.get(pendingKey));
                }
            }
        }

        @Override
        public final void onFailure() {
            // Reached on network errors and non-2xx responses, as passed on by ResponseCallback.
            DataLoadManager manager = DataLoadManager.getInstance();
            String pendingKey = dataClass.getCanonicalName();
            if (manager.loaders.containsKey(pendingKey)) {
                manager.pending.add(manager.loaders.get(pendingKey));
            }
        }
    }
}
