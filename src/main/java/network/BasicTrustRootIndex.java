/*
 * Indexes a fixed set of CA certificates by subject name, for OkHttp to look up a certificate's
 * issuer while building a chain. The constructor groups the certificates into a map from subject
 * to an insertion-ordered set. findByIssuerAndSignature takes the group matching a certificate's
 * issuer name and returns the first member whose public key verifies that certificate's signature.
 * equals and hashCode depend only on the map.
 */
package network;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class BasicTrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    /**
     * Several certificates can share one subject, such as a CA reissued with a new key, and all of
     * them are kept under that subject.
     */
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts;

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            i++;
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> linkedHashSet = linkedHashMap.get(subjectX500Principal);
            // The set is created the first time a subject appears, and an equal certificate given
            // twice collapses into one entry. An empty argument leaves the map empty, so every
            // lookup returns null.
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet<>();
                linkedHashMap.put(subjectX500Principal, linkedHashSet);
            }
            linkedHashSet.add(caCert);
        }
        this.subjectToCaCerts = linkedHashMap;
    }

    @Override // okhttp3.internal.tls.TrustRootIndex
    public final X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        Set<X509Certificate> set = this.subjectToCaCerts.get(certificate.getIssuerX500Principal());
        Object issuer = null;
        if (set == null) {
            return null;
        }
        Iterator<X509Certificate> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            X509Certificate candidate = (X509Certificate) next;
            boolean verified;
            // verify throws on a wrong key or a bad signature. Any exception counts as no match,
            // and the next candidate is tried in insertion order.
            try {
                certificate.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception ignored) {
                verified = false;
            }
            if (verified) {
                issuer = next;
                break;
            }
        }
        return (X509Certificate) issuer;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicTrustRootIndex) && Intrinsics.areEqual(((BasicTrustRootIndex) obj).subjectToCaCerts, this.subjectToCaCerts));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.subjectToCaCerts.hashCode();
    }
}
