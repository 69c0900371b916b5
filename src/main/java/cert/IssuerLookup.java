package cert;

import java.security.cert.X509Certificate;

/** Finds the trusted CA certificate that signed a certificate (OkHttp's TrustRootIndex). */
public interface IssuerLookup {
    X509Certificate findIssuer(X509Certificate cert);
}
