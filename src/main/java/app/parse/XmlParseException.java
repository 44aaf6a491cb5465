/*
 * A SAX exception for XML parse errors, carrying a message and, optionally, its cause.
 */
package app.parse;

import org.xml.sax.SAXException;

public final class XmlParseException extends SAXException {
    public XmlParseException(String msg) {
        super(msg);
    }
    public XmlParseException(String msg, Exception e) {
        super(msg, e);
    }
}
