package app.endpoints

import http.SharedStorage

// API endpoint URL holders for the application.
val versionCheckUrl: SharedStorage = SharedStorage.Companion.parse("https://version-service.example/")
/**
 * Unlike the other two URLs, this one has no trailing slash.
 */
val bmaUrl: SharedStorage = SharedStorage.Companion.parse("https://mobile.example")
val apiUrl: SharedStorage = SharedStorage.Companion.parse("https://api.example/")
