// Replacement for ksoap2 (org.ksoap2 is not served here): only the members this app calls.
package org.ksoap2;

public class SoapEnvelope {

    /** SOAP 1.1, the only version this replacement writes. */
    public static final int VER11 = 110;
}
