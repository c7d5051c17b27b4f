// Stand-in for ksoap2-android's SoapSerializationEnvelope: holds the request object and the parsed answer.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    /** The request: the method element with its parameters. */
    public SoapObject bodyOut;
    /** The answer's MethodResponse element, set by HttpTransportSE.call. */
    public SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The MethodResult element: a SoapPrimitive when it holds text alone, else a SoapObject; null when absent. */
    public Object getResponse() {
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }
}
