package com.selrevik.video.tv.netapi

object ApiHosts {
    // host[:port] of the API server; set before ApiClient is first used.
    lateinit var host: String
    // PEM of an extra certificate the API client trusts (the server's own), or null.
    var certificatePem: String? = null
}
