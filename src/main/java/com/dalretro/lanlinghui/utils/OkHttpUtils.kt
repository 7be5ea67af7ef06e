package com.dalretro.lanlinghui.utils

import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

/**
 * TLS helpers for the app's OkHttp clients.
 */
object OkHttpUtils {

    /**
     * Key managers for client-certificate authentication, from a BKS key store and its password.
     * Without a key store (null arguments, as the app calls it) there is no client certificate:
     * null is returned and the TLS context uses none. A key store that cannot be read also gives
     * null.
     */
    fun prepareKeyManager(bksFile: InputStream?, password: String?): Array<KeyManager>? {
        if (bksFile == null || password == null) {
            return null
        }
        return try {
            bksFile.use {
                val clientKeyStore = KeyStore.getInstance("BKS")
                clientKeyStore.load(it, password.toCharArray())
                val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                factory.init(clientKeyStore, password.toCharArray())
                factory.keyManagers
            }
        } catch (e: Exception) {
            null
        }
    }
}
