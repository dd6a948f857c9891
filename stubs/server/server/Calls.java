package server;

import org.json.JSONObject;

/**
 * The calls of one area of the stand-in server.
 */
public interface Calls {

    /**
     * @return the answer's body, or null when the call is not one of this area's
     */
    String handle(String call, JSONObject json, StubServer server) throws Exception;
}
