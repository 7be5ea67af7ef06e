// Stand-in for Meizu push's SubTagsStatus (com.meizu.cloud.pushsdk.platform.message): a status the Meizu push
// service reports to MzPushMessageReceiver. No such service runs here, and the app reads nothing from it.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
