/*
 * Pulls the MP3 and AAC stream addresses out of a stations XML document. The base helper drives
 * the parse and hands each section name to parseSection. For the "stations" section, the inner
 * parser writes the two outer fields that the getters return.
 */
package com.obmebex.grawroclaw.helpers;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlayerXmlHelper extends AbstractXmlHelper {

    /**
     * Empty until a station element is read; after that, null if the attribute is absent, since
     * getAttributeValue returns null then.
     */
    private String _mp3 = "";
    private String _aac = "";

    public PlayerXmlHelper(String xml) {
        super(xml);
    }

    @Override
    protected void parseSection(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
        // Other sections are ignored; the inner parser ends at the "station" token.
        if(name.equals("stations"))
            parseNode(parser, "stations", new PlayerParser(parser, "station"), "station");
    }

    public String getMp3() {
        return _mp3;
    }

    public String getAac() {
        return _aac;
    }

    class PlayerParser extends  AbstractParser {

        public PlayerParser(XmlPullParser parser, String endToken) {
            super(parser, endToken);
        }

        @Override
        public void nextElement(String name) throws IOException, XmlPullParserException {
        }

        @Override
        public void beforeParse() {
            // Copies both stream attributes of the parser's current element into the outer fields.
            _mp3 = _parser.getAttributeValue(null, "stream_mp3");
            _aac = _parser.getAttributeValue(null, "stream_aac");
        }

        @Override
        public void afterParse() {
        }
    }

}
