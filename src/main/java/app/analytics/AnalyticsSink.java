package app.analytics;

import com.game.coloringbook.GameApp;

import java.util.HashMap;

/**
 * Destination for events from AnalyticsBroadcaster. initialize receives the application object.
 */
public interface AnalyticsSink {
  void logEventWithParams(String event, HashMap<String, String> params);

  void logEventWithParam(String event, String value);

  void initialize(GameApp application);

  void send(String event);
}
