/*
 * Holds one OkHttpClient; it builds nothing itself.
 */
package network

import okhttp3.OkHttpClient

class HttpClientFactory(val client: OkHttpClient)
