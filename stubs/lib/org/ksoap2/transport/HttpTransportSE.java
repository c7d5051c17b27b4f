// Stand-in for ksoap2-android's HttpTransportSE: POSTs a SOAP 1.1 envelope as an .asmx service expects, parses the answer.
package org.ksoap2.transport;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /** Sends envelope.bodyOut; sets envelope.bodyIn to the MethodResponse element. A fault or HTTP error throws. */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        // The envelope's dotNet flag is never read here; parameters are always written as plain
        // child elements in the method's default namespace, with no type attributes.
        SoapObject request = envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><")
                .append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < request.getPropertyCount(); i++) {
            request.getPropertyInfo(i, info);
            // A null value is left out, which .asmx reads as null.
            if (request.getProperty(i) != null) {
                xml.append("<").append(info.name).append(">").append(escape(String.valueOf(request.getProperty(i))))
                        .append("</").append(info.name).append(">");
            }
        }
        xml.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String failure = "HTTP " + status + " " + connection.getResponseMessage() + " from " + url;
            Element answer;
            // A fault comes with status 500; its body says why.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                answer = firstChild(firstChild(factory.newDocumentBuilder().parse(in).getDocumentElement(), "Body"), null);
            } catch (Exception e) {
                throw new IOException((status >= 400 ? failure : "Unreadable SOAP answer from " + url) + ": " + e, e);
            }
            // A fault throws a plain IOException here, whereas ksoap2 keeps it as a SoapFault in
            // bodyIn, which its getResponse() then throws.
            if (answer != null && SOAP_NS.equals(answer.getNamespaceURI()) && "Fault".equals(answer.getLocalName())) {
                Element faultString = firstChild(answer, "faultstring");
                throw new IOException("SOAP fault: " + (faultString == null ? "" : faultString.getTextContent()));
            }
            if (status >= 400 || answer == null) {
                throw new IOException(status >= 400 ? failure : "Empty SOAP body from " + url);
            }
            envelope.bodyIn = toSoapObject(answer);
        } finally {
            connection.disconnect();
        }
    }

    private static SoapObject toSoapObject(Element element) {
        SoapObject soapObject = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element childElement = (Element) child;
                // Text alone makes a SoapPrimitive; child elements, or nothing at all, a SoapObject.
                soapObject.addProperty(childElement.getLocalName(), firstChild(childElement, null) != null
                        || childElement.getTextContent().isEmpty()
                        ? toSoapObject(childElement) : new SoapPrimitive(childElement.getTextContent()));
            }
        }
        return soapObject;
    }

    /** The first child element with this local name (any name when null), or null. */
    private static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && (localName == null || localName.equals(child.getLocalName()))) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
