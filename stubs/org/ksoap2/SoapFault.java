// Replacement for ksoap2 (org.ksoap2 is not served here): a SOAP Fault answered by the service.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultString) {
        super(faultString);
    }
}
