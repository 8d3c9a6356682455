/*
 * toString serializes the node, and what it holds, with the identity Transformer of the default
 * TransformerFactory into a StringWriter. A new Transformer is built on every call.
 */
package xml;

import org.w3c.dom.Node;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes a DOM node (and what it holds) back out as XML text.
 */
public class XmlSerializer {
    private final Node node;

    public XmlSerializer(Node node) {
        this.node = node;
    }

    @Override
    public String toString() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // This only names UTF-8 in the XML declaration; the characters go to a StringWriter,
            // so no bytes are encoded here.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            // toString cannot throw a checked exception, so a transform failure comes out
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
