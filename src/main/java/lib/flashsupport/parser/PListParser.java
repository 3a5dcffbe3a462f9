/*
 * Parses a plist document in one pass: parse finds the root element, checks it is plist and moves
 * to its first child, then readValue builds that value, recursing into dicts and arrays. nextTag
 * steps between elements and rejects stray text, and every failure, including bad numbers and bad
 * base64, leaves as a PListException. Only the first value inside plist is read; anything after it
 * is not looked at.
 */
package lib.flashsupport.parser;

import android.util.Base64;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML property list: dict becomes PListDict, array PListArray, string and date String,
 * integer Long, real Double, true/false Boolean, data byte[].
 */
public class PListParser {

    public static Object parse(InputStream in) throws PListException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the pull parser take it from the XML declaration.
            parser.setInput(in, null);
            int event = parser.next();
            // Skips text before the root; reaching the end first means the input has no element at
            // all.
            while (event != XmlPullParser.START_TAG) {
                if (event == XmlPullParser.END_DOCUMENT) {
                    throw new PListException("no plist element");
                }
                event = parser.next();
            }
            if (!"plist".equals(parser.getName())) {
                throw new PListException("root element is <" + parser.getName() + ">, not <plist>");
            }
            // Also fails for <plist/> or an empty <plist></plist>, where the next tag is the end
            // tag.
            if (nextTag(parser) != XmlPullParser.START_TAG) {
                throw new PListException("empty plist");
            }
            return readValue(parser);
        } catch (XmlPullParserException | IOException | IllegalArgumentException e) {
            throw new PListException("bad plist: " + e.getMessage(), e);
        }
    }

    /** Skips text and comments between elements; returns START_TAG or END_TAG. */
    private static int nextTag(XmlPullParser parser) throws XmlPullParserException, IOException, PListException {
        int event;
        do {
            event = parser.next();
            // Whitespace between tags is allowed; any other character data outside a value aborts
            // the parse.
            if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                throw new PListException("unexpected text \"" + parser.getText().trim() + "\"");
            }
            // A truncated document stops here instead of looping.
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new PListException("unexpected end of document");
            }
        } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG);
        return event;
    }

    /** Called on a value's start tag; returns after its end tag. */
    private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException, PListException {
        // On entry the parser sits on the value's start tag.
        String tag = parser.getName();
        switch (tag) {
            case "dict": {
                PListDict dict = new PListDict();
                // The loop ends at the dict's own end tag, so <dict/> gives an empty PListDict.
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    if (!"key".equals(parser.getName())) {
                        throw new PListException("<" + parser.getName() + "> where a <key> was expected");
                    }
                    // nextText leaves the parser on the closing key tag, ready for nextTag to
                    // reach the value.
                    String key = parser.nextText();
                    // A key directly followed by the dict's end tag has no value.
                    if (nextTag(parser) != XmlPullParser.START_TAG) {
                        throw new PListException("key \"" + key + "\" has no value");
                    }
                    // A repeated key replaces the earlier value but keeps the first key's place in
                    // the order.
                    dict.put(key, readValue(parser));
                }
                return dict;
            }
            case "array": {
                PListArray array = new PListArray();
                // Each element is read through its end tag before the next nextTag, so nested
                // arrays and dicts stay in step.
                while (nextTag(parser) == XmlPullParser.START_TAG) {
                    array.add(readValue(parser));
                }
                return array;
            }
            case "true":
            case "false":
                // <true/> is reported as a start tag followed at once by its end tag; any child
                // element is rejected.
                if (nextTag(parser) != XmlPullParser.END_TAG) {
                    throw new PListException("<" + tag + "/> must be empty");
                }
                // Returned as a Boolean, which is what PListDict.getBool checks for.
                return "true".equals(tag);
            case "string":
            case "date":
                // Text kept exactly as written, untrimmed; dates are not converted.
                return parser.nextText();
            case "integer":
                // Surrounding whitespace is trimmed, but "1.5" or "abc" throws
                // NumberFormatException, as does a value beyond the long range.
                return Long.valueOf(parser.nextText().trim());
            case "real":
                return Double.valueOf(parser.nextText().trim());
            case "data":
                // Whitespace and line breaks inside the block are removed before decoding.
                return Base64.decode(parser.nextText().replaceAll("\\s", ""), Base64.DEFAULT);
            default:
                // Any other element, such as a misspelled tag, ends the whole parse.
                throw new PListException("unknown element <" + tag + ">");
        }
    }
}
