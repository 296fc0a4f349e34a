/*
 * Part of the web-server stand-in (see BongServer): the job of each path, reading and writing the
 * per-user state that BongServer keeps.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Routes {
    static JsonElement run(BongServer s, String path, Integer uid, JsonObject p) throws Exception {
        throw new BongServer.Reply("404", "no such path " + path);
    }
}
