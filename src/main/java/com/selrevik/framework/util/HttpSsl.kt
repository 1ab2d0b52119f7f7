package com.selrevik.framework.util

import com.selrevik.video.tv.netapi.ApiHosts
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.decodeCertificatePem

// Trusts the platform's certificates plus the API server's own one, when set.
fun OkHttpClient.Builder.configureHttpSsl(): OkHttpClient.Builder {
    val pem = ApiHosts.certificatePem ?: return this
    val certs = HandshakeCertificates.Builder()
        .addPlatformTrustedCertificates()
        .addTrustedCertificate(pem.decodeCertificatePem())
        .build()
    return sslSocketFactory(certs.sslSocketFactory(), certs.trustManager)
}
