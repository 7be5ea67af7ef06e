package com.dalretro.lanlinghui.ext

/**
 * Object-storage upload settings handed out by CommonService.ossSts: temporary (STS) credentials,
 * when they expire, the bucket, the endpoint files are sent to and the folder (dir) new keys go
 * under. An empty instance (all null) means no settings could be fetched.
 */
data class Upload(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var expiration: String? = null,
    var bucketName: String? = null,
    var endpoint: String? = null,
    var host: String? = null,
    var region: String? = null,
    var dir: String? = null
)
