/*
 * Holds a required privacy state and an optional download state.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class PermissionRequest {

    private final String privacyState;

    private String downloadState;

    public PermissionRequest(String privacyState, String downloadState) {
        this.privacyState = privacyState;
        this.downloadState = downloadState;
    }

    /**
     * This overload leaves downloadState null, because that field is not final and nothing assigns
     * it here.
     */
    public PermissionRequest(String privacyState) {
        this.privacyState = privacyState;
    }
}
