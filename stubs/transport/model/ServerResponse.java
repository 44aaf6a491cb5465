// Stand-in for DataTransport's log response (DataTransport is not served): reads nextRequestWaitMillis from the JSON body.
package transport.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;

public final class ServerResponse {
    public final long waitMillis;

    public ServerResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public static ServerResponse parse(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            body.append(line);
        }
        try {
            // A missing nextRequestWaitMillis gives 0 here, whereas DataTransport's parser throws
            // IOException.
            return new ServerResponse(new JSONObject(body.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
