/*
 * Lets a request-tracking object, such as ProgressOutputStream, be told which GraphRequest is
 * current.
 */
package app.token;

import com.facebook.GraphRequest;

public interface RequestListener {
    void setRequest(GraphRequest request);
}
