// Stand-in for Huawei HMS push's RemoteMessage (com.huawei.hms.push): a message the HMS push service hands
// to HmsMessageService. No HMS core runs here, and the app reads nothing from it.
package com.huawei.hms.push;

public class RemoteMessage {
}
