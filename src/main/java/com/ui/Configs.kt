/*
 * Holds the publish-active-video flag, delegated to Mmkv with a false default.
 */
package com.ui

object Configs {
    var is_publish_active_video: Boolean by Mmkv("IS_PUBLISH_ACTIVE_VIDEO", false)
}
