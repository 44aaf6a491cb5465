// Stand-in for DataTransport's CCT backend (DataTransport is not served): the request and result that TaggedDelegate's upload branch sends and returns.
package transport;

import encoding.error.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/**
 * Unlike DataTransport's CCT backend, this stub sends and decodes nothing: it only keeps the
 * encoder and read timeout it is given.
 */
public final class HttpTransportBackend {
    public final Encoder encoder;
    public final int readTimeout;

    public HttpTransportBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public interface Encoder {
        void encode(Writer writer, Object body) throws EncodingException, IOException;
    }

    public static final class RequestPayload {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public RequestPayload(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class ResponseResult {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public ResponseResult(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
