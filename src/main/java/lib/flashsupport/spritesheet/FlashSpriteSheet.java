/*
 * Turns a JSON sprite-sheet description into PlistFrameInfo records. parseJson reads the file and
 * resolves the sheet image path. It then passes each frame object, from either the array layout or
 * the keyed layout, to toFrame, which converts the frame's rectangle and offsets. toFrame copies
 * the image field, so image must be set before any frame is built. The frames list is cleared on
 * each parse and is the same list that parseJson returns.
 */
package lib.flashsupport.spritesheet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import lib.flashsupport.entity.PlistFrameInfo;

/**
 * A sprite sheet exported as JSON (the "hash" form, frames keyed by name, or the "array" form,
 * each frame with a filename): {"frames": ..., "meta": {"image": "sheet.png", ...}}. Each frame has
 * "frame" {x,y,w,h}, "rotated", "spriteSourceSize" {x,y} and "sourceSize" {w,h}.
 */
public class FlashSpriteSheet {
    /**
     * Absolute path of the sheet image, set by parseJson and copied into the png of every frame.
     */
    public String image;
    /**
     * Frames of the last parse; callers get this same list object back, so they share it with
     * later parses.
     */
    public ArrayList<PlistFrameInfo> frames = new ArrayList<>();

    /**
     * Reads the sheet at filePath; image is resolved against the file's folder. Frames are sorted
     * by name, with offy counted from the bottom of the source area as for plist atlases.
     */
    public ArrayList<PlistFrameInfo> parseJson(String filePath) throws IOException, JSONException {
        File file = new File(filePath);
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Resolved before any frame is built because toFrame reads it; a missing meta or image key
        // throws JSONException.
        image = new File(file.getParentFile(), root.getJSONObject("meta").getString("image")).getAbsolutePath();
        frames.clear();
        // Read with get rather than getJSONObject so the array layout can be told apart from the
        // keyed one.
        Object list = root.get("frames");
        if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                frames.add(toFrame(item.getString("filename"), item));
            }
        } else {
            JSONObject hash = root.getJSONObject("frames");
            for (Iterator<String> keys = hash.keys(); keys.hasNext(); ) {
                String name = keys.next();
                frames.add(toFrame(name, hash.getJSONObject(name)));
            }
        }
        // Uses PlistFrameInfo's natural ordering, so the result does not depend on the key order
        // of the keyed layout.
        Collections.sort(frames);
        return frames;
    }

    private PlistFrameInfo toFrame(String name, JSONObject item) throws JSONException {
        JSONObject rect = item.getJSONObject("frame");
        PlistFrameInfo info = new PlistFrameInfo();
        info.name = name;
        info.png = image;
        // optBoolean gives false when "rotated" is absent, so such frames are read unswapped.
        info.rotated = item.optBoolean("rotated");
        info.x = (float) rect.getDouble("x");
        info.y = (float) rect.getDouble("y");
        // a rotated frame lies turned by 90 degrees in the sheet: its rect has w and h swapped
        info.width = (float) rect.getDouble(info.rotated ? "h" : "w");
        info.height = (float) rect.getDouble(info.rotated ? "w" : "h");
        JSONObject offset = item.optJSONObject("spriteSourceSize");
        JSONObject source = item.optJSONObject("sourceSize");
        info.offx = offset == null ? 0 : (float) offset.getDouble("x");
        float top = offset == null ? 0 : (float) offset.getDouble("y");
        float sourceHeight = source == null ? info.height : (float) source.getDouble("h");
        // Example: sourceHeight 100, frame height 60 and top 10 give offy 30, the gap under the
        // trimmed frame. With neither offset object present, offy is 0.
        info.offy = sourceHeight - info.height - top;
        return info;
    }
}
