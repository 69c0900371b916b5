/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by its
 * issuer name and confirmed by signature. The constructor groups the given certificates into
 * insertion-ordered sets keyed by subject principal. findIssuer takes the set for the
 * certificate's issuer principal and returns the first member whose public key verifies the
 * certificate's signature. Equality and hash code depend only on that map.
 */
package cert;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class IssuerCertificateIndex implements IssuerLookup {
    public final LinkedHashMap issuerMap;

    public IssuerCertificateIndex(X509Certificate... caCerts) {
        Object key;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        int index = 0;
        while (index < length) {
            X509Certificate x509Certificate = caCerts[index];
            index++;
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            // Get-or-create the set for this subject; several CAs may share a subject, and a
            // certificate given twice is kept once by the set.
            key = linkedHashMap.get(subjectX500Principal);
            if (key == null) {
                key = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, key);
            }
            ((Set) key).add(x509Certificate);
        }
        this.issuerMap = linkedHashMap;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        Object next;
        Set set = (Set) this.issuerMap.get(cert.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                // No candidate verified, so the method returns null.
                next = null;
                break;
            }
            next = it.next();
            Certificate certificate = (X509Certificate) next;
            boolean verified = false;
            // verify throws when the key does not match or verification fails; any exception just
            // moves on to the next candidate with the same subject.
            try {
                cert.verify(certificate.getPublicKey());
                verified = true;
            } catch (Exception ignored) {
            }
            if (verified) {
                break;
            }
        }
        return (X509Certificate) next;
    }

    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof IssuerCertificateIndex) && Intrinsics.areEqual(((IssuerCertificateIndex) obj).issuerMap, this.issuerMap));
    }

    public int hashCode() {
        return this.issuerMap.hashCode();
    }
}
