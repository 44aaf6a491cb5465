package state;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.AppConfig;

import app.util.ArtFileUtils;

/**
 * Receives config2.json: a config that parses is saved as config.dat, which GameApp reads at the
 * next start before the bundled asset, and becomes the current AppConfig. A failure keeps both.
 */
public final class ConfigResponseHandler implements RequestClient.RequestCallback {
    public final Context context;

    public ConfigResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String data) {
        try {
            AppConfig config = JSON.parseObject(data, AppConfig.class);
            if (config != null) {
                ArtFileUtils.writeFile(context, "config.dat", data);
                AppConfig.instance = config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
