/*
 * Parses the XML string in _xml with an Android pull parser and hands every start tag to
 * parseSection, which subclasses override. From there a subclass can call parseNode to scan a
 * section up to its closing tag, calling an INodeParser at each chosen child tag. AbstractParser
 * implementations read the same parser object, so every event they consume advances the stream
 * that parse and parseNode continue from.
 */
package com.obmebex.grawroclaw.helpers;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AbstractXmlHelper {
    protected String _xml;

    public AbstractXmlHelper(String xml) {
        this._xml = xml;
    }

    /**
     * Any exception, including one thrown from parseSection, is printed and ends the walk, keeping
     * whatever the subclass collected before it.
     */
    public void parse() {
        XmlPullParser parser =  Xml.newPullParser();

        try {
            parser.setInput(new StringReader(_xml));
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {
                    // If parseSection consumes events itself, this loop resumes after the last
                    // event it read, so those tags are not seen again here.
                    parseSection(parser, parser.getName());
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first END_TAG named endNodeName or at END_DOCUMENT, so a nested element with
     * that same name ends the scan early. The finally block is empty, so an exception from next()
     * escapes and afterParseNode is skipped.
     */
    protected void parseNode(XmlPullParser parser, String endNodeName, INodeParser nodeParser, String startNodeName) throws XmlPullParserException, IOException {
        Boolean start = true;

        try {
            do {
                int eventType = parser.next();
                String name = parser.getName();

                if(eventType == XmlPullParser.END_TAG) {
                    if(name != null && name.equals(endNodeName)) {
                        start = false;
                    }
                } else {
                    if(eventType == XmlPullParser.START_TAG) {
                        if(name.equals(startNodeName)) {
                            nodeParser.parse();
                        }
                    } else {
                        if (eventType == XmlPullParser.END_DOCUMENT) {
                            start = false;
                        }
                    }
                }
            } while(start);

        } finally {
        }

        afterParseNode(endNodeName);
    }

    protected void afterParseNode(String endNodeName) {
    }

    /**
     * Expects the parser to sit on a start tag. For text content it returns the text and moves on
     * to the end tag. For an empty element the next event is END_TAG, so it returns "" with the
     * parser already on that end tag. Errors are printed and also give "".
     */
    protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        try {
            if (parser.next() == XmlPullParser.TEXT) {
                result = parser.getText();
                parser.nextTag();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return result;
    }

    /**
     * The default ignores every tag.
     */
    protected void parseSection(XmlPullParser parser, String name) throws XmlPullParserException, IOException {
    };

    //------------------------------------------------//

    public interface INodeParser {
        public void parse();
    }

    /**
     * Handles one item element. parse runs beforeParse, then passes the name of each start tag
     * inside the item to nextElement until the closing _itemTag, then runs afterParse. afterParse
     * still runs after a printed parse error.
     */
    public abstract class AbstractParser implements INodeParser {

        protected XmlPullParser _parser;
        protected String _itemTag;

        public AbstractParser(XmlPullParser parser, String itemTag) {
            this._parser = parser;
            this._itemTag = itemTag;
        }

        public void parse() {
            beforeParse();

            try {
                startParse();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            afterParse();
        }

        /**
         * Ends only at an END_TAG named _itemTag; unlike parseNode, this loop has no END_DOCUMENT
         * check.
         */
        private void startParse() throws XmlPullParserException, IOException {
            Boolean start = true;

            do {
                int eventType = _parser.next();
                String name = _parser.getName();

                if(eventType == XmlPullParser.END_TAG) {
                    if(name != null && name.equals(_itemTag)) {
                        start = false;
                    }
                } else {
                    if(eventType == XmlPullParser.START_TAG) {
                        // If nextElement calls readText, the child's end tag is consumed there,
                        // and the loop resumes after that child.
                        nextElement(name);
                    }
                }
            } while(start);
        }

        public abstract void nextElement(String eventName) throws IOException, XmlPullParserException;

        public abstract void beforeParse();

        public abstract void afterParse();

    }
}
