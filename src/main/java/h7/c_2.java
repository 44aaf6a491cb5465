package h7;

import c7.h_2;

import z6.j_2;

/**
 * One operation: take a payload for a transport context together with a callback. a_2 implements
 * it by queueing the work on an executor.
 */
public interface c_2 {

  void a(j_2 transportContext, h_2 eventPayload, c7.j_2 sendCallback);
}
